/*
 * Shows toasts through a wrapper that catches exceptions thrown while the toast's internal handler
 * processes messages. A static block uses reflection once to look up the toast's mTN field and
 * that object's mHandler field. hookToast then swaps that handler for a ToastHandler that forwards
 * messages to the original. If the lookup fails, the fields stay null and every hook attempt is
 * skipped silently.
 */
package com.valdavel.basiclibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.StringRes;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils {

    private static Field tnField;
    private static Field handlerField;
    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            //ignore
        }
    }


    // Replaces the toast's internal handler so exceptions during display are swallowed
    private static void hookToast(Toast toast) {
        try {
            Object object= tnField.get(toast);
            Handler tn= (Handler)handlerField.get(object);
            handlerField.set(object,new ToastHandler(tn));
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * The wrapper binds to the Looper of the thread calling hookToast. On a thread without a
     * Looper its constructor throws, hookToast catches that, and the original handler stays in
     * place.
     */
    private static class ToastHandler extends Handler {

        private Handler target;

        public ToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // The default dispatch ends in handleMessage, which delegates to the original
                // handler, so exceptions from it surface here and are dropped.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                //ignore
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }

    }

    /**
     * If creating or showing throws (as on a thread without a Looper), the toast is retried on the
     * main thread.
     */
    public static void show2(Context ctx,CharSequence text,int duration){
        try {
            Toast toast= Toast.makeText(ctx,text,duration);
            hookToast(toast);
            toast.show();
        } catch (Exception e) {
            // The retry builds a plain toast on the main thread without hookToast.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx,text,duration).show();
                }
            });
        }
    }


    public static void showLong(Context ctx,String text){
        show2(ctx,text,Toast.LENGTH_LONG);
    }


    public static void showLong(String text) {
        show2(AppUtils2.getAppContext(), text, Toast.LENGTH_LONG);
    }

    public static void showShort(String text){
        show2(AppUtils2.getAppContext(), text,Toast.LENGTH_SHORT);
    }

    public static void showLong(@StringRes int resId) {
        show2(AppUtils2.getAppContext(),  AppUtils2.getAppContext().getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * Unlike show2, this has no retry, so an exception from makeText or show reaches the caller.
     */
    public static void showWithGravity(Context ctx, String text,int gravity,int xOffset,int yOffset){
        Toast toast= Toast.makeText(ctx,text,Toast.LENGTH_LONG);
        toast.setGravity(gravity,xOffset,yOffset);
        hookToast(toast);
        toast.show();
    }




}
