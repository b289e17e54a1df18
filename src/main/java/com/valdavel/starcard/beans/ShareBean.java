/*
 * Plain holder of a share request with no logic. The string fields start null and shareType starts
 * at 0, which under the class comment's rule means a link share.
 */
package com.valdavel.starcard.beans;

/**
 * What a page asks to share. shareChannels is a comma list (wechat_session, wechat_timeLine, qq,
 * sina); shareType 1 shares shareUrl as a picture, any other type as a web link with title,
 * profile (description) and img (thumbnail).
 */
public class ShareBean {
    /**
     * Kept as one comma-separated string; splitting it into channels is left to whoever reads the
     * bean.
     */
    private String shareChannels;
    /**
     * Defaults to 0, so a request without a type is treated as a web link, not a picture.
     */
    private int shareType;
    private String shareUrl;
    private String img;
    private String title;
    private String profile;

    public String getShareChannels() {
        return shareChannels;
    }

    public void setShareChannels(String shareChannels) {
        this.shareChannels = shareChannels;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    @Override
    public String toString() {
        // Prints every field, with null ones as the word null; e.g. a fresh bean gives
        // shareChannels='null' and shareType=0.
        return "ShareBean{shareChannels='" + shareChannels + "', shareType=" + shareType
                + ", shareUrl='" + shareUrl + "', img='" + img + "', title='" + title
                + "', profile='" + profile + "'}";
    }
}
