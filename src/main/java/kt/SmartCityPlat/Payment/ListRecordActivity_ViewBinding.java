/*
 * Connects ListRecordActivity's list and empty-state image to the layout, and routes list item
 * taps to ListView_OnItemClick. It keeps its own reference to the list view so unbind can remove
 * the item listener after clearing the activity's fields. The image has no listener, so only its
 * field is set and later cleared.
 */
package kt.SmartCityPlat.Payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ListRecordActivity_ViewBinding implements Unbinder {
  private ListRecordActivity target;

  private View listView1View;

  @UiThread
  public ListRecordActivity_ViewBinding(ListRecordActivity target) {
    // Uses the decor view as the search root, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListRecordActivity_ViewBinding(final ListRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
    target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
    listView1View = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter and position are passed on; the activity looks up the item itself.
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListRecordActivity target = this.target;
    // A null target marks an instance that is already unbound, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView1 = null;
    target.imgNone = null;

    ((AdapterView<?>) listView1View).setOnItemClickListener(null);
    listView1View = null;
  }
}
