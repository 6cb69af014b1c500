// Stand-in for Baidu's MapView (not served by any registry): no map tiles, no scale, logo or zoom controls. It draws
// the markers of its BaiduMap placed linearly around the map status centre and turns a tap into a map click at the
// point under it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    // The stand-in has no scale or zoom controls to show or hide.
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    /** The app removes the SDK's logo (its child 1); the stand-in has no logo, so an index without a child is left alone. */
    @Override
    public void removeViewAt(int index) {
        if (index < getChildCount()) super.removeViewAt(index);
    }

    // No renderer runs behind the view, so there is nothing to resume, pause or release.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, map.status.zoom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double perPixel = degreesPerPixel();
        for (OverlayOptions overlay : map.overlays) {
            MarkerOptions marker = (MarkerOptions) overlay;
            Drawable icon = getResources().getDrawable(marker.icon.resourceId);
            int x = (int) (getWidth() / 2 + (marker.position.longitude - map.status.target.longitude) / perPixel);
            int y = (int) (getHeight() / 2 - (marker.position.latitude - map.status.target.latitude) / perPixel);
            icon.setBounds(x - icon.getIntrinsicWidth() / 2, y - icon.getIntrinsicHeight(), x + icon.getIntrinsicWidth() / 2, y);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every finger lift counts as a click, even after a drag; unlike Baidu's MapView, there is
        // no panning or pinch zoom.
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            double perPixel = degreesPerPixel();
            map.click(new LatLng(map.status.target.latitude - (e.getY() - getHeight() / 2.0) * perPixel,
                    map.status.target.longitude + (e.getX() - getWidth() / 2.0) * perPixel));
        }
        return true;
    }
}
