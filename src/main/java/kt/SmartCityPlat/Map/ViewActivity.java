/*
 * Lets the user choose an address on a Baidu map and hand it back to the caller. A LocationClient
 * reports the device position about every second, but only a report that arrives while isPosition
 * is true moves the map. That report centers the map, places the marker and shows btnAdd. A tap on
 * the map also places the marker. Marker saves the point in LastLat/LastLng and starts a reverse
 * geocode, and the result fills edAddress asynchronously. btnAdd returns the address and
 * coordinates in a result intent and closes the activity.
 */
package kt.SmartCityPlat.Map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

public class ViewActivity extends ParentActivity {
    @BindView(R.id.edAddress)
    EditText edAddress;
    @BindView(R.id.btnAdd)
    RelativeLayout btnAdd;
    LocationClient mLocClient;
    /**
     * When true, the next location report recenters the map and places the marker. It is cleared
     * after one use so that later periodic reports don't move a point the user picked.
     */
    boolean isPosition = true;
    BitmapDescriptor bitmap;
    /**
     * Hold the coordinates of the current marker, and stay 0 until the first marker is placed.
     */
    double LastLat = 0,LastLng = 0;
    public MyLocationListenner myListener = new MyLocationListenner();
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * A single geocoder is shared by every Geo call.
     */
    GeoCoder geoCoder = GeoCoder.newInstance();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view);
        ButterKnife.bind(this);
        initBack("地址");
        mMapView = findViewById(R.id.mapview);
        mBaiduMap = mMapView.getMap();
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mMapView.removeViewAt(1);
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // 1000 ms between reports means onReceiveLocation keeps firing for as long as the client
        // runs, which is why isPosition gates it.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.location001);


        // A tap on the map moves the marker to the tapped point. A tap on a POI returns false and
        // is not handled here.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
        /**
        * 地图单击事件回调函数
         * @param point 点击的地理坐标
        */
        public void onMapClick(LatLng point){
            Marker(point);
        }

        /**
         * 地图内 Poi 单击事件回调函数
         * @param poi 点击的 poi 信息
         */
        public boolean onMapPoiClick(MapPoi poi) {
            return false;
        }
        });
    }

    public void Marker(LatLng point) {
        LastLat = point.latitude;
        LastLng = point.longitude;
        // Removing all overlays first keeps exactly one marker on the map.
        mBaiduMap.clear();
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        mBaiduMap.addOverlay(option);
        // The address field updates later, when the geocode result arrives, not within this call.
        Geo(point);
    }

    public void Geo(LatLng point) {
        // Each call installs a new listener on the shared geocoder, replacing the previous one.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                edAddress.setText(reverseGeoCodeResult.getAddress());
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }
    @OnClick(R.id.btnLocation)
    public void btnLocation_Click(View view) {
        // Only sets the flag, so the map recenters on the next location report, up to about a
        // second later.
        isPosition = true;
    }
    @OnClick(R.id.btnAdd)
    public void btnAdd_Click(View view) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // Newlines are removed from the address. The coordinates go out as strings, for example
        // "0.0" when no marker has been placed yet.
        bundle.putString("Address",edAddress.getText().toString().replace("\n",""));
        bundle.putString("Lat",String.valueOf(LastLat));
        bundle.putString("Lng",String.valueOf(LastLng));
        data.putExtras(bundle);
        setResult(Application.RESULT_OK,data);
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates stop before the location layer is disabled and the overlays are
        // cleared, and the map is destroyed last.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapView.onDestroy();
    }

    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 无定位结果或地图未初始化时不处理
            if (location == null || mMapView == null) {
                return;
            }
            if (isPosition) {
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(20.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Reusing Marker also reverse-geocodes the device position, so edAddress is filled
                // without a tap.
                Marker(ll);
                isPosition = false;
                // btnAdd appears only after the first fix has placed a marker.
                btnAdd.setVisibility(View.VISIBLE);
            }
        }
    }
}
