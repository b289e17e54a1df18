/*
 * Starts the system camera to capture a photo into a file, and shrinks large images into JPEGs in
 * the app cache. takePhoto returns the target file before the camera runs, so the caller must keep
 * it and read it when the fragment gets the result for the given code. compressImage returns a
 * lazy Single that does its work on the io scheduler only when subscribed, and reads the shared
 * static maxSizeKb at that moment.
 */
package com.valdavel.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.valdavel.basiclibrary.utils.FileUriUtil;
import com.valdavel.basiclibrary.utils.LogUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 照相工具类
 */
public final class PhotoUtils {
    private static final int JPEG_QUALITY=90;
    private static final String IMAGE_NAME_FORMAT ="IMG_%s.jpg";
    private static final String[] EMPTY_STRINGS = new String[0];

    private PhotoUtils() {
        throw new UnsupportedOperationException("工具类不能调用构造函数");
    }

    /**
     * Threshold in kilobytes, shared by every caller; a later setMaxSize still affects Singles
     * that have not yet been subscribed.
     */
    private static int maxSizeKb=100;


    public static int getMaxSize() {
        return maxSizeKb;
    }

    public static void setMaxSize(int _maxSizeKb) {
        maxSizeKb = _maxSizeKb;
    }

    /**
     * Returns null when the fragment is not attached or no app handles the capture intent;
     * otherwise returns the File the camera is told to write to, which is only a path until the
     * camera saves it.
     */
    @Nullable
    @NeedPermission("permission_camera")
    public static File takePhoto(@NonNull Fragment fragment, int code) {
        if(!fragment.isAdded()) {
            return null;
        }
        Context context = fragment.getContext();
        File file = createPictureFile();
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N a plain file URI may not be passed to another app, so the URI comes from
        // FileUriUtil and the camera gets read and write grants for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileUriUtil.getUriForFile(context, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Checked first because starting an intent that no activity can handle would throw.
        if(intent.resolveActivity(context.getPackageManager()) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            fragment.startActivityForResult(intent, code);
            return file;
        }
        return null;
    }

    private static File createPictureFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if(!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, generateFileName());
    }

    private static  File createCacheFile(Context context) {
        return new File(com.valdavel.basiclibrary.utils.StorageUtil.getCacheDirPath(context),generateFileName());
    }

    /**
     * Gives names like IMG_main<millis>.jpg, so two calls on one thread within the same
     * millisecond produce the same name.
     */
    public static String generateFileName() {
        return String.format(IMAGE_NAME_FORMAT, Thread.currentThread().getName() + String.valueOf(System.currentTimeMillis()));
    }


    public static Single<File> compressImage(final Context context, final String path) {
        return Single.create(new SingleOnSubscribe<File>() {
            @Override
            public void subscribe(SingleEmitter<File> e) throws Exception {
                // A null, empty or missing path ends in onError rather than a result.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    // maxSizeKb<<10 converts kilobytes to bytes: the default 100 gives 102400, and
                    // a file at or below that is emitted as is.
                    if(new File(path).length()<=maxSizeKb<<10){
                        e.onSuccess(new File(path));
                        return;
                    }
                    LogUtils.error(String.format(Locale.getDefault(),"sourceFile: %.2f MB",new File(path).length() / 1024f / 1024f));
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    //只解码尺寸
                    opts.inJustDecodeBounds = true;
                    //采样率，默认为1
                    opts.inSampleSize = 1;
                    // With inJustDecodeBounds set, only outWidth and outHeight are filled in and
                    // no pixels are allocated.
                    BitmapFactory.decodeFile(path, opts);
                    //获取到这个图片的原始宽度和高度
                    int picWidth = opts.outWidth;
                    int picHeight = opts.outHeight;


                    // 宽高补为偶数
                    if (picWidth % 2 == 1) {
                        picWidth+=1;
                    }
                    if (picHeight % 2 == 1) {
                        picHeight+=1;
                    }
                    int standardValue = picWidth > picHeight ? picWidth : picHeight;// 较长的
                    int minValue = picWidth > picHeight ? picHeight : picWidth;// 较短的
                    float scale = (float) minValue / standardValue;

                    final int LIMIT_MAX_VALUE = 1280;// 压缩最大值
                    //进行压缩
                    if (scale <= 1 && scale > 0.5625) {
                        // Ratios above 9/16 are bucketed by the longer side; for example,
                        // 4000x3000 has scale 0.75, and 4000 falls in [1664, 4990), so
                        // inSampleSize is 2.
                        if (standardValue < 1664) {
                            opts.inSampleSize = 1;
                        } else if (standardValue >= 1664 && standardValue < 4990) {
                            opts.inSampleSize = 2;
                        } else if (standardValue > 4990 && standardValue < 10240) {
                            opts.inSampleSize = 4;
                        } else {
                            opts.inSampleSize = standardValue / LIMIT_MAX_VALUE == 0 ? 1 : standardValue / LIMIT_MAX_VALUE;
                        }
                    } else if (scale <= 0.5625 && scale > 0.5) {// 短/长在 (1/2, 9/16] 之间
                        // For ratios in (1/2, 9/16], for example 1920x1080, 1920/1280 is 1, so the
                        // image decodes at full size.
                        opts.inSampleSize = (int) (standardValue / LIMIT_MAX_VALUE) == 0 ? 1 : (int) (standardValue / LIMIT_MAX_VALUE);
                    } else {// 其他情况
                        // Narrower shapes divide the longer side by 1280/scale and round up; for
                        // example, 6000x1500 gives scale 0.25 and 6000/5120 ≈ 1.17, so
                        // inSampleSize is 2.
                        opts.inSampleSize = (int) Math.ceil((double)standardValue / (LIMIT_MAX_VALUE / (double) scale));
                    }

                    opts.inJustDecodeBounds = false;// 压缩文件，此处解码文件
                    // If decoding fails, bitmap is null, and the compress call below throws inside
                    // the try, so that case also ends in onError.
                    Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
                    File outFile = createCacheFile(context);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(outFile);
                        // A false return from compress becomes an IOException, so it reaches
                        // onError like any other failure.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos)) {
                            throw new IOException("compress failed: " + outFile);
                        }
                    }  catch (Exception exception) {
                        // 压缩失败时发出错误
                        e.onError(exception);
                        return;
                    }finally{
                        if (fos != null) {
                            fos.close();
                        }
                    }
                    LogUtils.error(String.format(Locale.getDefault(),"outFile: %.2f MB",outFile.length() / 1024f / 1024f));
                    e.onSuccess(outFile);
                } else {
                    e.onError(new RuntimeException("source file not exists: " + path));
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

}
