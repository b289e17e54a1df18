/*
 * Helpers around Android's PackageManager: checking whether a package is installed, launching it,
 * reading and comparing version names, starting an APK install and reading signing certificates
 * from an APK file or from the running app. getVersionCode and getVersionName share two static
 * fields that loadVersionInfo fills from this app's own package on first use. collapseStatusBar
 * reaches the status bar service through reflection.
 */
package com.valdavel.blsupport.filedownload.net.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import com.valdavel.basiclibrary.utils.FileUriUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class PackageUtil {

    private static final String TAG = "InstallUtil";
    /**
     * Caches of this app's own version, filled lazily by loadVersionInfo; 0 and an empty name mean
     * not loaded, so they are queried again on every call while they stay at those values.
     */
    private static int versionCode = 0;
    private static String versionName = null;

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            // A missing package throws NameNotFoundException, which is caught below as not
            // installed.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            if (info == null) {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        // A null intent, as for a package that is missing or has no launcher activity, makes this
        // a no-op.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets the activity start from a non-activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * @see #getVersionName(Context)
     */
    public static final String getAppVersionName(Context context, String packageName) {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // packageName为要查询的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            if (packInfo != null) {
                return packInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the package with {@code packageName} does not exist.
        }
        return null;
    }

    /**
     * @param context
     * @param packageName Package name of the app.
     * @param testingVersionName App version name to test.
     * @return {@code true} if {@code testingVersionName} is later than
     * the installed version of {@code packageName}. Otherwise, or if the
     * app is not installed, {@code false}.
     */
    public static boolean isUpdateAvailable(Context context, String packageName, String testingVersionName) {
        if (TextUtils.isEmpty(testingVersionName)) {
            return false;
        }
        // Returns false when the package is not installed, since getAppVersionName then gives
        // null.
        String currentVersion = getAppVersionName(context, packageName);
        if (TextUtils.isEmpty(currentVersion)) {
            return false;
        }
        try {
            String pattern = "\\.";
            // Fields are compared as integers, left to right, over the shorter length: testing
            // 1.2.10 against installed 1.2.9 reaches 10 > 9 and returns true, which a plain string
            // comparison would not.
            String[] testingFields = testingVersionName.split(pattern);
            String[] verFields = currentVersion.split(pattern);
            int testingFieldSize = testingFields.length;
            int verFieldSize = verFields.length;
            int n = Math.min(verFieldSize, testingFieldSize);
            for (int i = 0; i < n; i++) {
                int testingValue = Integer.parseInt(testingFields[i]);
                int target = Integer.parseInt(verFields[i]);
                if (testingValue > target) {
                    return true;
                } else if (testingValue < target) {
                    return false;
                }
            }
            // Extra trailing fields count only if non-zero: 1.2.0 against 1.2 gives false, while
            // 1.2.1 against 1.2 gives true.
            if (testingFieldSize > verFieldSize) {
                for (int i = verFieldSize; i < testingFieldSize; i++) {
                    if (0 != Integer.parseInt(testingFields[i])) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static final int getVersionCode(Context context) {
        if (PackageUtil.versionCode == 0) {
            loadVersionInfo(context);
        }
        return PackageUtil.versionCode;
    }

    public static final String getVersionName(Context context) {
        if (TextUtils.isEmpty(PackageUtil.versionName)) {
            loadVersionInfo(context);
        }
        return PackageUtil.versionName;
    }

    private static final void loadVersionInfo(Context context) {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packInfo != null) {
                PackageUtil.versionCode = packInfo.versionCode;
                PackageUtil.versionName = packInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 安装apk
     *
     * @param context
     * @param file
     */
    public static void installApk(Context context, File file) {
        if (file != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 没有该项不能启动新的页面
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String type = "application/vnd.android.package-archive";
            // The read-URI grant added above applies to whatever data URI FileUriUtil sets on the
            // intent here.
            FileUriUtil.setDataForFile(context, intent, type, file, true);
            context.startActivity(intent);
        }
    }


    /**
     * Reads the certificates that sign the archive's AndroidManifest.xml entry and wraps each one
     * as an Android Signature. On I/O or encoding errors the set holds whatever was added before
     * the failure, possibly nothing.
     */
    public static Set<Signature> getSignatures(File apkFile) {
        Set<Signature> set = new HashSet<>();
        JarFile jarFile = null;

        try {
            jarFile = new JarFile(apkFile);
            JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
            byte[] readBuffer = new byte[8192];
            // The 8 KB buffer is only scratch space for draining the entry.
            Certificate[] certs = loadCertificates(jarFile, jarEntry, readBuffer);
            if (certs != null) {
                for(Certificate c:certs) {
                    if(c==null) {
                        continue;
                    }
                    Signature signature = new Signature(c.getEncoded());
                    set.add(signature);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return set;
    }

    private static Certificate[] loadCertificates(JarFile jarFile, JarEntry je, byte[] readBuffer) {
        try {
            BufferedInputStream bufferedinputstream = new BufferedInputStream(jarFile.getInputStream(je));
            while (bufferedinputstream.read(readBuffer, 0, readBuffer.length) != -1) ;
            bufferedinputstream.close();
            if (je != null) {
                return je.getCertificates();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Null is returned on read failures, including a null entry that ends in a
        // RuntimeException caught above, and the caller then returns an empty set.
        return null;
    }

    public static Set<Signature> getAppSignatures(Context context) {
        Set<Signature> set = new HashSet<>();
        if (context != null) {
                try {
                    // GET_SIGNATURES yields the installed app's signing certificates; a null
                    // context, a null array or a lookup failure all give an empty set.
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                    if (info != null && info.signatures != null) {
                        for(Signature s : info.signatures) {
                            set.add(s);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        return set;
    }


    /**
     * 折叠通知栏
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            // The status bar service is reached by its string name and reflection; API 16 and
            // below name the method collapse, later versions collapsePanels.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
