/*
 * Groups a card's display data (CardVo) with the user's membership record (UserMemberShip) and a
 * reapply string, all as plain mutable holders with no validation or logic beyond toString. Values
 * arrive only through the setters or whatever fills the fields directly. Unset object fields stay
 * null and numeric fields stay 0. Both nested classes are static, so each can be built and passed
 * around without an enclosing CardBean.
 */
package com.valdavel.basiclibrary.bean;

public class CardBean {
    /**
     * Null until setCardVo is called, so callers reading nested values must check it first.
     */
    private CardVo cardVo;
    private UserMemberShip userMembership;
    /**
     * Kept exactly as given; nothing here checks that it is a well-formed address.
     */
    private String reapplyUrl;


    public CardVo getCardVo() {
        return cardVo;
    }

    public void setCardVo(CardVo cardVo) {
        this.cardVo = cardVo;
    }

    public UserMemberShip getUserMembership() {
        return userMembership;
    }

    public void setUserMembership(UserMemberShip userMembership) {
        this.userMembership = userMembership;
    }

    public String getReapplyUrl() {
        return reapplyUrl;
    }

    public void setReapplyUrl(String reapplyUrl) {
        this.reapplyUrl = reapplyUrl;
    }

    @Override
    public String toString() {
        // Builds the text from cardVo and userMembership only. String concatenation calls their
        // toString, so a null member prints as the word null, and CardVo, which has no override,
        // prints in the default class-name-and-hash form.
        return "CardBean{" +
                "cardVo=" + cardVo +
                ", userMembership=" + userMembership +
                '}';
    }

    /**
     * Display attributes of one card. Because the class is static, an instance is independent of
     * any CardBean.
     */
    public static class CardVo{
        private String showType;
        /**
         * created is a long here, while UserMemberShip keeps endTime as a String, so the two time
         * values need different handling.
         */
        private long created;
        private String jcImg;
        private String jcName;
        private String num;
        /**
         * style and styleColor are ints that read 0 until set, so a 0 cannot be told apart from a
         * missing value.
         */
        private int style;
        private String pinyin;

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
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

        /**
         * Declared after the accessors that use them; where an instance field sits in the class
         * body has no effect on those methods.
         */
        private int styleColor;
        private String styleImg;
        private String sign;


        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getJcName() {
            return jcName;
        }

        public void setJcName(String jcName) {
            this.jcName = jcName;
        }

        public String getJcImg() {
            return jcImg;
        }

        public void setJcImg(String jcImg) {
            this.jcImg = jcImg;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }


    }
    /**
     * Membership record whose times come in mixed forms: created and startTime are longs, and
     * endTime is a String.
     */
    public static class UserMemberShip{
        private String membershipIconJson;
        private long created;
        /**
         * pageSize and pageNum default to 0 when nothing sets them.
         */
        private int pageSize;
        private String membershipId;
        private String membershipIconName;
        private String userId;
        private String membershipNo;
        private int pageNum;
        private String membershipName;
        private String cardNum;
        private long startTime;

        public String getMembershipIconJson() {
            return membershipIconJson;
        }

        public void setMembershipIconJson(String membershipIconJson) {
            this.membershipIconJson = membershipIconJson;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getMembershipId() {
            return membershipId;
        }

        public void setMembershipId(String membershipId) {
            this.membershipId = membershipId;
        }

        public String getMembershipIconName() {
            return membershipIconName;
        }

        public void setMembershipIconName(String membershipIconName) {
            this.membershipIconName = membershipIconName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMembershipNo() {
            return membershipNo;
        }

        public void setMembershipNo(String membershipNo) {
            this.membershipNo = membershipNo;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getMembershipName() {
            return membershipName;
        }

        public void setMembershipName(String membershipName) {
            this.membershipName = membershipName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUpdate() {
            return update;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getIsPage() {
            return isPage;
        }

        public void setIsPage(String isPage) {
            this.isPage = isPage;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Declared below their accessors; isDel and isPage are Strings, so any yes/no meaning is
         * left for the reader to interpret.
         */
        private String id;
        private String endTime;
        private String update;
        private String isDel;
        private String isPage;
        /**
         * status is an int that reads 0 when never set.
         */
        private int status;
        @Override
        public String toString() {
            return "UserMemberShip{" +
                    "membershipIconJson='" + membershipIconJson + '\'' +
                    ", created=" + created +
                    ", pageSize=" + pageSize +
                    ", membershipId=" + membershipId +
                    ", membershipIconName='" + membershipIconName + '\'' +
                    ", userId='" + userId + '\'' +
                    ", membershipNo='" + membershipNo + '\'' +
                    ", pageNum=" + pageNum +
                    ", membershipName='" + membershipName + '\'' +
                    ", cardNum='" + cardNum + '\'' +
                    ", startTime=" + startTime +
                    ", id='" + id + '\'' +
                    ", endTime=" + endTime +
                    ", update='" + update + '\'' +
                    ", isDel='" + isDel + '\'' +
                    ", isPage='" + isPage + '\'' +
                    ", status=" + status +
                    '}';
        }
    }
}
