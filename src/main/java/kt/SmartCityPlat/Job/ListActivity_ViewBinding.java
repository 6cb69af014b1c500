/*
 * Binds a ListActivity's views and click handlers, in the manner of ButterKnife's generated
 * binders. The constructor looks up each required view under a root view, stores it in the
 * activity's fields, and attaches listeners that forward to the activity's handler methods. Views
 * that get listeners are also kept in this object's own fields so that unbind can detach them.
 * unbind clears every activity field and listener, and it may run only once per binding.
 */
package kt.SmartCityPlat.Job;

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
   * Holds the bound activity until unbind; a null value means the bindings were already cleared.
   */
  private ListActivity target;

  /**
   * Each view that has a listener is kept here so unbind can remove that listener later.
   */
  private View viewlistView1;

  private View viewrlQuanBu;

  private View viewrlZhiWei;

  private View viewrlXinZi;

  private View viewbtnNew;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is absent from the hierarchy or the view has
    // another type, so layout and field types must stay in step.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.txtQuanBu = Utils.findRequiredViewAsType(source, R.id.txtQuanBu, "field 'txtQuanBu'", TextView.class);
    target.txtZhiWei = Utils.findRequiredViewAsType(source, R.id.txtZhiWei, "field 'txtZhiWei'", TextView.class);
    target.txtXinZi = Utils.findRequiredViewAsType(source, R.id.txtXinZi, "field 'txtXinZi'", TextView.class);
    target.QuanBuArrow = Utils.findRequiredViewAsType(source, R.id.QuanBuArrow, "field 'QuanBuArrow'", ImageView.class);
    target.ZhiWeiArrow = Utils.findRequiredViewAsType(source, R.id.ZhiWeiArrow, "field 'ZhiWeiArrow'", ImageView.class);
    target.XinZiArrow = Utils.findRequiredViewAsType(source, R.id.XinZiArrow, "field 'XinZiArrow'", ImageView.class);
    // listView1 is both a field and an item-click source, so one lookup feeds the cast to ListView
    // and the listener.
    view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
    target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
    viewlistView1 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and the position reach the activity; the clicked row view and the id are
        // dropped.
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
    // The three filter rows share Screen_Click, which receives the clicked view so it can tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.rlQuanBu, "method 'Screen_Click'");
    viewrlQuanBu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlZhiWei, "method 'Screen_Click'");
    viewrlZhiWei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlXinZi, "method 'Screen_Click'");
    viewrlXinZi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNew, "method 'btnNew_Click'");
    viewbtnNew = view;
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
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are cleared, so a repeated call hits the check
    // above.
    this.target = null;

    target.refreshLayout = null;
    target.txtQuanBu = null;
    target.txtZhiWei = null;
    target.txtXinZi = null;
    target.QuanBuArrow = null;
    target.ZhiWeiArrow = null;
    target.XinZiArrow = null;
    target.listView1 = null;
    target.imgNone = null;

    ((AdapterView<?>) viewlistView1).setOnItemClickListener(null);
    viewlistView1 = null;
    viewrlQuanBu.setOnClickListener(null);
    viewrlQuanBu = null;
    viewrlZhiWei.setOnClickListener(null);
    viewrlZhiWei = null;
    viewrlXinZi.setOnClickListener(null);
    viewrlXinZi = null;
    viewbtnNew.setOnClickListener(null);
    viewbtnNew = null;
  }
}
