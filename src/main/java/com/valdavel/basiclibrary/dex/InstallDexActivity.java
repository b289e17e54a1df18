/*
 * Runs MultiDex.install off the UI thread while showing a loading layout, then reports back and
 * ends its own process. The Messenger extra set by DexInstallThread carries the reply. InstallTask
 * sends one empty Message once the install returns. onPostExecute then finishes the activity and
 * calls System.exit. The back key is swallowed so the user cannot leave while the install runs.
 */
package com.valdavel.basiclibrary.dex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.utils.DisplayUtils;

/**
 * 执行 MultiDex 安装，完成后通知等待方并退出进程
 */
public final class InstallDexActivity extends Activity {
    private Messenger replyMessenger;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //Android 8.0 上修正方向设置
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && DisplayUtils.isTranslucentOrFloating(this)){
            DisplayUtils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_res);
        Log.d(DexConstants.logTag, "InstallDexActivity onCreate");
        // This is the Messenger whose handler marks first launch done and releases the waiting
        // thread.
        replyMessenger = getIntent().getParcelableExtra(DexConstants.messengerKey);
        // Runs the install on an AsyncTask so the UI thread keeps drawing the loading layout.
        new InstallTask().execute();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Skipped on API 26 for translucent or floating windows, the same condition onCreate
        // checks.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && DisplayUtils.isTranslucentOrFloating(this)){
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onBackPressed() {
        //限制返回键的使用
    }

    @SuppressLint("StaticFieldLeak")
    private class InstallTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            long start = System.currentTimeMillis();
            Log.d(DexConstants.logTag, "开始 installDex");
            //开始安装
            MultiDex.install(getApplicationContext());
            long time = System.currentTimeMillis() - start;
            Log.d(DexConstants.logTag, "installDex: " + time + "ms");
            //发送消息
            try {
                // An empty Message is enough, because the receiving handler only reacts to its
                // arrival and reads no fields.
                replyMessenger.send(Message.obtain());
                Log.d(DexConstants.logTag, "发生事件成功");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after the reply was sent; System.exit then ends this whole
            // process.
            finish();
            System.exit(0);
            Log.d(DexConstants.logTag, "dexopt 结束，退出进程");
        }
    }

}
