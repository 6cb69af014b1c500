/*
 * Binds DetailActivity's four views to its fields and the add button's click to btnAdd_Click, and
 * undoes both on unbind. The constructor looks up each view in the given root. unbind clears every
 * reference it set, so the activity's views are no longer held after release.
 */
package kt.SmartCityPlat.SecondaryMarketComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * Keeps the add button so unbind can remove its click listener.
   */
  private View view7f0800ba;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txtShopName, "field 'txtShopName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtCommentContent = Utils.findRequiredViewAsType(source, R.id.txtCommentContent, "field 'txtCommentContent'", EditText.class);
    target.imageMainPicCode = Utils.findRequiredViewAsType(source, R.id.imageMainPicCode, "field 'imageMainPicCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'btnAdd_Click'");
    view7f0800ba = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has handled it, so btnAdd_Click is not run twice for one burst of taps.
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
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtShopName = null;
    target.txtAddress = null;
    target.txtCommentContent = null;
    target.imageMainPicCode = null;

    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
  }
}
