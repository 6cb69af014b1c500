/*
 * Wires each of FBFrameLayout's seven buttons to btnAdd_Click and passes the clicked view along,
 * so the method's switch can pick the button. Each view is kept in its own field only so that
 * unbind can remove its listener. The fragment gets no view fields from this class. unbind may run
 * only once.
 */
package kt.SmartCityPlat.FrameLayout.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class FBFrameLayout_ViewBinding implements Unbinder {
  private FBFrameLayout target;

  private View btnDPSQView;

  private View btnRSView;

  private View btnGZView;

  private View btnFWView;

  private View btnJFView;

  private View btnGZBXView;

  private View btnNQNYView;

  @UiThread
  public FBFrameLayout_ViewBinding(final FBFrameLayout target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so all seven buttons must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.btnDPSQ, "method 'btnAdd_Click'");
    btnDPSQView = view;
    // Debouncing drops a click that arrives too soon after the previous one, so a fast double tap
    // starts LoginActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. btnAdd_Click reads its id, so passing any other view would leave
        // Code at 0.
        target.btnAdd_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRS, "method 'btnAdd_Click'");
    btnRSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGZ, "method 'btnAdd_Click'");
    btnGZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFW, "method 'btnAdd_Click'");
    btnFWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJF, "method 'btnAdd_Click'");
    btnJFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGZBX, "method 'btnAdd_Click'");
    btnGZBXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNQNY, "method 'btnAdd_Click'");
    btnNQNYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBFrameLayout target = this.target;
    // A null target means unbind already ran. Clearing target first makes a repeat call throw
    // instead of dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener stops clicks from reaching a fragment whose bindings are cleared; the
    // views are then dropped.
    btnDPSQView.setOnClickListener(null);
    btnDPSQView = null;
    btnRSView.setOnClickListener(null);
    btnRSView = null;
    btnGZView.setOnClickListener(null);
    btnGZView = null;
    btnFWView.setOnClickListener(null);
    btnFWView = null;
    btnJFView.setOnClickListener(null);
    btnJFView = null;
    btnGZBXView.setOnClickListener(null);
    btnGZBXView = null;
    btnNQNYView.setOnClickListener(null);
    btnNQNYView = null;
  }
}
