/*
 * Binds ContentActivity's content field, label and picture grid, and routes taps on the picture
 * and publish buttons to btnPhote_Click and OnVideo_Click. Both buttons are kept so unbind() can
 * detach their listeners after the activity fields are nulled. unbind() may run only once.
 */
package kt.SmartCityPlat.ShopActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  private View btnPhoteView;

  private View btnShopAddView;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    // The decor view is used as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    View view;
    target.txtActivityContent = Utils.findRequiredViewAsType(source, R.id.txtActivityContent, "field 'txtActivityContent'", TextView.class);
    target.btnSaveShoptxt = Utils.findRequiredViewAsType(source, R.id.btnSaveShoptxt, "field 'btnSaveShoptxt'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btnPhote, "method 'btnPhote_Click'");
    btnPhoteView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so one quick double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnPhote_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShopAdd, "method 'OnVideo_Click'");
    btnShopAddView = view;
    // The publish button is debounced the same way, which helps prevent a double tap from starting
    // two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnVideo_Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    // Calling unbind() after bindings were cleared throws rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtActivityContent = null;
    target.btnSaveShoptxt = null;
    target.gridView = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    btnPhoteView.setOnClickListener(null);
    btnPhoteView = null;
    btnShopAddView.setOnClickListener(null);
    btnShopAddView = null;
  }
}
