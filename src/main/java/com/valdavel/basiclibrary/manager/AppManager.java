/*
 * Keeps a process-wide list of open activities in push order and reports each push and pop to
 * ActivityTracker. The last entry counts as the top activity and the one before it as the previous
 * one. Either lookup returns null when the list is too short or when that entry is not an
 * AppCompatActivity. A singleton instance also offers a listener that shows chat event messages as
 * toasts.
 */
package com.valdavel.basiclibrary.manager;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.valdavel.basiclibrary.base.ActivityTracker;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.event.ChatDataEvent;
import com.valdavel.basiclibrary.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * activity管理类
 */
public class AppManager {

    private static final String TAG = "AppManager";
    /**
     * 已打开的Activity
     */
    public static ArrayList<Activity> activityStack = new ArrayList<Activity>();


    private AppManager() {
    }



    public void listenChatData(){
        // Handles each ChatDataEvent on the main thread and shows its msg as a long toast; each
        // call of this method adds a new subscription.
        RxBusHelper.observeEvent(ChatDataEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<ChatDataEvent>() {
            @Override
            public void accept(ChatDataEvent event) throws Exception {
                ToastUtils.showLong(event.msg);
            }
        });
    }

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call, since the holder class loads only then.
         */
        private static final AppManager INSTANCE = new AppManager();
    }

    public static AppManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 界面加入管理类
     */
    public static void pushActivity(Activity activity) {

        activityStack.add(activity);
        ActivityTracker.track(activity);
    }

    public static void popActivity(Activity activity) {
        // Removes only the first matching entry; an activity that is not in the list leaves it
        // unchanged.
        activityStack.remove(activity);
        ActivityTracker.untrack(activity);
    }


    /**
     * 当前activity
     */
    @Nullable
    public static AppCompatActivity getTopActivity() {

        if (activityStack.size() < 1) {
            return null;
        }
        Activity activity = activityStack.get(activityStack.size() - 1);
        if (activity instanceof AppCompatActivity)
            return (AppCompatActivity) activity;

        return null;
    }

    /**
     * 上一个actvity
     */
    @Nullable
    public static AppCompatActivity getSecondActivity() {

        if (activityStack.size() < 2) {
            return null;
        }

        Activity activity = activityStack.get(activityStack.size() - 2);
        if (activity instanceof AppCompatActivity)
            return (AppCompatActivity) activity;

        return null;
    }


}
