/*
 * Binds each annotated view field of ContentActivity to the view with the matching id under a
 * source view, and clears those fields again on unbind. ButterKnife.bind(this) in ContentActivity
 * resolves to this class. The one-argument constructor takes the window's decor view as the
 * source, so it only finds views after setContentView has run.
 */
package kt.SmartCityPlat.Event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.R;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    // The decor view is the root of the window, so every id from the content layout lies beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target, View source) {
    // Kept so unbind can later null the same activity's fields.
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view is not of the given class, so a layout change surfaces here at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtEventStateName = Utils.findRequiredViewAsType(source, R.id.txtEventStateName, "field 'txtEventStateName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtCategoryName = Utils.findRequiredViewAsType(source, R.id.txtCategoryName, "field 'txtCategoryName'", TextView.class);
    target.txtReportPerson = Utils.findRequiredViewAsType(source, R.id.txtReportPerson, "field 'txtReportPerson'", TextView.class);
    target.txtReportTime = Utils.findRequiredViewAsType(source, R.id.txtReportTime, "field 'txtReportTime'", TextView.class);
    target.txtIDCard = Utils.findRequiredViewAsType(source, R.id.txtIDCard, "field 'txtIDCard'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.txtTel = Utils.findRequiredViewAsType(source, R.id.txtTel, "field 'txtTel'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.txtHandle_PersonnelName = Utils.findRequiredViewAsType(source, R.id.txtHandle_PersonnelName, "field 'txtHandle_PersonnelName'", TextView.class);
    target.txtHandle_HandleStateName = Utils.findRequiredViewAsType(source, R.id.txtHandle_HandleStateName, "field 'txtHandle_HandleStateName'", TextView.class);
    target.txtHandle_HandleTime = Utils.findRequiredViewAsType(source, R.id.txtHandle_HandleTime, "field 'txtHandle_HandleTime'", TextView.class);
    target.txtHandle_HandleRemarks = Utils.findRequiredViewAsType(source, R.id.txtHandle_HandleRemarks, "field 'txtHandle_HandleRemarks'", TextView.class);
    target.slideshowView = Utils.findRequiredViewAsType(source, R.id.slideshowView, "field 'slideshowView'", SlideShowView.class);
    target.slideshowView_H = Utils.findRequiredViewAsType(source, R.id.slideshowView_H, "field 'slideshowView_H'", SlideShowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views; any later use of them in
    // ContentActivity throws NullPointerException.
    target.txtTitle = null;
    target.txtEventStateName = null;
    target.txtAddress = null;
    target.txtCategoryName = null;
    target.txtReportPerson = null;
    target.txtReportTime = null;
    target.txtIDCard = null;
    target.txtContent = null;
    target.txtTel = null;
    target.llAddress = null;
    target.txtHandle_PersonnelName = null;
    target.txtHandle_HandleStateName = null;
    target.txtHandle_HandleTime = null;
    target.txtHandle_HandleRemarks = null;
    target.slideshowView = null;
    target.slideshowView_H = null;
  }
}
