/*
 * Connects a ZBFrameLayout to the views of its layout and later disconnects it. The constructor
 * looks up each required view under source by id, assigns it to the matching field on target, and
 * attaches item-click or debounced click listeners that forward to target's handler methods. Each
 * view that receives a listener is also kept in one of this object's own fields. unbind clears the
 * target's view fields, removes every listener the constructor attached and drops those kept
 * views. It may run only once per binding, and both it and the constructor are marked for the UI
 * thread.
 */
package kt.SmartCityPlat.FrameLayout.Main;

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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import kt.SmartCityPlat.R;

public class ZBFrameLayout_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields it must clear; a null value means unbind has already run.
   */
  private ZBFrameLayout target;

  /**
   * This field and the eight like it hold the views that were given listeners, so unbind can
   * detach those listeners without looking the views up again.
   */
  private View view2131230839;

  private View view2131230855;

  private View view2131230807;

  private View view2131230974;

  private View view2131230931;

  private View view2131230969;

  private View view2131230918;

  private View view2131230994;

  private View view2131231269;

  @UiThread
  public ZBFrameLayout_ViewBinding(final ZBFrameLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent under source or the view
    // is not of the requested class; the quoted text names the field in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The lookup and the cast are separate steps because this one view both fills a field and gets
    // a listener, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.SQ_list, "field 'SQ_list' and method 'SQ_list_OnItemClick'");
    target.SQ_list = Utils.castView(view, R.id.SQ_list, "field 'SQ_list'", ListView.class);
    view2131230839 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the parent and the position reach the handler; the clicked row view and the row id
        // are dropped.
        target.SQ_list_OnItemClick(parent, position);
      }
    });
    view = Utils.findRequiredView(source, R.id.ZP_list, "field 'ZP_list' and method 'ZP_list_OnItemClick'");
    target.ZP_list = Utils.castView(view, R.id.ZP_list, "field 'ZP_list'", ListView.class);
    view2131230855 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.ZP_list_OnItemClick(parent, position);
      }
    });
    target.OrgName = Utils.findRequiredViewAsType(source, R.id.OrgName, "field 'OrgName'", TextView.class);
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    target.JQ_Img_01 = Utils.findRequiredViewAsType(source, R.id.JQ_Img_01, "field 'JQ_Img_01'", ImageView.class);
    target.JQ_Text_01 = Utils.findRequiredViewAsType(source, R.id.JQ_Text_01, "field 'JQ_Text_01'", TextView.class);
    target.JQ_Img_02 = Utils.findRequiredViewAsType(source, R.id.JQ_Img_02, "field 'JQ_Img_02'", ImageView.class);
    target.JQ_Text_02 = Utils.findRequiredViewAsType(source, R.id.JQ_Text_02, "field 'JQ_Text_02'", TextView.class);
    target.JQ_Img_03 = Utils.findRequiredViewAsType(source, R.id.JQ_Img_03, "field 'JQ_Img_03'", ImageView.class);
    target.JQ_Text_03 = Utils.findRequiredViewAsType(source, R.id.JQ_Text_03, "field 'JQ_Text_03'", TextView.class);
    target.RS_Img_01 = Utils.findRequiredViewAsType(source, R.id.RS_Img_01, "field 'RS_Img_01'", ImageView.class);
    target.RS_Title_01 = Utils.findRequiredViewAsType(source, R.id.RS_Title_01, "field 'RS_Title_01'", TextView.class);
    target.RS_Money_01 = Utils.findRequiredViewAsType(source, R.id.RS_Money_01, "field 'RS_Money_01'", TextView.class);
    target.RS_Img_02 = Utils.findRequiredViewAsType(source, R.id.RS_Img_02, "field 'RS_Img_02'", ImageView.class);
    target.RS_Title_02 = Utils.findRequiredViewAsType(source, R.id.RS_Title_02, "field 'RS_Title_02'", TextView.class);
    target.RS_Money_02 = Utils.findRequiredViewAsType(source, R.id.RS_Money_02, "field 'RS_Money_02'", TextView.class);
    target.RS_Img_03 = Utils.findRequiredViewAsType(source, R.id.RS_Img_03, "field 'RS_Img_03'", ImageView.class);
    target.RS_Title_03 = Utils.findRequiredViewAsType(source, R.id.RS_Title_03, "field 'RS_Title_03'", TextView.class);
    target.RS_Money_03 = Utils.findRequiredViewAsType(source, R.id.RS_Money_03, "field 'RS_Money_03'", TextView.class);
    target.RS_Img_04 = Utils.findRequiredViewAsType(source, R.id.RS_Img_04, "field 'RS_Img_04'", ImageView.class);
    target.RS_Title_04 = Utils.findRequiredViewAsType(source, R.id.RS_Title_04, "field 'RS_Title_04'", TextView.class);
    target.RS_Money_04 = Utils.findRequiredViewAsType(source, R.id.RS_Money_04, "field 'RS_Money_04'", TextView.class);
    target.FW_Img_01 = Utils.findRequiredViewAsType(source, R.id.FW_Img_01, "field 'FW_Img_01'", ImageView.class);
    target.FW_Title_01 = Utils.findRequiredViewAsType(source, R.id.FW_Title_01, "field 'FW_Title_01'", TextView.class);
    target.FW_Shi_01 = Utils.findRequiredViewAsType(source, R.id.FW_Shi_01, "field 'FW_Shi_01'", TextView.class);
    target.FW_Money_01 = Utils.findRequiredViewAsType(source, R.id.FW_Money_01, "field 'FW_Money_01'", TextView.class);
    target.FW_Img_02 = Utils.findRequiredViewAsType(source, R.id.FW_Img_02, "field 'FW_Img_02'", ImageView.class);
    target.FW_Title_02 = Utils.findRequiredViewAsType(source, R.id.FW_Title_02, "field 'FW_Title_02'", TextView.class);
    target.FW_Shi_02 = Utils.findRequiredViewAsType(source, R.id.FW_Shi_02, "field 'FW_Shi_02'", TextView.class);
    target.FW_Money_02 = Utils.findRequiredViewAsType(source, R.id.FW_Money_02, "field 'FW_Money_02'", TextView.class);
    // This view is looked up only to attach a listener, so no field on target receives it.
    view = Utils.findRequiredView(source, R.id.OrgName_J, "method 'OrgName_J_Click'");
    view2131230807 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks and calls doClick only for the
    // clicks it lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no arguments, so it cannot tell which view was clicked.
        target.OrgName_J_Click();
      }
    });
    // btnSQM, btnJQM, btnRSM, btnFWM, btnZPM and rlSelect all route to btnSQM_Click with the
    // clicked view, so that method must branch on the view it receives to tell the six apart.
    view = Utils.findRequiredView(source, R.id.btnSQM, "method 'btnSQM_Click'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnSQM_Click(clicked);
      }
    });
    // The description names btnSQM_Click because that is the handler this view shares, not because
    // of a mistyped id.
    view = Utils.findRequiredView(source, R.id.btnJQM, "method 'btnSQM_Click'");
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnSQM_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRSM, "method 'btnSQM_Click'");
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnSQM_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFWM, "method 'btnSQM_Click'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnSQM_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZPM, "method 'btnSQM_Click'");
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnSQM_Click(clicked);
      }
    });
    // rlSelect is the sixth view sharing btnSQM_Click.
    view = Utils.findRequiredView(source, R.id.rlSelect, "method 'btnSQM_Click'");
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnSQM_Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the fields of the target are still
    // reachable.
    ZBFrameLayout target = this.target;
    // A second call finds target already null and throws, so cleanup runs only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the rest means that even if a later step throws, the next call is still
    // refused.
    this.target = null;

    // Every field the constructor filled is set back to null, so the target no longer refers to
    // these views once unbinding is done.
    target.refreshLayout = null;
    target.SQ_list = null;
    target.ZP_list = null;
    target.OrgName = null;
    target.mMZBanner = null;
    target.JQ_Img_01 = null;
    target.JQ_Text_01 = null;
    target.JQ_Img_02 = null;
    target.JQ_Text_02 = null;
    target.JQ_Img_03 = null;
    target.JQ_Text_03 = null;
    target.RS_Img_01 = null;
    target.RS_Title_01 = null;
    target.RS_Money_01 = null;
    target.RS_Img_02 = null;
    target.RS_Title_02 = null;
    target.RS_Money_02 = null;
    target.RS_Img_03 = null;
    target.RS_Title_03 = null;
    target.RS_Money_03 = null;
    target.RS_Img_04 = null;
    target.RS_Title_04 = null;
    target.RS_Money_04 = null;
    target.FW_Img_01 = null;
    target.FW_Title_01 = null;
    target.FW_Shi_01 = null;
    target.FW_Money_01 = null;
    target.FW_Img_02 = null;
    target.FW_Title_02 = null;
    target.FW_Shi_02 = null;
    target.FW_Money_02 = null;

    ((AdapterView<?>) view2131230839).setOnItemClickListener(null);
    // The item-click listener removed just above captured the target; after detaching it, dropping
    // this reference leaves the list unreachable from this binding.
    view2131230839 = null;
    ((AdapterView<?>) view2131230855).setOnItemClickListener(null);
    view2131230855 = null;
    // Each anonymous click listener captured target, so removing it stops the view from keeping
    // the target reachable through its click listener.
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    // rlSelect is handled last; once this runs, none of the views or listeners set up by the
    // constructor remain referenced by this binding.
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
  }
}
