/*
 * Declares an ARouter provider contract that mixes plain calls with RxJava streams. Several
 * getters return Observable values: strings, integer counts, or fastjson JSONObject data. The
 * token comes back as a Single. shareCircleText reports its outcome through a Consumer<String>
 * callback instead of a return value. Calls that act on screens take an Activity, and the image
 * loader and permission check answer with a boolean.
 */
package com.valdavel.componentservice.service.app;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public interface CircleOfFriendService extends IProvider {
    Observable<String> getCircleTitle();

    Observable<String> getCircleNickname();

    Observable<String> getCircleAvatar();

    int getCircleType();

    Single<String> fetchCircleToken();

    Observable<Integer> getNewMessageCount();

    void openFriendCircle(Activity activity);

    boolean checkCirclePermission(Activity activity, String tip);

    void openCirclePublish(Activity activity);

    boolean loadCircleImage(String url, ImageView imageView);

    void shareCircleText(@NonNull TextView view, @NonNull String type, @NonNull String content, @NonNull String baseImage, @NonNull Consumer<String> callback);

    Observable<JSONObject> getFriendInfo();

    Observable<JSONObject> getFriendCircleData();

    Observable<Integer> getUnreadCount();
}
