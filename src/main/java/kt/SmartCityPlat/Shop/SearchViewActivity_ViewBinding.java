/*
 * Wires SearchViewActivity to its layout through ButterKnife: the constructor finds the list,
 * refresh layout, query box, empty image and search button in the source view and assigns them to
 * the activity's fields. It routes list row clicks to ListView_OnItemClick and search button
 * clicks to txtSelect_OnClick. unbind clears those fields and listeners and may be called only
 * once.
 */
package kt.SmartCityPlat.Shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kt.SmartCityPlat.R;

public class SearchViewActivity_ViewBinding implements Unbinder {
  private SearchViewActivity target;

  private View listView1ItemView;

  private View txtSelectView;

  @UiThread
  public SearchViewActivity_ViewBinding(SearchViewActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchViewActivity_ViewBinding(final SearchViewActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
    target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
    listView1ItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards only the parent and position, dropping the clicked view and row id.
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.txtQuery = Utils.findRequiredViewAsType(source, R.id.txtQuery, "field 'txtQuery'", EditText.class);
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtSelect, "method 'txtSelect_OnClick'");
    txtSelectView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtSelect_OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewActivity target = this.target;
    // target is cleared at once, so a second unbind throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView1 = null;
    target.refreshLayout = null;
    target.txtQuery = null;
    target.imgNone = null;

    ((AdapterView<?>) listView1ItemView).setOnItemClickListener(null);
    listView1ItemView = null;
    txtSelectView.setOnClickListener(null);
    txtSelectView = null;
  }
}
