/*
 * Shared string keys for extras passed between screens, covering flight, train, hotel, order,
 * location, product and buyer details. Both the sending and the receiving side use these constants
 * so the spelling always matches.
 */
package com.valdavel.basiclibrary.utils;

/**
 * Interface fields are implicitly public static final, so callers read them as IntentKeys.NAME
 * with no instance or implementing class.
 */
public interface IntentKeys {
    String ORG_CITY_CODE = "orgCityCode";
    String DST_CITY_CODE = "dstCityCode";
    String DEPARTURE_DATE = "departureDate";
    String FLIGHT_NO = "flightNo";
    String AIRLINE_COMPANY = "airlineCompany";
    String DEPART_AIRPORT_NAME = "departAirportName";
    String DEPART_AIRPORT_TERMINAL = "departAirportTerminal";
    String ARRIVE_AIRPORT_NAME = "arriveAirportName";
    String ARRIVE_AIRPORT_TERMINAL = "arriveAirportTerminal";
    String JID = "jid";
    String JNAME = "jname";
    String CNAME = "cname";
    String SID = "sid";
    String SNAME = "sname";
    String PID = "pid";
    String PNAME = "pname";
    String HID = "hid";
    String HNAME = "hname";
    String ORDER_NO = "orderNo";
    String PAY_TYPE = "payType";
    /**
     * Keys are case-sensitive. This key and USER_LEVEL use capitalised, underscored spellings,
     * unlike most of the camelCase keys here, so readers should use the constant rather than
     * retype the string.
     */
    String HOTEL_NAME = "Hotel_name";
    String USER_LEVEL = "User_level";
    String START = "start";
    String END = "end";
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String TITLE = "title";
    String PROVINCE = "province";
    String DISTRICT = "district";
    String CARD_NUMBER = "cardnumber";
    String EVENT_NAME = "eventName";
    String SUB_TITLE = "subTitle";
    String SUPER_TITLE = "superTitle";
    String PRODUCT_TITLE = "product_title";
    String CREDIT_NO_NAME = "creditNo_name";
    String BANNER_TITLE = "banner_title";
    String SOURCE = "source";
    String URL = "url";
    String TYPE = "type";
    String ID = "id";
    String NAME = "name";
    String CITY = "city";
    String ADDRESS = "address";
    String PRODUCT_JSON = "productjson";
    String EXPRESS_FEE = "expressFee";
    String GOLD_FEE = "goldFee";
    String PRICE = "price";
    String BUYER_ID = "buyerId";
    String BUYER_NAME = "buyerName";
    String CHANNEL = "channel";
    String TRAIN_DATE = "trainDate";
    String TRAIN_NO = "trainNo";
    String FROM_STATION = "fromStation";
    String TO_STATION = "toStation";
    /**
     * Unlike the other keys, this value starts with a "$" character, and that character is part of
     * the key.
     */
    String SCREEN_NAME = "$screen_name";
    String UNIT = "unit";
    String QUANTITY = "quantity";
    String CID = "cid";
    String START_TIME = "startTime";
    String END_TIME = "endTime";
    String CITY_ID = "cityId";
}
