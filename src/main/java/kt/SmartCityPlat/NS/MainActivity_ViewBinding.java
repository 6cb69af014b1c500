/*
 * Binds the NS MainActivity's home screen: a refresh layout, five ListViews, three LinearLayout
 * sections, two MZBannerView sliders and a set of clickable views. The constructor finds each view
 * by id, assigns the display views to the activity's fields, and gives the clickable ones
 * DebouncingOnClickListeners. The nine "more" views all forward to more_OnClick and eight "btn"
 * views to btn_OnClick. The two JF buttons go to btnJF_OnClick, while btnTB and btnQJ each have
 * their own no-argument handler. Clickable views are kept in this object so unbind can remove
 * their listeners; unbind also nulls every activity field and works only once.
 */
package kt.SmartCityPlat.NS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import kt.SmartCityPlat.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * The nine views that open a section's full list; they are kept only so unbind can detach their
   * listeners.
   */
  private View moreAGZYJYView;
  private View moreKLYDView;
  private View moreJYQSWView;
  private View moreMYCXView;
  private View moreKXTJView;
  private View moreSHSJView;
  private View moreLDTQView;
  private View moreLYCSDView;
  private View moreYEYQJView;
  /**
   * The eight shortcut buttons that share btn_OnClick.
   */
  private View btnKJCSBView;
  private View btnGYWMView;
  private View btnJYQSWView;
  private View btnYXSLFView;
  private View btnZYXBZView;
  private View btnAYTQSView;
  private View btnMWMQJView;
  private View btnLYCSDView;
  /**
   * The two buttons that share btnJF_OnClick.
   */
  private View btnJF001View;
  private View btnJF002View;
  /**
   * These two buttons call handlers that receive no view.
   */
  private View btnTBView;
  private View btnQJView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The refresh layout is bound as the concrete SmartRefreshLayout class, so the layout must use
    // exactly that class or a subclass of it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Five lists are bound by id; a missing or wrongly typed view makes binding fail at once.
    target.lvAGZYJY = Utils.findRequiredViewAsType(source, R.id.lvAGZYJY, "field 'lvAGZYJY'", ListView.class);
    target.lvKLYD = Utils.findRequiredViewAsType(source, R.id.lvKLYD, "field 'lvKLYD'", ListView.class);
    target.lvJYQSW = Utils.findRequiredViewAsType(source, R.id.lvJYQSW, "field 'lvJYQSW'", ListView.class);
    target.lvKXTJ = Utils.findRequiredViewAsType(source, R.id.lvKXTJ, "field 'lvKXTJ'", ListView.class);
    target.lvMYCX = Utils.findRequiredViewAsType(source, R.id.lvMYCX, "field 'lvMYCX'", ListView.class);
    // Three sections are bound as plain LinearLayouts that the activity fills or shows itself.
    target.viewLDTQ = Utils.findRequiredViewAsType(source, R.id.viewLDTQ, "field 'viewLDTQ'", LinearLayout.class);
    target.viewSHSJ = Utils.findRequiredViewAsType(source, R.id.viewSHSJ, "field 'viewSHSJ'", LinearLayout.class);
    target.viewLYCSD = Utils.findRequiredViewAsType(source, R.id.viewLYCSD, "field 'viewLYCSD'", LinearLayout.class);
    // Two banner sliders are bound; the view with id Slide and the one with id slideLYCSD are
    // separate views.
    target.Slide = Utils.findRequiredViewAsType(source, R.id.Slide, "field 'Slide'", MZBannerView.class);
    target.slideLYCSD = Utils.findRequiredViewAsType(source, R.id.slideLYCSD, "field 'slideLYCSD'", MZBannerView.class);
    // Every "more" view forwards to more_OnClick with itself as the argument, so that handler must
    // tell them apart, for example by view id.
    view = Utils.findRequiredView(source, R.id.moreAGZYJY, "method 'more_OnClick'");
    moreAGZYJYView = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreKLYD, "method 'more_OnClick'");
    moreKLYDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreJYQSW, "method 'more_OnClick'");
    moreJYQSWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreMYCX, "method 'more_OnClick'");
    moreMYCXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreKXTJ, "method 'more_OnClick'");
    moreKXTJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreSHSJ, "method 'more_OnClick'");
    moreSHSJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreLDTQ, "method 'more_OnClick'");
    moreLDTQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreLYCSD, "method 'more_OnClick'");
    moreLYCSDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreYEYQJ, "method 'more_OnClick'");
    moreYEYQJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_OnClick(p0);
      }
    });
    // The shortcut buttons likewise share one handler, btn_OnClick, which receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.btnKJCSB, "method 'btn_OnClick'");
    btnKJCSBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGYWM, "method 'btn_OnClick'");
    btnGYWMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJYQSW, "method 'btn_OnClick'");
    btnJYQSWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYXSLF, "method 'btn_OnClick'");
    btnYXSLFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZYXBZ, "method 'btn_OnClick'");
    btnZYXBZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAYTQS, "method 'btn_OnClick'");
    btnAYTQSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMWMQJ, "method 'btn_OnClick'");
    btnMWMQJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLYCSD, "method 'btn_OnClick'");
    btnLYCSDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_OnClick(p0);
      }
    });
    // btnJF001 and btnJF002 share btnJF_OnClick and are told apart through the view passed in.
    view = Utils.findRequiredView(source, R.id.btnJF001, "method 'btnJF_OnClick'");
    btnJF001View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnJF_OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJF002, "method 'btnJF_OnClick'");
    btnJF002View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnJF_OnClick(p0);
      }
    });
    // btnTB_OnClick takes no parameters, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.btnTB, "method 'btnTB_OnClick'");
    btnTBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTB_OnClick();
      }
    });
    // btnQJ_OnClick also takes no parameters.
    view = Utils.findRequiredView(source, R.id.btnQJ, "method 'btnQJ_OnClick'");
    btnQJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnQJ_OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    // Each view field set in the constructor is nulled so the activity keeps no views.
    target.refreshLayout = null;
    target.lvAGZYJY = null;
    target.lvKLYD = null;
    target.lvJYQSW = null;
    target.lvKXTJ = null;
    target.lvMYCX = null;
    target.viewLDTQ = null;
    target.viewSHSJ = null;
    target.viewLYCSD = null;
    target.Slide = null;
    target.slideLYCSD = null;

    // Each listener is removed, then the reference to it is dropped, for all 21 clickable views.
    moreAGZYJYView.setOnClickListener(null);
    moreAGZYJYView = null;
    moreKLYDView.setOnClickListener(null);
    moreKLYDView = null;
    moreJYQSWView.setOnClickListener(null);
    moreJYQSWView = null;
    moreMYCXView.setOnClickListener(null);
    moreMYCXView = null;
    moreKXTJView.setOnClickListener(null);
    moreKXTJView = null;
    moreSHSJView.setOnClickListener(null);
    moreSHSJView = null;
    moreLDTQView.setOnClickListener(null);
    moreLDTQView = null;
    moreLYCSDView.setOnClickListener(null);
    moreLYCSDView = null;
    moreYEYQJView.setOnClickListener(null);
    moreYEYQJView = null;
    btnKJCSBView.setOnClickListener(null);
    btnKJCSBView = null;
    btnGYWMView.setOnClickListener(null);
    btnGYWMView = null;
    btnJYQSWView.setOnClickListener(null);
    btnJYQSWView = null;
    btnYXSLFView.setOnClickListener(null);
    btnYXSLFView = null;
    btnZYXBZView.setOnClickListener(null);
    btnZYXBZView = null;
    btnAYTQSView.setOnClickListener(null);
    btnAYTQSView = null;
    btnMWMQJView.setOnClickListener(null);
    btnMWMQJView = null;
    btnLYCSDView.setOnClickListener(null);
    btnLYCSDView = null;
    btnJF001View.setOnClickListener(null);
    btnJF001View = null;
    btnJF002View.setOnClickListener(null);
    btnJF002View = null;
    btnTBView.setOnClickListener(null);
    btnTBView = null;
    btnQJView.setOnClickListener(null);
    btnQJView = null;
  }
}
