/*
 * Connects ListOrgActivity's listOrgView, found under the decor view, to ListView_OnItemClick
 * through an item-click listener that passes the adapter view, position and id. unbind clears that
 * listener and throws if the bindings were already cleared.
 */
package kt.SmartCityPlat.Hotline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ListOrgActivity_ViewBinding implements Unbinder {
  private ListOrgActivity target;

  private View listOrgView;

  @UiThread
  public ListOrgActivity_ViewBinding(ListOrgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListOrgActivity_ViewBinding(final ListOrgActivity target, View source) {
    this.target = target;

    View view;
    // The message names the method that needs the view, so a layout without listOrgView fails here
    // with that method in the error.
    view = Utils.findRequiredView(source, R.id.listOrgView, "method 'ListView_OnItemClick'");
    listOrgView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.ListView_OnItemClick(p0, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((AdapterView<?>) listOrgView).setOnItemClickListener(null);
    listOrgView = null;
  }
}
