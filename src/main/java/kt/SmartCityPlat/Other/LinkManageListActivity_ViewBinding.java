/*
 * Connects `LinkManageListActivity` to its layout. It looks up `GridView1` by id, stores it in the
 * activity field and forwards grid item clicks to `ListView_OnItemClick`. `unbind` undoes both
 * steps.
 */
package kt.SmartCityPlat.Other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class LinkManageListActivity_ViewBinding implements Unbinder {
  private LinkManageListActivity target;

  private View gridViewView;

  @UiThread
  public LinkManageListActivity_ViewBinding(LinkManageListActivity target) {
    // Without an explicit root view, the window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkManageListActivity_ViewBinding(final LinkManageListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.GridView1, "field 'GridView1' and method 'ListView_OnItemClick'");
    target.GridView1 = Utils.castView(view, R.id.GridView1, "field 'GridView1'", GridView.class);
    gridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and the position are forwarded; the clicked view and row id are dropped.
        target.ListView_OnItemClick(p0, p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkManageListActivity target = this.target;
    // Clearing `target` first makes a second `unbind` call fail fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.GridView1 = null;

    ((AdapterView<?>) gridViewView).setOnItemClickListener(null);
    gridViewView = null;
  }
}
