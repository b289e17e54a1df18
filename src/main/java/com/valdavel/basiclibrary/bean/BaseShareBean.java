/*
 * Maps share channel keys and numeric share types to a list of share targets, their display labels
 * and their icons. getShareList turns a comma-separated key string into BaseShareBean items
 * through the static key map, and getName and startShare then switch on each item's shareType. All
 * three rely on the same int constants.
 */
package com.valdavel.basiclibrary.bean;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valdavel.basiclibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseShareBean {
    /**
     * Type numbers run from 1 to 6 and then 8; no constant uses 7.
     */
    public static int share_type_wx = 1;
    public static int share_type_wxc = 2;
    public static int share_type_qq = 3;
    public static int share_type_sina = 4;
    public static int share_type_blackfc = 5;
    public static int share_type_huisuo = 6;
    public static int share_type_copy_link = 8;
    /**
     * Built once when the class loads. Keys must match exactly, including case and with no
     * surrounding spaces, so " qq" finds nothing.
     */
    private static Map<String, Integer> map = new HashMap<>();

    static {
        map.put("wechat_session", share_type_wx);
        map.put("wechat_timeLine", share_type_wxc);
        map.put("qq", share_type_qq);
        map.put("sina", share_type_sina);
        map.put("hk_timeLine", share_type_blackfc);
        map.put("share_hall", share_type_huisuo);
        map.put("copy_link", share_type_copy_link);
    }

    public int shareType;

    public BaseShareBean(int shareType) {
        this.shareType = shareType;
    }

    public static List<BaseShareBean> getShareList(String itemList) {
        List<BaseShareBean> temp = new ArrayList<>();
        // A null or empty string gives the default six entries, which leave out copy_link. A
        // string of only commas does too, because ",".split(",") drops trailing empty parts and
        // returns no elements.
        if (TextUtils.isEmpty(itemList) || itemList.split(",").length <= 0) {
            temp.add(new BaseShareBean(share_type_wx));
            temp.add(new BaseShareBean(share_type_wxc));
            temp.add(new BaseShareBean(share_type_qq));
            temp.add(new BaseShareBean(share_type_sina));
            temp.add(new BaseShareBean(share_type_blackfc));
            temp.add(new BaseShareBean(share_type_huisuo));
        } else {
            String[] strings = itemList.split(",");
            // Keeps input order and repeats and skips unknown keys: "qq,sina,foo,qq" yields types
            // 3, 4, 3, while a string of only unknown keys yields an empty list, not the defaults.
            for (String s : strings) {
                if (map.containsKey(s))
                    temp.add(new BaseShareBean(map.get(s)));
            }

        }
        return temp;
    }

    public static String getName(int type) {
        // Any type outside the seven constants, such as 7, leaves the label as an empty string.
        String name = "";
        if (share_type_wx == type) {
            name = "微信";
        } else if (share_type_wxc == type) {
            name = "朋友圈";
        } else if (share_type_qq == type) {
            name = "手机QQ";
        } else if (share_type_sina == type) {
            name = "微博";
        } else if (share_type_blackfc == type) {
            name = "黑咖朋友圈";
        } else if (share_type_huisuo == type) {
            name = "大厅";
        } else if (share_type_copy_link == type) {
            name = "复制链接";
        }
        return name;
    }

    /**
     * Sets the icon for the given type using the view's own context; an unmatched type leaves the
     * current drawable untouched.
     */
    public static void startShare(ImageView image, int type) {
        if (BaseShareBean.share_type_wx == type) {
            image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), R.mipmap.share_wx_ic));
        } else if (BaseShareBean.share_type_wxc == type) {
            image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), R.mipmap.share_wxc_ic));
        } else if (BaseShareBean.share_type_qq == type) {
            image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), R.mipmap.share_qq_ic));
        } else if (BaseShareBean.share_type_sina == type) {
            image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), R.mipmap.share_sina_ic));
        } else if (BaseShareBean.share_type_blackfc == type) {
            image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), R.mipmap.share_black_fc_ic));
        } else if (BaseShareBean.share_type_huisuo == type) {
            image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), R.mipmap.share_huisuo_ic));
        } else if (share_type_copy_link == type) {
            image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), R.mipmap.share_copy_link));
        }
    }
}
