/*
 * Connects MainSelectListActivity's list view and query box to its fields. Row taps on the list go
 * to ListView_OnItemClick, and clicks on txtSelect go to onSelectClick. The two views that carry
 * listeners are kept in fields so unbind can detach them. Unbind clears everything once and throws
 * if called again.
 */
package kt.SmartCityPlat.Other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class MainSelectListActivity_ViewBinding implements Unbinder {
  private MainSelectListActivity target;

  /**
   * Holds the list view so unbind can remove its item-click listener.
   */
  private View view2131230794;
  /**
   * Holds the txtSelect view, which has no activity field, only a click handler.
   */
  private View view2131231446;

  @UiThread
  public MainSelectListActivity_ViewBinding(MainSelectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSelectListActivity_ViewBinding(final MainSelectListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.MainSelectView, "field 'MainSelectView' and method 'ListView_OnItemClick'");
    target.MainSelectView = Utils.castView(view, R.id.MainSelectView, "field 'MainSelectView'", ListView.class);
    view2131230794 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view and the position are forwarded; the row view and id are dropped to
        // match the handler's two parameters.
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.txtquery = Utils.findRequiredViewAsType(source, R.id.txtQuery, "field 'txtquery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtSelect, "method 'onSelectClick'");
    view2131231446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSelectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MainSelectView = null;
    target.txtquery = null;

    ((AdapterView<?>) view2131230794).setOnItemClickListener(null);
    view2131230794 = null;
    view2131231446.setOnClickListener(null);
    view2131231446 = null;
  }
}
