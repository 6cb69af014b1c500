/*
 * Connects ContentActivity's annotated fields to the views under a root view and routes btnPhone
 * clicks to btnPhone_Click. It keeps the target and the button so that unbind can undo both. The
 * one-argument constructor uses the window's decor view as that root, so the content view must
 * already be set, as onCreate does before binding.
 */
package kt.SmartCityPlat.HousingSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.R;

public class ContentActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind is detected.
   */
  private ContentActivity target;

  /**
   * Holds the btnPhone view so that unbind can remove the click listener attached to it.
   */
  private View view2131230957;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks that the view exists and has the requested type, and fails with the
    // quoted field name otherwise. A layout missing any of these ids therefore stops binding.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSalaryName = Utils.findRequiredViewAsType(source, R.id.txtSalaryName, "field 'txtSalaryName'", TextView.class);
    target.txtBrowseTimes = Utils.findRequiredViewAsType(source, R.id.txtBrowseTimes, "field 'txtBrowseTimes'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.txtRooms = Utils.findRequiredViewAsType(source, R.id.txtRooms, "field 'txtRooms'", TextView.class);
    target.txtGFA = Utils.findRequiredViewAsType(source, R.id.txtGFA, "field 'txtGFA'", TextView.class);
    target.txtFaceName = Utils.findRequiredViewAsType(source, R.id.txtFaceName, "field 'txtFaceName'", TextView.class);
    target.txtFloorName = Utils.findRequiredViewAsType(source, R.id.txtFloorName, "field 'txtFloorName'", TextView.class);
    target.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txtCommunityName, "field 'txtCommunityName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txtContact, "field 'txtContact'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txtRemark, "field 'txtRemark'", TextView.class);
    target.slideshowView = Utils.findRequiredViewAsType(source, R.id.slideshowView, "field 'slideshowView'", SlideShowView.class);
    view = Utils.findRequiredView(source, R.id.btnPhone, "method 'btnPhone_Click'");
    view2131230957 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid repeated
    // taps call btnPhone_Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhone_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    // A second call to unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSalaryName = null;
    target.txtBrowseTimes = null;
    target.txtTotal = null;
    target.txtRooms = null;
    target.txtGFA = null;
    target.txtFaceName = null;
    target.txtFloorName = null;
    target.txtCommunityName = null;
    target.txtAddress = null;
    target.txtContact = null;
    target.txtPhone = null;
    target.txtRemark = null;
    target.slideshowView = null;

    // Removing the listener drops its reference to the activity, which it held through target.
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
  }
}
