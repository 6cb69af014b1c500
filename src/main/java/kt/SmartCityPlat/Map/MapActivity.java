/*
 * Shows one fixed place on a Baidu map. onCreate reads latitude, longitude and a title from the
 * launching intent's extras, puts a marker at that point, then calls setMapStatus to center the
 * map there. The activity's resume, pause and destroy callbacks are passed on to the MapView.
 */
package kt.SmartCityPlat.Map;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

public class MapActivity extends ParentActivity {
    MapStatusUpdate mMapStatusUpdate;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    Float lat;
    Float lng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_location);
        initBack("定位");
        // getExtras() returns null when the intent carries no extras, so callers must supply this
        // bundle or the next line throws.
        Bundle bundle =getIntent().getExtras();
        // A missing key reads as 0f, which would place the marker and the map center at 0,0.
        lat = bundle.getFloat("Lat");
        lng = bundle.getFloat("Lng");
        String title = bundle.getString("Title");
        // This runs after the fixed title above, so the title from the extras is the last one
        // passed to initBack.
        initBack(title);

        mMapView = findViewById(R.id.mapview);
        mBaiduMap = mMapView.getMap();
        LatLng point = new LatLng(lat, lng);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);

        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        // The arguments are max 18, min 12 and a start zoom of 16, which lies inside that range;
        // the float coordinates widen to double.
        setMapStatus(18f,12f,16f,lat,lng);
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
        mMapView.onDestroy();
    }
    /**
     * Applies the zoom limits first, then builds a status with the start zoom and center and sets
     * it at once without animation; the update is kept in mMapStatusUpdate.
     */
    private void setMapStatus(float Maxzoom,float Minzoom,float zoom,double lat,double lng){
        //设置缩放范围
        MapStatus.Builder builder1=new MapStatus.Builder();
        mBaiduMap.setMaxAndMinZoomLevel(Maxzoom,Minzoom);
        //设置缩放中心点；缩放比例；
        builder1.zoom(zoom);
        builder1.target(new LatLng(lat,lng));
        //使地图状态发生变化
        mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder1.build());
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }
}
