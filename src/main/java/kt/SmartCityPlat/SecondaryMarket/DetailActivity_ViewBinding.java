/*
 * Binds DetailActivity: each required view under source is looked up and assigned to its field.
 * Click listeners on the category label, address button, add button and photo button call the
 * matching handlers. The four clicked views are also kept here, so unbind can detach their
 * listeners after clearing the activity's fields. unbind works once; target is nulled first, so a
 * second call throws.
 */
package kt.SmartCityPlat.SecondaryMarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * Held only so unbind can remove the listeners. The add and photo buttons have no field in the
   * activity, so these fields are their only reference here.
   */
  private View viewtxtCommodityTypeName;

  private View viewedAddress;

  private View viewbtnAdd;

  private View viewbtnPhote;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.edTitle, "field 'edTitle'", EditText.class);
    // findRequiredView throws when the ID is absent, and the description string names both the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.txtCommodityTypeName, "field 'txtCommodityTypeName' and method 'btnSelect_Click'");
    // castView checks that the found view is a TextView before assigning it; edAddress is checked
    // as a Button in the same way.
    target.txtCommodityTypeName = Utils.castView(view, R.id.txtCommodityTypeName, "field 'txtCommodityTypeName'", TextView.class);
    viewtxtCommodityTypeName = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives while an earlier one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect_Click(p0);
      }
    });
    target.edOriginalPrice = Utils.findRequiredViewAsType(source, R.id.edOriginalPrice, "field 'edOriginalPrice'", EditText.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.edPrice, "field 'edPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edAddress, "field 'edAddress' and method 'btnMap_Click'");
    target.edAddress = Utils.castView(view, R.id.edAddress, "field 'edAddress'", Button.class);
    viewedAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMap_Click(p0);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.edRemark, "field 'edRemark'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'btnAdd_Click'");
    viewbtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhote, "method 'btnPhote_Click'");
    viewbtnPhote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhote_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // target is read and nulled before the fields are cleared, so a repeated unbind fails here
    // instead of touching a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTitle = null;
    target.txtCommodityTypeName = null;
    target.edOriginalPrice = null;
    target.edPrice = null;
    target.edAddress = null;
    target.edPhone = null;
    target.edRemark = null;
    target.gridView = null;

    // The kept views still hold their listeners, which point at the activity, so each listener is
    // set to null before the reference is dropped.
    viewtxtCommodityTypeName.setOnClickListener(null);
    viewtxtCommodityTypeName = null;
    viewedAddress.setOnClickListener(null);
    viewedAddress = null;
    viewbtnAdd.setOnClickListener(null);
    viewbtnAdd = null;
    viewbtnPhote.setOnClickListener(null);
    viewbtnPhote = null;
  }
}
