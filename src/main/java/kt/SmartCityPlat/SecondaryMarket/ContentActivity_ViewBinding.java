/*
 * Wires ContentActivity to its layout through ButterKnife. The constructor looks up each annotated
 * view by id into the activity's fields. It also sets debounced click listeners on the phone, like
 * and comment buttons, which call the matching handlers. The three button views are kept in fields
 * so unbind can detach their listeners. unbind nulls every bound field and listener; it can run
 * once, and a second call throws IllegalStateException.
 */
package kt.SmartCityPlat.SecondaryMarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.Control.RadiuImageView;
import kt.SmartCityPlat.R;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  /**
   * Holds the btnPhone view so unbind can remove its click listener; the two fields below do the
   * same for btnCliked and btnComment.
   */
  private View view2131230957;

  private View view2131230909;

  private View view2131230912;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing from the layout or the view is not of the
    // stated type, so the layout must carry every one of these ids.
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtOriginalPrice = Utils.findRequiredViewAsType(source, R.id.txtOriginalPrice, "field 'txtOriginalPrice'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtFabulous = Utils.findRequiredViewAsType(source, R.id.txtFabulous, "field 'txtFabulous'", TextView.class);
    target.txtBrowseTimes = Utils.findRequiredViewAsType(source, R.id.txtBrowseTimes, "field 'txtBrowseTimes'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", RadiuImageView.class);
    target.txtCommodityTypeName = Utils.findRequiredViewAsType(source, R.id.txtCommodityTypeName, "field 'txtCommodityTypeName'", TextView.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txtRemark, "field 'txtRemark'", TextView.class);
    target.imgCliked = Utils.findRequiredViewAsType(source, R.id.imgCliked, "field 'imgCliked'", ImageView.class);
    target.llOriginalPrice_line = Utils.findRequiredViewAsType(source, R.id.llOriginalPrice_line, "field 'llOriginalPrice_line'", LinearLayout.class);
    target.CommentList = Utils.findRequiredViewAsType(source, R.id.CommentList, "field 'CommentList'", ListView.class);
    target.txtCommentNul = Utils.findRequiredViewAsType(source, R.id.txtCommentNul, "field 'txtCommentNul'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPhone, "method 'btnPhone_Click'");
    view2131230957 = view;
    // The debouncing listener guards against a rapid double tap calling btnPhone_Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhone_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCliked, "method 'btnCliked_Click'");
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCliked_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComment, "method 'btnComment_Click'");
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnComment_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here, before it touches the fields of an
    // already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserName = null;
    target.txtOriginalPrice = null;
    target.txtPrice = null;
    target.txtTitle = null;
    target.txtAddress = null;
    target.txtFabulous = null;
    target.txtBrowseTimes = null;
    target.ivHeadImg = null;
    target.txtCommodityTypeName = null;
    target.txtRemark = null;
    target.imgCliked = null;
    target.llOriginalPrice_line = null;
    target.CommentList = null;
    target.txtCommentNul = null;

    // Listeners are detached before the view references are dropped, so the buttons no longer call
    // back into the activity.
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
  }
}
