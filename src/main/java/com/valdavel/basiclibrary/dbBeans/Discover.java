/*
 * Holds one feed post for ObjectBox storage in discover_table, together with values ready for
 * display. Several setters fill in a second field from the one they receive. The integer flags for
 * top, shield, hide, advert, praise and visibility become booleans, and the report and advert-tag
 * codes become Chinese labels, so Discover_ stores both forms. The three list fields are transient
 * and never reach the database. equals and hashCode look only at created, so two posts with the
 * same creation value match each other in sets and in List.contains or indexOf.
 */
package com.valdavel.basiclibrary.dbBeans;

import android.text.TextUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;
import io.objectbox.annotation.Transient;

import java.util.List;

/**
 * Table name for this entity. Discover_ repeats it in __DB_NAME and getDbName, so a rename must
 * change all three together.
 */
@NameInDb("discover_table")
@Entity
public class Discover {

    /**
     * ObjectBox primary key. A new object keeps 0 until a put gives it an id.
     */
    @Id
    @NameInDb("id")
    private long id;
    /**
     * Text copy of the id, stored in the column beanId. setId rewrites it, but setOid sets it
     * alone, so the two can drift apart if only setOid is called.
     */
    @NameInDb("beanId")
    private String oid;
    public String content;
    public boolean onlyFriends;
    /**
     * Transient, so it is never stored. After a load from the box it stays null until a caller
     * sets it again. picJson is the stored text field.
     */
    @Transient
    public List<String> imageUrls;
    public String headUrl;
    public boolean isThumbsUp;
    public int position;
    public boolean hasPraise;
    public String publishTime;
    public int type;//	动态类型
    public String userHeadurl;	//	所属用户头像
    public String userId;	// 所属用户ID
    /**
     * Transient like imageUrls, so the auth image list is lost on every reload.
     */
    @Transient
    public List<String> authImgs;//认证列表图片
    @Transient
    public List<String> authNotes;//认证列表注释
    /**
     * Private, so outside code reads it only through getNickname and its fallback label.
     */
    private String nickname;	//	所属用户昵称
    public int visibleType;	//	可见类型	0 时仅好友可见
    public String successImgKey;
    public String failedImgPath;
    public String authNote;
    public String backgroundImg;
    public int sex;
    public boolean failed;
    public String reportType;
    public int authType;
    public long created;
    public int thumbsUpTotal;	//总点赞数
    public int commentsTotal;	//总评论数
    public String topicId;
    public String topicName;
    public int topFlag;
    public String picJson;
    public int fromFlag;   // 来源标识
    public boolean hasImages; // 有图片
    public int approveFlag;   // 点赞标识： 0 未点赞 非0 点赞
    public int shieldFlag;   // 屏蔽标识： 0 未屏蔽 非0 屏蔽
    public int hideFlag;   // 隐藏标识： 0 未隐藏 非0 隐藏
    public int advertFlag; // 广告标识： 0 非广告 非0 广告

    public int reportTypeFlag;
    public String reportTypeFlagStr;
    public String reportNote;
    public long reportId;
    public long reportUserId;
    public String reportNickname;
    public long approvesCnt;      // 动态点赞数
    public long commentsCnt;       // 动态评论数

    /*会员名称membershipName、会员卡号membershipNo、会员id membershipId */
    public String membershipName;
    public String membershipNo;
    public Integer membershipId;
    /**
     * Starts false on every new object and is stored as foundingMember.
     */
    public boolean foundingMember=false;

    public boolean hasTop;// 是否置顶
    public boolean hasShield; // 是否屏蔽
    public boolean hasHide;// 是否隐藏
    public boolean hasAdvert; // 是否广告
    public int advertTagFlag;// 广告标签：0,广告 1 推荐
    public String advertTagFlagStr;
    public int hideStatus;
    public String memberType;
    public int advertType;// 广告类型
    public String advertOptionId;// 广告类型参数
    public long getApprovesCnt() {
        return approvesCnt;
    }

    public int getApproveFlag() {
        return approveFlag;
    }

    /**
     * Stores the raw flag and mirrors it into hasPraise. A value of 0 gives false, and any other
     * value (1, 2, -1) gives true. setHasPraise can later change the boolean without touching
     * approveFlag, so whichever call runs last decides hasPraise.
     */
    public void setApproveFlag(int approveFlag) {
        this.approveFlag = approveFlag;
        this.hasPraise=approveFlag!=0;
    }

    public void setApprovesCnt(long approvesCnt) {
        this.approvesCnt = approvesCnt;
    }

    public long getCommentsCnt() {
        return commentsCnt;
    }

    public void setCommentsCnt(long commentsCnt) {
        this.commentsCnt = commentsCnt;
    }

    public int getAdvertTagFlag() {
        return advertTagFlag;
    }

    /**
     * Stores the tag code and sets the matching label: 0 gives the advert label and 1 gives the
     * recommend label. Any other value, for example 2, leaves advertTagFlagStr as it was, so an
     * earlier label or null remains.
     */
    public void setAdvertTagFlag(int advertTagFlag) {
        this.advertTagFlag = advertTagFlag;
        if(advertTagFlag==0)
        {
            advertTagFlagStr="广告";
        }
        else if(advertTagFlag==1)
        {
            advertTagFlagStr="推荐";
        }

    }

    public String getAdvertOptionId() {
        return advertOptionId;
    }

    public void setAdvertOptionId(String advertOptionId) {
        this.advertOptionId = advertOptionId;
    }

    public boolean isHasPraise() {
        return hasPraise;
    }

    /**
     * Changes only the boolean. A later setApproveFlag call overwrites it from the integer flag.
     */
    public void setHasPraise(boolean hasPraise) {
        this.hasPraise = hasPraise;
    }

    public boolean isHasImages() {
        return hasImages;
    }

    public void setHasImages(boolean hasImages) {
        this.hasImages = hasImages;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isHasTop() {
        return hasTop;
    }

    public void setHasTop(boolean hasTop) {
        this.hasTop = hasTop;
    }

    public boolean isHasShield() {
        return hasShield;
    }

    public void setHasShield(boolean hasShield) {
        this.hasShield = hasShield;
    }

    public boolean isHasHide() {
        return hasHide;
    }

    public void setHasHide(boolean hasHide) {
        this.hasHide = hasHide;
    }

    public String getAdvertTagFlagStr() {
        return advertTagFlagStr;
    }

    /**
     * Sets the label directly and bypasses the mapping in setAdvertTagFlag, so the label and the
     * code can disagree.
     */
    public void setAdvertTagFlagStr(String advertTagFlagStr) {
        this.advertTagFlagStr = advertTagFlagStr;
    }

    public String getReportTypeFlagStr() {
        return reportTypeFlagStr;
    }

    public void setReportTypeFlagStr(String reportTypeFlagStr) {
        this.reportTypeFlagStr = reportTypeFlagStr;
    }

    public boolean isHasAdvert() {
        return hasAdvert;
    }

    public void setHasAdvert(boolean hasAdvert) {
        this.hasAdvert = hasAdvert;
    }

    public boolean isOnlyFriends() {
        return onlyFriends;
    }

    public void setOnlyFriends(boolean onlyFriends) {
        this.onlyFriends = onlyFriends;
    }

    public boolean isThumbsUp() {
        return isThumbsUp;
    }

    /**
     * setThumbsUp and setIsThumbsUp both write the same isThumbsUp field. The same is true of
     * isThumbsUp and getIsThumbsUp on the read side.
     */
    public void setThumbsUp(boolean thumbsUp) {
        isThumbsUp = thumbsUp;
    }

    public int getAdvertType() {
        return advertType;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public int getAdvertFlag() {
        return advertFlag;
    }

    /**
     * Same pattern as setApproveFlag: 0 sets hasAdvert to false, and any non-zero value sets it to
     * true. Both fields are stored.
     */
    public void setAdvertFlag(int advertFlag) {
        this.advertFlag = advertFlag;
        this.hasAdvert=advertFlag!=0;
    }

    public int getHideFlag() {
        return hideFlag;
    }

    /**
     * Keeps hasHide in line with the flag, where non-zero means hidden. This is separate from
     * hideStatus, which no setter derives.
     */
    public void setHideFlag(int hideFlag) {
        this.hideFlag = hideFlag;
        this.hasHide=hideFlag!=0;
    }

    public int getShieldFlag() {
        return shieldFlag;
    }

    /**
     * Keeps hasShield in line with the flag, where non-zero means shielded.
     */
    public void setShieldFlag(int shieldFlag) {
        this.shieldFlag = shieldFlag;
        this.hasShield=shieldFlag!=0;
    }

    public int getTopFlag() {
        return topFlag;
    }

    /**
     * Keeps hasTop in line with the flag, where non-zero means pinned. A later setHasTop call can
     * override it.
     */
    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
        this.hasTop=topFlag!=0;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    /**
     * Returns the fixed member label when the stored nickname is null or "". The field itself
     * stays empty, so the stored value and the returned value differ in that case.
     */
    public String getNickname() {
        if(TextUtils.isEmpty(nickname))
        {
            return "黑卡会员";
        }
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserHeadurl() {
        return userHeadurl;
    }

    public void setUserHeadurl(String userHeadurl) {
        this.userHeadurl = userHeadurl;
    }

    public int getVisibleType() {
        return visibleType;
    }

    /**
     * Derives onlyFriends from the code. Only 0 means friends-only, so 1, 2 or -1 all give false.
     */
    public void setVisibleType(int visibleType) {
        this.visibleType = visibleType;

        onlyFriends=visibleType==0;
    }

    public List<String> getAuthImgs() {
        return authImgs;
    }

    public void setAuthImgs(List<String> authImgs) {
        this.authImgs = authImgs;
    }

    public List<String> getAuthNotes() {
        return authNotes;
    }

    public void setAuthNotes(List<String> authNotes) {
        this.authNotes = authNotes;
    }

    public String getFailedImgPath() {
        return failedImgPath;
    }

    public void setFailedImgPath(String failedImgPath) {
        this.failedImgPath = failedImgPath;
    }

    public String getSuccessImgKey() {
        return successImgKey;
    }

    public void setSuccessImgKey(String successImgKey) {
        this.successImgKey = successImgKey;
    }

    public String getAuthNote() {
        return authNote;
    }

    public void setAuthNote(String authNote) {
        this.authNote = authNote;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public long getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(long reportUserId) {
        this.reportUserId = reportUserId;
    }

    public String getReportNickname() {
        return reportNickname;
    }

    public void setReportNickname(String reportNickname) {
        this.reportNickname = reportNickname;
    }

    public int getReportTypeFlag() {
        return reportTypeFlag;
    }

    /**
     * Maps the report code to its category label and stores both. Codes 0 to 4 each have their own
     * label. Any other value, such as 5 or -1, falls to the default "other" label, so
     * reportTypeFlagStr is never left null after this call.
     */
    public void setReportTypeFlag(int reportTypeFlag) {
        this.reportTypeFlag = reportTypeFlag;

        String flag;
        switch (reportTypeFlag)
        {
            case 0:
                flag="垃圾广告";
                break;
            case 1:
                flag="违法信息";
                break;
            case 2:
                flag="淫秽色情";
                break;
            case 3:
                flag="人身攻击";
                break;
            case 4:
                flag="恶意刷屏";
                break;
            default:
                flag="其他";
                break;
        }

        // Assigned after the switch so that every path, including default, sets the label.
        this.reportTypeFlagStr = flag;
    }

    public String getReportNote() {
        return reportNote;
    }

    public void setReportNote(String reportNote) {
        this.reportNote = reportNote;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public String getPicJson() {
        return picJson;
    }

    public void setPicJson(String picJson) {
        this.picJson = picJson;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getHideStatus() {
        return hideStatus;
    }

    public void setHideStatus(int hideStatus) {
        this.hideStatus = hideStatus;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public boolean getIsThumbsUp() {
        return this.isThumbsUp;
    }

    public void setIsThumbsUp(boolean thumbsUp) {
        this.isThumbsUp = thumbsUp;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Also refreshes oid with the decimal text of the id. For example, setId(42) sets oid to "42".
     */
    public void setId(long id) {
        this.id = id;
        this.oid=String.valueOf(id);
    }

    /**
     * Sets only the text copy. id is not parsed from it.
     */
    public void setOid(String oid){
        this.oid = oid;
    }
    public String getOid(){
        return  this.oid;
    }

    public int getCommentsTotal() {
        return commentsTotal;
    }

    public void setCommentsTotal(int commentsTotal) {
        this.commentsTotal = commentsTotal;
    }

    public int getThumbsUpTotal() {
        return thumbsUpTotal;
    }

    public void setThumbsUpTotal(int thumbsUpTotal) {
        this.thumbsUpTotal = thumbsUpTotal;
    }

    /**
     * Two posts are equal when their created values match. id, content and userId are ignored, so
     * different rows with the same created value count as one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Discover discover = (Discover) o;

        return created == discover.created;

    }

    /**
     * Prints only the two image fields, successImgKey and failedImgPath.
     */
    @Override
    public String toString() {
        return "Discover{" +
                ", successImgKey='" + successImgKey + '\'' +
                ", failedImgPath='" + failedImgPath + '\'' +
                '}';
    }

    /**
     * Folds the 64-bit created value into an int the same way Long.hashCode does, which keeps it
     * consistent with equals. For example, created 0x100000002 gives 0x100000002 ^ 1 =
     * 0x100000003, and the cast keeps the low 32 bits, which is 3.
     */
    @Override
    public int hashCode() {
        return (int) (created ^ (created >>> 32));
    }
}
