/*
 * Binds SearchViewActivity's views and handlers. It looks up listView, refreshLayout and txtQuery
 * under a root view and stores them in the activity's fields. It routes list item clicks to
 * ListView_OnItemClick and search-button clicks to txtSelect_OnClick, and unbind undoes both.
 */
package kt.SmartCityPlat.NS.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kt.SmartCityPlat.R;

public class SearchViewActivity_ViewBinding implements Unbinder {
  private SearchViewActivity target;

  private View listView;

  private View txtSelect;

  /**
   * Uses the window's decor view as the root, so the content view must already be set; onCreate
   * calls setContentView before ButterKnife.bind.
   */
  @UiThread
  public SearchViewActivity_ViewBinding(SearchViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchViewActivity_ViewBinding(final SearchViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'ListView_OnItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view and the position are forwarded; the clicked view and the row id
        // are dropped.
        target.ListView_OnItemClick(p0, p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.txtQuery = Utils.findRequiredViewAsType(source, R.id.txtQuery, "field 'txtQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtSelect, "method 'txtSelect_OnClick'");
    txtSelect = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap starts one
    // search instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtSelect_OnClick();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first clears target. Fields are nulled
   * before the listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.txtQuery = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    txtSelect.setOnClickListener(null);
    txtSelect = null;
  }
}
