/*
 * Binds MyListActivity's widgets and click handlers from a root view. refreshLayout, listView1,
 * imgNone, btnClose and llArea are assigned to the activity. The list, btnClose, btnSubmit and
 * btnCancel get listeners that call the matching activity methods. The four listener-bearing views
 * are held here so unbind can remove their listeners and clear the activity's fields, once.
 */
package kt.SmartCityPlat.HousingSale;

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

public class MyListActivity_ViewBinding implements Unbinder {
  private MyListActivity target;

  private View view2131231160;

  private View view2131230910;

  private View view2131230987;

  private View view2131230908;

  @UiThread
  public MyListActivity_ViewBinding(MyListActivity target) {
    // Searches from the decor view, so the content view must be set first, as
    // MyListActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyListActivity_ViewBinding(final MyListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time naming the field, so the layout must
    // contain every bound id, including btnSubmit and btnCancel.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
    target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
    view2131231160 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.ListView_OnItemClick(p0,p2);
      }
    });
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'btnClose_OnClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
    view2131230910 = view;
    // ButterKnife's debouncing listener drops a tap that lands in the same main-loop pass as one
    // already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClose_OnClick();
      }
    });
    target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", RelativeLayout.class);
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
    MyListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView1 = null;
    target.imgNone = null;
    target.btnClose = null;
    target.llArea = null;

    ((AdapterView<?>) view2131231160).setOnItemClickListener(null);
    view2131231160 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
  }
}
