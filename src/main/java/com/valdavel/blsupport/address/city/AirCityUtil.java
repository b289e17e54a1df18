/*
 * Loads AirCityBean entries from a JSON asset and offers two searches over any list passed in: a
 * case-insensitive substring filter and an exact lookup by name. loadAirCities reads the whole
 * asset into a UTF-8 string and hands it to fastjson.
 */
package com.valdavel.blsupport.address.city;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.dbBeans.AirCityBean;
import com.valdavel.basiclibrary.utils.CollectionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AirCityUtil {

    public static List<AirCityBean> filterAirCities(List<AirCityBean> list,String key){
        List<AirCityBean> resultList=new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)){
            // quote makes the key a literal rather than a regex, and key+"" turns a null key into
            // the text "null".
            Pattern pattern=Pattern.compile(Pattern.quote(key+""),Pattern.CASE_INSENSITIVE);
            Matcher matcher;
            for (int i=0;i<list.size();i++){
                // The match and name fields are joined before searching, so a key can match across
                // the join; "sha" matches a name containing "Sha".
                matcher=pattern.matcher(list.get(i).getMatch()+list.get(i).getName());
                if (matcher.find()){
                    resultList.add(list.get(i));
                }
            }
        }
        return resultList;
    }

    public static AirCityBean findAirCityByName(List<AirCityBean> list, String name) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (AirCityBean airCityBean : list) {
                // name must be non-null, and the first entry with an equal name is returned.
                if (name.equals(airCityBean.getName())) {
                    return airCityBean;
                }
            }
        }
        return null;
    }

    public static List<AirCityBean> loadAirCities() {
        String json = readAssetFile(BaseApplication.getAppContext(), "air_citys.json");
        return JSONObject.parseArray(json, AirCityBean.class);
    }

    private static String readAssetFile(Context context, String fileName) {
        String result = null;
        try {
            InputStream in = context.getAssets().open(fileName);
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            // On an IOException, result stays null and null is returned.
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
