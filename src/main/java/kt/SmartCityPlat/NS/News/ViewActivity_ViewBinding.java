/*
 * Binds ViewActivity's tab and viewpager fields from the layout and routes clicks on rlSelect to
 * rlSelect_OnClick; unbind clears the fields and the listener.
 */
package kt.SmartCityPlat.NS.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ViewActivity_ViewBinding implements Unbinder {
  private ViewActivity target;

  private View rlSelect;

  /**
   * The root is the window decor view, so setContentView must run before binding, as it does in
   * onCreate.
   */
  @UiThread
  public ViewActivity_ViewBinding(ViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewActivity_ViewBinding(final ViewActivity target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rlSelect, "method 'rlSelect_OnClick'");
    rlSelect = view;
    // Debounced, so a quick double tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSelect_OnClick();
      }
    });
  }

  /**
   * Throws if called twice, because target is cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    ViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;

    rlSelect.setOnClickListener(null);
    rlSelect = null;
  }
}
