/*
 * Connects ListActivity's fields and click handlers to the views of its layout. The constructor
 * looks up each view under the given root, assigns the fields and installs listeners that call the
 * activity's methods. unbind reverses this by nulling the fields and removing the listeners, and
 * it may run only once.
 */
package kt.SmartCityPlat.MyShop;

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

import kt.SmartCityPlat.R;

public class ListActivity_ViewBinding implements Unbinder {
    private ListActivity target;

    /**
     * Each view that gets a listener is kept here so that unbind can detach the listener after the
     * activity's fields are cleared.
     */
    private View view2131230801;
    private View view2131230910;
    private View view2131230987;
    private View view2131230908;

    @UiThread
    public ListActivity_ViewBinding(ListActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListActivity_ViewBinding(final ListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.MyShopList, "field 'MyShopList' and method 'ListView_OnItemClick'");
        target.MyShopList = Utils.castView(view, R.id.MyShopList, "field 'MyShopList'", ListView.class);
        view2131230801 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Only the parent and the position reach the activity; the clicked view and the row id
            // are dropped.
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.ListView_OnItemClick(p0, p2);
            }
        });
        target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'btnClose_OnClick'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
        view2131230910 = view;
        // Butter Knife's debouncing listener lets only the first of a rapid burst of clicks
        // through, so one tap cannot run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.btnClose_OnClick();
            }
        });
        target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'btnSubmit_OnClick'");
        view2131230987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.btnSubmit_OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancel_OnClick'");
        view2131230908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.btnCancel_OnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ListActivity target = this.target;
        // target also serves as the bound flag: it is nulled before anything else, so a second
        // unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.MyShopList = null;
        target.imgNone = null;
        target.btnClose = null;
        target.llArea = null;

        ((AdapterView<?>) view2131230801).setOnItemClickListener(null);
        view2131230801 = null;
        view2131230910.setOnClickListener(null);
        view2131230910 = null;
        view2131230987.setOnClickListener(null);
        view2131230987 = null;
        view2131230908.setOnClickListener(null);
        view2131230908 = null;
    }
}
