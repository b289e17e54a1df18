/*
 * Process-wide static store for membership state: the points-level ladder, the membership
 * catalogue and the current user's MbUserInfo. setLevels, setMembership and setMbUserInfo fill the
 * shared lists. The many lookups read them, and most of them return null, -1, 0 or a default when
 * info is null or a list is empty. setMbUserInfo also writes the user's membership into the cached
 * "userinfo_json" and "member_ship_no" configs and posts MBInfoUpdate. The catalogue must be
 * loaded before setMbUserInfo for the membership number to be stored. Throughout, the first entry
 * of the user's membership list is treated as the current membership.
 */
package com.valdavel.basiclibrary.mbdata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.mbdata.been.MbLevel;
import com.valdavel.basiclibrary.mbdata.been.MbReNewInfo;
import com.valdavel.basiclibrary.mbdata.been.MbUserInfo;
import com.valdavel.basiclibrary.mbdata.been.Membership;
import com.valdavel.basiclibrary.mbdata.event.MBInfoUpdate;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MbGlobalData {
    private static final String TAG = "MbGlobalData";
    public static final String CACHEID = "cacheId";
    /**
     * Level ladder replaced as a whole by setLevels. Lookups match either the level number
     * (getLevel) or the level id (getId), and isMaxLevel assumes the numbers run 1..size.
     */
    public static List<MbLevel> levels = new ArrayList<>();
    /**
     * Membership catalogue replaced by setMembership. Its order decides the index returned by
     * getMembershipPosition.
     */
    public static List<Membership> memberships = new ArrayList<>();

    /**
     * Ids of the user's own memberships. They are rebuilt only when the new info has a non-empty
     * membership list, so earlier ids stay otherwise.
     */
    public static List<Integer> ownMemberShipIds = new ArrayList<>();
    public static MbUserInfo info;
    /**
     * Maps membership id to icon name and is rebuilt on every setMembership call.
     */
    public static HashMap<Integer, String> iconNameMap = new HashMap<>();
    public static MbReNewInfo reNewInfo;


    public static final String MEMBERSHIP_NO_V0 = "V0";
    public static final String MEMBERSHIP_NO_V1 = "V1";
    public static final String MEMBERSHIP_NO_V2 = "V2";
    public static final String MEMBERSHIP_NO_V3 = "V3";

    /**
     * Stores the user info, refreshes ownMemberShipIds, syncs the cached user JSON, and always
     * posts MBInfoUpdate, even for null input or when a step throws.
     */
    public static void setMbUserInfo(MbUserInfo mbUserInfo) {
        try {
            info = mbUserInfo;
            if (mbUserInfo != null) {
                List<MbUserInfo.MembershipsBean> memberships = mbUserInfo.getMemberships();
                if (CollectionUtils.isNotEmpty(memberships)) {
                    // Clearing happens inside the non-empty check, so a user with no memberships
                    // keeps the previous id list.
                    ownMemberShipIds.clear();
                    MbUserInfo.MembershipsBean membershipsBean;
                    for (int i = 0, length = memberships.size(); i < length; i++) {
                        membershipsBean = memberships.get(i);
                        ownMemberShipIds.add(membershipsBean.getMembershipId());
                    }
                }
                //更新 config json userinfo 信息
                String value = ConfigManager.getInstance().getConfig("userinfo_json").getValue();
                if (!TextUtils.isEmpty(value)) {
                    UserInfo userInfo1 = JSON.parseObject(value, UserInfo.class);
                    List<MbUserInfo.MembershipsBean> memberships1 = info.getMemberships();
                    if (CollectionUtils.isNotEmpty(memberships1)) {
                        // Only the first membership id is copied into the cached user JSON.
                        userInfo1.setMembershipId(memberships1.get(0).getMembershipId());// 修改 config json
                    }
                    // This lookup needs the memberships catalogue, so member_ship_no is saved only
                    // after setMembership has supplied a matching entry.
                    Membership currentMembershipFromList = MbGlobalData.getCurrentMembershipFromList();
                    if (currentMembershipFromList != null) {
                        userInfo1.setMembershipNo(currentMembershipFromList.getNo());
                        //保存 member no
                        ConfigManager.getInstance().saveConfig(new ConfigBean("member_ship_no",currentMembershipFromList.getNo()));
                    }
                    ConfigManager.getInstance().saveConfig(new ConfigBean("userinfo_json", JSON.toJSONString(userInfo1)));
                    LogUtils.info(TAG,"userInfo-->"+userInfo1.toString());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Posting in finally means listeners are notified on null info, on success and on
            // failure alike.
            RxBusHelper.postEvent(new MBInfoUpdate(), MBInfoUpdate.class);
        }

    }

    /**
     * Clears the list first and then copies, so list must be non-null.
     */
    public static void setLevels(List<MbLevel> list) {
        levels.clear();
        levels.addAll(list);
    }

    /**
     * Resets only the two lists. info, ownMemberShipIds, iconNameMap and reNewInfo keep their
     * values.
     */
    public static void clear(){
        levels.clear();
        memberships.clear();
    }

    public static boolean isMaxLevel() {
        if (levels == null || info == null){
            return false;
        }
        MbLevel currentLevel = getCurrentLevel();
        // The top level is the one whose number equals the list size. For example, with levels
        // numbered 1..5, a current level of 5 gives true.
        return currentLevel != null && currentLevel.getLevel() == levels.size();
    }

    /**
     * 获取下一级的最大值
     */
    public static int getNextLevelMaxExp() {
        // At the top level this returns the current level's own maxExp. Otherwise it returns the
        // maxExp of the level numbered one higher, so current level 2 of 5 gives level 3's maxExp.
        // It returns -1 when there is no current level or no such level.
        MbLevel level = getCurrentLevel();
        if (level!=null){
            if (level.getLevel() == levels.size()){
                return level.getMaxExp();
            }else {
                int cur = level.getLevel()+1;
                for (MbLevel mbLevel : levels) {
                    if (mbLevel.getLevel() == cur){
                        return mbLevel.getMaxExp();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 获取下一级的最大值
     */
    public static int getNextLevelMaxExp(int mao) {
        MbLevel level = getCurrentLevel();
        if (level!=null){
            if (mao == levels.size()){
                return level.getMaxExp();
            }else {
                int cur = mao+1;
                for (MbLevel mbLevel : levels) {
                    if (mbLevel.getLevel() == cur){
                        return mbLevel.getMaxExp();
                    }
                }
            }
        }
        return -1;
    }
    /**
     * Returns null at the top level, because no level is numbered one higher there.
     */
    public static MbLevel getNextLevel() {
        MbLevel level = getCurrentLevel();
        if (level != null){
            int cur = level.getLevel()+1;
            for (MbLevel mbLevel : levels) {
                if (mbLevel.getLevel() == cur){
                    return mbLevel;
                }
            }
        }
        return null;
    }

    /**
     * Matches by level number (getLevel), not by id.
     */
    public static MbLevel getLevel(int index) {
        for (MbLevel mbLevel : levels) {
            if (mbLevel.getLevel() == index) {
                return mbLevel;
            }
        }
        return null;
    }

    /**
     * 获取当前的积分等级level
     */
    public static MbLevel getCurrentLevel() {
        if (info == null || CollectionUtils.isEmpty(levels)) {
            return null;
        }
        int currentLevelId = 1;

        if (info.getUserLevel() != null) {
            currentLevelId = info.getUserLevel().getLevelId();
        }
        for (MbLevel mbLevel : levels) {
            if (mbLevel.getId() == currentLevelId) {
                return mbLevel;
            }
        }
        return null;
    }

    /**
     * @param width dp
     * @return 获取当前等级控件的背景图片链接
     */
    public static String getCurrentLevelBackGroundImage(int width) {
        MbLevel level = getCurrentLevel();
        if (level != null && level.getIcon() != null) {
            return getMbBackground(level.getIcon().getIconRectangle(), width);
        }
        return "";
    }

    /**
     * @return 当前会员体系下的会员等级
     */
    public static int getCurrentMembershipGrade() {
        if (info != null && !CollectionUtils.isEmpty(info.getMemberships())) {
            return info.getMemberships().get(0).getMembershipId();
        }
        // Defaults to 1 when there is no user info or no membership.
        return 1;
    }


    public static Membership getCurrentMembershipFromList() {
        int membershipId;
        // Needs user info, a user membership and a loaded catalogue. It then returns the catalogue
        // entry whose id equals the first user membership's id.
        if (info != null && !CollectionUtils.isEmpty(info.getMemberships()) && !CollectionUtils.isEmpty(memberships)) {
            membershipId = info.getMemberships().get(0).getMembershipId();
            for (Membership membership : memberships) {
                if (membershipId == membership.getId()) {
                    return membership;
                }
            }
        }
        return null;
    }
    public static Membership getMembershipFromListUseNo(String no) {

        // no must be non-null, because no.equals is called on each entry.
        if (CollectionUtils.isEmpty(memberships) ) {
            return null;
        }

        for (Membership membership : memberships) {
            if (no.equals(membership.getNo())) {
                return membership;
            }
        }
        return null;
    }

    /**
     * 直接获取当前的信息，不请求，使用会员等级membershipId
     */
    public static Membership getCurrentMembershipFromList(int membershipId) {
        // Requires info to be set even though only the given id is compared.
        if (info != null && !CollectionUtils.isEmpty(memberships)) {
            for (Membership membership : memberships) {
                if (membershipId == membership.getId()) {
                    return membership;
                }
            }
        }
        return null;
    }

    public static int getMembershipId(String no){
        // Returns 0 when info is null, the catalogue is empty or no entry has that number.
        int id = 0;
        if (info != null && !CollectionUtils.isEmpty(memberships)) {
            for (Membership membership : memberships) {
                if (membership.getNo().equals(no)) {
                    id = membership.getId();
                    break;
                }
            }
        }
        return id;
    }

    public static int currentMembershipId(){
        int id = -1;
        // Finds the current membership, then returns the id of the first catalogue entry with the
        // same number. It returns -1 when there is none.
        Membership membership = getCurrentMembershipFromList();
        if (info != null && !CollectionUtils.isEmpty(memberships) && membership != null) {
            for (int i = 0, length = memberships.size(); i < length; i++) {
                if (memberships.get(i).getNo()
                        .equals(membership.getNo())) {
                    id = memberships.get(i).getId();
                    break;
                }
            }
        }
        return id;
    }
    public static Membership getNextMembershipFromList() {
        int membershipId;
        if (info != null && !CollectionUtils.isEmpty(info.getMemberships()) && !CollectionUtils.isEmpty(memberships)) {
            // Assumes the next membership's id is one higher: current id 2 looks up id 3, and null
            // comes back when no entry has that id.
            membershipId = info.getMemberships().get(0).getMembershipId()+1;
            for (Membership membership : memberships) {
                if (membershipId == membership.getId()) {
                    return membership;
                }
            }
        }
        return null;
    }

    /**
     * membershipList must be non-null, because addAll runs before the empty check. For duplicate
     * ids, iconNameMap keeps the last icon name.
     */
    public static void setMembership(List<Membership> membershipList) {
        memberships.clear();
        memberships.addAll(membershipList);
        iconNameMap.clear();
        if (CollectionUtils.isNotEmpty(membershipList)){
            for (Membership membership : membershipList) {
                iconNameMap.put(membership.getId(), membership.getIconName());
            }
        }
    }

    private static String getMbBackground(String image, int height) {
        // Builds a thumbnail URL sized screen width by the dp value converted to pixels. For
        // example, a 1080 px screen and 100 dp mapping to 300 px give
        // ".../img?imageMogr2/thumbnail/!1080x300r".
        return ApiEndpoints.imageBaseUrl + "/" + image + "?imageMogr2/thumbnail/!" + DisplayUtils.getScreenWidth()
                + "x" + DisplayUtils.getPixelSize(height) + "r";
    }

    public static int getMembershipPosition(Membership membership) {
        if (CollectionUtils.isEmpty(memberships))
            return -1;
        // indexOf uses Membership.equals. It returns -1 for an empty catalogue or a membership
        // that is not found.
        return memberships.indexOf(membership);
    }

    public static void cacheMemberId() {
        // Dereferences info directly, so setMbUserInfo must have stored non-null info first.
        List<MbUserInfo.MembershipsBean> memberships = info.getMemberships();
        if (CollectionUtils.isNotEmpty(memberships)){
            int id = memberships.get(0).getMembershipId();
            // Id 1 is never written to the CACHEID config, so a stored value is always a different
            // id.
            if (id != 1){
                ConfigManager.getInstance().saveConfig(new ConfigBean(CACHEID, id));
            }
        }
    }

    public static List<MbLevel> getLevels() {
        return levels;
    }

    public static List<Membership> getMemberships() {
        return memberships;
    }

    public static String getCurrentMembershipColor() {
        Membership currentMembershipFromList = MbGlobalData.getCurrentMembershipFromList();
        // Unknown membership numbers and a missing current membership both fall back to the V0
        // colour.
        String color = "#5B5E65";
        if (currentMembershipFromList != null) {
            switch (currentMembershipFromList.getNo()) {
                case MbGlobalData.MEMBERSHIP_NO_V0:
                    color = "#5B5E65";
                    break;
                case MbGlobalData.MEMBERSHIP_NO_V1:
                    color = "#353B4B";
                    break;
                case MbGlobalData.MEMBERSHIP_NO_V2:
                    color = "#4F3711";
                    break;
                case MbGlobalData.MEMBERSHIP_NO_V3:
                    color = "#661D0F";
                    break;
            }
        }
        return color;
    }

    public static int getCurrentMembershipLevelMark() {
        Membership currentMembershipFromList = MbGlobalData.getCurrentMembershipFromList();
        // Returns a mipmap resource id and falls back to the V0 mark just like the colour lookup.
        int colorResId = R.mipmap.membership_no_v0;
        if (currentMembershipFromList != null) {
            switch (currentMembershipFromList.getNo()) {
                case MbGlobalData.MEMBERSHIP_NO_V0:
                    colorResId = R.mipmap.membership_no_v0;
                    break;
                case MbGlobalData.MEMBERSHIP_NO_V1:
                    colorResId = R.mipmap.membership_no_v1;
                    break;
                case MbGlobalData.MEMBERSHIP_NO_V2:
                    colorResId = R.mipmap.membership_no_v2;
                    break;
                case MbGlobalData.MEMBERSHIP_NO_V3:
                    colorResId = R.mipmap.membership_no_v3;
                    break;
            }
        }
        return colorResId;
    }
    public static int getCurrentMembershipLogo(String memberNo) {
        int colorResId = R.mipmap.membership_no_v0;
        // Switching on a String requires memberNo to be non-null. Unknown values give the V0 logo.
        switch (memberNo) {
            case MbGlobalData.MEMBERSHIP_NO_V0:
                colorResId = R.mipmap.membership_no_v0;
                break;
            case MbGlobalData.MEMBERSHIP_NO_V1:
                colorResId = R.mipmap.membership_no_v1;
                break;
            case MbGlobalData.MEMBERSHIP_NO_V2:
                colorResId = R.mipmap.membership_no_v2;
                break;
            case MbGlobalData.MEMBERSHIP_NO_V3:
                colorResId = R.mipmap.membership_no_v3;
                break;
        }
        return colorResId;
    }

    /**
     * 获取mine类型：V0 或未知为 5，V1 为 6，V2 为 7，V3 为 8
     */
    public static int getMinePageType(){
        // A missing current membership keeps the default 5, the same as V0.
        Membership currentMembershipFromList = MbGlobalData.getCurrentMembershipFromList();
        int type = 5;
        if (currentMembershipFromList != null){
            switch (currentMembershipFromList.getNo()){
                case MbGlobalData.MEMBERSHIP_NO_V0:
                    break;
                case MbGlobalData.MEMBERSHIP_NO_V1:
                    type = 6;
                    break;
                case MbGlobalData.MEMBERSHIP_NO_V2:
                    type = 7;
                    break;
                case MbGlobalData.MEMBERSHIP_NO_V3:
                    type = 8;
                    break;
            }
        }
        return type;
    }
    public static String getCurrentMbNo() {

        // Uses the live catalogue match first. Otherwise it uses the number cached by
        // setMbUserInfo, and any exception along the way gives an empty string.
        try {
            Membership membership = MbGlobalData.getCurrentMembershipFromList();
            if (membership == null){
                //取不到当前会员时，使用缓存会员号
                return ConfigManager.getInstance().getConfig("member_ship_no").getValue();
            }
            return membership.getNo();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

}
