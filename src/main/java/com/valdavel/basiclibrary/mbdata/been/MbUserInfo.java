/*
 * Holds a user's data alongside a timestamp: currentTime, a level entry, a list of memberships and
 * a logo icon. The two static helpers measure against currentTime, not the device clock.
 * processMembershipsBeanExpire sets isExpire on the first membership, and getDayNumExpire counts
 * the days left for a given membership. Both do nothing useful until currentTime is set above
 * zero. MembershipsBean is Parcelable so a membership can be passed between Android components.
 */
package com.valdavel.basiclibrary.mbdata.been;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.DateUtils;

import java.util.List;

public class MbUserInfo {
    private long currentTime;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public UserLevelBean getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(UserLevelBean userLevel) {
        this.userLevel = userLevel;
    }

    private UserLevelBean userLevel;
    private List<MembershipsBean> memberships;
    private String userMembershipLogoIcon;
    public String getUserMembershipLogoIcon() {
        return userMembershipLogoIcon==null?"":userMembershipLogoIcon;
    }

    public void setUserMembershipLogoIcon(String userMembershipLogoIcon) {
        this.userMembershipLogoIcon = userMembershipLogoIcon;
    }

    public List<MembershipsBean> getMemberships() {
        return memberships;
    }

    public void setMemberships(List<MembershipsBean> memberships) {
        this.memberships = memberships;
    }


    // 以服务器当前时间判断第一个会员是否过期
    public static void processMembershipsBeanExpire(MbUserInfo mbUserInfo){

        // Skipped entirely when the info is null, currentTime is zero or negative, or memberships
        // is empty. In that case isExpire keeps its previous value, which is false for a new bean.
        // Only index 0 is checked; later entries are never touched.
        if(mbUserInfo!=null&&mbUserInfo.getCurrentTime()>0){
            if(CollectionUtils.isNotEmpty(mbUserInfo.getMemberships())){
                MembershipsBean membershipsBean = mbUserInfo.getMemberships().get(0);
                // The test is strict greater-than: with endTime 1000 and currentTime 1000 the
                // membership is not yet expired, and at 1001 it is. Both values must share a unit
                // for this to hold.
                membershipsBean.isExpire = mbUserInfo.getCurrentTime()>membershipsBean.getEndTime();
            }
        }
    }


    public static int getDayNumExpire(MbUserInfo mbUserInfo,MembershipsBean membershipsBean){
        // Both times are divided by 1000 and passed through DateUtils.dayOf. The difference of the
        // two results is divided by 86400 and truncated by integer division: results 172800 and 0
        // give 2, and 86399 and 0 give 0. Returns 0 when the info is null or currentTime is not
        // positive, which looks the same as a same-day result.
        if(mbUserInfo!=null&&mbUserInfo.getCurrentTime()>0){
              long day1 =   DateUtils.dayOf(membershipsBean.getEndTime()/1000);
              long day2 =   DateUtils.dayOf(mbUserInfo.getCurrentTime()/1000);
              return (int) ((day1-day2)/(24*60*60));
        }
        return 0;
    }


    public static class UserLevelBean {
        private int val;
        private String cardNum;
        private int levelId;

        public int getVal() {
            return val;
        }

        public void setVal(int val) {
            this.val = val;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }
    }

    /**
     * writeToParcel and the Parcel constructor must use the same order: membershipId, startTime,
     * id, endTime, then isExpire as one byte, 1 for true. Changing one without the other corrupts
     * every field read after the change.
     */
    public static class MembershipsBean implements Parcelable {
        private int membershipId;
        private int id;
        private long startTime;
        private long endTime;
        private boolean isExpire;


        public int getMembershipId() {
            return membershipId;
        }

        public void setMembershipId(int membershipId) {
            this.membershipId = membershipId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }


        public boolean isExpire() {
            return isExpire;
        }

        public void setExpire(boolean expire) {
            isExpire = expire;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.membershipId);
            dest.writeLong(this.startTime);
            dest.writeInt(this.id);
            dest.writeLong(this.endTime);
            dest.writeByte(this.isExpire ? (byte) 1 : (byte) 0);
        }

        public MembershipsBean() {
        }

        protected MembershipsBean(Parcel in) {
            this.membershipId = in.readInt();
            this.startTime = in.readLong();
            this.id = in.readInt();
            this.endTime = in.readLong();
            this.isExpire = in.readByte() != 0;
        }

        public static final Parcelable.Creator<MembershipsBean> CREATOR = new Parcelable.Creator<MembershipsBean>() {
            @Override
            public MembershipsBean createFromParcel(Parcel source) {
                return new MembershipsBean(source);
            }

            @Override
            public MembershipsBean[] newArray(int size) {
                return new MembershipsBean[size];
            }
        };
    }
}
