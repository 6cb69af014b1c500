/*
 * ButterKnife binding for ListActivity. The constructor looks up each annotated view under a root
 * view and stores it in the activity's fields. It also wires the list item click and the four
 * clickable views to the activity's handler methods. Views that carry listeners are kept in this
 * object's fields so unbind can detach them; unbind clears the activity's fields and those
 * listeners, and it may be called only once.
 */
package kt.SmartCityPlat.SecondaryMarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kt.SmartCityPlat.R;

public class ListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  private ListActivity target;

  private View view2131231160;

  private View view2131231267;

  private View view2131231274;

  private View view2131231275;

  private View view2131230951;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // Binding to an activity uses its window's decor view as the root, so setContentView must run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the view is absent or is
    // of another type.
    target.txtQuanBu = Utils.findRequiredViewAsType(source, R.id.txtQuanBu, "field 'txtQuanBu'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtXinZi = Utils.findRequiredViewAsType(source, R.id.txtXinZi, "field 'txtXinZi'", TextView.class);
    target.QuanBuArrow = Utils.findRequiredViewAsType(source, R.id.QuanBuArrow, "field 'QuanBuArrow'", ImageView.class);
    target.TypeArrow = Utils.findRequiredViewAsType(source, R.id.TypeArrow, "field 'TypeArrow'", ImageView.class);
    target.XinZiArrow = Utils.findRequiredViewAsType(source, R.id.XinZiArrow, "field 'XinZiArrow'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // listView1 is both a field and a listener target, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
    target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
    view2131231160 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlQuanBu, "method 'Screen_Click'");
    view2131231267 = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely. All
    // three filter headers share Screen_Click, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlType, "method 'Screen_Click'");
    view2131231274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlXinZi, "method 'Screen_Click'");
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNew, "method 'btnNew_Click'");
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNew_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuanBu = null;
    target.txtType = null;
    target.txtXinZi = null;
    target.QuanBuArrow = null;
    target.TypeArrow = null;
    target.XinZiArrow = null;
    target.refreshLayout = null;
    target.listView1 = null;
    target.imgNone = null;

    ((AdapterView<?>) view2131231160).setOnItemClickListener(null);
    view2131231160 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
  }
}
