/*
 * Binds the views of a ContentActivity layout into the activity's fields and sends clicks on four
 * views to its handler methods, using ButterKnife helpers. The constructor looks up each view by
 * id under a source view and stores it in the matching field. It fails at once if any view is
 * missing or has the wrong type. It also keeps every view that got a click listener, so that
 * unbind can detach them. unbind clears the activity's fields and those listeners, and it may run
 * only once.
 */
package kt.SmartCityPlat.ShopCommentManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ContentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that it
   * has already run.
   */
  private ContentActivity target;

  /**
   * Views that were given click listeners, kept so unbind can remove the listeners again; btnFabu
   * and btnCollect are held only here, since the activity has no fields for them.
   */
  private View ll01ClickView;
  private View ll02ClickView;
  private View btnFabuView;
  private View btnCollectView;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted text names the field in that error message.
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txtShopName, "field 'txtShopName'", TextView.class);
    target.txtViews = Utils.findRequiredViewAsType(source, R.id.txtViews, "field 'txtViews'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtCommentContent = Utils.findRequiredViewAsType(source, R.id.txtCommentContent, "field 'txtCommentContent'", EditText.class);
    target.imageMainPicCode = Utils.findRequiredViewAsType(source, R.id.imageMainPicCode, "field 'imageMainPicCode'", ImageView.class);
    target.txtActivityContent = Utils.findRequiredViewAsType(source, R.id.txtActivityContent, "field 'txtActivityContent'", TextView.class);
    target.txtLikedNumber = Utils.findRequiredViewAsType(source, R.id.txtLikedNumber, "field 'txtLikedNumber'", TextView.class);
    target.txtShopCommentQuantity = Utils.findRequiredViewAsType(source, R.id.txtShopCommentQuantity, "field 'txtShopCommentQuantity'", TextView.class);
    target.txtCommentQuantity = Utils.findRequiredViewAsType(source, R.id.txtCommentQuantity, "field 'txtCommentQuantity'", TextView.class);
    // ll01 is looked up once as a plain View, then cast to LinearLayout for the field and also
    // kept uncast for removing its listener later.
    view = Utils.findRequiredView(source, R.id.ll01, "field 'll01' and method 'btnImage_Click'");
    target.ll01 = Utils.castView(view, R.id.ll01, "field 'll01'", LinearLayout.class);
    ll01ClickView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread re-enables
    // it, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnImage_Click(p0);
      }
    });
    // ll02 uses the same handler as ll01; btnImage_Click receives the clicked view and can tell
    // the two apart by it.
    view = Utils.findRequiredView(source, R.id.ll02, "field 'll02' and method 'btnImage_Click'");
    target.ll02 = Utils.castView(view, R.id.ll02, "field 'll02'", LinearLayout.class);
    ll02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnImage_Click(p0);
      }
    });
    // The fields image1 to image6 are bound to the ids img1 to img6, so the field names and the
    // ids differ here.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'image4'", ImageView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'image5'", ImageView.class);
    target.image6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'image6'", ImageView.class);
    target.imageStar1 = Utils.findRequiredViewAsType(source, R.id.imageStar1, "field 'imageStar1'", ImageView.class);
    target.imageStar2 = Utils.findRequiredViewAsType(source, R.id.imageStar2, "field 'imageStar2'", ImageView.class);
    target.imageStar3 = Utils.findRequiredViewAsType(source, R.id.imageStar3, "field 'imageStar3'", ImageView.class);
    target.imageStar4 = Utils.findRequiredViewAsType(source, R.id.imageStar4, "field 'imageStar4'", ImageView.class);
    target.imageStar5 = Utils.findRequiredViewAsType(source, R.id.imageStar5, "field 'imageStar5'", ImageView.class);
    target.imgLikedManage = Utils.findRequiredViewAsType(source, R.id.imgLikedManage, "field 'imgLikedManage'", ImageView.class);
    target.ShopCommentManageList = Utils.findRequiredViewAsType(source, R.id.ShopCommentManageList, "field 'ShopCommentManageList'", ListView.class);
    // btnFabu has no field in the activity; only its listener is bound, and it calls
    // OnbtnShopAdd_Click.
    view = Utils.findRequiredView(source, R.id.btnFabu, "method 'OnbtnShopAdd_Click'");
    btnFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnbtnShopAdd_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCollect, "method 'btnCollect_Click'");
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCollect_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets this.target be cleared first, so a second unbind fails on the null
    // check instead of acting twice.
    ContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, in the same order in which
    // the constructor bound them.
    target.txtShopName = null;
    target.txtViews = null;
    target.txtAddress = null;
    target.txtCommentContent = null;
    target.imageMainPicCode = null;
    target.txtActivityContent = null;
    target.txtLikedNumber = null;
    target.txtShopCommentQuantity = null;
    target.txtCommentQuantity = null;
    target.ll01 = null;
    target.ll02 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.image6 = null;
    target.imageStar1 = null;
    target.imageStar2 = null;
    target.imageStar3 = null;
    target.imageStar4 = null;
    target.imageStar5 = null;
    target.imgLikedManage = null;
    target.ShopCommentManageList = null;

    // The anonymous listeners capture the activity, so removing them breaks the path from each
    // view back to the activity.
    ll01ClickView.setOnClickListener(null);
    ll01ClickView = null;
    ll02ClickView.setOnClickListener(null);
    ll02ClickView = null;
    btnFabuView.setOnClickListener(null);
    btnFabuView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
  }
}
