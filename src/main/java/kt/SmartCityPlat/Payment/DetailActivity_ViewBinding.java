/*
 * Connects DetailActivity to its layout. The six text views and the list are found by id and
 * stored in the activity's fields, and taps on llAddPay are routed to btnBottom_Click. unbind
 * nulls those fields, detaches the click listener, and throws if it is called twice.
 */
package kt.SmartCityPlat.Payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View llAddPayView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txtYear, "field 'txtYear'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtAddrTel = Utils.findRequiredViewAsType(source, R.id.txtAddrTel, "field 'txtAddrTel'", TextView.class);
    target.txtHallName = Utils.findRequiredViewAsType(source, R.id.txtHallName, "field 'txtHallName'", TextView.class);
    target.txtProjectName = Utils.findRequiredViewAsType(source, R.id.txtProjectName, "field 'txtProjectName'", TextView.class);
    target.txtPayTotal = Utils.findRequiredViewAsType(source, R.id.txtPayTotal, "field 'txtPayTotal'", TextView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
    view = Utils.findRequiredView(source, R.id.llAddPay, "method 'btnBottom_Click'");
    // The view is kept so unbind can detach the listener. The debouncing listener drops taps that
    // arrive before the previous click has been handled, so a quick double tap opens PayActivity
    // only once.
    llAddPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBottom_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A null target means unbind already ran; the exception stops the listener from being detached
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtYear = null;
    target.txtName = null;
    target.txtAddrTel = null;
    target.txtHallName = null;
    target.txtProjectName = null;
    target.txtPayTotal = null;
    target.listView1 = null;

    llAddPayView.setOnClickListener(null);
    llAddPayView = null;
  }
}
