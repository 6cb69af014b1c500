/*
 * Connects DJFrameLayout to its inflated view. The constructor looks up OrgName, tab and viewpager
 * by id into the fragment's fields and wires rlSelect and OrgName_J clicks to onSelectClick and
 * OrgName_J_Click. unbind undoes both steps and may run only once.
 */
package kt.SmartCityPlat.FrameLayout.Main;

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

public class DJFrameLayout_ViewBinding implements Unbinder {
  private DJFrameLayout target;

  private View rlSelectView;

  private View orgNameJView;

  @UiThread
  public DJFrameLayout_ViewBinding(final DJFrameLayout target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or has another type, so the layout
    // must contain all five ids.
    target.OrgName = Utils.findRequiredViewAsType(source, R.id.OrgName, "field 'OrgName'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlSelect, "method 'onSelectClick'");
    rlSelectView = view;
    // The debouncing listener ignores a click that follows the previous one too quickly, so a
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.OrgName_J, "method 'OrgName_J_Click'");
    orgNameJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OrgName_J_Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DJFrameLayout target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OrgName = null;
    target.tab = null;
    target.viewpager = null;

    rlSelectView.setOnClickListener(null);
    rlSelectView = null;
    orgNameJView.setOnClickListener(null);
    orgNameJView = null;
  }
}
