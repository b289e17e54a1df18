/*
 * Supplies fixed lists of city names for pickers, and keeps a per-feature history of recent
 * cities. Each history is stored through ConfigManager as a JSON string array under one of four
 * keys. saveHistoryCity reads the stored array, moves the city to the front, trims the list to six
 * entries and writes it back. getHistoryCities parses the array back, or returns null when nothing
 * is stored. hasHistoryCities checks the same stored value without parsing it. Each fixed-list
 * getter builds a new ArrayList on every call, so callers may change the result freely.
 */
package com.valdavel.blsupport.address.city;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryCityUtil {

    /**
     * Each key holds a separate history; passing the same key from two places makes them share one
     * list.
     */
    public static final String HOTEL_HISTORY_KEY="hotelHistoryCity";
    public static final String AIR_HISTORY_KEY="airNewHistoryCity";
    public static final String TRAIN_HISTORY_KEY="trainNewHistoryCity";
    public static final String TRAIN_GRAB_HISTORY_KEY="trainGrabHistoryCity";

    /**
     * Twelve fixed names, in the order shown.
     */
    public static List<String> getDomesticCities(){
        ArrayList<String> cityList=new ArrayList<>();
        cityList.add("北京");
        cityList.add("上海");
        cityList.add("广州");
        cityList.add("深圳");
        cityList.add("南京");
        cityList.add("武汉");
        cityList.add("杭州");
        cityList.add("西安");
        cityList.add("郑州");
        cityList.add("成都");
        cityList.add("长沙");
        cityList.add("天津");
        return cityList;
    }

    /**
     * Holds the same twelve entries, in the same order, as getDomesticCities.
     */
    public static List<String> getDomesticCitiesForAir(){
        ArrayList<String> cityList=new ArrayList<>();
        cityList.add("北京");
        cityList.add("上海");
        cityList.add("广州");
        cityList.add("深圳");
        cityList.add("南京");
        cityList.add("武汉");
        cityList.add("杭州");
        cityList.add("西安");
        cityList.add("郑州");
        cityList.add("成都");
        cityList.add("长沙");
        cityList.add("天津");
        return cityList;
    }

    /**
     * Again the same twelve entries as getDomesticCities.
     */
    public static List<String> getDomesticCitiesForTrain(){
        ArrayList<String> cityList=new ArrayList<>();
        cityList.add("北京");
        cityList.add("上海");
        cityList.add("广州");
        cityList.add("深圳");
        cityList.add("南京");
        cityList.add("武汉");
        cityList.add("杭州");
        cityList.add("西安");
        cityList.add("郑州");
        cityList.add("成都");
        cityList.add("长沙");
        cityList.add("天津");
        return cityList;
    }

    /**
     * Nineteen fixed names, in the order shown.
     */
    public static List<String> getTaiwanCities(){
        ArrayList<String> cityList=new ArrayList<>();
        cityList.add("香港");
        cityList.add("澳门");
        cityList.add("台北");
        cityList.add("台中");
        cityList.add("花莲");
        cityList.add("高雄");
        cityList.add("澎湖");
        cityList.add("南投");
        cityList.add("台东");
        cityList.add("嘉义");
        cityList.add("基隆");
        cityList.add("彰化");
        cityList.add("宜兰");
        cityList.add("台南");
        cityList.add("桃园");
        cityList.add("云林");
        cityList.add("屏东");
        cityList.add("新竹");
        cityList.add("苗栗");
        return cityList;
    }

    /**
     * These four getters return null, not an empty list, when no history has been saved under
     * their key.
     */
    public static List<String> getTrainHistoryCities(){
       return getHistoryCities(TRAIN_HISTORY_KEY);
    }

    public static List<String> getTrainGrabHistoryCities(){
        return getHistoryCities(TRAIN_GRAB_HISTORY_KEY);
    }

    public static List<String> getHotelHistoryCities(){
        return getHistoryCities(HOTEL_HISTORY_KEY);
    }

    public static List<String> getAirHistoryCities(){
        return getHistoryCities(AIR_HISTORY_KEY);
    }

    // Moves the city to the front and keeps at most six entries
    public  static void saveHistoryCity(String city,String cacheKey){
        // configBean is used without a null check, so getConfig must return a bean even for a key
        // never saved.
        ConfigBean configBean= ConfigManager.getInstance().getConfig(cacheKey);
        if (!TextUtils.isEmpty(configBean.getValue())){
            List<String> cityList=JSON.parseArray(configBean.getValue(),String.class);
            // Removing an existing copy first keeps entries unique; with ["A","B","C"] stored,
            // saving "B" gives ["B","A","C"].
            if (cityList.contains(city)){
                cityList.remove(city);
            }
            cityList.add(0,city);
            // With six entries stored, adding a new city makes seven, and subList(0,6) drops the
            // oldest one at the end.
            int size=cityList.size()<=6?cityList.size():6;
            cityList=cityList.subList(0,size);
            // subList returns a view, but it is serialized at once, so the view never outlives
            // this call.
            ConfigManager.getInstance().saveConfig(new ConfigBean(cacheKey,JSON.toJSONString(cityList)));
        }else {
            // On the first save, or after an empty value, the history starts as a single-entry
            // array.
            List<String> cityList=new ArrayList<>();
            cityList.add(city);
            ConfigManager.getInstance().saveConfig(new ConfigBean(cacheKey,JSON.toJSONString(cityList)));
        }
    }

    public static List<String> getHistoryCities(String cacheKey){
        ConfigBean configBean= ConfigManager.getInstance().getConfig(cacheKey);
        if (!TextUtils.isEmpty(configBean.getValue())){
           // Each call parses the stored string again, so callers get a new list that is not tied
           // to storage.
           return  JSON.parseArray(configBean.getValue(),String.class);
        }else {
            return null;
        }
    }

    public static boolean hasHistoryCities(String cacheKey){
        ConfigBean configBean= ConfigManager.getInstance().getConfig(cacheKey);
       // Only tests whether the stored string is non-empty; it does not count the entries.
       return !TextUtils.isEmpty(configBean.getValue());
    }

}
