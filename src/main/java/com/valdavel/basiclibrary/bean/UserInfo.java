/*
 * Adds three fields to UserInfoV2: the card membership as a nested bean and two strings. All three
 * start null and change only through their setters. Nothing here checks the identity card text or
 * parses gatePlugins.
 */
package com.valdavel.basiclibrary.bean;

/**
 * The signed-in user's profile, as the user-info and login APIs return it (most fields in
 * UserInfoV2), with the membership of the card logged in with (cardNumModel), the real-name
 * identity card and the gate plugins named when the profile is handed to web pages.
 */
public class UserInfo extends UserInfoV2 {
    private CardNumModel cardNumModel;
    private String realIdentityCard;
    /**
     * Kept as one raw string; any structure inside it is left to whoever reads it.
     */
    private String gatePlugins;

    public CardNumModel getCardNumModel() {
        return cardNumModel;
    }

    public void setCardNumModel(CardNumModel cardNumModel) {
        this.cardNumModel = cardNumModel;
    }

    public String getRealIdentityCard() {
        return realIdentityCard;
    }

    public void setRealIdentityCard(String realIdentityCard) {
        this.realIdentityCard = realIdentityCard;
    }

    public String getGatePlugins() {
        return gatePlugins;
    }

    public void setGatePlugins(String gatePlugins) {
        this.gatePlugins = gatePlugins;
    }

    /**
     * The membership of the card the user logged in with.
     */
    public static class CardNumModel {
        /**
         * The membership id and number are separate strings. Both start null, and neither is
         * derived from the other.
         */
        private String userMembershipId;
        private String userMembershipNo;

        public String getUserMembershipId() {
            return userMembershipId;
        }

        public void setUserMembershipId(String userMembershipId) {
            this.userMembershipId = userMembershipId;
        }

        public String getUserMembershipNo() {
            return userMembershipNo;
        }

        public void setUserMembershipNo(String userMembershipNo) {
            this.userMembershipNo = userMembershipNo;
        }
    }
}
