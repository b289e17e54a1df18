package com.valdavel.basiclibrary.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 *  路径  存储在sd卡上  随app删除随删除  不需要权限
 */
public class AppFileUtils {
    /**
     * The path is built by hand from the storage root and a fixed package name, not taken from a
     * Context.
     */
    private static final  String externalFilesDir =Environment.getExternalStorageDirectory()+"/Android/data/com.valdavel.dit/files";
    private static final  String externalCacheDir =Environment.getExternalStorageDirectory()+"/Android/data/com.valdavel.dit/cache";

    public static String getAdPicDir(){
            String pictureDir=externalFilesDir+"/adPic";
        File file =new File(pictureDir);
        // The result of mkdirs is ignored, so the path is returned even if it could not be
        // created.
        if(!file.exists()){
           file.mkdirs();
        }
        return  pictureDir;
    }

    /**
     * 获取推送消息栏的图片文件路径
     * @return string path
     */
    public static String getNotificationImagePath () {
        String mFolder = AppUtils2.internalImagesPath;
        File mFile = new File(mFolder, "notifation.png");

        // Any old file is removed so the caller writes a fresh image. The path is returned even if
        // the delete fails.
        if (mFile.exists()) {
            mFile.delete();
        }

        return mFile.getAbsolutePath();

    }

    public static String newRandomJpgPath() {
        // A new UUID each call gives a unique name. The directory is not created here.
        return new File(AppUtils2.imagesPath, UUID.randomUUID().toString() + ".jpg").getAbsolutePath();
    }


    public static String getFilePath(String filename) {
        return new File(AppUtils2.audioPath, filename).getAbsolutePath();
    }

    public static String getUserAvatarPath() {
        File file = new File(AppUtils2.getCacheDirPath(), "Avatar.jpg");
        if (file.exists()){
            Log.i("userPhoto","delete");
            file.delete();
        }else {
            Log.i("userPhoto","delete  false");
        }
        Log.i("userPhoto","path "+file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * 存放h5 应用的目录
     */
    public static  String  getH5ProgramDir(){
        String  h5ProgramDir=externalFilesDir+"/h5program";
        File file =new File(h5ProgramDir);
        if(!file.exists()){
            file.mkdirs();
        }
        try {
            // .nomedia keeps the media scanner out of this directory. A failure to create it is
            // ignored and the directory is still returned.
            File nomedia=new File(h5ProgramDir,".nomedia");
            if(!nomedia.exists()){
                nomedia.createNewFile();
            }
        } catch (IOException e) {
        }
        return  h5ProgramDir;
    }
}
