package com.valdavel.blsupport.dao;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.dbBeans.MsgCenterBean;
import com.valdavel.basiclibrary.dbBeans.MsgCenterBean_;
import com.valdavel.basiclibrary.utils.CollectionUtils;

import io.objectbox.Box;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;

import java.util.List;

/**
 * Static helpers over one box of MsgCenterBean that is shared by every caller. The box is assigned
 * once, in the static block, when the class first loads.
 */
public class MsgCenterDao {

    private static Box<MsgCenterBean> box;

    public static void saveAll(List<MsgCenterBean> datas) {
        box.put(datas);
    }

    /**
     * The list is delivered through the callback, not returned. The callback is called without a
     * null check, so callers must pass one.
     */
    public static void findAll(final ListCallback<MsgCenterBean> callback) {
        box.query().orderDesc(MsgCenterBean_.time).build().subscribe().on(AndroidScheduler.mainThread()).observer(new DataObserver<List<MsgCenterBean>>() {
            @Override
            public void onData(List<MsgCenterBean> data) {
                callback.onResult(data);
            }
        });
    }

    /**
     * Reports true as soon as any bean has redView equal to 1. Null or empty data reports false. A
     * null callback is allowed here and simply gets nothing.
     */
    public static void hasUnread(final ResultCallback<Boolean> callback) {
        box.query().orderDesc(MsgCenterBean_.time).build().subscribe().on(AndroidScheduler.mainThread()).observer(new DataObserver<List<MsgCenterBean>>() {
            @Override
            public void onData(List<MsgCenterBean> data) {
                boolean hasUnread = false;
                if (CollectionUtils.isNotEmpty(data)) {
                    for (MsgCenterBean msgCenterBean : data) {
                        if (msgCenterBean.getRedView() == 1) {
                            hasUnread = true;
                            break;
                        }
                    }
                }
                if (callback!=null) {
                    callback.onResult(hasUnread);
                }
            }
        });
    }
    public static void save(MsgCenterBean data) {
        box.put(data);
    }

    /**
     * Any exception from the query is printed and swallowed. A null result therefore means either
     * that no bean has this type or that the query failed.
     */
    public static MsgCenterBean findByType(int type) {
        try {
            return box.query().equal(MsgCenterBean_.type, type).build().findUnique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets redView to 1, the value hasUnread counts as unread. Nothing happens when findByType
     * returns null, and no new bean is created.
     */
    public static void updateContentAndMarkRead(String content,int type) {
        MsgCenterBean bean = findByType(type);
        if (bean!=null) {
            //设置最新内容
            bean.setContent(content);
            //刷新时间
            bean.setTime(System.currentTimeMillis());
            //标记未读
            bean.setRedView(1);
            save(bean);
        }
    }


    /**
     * Does the same as updateContentAndMarkRead but leaves redView unchanged.
     */
    public static void updateContent(String content,int type) {
        MsgCenterBean bean = findByType(type);
        if (bean!=null) {
            //设置最新内容
            bean.setContent(content);
            //刷新时间
            bean.setTime(System.currentTimeMillis());
            save(bean);
        }
    }

    public static void updateRedView(int type,int redView) {
        MsgCenterBean bean = findByType(type);
        if (bean!=null) {
            bean.setRedView(redView);
            save(bean);
        }
    }

    public static void removeAll(List<MsgCenterBean> datas) {
        box.remove(datas);
    }

    public interface ListCallback<T> {
        void onResult(List<T> data);
    }

    public interface ResultCallback<T> {
        void onResult(T data);
    }
    static {
        // Runs on first use of the class, so BaseApplication's box store must already be available
        // by then.
        box = BaseApplication.getBoxStore2().boxFor(MsgCenterBean.class);
    }
}
