/*
 * Attaches an item-click listener to listView1, found under the activity's decor view. The
 * listener forwards the adapter view, position and row id to ListActivity.ListView_OnItemClick and
 * drops the clicked child view. unbind detaches the listener and rejects a second call with an
 * exception.
 */
package kt.SmartCityPlat.Hotline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  private View listView1;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView1, "method 'ListView_OnItemClick'");
    listView1 = view;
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

    ((AdapterView<?>) listView1).setOnItemClickListener(null);
    listView1 = null;
  }
}
