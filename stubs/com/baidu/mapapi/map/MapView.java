// Stand-in for Baidu's MapView (not served by any registry): no map tiles. It draws the markers of its BaiduMap placed
// linearly around the map status centre, turns a tap into a map click at the point under it, and has, as children, a
// scale label (0), a logo (1) and zoom buttons (2).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final TextView scale;
    private final ZoomControls zoomControls;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        scale = new TextView(context);
        addView(scale, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        TextView logo = new TextView(context);
        logo.setText("百度地图");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomBy(1);
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomBy(-1);
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        update();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scale.setVisibility(show ? VISIBLE : GONE);
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    // No renderer runs behind the view, so there is nothing to resume, pause or release.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void update() {
        scale.setText(Math.round(100 * degreesPerPixel() * 111320) + "米");
        invalidate();
    }

    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, map.status.zoom));
    }

    private void zoomBy(float step) {
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(map.status.target).zoom(map.status.zoom + step).build()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double d = degreesPerPixel();
        for (OverlayOptions overlay : map.overlays) {
            MarkerOptions marker = (MarkerOptions) overlay;
            Drawable icon = getResources().getDrawable(marker.icon.resourceId);
            int x = (int) (getWidth() / 2 + (marker.position.longitude - map.status.target.longitude) / d);
            int y = (int) (getHeight() / 2 - (marker.position.latitude - map.status.target.latitude) / d);
            icon.setBounds(x - icon.getIntrinsicWidth() / 2, y - icon.getIntrinsicHeight(), x + icon.getIntrinsicWidth() / 2, y);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            double d = degreesPerPixel();
            map.click(new LatLng(map.status.target.latitude - (e.getY() - getHeight() / 2.0) * d,
                    map.status.target.longitude + (e.getX() - getWidth() / 2.0) * d));
        }
        return true;
    }
}
