/*
 * Sends the address create, edit, delete, set-default, fetch-by-id and list requests to the
 * gateway, and builds the Intents that open the manage and edit pages. Each request collects its
 * fields in a TreeMap, adds an appKey taken from the subscriber's current address type, and hands
 * the request to NetClient with the caller's callback. The subscriber given to the constructor is
 * the only source of that type, so it must report the type the caller wants before any request is
 * sent. The static launchers write Intent extras that the static readers later decode.
 */
package com.valdavel.blsupport.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valdavel.basiclibrary.http.RequestSigner;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.v2.NetClient;
import com.valdavel.basiclibrary.http.v2.callback.ResultCallback;
import com.valdavel.blsupport.address.bean.AddressInfo;

import java.util.List;
import java.util.TreeMap;

import okhttp3.FormBody;

/**
 * 地址的Api
 */

public class AddressApi {

    /**List中的KEY*/
    public static final String EXTRA_ADDRESS_TYPE = "addressType";

    private static final String PATH_REMOVE = "/uc_hs/v2/userAddress/remove";
    private static final String PATH_SET_DEFAULT = "/uc_hs/v2/userAddress/setDefault";
    private static final String PATH_EDIT = "/uc_hs/v2/userAddress/edit";
    private static final String PATH_ADD = "/uc_hs/v2/userAddress/add";
    private static final String PATH_GET_BY_ID = "/uc_hs/v2/userAddress/getById";
    private static final String PATH_GET_BY_DEFAULT = "/uc_hs/v2/userAddress/getByDefault";
    public static final String PATH_LIST = "/uc_hs/v2/userAddress/getByUid";
    /**
     * Same string as AddressManageActivity.EXTRA_EVENT_TAG, so the manage page reads the tag set
     * here. The edit page launchers reuse this key for a whole AddressEditEvent instead of a
     * string.
     */
    private static final String EXTRA_EVENT_TAG_KEY = "extra_event_tag";
    private AddressEventSubscriber listener;

    /**
     * 得到地址列表
     */
    public void getAddressList( String isDefault, ResultCallback<List<AddressInfo>> resultCallback) {
        // A TreeMap keeps the keys in sorted order when the map reaches RequestSigner. isDefault
        // is sent only when non-empty, and the manage page passes null, so its request carries
        // appKey alone.
        TreeMap<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(isDefault)) {
            params.put("isDefault", isDefault);
        }
        params.put("appKey", getAppKey());


        FormBody body = RequestSigner.buildSignedForm(params).build();
        NetClient.enqueueRequest(body, ApiEndpoints.gatewayUrl + PATH_LIST, resultCallback);
    }

    /**
     * Filled once from the subscriber in the constructor. getAppKey asks the subscriber again on
     * each call instead of reading this copy, so a type that changes later still reaches the
     * request.
     */
    private AddressBType addressType;


    /**
     * 删除指定的地址
     */
    public void removeAddress(String addressId,  ResultCallback<String> resultCallback) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", addressId);
        params.put("appKey", getAppKey());
        FormBody body = RequestSigner.buildSignedForm(params).build();

        NetClient.enqueueRequest(body, ApiEndpoints.gatewayUrl + PATH_REMOVE, resultCallback);
    }

    //设置默认地址
    public void setDefaultAddress( String id,  ResultCallback<String> resultCallback) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", id);
        params.put("appKey", getAppKey());

        NetClient.enqueueRequest(params, ApiEndpoints.gatewayUrl + PATH_SET_DEFAULT, resultCallback);
    }

    //修改地址
    public void editAddress(TreeMap<String, String> params,ResultCallback<String> callback) {
        // Writes appKey into the caller's own map, replacing any appKey already there, so the map
        // stays changed after the call returns.
        params.put("appKey", getAppKey());
        NetClient.enqueueRequest(RequestSigner.buildSignedForm(params).build(),
				ApiEndpoints.gatewayUrl + PATH_EDIT, callback);
    }
    //添加地址
    public void addAddress(TreeMap<String, String> params,ResultCallback<String> callback) {
        // Same as editAddress: the caller's map gains or overwrites appKey before it is signed.
        params.put("appKey", getAppKey());
        NetClient.enqueueRequest(RequestSigner.buildSignedForm(params).build(),
				ApiEndpoints.gatewayUrl + PATH_ADD, callback);
    }

    //根据Id得到地址.
    public void getAddressById(String addressId,ResultCallback<AddressInfo> resultCallback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appKey", getAppKey());
        // An empty or null id is left out rather than sent blank, so the request then carries
        // appKey only.
        if (!TextUtils.isEmpty(addressId)) {
            params.put("id", addressId);
        }
        NetClient.enqueueRequest(RequestSigner.buildSignedForm(params).build(),
				ApiEndpoints.gatewayUrl + PATH_GET_BY_ID, resultCallback);
    }


    //-------------以下是对Activity?的引用

    /**
     * 直接开启地址管理页面
     */
    public static void startAddressManage(@NonNull Context context,@NonNull AddressBType addressType,@Nullable String eventTag) {

        Intent intent = new Intent(context, AddressManageActivity.class);
        // Stores the type's numeric code, which getAddressTypeFromBundle turns back into a type.
        intent.putExtra(EXTRA_ADDRESS_TYPE, addressType.code);
        // An empty or null tag is not written, so the page then reads null for it.
        if (!TextUtils.isEmpty(eventTag)){
            intent.putExtra(EXTRA_EVENT_TAG_KEY,eventTag);
        }
        context.startActivity(intent);
    }

    /**添加一个新的地址*/
    public static void startAddressAdd(@NonNull Context context) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        // An add has no address yet, so the event carries null. The edit page reads the event back
        // with getEditEventFromBundle.
        AddressEditEvent addressEditToEvent=new AddressEditEvent(AddressEditEvent.EditType.Add,null);
        intent.putExtra(EXTRA_EVENT_TAG_KEY,addressEditToEvent);
        context.startActivity(intent);
    }

    /**编辑一个地址*/
    public static void startAddressEdit(@NonNull Context context, AddressInfo addressInfo) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        AddressEditEvent addressEditToEvent=new AddressEditEvent(AddressEditEvent.EditType.Edit,addressInfo);
        intent.putExtra(EXTRA_EVENT_TAG_KEY,addressEditToEvent);
        context.startActivity(intent);
    }

    public static AddressBType getAddressTypeFromBundle(Bundle extra){
        if (extra!=null){
            // A missing extra reads as 0, which goes to fromCode like any other code. Only a null
            // bundle returns NOTSET directly.
            int code=extra.getInt(EXTRA_ADDRESS_TYPE,0);
            return AddressBType.fromCode(code);
        }
        return AddressBType.NOTSET;
    }

    /**得到事件*/
    public static AddressEditEvent getEditEventFromBundle(Bundle extra){
        if (extra!=null){
            // Reads the event written by startAddressAdd or startAddressEdit. A bundle without
            // that key gives null.
            return (AddressEditEvent) extra.getParcelable(EXTRA_EVENT_TAG_KEY);
        }
        return null;
    }

    public AddressApi(@NonNull AddressEventSubscriber listener) {
        this.listener=listener;
        // Calls the subscriber's getAddressType during construction, so an override must already
        // work at this point.
        this.addressType=listener.getAddressType();
    }

    /**当前BType*/
    private AddressBType currentAddressType(){
        return listener!=null ? listener.getAddressType() : null;
    }


    private String getAppKey(){
        AddressBType addressBType=currentAddressType();
        // The key is read from the type on every request, so two types give two keys. With no
        // listener, or a listener that reports null, the fixed literal is sent instead.
        return addressBType!=null?addressBType.key:"YOUR_APP_KEY";
    }

}
