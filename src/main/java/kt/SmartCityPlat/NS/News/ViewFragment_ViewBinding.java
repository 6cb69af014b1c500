/*
 * Binds ViewFragment's listView and refreshLayout under the fragment's inflated view and routes
 * list item clicks to ListView_OnItemClick; unbind clears the fields and the listener.
 */
package kt.SmartCityPlat.NS.News;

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

  private View listView;

  /**
   * Only a root-view constructor exists, which matches ButterKnife.bind(this, view) in
   * onCreateView.
   */
  @UiThread
  public ViewFragment_ViewBinding(final ViewFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout lacks this id; the text names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'ListView_OnItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards the adapter view and the position; the clicked view and the row id are dropped.
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  /**
   * A second call throws, since the first clears target; fields are nulled before the click
   * listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
