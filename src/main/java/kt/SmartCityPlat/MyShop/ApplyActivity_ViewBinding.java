/*
 * Binds ApplyActivity's shop application form: three GridViews, the text fields for shop details,
 * and several buttons. The constructor looks up each view by id under a root view and assigns it
 * to a field on the activity. Views that take clicks get DebouncingOnClickListeners that forward
 * to the activity's handlers, and these views are kept in this object so unbind can detach them.
 * unbind nulls the activity's fields and listeners and may be called only once.
 */
package kt.SmartCityPlat.MyShop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ApplyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used as the guard against a second unbind.
   */
  private ApplyActivity target;

  /**
   * The eight clickable views, stored only so unbind can clear their listeners.
   */
  private View txtShopTypeView;
  private View txtShopSmallTypeView;
  private View edOrgNameView;
  private View btnShopAddView;
  private View btnMapView;
  private View btnPhoteView;
  private View btnShopPhoteView;
  private View btnOtherPhoteView;

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    // Three separate grids are bound; each must exist in the layout with GridView type or binding
    // fails.
    target.ShopgridView = Utils.findRequiredViewAsType(source, R.id.ShopgridView, "field 'ShopgridView'", GridView.class);
    target.MaingridView = Utils.findRequiredViewAsType(source, R.id.MaingridView, "field 'MaingridView'", GridView.class);
    target.OthergridView = Utils.findRequiredViewAsType(source, R.id.OthergridView, "field 'OthergridView'", GridView.class);
    target.btnSaveShoptxt = Utils.findRequiredViewAsType(source, R.id.btnSaveShoptxt, "field 'btnSaveShoptxt'", TextView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txtShopName, "field 'txtShopName'", TextView.class);
    // txtShopType is both a displayed field and the trigger for btnSelect_Click, so the same view
    // is cast and given a listener.
    view = Utils.findRequiredView(source, R.id.txtShopType, "field 'txtShopType' and method 'btnSelect_Click'");
    target.txtShopType = Utils.castView(view, R.id.txtShopType, "field 'txtShopType'", TextView.class);
    txtShopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect_Click(p0);
      }
    });
    // The second type selector has its own handler, txtShopSmallType_Click, separate from the
    // first.
    view = Utils.findRequiredView(source, R.id.txtShopSmallType, "field 'txtShopSmallType' and method 'txtShopSmallType_Click'");
    target.txtShopSmallType = Utils.castView(view, R.id.txtShopSmallType, "field 'txtShopSmallType'", TextView.class);
    txtShopSmallTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtShopSmallType_Click(p0);
      }
    });
    target.txtShopKeeper = Utils.findRequiredViewAsType(source, R.id.txtShopKeeper, "field 'txtShopKeeper'", TextView.class);
    target.txtISDN = Utils.findRequiredViewAsType(source, R.id.txtISDN, "field 'txtISDN'", TextView.class);
    target.txtTelephone = Utils.findRequiredViewAsType(source, R.id.txtTelephone, "field 'txtTelephone'", TextView.class);
    target.txtAvgCost = Utils.findRequiredViewAsType(source, R.id.txtAvgCost, "field 'txtAvgCost'", TextView.class);
    // edAddress is bound as a TextView, so the activity only sees the TextView API for it.
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.edAddress, "field 'edAddress'", TextView.class);
    target.txtBusinessHours = Utils.findRequiredViewAsType(source, R.id.txtBusinessHours, "field 'txtBusinessHours'", TextView.class);
    target.txtIntroduce = Utils.findRequiredViewAsType(source, R.id.txtIntroduce, "field 'txtIntroduce'", TextView.class);
    target.txtRecommend = Utils.findRequiredViewAsType(source, R.id.txtRecommend, "field 'txtRecommend'", TextView.class);
    // edOrgName is clickable, and its handler takes no arguments, so the clicked view is not
    // passed on.
    view = Utils.findRequiredView(source, R.id.edOrgName, "field 'edOrgName' and method 'edOrgName_Click'");
    target.edOrgName = Utils.castView(view, R.id.edOrgName, "field 'edOrgName'", TextView.class);
    edOrgNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edOrgName_Click();
      }
    });
    // edReferrer is the only field bound as an EditText.
    target.edReferrer = Utils.findRequiredViewAsType(source, R.id.edReferrer, "field 'edReferrer'", EditText.class);
    // The add, map and photo buttons are not stored on the activity; they exist here only as click
    // sources.
    view = Utils.findRequiredView(source, R.id.btnShopAdd, "method 'OnbtnShopAdd_Click'");
    btnShopAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnbtnShopAdd_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "method 'btnMap_Click'");
    btnMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMap_Click(p0);
      }
    });
    // Each of the three photo buttons has its own handler, unlike screens where one handler serves
    // several buttons.
    view = Utils.findRequiredView(source, R.id.btnPhote, "method 'btnPhote_Click'");
    btnPhoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhote_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShopPhote, "method 'btnShopPhote_Click'");
    btnShopPhoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShopPhote_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOtherPhote, "method 'btnOtherPhote_Click'");
    btnOtherPhoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOtherPhote_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyActivity target = this.target;
    // Calling unbind twice throws instead of acting on a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails at the check above.
    this.target = null;

    // Every field assigned in the constructor is cleared so the activity holds no views after
    // unbind.
    target.ShopgridView = null;
    target.MaingridView = null;
    target.OthergridView = null;
    target.btnSaveShoptxt = null;
    target.txtShopName = null;
    target.txtShopType = null;
    target.txtShopSmallType = null;
    target.txtShopKeeper = null;
    target.txtISDN = null;
    target.txtTelephone = null;
    target.txtAvgCost = null;
    target.edAddress = null;
    target.txtBusinessHours = null;
    target.txtIntroduce = null;
    target.txtRecommend = null;
    target.edOrgName = null;
    target.edReferrer = null;

    // Listeners are detached so the views stop referencing the activity through the anonymous
    // handlers.
    txtShopTypeView.setOnClickListener(null);
    txtShopTypeView = null;
    txtShopSmallTypeView.setOnClickListener(null);
    txtShopSmallTypeView = null;
    edOrgNameView.setOnClickListener(null);
    edOrgNameView = null;
    btnShopAddView.setOnClickListener(null);
    btnShopAddView = null;
    btnMapView.setOnClickListener(null);
    btnMapView = null;
    btnPhoteView.setOnClickListener(null);
    btnPhoteView = null;
    btnShopPhoteView.setOnClickListener(null);
    btnShopPhoteView = null;
    btnOtherPhoteView.setOnClickListener(null);
    btnOtherPhoteView = null;
  }
}
