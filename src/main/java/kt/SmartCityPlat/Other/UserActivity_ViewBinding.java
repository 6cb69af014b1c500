/*
 * Connects UserActivity to its layout: the constructor looks up six views by id and stores them in
 * the activity's fields. It also routes clicks on _sex and btnSave to btn_Click through debouncing
 * listeners. unbind reverses both by clearing the fields and removing the listeners.
 */
package kt.SmartCityPlat.Other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View view2131230861;

  private View view2131230975;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // With no source view given, views are looked up in the activity window's decor view, which
    // contains the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or the view has another type, so the layout
    // must contain all six views.
    target.etUserPassword = Utils.findRequiredViewAsType(source, R.id.etUserPassword, "field 'etUserPassword'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etISDN = Utils.findRequiredViewAsType(source, R.id.etISDN, "field 'etISDN'", EditText.class);
    target.etYLKH = Utils.findRequiredViewAsType(source, R.id.etYLKH, "field 'etYLKH'", EditText.class);
    target.txtUserSex = Utils.findRequiredViewAsType(source, R.id.txtUserSex, "field 'txtUserSex'", TextView.class);
    target.txtUserPhone = Utils.findRequiredViewAsType(source, R.id.txtUserPhone, "field 'txtUserPhone'", TextView.class);
    // The two clickable views are kept in fields only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id._sex, "method 'btn_Click'");
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'btn_Click'");
    view2131230975 = view;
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
    UserActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserPassword = null;
    target.etUserName = null;
    target.etISDN = null;
    target.etYLKH = null;
    target.txtUserSex = null;
    target.txtUserPhone = null;

    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
