/*
 * Connects WDFrameLayout's annotated fields and click handlers to its layout. The constructor
 * finds each required view under source, assigns the seven fields, and attaches one debouncing
 * click listener for each handled id, forwarding to the matching fragment method. Every view with
 * a listener is also held here so unbind can clear the listener after the fragment's fields are
 * nulled. llMy002 and head share llMy002_Click, and seven menu buttons share Menu_Click, which
 * receives the clicked view. unbind works once; a second call throws.
 */
package kt.SmartCityPlat.FrameLayout.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.Control.RadiuImageView;
import kt.SmartCityPlat.R;

public class WDFrameLayout_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a repeated call.
   */
  private WDFrameLayout target;

  /**
   * Each of these fields holds one view that carries a listener installed below, kept only so
   * unbind can remove it.
   */
  private View view2131231175;

  private View view2131230916;

  private View view2131231081;

  private View view2131230947;

  private View view2131230946;

  private View view2131230943;

  private View view2131230948;

  private View view2131230973;

  private View view2131230944;

  private View view2131230945;

  private View view2131230949;

  private View view2131230904;

  private View view2131230925;

  private View view2131230952;

  /**
   * Runs on the UI thread. Any id missing under source, or bound to a view of a different class,
   * throws here with the quoted field or method text in the message. Renaming or removing one of
   * these layout ids therefore breaks binding at once.
   */
  @UiThread
  public WDFrameLayout_ViewBinding(final WDFrameLayout target, View source) {
    this.target = target;

    View view;
    target.llMy001 = Utils.findRequiredViewAsType(source, R.id.llMy001, "field 'llMy001'", LinearLayout.class);
    // llMy002 is both a field and a click source, so it is looked up once and then cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.llMy002, "field 'llMy002' and method 'llMy002_Click'");
    target.llMy002 = Utils.castView(view, R.id.llMy002, "field 'llMy002'", LinearLayout.class);
    view2131231175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llMy002_Click(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'btnExit_Click'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", LinearLayout.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnExit_Click();
      }
    });
    // The avatar opens the same login flow as llMy002 by calling llMy002_Click with the avatar
    // view.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'llMy002_Click'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", RadiuImageView.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llMy002_Click(p0);
      }
    });
    // imgAbout and imgNew get fields but no listeners, so unbind only nulls them.
    target.imgAbout = Utils.findRequiredViewAsType(source, R.id.imgAbout, "field 'imgAbout'", ImageView.class);
    target.imgNew = Utils.findRequiredViewAsType(source, R.id.imgNew, "field 'imgNew'", ImageView.class);
    // From here on the views have handlers but no target field; each is stored only so unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.btnMyShopApply, "method 'btnMyShopApply_Click'");
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMyShopApply_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyShop, "method 'btnShop_Click'");
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShop_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyHousingSale, "method 'btnMyHousingSale_Click'");
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMyHousingSale_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyShopCollect, "method 'btnMyShopCollect_Click'");
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMyShopCollect_Click();
      }
    });
    // The seven Menu_Click bindings pass the tapped view so the fragment can switch on its id. An
    // id bound here but missing from that switch would do nothing when clicked.
    view = Utils.findRequiredView(source, R.id.btnSJCL, "method 'Menu_Click'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Menu_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyJob, "method 'Menu_Click'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Menu_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMySecondaryMarket, "method 'Menu_Click'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Menu_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyUser, "method 'Menu_Click'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Menu_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAbout, "method 'Menu_Click'");
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Menu_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelp, "method 'Menu_Click'");
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Menu_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotify, "method 'Menu_Click'");
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Menu_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WDFrameLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any other cleanup, so a later call hits the check above.
    this.target = null;

    // The fragment's fields are nulled so it no longer points at views of a layout that may have
    // been destroyed.
    target.llMy001 = null;
    target.llMy002 = null;
    target.userName = null;
    target.btnExit = null;
    target.head = null;
    target.imgAbout = null;
    target.imgNew = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // listeners that reference the fragment.
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
  }
}
