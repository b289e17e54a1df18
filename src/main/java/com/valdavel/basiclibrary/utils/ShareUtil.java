package com.valdavel.basiclibrary.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.valdavel.basiclibrary.base.BaseApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享工具类
 */
public class ShareUtil {

    /**
     * 分享多张图片到QQ
     */
    public static void shareImagesToQq(Context context, List<String> filePath) {
        // When QQ is missing, nothing is built or started; the user only sees a toast.
        if (!isAppInstalled(context, "com.tencent.mobileqq")) {
            ToastUtils.showShort("QQ没有安装！");
            return;
        }
        Intent shareIntent = new Intent();
        // The component names one specific QQ activity, so only that activity can receive the
        // intent rather than any app handling the action.
        ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shareIntent.setComponent(componentName);
        // ACTION_SEND_MULTIPLE carries the files as an ArrayList of Uris in EXTRA_STREAM, which is
        // filled after the loop.
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        if (MediaTypeUtil.isVideo(filePath.get(0))) {
            shareIntent.setType("video/*");
        } else {
            shareIntent.setType("image/*");
        }
        ArrayList<Uri> uri = new ArrayList<>();
        for (String image : filePath) {
            // Empty or null paths are skipped, so the Uri list can be shorter than filePath.
            if (TextUtils.isEmpty(image)) {
                continue;
            }
            File file = new File(image);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri.add(Uri.fromFile(file));
            } else {
                Uri uriForFile = null;
                try {
                    uriForFile = FileUriUtil.getUriForFile(BaseApplication.getAppContext(), file);
                } catch (Exception e) {
                    // If FileUriUtil throws, the exception is printed and the still-null Uri is
                    // added to the list in the next step.
                    e.printStackTrace();
                }
                uri.add(uriForFile);
            }
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    /**
     * 分享多张图片到微信
     */
    public static void shareImagesToWeChat(Context context, List<String> filePath) {
        // Same flow as shareImagesToQq, except that from Android N on, images are shared through
        // MediaStore instead of FileUriUtil.
        if (!isAppInstalled(context, "com.tencent.mm")) {
            ToastUtils.showShort("微信没有安装！");
            return;
        }
        Intent shareIntent = new Intent();
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");//分享
        shareIntent.setComponent(componentName);
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        if (MediaTypeUtil.isVideo(filePath.get(0))) {
            shareIntent.setType("video/*");
        } else {
            shareIntent.setType("image/*");
        }
        ArrayList<Uri> uri = new ArrayList<>();
        for (String image : filePath) {
            if (TextUtils.isEmpty(image)) {
                continue;
            }
            File file = new File(image);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri.add(Uri.fromFile(file));
            } else {
                Uri uriForFile = null;
                try {
                    // From N on, a video list uses FileUriUtil, while each image is copied into
                    // the MediaStore image collection by insertImage, whose returned content Uri
                    // string becomes the Uri. parseOrNull turns a null string into a null entry
                    // instead of throwing. insertImage throws FileNotFoundException when the path
                    // cannot be opened, which is caught below.
                    uriForFile = MediaTypeUtil.isVideo(filePath.get(0)) ? FileUriUtil.getUriForFile(BaseApplication.getAppContext(), file) : parseOrNull(MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                uri.add(uriForFile);
            }
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }


    /**
     * 分享多张图片到微信朋友圈
     */
    public static void shareImagesToWeChatMoments(Context context, List<String> filePath) {
        // Identical to shareImagesToWeChat except for the target activity class.
        if (!isAppInstalled(context, "com.tencent.mm")) {
            ToastUtils.showShort("微信没有安装！");
            return;
        }
        Intent shareIntent = new Intent();
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        shareIntent.setComponent(componentName);
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        if (MediaTypeUtil.isVideo(filePath.get(0))) {
            shareIntent.setType("video/*");
        } else {
            shareIntent.setType("image/*");
        }
        ArrayList<Uri> uri = new ArrayList<>();
        for (String image : filePath) {
            if (TextUtils.isEmpty(image)) {
                continue;
            }
            File file = new File(image);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri.add(Uri.fromFile(file));
            } else {
                Uri uriForFile = null;
                try {
                    uriForFile = MediaTypeUtil.isVideo(filePath.get(0)) ? FileUriUtil.getUriForFile(BaseApplication.getAppContext(), file) : parseOrNull(MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                uri.add(uriForFile);
            }
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    /**
     * 分享多个文件
     */
    public static void shareImagesToWeibo(Context context, String content, List<String> filePath) {
        if (!isAppInstalled(context, "com.sina.weibo")) {
            ToastUtils.showShort("新浪微博没有安装！");
            return;
        }
        // All steps sit in one try block, so any exception from building or starting the intent
        // ends in a failure toast instead of propagating to the caller.
        try {
            Intent shareIntent = new Intent();
            // Unlike the other list methods, setPackage limits the intent to the Weibo package
            // without naming an activity, so any matching Weibo activity can take it.
            shareIntent.setPackage("com.sina.weibo");
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            if (MediaTypeUtil.isVideo(filePath.get(0))) {
                shareIntent.setType("video/*");
            } else {
                shareIntent.setType("image/*");
            }
            ArrayList<Uri> uri = new ArrayList<>();
            for (String image : filePath) {
                if (TextUtils.isEmpty(image)) {
                    continue;
                }
                File file = new File(image);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri.add(Uri.fromFile(file));
                } else {
                    Uri uriForFile = null;
                    try {
                        // As in shareImagesToWeChat, videos use FileUriUtil and images are
                        // inserted into MediaStore to get a content Uri.
                        uriForFile = MediaTypeUtil.isVideo(filePath.get(0)) ? FileUriUtil.getUriForFile(BaseApplication.getAppContext(), file) : Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    uri.add(uriForFile);
                }
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
        } catch (Exception e) {
            ToastUtils.showShort("分享失败！");
        }
    }

    /**
     * Returns null for a null string, as when MediaStore.Images.Media.insertImage could not save
     * the image, and otherwise parses the string.
     */
    private static Uri parseOrNull(String uriString) {
        return uriString == null ? null : Uri.parse(uriString);
    }

    /**
     * Asks PackageManager for the package with flags 0; the NameNotFoundException thrown for a
     * package that is not installed is printed and leads to false.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 分享图片文件【适用于单张图片】
     */
    public static void shareFileToQq(Context context, String filePath) {
        // Single-file variant: one Uri goes into EXTRA_STREAM of an ACTION_SEND intent aimed at
        // the same QQ activity, with no empty-path check.
        if (!isAppInstalled(context, "com.tencent.mobileqq")) {
            ToastUtils.showShort("QQ没有安装！");
            return;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(new File(filePath));
        } else {
            uri = FileUriUtil.getUriForFile(BaseApplication.getAppContext(), new File(filePath));
        }
        Intent shareIntent = new Intent();
        ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shareIntent.setComponent(componentName);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if (MediaTypeUtil.isVideo(filePath)) {
            shareIntent.setType("video/*");
        } else {
            shareIntent.setType("image/*");
        }
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    /**
     * 分享图片文件【适用于单张图片】
     */
    public static void shareFileToWeChat(Context context, String filePath) {
        // Same as shareFileToQq but aimed at the WeChat activity class below.
        if (!isAppInstalled(context, "com.tencent.mm")) {
            ToastUtils.showShort("微信没有安装！");
            return;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(new File(filePath));
        } else {
            uri = FileUriUtil.getUriForFile(BaseApplication.getAppContext(), new File(filePath));
        }
        Intent shareIntent = new Intent();
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");//分享
        shareIntent.setComponent(componentName);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if (MediaTypeUtil.isVideo(filePath)) {
            shareIntent.setType("video/*");
        } else {
            shareIntent.setType("image/*");
        }
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    /**
     * 分享图片文件【适用于单张图片】
     */
    public static void shareFileToWeChatMoments(Context context, String filePath) {
        // Same as shareFileToWeChat except for the target activity class.
        if (!isAppInstalled(context, "com.tencent.mm")) {
            ToastUtils.showShort("微信没有安装！");
            return;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(new File(filePath));
        } else {
            uri = FileUriUtil.getUriForFile(BaseApplication.getAppContext(), new File(filePath));
        }
        Intent shareIntent = new Intent();
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        shareIntent.setComponent(componentName);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if (MediaTypeUtil.isVideo(filePath)) {
            shareIntent.setType("video/*");
        } else {
            shareIntent.setType("image/*");
        }
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    /**
     * 分享图片到微博
     */
    public static void shareImageToWeibo(Context context, String text, String path) {
        // Fixed to Weibo's EditActivity and started directly, with no chooser; the text travels in
        // EXTRA_TEXT alongside the image Uri.
        if (!isAppInstalled(context, "com.sina.weibo")) {
            ToastUtils.showShort("新浪微博没有安装！");
            return;
        }
        File file = new File(path);
        // A missing file stops here with a long toast that includes the path, before any Uri is
        // built.
        if (!file.exists()) {
            ToastUtils.showLong("文件不存在 path = " + path);
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileUriUtil.getUriForFile(BaseApplication.getAppContext(), file);
        }
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.sina.weibo", "com.sina.weibo.EditActivity");
        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(intent);
    }
}
