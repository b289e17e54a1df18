/*
 * Defines String constants used as event keys for home, launch screen, order, push dialog,
 * privilege, membership and notification actions. As interface fields they are implicitly public
 * static final, and each literal is a compile-time constant that javac copies into every
 * referencing class, so a changed value only reaches those classes once they are recompiled. Only
 * the string value matters to any consumer, and it often differs from the field name in spelling
 * or case.
 */
package com.valdavel.basiclibrary.config;

public interface AppCountConfig {
    /**
     * Values in this group repeat their field names exactly.
     */
    String Index_Banner = "Index_Banner";
    String Index_Scroll_Bottom = "Index_Scroll_Bottom";
    String Index_Entrance = "Index_Entrance";
    String Index_Goods_Main = "Index_Goods_Main";
    String Index_Goods_More = "Index_Goods_More";
    String Index_Goods_Click = "Index_Goods_Click";
    String Index_Page = "Index_Page";
    String Index_Bank = "Index_Bank";
    String Index_Bank_More = "Index_Bank_More";
    String Index_Gj_Click = "Index_Gj_Click";
    String Index_Top_Avatar = "Index_Top_Avatar";
    String Index_Top_Sign = "Index_Top_Sign";
    String Index_Service = "Index_Service";
    String Index_Top_Search = "Index_Top_Search";
    String Index_Top_Msg = "Index_Top_Msg";
    String Index_Privilege = "Index_Privilege";
    String Index_Privilege_More = "Index_Privilege_More";
    String Index_Page_Bottom = "Index_Page_Bottom";
    String Index_Banner_View = "Index_Banner_View";

    String Launch_Screen_View = "Launch_Screen_View";
    String Launch_Screen_Click = "Launch_Screen_Click";
    String Launch_Screen_Dismiss = "Launch_Screen_Dismiss";

    /**
     * Field name and value disagree here: the key is App_home_mai_banner, not Index_mai_banner.
     */
    String Index_mai_banner = "App_home_mai_banner";

    /**
     * Each order key here starts with OrderCenter_, and the cancel reason below with OrderCancel_,
     * even where the field name drops that prefix, as with Total_Order_List holding
     * OrderCenter_List.
     */
    String Order_GoodsIndex = "OrderCenter_GoodsIndex";
    String Total_Order_List = "OrderCenter_List";
    String Order_Tab = "OrderCenter_Tab";
    String Order_Logistics = "OrderCenter_Logistics";
    String Order_Refund = "OrderCenter_Refund";
    String Order_Again = "OrderCenter_Again";
    String Order_Pay = "OrderCenter_Pay";
    String Order_Status = "OrderCenter_Status";
    String Order_Detail = "OrderCenter_Detail";
    String OrderCenter_ListDelete = "OrderCenter_ListDelete";
    String Order_Refund_Detail = "OrderCenter_Refund_Detail";
    String OrderCenter_ConfirmReceived = "OrderCenter_ConfirmReceived";

    String home_push_dialog_view = "Index_PushDialogView";
    /**
     * Unlike its neighbours, this value has no Index_PushDialog prefix, so a search for that
     * prefix misses the click key.
     */
    String home_push_dialog_click = "app_push_field";
    String home_push_dialog_dissmiss = "Index_PushDialogDismiss";


    /**
     * These values have the shape package.ClassName_label, but they are plain strings: renaming or
     * moving Java types leaves them unchanged, and nothing checks them at compile time.
     */
    String privilege_all = "com.valdavel.dit.index.adapter.PrivilegeAllAdapter_Goods";
    String privilege_Category = "com.valdavel.dit.index.adapter.PrivilegeModuleAdapter_Category";
    String privilege_news = "com.valdavel.dit.index.adapter.PrivilegeModuleAdapter_TopNews";
    String privilege_activity = "com.valdavel.dit.index.adapter.PrivilegeModuleAdapter_Activity";
    String privilege_recommend = "com.valdavel.dit.index.adapter.PrivilegeModuleAdapter_Recommend";
    String privilege_top_new = "com.valdavel.dit.index.adapter.PrivilegeModuleAdapter_OnNew";
    String privilege_enter = "com.valdavel.dit.index.adapter.PrivilegeModuleAdapter_Enter";
    String main_privilege = "com.valdavel.dit.index.adapter.PrivilegeRecentAdapter_MostPopular";


    String index_banner_click = "index_banner_click";


    /**
     * Both circle keys differ from their field names: the view key uses a Mom_ prefix and the
     * click key an app_ prefix.
     */
    String circle_banner_view = "Mom_Banner_Item_View";
    String circle_banner_click = "app_faxian_quan_banner";

    /**
     * Lower-case keys such as index_banner_view are distinct from Index_Banner_View above, because
     * String equality is case-sensitive; keep the case exactly when reusing one.
     */
    String index_banner_view = "index_banner_view";
    String index_goods_tab = "index_goods_tab";
    String index_goods_more = "index_goods_more";
    String index_goods_bottom_more = "index_goods_bottom_more";
    String index_goods_item_click = "index_goods_item_click";
    String index_goods_banner = "index_goods_banner";
    String index_privilege_click = "index_privilege_click";


    String order_cancel_reason = "OrderCancel_Reason";

    /**
     * Same qualified-name-plus-label shape as the privilege keys; main_home_sign points into an
     * activities package rather than index.
     */
    String main_chat = "com.valdavel.dit.index.view.HomeHeadHelper_Chat";

    String main_message = "com.valdavel.dit.index.view.HomeHeadHelper_Message";
    String main_banner = "com.valdavel.dit.index.view.HomeHeadHelper_Banner";
    String main_home_sign = "com.valdavel.dit.activities.HomeActivity_sign";
    String main_module_whiteCity = "com.valdavel.dit.index.adapter.HomeModuleAdapter_WhiteCity";
    String main_module_recentnew = "com.valdavel.dit.index.adapter.HomeModuleAdapter_RecentNew";
    String main_module_new = "com.valdavel.dit.index.adapter.HomeModuleAdapter_New";
    String main_entrance = "com.valdavel.dit.index.view.HomeHeadHelper_secondIcon";
    String main_module = "com.valdavel.dit.index.adapter.HomeModuleAdapter_OperateModule";
    String main_module_operateAttachment = "com.valdavel.dit.index.adapter.HomeModuleAdapter_OperateAttachment";
    String main_module_recentnewMore = "com.valdavel.dit.index.adapter.HomeModuleAdapter_RecentNewMore";
    String main_module_more = "com.valdavel.dit.index.adapter.HomeModuleAdapter_more";
    String main_module_newmore = "com.valdavel.dit.index.adapter.HomeModuleAdapter_NewMore";

    /**
     * Membership keys mix lower-case membership_home_ values with capitalised Membership_ and Mb_
     * values; these families are separate strings and not interchangeable.
     */
    String membership_home_free = "membership_home_free";

    String membership_home_hot = "membership_home_hot";
    String membership_home_new = "membership_home_new";

    String mb_index = "Membership_Home";

    String mb_index_all = "Membership_Home_All_Click";
    String mb_index_bottom = "Membership_Home_Bottom_Click";
    String mb_all = "Membership_All";
    String mb_list_click = "Membership_All_List_Click";
    String mb_exp = "Membership_Exp";
    String mb_apply = "Membership_Apply";
    String mb_goods = "Membership_Goods";

    String mb_index_renew = "Mb_Index_Renew";
    String mb_mine_renew = "Mb_Mine_Renew";


    String membership_home_newbanner = "membership_home_newbanner";

    String membership_home_upgrade = "membership_home_upgrade";


    String membership_home_return = "membership_home_return";


    String membership_home_view = "membership_home_view";

    String membership_home_handbook = "membership_home_handbook";


    /**
     * The notification pair share the HK_GT_Notification_Center stem, and the click key appends
     * Click with no underscore.
     */
    String sys_msg_receive = "HK_GT_Notification_Center";
    String sys_msg_click = "HK_GT_Notification_CenterClick";
}
