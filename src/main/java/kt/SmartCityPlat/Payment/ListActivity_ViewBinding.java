/*
 * Wires ListActivity's views and click handlers from its layout, and undoes that wiring on unbind.
 * The constructor finds the grid and the record button under a root view and stores them in the
 * activity's fields. It also attaches listeners that forward to the activity's handler methods. It
 * keeps its own references to both views so unbind can detach those listeners after the activity's
 * fields are nulled.
 */
package kt.SmartCityPlat.Payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  private View gridView1View;

  private View btnRecordView;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.GridView1, "field 'GridView1' and method 'ListView_OnItemClick'");
    target.GridView1 = Utils.castView(view, R.id.GridView1, "field 'GridView1'", GridView.class);
    gridView1View = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.ListView_OnItemClick(p0, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecord, "field 'btnRecord' and method 'Screen_Click'");
    target.btnRecord = Utils.castView(view, R.id.btnRecord, "field 'btnRecord'", TextView.class);
    btnRecordView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap runs Screen_Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.GridView1 = null;
    target.btnRecord = null;

    ((AdapterView<?>) gridView1View).setOnItemClickListener(null);
    gridView1View = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
  }
}
