/*
 * Loads the air city list once, when a lazily created singleton is first requested, and serves
 * lists, keyword searches and name lookups from that cached list. getCityList builds a new sorted
 * list on each call and places section header entries in front.
 */
package com.valdavel.blsupport.dao;

import com.valdavel.basiclibrary.dbBeans.AirCityBean;
import com.valdavel.blsupport.address.city.AirCityUtil;
import com.valdavel.blsupport.address.city.HistoryCityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AirCityCache {
    private List<AirCityBean> cities;
    private static volatile AirCityCache instance;

    /**
     * Double-checked locking on a volatile field ensures concurrent first callers load the city
     * list only once.
     */
    public static AirCityCache getInstance() {
        if(instance == null) {
            synchronized (AirCityCache.class) {
                if(instance == null) {
                    instance = new AirCityCache();
                }
            }
        }
        return instance;
    }

    private AirCityCache() {
        cities = AirCityUtil.loadAirCities();
    }

    public List<AirCityBean> getCityList() {
        // Sorting a copy leaves the cached list's order untouched for searches and lookups.
        List<AirCityBean> cityList = new ArrayList<>();
        cityList.addAll(cities);
        Collections.sort(cityList);
        // With three cities and no history this returns five items: "定位", "热门", then the three;
        // with history, "历史" is also inserted, giving six.
        cityList.add(0, new AirCityBean("定位", "0"));
        if(!HistoryCityUtil.hasHistoryCities("airNewHistoryCity")) {
            cityList.add(1, new AirCityBean("热门", "1"));
        } else {
            cityList.add(1, new AirCityBean("历史", "4"));
            cityList.add(2, new AirCityBean("热门", "1"));
        }
        return cityList;
    }

    public List<AirCityBean> searchCities(String keyword) {
        return AirCityUtil.filterAirCities(cities, keyword);
    }

    public AirCityBean findCity(String cacheName) {
        return AirCityUtil.findAirCityByName(cities, cacheName);
    }

}
