/*
 * Connects ViewActivity's views and click handlers. The constructor finds edAddress and btnAdd,
 * writes them into the activity's fields, and attaches debounced click listeners that call
 * btnAdd_Click and btnLocation_Click. unbind undoes all of this. Because unbind nulls target,
 * calling it a second time throws IllegalStateException.
 */
package kt.SmartCityPlat.Map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ViewActivity_ViewBinding implements Unbinder {
  private ViewActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View viewBtnAdd;
  private View viewBtnLocation;

  @UiThread
  public ViewActivity_ViewBinding(ViewActivity target) {
    // Binds against the activity window's decor view, so the views must exist after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewActivity_ViewBinding(final ViewActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field that the lookup is for.
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.edAddress, "field 'edAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'btnAdd_Click'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", RelativeLayout.class);
    viewBtnAdd = view;
    // btnAdd is both stored in a field and given a click handler, so one lookup serves both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLocation, "method 'btnLocation_Click'");
    viewBtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLocation_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.edAddress = null;
    target.btnAdd = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnLocation.setOnClickListener(null);
    viewBtnLocation = null;
  }
}
