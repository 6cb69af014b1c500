/*
 * Connects RegisterActivity's annotated fields to views found under a root view and forwards
 * clicks. edOrgName, _rlSendCode, btnRegister and btnCancel all call btn_Click, and txtAgr calls
 * txtAgr_OnClick. Each clicked view is kept in its own field so unbind can detach its listener.
 * Unbind also nulls the activity's view fields and can run only once.
 */
package kt.SmartCityPlat.Other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231044;

  private View view2131230971;

  private View view2131230908;

  private View view2131230860;

  private View view2131231370;

  /**
   * Uses the window's decor view as the root, so the content view must already be set; onCreate
   * calls setContentView before binding.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id, and the quoted text names the field in
    // that error.
    target.edLoginPhone = Utils.findRequiredViewAsType(source, R.id.edLoginPhone, "field 'edLoginPhone'", EditText.class);
    target.edLoginPwd = Utils.findRequiredViewAsType(source, R.id.edLoginPwd, "field 'edLoginPwd'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'edCode'", EditText.class);
    // Views that are both a field and a click target are found first and then cast, so the same
    // reference gets the listener.
    view = Utils.findRequiredView(source, R.id.edOrgName, "field 'edOrgName' and method 'btn_Click'");
    target.edOrgName = Utils.castView(view, R.id.edOrgName, "field 'edOrgName'", TextView.class);
    view2131231044 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._rlSendCode, "field '_rlSendCode' and method 'btn_Click'");
    target._rlSendCode = Utils.castView(view, R.id._rlSendCode, "field '_rlSendCode'", RelativeLayout.class);
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Click(p0);
      }
    });
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.sendCode, "field 'sendCode'", TextView.class);
    target.cbAgr = Utils.findRequiredViewAsType(source, R.id.cbAgr, "field 'cbAgr'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'btn_Click'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", RelativeLayout.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btn_Click'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", RelativeLayout.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Click(p0);
      }
    });
    // txtAgr has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.txtAgr, "method 'txtAgr_OnClick'");
    view2131231370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtAgr_OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edLoginPhone = null;
    target.edLoginPwd = null;
    target.edCode = null;
    target.edOrgName = null;
    target._rlSendCode = null;
    target.sendCode = null;
    target.cbAgr = null;
    target.btnRegister = null;
    target.btnCancel = null;

    // Removing the listeners drops the anonymous listeners, each of which captured the activity.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131231370.setOnClickListener(null);
    view2131231370 = null;
  }
}
