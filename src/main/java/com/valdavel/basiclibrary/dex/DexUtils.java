/*
 * Answers the questions DexInstaller asks before installing: whether the current process is the
 * helper process, and whether first-launch install is still pending. The process name comes from
 * matching this pid against the running processes. A boolean in SharedPreferences named after the
 * package records the pending state: it reads true until markFirstLaunchDone commits false.
 */
package com.valdavel.basiclibrary.dex;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

/**
 * Dex 预安装工具
 */
public final class DexUtils {

	private static final String firstLaunchKey = "isFirstLaunch";

	/** 通过进程名判断即将起动的进程是否时加载dex辅助进程 */
	static boolean isInstallDexProcess(Context context) {
		String curName = getCurrentProcessName(context);
		// A null or empty name, as returned when the lookup fails, counts as not the helper
		// process.
		return !TextUtils.isEmpty(curName) && curName.contains("installdex");
	}

	/** 判断是否需要安装Dex */
	static boolean needsDexInstall(Context context) {
		// The default of true means a fresh install, with no value stored, needs the install.
		return readFirstLaunchFlag(context);
	}

	/** 获取存放应用版本信息的 PackageInfo 类 */
	static PackageInfo getPackageInfo(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			return pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// When the lookup fails it returns an empty PackageInfo instead of throwing.
		return new PackageInfo();
	}

	/** 根据进程ID获取进程名 */
	static String getCurrentProcessName(Context context) {
		int pid = android.os.Process.myPid();
		String processName = null;
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo procInfo : runningProcesses) {
				if (procInfo.pid == pid) {
					processName = procInfo.processName;
					break;
				}
			}
		} catch (Exception e) {
			//获取失败时返回 null
		}
		// Null if no running process has this pid or the lookup threw.
		return processName;
	}

	private static boolean readFirstLaunchFlag(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		String packageName = packageInfo.packageName;
		// MODE_MULTI_PROCESS makes getSharedPreferences reload the file, so a value committed by
		// another process is seen.
		SharedPreferences sp = context.getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS);
		return sp.getBoolean(firstLaunchKey, true);
	}

	@SuppressLint("ApplySharedPref")
	static void markFirstLaunchDone(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		String packageName = packageInfo.packageName;
		SharedPreferences sp = context.getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS);
		//标记安装Dex任务已执行,使用commit立即更新sp以作为后续同步过程的预期
		sp.edit().putBoolean(firstLaunchKey, false).commit();
	}

}
