/*
 * Wires LoginActivity's layout to its fields and click handler through ButterKnife. The
 * constructor finds the two text inputs and four buttons in the source view, stores the inputs and
 * two of the buttons on the activity, and sends clicks on all four buttons to btn_Click. It also
 * keeps its own reference to each clicked view. That lets unbind, which may run only once, detach
 * the listeners and drop every reference it set.
 */
package kt.SmartCityPlat.Other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private LoginActivity target;

  private View btnLoginView;
  private View btnCancelView;
  private View btnRegisterView;
  private View btnUpdateView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edLoginPhone = Utils.findRequiredViewAsType(source, R.id.edLoginPhone, "field 'edLoginPhone'", EditText.class);
    target.edLoginPwd = Utils.findRequiredViewAsType(source, R.id.edLoginPwd, "field 'edLoginPwd'", EditText.class);
    // If the id is missing from the layout, the lookup reports this description string, so a
    // layout without btnLogin fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'btn_Click'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", RelativeLayout.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btn_Click'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", RelativeLayout.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Click(p0);
      }
    });
    // The register and update buttons get only a click handler and no activity field, which is why
    // unbind nulls no activity field for them.
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'btn_Click'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'btn_Click'");
    btnUpdateView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call hits the check above and throws.
    this.target = null;

    target.edLoginPhone = null;
    target.edLoginPwd = null;
    target.btnLogin = null;
    target.btnCancel = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
