/*
 * Shares content through a third-party social sharing panel, limited to the WeChat, QQ and Sina
 * channels that a remote config has switched on. fetchShareConfig loads three static on/off flags
 * and platform keys, and until it succeeds every flag stays false. share then picks the channels,
 * either from the bean's comma list or from every enabled platform, and stores them in the static
 * displayChannels. It opens the panel on the top activity's UI thread, sharing either a loaded
 * bitmap or a web card. The platform callbacks show a toast and pass one of the three status codes
 * to reportShareResult.
 */
package com.valdavel.starcard.application;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valdavel.basiclibrary.manager.AppManager;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.http.v2.NetClient;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.beans.ShareBean;
import com.valdavel.starcard.wxapi.WXEntryActivity;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 分享帮助类
 */
public class ShareHelper {
    /**
     * Only the QQ and Sina values are read here; the WeChat key comes from a string resource at
     * configuration time.
     */
    public static final String WEIXIN_APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";
    public static final String SINA_APP_KEY = "SINA_APP_KEY_PLACEHOLDER";
    public static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";
    /**
     * These three flags are written by the config response and read on each share, so they are
     * shared across threads and all share calls.
     */
    public static boolean qqShareEnabled;
    public static boolean wxShareEnabled;
    public static boolean sinaShareEnabled;
    /**
     * Status codes passed to reportShareResult: 1 for success, 2 for failure, 3 for cancel.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILURE = 2;
    public static final int STATUS_CANCEL = 3;
    /**
     * Holds the channel list from the most recent share call and is read later by performShare on
     * the UI thread.
     */
    private static SHARE_MEDIA[] displayChannels;
    private static SHARE_MEDIA[] allChannels;
    private static SoftReference<ShareHelper> instance;

    public static ShareHelper getInstance() {
        // A soft reference lets the collector reclaim the helper under memory pressure, so a fresh
        // instance is built whenever the old one has been cleared.
        if (instance == null || instance.get() == null) {
            instance = new SoftReference<>(new ShareHelper());
        }

        return instance.get();
    }

    /**
     * Loads the share platform switches and keys; retries after a minute on failure.
     */
    public static void fetchShareConfig() {
        TreeMap<String, String> map = new TreeMap<>();

        Request request = HttpRequestHelper.buildUntaggedPostRequest(ApiEndpoints.SHARE_CONFIG_URL, map);
        NetClient.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure schedules the same request again after 1000 * 60 = 60000 ms,
                // and keeps retrying each minute for as long as failures continue.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchShareConfig();
                    }
                }, 1000 * 60);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    // getString also accepts a nested object and returns its text, so "data"
                    // parses whether it is sent as a string or as an object.
                    String data = object.getString("data");
                    JSONObject obj = new JSONObject(data);
                    // The flags are set in order, so if "wxShareIsSHOW" is missing, the QQ flag is
                    // already updated but no platform is configured and no retry follows.
                    qqShareEnabled = obj.getBoolean("qqShareIsSHOW");
                    wxShareEnabled = obj.getBoolean("wxShareIsSHOW");
                    sinaShareEnabled = obj.getBoolean("sinaShareIsSHOW");

                    if (qqShareEnabled) {
                        //注意给的两个参数一个是APPID 一个是key 第一个是APPID
                        PlatformConfig.setQQZone(QQ_APP_ID, obj.optString("qqShareKey"));
                    }
                    if (wxShareEnabled) {
                        PlatformConfig.setWeixin(ViewUtils.getString(R.string.WX_APP_ID), obj.optString("wxShareKey"));
                    }
                    if (sinaShareEnabled) {
                        PlatformConfig.setSinaWeibo(SINA_APP_KEY, obj.optString("sinaShareKey"), "http://sns.whalecloud.com/sina2/callback");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Enabled platforms are added in a fixed order. For example, only QQ enabled gives [QQ,
     * QZONE], and all three enabled give five channels.
     */
    private static void buildDefaultChannels() {
        List<SHARE_MEDIA> list = new ArrayList<>();

        if (wxShareEnabled) {
            list.add(SHARE_MEDIA.WEIXIN);
            list.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        }

        if (qqShareEnabled) {
            list.add(SHARE_MEDIA.QQ);
            list.add(SHARE_MEDIA.QZONE);
        }

        if (sinaShareEnabled) {
            list.add(SHARE_MEDIA.SINA);
        }

        // When nothing is enabled, displayChannels keeps its old value. It stays null before the
        // first successful selection, which makes share do nothing.
        if (list.size() == 0) {
            return;
        }

        SHARE_MEDIA[] array = list.toArray(new SHARE_MEDIA[0]);
        displayChannels = array;
    }

    /**
     * 显示界面选择分享
     *
     * @param shareBean
     */
    public void share(final ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        LogUtils.error("ShareBean--" + shareBean.toString());
        // The bean is also kept in a static field of WXEntryActivity, so later code there sees the
        // most recent share.
        WXEntryActivity.shareBean = shareBean;

        if (!TextUtils.isEmpty(shareBean.getShareChannels())) {
            List<SHARE_MEDIA> list = new ArrayList<>();
            // Matching is exact on the split pieces with no trimming. "qq,sina" enables QQ and
            // Sina, but in "qq, sina" the piece " sina" matches nothing. QZONE is never offered by
            // this path.
            String[] assign = shareBean.getShareChannels().split(",");

            if (wxShareEnabled && Arrays.asList(assign).contains("wechat_session")) {
                list.add(SHARE_MEDIA.WEIXIN);
            }
            if (wxShareEnabled && Arrays.asList(assign).contains("wechat_timeLine")) {
                list.add(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            if (qqShareEnabled && Arrays.asList(assign).contains("qq")) {
                list.add(SHARE_MEDIA.QQ);
            }
            if (sinaShareEnabled && Arrays.asList(assign).contains("sina")) {
                list.add(SHARE_MEDIA.SINA);
            }
            // If no listed channel is enabled, this is an empty array rather than null, so the
            // null check below still lets the panel open.
            SHARE_MEDIA[] array = list.toArray(new SHARE_MEDIA[0]);
            displayChannels = array;
        } else {
            buildDefaultChannels();
        }

        // Nothing is shown when there is no top activity or no channel list has ever been built.
        final AppCompatActivity activity = AppManager.getTopActivity();
        if (activity != null && displayChannels != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    performShare(activity, shareBean);
                }
            });

        }
    }

    private void performShare(final Activity activity, final ShareBean bean) {
        final ShareAction shareAction = new ShareAction(activity).setDisplayList(displayChannels);

        // Type 1 treats shareUrl as an image, which is downloaded as a bitmap. The panel then
        // opens only once the bitmap is ready, so a failed load never opens it.
        if (bean.getShareType() == 1) {
            Glide.with(activity)
                    .load(bean.getShareUrl())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            showBitmap(bitmap, glideAnimation);
                        }

                        public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> anim) {
                            UMImage image = new UMImage(activity, resource);
                            shareAction.withMedia(image);
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    shareAction.open();
                                }
                            });
                        }
                    });
        } else {
            // Other types share shareUrl as a link card, with the title, the profile as its
            // description and img resolved into a thumbnail URL.
            String imgStr = AppUtils2.getImageUrl(bean.getImg());
            UMWeb umWeb = new UMWeb(bean.getShareUrl());
            umWeb.setTitle(bean.getTitle());
            umWeb.setDescription(bean.getProfile());
            UMImage image = new UMImage(activity, imgStr);
            umWeb.setThumb(image);
            shareAction.withMedia(umWeb);
        }

        // The listener is attached to the same ShareAction before any open call on the non-image
        // path, so every result reaches these callbacks.
        shareAction.setCallback(new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // These two calls run on the callback thread. The toast and report are posted
                // through ThreadUtils.
                handleMediaResult(platform);
                // Success runs the two result hooks first, then the toast and the report with
                // STATUS_SUCCESS.
                onShareFinished(bean);
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong("分享成功");
                        reportShareResult(bean, STATUS_SUCCESS);
                    }
                });
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Failure shows its own toast and reports STATUS_FAILURE. The throwable is not
                // used.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong("分享失败");
                        reportShareResult(bean, STATUS_FAILURE);
                    }
                });
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // A cancel shows no toast and only reports STATUS_CANCEL.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        reportShareResult(bean, STATUS_CANCEL);
                    }
                });

            }
        });
        // Type 1 opens from the image-load callback instead, so only the other types open here,
        // after the listener is set.
        if (bean.getShareType() != 1) {
            shareAction.open();
        }
    }

    private void reportShareResult(ShareBean bean, int status) {
        // Any exception from the activity lookup is caught and printed, so it does not escape the
        // posted runnable that calls this method.
        try {
            AppManager.getTopActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleMediaResult(SHARE_MEDIA platform) {
        // Returns early when no activity is on top.
        if (AppManager.getTopActivity() == null) {
            return;
        }

        HashMap<String, String> countParams = new HashMap<>();
        switch (platform) {
        }

    }

    private void onShareFinished(ShareBean bean) {
        // Returns early when no activity is on top, just like handleMediaResult.
        if (AppManager.getTopActivity() == null) {
            return;
        }
    }

    /**
     * Public static entry point. A null bean returns at once.
     */
    public static void notifyShareResult(ShareBean shareBean, int status) {
        if (shareBean == null) {
            return;
        }
    }
}
