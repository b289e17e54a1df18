/*
 * Reads network details through Android's WifiManager and Java's NetworkInterface: the device MAC
 * and IP addresses, the Wi-Fi scan results and the BSSID of the connected access point. The MAC,
 * IP and BSSID getters return fixed default strings when no value can be read, and two helpers
 * convert IPv4 addresses between dotted text and numbers. System services come from AppUtils2's
 * application context.
 */
package com.valdavel.basiclibrary.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

public class WifiUtils {
    /**
     * 获取设备mac地址
     * 获取不到时返回默认值 02:00:00:00:00:00
     */
    public static String getMacAddress() {
        String mac = "";
        WifiInfo info = getWifiInfo();
        if(info != null) {
            mac = info.getMacAddress();
        }
        // A null or empty value from WifiInfo also falls back to the default.
        if(TextUtils.isEmpty(mac)) {
            mac = "02:00:00:00:00:00";
        }
        return mac;
    }
    /**
     * 获取设备IP地址
     *
     */
    public static String getIpAddress() {
        // Tries three sources in order: the Wi-Fi connection's address, then the first
        // non-loopback IPv4 address of any interface, then 0.0.0.0.
        String ip = "";
        WifiInfo info = getWifiInfo();
        // An address of 0 is skipped and left to the next source.
        if(info != null && info.getIpAddress() != 0) {
            ip = longToIp(info.getIpAddress());
        }
        if(TextUtils.isEmpty(ip)) {
            ip = getLocalInetAddress();
        }
        if(TextUtils.isEmpty(ip)) {
            ip = "0.0.0.0";
        }
        return ip;
    }
    /**
     * Returns the first non-loopback IPv4 address in enumeration order and skips IPv6 addresses.
     * If nothing matches or any exception occurs, it returns an empty string.
     */
    private static String getLocalInetAddress() {
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//遍历所用的网络接口
                NetworkInterface ni = (NetworkInterface) en_netInterface.nextElement();// 得到每一个网络接口绑定的所有ip
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    InetAddress inetAddress = en_ip.nextElement();//判断当前ip地址是否为lookback地址，不是就将用来显示
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            return "";
        }
        return "";
    }
    public static WifiInfo getWifiInfo() {
        WifiManager service = (WifiManager) AppUtils2.getAppContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = service.getConnectionInfo();
        return info;
    }
    public static long ipToLong(String ipAddress) {
        long result = 0;

        String[] ipAddressInArray = ipAddress.split("\\.");

        result = Long.valueOf(ipAddressInArray[0]) << 24;
        result |= Long.valueOf(ipAddressInArray[1]) << 16;
        result |= Long.valueOf(ipAddressInArray[2]) << 8;
        result |= Long.valueOf(ipAddressInArray[3]);

        return result;
    }
    public static String longToIp(long longIp) {
        StringBuffer sb = new StringBuffer("");
        // 取最低8位
        sb.append(String.valueOf((longIp & 0xFF)));
        sb.append(".");
        // 右移8位后取低8位
        sb.append(String.valueOf((longIp >> 8 & 0xFF)));
        sb.append(".");
        // 右移16位后取低8位
        sb.append(String.valueOf((longIp >> 16 & 0xFF)));
        sb.append(".");
        // 右移24位后取低8位
        sb.append(String.valueOf((longIp >> 24 & 0xFF)));
        return sb.toString();
    }
    /**
     * 获取全局扫描结果
     */
    public static List<?> getScanResults() {
        // Returns null when the WifiManager service is unavailable.
        WifiManager wifiManager = (WifiManager) AppUtils2.getAppContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.getScanResults();
        }
        return null;
    }

    /**
     * 获取已链接的WIFI的MAC地址
     */
    public static String getConnectedBssid() {
        String bssid = "";
        WifiManager wifiManager = (WifiManager) AppUtils2.getAppContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            List<ScanResult> wifiList = wifiManager.getScanResults();
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();

            // Walks the whole scan list and keeps the connection's BSSID only if some scan result
            // has the same BSSID; otherwise the default below is returned.
            if (wifiList != null && connectionInfo != null) {
                for (int currentResultIndex = 0; currentResultIndex < wifiList.size(); currentResultIndex++) {
                    ScanResult result = wifiList.get(currentResultIndex);
                    String ssid1 = connectionInfo.getBSSID();
                    if (!TextUtils.isEmpty(ssid1) && ssid1.equals(result.BSSID)) {
                        bssid = result.BSSID;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(bssid)) {
            // 获取不到WIFI的BSSID地址时返回默认值
            bssid = "02:00:00:00:00:00";
        }
        return bssid;
    }
}
