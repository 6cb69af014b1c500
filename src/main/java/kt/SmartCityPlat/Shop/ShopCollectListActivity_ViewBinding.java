/*
 * Binds the views of ShopCollectListActivity and wires its list clicks. The constructor finds the
 * refresh layout, list and empty-state image and stores them on the activity, then routes item
 * clicks to the activity's ListView_OnItemClick. unbind() reverses this and may be called only
 * once.
 */
package kt.SmartCityPlat.Shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kt.SmartCityPlat.R;

public class ShopCollectListActivity_ViewBinding implements Unbinder {
  private ShopCollectListActivity target;

  private View listView1View;

  @UiThread
  public ShopCollectListActivity_ViewBinding(ShopCollectListActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCollectListActivity_ViewBinding(final ShopCollectListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
    target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
    // The list view is kept here so that unbind() can remove the click listener after the
    // activity's field has been nulled.
    listView1View = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the parent and the position are forwarded; the row view and the id are dropped.
        target.ListView_OnItemClick(parent, position);
      }
    });
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCollectListActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView1 = null;
    target.imgNone = null;

    ((AdapterView<?>) listView1View).setOnItemClickListener(null);
    listView1View = null;
  }
}
