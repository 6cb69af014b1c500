/*
 * Binds ListActivity's refresh layout, list view and empty-state image to its fields, and routes
 * row clicks to ListView_OnItemClick. unbind reverses this and throws if it is called a second
 * time.
 */
package kt.SmartCityPlat.Event;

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

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  private View listView1ItemView;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The list view is also kept in listView1ItemView so that unbind can remove its item click
    // listener.
    view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
    target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
    listView1ItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.ListView_OnItemClick(parent, position);
      }
    });
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView1 = null;
    target.imgNone = null;

    ((AdapterView<?>) listView1ItemView).setOnItemClickListener(null);
    listView1ItemView = null;
  }
}
