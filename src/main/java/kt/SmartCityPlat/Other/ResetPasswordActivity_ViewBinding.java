/*
 * Connects ResetPasswordActivity's annotated fields to the views of its layout and routes clicks
 * on the send-code area, the submit button and the cancel button to btn_Click. The constructor
 * looks up each id under a root view, stores the view in the activity field and keeps the three
 * clickable views so unbind can detach their listeners. ButterKnife.bind(this) in the activity
 * creates this object, and unbind clears every field it set.
 */
package kt.SmartCityPlat.Other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;
    private View viewRlSendCode;
    private View viewBtnRegister;
    private View viewBtnCancel;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Uses the window's decor view as the search root, so setContentView must run before
        // binding, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target=target;
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
        // layout change shows up at bind time rather than as a later null field.
        target.edLoginPhone = Utils.findRequiredViewAsType(source, R.id.edLoginPhone, "field 'edLoginPhone'", EditText.class);
        target.edLoginPwd = Utils.findRequiredViewAsType(source, R.id.edLoginPwd, "field 'edLoginPwd'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'edCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id._rlSendCode, "field '_rlSendCode' and method 'btn_Click'");
        target._rlSendCode = Utils.castView(view, R.id._rlSendCode, "field '_rlSendCode'", RelativeLayout.class);
        // Kept so unbind can clear the listener; the activity's countdown may swap this view's
        // listener, and unbind clears whichever one is set.
        viewRlSendCode = view;
        // The debouncing listener drops a click that arrives before a previous click has been
        // handled, so a quick double tap reaches btn_Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so btn_Click can switch on its id.
                target.btn_Click(p0);
            }
        });
        target.sendCode = Utils.findRequiredViewAsType(source, R.id.sendCode, "field 'sendCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'btn_Click'");
        target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", RelativeLayout.class);
        viewBtnRegister=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btn_Click'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", RelativeLayout.class);
       viewBtnCancel=view;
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
        ResetPasswordActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.edLoginPhone = null;
        target.edLoginPwd = null;
        target.edCode = null;
        target._rlSendCode = null;
        target.sendCode = null;
        target.btnRegister = null;
        target.btnCancel = null;
        viewRlSendCode.setOnClickListener(null);
        viewRlSendCode = null;
        viewBtnRegister.setOnClickListener(null);
        viewBtnRegister=null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel=null;
    }
}
