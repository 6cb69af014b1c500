/*
 * Connects ModelFrameLayout2's three buttons to btn_Click. The constructor finds each required
 * view under the given root, keeps it in a field and gives it a debouncing click listener. unbind
 * removes the listeners, drops the references and throws if called twice.
 */
package kt.SmartCityPlat.ZY.Model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ModelFrameLayout2_ViewBinding implements Unbinder {
  private ModelFrameLayout2 target;

  private View view2131230989;

  private View view2131230935;

  private View view2131230932;

  @UiThread
  public ModelFrameLayout2_ViewBinding(final ModelFrameLayout2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnTQYB, "method 'btn_Click'");
    view2131230989 = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnKDCX, "method 'btn_Click'");
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJSYH, "method 'btn_Click'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are cleared before the fields are nulled, so the buttons no longer hold
    // callbacks into the fragment.
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
