package com.valdavel.basiclibrary.bean.gold;

/**
 * One gold-coin gift setting of the sign-in configuration (GoldSignModel.giftResponses).
 */
public class GoldGiftModel {
}
