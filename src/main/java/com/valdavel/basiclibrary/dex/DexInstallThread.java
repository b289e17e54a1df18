/*
 * Runs a looper thread that launches InstallDexActivity and waits for its reply. The thread binds
 * a Handler to its own looper, wraps it in a Messenger sent as an intent extra, and then loops.
 * When the activity's message arrives, the handler marks the first launch done and opens
 * installLatch, which DexInstaller waits on before it calls quitLooper.
 */
package com.valdavel.basiclibrary.dex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * 接收事件消息,启动InstalldexActivity
 */
public class DexInstallThread extends Thread {
	/**
	 * 事件锁
	 */
	static final CountDownLatch installLatch = new CountDownLatch(1);

	private final Context context;
	private Looper looper;
	DexInstallThread(Context context) {
		this.context = context;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void run() {
		super.run();
		// Looper.prepare must come before the Handler is built, because the no-argument Handler
		// binds to the current thread's looper.
		Looper.prepare();
		looper = Looper.myLooper();
		//初始化 Handler，接收 InstallDexActivity 发送的事件消息
		Handler installHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Log.d(DexConstants.logTag, "接收到消息");
				//标记 sp，更新第一次启动状态
				DexUtils.markFirstLaunchDone(context);
				// The latch has a count of one and is static, so once it is opened any later await
				// returns at once.
				installLatch.countDown();//释放锁
				Log.d(DexConstants.logTag, "更新第一次启动状态");
			}
		};
		Log.d(DexConstants.logTag, "初始化 Handler");
		//构建消息接收类
		Messenger replyMessenger = new Messenger(installHandler);

		//启动InstalldexActivity
		Intent intent = new Intent(context, InstallDexActivity.class);
		// NEW_TASK is needed because the context here may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(DexConstants.messengerKey, replyMessenger);
		context.startActivity(intent);
		Log.d(DexConstants.logTag, "异步线程启动 InstallDexActivity：" + Thread.currentThread().getName());

		//事件循环
		Looper.loop();
	}

	/**
	 * looper stays null until run reaches myLooper, so calling this earlier does nothing.
	 */
	void quitLooper() {
		if (looper != null) looper.quit();
	}
}
