/*
 * Wires the three bound views of HotlineTypeItem and releases them again. The one-argument
 * constructor uses the item itself as the search root, so the ids must exist inside the item's own
 * inflated layout.
 */
package kt.SmartCityPlat.Hotline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class HotlineTypeItem_ViewBinding implements Unbinder {
  private HotlineTypeItem target;

  @UiThread
  public HotlineTypeItem_ViewBinding(HotlineTypeItem target) {
    this(target, target);
  }

  @UiThread
  public HotlineTypeItem_ViewBinding(HotlineTypeItem target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.imageBtn, "field 'image'", ImageView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.ID, "field 'id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotlineTypeItem target = this.target;
    // Clearing target first makes a second unbind call fail fast with an exception rather than
    // repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.id = null;
  }
}
