/*
 * Binds a DetailActivity's views to its fields and routes three views' clicks to its handler
 * methods. The constructor finds each view by id under a root view, casts it to the field's type,
 * stores it on the target, and keeps the clicked views here too. unbind must follow construction
 * and run once; it clears the target's fields and removes the listeners.
 */
package kt.SmartCityPlat.Event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View edAddressView;

  private View btnAddView;

  private View btnPhoteView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has the wrong type, so no bound field is left null.
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.edTitle, "field 'edTitle'", TextView.class);
    target.edReportPerson = Utils.findRequiredViewAsType(source, R.id.edReportPerson, "field 'edReportPerson'", EditText.class);
    target.edIDCard = Utils.findRequiredViewAsType(source, R.id.edIDCard, "field 'edIDCard'", EditText.class);
    // The address view is both a field and a click target. It is found once, cast to Button for
    // the field, and kept in edAddressView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.edAddress, "field 'edAddress' and method 'btnMap_Click'");
    target.edAddress = Utils.castView(view, R.id.edAddress, "field 'edAddress'", Button.class);
    edAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnMap_Click(clicked);
      }
    });
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.edRemark, "field 'edRemark'", EditText.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.edTel, "field 'edTel'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    // btnAdd and btnPhote have no target fields, so these references are the only way unbind can
    // reach their listeners.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'btnAdd_Click'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnAdd_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhote, "method 'btnPhote_Click'");
    btnPhoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnPhote_Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTitle = null;
    target.edReportPerson = null;
    target.edIDCard = null;
    target.edAddress = null;
    target.edRemark = null;
    target.edTel = null;
    target.gridView = null;

    // Removing the listeners drops the callbacks that capture target, so the views no longer reach
    // the activity.
    edAddressView.setOnClickListener(null);
    edAddressView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnPhoteView.setOnClickListener(null);
    btnPhoteView = null;
  }
}
