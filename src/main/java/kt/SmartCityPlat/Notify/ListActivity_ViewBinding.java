/*
 * Connects ListActivity's fields and click handler to its views. The constructor finds listView
 * and imgNone in the given root, failing if either is missing or of the wrong type, and routes
 * list item clicks to ListView_OnItemClick. unbind clears both fields and the click listener, and
 * may run only once per binding.
 */
package kt.SmartCityPlat.Notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  private View listView;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'ListView_OnItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listView = view;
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
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.imgNone = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
