/*
 * Holds one user's account and membership data as plain fields with getters and setters, and adds
 * no other logic except two null-guarded getters, a presence check and a short text form. No
 * constructor is declared, so every field starts at its Java default (0, false or null) unless it
 * has an initializer; starAnim, style, styleColor and showType are the only ones given explicit
 * starting values. Most getters return the stored value unchanged, null included, while
 * getAdtSource and getCardInfoList turn null into an empty string. The two public fields,
 * coBrandedCard and showNewHomepage, have no accessors and are read and written directly.
 */
package com.valdavel.basiclibrary.bean;

import java.util.List;

public class UserInfoV2 {
    /**
     * Public and read directly; hasCoBrandedCard only tests this reference for null and never
     * looks inside the card object.
     */
    public CoBrandedCard coBrandedCard;

    /**
     * Public with no getter or setter in this class, so it is read and written directly and stays
     * false until something assigns it.
     */
    public boolean showNewHomepage;

    private String jointCardImg;
    private String jointCardName;


    private String name;

    private int id;
    /**
     * Starts true, unlike the other booleans here, so a freshly built object reports isStarAnim()
     * as true until setStarAnim(false) is called.
     */
    private boolean starAnim = true;
    private String phone;
    private int sex;
    private String openId;
    private String nickname;
    private String avatar;
    private String email;
    private String qq;
    private String identityCard;
    /*虚拟卡号*/
    private String cardNum;
    /**
     * 特权会员类型
     */
    private String membership;
    /**
     * 头条名称
     */
    private String ttName;
    /**
     * 头条密码
     */
    private String ttPs;
    /**
     * 创建时间
     **/
    private String created;
    /**
     * 认证状态
     **/
    private int realStatus;
    private String toUserId;
    private String token;
    private String region;
    /**
     * 签名
     **/
    private String signature;
    private List<UserType> toUserIds;

    /**
     * Defaults to 1 rather than 0, so getStyle() returns 1 when nothing has set it.
     */
    private int style = 1;

    /**
     * 样式图片
     **/
    private String styleImg;

    /**
     * 1-紫色 2-绿色
     **/
    private int styleColor = 2;

    /**
     * 版本号
     **/
    private String versionNo;


    /**
     * 0 表示积分页面
     **/
    private int showType = 0;

    private int usePwd;

    /**
     * Stored as a double and returned unchanged; it defaults to 0.0 and is separate from the
     * String field baitiaoAmount.
     */
    private double allowAmount;//白条额度

    /**
     * 定义的会员编码
     **/
    private String no;

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    /**
     * Declared after its own accessors; field order does not affect the getter or setter, and it
     * stays null until set.
     */
    private String idNum;

    /**
     * Returns true exactly when the public coBrandedCard field is non-null, for example false on a
     * new object and true after any card object is assigned.
     */
    public boolean hasCoBrandedCard() {
        return coBrandedCard != null;
    }

    public BaiChengInfo getBaichengInfo() {
        return baichengInfo;
    }

    public void setBaichengInfo(BaiChengInfo baichengInfo) {
        this.baichengInfo = baichengInfo;
    }

    /**
     * 百程会员信息
     **/
    private BaiChengInfo baichengInfo;

    /**
     * 特权卡id
     **/
    private int membershipId;


    /**
     * 特权卡是否已经激活
     **/
    private boolean activeFlag;


    /**
     * 特权卡号
     **/
    private String membershipNo;

    /**
     * 绑定的卡列表
     **/
    private String cardInfoList;

    /*是否已设置支付密码*/
    private boolean hasPayPWD;

    /**
     * 活体认证状态 0 未要求 1认证通过 -1认证失败 -2 认证中
     **/
    private int livingStatus;

    /**
     * Read through getAdtSource, which never returns null even when this field is null.
     */
    private String adtSource; // 机构渠道来源

    public String getAdtSource() {
        // Turns null into an empty string so callers can use the result without a null check; the
        // field itself still holds null, since the setter stores whatever it is given.
        return adtSource == null ? "" : adtSource;
    }

    public void setAdtSource(String adtSource) {
        this.adtSource = adtSource;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public int getStyleColor() {
        return styleColor;
    }

    public void setStyleColor(int styleColor) {
        this.styleColor = styleColor;
    }

    public String getStyleImg() {
        return styleImg;
    }

    public void setStyleImg(String styleImg) {
        this.styleImg = styleImg;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isHasPayPWD() {
        return hasPayPWD;
    }

    public void setHasPayPWD(boolean hasPayPWD) {
        this.hasPayPWD = hasPayPWD;
    }

    /*认证img*/
    private List<String> authImgs;


    private String jointCard;

    /*联名卡跳转链接*/
    private String jointCardUrl;

    private String authNote;

    private int authType;

    private boolean baitiao;

    private String baitiaoAmount;

    /**
     * 是否是老密码.老密码在登录后会提示使用手机验证码验证方式修改密码
     * false 不显示
     * true 显示
     */
    private boolean oldPs;

    private boolean weixinBind;
    private boolean essayManager;
    /**
     * 拼音或英文
     */
    private String pinyin;

    public String getJointCardUrl() {
        return jointCardUrl;
    }

    public void setJointCardUrl(String jointCardUrl) {
        this.jointCardUrl = jointCardUrl;
    }

    public String getJointCardImg() {
        return jointCardImg;
    }

    public void setJointCardImg(String jointCardImg) {
        this.jointCardImg = jointCardImg;
    }

    public String getJointCardName() {
        return jointCardName;
    }

    public void setJointCardName(String jointCardName) {
        this.jointCardName = jointCardName;
    }

    public boolean isEssayManager() {
        return essayManager;
    }

    public void setEssayManager(boolean essayManager) {
        this.essayManager = essayManager;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getJointCard() {
        return jointCard;
    }

    public void setJointCard(String jointCard) {
        this.jointCard = jointCard;
    }

    public String getAuthNote() {
        return authNote;
    }

    public void setAuthNote(String authNote) {
        this.authNote = authNote;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public boolean isBaitiao() {
        return baitiao;
    }

    public void setBaitiao(boolean baitiao) {
        this.baitiao = baitiao;
    }

    public String getBaitiaoAmount() {
        return baitiaoAmount;
    }

    public void setBaitiaoAmount(String baitiaoAmount) {
        this.baitiaoAmount = baitiaoAmount;
    }

    public boolean isOldPs() {
        return oldPs;
    }

    public void setOldPs(boolean oldPs) {
        this.oldPs = oldPs;
    }

    public boolean isWeixinBind() {
        return weixinBind;
    }

    public void setWeixinBind(boolean weixinBind) {
        this.weixinBind = weixinBind;
    }

    /**
     * Returns the same list object this instance holds, so adding to or removing from the result
     * changes this object's data; it returns null if nothing was set.
     */
    public List<UserType> getToUserIds() {
        return toUserIds;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up here too.
     */
    public void setToUserIds(List<UserType> toUserIds) {
        this.toUserIds = toUserIds;
    }

    /**
     * Like getToUserIds, this hands out the stored list itself, or null when none was set.
     */
    public List<String> getAuthImgs() {
        return authImgs;
    }

    public void setAuthImgs(List<String> authImgs) {
        this.authImgs = authImgs;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMembership() {
        return membership;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public String getTtName() {
        return ttName;
    }

    public void setTtName(String ttName) {
        this.ttName = ttName;
    }

    public String getTtPs() {
        return ttPs;
    }

    public void setTtPs(String ttPs) {
        this.ttPs = ttPs;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getClubUserType() {
        return clubUserType;
    }

    public void setClubUserType(int clubUserType) {
        this.clubUserType = clubUserType;
    }

    /**
     * Declared between its accessors and the ones that follow; as an int with no initializer it
     * reads as 0 until set.
     */
    private int clubUserType;

    public boolean isStarAnim() {
        return starAnim;
    }

    public void setStarAnim(boolean starAnim) {
        this.starAnim = starAnim;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getUsePwd() {
        return usePwd;
    }

    public void setUsePwd(int usePwd) {
        this.usePwd = usePwd;
    }

    public double getAllowAmount() {
        return allowAmount;
    }

    public void setAllowAmount(double allowAmount) {
        this.allowAmount = allowAmount;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public int getLivingStatus() {
        return livingStatus;
    }

    public void setLivingStatus(int livingStatus) {
        this.livingStatus = livingStatus;
    }

    /**
     * Includes only name, nickname, membershipNo and membershipId, with the label "UserInfo"
     * rather than this class's name. For a new object given only the name "A", the string
     * concatenation renders the null fields as text and yields UserInfo{name='A', nickname='null',
     * membershipNo='null', membershipId=0}.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", membershipNo='" + membershipNo + '\'' +
                ", membershipId=" + membershipId +
                '}';
    }

    public int getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(int membershipId) {
        this.membershipId = membershipId;
    }

    public boolean isActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getMembershipNo() {
        return membershipNo;
    }

    public void setMembershipNo(String membershipNo) {
        this.membershipNo = membershipNo;
    }

    /**
     * @return 绑定的卡列表
     */
    public String getCardInfoList() {
        // Maps null to an empty string, so a caller that never set a card list gets "" instead of
        // null.
        return cardInfoList == null ? "" : cardInfoList;
    }

    /**
     * @param cardInfoList 绑定的卡列表
     */
    public void setCardInfoList(String cardInfoList) {
        // Stores the value unchanged, including null; the null-to-empty mapping happens only when
        // it is read.
        this.cardInfoList = cardInfoList;
    }
}
