/*
 * Connects MyListActivity's annotated fields and click handlers to views in its layout, and undoes
 * that in unbind. The constructor looks up each view by id, assigns the fields, and attaches
 * listeners that call the activity's methods. The view fields keep each view that got a listener
 * so unbind can detach it and drop the reference; unbind may run only once, and a second call
 * throws.
 */
package kt.SmartCityPlat.SecondaryMarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kt.SmartCityPlat.R;

public class MyListActivity_ViewBinding implements Unbinder {
  private MyListActivity target;

  /**
   * Each of these holds a view that received a listener, kept only so unbind can remove it.
   */
  private View view2131231160;

  private View view2131230910;

  private View view2131230987;

  private View view2131230908;

  @UiThread
  public MyListActivity_ViewBinding(MyListActivity target) {
    // Using the window's decor view as the root means every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyListActivity_ViewBinding(final MyListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field or method, if its id is missing, so
    // the layout must contain every id bound here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
    target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
    view2131231160 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and position are forwarded; the clicked view and row id are dropped.
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'btnClose_OnClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
    view2131230910 = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so one fast double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClose_OnClick();
      }
    });
    target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'btnSubmit_OnClick'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmit_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancel_OnClick'");
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel_OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyListActivity target = this.target;
    // target is cleared first; a null target on a later call signals that bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView1 = null;
    target.imgNone = null;
    target.btnClose = null;
    target.llArea = null;

    ((AdapterView<?>) view2131231160).setOnItemClickListener(null);
    view2131231160 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
  }
}
