/*
 * Connects DetailActivity's annotated fields and click methods to its layout. The constructor
 * looks up each required view by ID, casts it, stores it in the activity's field and, where a
 * handler exists, attaches a listener that forwards to it. unbind reverses this: it clears those
 * fields and removes each listener. It may run once for each binding.
 */
package kt.SmartCityPlat.Job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

/**
 * The numbered view fields keep each clickable view, so that unbind can detach its listener later.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View view2131231428;

  private View view2131231445;

  private View view2131231399;

  private View view2131231389;

  private View view2131231468;

  private View view2131231460;

  private View view2131230906;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the ID is absent from the layout,
    // which makes a layout mismatch surface at bind time.
    view = Utils.findRequiredView(source, R.id.txtPositionName, "field 'txtPositionName' and method 'btnSelect_Click'");
    target.txtPositionName = Utils.castView(view, R.id.txtPositionName, "field 'txtPositionName'", TextView.class);
    view2131231428 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the activity's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSalaryName, "field 'txtSalaryName' and method 'btnSelect_Click'");
    target.txtSalaryName = Utils.castView(view, R.id.txtSalaryName, "field 'txtSalaryName'", TextView.class);
    view2131231445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFringeBenefitsName, "field 'txtFringeBenefitsName' and method 'btnFringeBenefits_Click'");
    target.txtFringeBenefitsName = Utils.castView(view, R.id.txtFringeBenefitsName, "field 'txtFringeBenefitsName'", TextView.class);
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFringeBenefits_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEducationalName, "field 'txtEducationalName' and method 'btnSelect_Click'");
    target.txtEducationalName = Utils.castView(view, R.id.txtEducationalName, "field 'txtEducationalName'", TextView.class);
    view2131231389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtWorkYearName, "field 'txtWorkYearName' and method 'btnSelect_Click'");
    target.txtWorkYearName = Utils.castView(view, R.id.txtWorkYearName, "field 'txtWorkYearName'", TextView.class);
    view2131231468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect_Click(p0);
      }
    });
    // Views without click handlers are found and cast in one step, and no listener is kept for
    // them.
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.edTitle, "field 'edTitle'", EditText.class);
    target.edEnterpriseName = Utils.findRequiredViewAsType(source, R.id.edEnterpriseName, "field 'edEnterpriseName'", EditText.class);
    target.edRecruitNumber = Utils.findRequiredViewAsType(source, R.id.edRecruitNumber, "field 'edRecruitNumber'", EditText.class);
    target.edContact = Utils.findRequiredViewAsType(source, R.id.edContact, "field 'edContact'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.edWorkAddress = Utils.findRequiredViewAsType(source, R.id.edWorkAddress, "field 'edWorkAddress'", EditText.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.edRemark, "field 'edRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtTradeType, "field 'txtTradeType' and method 'btnSelect_Click'");
    target.txtTradeType = Utils.castView(view, R.id.txtTradeType, "field 'txtTradeType'", TextView.class);
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect_Click(p0);
      }
    });
    target.llQiYe = Utils.findRequiredViewAsType(source, R.id.llQiYe, "field 'llQiYe'", LinearLayout.class);
    target.tvQiYe = Utils.findRequiredViewAsType(source, R.id.tvQiYe, "field 'tvQiYe'", TextView.class);
    // The add button gets a listener but no field in the activity, so only its view is kept here,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'btnAdd_Click'");
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPositionName = null;
    target.txtSalaryName = null;
    target.txtFringeBenefitsName = null;
    target.txtEducationalName = null;
    target.txtWorkYearName = null;
    target.edTitle = null;
    target.edEnterpriseName = null;
    target.edRecruitNumber = null;
    target.edContact = null;
    target.edPhone = null;
    target.edWorkAddress = null;
    target.edRemark = null;
    target.txtTradeType = null;
    target.llQiYe = null;
    target.tvQiYe = null;

    // Removing the listeners means these views no longer reference the activity through their
    // callbacks.
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
    view2131231445.setOnClickListener(null);
    view2131231445 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131231389.setOnClickListener(null);
    view2131231389 = null;
    view2131231468.setOnClickListener(null);
    view2131231468 = null;
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
  }
}
