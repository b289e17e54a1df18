package com.valdavel.basiclibrary.dex;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

/**
 * 在使用 Dex 分包的 Android 5.0 以下设备，第一次启动时，由此类接管 Dex 安装过程
 */
public class DexInstaller {

	/** 首次启动时阻塞等待 installDex 过程完成，随后安装 Dex */
	public static void install(Context context) {

		//如果即将起动的进程是安装dex的进程，则不执行操作
		if (DexUtils.isInstallDexProcess(context)) {
			// The helper process must never wait on itself. Returning here also skips
			// MultiDex.install in this method.
			return;
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && DexUtils.needsDexInstall(context)) {

			//打印进程名称
			Log.d(DexConstants.logTag, "当前处理进程名：" +  DexUtils.getCurrentProcessName(context));

			DexInstallThread installThread = new DexInstallThread(context);
			installThread.start();
			try {
				// Blocks the caller until the helper's reply has committed the flag and counted
				// down. On interruption it only logs and goes on.
				DexInstallThread.installLatch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Log.d(DexConstants.logTag, "installDex 结束，主进程启动");
			// Ends the helper thread's message loop once the latch is open.
			installThread.quitLooper();
		}
		//若在 Android 5.0 以上系统，或在 5.0 以下已安装 Dex，则直接执行 MultiDex.install
		MultiDex.install(context);
	}

}
