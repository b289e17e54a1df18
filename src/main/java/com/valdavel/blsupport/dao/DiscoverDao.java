/*
 * Stores Discover entries in ObjectBox, matching them by oid on batch save, and serves one user's
 * entries as a live query. Image URL lists are kept as JSON text in the picJson column: saving
 * writes it from imageUrls and loading parses it back. Saves, deletes and loads all work on JSON
 * round-trip copies, so the objects put into or read from the box are not the ones callers pass in
 * or receive.
 */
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

import io.objectbox.Box;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataSubscription;

import java.util.ArrayList;
import java.util.List;

public class DiscoverDao {

    private static Box<Discover> discoverBox;

    static {
        discoverBox = BaseApplication.getBoxStore2().boxFor(Discover.class);
    }

    /**
     * imageUrls is written to picJson only when it is non-empty, so an emptied list leaves the
     * previous picJson in place. Because the copy is put, an id assigned by ObjectBox for a new
     * entry is not set on the caller's object.
     */
    public static void saveDiscover(Discover discover) {
        List<String> imgUrls = discover.imageUrls;
        if(imgUrls!=null&&imgUrls.size()>0) {
            discover.setPicJson(JSON.toJSONString(imgUrls));
        }
        Discover d = copyDiscover(discover);
        discoverBox.put(d);
    }

    private static Discover copyDiscover(Discover discover) {
        return JSONObject.parseObject(JsonUtils.toJson(discover), Discover.class);
    }

    private static Discover cloneDiscover(Discover discover) {
        return JSONObject.parseObject(JsonUtils.toJson(discover), Discover.class);
    }

    /**
     * Each copy takes the id of the existing row with the same oid, turning the put into an
     * update. Any error, including two rows with one oid, is logged and then nothing from the
     * batch is saved.
     */
    public static void saveAllDiscovers(List<Discover> discovers) {
        List<Discover> src = new ArrayList<>();
        try {
            for (Discover discover : discovers) {
                //每次都copy一个对象，插入和更新的都不是传入的discover对象
                Discover d = copyDiscover(discover);
                Discover old = discoverBox.query().equal(Discover_.oid, d.getOid()).build().findUnique();
                if (old != null) {
                    d.setId(old.getId());
                }
                src.add(d);
            }
            discoverBox.put(src);
        } catch (Exception e) {
            Log.e("DiscoverBeanDao", "查询出错 ，错误原因：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * ObjectBox removes by id, so the caller's entry must carry its stored id, which the copy
     * keeps.
     */
    public static void deleteDiscover(Discover discover) {
        discoverBox.remove(copyDiscover(discover));
    }

    /**
     * The callback gets the rows now and again on every change, until the returned subscription is
     * cancelled.
     */
    public static DataSubscription loadByUserId(String userId, final ListCallback<Discover> listCallback) {
        // Rows come ordered by created, ascending. Each row gets imageUrls parsed from picJson and
        // failed set to true before it is cloned; a row whose parse or clone throws is left out of
        // the delivered list.
        return discoverBox.query().equal(Discover_.userId, userId)
                .order(Discover_.created).build().subscribe().on(AndroidScheduler.mainThread()).transform(new io.objectbox.reactive.DataTransformer<List<Discover>, List<Discover>>() {
            @Override
            public List<Discover> transform(@NonNull List<Discover> discovers) {
                List<Discover> src = new ArrayList<>();
                if (discovers.size() > 0) {
                    for (Discover discover : discovers) {
                        try {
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
        }).observer(new io.objectbox.reactive.DataObserver<List<Discover>>() {
            @Override
            public void onData(@NonNull List<Discover> discovers) {
                listCallback.onResult(discovers);
            }
        });
    }

    /**
     * Counts the current user's rows and calls back at once on the calling thread.
     */
    public static void countByUser(ValueCallback<Integer> callback) {
        callback.onValue((int) discoverBox.query().equal(Discover_.userId, SharedPrefsHelper.getUserId()).build().count());
    }

    public interface ListCallback<T> {
        void onResult(List<T> list);
    }

    public interface ValueCallback<T> {
        void onValue(T value);
    }
}
