package com.valdavel.blsupport.address;

/**
 * City-list settings read by the station and hotel city lists: whether the user has picked cities
 * before under a history key (trainNewHistoryCity, trainGrabHistoryCity, hotelHistoryCity). The
 * history itself is kept by city.HistoryCityUtil in ConfigManager.
 */
public final class CityConfig {
    private CityConfig() {
    }

    public static boolean hasHistoryCities(String cacheKey) {
        return com.valdavel.blsupport.address.city.HistoryCityUtil.hasHistoryCities(cacheKey);
    }

    /**
     * The same check, reached as CityConfig.HistoryCityUtil.
     */
    public static final class HistoryCityUtil {
        private HistoryCityUtil() {
        }

        public static boolean hasHistoryCities(String cacheKey) {
            return com.valdavel.blsupport.address.city.HistoryCityUtil.hasHistoryCities(cacheKey);
        }
    }
}
