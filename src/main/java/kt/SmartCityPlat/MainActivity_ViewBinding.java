/*
 * Connects MainActivity to its layout. It stores the bottom-bar image and text views in the
 * activity's fields and gives each of the five bottom containers a click listener. All five
 * listeners call btnBottom_Click with the clicked view, so the activity tells them apart by that
 * view. unbind undoes this: it nulls the fields, removes the listeners and drops every reference.
 * Calling it a second time throws.
 */
package kt.SmartCityPlat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;
  
  /**
   * The five clickable containers are kept here only so that unbind can remove their listeners.
   */
  private View view2131230898;
  
  private View view2131230899;
  
  private View view2131230900;
  
  private View view2131230901;
  
  private View view2131230902;
  
  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    // Uses the window's decor view as the root for every id lookup.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;
    // The lookup fails with an exception quoting the description string if the id is missing or
    // has another type, so the layout must contain all of these views.
    target.imgNew = Utils.findRequiredViewAsType(source, R.id.imgNew, "field 'imgNew'",
        ImageView.class);
    target.bottomImage001 = Utils.findRequiredViewAsType(source, R.id.img01,
        "field 'bottomImage001'", ImageView.class);
    target.bottomImage002 = Utils.findRequiredViewAsType(source, R.id.img02,
        "field 'bottomImage002'", ImageView.class);
    target.bottomImage004 = Utils.findRequiredViewAsType(source, R.id.img04,
        "field 'bottomImage004'", ImageView.class);
    target.bottomImage005 = Utils.findRequiredViewAsType(source, R.id.img05,
        "field 'bottomImage005'", ImageView.class);
    target.bottomText001 = Utils.findRequiredViewAsType(source, R.id.txt01,
        "field 'bottomText001'", TextView.class);
    target.bottomText002 = Utils.findRequiredViewAsType(source, R.id.txt02,
        "field 'bottomText002'", TextView.class);
    target.bottomText004 = Utils.findRequiredViewAsType(source, R.id.txt04,
        "field 'bottomText004'", TextView.class);
    target.bottomText005 = Utils.findRequiredViewAsType(source, R.id.txt05,
        "field 'bottomText005'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.bottom001, "method 'btnBottom_Click'");
    this.view2131230898 = view;
    // DebouncingOnClickListener suppresses a second click that arrives right after one that has
    // just been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.btnBottom_Click(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.bottom002, "method 'btnBottom_Click'");
    this.view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.btnBottom_Click(clicked);
          }
        });
    // bottom003 gets a click listener, although no img03 or txt03 field is bound for it.
    view = Utils.findRequiredView(source, R.id.bottom003, "method 'btnBottom_Click'");
    this.view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.btnBottom_Click(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.bottom004, "method 'btnBottom_Click'");
    this.view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.btnBottom_Click(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.bottom005, "method 'btnBottom_Click'");
    this.view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.btnBottom_Click(clicked);
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    MainActivity mainActivity = this.target;
    // A null target means unbind already ran, and that case falls through to the throw below.
    if (mainActivity != null) {
      this.target = null;
      mainActivity.imgNew = null;
      mainActivity.bottomImage001 = null;
      mainActivity.bottomImage002 = null;
      mainActivity.bottomImage004 = null;
      mainActivity.bottomImage005 = null;
      mainActivity.bottomText001 = null;
      mainActivity.bottomText002 = null;
      mainActivity.bottomText004 = null;
      mainActivity.bottomText005 = null;
      // Each listener holds the activity, so it is removed from its view before that view
      // reference is dropped.
      this.view2131230898.setOnClickListener(null);
      this.view2131230898 = null;
      this.view2131230899.setOnClickListener(null);
      this.view2131230899 = null;
      this.view2131230900.setOnClickListener(null);
      this.view2131230900 = null;
      this.view2131230901.setOnClickListener(null);
      this.view2131230901 = null;
      this.view2131230902.setOnClickListener(null);
      this.view2131230902 = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
