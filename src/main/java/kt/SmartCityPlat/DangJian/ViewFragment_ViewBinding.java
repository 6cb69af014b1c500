/*
 * Connects ViewFragment's listView and refreshLayout fields to views under the inflated root and
 * forwards list item clicks to ListView_OnItemClick. Only the parent and the position are passed
 * on; the clicked view and the row id are dropped. unbind clears both fields and the item
 * listener, and a second call throws.
 */
package kt.SmartCityPlat.DangJian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kt.SmartCityPlat.R;

public class ViewFragment_ViewBinding implements Unbinder {
  private ViewFragment target;

  /**
   * Kept so unbind can remove the item click listener from the same ListView.
   */
  private View listViewItemView;

  @UiThread
  public ViewFragment_ViewBinding(final ViewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'ListView_OnItemClick'");
    // castView throws if the view found under R.id.listView is not a ListView.
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listViewItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the clicked row position, which the fragment uses to fetch the row map from the
        // adapter.
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;

    ((AdapterView<?>) listViewItemView).setOnItemClickListener(null);
    listViewItemView = null;
  }
}
