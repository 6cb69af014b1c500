/*
 * Connects ContentActivity's annotated fields to the views in its layout, links the video cover's
 * click to OnVideo_Click, and undoes both in unbind. The one-argument constructor passes the
 * activity's window decor view to the two-argument one, which does the lookups. Each required
 * lookup throws when the id is missing or the view has the wrong type, and its message names the
 * field. unbind sets every bound field to null, removes the click listener, and may be called only
 * once.
 */
package kt.SmartCityPlat.ScenicSpot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.R;

public class ContentActivity_ViewBinding implements Unbinder {
    private ContentActivity target;

    /**
     * Holds the video cover view so unbind can remove the listener from that same view.
     */
    private View view2131230842;

    @UiThread
    public ContentActivity_ViewBinding(ContentActivity target) {
        // Uses the decor view, so the activity must have set its content view before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContentActivity_ViewBinding(final ContentActivity target, View source) {
        this.target = target;

        View view;
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtFloorArea = Utils.findRequiredViewAsType(source, R.id.txtFloorArea, "field 'txtFloorArea'", TextView.class);
        target.txtOpenTime = Utils.findRequiredViewAsType(source, R.id.txtOpenTime, "field 'txtOpenTime'", TextView.class);
        target.txtPricePreferential = Utils.findRequiredViewAsType(source, R.id.txtPricePreferential, "field 'txtPricePreferential'", TextView.class);
        target.txtHint = Utils.findRequiredViewAsType(source, R.id.txtHint, "field 'txtHint'", TextView.class);
        target.txtBusLine = Utils.findRequiredViewAsType(source, R.id.txtBusLine, "field 'txtBusLine'", TextView.class);
        target.txtParkingLot = Utils.findRequiredViewAsType(source, R.id.txtParkingLot, "field 'txtParkingLot'", TextView.class);
        target.txtSpotProfile = Utils.findRequiredViewAsType(source, R.id.txtSpotProfile, "field 'txtSpotProfile'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.imageSpotPic1 = Utils.findRequiredViewAsType(source, R.id.imageSpotPic1, "field 'imageSpotPic1'", ImageView.class);
        target.imageSpotPic2 = Utils.findRequiredViewAsType(source, R.id.imageSpotPic2, "field 'imageSpotPic2'", ImageView.class);
        target.imageSpotPic3 = Utils.findRequiredViewAsType(source, R.id.imageSpotPic3, "field 'imageSpotPic3'", ImageView.class);
        target.imageSpotPic4 = Utils.findRequiredViewAsType(source, R.id.imageSpotPic4, "field 'imageSpotPic4'", ImageView.class);
        // One lookup serves both the field and the click handler. The view is found as a plain
        // View first and then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.ScenicVideoImg, "field 'ScenicVideoImg' and method 'OnVideo_Click'");
        target.ScenicVideoImg = Utils.castView(view, R.id.ScenicVideoImg, "field 'ScenicVideoImg'", ImageView.class);
        view2131230842 = view;
        // ButterKnife's debouncing listener drops clicks that follow an accepted click too
        // quickly, so a quick double tap calls OnVideo_Click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnVideo_Click(p0);
            }
        });
        target.slideshowView = Utils.findRequiredViewAsType(source, R.id.slideshowView, "field 'slideshowView'", SlideShowView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentActivity target = this.target;
        // After the first call, target is null, so a second unbind throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so that the check above catches a repeated call.
        this.target = null;

        target.txtName = null;
        target.txtFloorArea = null;
        target.txtOpenTime = null;
        target.txtPricePreferential = null;
        target.txtHint = null;
        target.txtBusLine = null;
        target.txtParkingLot = null;
        target.txtSpotProfile = null;
        target.txtPrice = null;
        target.imageSpotPic1 = null;
        target.imageSpotPic2 = null;
        target.imageSpotPic3 = null;
        target.imageSpotPic4 = null;
        target.ScenicVideoImg = null;
        target.slideshowView = null;

        // Removing the listener drops the listener's reference to the activity before the view
        // reference is cleared.
        view2131230842.setOnClickListener(null);
        view2131230842 = null;
    }
}
