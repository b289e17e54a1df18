package com.valdavel.basiclibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdavel.basiclibrary.R;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapNavigator {
    /**
     * 检查是否安装此app
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        // A null list from the package manager is treated as "not installed".
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String packName = packageInfoList.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }


    /**
     * The apps are tried in a fixed order: Baidu, then Amap, then Tencent. The first one installed
     * wins, and any exception is only printed.
     */
    public static  void openMapNavigation(Context context, double lat, double longi, String address){
        // The name is percent-encoded once here and reused as the title, poiname or destination in
        // every URI below.
        address = Uri.encode(address);
        try {
            if(isAppInstalled(context,"com.baidu.BaiduMap")){//传入指定应用包名
                // The "#Intent;...;end" suffix sets the bdapp scheme and the package, so only the
                // Baidu app receives this intent.
                Intent intent = Intent.getIntent("intent://map/marker?location="+lat+","+longi+"&title="+address+"&content="+address+"&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                context.startActivity(intent); //启动调用
            }else if(isAppInstalled(context,"com.autonavi.minimap")){//传入指定应用包名
                Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication="+context.getString(R.string.basiclibrary_app_name)+"&poiname="+address+"&lat="+lat+"&lon="+longi+"&dev=0");
                context.startActivity(intent); //启动调用
            }else if(isAppInstalled(context,"com.tencent.map")){
                Intent intent = Intent.getIntent("qqmap://map/routeplan?type=drive&to="+address+"&tocoord="+lat+","+longi);
                context.startActivity(intent); //启动调用
            }else{
                ToastUtils.showShort("请先安装地图");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only URISyntaxException is caught, so null or unparsable content, or a missing "params"
     * object, throws to the caller. Type codes "2", "3" and "4" pick Baidu, Amap and Tencent. An
     * unknown type or an uninstalled app does nothing and shows no toast.
     */
    public static void navigateByJson(Context context,  String content){
        try {
            JSONObject json = JSON.parseObject(content);
            String type = json.getString("type");//2:百度地图 3:高德地图 4:腾讯地图
            JSONObject params = json.getJSONObject("params");
            String toLati = Uri.encode(params.getString("toLati"));//纬度
            String toLongi = Uri.encode(params.getString("toLongi"));//经度
            String desname = Uri.encode(params.getString("desname"));//地图标注名
            if (TextUtils.equals("2",type)&& isAppInstalled(context,"com.baidu.BaiduMap")){
                Intent intent = Intent.getIntent("intent://map/marker?location="+toLati+","+toLongi+"&title="+desname+"&content="+desname+"&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                context.startActivity(intent); //启动调用
            }else if (TextUtils.equals("3",type)&& isAppInstalled(context,"com.autonavi.minimap")){
                Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication="+context.getString(R.string.basiclibrary_app_name)+"&poiname="+desname+"&lat="+toLati+"&lon="+toLongi+"&dev=0");
                context.startActivity(intent); //启动调用
            }else if (TextUtils.equals("4",type)&& isAppInstalled(context,"com.tencent.map")){
                Intent intent = Intent.getIntent("qqmap://map/routeplan?type=drive&to="+desname+"&tocoord="+toLati+","+toLongi);
                context.startActivity(intent); //启动调用
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same codes as navigateByJson. It returns List.toString(), e.g. "[2, 4]" with Baidu
     * and Tencent installed, or "[]" when none is installed.
     */
    public static String getAvailableMapTypes(Context context){
        List<String> types = new ArrayList<>();
        try {
            if(isAppInstalled(context,"com.baidu.BaiduMap")){//传入指定应用包名
                types.add("2");
            }
            if(isAppInstalled(context,"com.autonavi.minimap")){//传入指定应用包名
                types.add("3");
            }
            if(isAppInstalled(context,"com.tencent.map")){
                types.add("4");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return types.toString();
    }
}
