/*
 * Tracks the device position from a started service and stores latitude and longitude as strings
 * through Application's static setters. onStart calls InitGPS, which gets the LocationManager and,
 * if GPS is enabled, stores the last known fix of the provider chosen by getCriteria. It then
 * registers the GPS status listener and asks for GPS updates. After that, every fix, provider
 * enable or provider disable goes through updateView, which writes "0.0" for both values when
 * there is no location. onDestroy unregisters both listeners through the lm field that InitGPS
 * assigned.
 */
package kt.Base.Helper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import java.util.Iterator;

import kt.SmartCityPlat.Application;

public class ServiceGPSHelper extends Service {
    private static final String TAG = "GpsActivity";
    private LocationManager lm;
    private Context mContext = this;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    // 定位的监听器
    private LocationListener locationListener = new LocationListener() {

        // 位置发生改变后调用
        public void onLocationChanged(Location location) {
            // The fix is stored in Application before its time, longitude, latitude and altitude
            // are logged.
            updateView(location);
            Log.i(TAG, "时间：" + location.getTime());
            Log.i(TAG, "经度：" + location.getLongitude());
            Log.i(TAG, "纬度：" + location.getLatitude());
            Log.i(TAG, "海拔：" + location.getAltitude());
        }

        // provider的在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Status changes are only logged; they never change the stored coordinates.
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Log.i(TAG, "当前GPS状态为可见状态");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.i(TAG, "当前GPS状态为服务区外状态");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.i(TAG, "当前GPS状态为暂停服务状态");
                    break;
            }
        }

        // provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
            // When a provider is switched on, its cached fix is stored at once instead of waiting
            // for the next update; if there is no cached fix, the null becomes "0.0" in
            // updateView.
            Location location = lm.getLastKnownLocation(provider);
            updateView(location);
        }

        // provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
            // Turning a provider off resets the stored latitude and longitude to "0.0".
            updateView(null);
        }
    };

    // 指定LocationManager的状态监听器
    GpsStatus.Listener listener = new GpsStatus.Listener() {
        public void onGpsStatusChanged(int event) {
            switch (event) {
                // Only satellite status events are handled; every other GPS event falls through
                // the switch.
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    // 获取当前状态
                    GpsStatus gpsStatus = lm.getGpsStatus(null);
                    // 获取卫星颗数的默认最大值
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    // 创建一个迭代器保存所有卫星
                    Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                    int count = 0;
                    while (iters.hasNext() && count <= maxSatellites) {
                        iters.next();
                        count++;
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // lm is set only in InitGPS, so destroying the service before onStart runs would
        // dereference null here.
        lm.removeUpdates(locationListener);//清理
        lm.removeGpsStatusListener(listener);
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
        InitGPS();
    }

    /**
     * Needs the location permission granted at runtime. If GPS is off, only a short toast is
     * shown, no listener is registered, and the stored coordinates keep their previous values.
     */
    public void InitGPS() {
        // 获取LocationManager service
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // 检查gps是否可用
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, "请开启GPS导航...", Toast.LENGTH_SHORT).show();
        } else {
            // 获取最佳provider的名称
            String best_provider = lm.getBestProvider(getCriteria(), true);
            // 找到合适的位置提供者，用这个提供者去获取当前最新位置
            Location location = lm.getLastKnownLocation(best_provider);
            // Storing the cached fix first gives Application a position before the first live
            // update arrives; a null fix stores "0.0".
            updateView(location);
            // 添加状态监听器(设置间隔时间为1000ms，位置间隔为1米)
            lm.addGpsStatusListener(listener);
            // Live updates always come from GPS_PROVIDER; best_provider above is used only to pick
            // the cached fix.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
        }
    }

    /**
     * Each coordinate is turned into a decimal string with String.valueOf, so a latitude of 31.5
     * is stored as "31.5". Any exception from the setters is caught and dropped, so a listener
     * callback never throws from here.
     */
    private void updateView(Location location) {
        try {
            if (location != null) {
                Application.setLatitude(String.valueOf(location.getLatitude()));
                Application.setLongitude(String.valueOf(location.getLongitude()));
            } else {
                Application.setLatitude("0.0");
                Application.setLongitude("0.0");
            }

        } catch (Exception e) {
        }
    }

    // 返回查询条件
    private Criteria getCriteria() {
        // These criteria ask for fine accuracy at low power, with no cost allowed and no speed,
        // bearing or altitude needed. They only affect the getBestProvider call in InitGPS.
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求速度
        criteria.setSpeedRequired(false);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(false);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }
}
