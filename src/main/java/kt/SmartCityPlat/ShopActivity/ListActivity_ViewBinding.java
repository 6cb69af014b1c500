/*
 * Connects ListActivity's annotated fields to views found under a source view and forwards clicks
 * from five views to the activity's handler methods. The constructor does the lookups and listener
 * setup; unbind undoes both and may be called only once, since it throws when the target is
 * already cleared.
 */
package kt.SmartCityPlat.ShopActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kt.SmartCityPlat.R;

public class ListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as released.
   */
  private ListActivity target;

  /**
   * The five clickable views are kept so unbind can remove their listeners without looking them up
   * again.
   */
  private View view2131230800;

  private View view2131230983;

  private View view2131230910;

  private View view2131230987;

  private View view2131230908;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The item listener below drops the clicked row view and row id and passes only the adapter
    // view and position, matching ListView_OnItemClick.
    view = Utils.findRequiredView(source, R.id.MyShopActivityList, "field 'MyShopActivityList' and method 'ListView_OnItemClick'");
    target.MyShopActivityList = Utils.castView(view, R.id.MyShopActivityList, "field 'MyShopActivityList'", ListView.class);
    view2131230800 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.ListView_OnItemClick(p0, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShopActivityNew, "field 'btnShopActivityNew' and method 'OnShopActivityNewClick'");
    target.btnShopActivityNew = Utils.castView(view, R.id.btnShopActivityNew, "field 'btnShopActivityNew'", ImageView.class);
    view2131230983 = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so one tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnShopActivityNewClick();
      }
    });
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'btnClose_OnClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClose_OnClick();
      }
    });
    target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", RelativeLayout.class);
    // Submit and cancel are bound only to methods, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'btnSubmit_OnClick'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmit_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancel_OnClick'");
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel_OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, so a second unbind fails at the check above instead of
    // clearing again.
    this.target = null;

    // Nulling the fields drops the activity's view references; the listeners are detached below so
    // the views no longer call back into the target.
    target.refreshLayout = null;
    target.MyShopActivityList = null;
    target.btnShopActivityNew = null;
    target.imgNone = null;
    target.btnClose = null;
    target.llArea = null;

    ((AdapterView<?>) view2131230800).setOnItemClickListener(null);
    view2131230800 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
  }
}
