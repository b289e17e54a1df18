/*
 * Static helpers for an Android app: storage paths, a device id, network type, version numbers,
 * request signing, image URLs, JSON maps with user placeholders, keyboard, status bar and
 * notification setup, and label lookups. Nearly every method reaches system services through
 * getAppContext(), which returns BaseApplication.getAppContext(). Loading the class fills the path
 * strings in one static block and the join point constant in a later one, but the directories
 * exist only after createStorageDirs() runs. versionName, deviceId and debugMode are static caches
 * that stay empty until getAppVersionName, getDeviceId2 and initDebugFlag fill them.
 */
package com.valdavel.basiclibrary.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ninetripods.aopermission.permissionlib.a.a;
import com.valdavel.basiclibrary.base.ApiEnvironment;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.http.v2.ApiUrls;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils2 {
    private static final String TAG = "AppUtils";
    public static String intentContentKey = "intentContent";
    /**
     * 图片缓存文件
     */
    public static String imageCachePath;
    /**
     * 图片文件目录
     */
    public static String imagesPath;

    /**
     * 文件目录
     */
    public static String filePath;

    /**
     * 语音文件缓存目录
     */
    public static String voicePath;
    /**
     * 应用根目录
     */
    public static String appRootPath;

    public static String internalImagesPath;
    /**
     * 音频文件目录
     */
    public static String audioPath;
    public static String tempString;
    /**
     * Shared formatters: "#.##" drops trailing zeros (3.14159 gives "3.14", 2.0 gives "2"), while
     * "#0.00" always keeps two decimals (2 gives "2.00", 0.5 gives "0.50").
     */
    private static DecimalFormat shortDecimalFormat = new DecimalFormat("#.##");
    private static DecimalFormat twoDecimalFormat = new DecimalFormat("#0.00");

    static {
        imageCachePath = getExternalStoragePath() + "BlackMagic/.ImageCache/";
        imagesPath = getExternalStoragePath() + "BlackMagic/Images/";
        filePath = getExternalStoragePath() + "BlackMagic/file/";
        voicePath = getExternalStoragePath() + "BlackMagic/.Voice/";
        appRootPath = getExternalStoragePath() + "BlackMagic/";
        internalImagesPath = getInternalFilesPath() + "images/";
        audioPath = getExternalStoragePath() + "BlackMagic/Audio/";
    }

    /**
     * 应用版本名称
     */
    public static String versionName = "";
    /**
     * 设备ID(IMEI)
     */
    public static String deviceId = "";
    /**
     * Three states: null means initDebugFlag has not run yet, and isDebugMode treats null as
     * false.
     */
    private static Boolean debugMode = null;    //是否为调试状态

    /**
     * Creates the folders whose paths were built at class load. Without a mounted card nothing is
     * created at all, not even the internal images folder; the user only sees a toast.
     */
    public static void createStorageDirs() {
        if (isSdCardMounted()) {
            createDirIfAbsent(getExternalStoragePath(), "BlackMagic/.ImageCache");//图片缓存文件
            createDirIfAbsent(getExternalStoragePath(), "BlackMagic/Images");//图片文件目录
            createDirIfAbsent(getExternalStoragePath(), "BlackMagic/file");//文件目录
            createDirIfAbsent(getExternalStoragePath(), "BlackMagic/.Voice");//语音缓存目录
            createDirIfAbsent(getExternalStoragePath(), "BlackMagic/Audio");//音频缓存目录
            createDirIfAbsent(getInternalFilesPath(), "images");//图片文件的内部目录
        } else {
            ToastUtils.showShort("请插好SD卡");
        }
    }

    public static String getInternalFilesPath() {
        return getAppContext().getFilesDir() + "/";
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory() + "/";
    }

    public static boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Joins the two parts with no separator, so rootPath must already end with "/", as the path
     * getters here do. mkdirs also creates any missing parents, and its boolean result is ignored.
     */
    public static void createDirIfAbsent(String rootPath, String pathName) {
        String absPath = rootPath + pathName;
        File dir = new File(absPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }
    //获取设备串号
    static final  String  getDeviceId2(JoinPoint joinPoint){
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        final TelephonyManager tm = (TelephonyManager) getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            //为了兼容部分厂商系统唯一标识为空的情况，或者用户禁用了设备信息权限，则生成uuid方式作为唯一串号，并且一旦生成将会缓存到本地文件，删除app时才会删除此串号
            final String UUID = "uuid";
            deviceId = SharedPrefsHelper.readString(UUID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = java.util.UUID.randomUUID().toString();
                SharedPrefsHelper.writeString(UUID, deviceId);
            }
        }
        // The result is cached whether it came from the telephony service or from the stored UUID.
        AppUtils2.deviceId = deviceId;
        return deviceId;
    }

    /**
     * A card other than the one logged in on this device is not bound to this device's id, so its
     * requests carry the default device id.
     */
    public static boolean useDefaultDeviceId(String cardNum) {
        // TextUtils.equals treats two nulls as equal, so a null card number with no stored card
        // gives false.
        return !TextUtils.equals(cardNum, SharedPrefsHelper.getCardNum());
    }

    /**
     * Builds a join point for the getDeviceId signature and a DeviceIdClosure holding it; the
     * closure's run calls getDeviceId2. The object returned by the outer call is cast to String.
     */
    public static String fetchDeviceId(){
        JoinPoint joinPoint = Factory.makeJP(deviceIdJoinPoint,(Object)null,null);
         return (String) a.a()
                       .a(new DeviceIdClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
    }
    /**
     * Assigned by initConstants in the static block below. fetchDeviceId passes it to
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart deviceIdJoinPoint;
    private static void initConstants(){
        Factory factory = new Factory("AppUtils.java",AppUtils2.class);
        // Modifier string "9" is PUBLIC (1) | STATIC (8) in java.lang.reflect.Modifier terms. The
        // return type is declared as java.lang.String.
        deviceIdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9","getDeviceId","com.valdavel.basiclibrary.utils.AppUtils","","","",
                "java.lang.String"),151);
    }

    static{
        initConstants();
    }

    /**
     * 获取设备型号名称
     *
     * @return
     */
    public static String getDeviceModelName() {
        // Falls back from MODEL to DEVICE to BOARD when a value is empty. If the model already
        // starts with the manufacturer (a case-sensitive check), only the model is capitalized;
        // otherwise the capitalized manufacturer is put in front. For example, manufacturer "acme"
        // and model "X1" give "Acme X1".
        final String strManu = Build.MANUFACTURER;
        String strModel = Build.MODEL;
        if (TextUtils.isEmpty(strModel)) {
            strModel = Build.DEVICE;
        }
        if (TextUtils.isEmpty(strModel)) {
            strModel = Build.BOARD;
        }

        return strModel.startsWith(strManu) ? capitalizeWords(strModel) : capitalizeWords(strManu) + " " + strModel;
    }

    /**
     * Uppercases the first letter after the start or after whitespace. A non-letter does not clear
     * the flag, so "(abc def" becomes "(Abc Def". Null or empty input is returned unchanged.
     */
    private static String capitalizeWords(final String source) {
        if (TextUtils.isEmpty(source))
            return source;
        final char[] buffer = source.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (final char aBuffer : buffer) {
            if (capitalizeNext && Character.isLetter(aBuffer)) {
                phrase.append(Character.toUpperCase(aBuffer));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(aBuffer))
                capitalizeNext = true;
            phrase.append(aBuffer);
        }
        return phrase.toString();
    }

    public static String getWlanMacAddress() {
        Process pp = null;
        String result = "";
        try {
            // Reads the interface address through a shell command rather than an API. All output
            // lines are trimmed and joined with no separator, and an IOException leaves whatever
            // was read so far, possibly "".
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            for (String line = input.readLine(); line != null; line = input.readLine()) {
                result += line.trim();
            }
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 是否已连接移动网络
     *
     * @return
     */
    public static boolean isWifiConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // True only when an active network is connected and its type is TYPE_MOBILE.
        return mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 获取网络类型
     *
     * @return
     */
    public static String getNetworkType2() {
        // Returns "WIFI", "3G/4G", "2G", the WAP label or null. It returns null when nothing is
        // connected or the type name is neither WIFI nor MOBILE.
        String netType = null;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            String typeName = mNetworkInfo.getTypeName();
            //Wifi
            if (typeName.equalsIgnoreCase("WIFI")) {
                netType = "WIFI";
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                // On a mobile connection, a non-empty default proxy host is enough to pick the WAP
                // label, before the radio type is looked at.
                String proxyHost = android.net.Proxy.getDefaultHost();
                if (TextUtils.isEmpty(proxyHost)) {
                    //3G/4G
                    if (isFastMobileNetwork()) {
                        netType = "3G/4G";
                    } else {
                        //2G
                        netType = "2G";
                    }
                } else {
                    //WAP网络
                    netType = "wap网络";
                }
            }
        }
        LogUtils.error("netType--" + netType);
        return netType;
    }


    /**
     * 获取应用当前版本号
     *
     * @return
     */
    public static String getAppVersionName() {
        // Caches only a successful lookup. On failure, "1.0.0" is returned but not stored, so the
        // next call tries the lookup again.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        try {
            versionName = getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }

    /**
     * 将版本号去掉点后转成整数
     *
     * @param env
     * @return
     */
    public static int versionToInt(String env) {
        // Simply removes the dots, so "1.2.10" becomes 1210 and "1.10.2" becomes 1102. Non-numeric
        // parts throw NumberFormatException, and null throws.
        return Integer.valueOf(env.replaceAll("\\.", ""));
    }
    /**
     * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     *
     * @param version1
     * @param version2
     * @return
     */
    public static int compareVersion(String version1, String version2) {
        // An empty side counts as equal. Otherwise parts are compared as numbers left to right,
        // and the first difference is returned as is (it is not reduced to ±1).
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }
        String[] thisParts = version1.split("\\.");
        String[] thatParts = version2.split("\\.");
        int length = thisParts.length < thatParts.length ? thisParts.length : thatParts.length;
        for (int i = 0; i < length; i++) {
            int diff = Integer.parseInt(thisParts[i]) - Integer.parseInt(thatParts[i]);
            if (diff != 0) {
                return diff;
            }
        }
        // With equal common parts, the version with more parts is larger: "1.2" against "1.2.1"
        // gives 2 - 3 = -1.
        return thisParts.length - thatParts.length;
    }

    private static boolean isFastMobileNetwork() {
        TelephonyManager telephonyManager = (TelephonyManager) getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Sorts the current radio type into slow (2G-class, false) and fast (true). Unknown and
        // unlisted types count as slow, so getNetworkType2 reports them as "2G".
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false; // ~ 14-64 kbps
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true; // ~ 400-1000 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true; // ~ 600-1400 kbps
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false; // ~ 100 kbps
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true; // ~ 2-14 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true; // ~ 700-1700 kbps
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true; // ~ 1-23 Mbps
            case 12:  // NETWORK_TYPE_EVDO_B
                return true; // ~ 5 Mbps
            case 13:  // NETWORK_TYPE_LTE
                return true; // ~ 10+ Mbps
            case 14:    // NETWORK_TYPE_EHRPD
                return true; // ~ 1-2 Mbps
            case 15:   // NETWORK_TYPE_HSPAP
                return true; // ~ 10-20 Mbps
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false; // ~25 kbps
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true; // ~ 400-7000 kbps
            // Unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return false;
        }
    }


    /**
     * 构造sign
     *
     * @param params
     * @return
     */
    public static String buildSignQuery(TreeMap<String, String> params) {
        // TreeMap iterates keys in sorted order, so the same parameters always give the same
        // string whatever order they were added in. Null or empty values are left out entirely.
        StringBuilder query = new StringBuilder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                query.append(key).append("=").append(value).append("&");
            }
        }
        String join = query.toString();
        // Removes the trailing "&" before hashing: {b=2, a=1, c=""} becomes "a=1&b=2". If every
        // value is empty, join is "" and substring(0, -1) throws StringIndexOutOfBoundsException.
        String sign = Md5Utils.md5Hex(join.substring(0, join.length() - 1));
        return sign;
    }

    /**
     * 获取缓存目录
     */
    public static String getCacheDirPath() {
        String cachePath;
        // Uses the app's external cache when storage is mounted or is built in and not removable.
        // getExternalCacheDir can still return null, so it falls back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = getAppContext().getExternalCacheDir();
            cachePath = externalCacheDir != null ? externalCacheDir.getPath() : getAppContext().getCacheDir().getPath();
        } else {
            cachePath = getAppContext().getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 开关输入法
     */
    public static void toggleKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Toggles instead of showing or hiding, so calling it twice brings the keyboard back to
        // where it started.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public static void showSoftInput(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Acts only when the field is not already the active input target, then moves focus to it.
        if (!inputMethodManager.isActive(editText)) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            editText.requestFocus();
        }
    }

    /**
     * 获取图片的完整地址
     *
     * @param imageHttpUrl
     * @return
     */
    public static String getImageUrl(String imageHttpUrl) {
        // Null or empty gives "". Values starting with "/" or "http" come back unchanged. Anything
        // else counts as a key on the image host: "a/b.jpg" becomes imageHost +
        // "/a/b.jpg?imageslim".
        if (TextUtils.isEmpty(imageHttpUrl)) {
            return "";
        }
        if (imageHttpUrl.startsWith("/")) {
            return imageHttpUrl;
        }

        if (imageHttpUrl.startsWith("http")) {
            return imageHttpUrl;
        }

        return ApiEnvironment.imageHost + "/" + imageHttpUrl + "?imageslim";
    }

    /**
     * 给图片地址拼接压缩参数
     *
     * @param imageHttpUrl
     * @return
     */
    public static String getCompressedImageUrl(String imageHttpUrl) {
        if (TextUtils.isEmpty(imageHttpUrl)) {
            return "";
        }
        // The extra endsWith check returns a value that already carries the size-limit suffix as
        // it is, so the suffix is never added twice.
        if (ApiEnvironment.imageHost.equals(imageHttpUrl)) {
            return imageHttpUrl;
        }
        if (imageHttpUrl.endsWith("size-limit/50k!")) {
            return imageHttpUrl;
        }
        if (imageHttpUrl.startsWith("/")) {
            return imageHttpUrl;
        }

        if (imageHttpUrl.startsWith("http")) {
            return imageHttpUrl;
        }

        return ApiEnvironment.imageHost + "/" + imageHttpUrl + "?imageMogr2/size-limit/50k!";
    }


    /**
     * 将一个json的字符串转换成HashMap, 默认key值在转换过程中不做处理
     *
     * @param json
     * @return
     */
    public static HashMap parseJsonToHashMap(String json) {
        // Non-string JSON values are turned into their text form by getString, and every value
        // passes through replaceUserPlaceholder. Empty input or invalid JSON gives null, and the
        // HashMap does not keep the key order.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keyIterator = jsonObject.keys();
            HashMap<String, String> map = new HashMap<>();

            while (keyIterator.hasNext()) {
                String keyStr = keyIterator.next();
                String valueStr = jsonObject.getString(keyStr);
                map.put(keyStr, replaceUserPlaceholder(valueStr));
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将一个json的字符串转换成TreeMap, key值必须为0,1,2...这样的形式, 内部会转换成int的形式
     *
     * @param json
     * @return
     */
    public static TreeMap parseJsonToTreeMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keyIterator = jsonObject.keys();
            TreeMap<Integer, String> map = new TreeMap<>();

            while (keyIterator.hasNext()) {
                String keyStr = keyIterator.next();
                String valueStr = jsonObject.getString(keyStr);
                // Keys are sorted as numbers, so "10" comes after "2". A key that is not an
                // integer throws NumberFormatException, which is not caught here because only
                // JSONException is.
                Integer keyInt = Integer.valueOf(keyStr);
                map.put(keyInt, replaceUserPlaceholder(valueStr));
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户个人信息占位符替换, 这里把string转换成占位符的格式为: "${xx}", xx是一个数字
     *
     * @param str
     * @return
     */
    public static String replaceUserPlaceholder(String str) {
        // Only an exact match is replaced: "${0}" becomes the user id, but "x${0}" is returned
        // unchanged. A switch on a null string throws NullPointerException.
        switch (str) {
            case "${0}":
                str = SharedPrefsHelper.getUserId();
                break;
            case "${1}":
                str = SharedPrefsHelper.readString("CARDNUM");
                break;
            case "${2}":
                str = SharedPrefsHelper.readString("user_nickname");
                break;
            case "${3}":
                str = SharedPrefsHelper.readString("username");
                break;
            case "${4}":
                str = SharedPrefsHelper.readString("user_phone");
                break;
            case "${5}":
                str = SharedPrefsHelper.readString("user_idcard");
                break;
            case "${6}":
                str = SharedPrefsHelper.readString("user_email");
                break;
            case "${7}":
                str = SharedPrefsHelper.readString("Avatar_net");
                break;
            case "${8}":
                str = SharedPrefsHelper.getToken();
                break;
            default:
                break;
        }
        return str;
    }


    /**
     * 获取Apk存放的完整目录
     *
     * @param name
     * @param version
     * @return
     */
    public static String getApkFilePath(String name, String version) {
        // The timestamp makes each name unique: name "app" and version "2.1" give appRootPath +
        // "app_2.1_<millis>.apk". The internal apk folder is created here, but the external root
        // is only created by createStorageDirs.
        String parentPath;
        if (isSdCardMounted()) {
            parentPath = appRootPath;
        } else {
            parentPath = getAppContext().getFilesDir().getAbsolutePath() + "/apk/";
            new File(parentPath).mkdirs();
        }
        return parentPath + name + "_" + version + "_" + System.currentTimeMillis() + ".apk";
    }

    /**
     * 获取Apk存放的路径
     *
     * @param fileName
     * @return
     */
    public static String getApkDirFilePath(String fileName) {
        String parentPath;
        if (isSdCardMounted()) {
            parentPath = appRootPath;
        } else {
            parentPath = getAppContext().getFilesDir().getAbsolutePath() + "/apk/";
            new File(parentPath).mkdirs();
        }
        return parentPath + File.separator + fileName;
    }

    public static String formatTimeAgo(long milliseconds) {
        String ret = "";
        // Whole seconds between now and the given time, truncated. A future time gives a negative
        // value, which falls through to the date format.
        int seconds = (int) ((System.currentTimeMillis() - milliseconds) / 1000);
        if (seconds == 0) {
            ret = "刚刚";
        } else if (seconds > 0 && seconds < 60) {
            ret = seconds + "秒前";
        } else if (seconds >= 60 && seconds < 60 * 60) {
            // Integer division rounds down: 90 seconds gives "1分钟前", and 3 days 5 hours gives
            // "3天前".
            ret = Math.max(seconds / 60, 1) + "分钟前";
        } else if (seconds >= 60 * 60 && seconds < 60 * 60 * 24) {
            ret = seconds / 60 / 60 + "小时前";
        } else if (seconds >= 60 * 60 * 24 && seconds < 60 * 60 * 24 * 2) {
            ret = "昨天";
        } else if (seconds >= 60 * 60 * 24 * 2 && seconds < 60 * 60 * 24 * 3) {
            ret = "前天";
        } else if (seconds >= 60 * 60 * 24 * 3 && seconds < 60 * 60 * 24 * 7) {
            ret = (seconds / 60 / 60 / 24) + "天前";
        } else if (seconds >= 60 * 60 * 24 * 7 && seconds < 60 * 60 * 24 * 30 * 12) {
            // From 7 days up to 360 days, anything under 30 days still shows days; after that it
            // shows whole 30-day months, so 65 days gives "2月前".
            ret = seconds < 60 * 60 * 24 * 30 ? (seconds / 60 / 60 / 24) + "天前" : seconds / 60 / 60 / 24 / 30 + "月前";
        } else {
            ret = new SimpleDateFormat("yyyy-MM-dd").format(new Date(milliseconds));
        }
        return ret;
    }

    /**
     * 使用类名判断activity是否在顶部
     *
     * @param activityName
     * @return
     */
    public static boolean isTopActivity(String activityName) {
        ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the most recent task and compares the fully qualified class name of its
        // top activity.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cName = list.get(0).topActivity;
            if (activityName.equals(cName.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 播放提示音和震动
     */
    public static void playAlertFeedback() {
        Vibrator vibrator = (Vibrator) getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        //震动要开启权限<uses-permission android:name="android.permission.VIBRATE"/>
        vibrator.vibrate(500);
        //播放声音
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getAppContext(), notification);
        r.play();
    }

    /**
     * 判断Service是否运行
     *
     * @param serverName
     * @return
     */
    public static boolean isServiceRunning(String serverName) {
        ActivityManager mananger = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for every running service and matches the fully qualified class name of each one.
        List<ActivityManager.RunningServiceInfo> list = mananger.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : list) {
            if (serverName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name. It stays 0 when the resource id is not found.
        int resourceId = getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getAppContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String formatNumber(double num) {
        return shortDecimalFormat.format(num);
    }

    public static String formatTwoDecimals(double num) {
        return twoDecimalFormat.format(num);
    }

    /**
     * 设置状态栏透明
     *
     * @param activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        // On Lollipop and later, content is laid out under a transparent status bar. On KitKat,
        // only the translucent flag is set on the window's current LayoutParams object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    /**
     * 获取座位类型文案
     *
     * @param seatType
     * @return
     */
    public static String getSeatTypeName(String seatType) {
        String result = "";
        if (seatType == null) {
            return result;
        }
        // All hard-sleeper berths map to one label, and so do both soft-sleeper berths. Unknown
        // codes give "".
        switch (seatType) {
            case "hardseat":
                result = "硬座";
                break;
            case "softseat":
                result = "软座";
                break;
            case "firstseat":
                result = "一等座";
                break;
            case "secondseat":
                result = "二等座";
                break;
            case "hardsleeperup":
            case "hardsleepermid":
            case "hardsleeperdown":
                result = "硬卧";
                break;
            case "softsleeperup":
            case "softsleeperdown":
                result = "软卧";
                break;
            case "noseat":
                result = "无座";
                break;
            case "businessseat":
                result = "商务座";
                break;
            case "specialseat":
                result = "特等座";
                break;
            case "otherseat":
                result = "其它";
                break;
            case "advancedsoftsleeper":
                result = "高级软卧";
                break;
        }
        return result;
    }

    /**
     * 获取设备描述
     *
     * @return
     */
    public static String getDeviceInfo() {
        String model = Build.MODEL;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String product = Build.PRODUCT;
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        // Joins the six Build fields with commas, in a fixed order that readers of this string
        // rely on.
        return model + "," + device + "," + hardware + "," + product + "," + brand + ","
                + manufacturer;
    }

    /**
     * 是否是特殊渠道
     *
     * @param channel
     * @return
     */
    public static boolean isSpecialCode(String channel) {
        ArrayList<String> list = new ArrayList<>();
        list.add("101310165");
        list.add("101310106");
        list.add("101310271");
        // True when the channel starts with six zeros or equals one of the three listed codes.
        return channel.startsWith("000000") || list.contains(channel);
    }

    /**
     * 复制到剪贴板
     *
     * @param content
     */
    public static void copyToClipboard(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) AppUtils2.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", content));
        ToastUtils.showShort("已复制");
    }

    /**
     * 判断应用是否在前台
     *
     * @return
     */
    public static boolean isAppInForeground() {
        String packageName = AppUtils2.getAppContext().getPackageName();
        String topActivityClassName = AppUtils2.getTopActivityName(AppUtils2.getAppContext());
        // Counts as foreground when the top activity's class name starts with this app's package
        // name.
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    // 获取处于栈顶的acitity名
    public static String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Reads only the first running task and returns its top activity's class name, or null
        // when the list is null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName f = runningTaskInfos.get(0).topActivity;
            topActivityClassName = f.getClassName();
        }
        return topActivityClassName;
    }

    /**
     * 获取用户名称
     *
     * @return
     */
    public static String getUserDisplayName() {
        // Uses the nickname first and falls back to the username when the nickname is empty.
        String nickName = ConfigManager.getInstance().getConfig("user_nickname").getValue();
        if (TextUtils.isEmpty(nickName)) {
            nickName = ConfigManager.getInstance().getConfig("username").getValue();
        }
        return nickName;
    }

    /**
     * 将手机号中4位置换为****
     *
     * @param userPhone
     * @return
     */
    public static String maskPhoneNumber(String userPhone) {
        // Every run of 11 digits keeps its first 3 and last 4: "12345678901" becomes
        // "123****8901". Shorter numbers are returned unchanged.
        return userPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 判断某个包名是否存在
     * PackageManager.NameNotFoundException
     *
     * @param packageName
     * @return
     */
    public static boolean isPackageInstalled(String packageName) {
        int flag = 0;
        PackageInfo pi = null;
        try {
            // Flag 0 asks for basic package info. A missing package throws NameNotFoundException,
            // which leaves pi null and so gives false.
            pi = BaseApplication.getAppContext().getPackageManager().getPackageInfo(packageName, flag);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            return true;
        }
        return false;
    }

    /**
     * 根据包名获取app版本信息
     *
     * @param packageName
     * @return
     */
    public static String getPackageVersionInfo(String packageName) {
        int flag = 0;
        PackageInfo pi = null;
        try {
            pi = BaseApplication.getAppContext().getPackageManager().getPackageInfo(packageName, flag);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            // Formatted as "versionName,versionCode", for example "2.3.0,230". It is "" when the
            // package is not installed.
            return pi.versionName + "," + pi.versionCode;
        }
        return "";
    }

    /**
     * 获取指定pid程序的进程名称
     *
     * @param context
     * @param pid
     * @return
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns "" when the service is not available or there are no processes, and also when no
        // process has that pid.
        if (am == null || CollectionUtils.isEmpty(am.getRunningAppProcesses())) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo rai : am.getRunningAppProcesses()) {
            if (rai.pid == pid) {
                return rai.processName;
            }
        }
        return "";
    }

    /**
     * 是否是可调试的包
     *
     * @return
     */
    public static boolean isDebugMode() {
        return debugMode != null && debugMode;
    }

    /**
     * 进行标志位赋值
     *
     * @param context
     */
    public static void initDebugFlag(Context context) {
        if (debugMode == null) {
            // Set only once: the first call reads FLAG_DEBUGGABLE from the application info, and
            // later calls keep that value.
            debugMode = context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    /**
     * 返回会员等级中文名称，默认是优先会籍
     *
     * @param level
     * @return
     */
    public static String getMemberLevelName(String level) {
        // Unknown or null levels get the V0 name, while getMemberLevelCode below falls back to 1.
        if ("V0".equals(level)) {
            return "优先会籍";
        } else if ("V1".equals(level)) {
            return "精英会籍";
        } else if ("V2".equals(level)) {
            return "总裁会籍";
        } else if ("V3".equals(level)) {
            return "总统会籍";
        }
        return "优先会籍";
    }

    /**
     * 返回会员等级编码，默认是精英会籍
     *
     * @param level
     * @return
     */
    public static int getMemberLevelCode(String level) {
        if ("V0".equals(level)) {
            return 0;
        } else if ("V1".equals(level)) {
            return 1;
        } else if ("V2".equals(level)) {
            return 2;
        } else if ("V3".equals(level)) {
            return 3;
        }
        return 1;
    }

    /**
     * 给颜色加入透明度
     *
     * @param origColor 原始颜色
     * @param alpha     新的透明度
     * @return 待返回颜色
     */
    public static int adjustColorAlpha(int origColor, float alpha) {
        // Scales the existing alpha and does not replace it: an opaque colour (255) with alpha 0.5
        // gives round(127.5) = 128. The RGB channels are kept.
        return Color.argb(Math.round(alpha *
                        Color.alpha(origColor)), Color.red(origColor),
                Color.green(origColor), Color.blue(origColor));
    }

    /**
     * 获取系统版本是否满足要求
     *
     * @param SDKVersion 需要的最低系统版本
     * @return
     */
    public static boolean isSdkAtLeast(int SDKVersion) {
        return Build.VERSION.SDK_INT >= SDKVersion;
    }

    /**
     * 根据链接获取线上的静态资源地址
     *
     * @param url
     * @return
     */
    public static String getStaticUrl(String url) {
        // Chooses the static host by environment and puts it in front of url without a separator,
        // so url should start with "/".
        String host = ApiUrls.isOnlineEnvironment() ? "https://static.company.example" : "http://testweb.company.example";
        return host + url;
    }

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    public static synchronized String getPackageName2(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建notification，适配8.0
     *
     * @param context
     * @return
     */
    public static Notification.Builder createNotificationBuilder(Context context) {
        String channelId = "normalChannelId";
        String channelName = "normalChannel";
        Notification.Builder builder = null;
        // From Android O on, a builder needs a channel. The shared channel is looked up by id and
        // created with default importance only when it is missing, so repeated calls reuse it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notification = (NotificationManager) BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notification.getNotificationChannel(channelId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notification.createNotificationChannel(notificationChannel);
            }
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder;
    }

    /**
     * 获取notification通知是否允许 1为开放 2为关闭
     *
     * @return
     */
    public static int getNotificationEnabledState() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(getAppContext());
        // Shown as 1 or 2, not as a boolean.
        return manager.areNotificationsEnabled() ? 1 : 2;
    }

    /**
     * 获取旅行类别名称
     *
     * @param category
     * @return
     */
    public static String getTravelTypeName(int category) {
        String categoryString;
        // Codes 1, 2 and any unknown value share the default label.
        switch (category) {
            case 1:
            case 2:
                categoryString = "示例会员";
                break;
            case 3:
                categoryString = "携程旅行";
                break;
            case 4:
                categoryString = "去哪儿";
                break;
            case 5:
                categoryString = "同程旅游";
                break;
            case 6:
                categoryString = "艺龙旅行";
                break;
            case 7:
                categoryString = "途牛";
                break;
            case 8:
                categoryString = "飞猪";
                break;
            default:
                categoryString = "示例会员";
                break;
        }
        return categoryString;
    }


    /**
     * 不同评分取不同文案
     *
     * @param rating
     * @return
     */
    public static String getRatingComment(double rating) {
        String rateComment = "";
        // Below 4 gives "". Ratings from 4 to 4.2 get the first label, above 4.2 up to 4.5 the
        // second, and above 4.5 the third; for example 4.3 gives the second.
        if (rating < 4) {
            return rateComment;
        }
        if (rating <= 4.2) {
            rateComment = "挺好哒";
        } else if (4.2 < rating && rating <= 4.5) {
            rateComment = "很棒啦";
        } else {
            rateComment = "棒极啦";
        }
        return rateComment;
    }
}
