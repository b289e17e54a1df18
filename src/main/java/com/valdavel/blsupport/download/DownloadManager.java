/*
 * Downloads a URL to a local file on a background thread, using one shared OkHttpClient built by
 * initClient. downloadFile streams the response body into the file and delivers onSuccess or
 * onError on the UI thread. downloadWithProgress does the same copy but first registers a
 * ProgressListener for the URL with ProgressManager, and it calls the callback directly from the
 * worker thread. getDownloadPath supplies unique target paths. initClient must run before either
 * download method, because both use httpClient.
 */
package com.valdavel.blsupport.download;

import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.blsupport.download.body.ProgressInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    /**
     * Created eagerly, so getInstance always returns the same instance without locking.
     */
    private static DownloadManager sInstance = new DownloadManager();
    private OkHttpClient httpClient;
    private static final String TAG ="DownloadManager";

    public void initClient() {
        // The builder is passed through ProgressManager.configure, the same manager with which
        // downloadWithProgress registers listeners.
        httpClient = ProgressManager.getInstance().configure(new OkHttpClient.Builder()).build();
    }

    public static DownloadManager getInstance() {
        return sInstance;
    }

    /**
     * Chooses the voice directory or the general file directory and appends a random UUID, so each
     * call returns a new file name.
     */
    public String getDownloadPath(boolean isVoice) {
        String filePath = isVoice ? AppUtils2.voicePath : AppUtils2.filePath;
        return new File(filePath, UUID.randomUUID().toString()).getAbsolutePath();
    }

    /**
     * 下载文件，无进度条
     */
    public void downloadFile(final String path, final String filePath, DownloadCallback callback) {
        // Network and file work run on a ThreadUtils worker thread. Both results are posted back
        // to the UI thread.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {

                    Request req = new Request.Builder().url(path).build();
                    Response resp = httpClient.newCall(req).execute();
                    // A non-2xx response closes the body and throws, so it lands in the catch
                    // block and reports onError instead of writing an error page to the file.
                    if (!resp.isSuccessful()) {
                        resp.close();
                        throw new IOException("HTTP " + resp.code());
                    }
                    is = resp.body().byteStream();
                    final File file = new File(filePath);
                    fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((len = bis.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    bis.close();
                    is.close();

                    //下载完成
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(filePath);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("下载失败，请重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * 带进度条的下载
     */
    public void downloadWithProgress(final String path, final String filePath, boolean isProgress, DownloadCallback callback) {
        if(isProgress){
            // The listener is keyed by the download URL. Its onProgress forwards content length
            // and percent to the callback whenever a ProgressInfo is supplied.
            ProgressManager.getInstance().addDownloadListener(path,new ProgressListener() {
                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    LogUtils.info(TAG,"come-->");
                    if(null!=progressInfo){
                        LogUtils.info(TAG,"downLoadUseOKhttp-->"+progressInfo.getPercent()+"--progressInfo--"+progressInfo.getContentLength());
                        callback.onProgress(progressInfo.getContentLength(),progressInfo.getPercent());
                    }
                }

                @Override
                public void onError(long id, Exception e) {
                    LogUtils.info(TAG,"onError-->");
                }
            });
        }

        // Unlike downloadFile, onSuccess and onError below are invoked on this worker thread, not
        // on the UI thread.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {

                    Request req = new Request.Builder().url(path).build();
                    Response resp = httpClient.newCall(req).execute();
                    if (!resp.isSuccessful()) {
                        resp.close();
                        throw new IOException("HTTP " + resp.code());
                    }
                    is = resp.body().byteStream();
                    final File file = new File(filePath);
                    fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    while ((len = bis.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    bis.close();
                    is.close();

                    callback.onSuccess(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError("下载失败，请重试");
                }
            }
        });
    }


    /**
     * Receives a download's outcome. onProgress carries the content length and the percentage from
     * ProgressInfo.
     */
    public interface DownloadCallback {
        void onSuccess(String filePath);
        void onError(String message);
        void onProgress(long l, long percent);
    }
}
