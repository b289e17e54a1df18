/*
 * Gets the device location from the Baidu location SDK and delivers it in one of two ways. An
 * instance builds its client in the constructor, and b starts it; ClientLocationListener then
 * saves the coordinates, radius, city, address, country and province in ConfigManager and stops
 * the client. The static a builds the shared client on first use and starts it, and
 * StaticLocationListener passes the location type and coordinates to the newest OnReceiveLocation.
 * Both start methods pass through the aopermission library's aspect before their real body runs.
 * getCity, getLatitude and getLongitude read back what was saved.
 */
package com.valdavel.starcard.application;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.starcard.MainApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * Two clients: the instance client saves address data into config, and one shared static client
 * serves one-off callbacks.
 */
public class LocationManager {

    /**
     * These keys are shared by the save in ClientLocationListener and the reads in getLatitude and
     * getLongitude, so both sides must use the same name.
     */
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    /**
     * Both clients request this coordinate type, so saved coordinates and coordinates passed to
     * listeners are in the same system.
     */
    public static final String COORD_TYPE_BD09LL = "bd09ll";

    /**
     * Set by the constructor's initClient; startClient and stopClient still check it for null.
     */
    public LocationClient client = null;

    /**
     * Only one listener is held; each call to a replaces the previous one.
     */
    private static OnReceiveLocation listener;

    /**
     * Created with the instance but only registered by registerDefaultListener; without that call,
     * b starts the client and nothing is saved.
     */
    public BDLocationListener locationListener = new ClientLocationListener();

    public static String address = null;
    public static String country = null;
    public static String province = null;
    public static String city = null;
    public static String district = null;

    /**
     * Built by the first startStaticClient and then kept for the life of the process.
     */
    private static LocationClient staticClient = null;

    private static JoinPoint.StaticPart startJoinPoint = null;

    /**
     * Filled on the first call to b and reused by later calls.
     */
    private static Annotation startAnnotation;

    private static JoinPoint.StaticPart locationJoinPoint = null;

    /**
     * Filled on the first call to a and reused by later calls.
     */
    private static Annotation listenerAnnotation;

    static {
        // Join point metadata is built once at class load and reused on every call.
        Factory factory = new Factory("LocationManager.java", LocationManager.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "start", "com.valdavel.starcard.application.LocationManager", "", "", "", "void"), 63);
        locationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getRealTimeLocation", "com.valdavel.starcard.application.LocationManager", "com.valdavel.starcard.application.LocationManager$IOnReceiveLocation", "listener", "", "void"), 182);
    }

    /**
     * Falls back to the saved "locationCity" only while the cache is empty. An empty string is
     * re-read on every call.
     */
    public static String getCity() {
        if (TextUtils.isEmpty(cachedCity)) {
            // Reads the value that ClientLocationListener saves under locationCity.
            cachedCity = ConfigManager.getInstance().getConfig("locationCity").getValue();
        }
        return cachedCity;
    }

    /**
     * Process-wide and null at start, so the first getCity goes to config.
     */
    private static String cachedCity;

    /**
     * Changes only the in-memory cache and writes nothing to config, so the value ends with the
     * process.
     */
    public static void setCity(String city) {
        LocationManager.cachedCity = city;
    }

    /**
     * Builds the client at once, so the application context must already be available.
     */
    public LocationManager() {
        initClient();
    }

    /**
     * Starts the client after the location permission check woven in by AspectJ.
     * The name is looked up by reflection.
     */
    @NeedPermission("permission_location")
    public void b() {
        try {
            // Records this instance as both the object running the method and the target of the
            // call.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, this);
            com.ninetripods.aopermission.permissionlib.a.a aspect = com.ninetripods.aopermission.permissionlib.a.a.a();
            // Holds the same arguments startClient takes, in the same order.
            Object[] state = {this, joinPoint};
            // The aspect decides whether to proceed; startClient runs only through this closure.
            ProceedingJoinPoint proceedingJoinPoint = new LocationStartClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = startAnnotation;
            if (annotation == null) {
                // Looked up by the name "b" with no parameters, then cached. Renaming the method
                // breaks the lookup.
                annotation = LocationManager.class.getDeclaredMethod("b").getAnnotation(NeedPermission.class);
                startAnnotation = annotation;
            }
            aspect.a(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable t) {
            // Checked throwables from the aspect are rethrown unchanged, not wrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * Holds b's real work and leaves the join point unused. The fix reaches only listeners already
     * registered on the client, so register them before calling b.
     */
    static final void startClient(LocationManager locationManager, JoinPoint joinPoint) {
        LocationClient client = locationManager.client;
        if (client != null) {
            client.start();
        }
    }

    private void initClient() {
        // getAppContext2 is null until MainApplication.onCreate has run, so building a
        // LocationManager before then passes a null context.
        client = new LocationClient(MainApplication.getAppContext2());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType(COORD_TYPE_BD09LL);
        // 1000 ms between scans, but the default listener stops the client on its first callback,
        // so each start gives one fix.
        option.setScanSpan(1000);
        // Address data is needed because ClientLocationListener reads the city, address, country
        // and province from the fix.
        option.setIsNeedAddress(true);
        // GPS off with address and POI list on. The static client uses the opposite settings.
        option.setOpenGps(false);

        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(false);
        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        client.setLocOption(option);
    }

    /**
     * Listeners add up; each call registers another one on the same client.
     */
    public LocationManager registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
        return this;
    }

    /**
     * Call this before b; the default listener is the one that saves the fix into config.
     */
    public LocationManager registerDefaultListener() {
        client.registerLocationListener(locationListener);
        return this;
    }

    /**
     * Stops only this instance's client; the shared static client stops itself after each
     * callback.
     */
    public void stopClient() {
        if (client != null) {
            client.stop();
        }
    }

    /**
     * Returns the string "-1" when nothing has been saved yet.
     */
    public static String getLatitude() {
        return ConfigManager.getInstance().getConfigOrDefault(KEY_LATITUDE, "-1").getValue();
    }

    /**
     * Like getLatitude, returns the string "-1" until a fix has been saved, and callers must parse
     * the value themselves.
     */
    public static String getLongitude() {
        return ConfigManager.getInstance().getConfigOrDefault(KEY_LONGITUDE, "-1").getValue();
    }

    /**
     * 在需要确认位置信息的地方调用
     * The name is looked up by reflection.
     */
    @NeedPermission("permission_location")
    public static void a(OnReceiveLocation onReceiveLocation) {
        try {
            // The method is static, so no executing object or target is recorded; the listener is
            // the only argument.
            JoinPoint joinPoint = Factory.makeJP(locationJoinPoint, null, null, onReceiveLocation);
            com.ninetripods.aopermission.permissionlib.a.a aspect = com.ninetripods.aopermission.permissionlib.a.a.a();
            // Matches the parameters of startStaticClient, with the listener first.
            Object[] state = {onReceiveLocation, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new LocationListenerClosure(state).linkClosureAndJoinPoint(65536);
            Annotation annotation = listenerAnnotation;
            if (annotation == null) {
                // Looked up by the name "a" taking OnReceiveLocation. Renaming either breaks the
                // lookup.
                annotation = LocationManager.class.getDeclaredMethod("a", OnReceiveLocation.class).getAnnotation(NeedPermission.class);
                listenerAnnotation = annotation;
            }
            aspect.a(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Holds a's real work; the join point argument is not used.
     */
    static final void startStaticClient(OnReceiveLocation listener, JoinPoint joinPoint) {
        //保证永远都只有一个client
        if (staticClient == null) {
            initStaticClient();
        }
        // Replaced before start, so a client that is already running reports to the newest
        // listener.
        LocationManager.listener = listener;
        staticClient.start();
    }

    private static void initStaticClient() {
        // Uses the same context source as initClient, so MainApplication must also have been
        // created first.
        staticClient = new LocationClient(MainApplication.getAppContext2());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType(COORD_TYPE_BD09LL);
        option.setScanSpan(1000);
        // Only the location type and coordinates are passed on by StaticLocationListener, so no
        // address or POI data is requested.
        option.setIsNeedAddress(false);
        option.setOpenGps(true);

        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(false);
        option.setIsNeedLocationPoiList(false);

        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        staticClient.setLocOption(option);
        // Registered once, because initStaticClient only runs while staticClient is null.
        staticClient.registerLocationListener(new StaticLocationListener());
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    public static class StaticLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The static listener is read when the callback arrives, so the result goes to the
            // most recent caller of a, not necessarily the one that started this fix.
            if (listener != null) {
                if (bdLocation != null) {
                    // The location type is sent as its decimal string, e.g. getLocType() of 61
                    // gives code "61".
                    listener.onLocation(String.valueOf(bdLocation.getLocType()), bdLocation.getLatitude(), bdLocation.getLongitude());
                } else {
                    // A null location is reported as code "998" with coordinates -1, -1.
                    listener.onLocation(998 + "", -1, -1);
                }
            }
            // Stops after every callback, even with no listener, so each start yields one result.
            staticClient.stop();
        }

        /**
         * Required by BDLocationListener; hotspot messages are ignored.
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Not static because it stops the outer instance's client.
     */
    public class ClientLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix saves nothing, but the client below is still stopped.
            if (bdLocation != null) {
                try {
                    // Coordinates are saved as strings; the radius is truncated to a long.
                    ConfigManager.getInstance().saveConfig(new ConfigBean(KEY_LATITUDE, "" + bdLocation.getLatitude()));
                    ConfigManager.getInstance().saveConfig(new ConfigBean(KEY_LONGITUDE, "" + bdLocation.getLongitude()));
                    // e.g. a radius of 40.7 is saved as 40.
                    ConfigManager.getInstance().saveConfig(new ConfigBean("locationRadius", (long) bdLocation.getRadius()));
                    // Strips the city suffix, e.g. "杭州市" becomes "杭州". A null field throws here,
                    // the catch swallows it, and later saves are skipped while earlier ones stay.
                    String city = bdLocation.getCity().replace("市", "");
                    // The cache is set before "locationCity" is saved, so getCity returns the new
                    // value right away.
                    LocationManager.setCity(city);
                    // replace removes "中国" wherever it appears in the address, not only at the
                    // start.
                    String addStr = bdLocation.getAddrStr().replace("中国", "");
                    ConfigManager.getInstance().saveConfig(new ConfigBean("locationCity", city));
                    ConfigManager.getInstance().saveConfig(new ConfigBean("locationAddStr", addStr));

                    // The country is saved as returned. It is not dereferenced, so a null country
                    // cannot throw here.
                    String country = bdLocation.getCountry();
                    // Strips "省" from the province the same way "市" is stripped from the city; a
                    // province without that character is saved unchanged.
                    String province = bdLocation.getProvince().replace("省", "");
                    ConfigManager.getInstance().saveConfig(new ConfigBean("locationCountry", country));
                    ConfigManager.getInstance().saveConfig(new ConfigBean("locationProvince", province));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 获取到位置并在本地化存储后，就可以在其他地方用ConfigManager来读取了
            client.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

    }

    /**
     * 回去位置信息的接口
     */
    public interface OnReceiveLocation {
        /**
         * code is the location type as a string, or "998" when no location came back.
         */
        void onLocation(String code, double latitude, double longitude);
    }
}
