/*
 * Binds ContentActivity's fields to its views for ButterKnife: the constructor looks up each
 * required TextView by id and wires the phone button's click to btnPhone_Click through a
 * debouncing listener. It keeps the target and the button so that unbind can null the fields and
 * detach the listener.
 */
package kt.SmartCityPlat.Job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  private View viewbtnPhone;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    // With no source view given, lookups run against the activity window's decor view, which holds
    // the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not a TextView, naming
    // the field in its message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtBrowseTimes = Utils.findRequiredViewAsType(source, R.id.txtBrowseTimes, "field 'txtBrowseTimes'", TextView.class);
    target.txtTradeTypeName = Utils.findRequiredViewAsType(source, R.id.txtTradeTypeName, "field 'txtTradeTypeName'", TextView.class);
    target.txtSalaryName = Utils.findRequiredViewAsType(source, R.id.txtSalaryName, "field 'txtSalaryName'", TextView.class);
    target.txtPositionName = Utils.findRequiredViewAsType(source, R.id.txtPositionName, "field 'txtPositionName'", TextView.class);
    target.txtEnterpriseName = Utils.findRequiredViewAsType(source, R.id.txtEnterpriseName, "field 'txtEnterpriseName'", TextView.class);
    target.txtRecruitNumber = Utils.findRequiredViewAsType(source, R.id.txtRecruitNumber, "field 'txtRecruitNumber'", TextView.class);
    target.txtEducationalName = Utils.findRequiredViewAsType(source, R.id.txtEducationalName, "field 'txtEducationalName'", TextView.class);
    target.txtWorkYearName = Utils.findRequiredViewAsType(source, R.id.txtWorkYearName, "field 'txtWorkYearName'", TextView.class);
    target.txtFringeBenefitsName = Utils.findRequiredViewAsType(source, R.id.txtFringeBenefitsName, "field 'txtFringeBenefitsName'", TextView.class);
    target.txtWorkAddress = Utils.findRequiredViewAsType(source, R.id.txtWorkAddress, "field 'txtWorkAddress'", TextView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txtContact, "field 'txtContact'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txtRemark, "field 'txtRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPhone, "method 'btnPhone_Click'");
    // Kept so unbind can remove the listener later.
    viewbtnPhone = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // btnPhone_Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhone_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    // A second unbind fails fast because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtBrowseTimes = null;
    target.txtTradeTypeName = null;
    target.txtSalaryName = null;
    target.txtPositionName = null;
    target.txtEnterpriseName = null;
    target.txtRecruitNumber = null;
    target.txtEducationalName = null;
    target.txtWorkYearName = null;
    target.txtFringeBenefitsName = null;
    target.txtWorkAddress = null;
    target.txtContact = null;
    target.txtPhone = null;
    target.txtRemark = null;

    // Detaching the listener drops its reference to the activity.
    viewbtnPhone.setOnClickListener(null);
    viewbtnPhone = null;
  }
}
