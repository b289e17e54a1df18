package com.valdavel.blsupport.dao;

import android.support.annotation.NonNull;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.dbBeans.Discover;
import com.valdavel.basiclibrary.dbBeans.Discover_;
import com.valdavel.basiclibrary.utils.JsonUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;

import io.objectbox.a_2;

import java.util.ArrayList;
import java.util.List;

public class DiscoverDao {

    private static a_2<Discover> discoverBox;

    static {
        discoverBox = BaseApplication.getBoxStore2().e(Discover.class);
    }

    public static void saveDiscover(Discover discover) {
        List<String> imgUrls = discover.imageUrls;
        // picJson is only replaced when there are images; with none, the previous picJson is kept.
        if(imgUrls!=null&&imgUrls.size()>0) {
            discover.setPicJson(JSON.toJSONString(imgUrls));
        }
        // A copy is stored, so the caller's object is not the one handed to the box.
        Discover d = copyDiscover(discover);
        discoverBox.b(d);
    }

    private static Discover copyDiscover(Discover discover) {
        return (Discover) JSONObject.parse(JsonUtils.toJson(discover));
    }

    private static Discover cloneDiscover(Discover discover) {
        return (Discover) JSONObject.parse(JsonUtils.toJson(discover));
    }

    public static void saveAllDiscovers(List<Discover> discovers) {
        List<Discover> src = new ArrayList<>();
        try {
            // If any item throws, nothing in the batch is written, because the batch write comes
            // after the loop.
            for (Discover discover : discovers) {
                //每次都copy一个对象，插入和更新的都不是传入的discover对象
                Discover d = copyDiscover(discover);
                Discover old = discoverBox.j().a(Discover_.id, d.getOid()).b().d();
                if (old != null) {
                    d.setId(old.getId());
                }
                src.add(d);
            }
            discoverBox.a(src);
        } catch (Exception e) {
            Log.e("DiscoverBeanDao", "查询出错 ，错误原因：" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void deleteDiscover(Discover discover) {
        discoverBox.c(copyDiscover(discover));
    }

    public static void loadByUserId(String userId, final ListCallback<Discover> listCallback) {
        discoverBox.j().a(Discover_.userId, userId)
                .a(Discover_.created).b().k().a(io.objectbox.android.b.a()).a(new io.objectbox.c.g<List<Discover>, List<Discover>>() {
            @Override
            public List<Discover> a(@NonNull List<Discover> discovers) {
                List<Discover> src = new ArrayList<>();
                if (discovers.size() > 0) {
                    for (Discover discover : discovers) {
                        try {
                            // Rebuilds imageUrls from picJson for every loaded row and marks it
                            // failed. Rows whose picJson cannot be parsed are left out of the
                            // result.
                            discover.setImageUrls(JSONArray.parseArray(discover.getPicJson(), String.class));
                            discover.setFailed(true);
                            src.add(cloneDiscover(discover));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return src;
            }
        }).a(new io.objectbox.c.a<List<Discover>>() {
            @Override
            public void a(@NonNull List<Discover> discovers) {
                listCallback.onResult(discovers);
            }
        });
    }

    public static void countByUser(ValueCallback2<Integer> callback) {
        // Always counts the current user and calls the callback on the calling thread before
        // returning.
        callback.onValue((int) discoverBox.j().a(Discover_.userId, SharedPrefsHelper.getUserId()).b().i());
    }

    public interface ListCallback<T> {
        void onResult(List<T> list);
    }

    public interface ValueCallback2<T> {
        void onValue(T value);
    }
}
