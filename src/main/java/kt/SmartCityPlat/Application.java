/*
 * Sets up app-wide state once the process starts, and holds it in static fields that the rest of
 * the app reads and writes. The static block registers the default pull-to-refresh header and
 * footer. onCreate then starts the Baidu map SDK in GCJ-02 mode, configures the image loader,
 * loads the stored user to pick the current organisation, creates the cache folder, relaxes the VM
 * policy, registers a broadcast receiver, reads AppID from its database and reads the GPS-tip
 * flag. Static helpers such as UserModelInit need `ins`, so they only work after onCreate has run.
 * The two coordinate helpers convert between raw GPS and map coordinates.
 */
package kt.SmartCityPlat;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.StrictMode;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.math.BigDecimal;

import kt.Base.Notify.ReceiverHelper;
import kt.SmartCityPlat.DataBase.AppIDDBHelper;
import kt.SmartCityPlat.DataBase.UserDBHelper;
import kt.SmartCityPlat.Model.UserModel;

public class Application extends android.app.Application {
    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // This runs for each refresh layout that has no header of its own: the background
                // stays transparent and the accent comes from CommonColor2.
                layout.setPrimaryColorsId(android.R.color.transparent, R.color.CommonColor2);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Stays null until onCreate runs, so getInstance and UserModelInit cannot be used before then.
     */
    private static Application ins;
    /**
     * Stays empty until onCreate reads it from AppIDDBHelper.
     */
    public static String AppID = "";
    public static String AppNameEN;
    public static String Year = "";
    public static UserModel userModel = null;
    /**
     * These organisation defaults stay in place when no user is stored; UserModelInit overwrites
     * OrgID, OrgName and OrgLevel once a user is logged in.
     */
    public static String OrgID = "1602";//单位ID
    public static String OrgLevel = "2";//单位级别
    public static String ParentOrgID = "1602";//父级单位ID
    public static String ParentOrgName = "建三江管理局";
    public static String ParentOrgLevel = "2";
    public static String OrgName= "建三江管理局";
    public static String GovID = "26";
    public static String GovName = "黑龙江农垦总局";
    /**
     * Kept as strings and left at "0.0" until a setter stores a real fix.
     */
    private static String Latitude = "0.0";
    private static String Longitude = "0.0";
    /**
     * Read from SharedPreferences in firstPopUpGPSTipInit and true when no value was ever saved.
     */
    public boolean isPopUpGPSTip;

    /**
     * These differ from Android's Activity.RESULT_OK (-1), so the two must not be mixed when
     * checking results.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_NO = 0;
    public static final int LOGIN = 9901;
    public static final int REGISTER = 9902;
    public static final int MAPSELECT = 9903;
    public static final int MY = 9904;
    public static final int PAY = 9905;
    public static final int COLLECT = 9906;
    public static final int LIKED = 9907;

    public static String CachePath = "";
    public static DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;

        //百度地图
        AppNameEN = getResources().getString(R.string.app_name_en);
        SDKInitializer.initialize(this);
        // The SDK must be initialized before the coordinate type is set; with GCJ02, the map APIs
        // take and return GCJ-02 coordinates.
        SDKInitializer.setCoordType(CoordType.GCJ02);

        //初始化图片缓存设置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
        // This default configuration is short-lived: SetImageOption destroys it and starts the
        // loader again with the tuned settings.
        ImageLoader.getInstance().init(config);
        SetImageOption();

        //初始化用户
        UserModelInit();
        //图片缓存路径
        CachePath = "/sdcard/" + AppNameEN +"/cache/";
        // mkdirs does nothing when the folder already exists, and its result is not checked.
        new File(CachePath).mkdirs();

        //设置空的VM策略
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        //全局广播接收器注册
        receiverHelper = new ReceiverHelper();
        IntentFilter filter = new IntentFilter();
        filter.addAction("kt.SmartCityPlat.Base.Notify");
        // The receiver is registered on the application context, so it only gets broadcasts
        // carrying this one action, for as long as the process lives.
        ins.registerReceiver(receiverHelper, filter);

        AppIDDBHelper appIDDBHelper = new AppIDDBHelper(ins.getApplicationContext());
        AppID = appIDDBHelper.GetAppID();
        appIDDBHelper.Close();

        // Loads isPopUpGPSTip last, after the user, the organisation and AppID are set.
        firstPopUpGPSTipInit();
    }

    public static Application getInstance() {
        return ins;
    }

    /**
     * Reloads the user from the database and can be called again after login. If QueryModel
     * returns null, the organisation fields keep their current values and are not reset to the
     * defaults. An OrganiseUnitID of "0" means the user belongs directly to a sub-government,
     * which is treated as level 2; any other ID is used as a level-3 unit.
     */
    public static void UserModelInit() {
        UserDBHelper userDBHelper = new UserDBHelper(ins.getApplicationContext());
        userModel = userDBHelper.QueryModel();
        userDBHelper.Close();
        if (IsLogin()) {
            if (userModel.getOrganiseUnitID().equals("0")) {
                OrgID = userModel.getSubGovID();
                OrgName = userModel.getSubGovName();
                OrgLevel = "2";
            } else {
                OrgID = userModel.getOrganiseUnitID();
                OrgName = userModel.getOrganiseUnitName();
                OrgLevel = "3";
            }
        }
    }

    /**
     * Login state is just whether UserModelInit found a stored user.
     */
    public static boolean IsLogin() {
        return userModel != null;
    }

    public static String GetOrgName() {
        // Removes every occurrence of both suffixes, e.g. "建三江管理局" becomes "建三江".
        return OrgName.replace("农场", "").replace("管理局", "");
    }

    /**
     * This also changes OrgLevel as a side effect. With the defaults, both IDs are "1602", so it
     * returns "全部" and sets the level to 2.
     */
    public static String GetOrgNameForTitle() {
        if (Application.OrgID.equals(Application.ParentOrgID)) {
            Application.OrgLevel = "2";
            return "全部";
        }
        Application.OrgLevel = "3";
        return Application.OrgName.replace("农场", "").replace("管理局", "");
    }

    private void SetImageOption() {
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                "imageloader/Cache"); //获取到缓存的目录地址
        //创建配置ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCacheExtraOptions(240, 400) // default = device screen dimensions
                .discCacheExtraOptions(240, 400, Bitmap.CompressFormat.JPEG, 50, null)
                // 线程池内加载的数量
                .threadPoolSize(3)
                // 线程优先级
                .threadPriority(Thread.NORM_PRIORITY - 2)
                // 不缓存同一图片的多种尺寸
                .denyCacheImageMultipleSizesInMemory()
                // 内存缓存
                .memoryCache(new UsingFreqLimitedMemoryCache(2097152))
                .memoryCacheSize(2097152)
                // 缓存的最大空间
                .discCacheSize(50*1024*1024)
                // 自定义命名方式 default HashCodeFileNameGenerator()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                // 自定义加载优先级方式 default FIFO
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                // 自定义缓存文件数量
                .discCacheFileCount(100)
                // 缓存文件的生成以及位置
                .discCache(new UnlimitedDiscCache(cacheDir))
                // 默认的配置选项
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                // 自定义网络连接内容
                .imageDownloader(new BaseImageDownloader(getApplicationContext(),
                        5 * 1000, 30 * 1000))// 设置读取超时等属性\配置超时时间
                .writeDebugLogs() // Remove for releaseapp
                .build();
        //初始化ImageLoader：先释放onCreate里的默认配置，否则再次init不生效
        ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(config);

        BitmapFactory.Options options_temp = new BitmapFactory.Options();
        options_temp.inJustDecodeBounds = false;
        options_temp.inSampleSize = 10; //width、hight设为原来的十分一

        // These options are shared through the static field, so image requests across the app get
        // the same placeholders, caching and decoding.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.a02) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.a01)  // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.a03)     // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .decodingOptions(options_temp)
                .resetViewBeforeLoading(true)
                .build();                           // 创建配置过得DisplayImageOption对象
    }

    /**
     * Null until setDownloadFileName is called.
     */
    public static String getDownloadFileName() {
        return DownloadFileName;
    }

    public static void setDownloadFileName(String downloadFileName) {
        DownloadFileName = downloadFileName;
    }

    static String DownloadFileName;

    public static String getLatitude() {
        return Latitude;
    }

    public static void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public static String getLongitude() {
        return Longitude;
    }

    public static void setLongitude(String longitude) {
        Longitude = longitude;
    }

    private void firstPopUpGPSTipInit(){
        // The "shared" file is private to this app; isGPSTip is only read here.
        SharedPreferences sharedPreferences  = getSharedPreferences("shared", MODE_PRIVATE);
        // 使用getBoolean()方法获取值，key对应的value没有取到的时候使用默认值
        isPopUpGPSTip = sharedPreferences.getBoolean("isGPSTip", true);
    }

    /**
     * No source type is set with from(), so the converter's default source type applies.
     */
    public static LatLng convertGPSToBaidu(double latitude, double longitude) {
        //定义一个点
        LatLng pointGPS = new LatLng(latitude, longitude);
        CoordinateConverter cc = new CoordinateConverter();
        //设置待转换的坐标
        cc.coord(pointGPS);
        //执行转换
        return cc.convert();
    }

    /**
     * Approximates the reverse of the map conversion. The input point p is converted forward to
     * f(p), and the result is 2p − f(p), i.e. p minus the offset the conversion adds near p. For
     * example, latitude 47.0 that converts to 47.006 gives 46.994. Any failure returns null,
     * including null or unparseable strings.
     */
    public static LatLng convertBaiduToGPS(String latitude, String longitude) {
        try {
            LatLng pointGPS = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
            CoordinateConverter cc = new CoordinateConverter();
            cc.coord(pointGPS);
            LatLng latLng = cc.convert();

            // This relies on the offset changing little over such short distances, so subtracting
            // it once lands close to the original GPS point.
            double lat = pointGPS.latitude * 2.0 - latLng.latitude;
            double lng = pointGPS.longitude * 2.0 - latLng.longitude;

            BigDecimal bigDecimal = new BigDecimal(lat);
            // The value is rounded half-up to 6 decimals (about 0.1 m), e.g. 46.9940004 becomes
            // 46.994000.
            BigDecimal value = bigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);

            BigDecimal bigDecimal2 = new BigDecimal(lng);
            BigDecimal value2 = bigDecimal2.setScale(6, BigDecimal.ROUND_HALF_UP);

            return new LatLng(value.doubleValue(), value2.doubleValue());
        } catch (Exception ex){
            return null;
        }
    }

    /**
     * Assigned in onCreate before it is registered.
     */
    ReceiverHelper receiverHelper;
}
