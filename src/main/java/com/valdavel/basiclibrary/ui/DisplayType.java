/*
 * Row kinds listed alphabetically rather than by group; adding one shifts ordinal() of those after
 * it, which matters to anything that stores or indexes by ordinal.
 */
package com.valdavel.basiclibrary.ui;

/**
 * What a chat message row displays: text, image, voice, time, notice or one of the cards.
 */
public enum DisplayType {
    CARD_GOODS,
    CARD_GOODS_ITEM,
    CARD_GOODS_ORDER,
    CARD_GOODS_ORDER_SENDED,
    CHARGECARD,
    CHAT_CATEGORY,
    CHAT_ITEM_QUESTION,
    COMMON_QUESTION,
    EVALUATE_TYPE,
    HONGBAO,
    HOTEL,
    HOTEL_CARD_STATUS,
    HOTEL_COMPARE,
    IMAGE,
    LOCATION,
    MOREPRODUCT,
    NOTICE,
    ORDERCARD,
    TEXT,
    TICKET_CARD,
    TICKET_CARD_COMPARE,
    TIME,
    TRAINCARD,
    VOICE
}
