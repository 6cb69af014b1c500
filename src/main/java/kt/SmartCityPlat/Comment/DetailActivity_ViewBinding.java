/*
 * Connects a DetailActivity to its layout. The constructor finds six views by ID and stores them
 * in the activity's fields, then gives two buttons click listeners that forward to the activity's
 * handler methods. unbind undoes each of these steps and may run only once per binding.
 */
package kt.SmartCityPlat.Comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View view2131230958;

  private View view2131230906;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Without an explicit root, the lookups search the whole window, so setContentView must have
    // run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or if the view has another type; the
    // quoted string names the field in that error.
    target.txtCommentContent = Utils.findRequiredViewAsType(source, R.id.txtCommentContent, "field 'txtCommentContent'", TextView.class);
    target.txtRBScorelevel = Utils.findRequiredViewAsType(source, R.id.txtRBScorelevel, "field 'txtRBScorelevel'", TextView.class);
    target.imageMainPicCode = Utils.findRequiredViewAsType(source, R.id.imageMainPicCode, "field 'imageMainPicCode'", ImageView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txtShopName, "field 'txtShopName'", TextView.class);
    target.RBScore = Utils.findRequiredViewAsType(source, R.id.RBScore, "field 'RBScore'", RatingBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view2131230958 = Utils.findRequiredView(source, R.id.btnPhote, "method 'btnPhote_Click'");
    // Taps that arrive before the main thread runs the listener's re-enable step are ignored, and
    // this holds across every debounced view.
    view2131230958.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnPhote_Click(clicked);
      }
    });
    view2131230906 = Utils.findRequiredView(source, R.id.btnAdd, "method 'OnbtnShopAdd_Click'");
    view2131230906.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnbtnShopAdd_Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCommentContent = null;
    target.txtRBScorelevel = null;
    target.imageMainPicCode = null;
    target.txtShopName = null;
    target.RBScore = null;
    target.gridView = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so these views
    // no longer reach it.
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
  }
}
