/*
 * Loads images into ImageViews through Glide and, when loads fail, probes a list of candidate
 * image hosts to pick a new shared image host. Each display method builds a Glide request from
 * AppUtils2 URLs. Outside fallback mode it attaches a listener: failures go to onLoadFailed and
 * successes raise failureCount. onLoadFailed may call refreshHosts, which turns on fallbackMode
 * and gets a Host from the cached host_json preference or from DNSManager. applyHost then builds
 * imgHosts and runs probeNextHost on a background thread, which adopts the first host that returns
 * a recognised image and posts a refresh event.
 */
package com.valdavel.basiclibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.base.ApiEnvironment;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.bean.Host;
import com.valdavel.basiclibrary.callback.HostCallback;
import com.valdavel.basiclibrary.config.DNSManager;
import com.valdavel.basiclibrary.event.ClickFreshEvent;
import com.valdavel.basiclibrary.http.v2.NetClient;
import com.valdavel.basiclibrary.utils.progress.ProgressListener;
import com.valdavel.basiclibrary.utils.progress.ProgressModelLoader;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.basiclibrary.utils.rx.RxObservable;
import com.valdavel.basiclibrary.utils.rx.observer.RxObserver;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

public class ImageLoader {
    /**
     * Re-entry guard for probeNextHost. After a successful probe it stays true for five seconds,
     * so probing cannot restart at once. Unlike the other state it is static.
     */
    private static boolean hostChecking = false;
    /**
     * Candidate hosts to probe, filled by applyHost: the saved default host at index 0, then the
     * Host's image domains.
     */
    private List<String> imgHosts;
    /**
     * Index of the next host probeNextHost will try; reset to 0 on success or when the list runs
     * out.
     */
    private int hostIndex = 0;
    private static final String TAG = "ImageLoader";
    /**
     * Net tally: each loaded image adds 1 and each failure while online subtracts 1. refreshHosts
     * ignores failures while it is above 5.
     */
    private volatile int failureCount = 0;
    /**
     * True while a host refresh is under way. Display methods then load without listeners, so
     * their failures cannot start another refresh.
     */
    private volatile boolean fallbackMode = false;
    /**
     * Image host that was current at the last failed load. A probe that succeeds on this same host
     * does not switch hosts.
     */
    private String lastErrorHost;

    private ImageLoader() {

    }

    public static ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Leading bytes of the accepted image formats, checked in order against the probe response;
     * FORMAT_NAMES holds the matching name at the same index.
     */
    private static final byte[][] SIGNATURES = {
            {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0}, // JPG
            {(byte) 0x89, (byte) 0x50, (byte) 0x4E, (byte) 0x47}, // PNG
            {(byte) 0x47, (byte) 0x49, (byte) 0x46, (byte) 0x38}  // GIF
    };

    private static final String[] FORMAT_NAMES = {"JPG", "PNG", "GIF"};

    /**
     * Returns the name of the first signature that equals the same number of leading bytes of
     * tiffBytes. Returns null when no row matches or the input is shorter than the signature.
     */
    private static String detectFormat(byte[] tiffBytes) {

        for (int i = 0; i < SIGNATURES.length; i++) {
            byte[] signature = SIGNATURES[i];
            if (tiffBytes.length >= signature.length &&
                    Arrays.equals(Arrays.copyOf(tiffBytes, signature.length), signature)) {
                return FORMAT_NAMES[i];
            }
        }
        return null;
    }

    private static final String PROBE_PATH = "/a/16/09/27/94170b6453ff47b1ac10928104edec16";

    /**
     * Synchronized and recursive: for each failed host it clears hostChecking and calls itself for
     * the next index, which Java's reentrant lock allows. For imgHosts [saved, A, B] where saved
     * fails and A returns an image, it checks saved (index 0 to 1), then A (1 to 2), resets the
     * index to 0 and adopts A. It blocks on a network call, which is why applyHost runs it through
     * ThreadUtils.
     */
    public synchronized void probeNextHost() {
        // With no network nothing is probed, and both flags are cleared so a later failure can
        // start over.
        if (AppUtils2.getNetworkType2() == null) {
            hostChecking = false;
            fallbackMode = false;
            return;
        }
        if (hostChecking) {
            return;
        }
        hostChecking = true;
        // Every host was tried without success. Clear the cached host JSON so the next refresh
        // asks DNSManager again, and fall back to imageHostBackup.
        if (hostIndex >= imgHosts.size()) {
            hostIndex = 0;
            SharedPrefsHelper.writeString("host_json", "");
            SharedPrefsHelper.writeBoolean("hoststatus", false);
            fallbackMode = false;
            ApiEnvironment.imageHost = ApiEnvironment.imageHostBackup;
            LogUtils.debug(TAG, "RequestListener--okhttp --解析失败,稍后重试");
            hostChecking = false;
            return;
        }
        String s = imgHosts.get(hostIndex);
        LogUtils.info(TAG, "RequestListener--okhttp--第--" + (hostIndex + 1) + " 次图片主机解析开始");
        LogUtils.info(TAG, "RequestListener--okhttp use  host--" + s);
        LogUtils.info(TAG, "RequestListener--okhttp use  url--" + (s + PROBE_PATH));
        // Advance before the request so that the recursive call after a failed host moves on to
        // the next entry.
        hostIndex++;
        Request request = new Request.Builder().url(s + PROBE_PATH).get().build();
        try {
            Response response = NetClient.getInstance().newCall(request).execute();
            if (response.isSuccessful()) {
                byte[] bytes = response.body().bytes();
                // A successful HTTP status is not enough; the body must also start with a known
                // image signature.
                String imageInfo = detectFormat(bytes);
                if (imageInfo == null) {
                    hostChecking = false;
                    LogUtils.errorChunked(TAG, "RequestListener--okhttp--error--host--" + s);
                    probeNextHost();
                } else {
                    // Reset the index and mark the host status as good before deciding whether to
                    // switch hosts.
                    fallbackMode = false;
                    hostIndex = 0;
                    SharedPrefsHelper.writeBoolean("hoststatus", true);
                    // 5秒后才允许再次检测主机
                    RxObservable.timer(5000L, TimeUnit.MILLISECONDS, new RxObserver() {
                        @Override
                        public void onNext(Object t) {
                            onTimerFinished((Long) t);
                        }

                        public void onTimerFinished(Long l) {
                            hostChecking = false;
                            fallbackMode = false;
                        }
                    });
                    LogUtils.errorChunked(TAG, "RequestListener--okhttp-- host--success--" + s);
                    // If the working host is the one that just failed, the current host stays and
                    // no event is posted; hostChecking still clears when the timer fires.
                    if (lastErrorHost.equals(s)) {
                        LogUtils.errorChunked(TAG, "RequestListener--okhttp-- host--相同--");
                        return;
                    }
                    // Switch the shared host and persist it, so applyHost puts it first next time.
                    // Then post a ClickFreshEvent with code 100 on Rx2Bus.
                    ApiEnvironment.imageHost = s;
                    SharedPrefsHelper.writeString("DEFAULT_IMAGE_HOST", s);
                    ClickFreshEvent event = new ClickFreshEvent(100);
                    event.isRx2BusEvent = true;
                    Rx2Bus.getInstance().post(event);
                }
            } else {
                LogUtils.errorChunked(TAG, "RequestListener--okhttp--error--host--" + s);
                hostChecking = false;
                probeNextHost();
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.errorChunked(TAG, "RequestListener--okhttp--error--host--" + s);
            hostChecking = false;
            probeNextHost();
        }

    }

    /**
     * Full-size URL, with the placeholder.
     */
    public void displayImage(String url, ImageView view) {
        displayImage(url, false, true, view);
    }

    /**
     * Compressed URL and no placeholder; outside fallback mode the error drawable is still set.
     */
    public void displayImageNoPlaceholder(String url, ImageView view) {
        displayImage(url, true, false, view);
    }

    /**
     * Uses the application context from BaseApplication.
     */
    public void displayImage(String url, boolean compressImg, boolean isHandlePhoto, ImageView view) {
        displayImage(BaseApplication.getAppContext(), url, compressImg, isHandlePhoto, view);
    }

    public void displayImage(Context context, String url, boolean compressImg, boolean isHandlePhoto, ImageView view) {
        displayTransformed(context, url, compressImg, isHandlePhoto, view, null);
    }

    /**
     * Every display variant above ends here. In fallback mode the request gets no placeholder,
     * error drawable or listener. Otherwise the drawables are default_photo when compressImg is
     * true and default_empty_photo when false, and the listener feeds results into the host logic.
     * The transformation, if given, applies in both modes.
     */
    public void displayTransformed(Context context, final String url, boolean compressImg, boolean isHandlePhoto, ImageView view, BitmapTransformation transformation) {
        DrawableTypeRequest<String> request  ;
        if (fallbackMode) {
            request = Glide.with(context).load(compressImg ? AppUtils2.getCompressedImageUrl(url) : AppUtils2.getImageUrl(url));
        } else {
            request = Glide.with(context).load(compressImg ? AppUtils2.getCompressedImageUrl(url) : AppUtils2.getImageUrl(url));
            if (isHandlePhoto) {
                request.placeholder(compressImg ? R.mipmap.default_photo : R.mipmap.default_empty_photo);

            }
            request.error(compressImg ? R.mipmap.default_photo : R.mipmap.default_empty_photo)
                    .listener(new RequestListener<String, GlideDrawable>() {

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return onLoadFailed(e, url);
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // A success ends fallback mode and raises failureCount; returning
                            // false lets Glide set the drawable itself.
                            fallbackMode = false;
                            addFailures(1);
                            return false;
                        }

                    });
        }
        if (transformation != null) {
            request.transform(transformation);
        }
        request.into(view);
    }


    /**
     * Loads the full-size URL. In normal mode it resizes to w by h and uses tegong_default_img on
     * error; in fallback mode it does neither.
     */
    public void displayResized(Context context, final String imgUrl, ImageView imageView, int w, int h) {
        if (fallbackMode) {
            Glide.with(context).
                    load(AppUtils2.
                            getImageUrl(imgUrl)).
                    into(imageView);
        } else {
            Glide.with(context).
                    load(AppUtils2.
                            getImageUrl(imgUrl)).
                    error(R.mipmap.tegong_default_img)
                    .override(w, h)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return onLoadFailed(e, imgUrl);
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            fallbackMode = false;
                            addFailures(1);
                            return false;
                        }
                    })
                    .into(imageView);
        }

    }

    /**
     * Failure handler shared by every listener. It always returns false, so Glide still shows its
     * error drawable, and with no network it does nothing else. Otherwise it lowers failureCount,
     * records the current host as lastErrorHost, and calls refreshHosts when the message contains
     * 404 or host, or when there is no message.
     */
    private boolean onLoadFailed(Exception e, String url) {
        if (AppUtils2.getNetworkType2() == null) {
            LogUtils.debug(TAG, "RequestListener--无网络");
            return false;
        }
        addFailures(-1);
        LogUtils.info(TAG, "RequestListener--" + "错误的图片key--->" + url);
        lastErrorHost = ApiEnvironment.imageHost;
        if (e != null && e.getMessage() != null) {
            String message = e.getMessage();
            LogUtils.debug(TAG, "RequestListener--" + message);
            if (message.contains("404") || message.contains("host")) {
                LogUtils.debug(TAG, "RequestListener--" + "404");
                if (!fallbackMode) {
                    refreshHosts();
                }
            }
        } else {
            LogUtils.debug(TAG, "RequestListener--" + "message is null");
            if (!fallbackMode) {
                refreshHosts();
            }
        }
        return false;
    }

    /**
     * Decides whether a failure should start host probing. When failureCount is 6 or more, for
     * example after seven successes and one failure, the failure is treated as incidental and
     * nothing is probed. Otherwise it sets fallbackMode before fetching hosts, so later calls
     * return at the fallbackMode check.
     */
    private synchronized void refreshHosts() {
        if(AppUtils2.getNetworkType2()==null){
            return;
        }
        LogUtils.errorChunked(TAG, "RequestListener--success -failed --SUM-->" + failureCount);
        if (failureCount > 5) {
            LogUtils.errorChunked(TAG, "RequestListener--检测到有成功请求到图片-此次失败 纯属意外--QAQ");
            fallbackMode = false;
            return;
        }
        if (fallbackMode) {
            return;
        }
        LogUtils.errorChunked("RequestListener", "RequestListener--requst from net---parse --start");
        fallbackMode = true;
        // A cached Host JSON saves a DNSManager request; probeNextHost clears it once every host
        // has failed.
        String s = SharedPrefsHelper.readString("host_json");
        if (!TextUtils.isEmpty(s)) {
            LogUtils.errorChunked("RequestListener", "RequestListener--缓存");
            Host host = JSON.parseObject(s, Host.class);
            applyHost(host);
        } else {
            LogUtils.errorChunked("RequestListener", "RequestListener--重新请求");
            DNSManager.getHost(new HostCallback() {
                @Override
                public void host(Host host) {
                    applyHost(host);
                }
            });
        }
    }

    /**
     * A null Host changes nothing, including fallbackMode, and a null or empty domain list starts
     * no probe.
     */
    private void applyHost(Host host) {
        if (host == null) {
            return;
        }
        if (imgHosts != null) {
            imgHosts.clear();
        }
        SharedPrefsHelper.writeBoolean("hoststatus", false);
        imgHosts = host.getImgDomains();
        if (imgHosts != null && imgHosts.size() > 0) {
            // The last working host, or the backup host when none is saved, is probed first.
            imgHosts.add(0, SharedPrefsHelper.readStringOr("DEFAULT_IMAGE_HOST", ApiEnvironment.imageHostBackup));
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    probeNextHost();
                }
            });
        }
    }

    /**
     * Receives progress and the outcome from displayWithProgress. onProgress gets a percentage
     * from 0 to 100, and done is true only together with 100.
     */
    public interface ImageLoadCallback {
        void onSuccess();

        void onProgress(int progress, boolean done);

        void onError(Exception e);
    }

    /**
     * In fallback mode or when offline it makes a plain request, and callback is never invoked.
     * Otherwise the image is fetched through ProgressModelLoader so that download progress reaches
     * callback, which must then be non-null.
     */
    public void displayWithProgress(final Context context, final String url,
                                    boolean compressImg, final ImageView view,
                                    final boolean isHandlePhoto, final ImageLoadCallback callback) {
        if (fallbackMode || AppUtils2.getNetworkType2()==null) {
            Glide.with(context)
                    .load(compressImg ? AppUtils2.getCompressedImageUrl(url) : AppUtils2.getImageUrl(url))
                    .into(view);

        } else {
            DrawableTypeRequest<String> request = Glide.with(context)
                    .using(new ProgressModelLoader(new ProgressListener() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {
                            // The percentage is computed in long before narrowing to int; 512 of
                            // 2048 bytes gives 25. Once bytesRead reaches contentLength, including
                            // a contentLength of 0, the else branch reports 100 and done without
                            // dividing.
                            if (bytesRead < contentLength) {
                                int progress = (int) (bytesRead * 100 / contentLength);
                                callback.onProgress(progress, false);
                            } else {
                                callback.onProgress(100, true);
                            }

                        }
                    }))
                    .load(compressImg ? AppUtils2.getCompressedImageUrl(url) : AppUtils2.getImageUrl(url));
            if (isHandlePhoto) {
                request.placeholder(compressImg ? R.mipmap.default_photo : R.mipmap.default_empty_photo);
            }
            request.error(compressImg ? R.mipmap.default_photo : R.mipmap.default_empty_photo)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // The caller learns of the error before the shared failure handling
                            // runs.
                            callback.onError(e);
                            return onLoadFailed(e, url);
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            callback.onSuccess();
                            fallbackMode = false;
                            addFailures(1);
                            LogUtils.debug("RequestListener", "RequestListener--success");
                            return false;
                        }

                    })
                    .into(view);

        }

    }

    /**
     * Positive values record successes and negative values record failures.
     */
    private void addFailures(int val) {
        failureCount += val;
    }

    /**
     * Clears the tally, so the next failure can start host probing again.
     */
    public void resetFailureCount() {
        failureCount = 0;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first uses this class.
     */
    private static class SingletonHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }


}
