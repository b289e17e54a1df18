package com.valdavel.componentservice.service.app;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.d;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.ae;
import io.reactivex.c.g;
import io.reactivex.w;

/**
 * Friend-circle values come back as reactive streams, while the page openers take the Activity to
 * start from.
 */
public interface CircleOfFriendService extends d {
    w<String> getCircleTitle();

    w<String> getCircleNickname();

    w<String> getCircleAvatar();

    int getCircleType();

    ae<String> fetchCircleToken();

    w<Integer> getNewMessageCount();

    void openFriendCircle(Activity activity);

    boolean checkCirclePermission(Activity activity, String tip);

    void openCirclePublish(Activity activity);

    boolean loadCircleImage(String url, ImageView imageView);

    void shareCircleText(@NonNull TextView view, @NonNull String type, @NonNull String content, @NonNull String baseImage, @NonNull g<String> callback);

    w<JSONObject> getFriendInfo();

    w<JSONObject> getFriendCircleData();

    w<Integer> getUnreadCount();
}
