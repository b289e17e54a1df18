/*
 * Plain constants with no fields or behaviour, each naming one row layout. ordinal() follows
 * declaration order, so inserting a constant shifts the ordinals of those after it.
 */
package com.valdavel.basiclibrary.utils;

/**
 * Where a chat message row sits: the photo (avatar) row for one side, the middle for notices and
 * times, or one of the card layouts.
 */
public enum LayoutType {
    PHOTO,
    MIDDLE,
    NOTICE,
    ORDERCARD,
    CHARGECARD,
    MOREPRODUCT,
    TRAINCARD,
    HOTEL,
    HOTEL_COMPARE,
    HOTEL_CARD_STATUS,
    TICKET_CARD,
    TICKET_CARD_COMPARE,
    CARD_GOODS,
    CARD_GOODS_ITEM,
    CARD_GOODS_ORDER,
    CARD_GOODS_ORDER_SENDED,
    COMMON_QUESTION,
    EVALUATE_TYPE
}
