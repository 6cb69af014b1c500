/*
 * Wires DetailActivity's form to its layout: the constructor looks up each view by id under a root
 * view, stores it in the activity's fields, and hangs debounced click listeners on the address,
 * selector and button views. Clicks are routed back to btnMap_Click, btnSelect_Click, btnAdd_Click
 * and btnPhote_Click on the activity. unbind undoes all of this: it nulls the activity's view
 * fields, detaches every listener, and may run only once per binding.
 */
package kt.SmartCityPlat.HousingSale;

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
  /**
   * Cleared to null by unbind, which is how a second unbind is detected.
   */
  private DetailActivity target;

  /**
   * Each clicked view is kept in a field of its own so unbind can remove its listener; views that
   * only fill a field need no entry here.
   */
  private View view2131231035;

  private View view2131231444;

  private View view2131231394;

  private View view2131231398;

  private View view2131231460;

  private View view2131230906;

  private View view2131230958;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // With no root given, lookups run against the window's decor view, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // class given, so a layout lacking any of these ids fails here rather than later.
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.edTitle, "field 'edTitle'", EditText.class);
    target.edCommunityName = Utils.findRequiredViewAsType(source, R.id.edCommunityName, "field 'edCommunityName'", EditText.class);
    target.edGFA = Utils.findRequiredViewAsType(source, R.id.edGFA, "field 'edGFA'", EditText.class);
    target.edContact = Utils.findRequiredViewAsType(source, R.id.edContact, "field 'edContact'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.edRemark, "field 'edRemark'", EditText.class);
    // The address view both fills the edAddress field and takes a click, so it is found once and
    // then cast, letting one lookup serve both.
    view = Utils.findRequiredView(source, R.id.edAddress, "field 'edAddress' and method 'btnMap_Click'");
    target.edAddress = Utils.castView(view, R.id.edAddress, "field 'edAddress'", Button.class);
    view2131231035 = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // runs btnMap_Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMap_Click(p0);
      }
    });
    target.edTotal = Utils.findRequiredViewAsType(source, R.id.edTotal, "field 'edTotal'", EditText.class);
    // Four views (txtRoomsPT, txtFaceName, txtFloorName, txtTradeType) share btnSelect_Click, so
    // that method must tell them apart by the view passed as p0.
    view = Utils.findRequiredView(source, R.id.txtRoomsPT, "field 'txtRoomsPT' and method 'btnSelect_Click'");
    target.txtRoomsPT = Utils.castView(view, R.id.txtRoomsPT, "field 'txtRoomsPT'", TextView.class);
    view2131231444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFaceName, "field 'txtFaceName' and method 'btnSelect_Click'");
    target.txtFaceName = Utils.castView(view, R.id.txtFaceName, "field 'txtFaceName'", TextView.class);
    view2131231394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFloorName, "field 'txtFloorName' and method 'btnSelect_Click'");
    target.txtFloorName = Utils.castView(view, R.id.txtFloorName, "field 'txtFloorName'", TextView.class);
    view2131231398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTradeType, "field 'txtTradeType' and method 'btnSelect_Click'");
    target.txtTradeType = Utils.castView(view, R.id.txtTradeType, "field 'txtTradeType'", TextView.class);
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect_Click(p0);
      }
    });
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    // btnAdd and btnPhote are looked up only for their clicks; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'btnAdd_Click'");
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhote, "method 'btnPhote_Click'");
    view2131230958 = view;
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
    // The local copy lets the fields be cleared after this.target is set to null.
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call throws at the check above instead of nulling
    // views twice.
    this.target = null;

    // Nulling the activity's fields drops its references to views that belong to the layout being
    // torn down.
    target.edTitle = null;
    target.edCommunityName = null;
    target.edGFA = null;
    target.edContact = null;
    target.edPhone = null;
    target.edRemark = null;
    target.edAddress = null;
    target.edTotal = null;
    target.txtRoomsPT = null;
    target.txtFaceName = null;
    target.txtFloorName = null;
    target.txtTradeType = null;
    target.txtTotal = null;
    target.gridView = null;

    // Listener removal must happen before the field is nulled, since the field is the only handle
    // kept on that view.
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231444.setOnClickListener(null);
    view2131231444 = null;
    view2131231394.setOnClickListener(null);
    view2131231394 = null;
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}
