/*
 * Connects ZYFrameLayout to the views inside a root view, and later disconnects it. The
 * constructor finds each id under source, assigns the matching field with a type check, and
 * attaches listeners that forward clicks and item clicks to the target's handler methods. Each
 * view that gets a listener is also kept in a view field, so unbind can detach the listener.
 * unbind clears the target's fields and those listeners, and a second call throws.
 */
package kt.SmartCityPlat.FrameLayout.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import kt.SmartCityPlat.R;

public class ZYFrameLayout_ViewBinding implements Unbinder {
    private ZYFrameLayout target;

    /**
     * These fields hold the clickable views only so that unbind can remove their listeners.
     */
    private View view2131230807;
    private View view2131231269;
    private View view2131231223;
    private View view2131231226;
    private View view2131231224;
    private View view2131231227;
    private View view2131230992;
    private View view2131230907;
    private View view2131230926;
    private View view2131230934;
    private View view2131230956;
    private View view2131230978;
    private View view2131230981;

    @UiThread
    public ZYFrameLayout_ViewBinding(final ZYFrameLayout target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.OrgName = Utils.findRequiredViewAsType(source, R.id.OrgName, "field 'OrgName'", TextView.class);
        target.newsText2 = Utils.findRequiredViewAsType(source, R.id.newsText2, "field 'newsText2'", TextView.class);
        // The lists are found once and then cast, because the same view both fills a field and
        // receives an item listener.
        view = Utils.findRequiredView(source, R.id.newsList2, "field 'newsList2' and method 'newsList2_OnItemClick'");
        target.newsList2 = Utils.castView(view, R.id.newsList2, "field 'newsList2'", ListView.class);
        view2131231226 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the adapter view and the position reach the target. The row view and the
                // row id are dropped to match the two-argument handler.
                target.newsList2_OnItemClick(p0, p2);
            }
        });
        target.newsText3 = Utils.findRequiredViewAsType(source, R.id.newsText3, "field 'newsText3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.newsList3, "field 'newsList3' and method 'newsList3_OnItemClick'");
        target.newsList3 = Utils.castView(view, R.id.newsList3, "field 'newsList3'", ListView.class);
        view2131231227 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.newsList3_OnItemClick(p0, p2);
            }
        });
        target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
        target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.OrgName_J, "method 'OrgName_J_Click'");
        view2131230807 = view;
        // In the debouncing listener, one click disables every debounced listener until a posted
        // runnable re-enables them, so a double tap fires only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OrgName_J_Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSelect, "method 'rlSelect_Click'");
        view2131231269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlSelect_Click();
            }
        });
        // newBtn2, newBtn3 and btnXZGG all route to newBtn2_Click, which tells them apart by the
        // id of the view it receives.
        view = Utils.findRequiredView(source, R.id.newBtn2, "method 'newBtn2_Click'");
        view2131231223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newBtn2_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.newBtn3, "method 'newBtn2_Click'");
        view2131231224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newBtn2_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnXZGG, "method 'newBtn2_Click'");
        view2131230992 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newBtn2_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBuy, "method 'btnBuy_Click'");
        view2131230907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBuy_Click();
            }
        });
        // The five service buttons share btnPayment_Click, which also switches on the id of the
        // view it receives.
        view = Utils.findRequiredView(source, R.id.btnPayment, "method 'btnPayment_Click'");
        view2131230956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPayment_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnJob, "method 'btnPayment_Click'");
        view2131230934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPayment_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHousingSale, "method 'btnPayment_Click'");
        view2131230926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPayment_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnScenicSpot, "method 'btnPayment_Click'");
        view2131230978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPayment_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShop, "method 'btnPayment_Click'");
        view2131230981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPayment_Click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable and the field is nulled before anything else is
        // cleared, so a repeated call hits the null check and throws.
        ZYFrameLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the view fields leaves the fragment holding no views from the root it was bound
        // to.
        target.refreshLayout = null;
        target.OrgName = null;
        target.newsText2 = null;
        target.newsList2 = null;
        target.newsText3 = null;
        target.newsList3 = null;
        target.mMZBanner = null;
        target.flipper = null;
        target.viewPager = null;
        target.tab = null;

        ((AdapterView<?>) view2131231226).setOnItemClickListener(null);
        view2131231226 = null;
        ((AdapterView<?>) view2131231227).setOnItemClickListener(null);
        view2131231227 = null;
        view2131230807.setOnClickListener(null);
        view2131230807 = null;
        view2131231269.setOnClickListener(null);
        view2131231269 = null;
        view2131231223.setOnClickListener(null);
        view2131231223 = null;
        view2131231224.setOnClickListener(null);
        view2131231224 = null;
        view2131230992.setOnClickListener(null);
        view2131230992 = null;
        view2131230907.setOnClickListener(null);
        view2131230907 = null;
        view2131230926.setOnClickListener(null);
        view2131230926 = null;
        view2131230934.setOnClickListener(null);
        view2131230934 = null;
        view2131230956.setOnClickListener(null);
        view2131230956 = null;
        view2131230978.setOnClickListener(null);
        view2131230978 = null;
        view2131230981.setOnClickListener(null);
        view2131230981 = null;
    }
}
