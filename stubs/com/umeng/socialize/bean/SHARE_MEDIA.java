// Stand-in for the UMeng share SDK (not served): the share platforms. MORE is Android's own share
// sheet, which this stand-in uses for every share.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, MORE
}
