/*
 * Binds ListUrgentAtctivity in the ButterKnife way. The constructor finds OrgName, wires the
 * OrgName_J click to OrgName_J_Click and the listView1 item click to ListView_OnItemClick. unbind
 * detaches both listeners and clears the references, and it may be called only once.
 */
package kt.SmartCityPlat.Hotline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ListUrgentAtctivity_ViewBinding implements Unbinder {
  private ListUrgentAtctivity target;

  /**
   * Kept so unbind can remove the listener installed on this view; the list view field below
   * serves the same purpose.
   */
  private View view2131230807;

  private View view2131231160;

  @UiThread
  public ListUrgentAtctivity_ViewBinding(ListUrgentAtctivity target) {
    // Uses the window decor view as the root, so views are found only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListUrgentAtctivity_ViewBinding(final ListUrgentAtctivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type; the string names the field in that error.
    target.OrgName = Utils.findRequiredViewAsType(source, R.id.OrgName, "field 'OrgName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.OrgName_J, "method 'OrgName_J_Click'");
    view2131230807 = view;
    // Ignores further clicks that arrive before the listener re-enables itself, so a quick double
    // tap opens the organization list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OrgName_J_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.listView1, "method 'ListView_OnItemClick'");
    view2131231160 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The clicked row View is dropped; the activity reads the row from the adapter by
        // position.
        target.ListView_OnItemClick(p0, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListUrgentAtctivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OrgName = null;

    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    ((AdapterView<?>) view2131231160).setOnItemClickListener(null);
    view2131231160 = null;
  }
}
