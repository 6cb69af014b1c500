/*
 * Wires a ListActivity's layout into its fields and handlers. The two-argument constructor looks
 * up each required view under a root view, assigns the widget fields, and attaches listeners that
 * forward clicks to the activity's methods. Views that carry a listener are also kept in private
 * fields so unbind can detach them later. The binding must be built after the activity's content
 * view exists. unbind may run only once, and afterwards the activity's widget fields are null.
 */
package kt.SmartCityPlat.HousingSale;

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
  private ListActivity target;

  /**
   * Holds the record button so unbind can clear its click listener; each of the six view fields
   * below plays the same role for one listener-bearing view.
   */
  private View view2131230970;

  private View view2131231160;

  private View view2131231267;

  private View view2131231263;

  private View view2131231262;

  private View view2131230951;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field if the id is missing
    // from the layout or the view has another type, so layout and fields must stay in step.
    target.txtQuanBu = Utils.findRequiredViewAsType(source, R.id.txtQuanBu, "field 'txtQuanBu'", TextView.class);
    target.txtJiaWei = Utils.findRequiredViewAsType(source, R.id.txtJiaWei, "field 'txtJiaWei'", TextView.class);
    target.txtHuXing = Utils.findRequiredViewAsType(source, R.id.txtHuXing, "field 'txtHuXing'", TextView.class);
    target.QuanBuArrow = Utils.findRequiredViewAsType(source, R.id.QuanBuArrow, "field 'QuanBuArrow'", ImageView.class);
    target.JiaWeiArrow = Utils.findRequiredViewAsType(source, R.id.JiaWeiArrow, "field 'JiaWeiArrow'", ImageView.class);
    target.HuXingArrow = Utils.findRequiredViewAsType(source, R.id.HuXingArrow, "field 'HuXingArrow'", ImageView.class);
    // Looked up once as a plain View because it feeds both the btnRecord field, through castView,
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.btnRecord, "field 'btnRecord' and method 'setBtnRecord_Click'");
    target.btnRecord = Utils.castView(view, R.id.btnRecord, "field 'btnRecord'", TextView.class);
    view2131230970 = view;
    // ButterKnife's debouncing listener drops a tap that lands in the same main-loop pass as one
    // already handled, then calls setBtnRecord_Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnRecord_Click(p0);
      }
    });
    target.txtMainTitle = Utils.findRequiredViewAsType(source, R.id.txtMainTitle, "field 'txtMainTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
    target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
    view2131231160 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.ListView_OnItemClick(p0,p2);
      }
    });
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
    // rlQuanBu, rlJiaWei and rlHuXing all route to the same Screen_Click, so the activity must
    // tell them apart by the view it receives; these three get no field and are held only for
    // clearing their listeners.
    view = Utils.findRequiredView(source, R.id.rlQuanBu, "method 'Screen_Click'");
    view2131231267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlJiaWei, "method 'Screen_Click'");
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHuXing, "method 'Screen_Click'");
    view2131231262 = view;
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
    // Guards against a second unbind: target is nulled right after, so a repeat call throws
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuanBu = null;
    target.txtJiaWei = null;
    target.txtHuXing = null;
    target.QuanBuArrow = null;
    target.JiaWeiArrow = null;
    target.HuXingArrow = null;
    target.btnRecord = null;
    target.txtMainTitle = null;
    target.refreshLayout = null;
    target.listView1 = null;
    target.imgNone = null;

    // Listeners are detached so the held views no longer reference the activity through the
    // anonymous listeners, which capture target.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    ((AdapterView<?>) view2131231160).setOnItemClickListener(null);
    view2131231160 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
  }
}
