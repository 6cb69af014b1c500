/*
 * Wires ViewActivity's article list and its three booking buttons to the activity's handler
 * methods, using ButterKnife helpers. The constructor finds each required view under the source
 * view, assigns the list field, and attaches one item listener and three click listeners. It keeps
 * each of those views so that unbind can detach the listeners later. unbind clears the field and
 * the listeners, and a second call throws.
 */
package kt.SmartCityPlat.Transit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ViewActivity_ViewBinding implements Unbinder {
  private ViewActivity target;

  /**
   * Views holding listeners, kept as plain Views so unbind can clear them; the buttons have no
   * fields in the activity.
   */
  private View newsList1ItemClickView;
  private View btnQCYDView;
  private View btnHCYDView;
  private View btnJPYDView;

  @UiThread
  public ViewActivity_ViewBinding(ViewActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewActivity_ViewBinding(final ViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.newsList1, "field 'newsList1' and method 'newsList1_OnItemClick'");
    target.newsList1 = Utils.castView(view, R.id.newsList1, "field 'newsList1'", ListView.class);
    newsList1ItemClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and the position are forwarded; the row view and the row id are dropped,
        // matching the two parameters of newsList1_OnItemClick.
        target.newsList1_OnItemClick(p0, p2);
      }
    });
    // All three buttons share btn_Click, which picks the page address and title by switching on
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btnQCYD, "method 'btn_Click'");
    btnQCYDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHCYD, "method 'btn_Click'");
    btnHCYDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJPYD, "method 'btn_Click'");
    btnJPYDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the teardown makes any later call fail on the null check above.
    this.target = null;

    target.newsList1 = null;

    ((AdapterView<?>) newsList1ItemClickView).setOnItemClickListener(null);
    // The stored View was cast back to AdapterView on the line above to remove the item listener.
    newsList1ItemClickView = null;
    btnQCYDView.setOnClickListener(null);
    btnQCYDView = null;
    btnHCYDView.setOnClickListener(null);
    btnHCYDView = null;
    btnJPYDView.setOnClickListener(null);
    btnJPYDView = null;
  }
}
