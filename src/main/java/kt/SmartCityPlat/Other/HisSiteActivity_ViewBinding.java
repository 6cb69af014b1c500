/*
 * Binds HisSiteActivity's webView field to the view R.id.webView under the given root, and clears
 * it again in unbind. The one-argument constructor uses the activity window's decor view as that
 * root. unbind nulls target first, so a second call throws IllegalStateException.
 */
package kt.SmartCityPlat.Other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class HisSiteActivity_ViewBinding implements Unbinder {
  private HisSiteActivity target;

  @UiThread
  public HisSiteActivity_ViewBinding(HisSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisSiteActivity_ViewBinding(HisSiteActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
