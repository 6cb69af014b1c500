/*
 * Wires ListActivity to its layout. Each required view is found under the source view and stored
 * in the activity's annotated fields. Taps on list items go to ListView_OnItemClick, the search
 * row goes to rlSelect_Click, and the three filter header rows all go to Screen_Click. Clickable
 * views are kept in private fields so unbind can detach their listeners; unbind also clears the
 * activity's view fields and may run only once.
 */
package kt.SmartCityPlat.Shop;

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

  private View listView1Click;

  private View rlSelectClick;

  private View rlShopQuYuClick;

  private View rlShopXinZiClick;

  private View rlShopZhiWeiClick;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // Uses the window's decor view, so setContentView must already have run; ListActivity binds
    // right after calling it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    target.txtShopQuYu = Utils.findRequiredViewAsType(source, R.id.txtShopQuYu, "field 'txtShopQuYu'", TextView.class);
    target.txtShopZhiWei = Utils.findRequiredViewAsType(source, R.id.txtShopZhiWei, "field 'txtShopZhiWei'", TextView.class);
    target.txtShopXinZi = Utils.findRequiredViewAsType(source, R.id.txtShopXinZi, "field 'txtShopXinZi'", TextView.class);
    target.imgShopQuYu = Utils.findRequiredViewAsType(source, R.id.imgShopQuYu, "field 'imgShopQuYu'", ImageView.class);
    target.imgZhiWeiArrow = Utils.findRequiredViewAsType(source, R.id.imgZhiWeiArrow, "field 'imgZhiWeiArrow'", ImageView.class);
    target.imgShopXinZiArrow = Utils.findRequiredViewAsType(source, R.id.imgShopXinZiArrow, "field 'imgShopXinZiArrow'", ImageView.class);
    // refreshLayout is typed as the RefreshLayout interface, so the view found for this id must
    // implement it or binding throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
    target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
    listView1Click = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSelect, "method 'rlSelect_Click'");
    rlSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSelect_Click();
      }
    });
    // The three header rows share one handler, which tells them apart by view id. Each still needs
    // its own field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rlShopQuYu, "method 'Screen_Click'");
    rlShopQuYuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShopXinZi, "method 'Screen_Click'");
    rlShopXinZiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShopZhiWei, "method 'Screen_Click'");
    rlShopZhiWeiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    // A second unbind throws; clearing target first makes any later call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtShopQuYu = null;
    target.txtShopZhiWei = null;
    target.txtShopXinZi = null;
    target.imgShopQuYu = null;
    target.imgZhiWeiArrow = null;
    target.imgShopXinZiArrow = null;
    target.refreshLayout = null;
    target.listView1 = null;
    target.imgNone = null;

    ((AdapterView<?>) listView1Click).setOnItemClickListener(null);
    listView1Click = null;
    rlSelectClick.setOnClickListener(null);
    rlSelectClick = null;
    rlShopQuYuClick.setOnClickListener(null);
    rlShopQuYuClick = null;
    rlShopXinZiClick.setOnClickListener(null);
    rlShopXinZiClick = null;
    rlShopZhiWeiClick.setOnClickListener(null);
    rlShopZhiWeiClick = null;
  }
}
