/*
 * Connects ListActivity's annotated fields to its layout views. It also links the list's item
 * clicks to ListView_OnItemClick and the three filter headers' clicks to Screen_Click, and unbind
 * undoes all of it. Each required lookup throws when its view is missing or of the wrong type, and
 * the message names the field or method. The four views that carry listeners are kept in fields so
 * unbind can detach exactly those listeners.
 */
package kt.SmartCityPlat.ScenicSpot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ListActivity_ViewBinding implements Unbinder {
    private ListActivity target;

    private View listScenicSpotView;
    private View rlOrgView;
    private View rlPriceView;
    private View rlALevelView;

    @UiThread
    public ListActivity_ViewBinding(ListActivity target) {
        // Looks views up in the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListActivity_ViewBinding(final ListActivity target, View source) {
        this.target = target;

        View view;
        target.txtOrg = Utils.findRequiredViewAsType(source, R.id.txtOrg, "field 'txtOrg'", TextView.class);
        target.txtALevel = Utils.findRequiredViewAsType(source, R.id.txtALevel, "field 'txtALevel'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.OrgArrow = Utils.findRequiredViewAsType(source, R.id.OrgArrow, "field 'OrgArrow'", ImageView.class);
        target.ALevelArrow = Utils.findRequiredViewAsType(source, R.id.ALevelArrow, "field 'ALevelArrow'", ImageView.class);
        target.PriceArrow = Utils.findRequiredViewAsType(source, R.id.PriceArrow, "field 'PriceArrow'", ImageView.class);
        // The list is both a field and a click source, so it is found as a plain View first and
        // then cast to ListView.
        view = Utils.findRequiredView(source, R.id.listScenicSpotView, "field 'listView1' and method 'ListView_OnItemClick'");
        target.listView1 = Utils.castView(view, R.id.listScenicSpotView, "field 'listView1'", ListView.class);
        listScenicSpotView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.ListView_OnItemClick(p0, p2);
            }
        });
        target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
        // All three headers share the Screen_Click handler, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.rlOrg, "method 'Screen_Click'");
        rlOrgView = view;
        // Header clicks are debounced, unlike the item click listener above, which takes every
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Screen_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPrice, "method 'Screen_Click'");
        rlPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Screen_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlALevel, "method 'Screen_Click'");
        rlALevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Screen_Click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ListActivity target = this.target;
        // target was set to null by the first unbind, so a second call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtOrg = null;
        target.txtALevel = null;
        target.txtPrice = null;
        target.OrgArrow = null;
        target.ALevelArrow = null;
        target.PriceArrow = null;
        target.listView1 = null;
        target.imgNone = null;

        ((AdapterView<?>) listScenicSpotView).setOnItemClickListener(null);
        listScenicSpotView = null;
        // Detaching each listener removes its reference to the activity before the view reference
        // is cleared.
        rlOrgView.setOnClickListener(null);
        rlOrgView = null;
        rlPriceView.setOnClickListener(null);
        rlPriceView = null;
        rlALevelView.setOnClickListener(null);
        rlALevelView = null;
    }
}
