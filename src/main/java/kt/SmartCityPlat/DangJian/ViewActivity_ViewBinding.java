/*
 * Connects ViewActivity's OrgName, tab and viewpager fields and the OrgName_J click handler to
 * views found under a root view, and unbind undoes this. The single-argument constructor uses the
 * activity window's decor view as the root, so it only finds views after setContentView. Each
 * required lookup throws if the view is missing or has the wrong type.
 */
package kt.SmartCityPlat.DangJian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ViewActivity_ViewBinding implements Unbinder {
  private ViewActivity target;

  /**
   * Holds the OrgName_J view so unbind can remove its click listener.
   */
  private View view2131230807;

  @UiThread
  public ViewActivity_ViewBinding(ViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewActivity_ViewBinding(final ViewActivity target, View source) {
    this.target = target;

    View view;
    target.OrgName = Utils.findRequiredViewAsType(source, R.id.OrgName, "field 'OrgName'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.OrgName_J, "method 'OrgName_J_Click'");
    view2131230807 = view;
    // DebouncingOnClickListener ignores further clicks arriving right after one is handled, so the
    // picker is not opened twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.OrgName_J_Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewActivity target = this.target;
    // Because target is nulled below, a second unbind call fails here instead of touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OrgName = null;
    target.tab = null;
    target.viewpager = null;

    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}
