/*
 * Connects DetailActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. The constructor finds each bound view under a root view, assigns the form
 * fields and attaches click listeners to the save button and the five photo buttons. unbind clears
 * the fields and listeners, after which the binding cannot be used again.
 */
package kt.SmartCityPlat.NS.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

/**
 * Binding for one DetailActivity; it holds the activity and the clickable views until unbind
 * releases them.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DetailActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View btnSaveView;
  private View btnPic1View;
  private View btnPic2View;
  private View btnPic3View;
  private View btnPic4View;
  private View btnPic5View;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.Name = Utils.findRequiredViewAsType(source, R.id.Name, "field 'Name'", EditText.class);
    target.ISDN = Utils.findRequiredViewAsType(source, R.id.ISDN, "field 'ISDN'", EditText.class);
    target.BirthDay = Utils.findRequiredViewAsType(source, R.id.BirthDay, "field 'BirthDay'", Button.class);
    target.Address = Utils.findRequiredViewAsType(source, R.id.Address, "field 'Address'", EditText.class);
    target.MomName = Utils.findRequiredViewAsType(source, R.id.MomName, "field 'MomName'", EditText.class);
    target.MomPhone = Utils.findRequiredViewAsType(source, R.id.MomPhone, "field 'MomPhone'", EditText.class);
    target.MomCompany = Utils.findRequiredViewAsType(source, R.id.MomCompany, "field 'MomCompany'", EditText.class);
    target.DadName = Utils.findRequiredViewAsType(source, R.id.DadName, "field 'DadName'", EditText.class);
    target.DadPhone = Utils.findRequiredViewAsType(source, R.id.DadPhone, "field 'DadPhone'", EditText.class);
    target.DadCompany = Utils.findRequiredViewAsType(source, R.id.DadCompany, "field 'DadCompany'", EditText.class);
    target.Remark = Utils.findRequiredViewAsType(source, R.id.Remark, "field 'Remark'", EditText.class);
    target.Pic1 = Utils.findRequiredViewAsType(source, R.id.Pic1, "field 'Pic1'", ImageView.class);
    target.Pic2 = Utils.findRequiredViewAsType(source, R.id.Pic2, "field 'Pic2'", ImageView.class);
    target.Pic3 = Utils.findRequiredViewAsType(source, R.id.Pic3, "field 'Pic3'", ImageView.class);
    target.Pic4 = Utils.findRequiredViewAsType(source, R.id.Pic4, "field 'Pic4'", ImageView.class);
    target.Pic5 = Utils.findRequiredViewAsType(source, R.id.Pic5, "field 'Pic5'", ImageView.class);
    target.rb_sex1 = Utils.findRequiredViewAsType(source, R.id.rb_sex1, "field 'rb_sex1'", RadioButton.class);
    target.rb_sex2 = Utils.findRequiredViewAsType(source, R.id.rb_sex2, "field 'rb_sex2'", RadioButton.class);
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // moved on, so a quick double tap on save doesn't start two uploads.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'btnSave_OnClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSave_OnClick();
      }
    });
    // Each photo button passes itself as v, and btnPhote_Click maps its id to the photo slot.
    view = Utils.findRequiredView(source, R.id.btnPic1, "method 'btnPhote_Click'");
    btnPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPhote_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPic2, "method 'btnPhote_Click'");
    btnPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPhote_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPic3, "method 'btnPhote_Click'");
    btnPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPhote_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPic4, "method 'btnPhote_Click'");
    btnPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPhote_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPic5, "method 'btnPhote_Click'");
    btnPic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPhote_Click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call sees null and throws.
    this.target = null;

    target.Name = null;
    target.ISDN = null;
    target.BirthDay = null;
    target.Address = null;
    target.MomName = null;
    target.MomPhone = null;
    target.MomCompany = null;
    target.DadName = null;
    target.DadPhone = null;
    target.DadCompany = null;
    target.Remark = null;
    target.Pic1 = null;
    target.Pic2 = null;
    target.Pic3 = null;
    target.Pic4 = null;
    target.Pic5 = null;
    target.rb_sex1 = null;
    target.rb_sex2 = null;

    // Listeners are removed as well as the references, because each listener holds the activity as
    // target.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnPic1View.setOnClickListener(null);
    btnPic1View = null;
    btnPic2View.setOnClickListener(null);
    btnPic2View = null;
    btnPic3View.setOnClickListener(null);
    btnPic3View = null;
    btnPic4View.setOnClickListener(null);
    btnPic4View = null;
    btnPic5View.setOnClickListener(null);
    btnPic5View = null;
  }
}
