/*
 * Returns a new BoxStoreBuilder on every call with thirteen entity descriptions added, leaving the
 * rest of the configuration and build() to the caller.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStoreBuilder;

/**
 * Starting point for the app's ObjectBox store: BaseApplication builds the store with
 * builder().androidContext(context).build(). Every entity of the app is registered here by its
 * generated description; an entity left out cannot get a box.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // Starts from a builder with no model of its own, so the entity() calls below are its only
        // source of entity types; each description comes from the matching underscore class.
        BoxStoreBuilder builder = BoxStoreBuilder.createDebugWithoutModel();
        builder.entity(AddressBean_.__INSTANCE);
        builder.entity(AirCityBean_.__INSTANCE);
        builder.entity(ChatBean_.__INSTANCE);
        builder.entity(ConfigBean_.__INSTANCE);
        builder.entity(Discover_.__INSTANCE);
        builder.entity(HotelCityBean_.__INSTANCE);
        builder.entity(HotelHistoryBean_.__INSTANCE);
        builder.entity(MsgCenterBean_.__INSTANCE);
        builder.entity(StationBean_.__INSTANCE);
        builder.entity(ThsSearchBean_.__INSTANCE);
        builder.entity(MediaBean_.__INSTANCE);
        builder.entity(FaceDetectBean_.__INSTANCE);
        builder.entity(SecretareaOnlineUserInfo_.__INSTANCE);
        return builder;
    }
}
