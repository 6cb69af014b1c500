/*
 * Connects ContentActivity to its layout by finding the six text views and the list by id and
 * storing them in the activity's fields. unbind nulls the same fields and throws if it is called a
 * second time.
 */
package kt.SmartCityPlat.Payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the layout
    // or the view is not of the requested type.
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txtYear, "field 'txtYear'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtAddrTel = Utils.findRequiredViewAsType(source, R.id.txtAddrTel, "field 'txtAddrTel'", TextView.class);
    target.txtHallName = Utils.findRequiredViewAsType(source, R.id.txtHallName, "field 'txtHallName'", TextView.class);
    target.txtProjectName = Utils.findRequiredViewAsType(source, R.id.txtProjectName, "field 'txtProjectName'", TextView.class);
    target.txtPayTotal = Utils.findRequiredViewAsType(source, R.id.txtPayTotal, "field 'txtPayTotal'", TextView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail instead of repeating the work.
    this.target = null;

    target.txtYear = null;
    target.txtName = null;
    target.txtAddrTel = null;
    target.txtHallName = null;
    target.txtProjectName = null;
    target.txtPayTotal = null;
    target.listView1 = null;
  }
}
