/*
 * Wires ContentActivity to its layout. The constructor finds each required view under the source
 * view, stores it in the activity's fields and attaches listeners that pass clicks and list-item
 * taps to the activity's handler methods. The one-argument constructor uses the window's decor
 * view as the source, so the activity's content must already be set. Clickable views are also kept
 * in private fields so unbind can detach their listeners later. Unbind nulls every field the
 * constructor set and may run only once per binding.
 */
package kt.SmartCityPlat.Shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.R;

public class ContentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private ContentActivity target;

  /**
   * Each of these private views holds a view whose listener was set in the constructor, so unbind
   * can remove the listener without looking the view up again.
   */
  private View btnMoreClick;

  private View MyShopActivityListClick;

  private View btnCollectClick;

  private View btnCommentClick;

  private View btnShareClick;

  private View btnPhoneClick;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    // Binds against the whole window, so every id below must exist somewhere in the content set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException if the id is absent or the
    // view is not of the given class, naming the field in the quoted text. A layout change that
    // drops or retypes a view therefore fails here at bind time rather than later.
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txtShopName, "field 'txtShopName'", TextView.class);
    target.txtViews = Utils.findRequiredViewAsType(source, R.id.txtViews, "field 'txtViews'", TextView.class);
    target.txtCommentQuantity = Utils.findRequiredViewAsType(source, R.id.txtCommentQuantity, "field 'txtCommentQuantity'", TextView.class);
    target.txtShopSmallType = Utils.findRequiredViewAsType(source, R.id.txtShopSmallType, "field 'txtShopSmallType'", TextView.class);
    target.txtAvgCost = Utils.findRequiredViewAsType(source, R.id.txtAvgCost, "field 'txtAvgCost'", TextView.class);
    target.txtRecommend = Utils.findRequiredViewAsType(source, R.id.txtRecommend, "field 'txtRecommend'", TextView.class);
    target.txtBusinessHours = Utils.findRequiredViewAsType(source, R.id.txtBusinessHours, "field 'txtBusinessHours'", TextView.class);
    target.txtIntroduce = Utils.findRequiredViewAsType(source, R.id.txtIntroduce, "field 'txtIntroduce'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    // btnMore is both a field and a click target, so the view is found once, cast for the field,
    // and kept in btnMoreClick for unbind.
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'btnMore_Click'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", TextView.class);
    btnMoreClick = view;
    // DebouncingOnClickListener drops any further click that arrives before the main thread
    // re-enables clicks on its next turn, so a fast double tap reaches btnMore_Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMore_Click(p0);
      }
    });
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtDTNum = Utils.findRequiredViewAsType(source, R.id.txtDTNum, "field 'txtDTNum'", TextView.class);
    target.txtCommentNul = Utils.findRequiredViewAsType(source, R.id.txtCommentNul, "field 'txtCommentNul'", TextView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.imgCollect, "field 'imgCollect'", ImageView.class);
    target.imageStar1 = Utils.findRequiredViewAsType(source, R.id.imageStar1, "field 'imageStar1'", ImageView.class);
    target.imageStar2 = Utils.findRequiredViewAsType(source, R.id.imageStar2, "field 'imageStar2'", ImageView.class);
    target.imageStar3 = Utils.findRequiredViewAsType(source, R.id.imageStar3, "field 'imageStar3'", ImageView.class);
    target.imageStar4 = Utils.findRequiredViewAsType(source, R.id.imageStar4, "field 'imageStar4'", ImageView.class);
    target.imageStar5 = Utils.findRequiredViewAsType(source, R.id.imageStar5, "field 'imageStar5'", ImageView.class);
    target.slideshowView = Utils.findRequiredViewAsType(source, R.id.slideshowView, "field 'slideshowView'", SlideShowView.class);
    // The activity list is both a field and an item-click target. Only the parent adapter view and
    // the position are passed on; the clicked row view and the row id are dropped.
    view = Utils.findRequiredView(source, R.id.MyShopActivityList, "field 'MyShopActivityList' and method 'ListView_OnItemClick'");
    target.MyShopActivityList = Utils.castView(view, R.id.MyShopActivityList, "field 'MyShopActivityList'", ListView.class);
    MyShopActivityListClick = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.ShopCommentList = Utils.findRequiredViewAsType(source, R.id.ShopCommentList, "field 'ShopCommentList'", ListView.class);
    // btnCollect, btnComment, btnShare and btnPhone are click targets only, and no activity field
    // is set for them.
    view = Utils.findRequiredView(source, R.id.btnCollect, "method 'btnCollect_Click'");
    btnCollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCollect_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComment, "method 'btnComment_Click'");
    btnCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnComment_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'btnShare_Click'");
    btnShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShare_Click(p0);
      }
    });
    // The btnPhone view forwards to the activity's Screen_Click method rather than to a handler
    // named after the button.
    view = Utils.findRequiredView(source, R.id.btnPhone, "method 'Screen_Click'");
    btnPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Screen_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view fields, so the check above trips on any later call.
    this.target = null;

    // Nulling these fields drops the activity's references to the layout's views.
    target.txtShopName = null;
    target.txtViews = null;
    target.txtCommentQuantity = null;
    target.txtShopSmallType = null;
    target.txtAvgCost = null;
    target.txtRecommend = null;
    target.txtBusinessHours = null;
    target.txtIntroduce = null;
    target.txtAddress = null;
    target.btnMore = null;
    target.txtPhone = null;
    target.txtDTNum = null;
    target.txtCommentNul = null;
    target.imgCollect = null;
    target.imageStar1 = null;
    target.imageStar2 = null;
    target.imageStar3 = null;
    target.imageStar4 = null;
    target.imageStar5 = null;
    target.slideshowView = null;
    target.MyShopActivityList = null;
    target.ShopCommentList = null;

    // Each stored view has its listener removed so it no longer calls back into the activity. The
    // list view needs the AdapterView cast because its listener is an item-click listener.
    btnMoreClick.setOnClickListener(null);
    btnMoreClick = null;
    ((AdapterView<?>) MyShopActivityListClick).setOnItemClickListener(null);
    MyShopActivityListClick = null;
    btnCollectClick.setOnClickListener(null);
    btnCollectClick = null;
    btnCommentClick.setOnClickListener(null);
    btnCommentClick = null;
    btnShareClick.setOnClickListener(null);
    btnShareClick = null;
    btnPhoneClick.setOnClickListener(null);
    btnPhoneClick = null;
  }
}
