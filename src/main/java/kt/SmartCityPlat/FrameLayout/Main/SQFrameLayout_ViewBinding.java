/*
 * Wires the views of an SQFrameLayout's layout to that object's fields and handler methods. The
 * constructor looks up each view by id under source, stores the typed view on the target, and
 * attaches click or item-click listeners that forward to the target's methods. Every view that
 * gets a listener is also kept in a field of this class, because unbind must still reach it after
 * the target's fields are cleared. Some of these views (OrgName_J, rlSelect, newBtn2, newBtn3,
 * btnXZGG) have no target field at all. unbind detaches everything and can run only once per
 * binding.
 */
package kt.SmartCityPlat.FrameLayout.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import kt.SmartCityPlat.R;

public class SQFrameLayout_ViewBinding implements Unbinder {
  /**
   * Holds the bound object from construction until unbind; a null here means the binding has
   * already been cleared.
   */
  private SQFrameLayout target;

  /**
   * Holds the newsList2 list only so that unbind can remove its item-click listener.
   */
  private View view2131231226;

  private View view2131231227;

  private View view2131230807;

  private View view2131231269;

  private View view2131231223;

  private View view2131231224;

  private View view2131230992;

  /**
   * Runs on the UI thread. Each findRequired lookup throws if the id is absent under source, and
   * the quoted text names the field or method in that error. The cast helpers also throw if the
   * view has another class, so removing or retyping one of these layout views fails here rather
   * than at first use.
   */
  @UiThread
  public SQFrameLayout_ViewBinding(final SQFrameLayout target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.OrgName = Utils.findRequiredViewAsType(source, R.id.OrgName, "field 'OrgName'", TextView.class);
    target.newsText2 = Utils.findRequiredViewAsType(source, R.id.newsText2, "field 'newsText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newsList2, "field 'newsList2' and method 'newsList2_OnItemClick'");
    target.newsList2 = Utils.castView(view, R.id.newsList2, "field 'newsList2'", ListView.class);
    view2131231226 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view and the row position reach the handler; the clicked row view and
        // the row id are dropped.
        target.newsList2_OnItemClick(p0, p2);
      }
    });
    target.newsText3 = Utils.findRequiredViewAsType(source, R.id.newsText3, "field 'newsText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newsList3, "field 'newsList3' and method 'newsList3_OnItemClick'");
    target.newsList3 = Utils.castView(view, R.id.newsList3, "field 'newsList3'", ListView.class);
    view2131231227 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.newsList3_OnItemClick(p0, p2);
      }
    });
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    // OrgName_J has no field on the target; the view is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.OrgName_J, "method 'OrgName_J_Click'");
    view2131230807 = view;
    // The debouncing listener ignores further clicks until the one being handled has finished, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OrgName_J_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelect, "method 'rlSelect_Click'");
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSelect_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.newBtn2, "method 'newBtn2_Click'");
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newBtn2_Click(p0);
      }
    });
    // newBtn3 and btnXZGG share newBtn2_Click with newBtn2, and the clicked view is passed along,
    // so the handler receives the button that was tapped.
    view = Utils.findRequiredView(source, R.id.newBtn3, "method 'newBtn2_Click'");
    view2131231224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newBtn2_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnXZGG, "method 'newBtn2_Click'");
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newBtn2_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SQFrameLayout target = this.target;
    // A second unbind throws instead of repeating the work, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to views of a layout that may already be
    // gone.
    target.refreshLayout = null;
    target.OrgName = null;
    target.newsText2 = null;
    target.newsList2 = null;
    target.newsText3 = null;
    target.newsList3 = null;
    target.mMZBanner = null;
    target.flipper = null;

    ((AdapterView<?>) view2131231226).setOnItemClickListener(null);
    view2131231226 = null;
    ((AdapterView<?>) view2131231227).setOnItemClickListener(null);
    view2131231227 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
  }
}
