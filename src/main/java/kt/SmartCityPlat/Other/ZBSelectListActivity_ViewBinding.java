/*
 * Connects ZBSelectListActivity to its layout. The constructor finds the refresh layout, the list
 * and the query text by id and stores them in the activity's fields. It also routes list item
 * clicks and taps on the select view to the activity's handlers. unbind reverses this by nulling
 * those fields and detaching both listeners. It may run only once per binding, because a second
 * call throws.
 */
package kt.SmartCityPlat.Other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kt.SmartCityPlat.R;

public class ZBSelectListActivity_ViewBinding implements Unbinder {
  private ZBSelectListActivity target;

  private View listView1View;

  private View txtSelectView;

  /**
   * With no explicit root, views are looked up from the activity window's decor view, so the
   * content view must already be set when this runs.
   */
  @UiThread
  public ZBSelectListActivity_ViewBinding(ZBSelectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZBSelectListActivity_ViewBinding(final ZBSelectListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
    target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
    // The list view is kept here so unbind can still remove its item click listener after the
    // activity's own field has been nulled.
    listView1View = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view and the position reach the activity; the clicked row view and the
        // row id are dropped.
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.txtQuery = Utils.findRequiredViewAsType(source, R.id.txtQuery, "field 'txtQuery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtSelect, "method 'onSelectClick'");
    txtSelectView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // handled, so quick double taps do not search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZBSelectListActivity target = this.target;
    // A null target marks a binding that was already unbound, so this check stops a second unbind
    // from touching the fields or listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView1 = null;
    target.txtQuery = null;

    ((AdapterView<?>) listView1View).setOnItemClickListener(null);
    listView1View = null;

    txtSelectView.setOnClickListener(null);
    txtSelectView = null;
  }
}
