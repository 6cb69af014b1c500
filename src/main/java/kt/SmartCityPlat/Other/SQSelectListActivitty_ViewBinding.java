/*
 * Wires SQSelectListActivitty's three view fields and its two handlers to the search layout, and
 * detaches them again on unbind.
 */
package kt.SmartCityPlat.Other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kt.SmartCityPlat.R;

/**
 * Binds the search screen's views. List item clicks go to ListView_OnItemClick, and taps on
 * txtSelect go to onSelectClick.
 */
public class SQSelectListActivitty_ViewBinding implements Unbinder {
    private SQSelectListActivitty target;
    private View viewListView1;
    private View viewTxtSelect;
    @UiThread
    public SQSelectListActivitty_ViewBinding(SQSelectListActivitty target) {
        // Searches from the window's decor view, so setContentView must come before binding, as it
        // does in onCreate.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public SQSelectListActivitty_ViewBinding(final SQSelectListActivitty target, View source) {
        this.target=target;
        View view;
        // Fails at bind time if the refreshLayout id is absent or the view is not a RefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.listView1, "field 'listView1' and method 'ListView_OnItemClick'");
        target.listView1 = Utils.castView(view, R.id.listView1, "field 'listView1'", ListView.class);
        // Stored so unbind can remove the item listener.
        viewListView1=view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Forwards only the AdapterView and the position; the clicked row view and row id
                // are dropped.
                target.ListView_OnItemClick(p0,p2);
            }
        });
        target.txtQuery = Utils.findRequiredViewAsType(source, R.id.txtQuery, "field 'txtQuery'", TextView.class);
        // txtSelect has no field in the activity; only its click is bound, and the view is kept
        // just for unbind.
        view = Utils.findRequiredView(source, R.id.txtSelect, "method 'onSelectClick'");
        viewTxtSelect=view;
        // Unlike the item listener, this click goes through the debouncing listener, which ignores
        // a second tap that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectClick();
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        SQSelectListActivitty target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.listView1 = null;
        target.txtQuery = null;
        ((AdapterView<?>) viewListView1).setOnItemClickListener(null);
        viewListView1=null;
        viewTxtSelect.setOnClickListener(null);
        viewTxtSelect=null;
    }
}
