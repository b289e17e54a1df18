/*
 * Tracks one selected address and reports changes to a SelectionListener. On construction it
 * subscribes to address events, then requests the address list and selects the entry marked
 * default, or else the first entry. Later Selected events replace the choice, and Edit events
 * refresh it when the ids match. A Remove event with a matching id notifies the listener and
 * clears the choice. release disposes the event subscription.
 */
package com.valdavel.blsupport.widgets.address;

import android.content.Context;
import android.text.TextUtils;

import com.valdavel.basiclibrary.http.v2.callback.ResultCallback;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.blsupport.address.AddressApi;
import com.valdavel.blsupport.address.AddressEditEvent;
import com.valdavel.blsupport.address.AddressEventSubscriber;
import com.valdavel.blsupport.address.bean.AddressInfo;

import java.util.List;

import okhttp3.Request;

/**
 * Selection events that carry an event tag are only accepted
 * when the tag equals the one given to this selector.
 */
public class AddressSelector {
    private AddressEventSubscriber subscription;
    private SelectionListener listener;
    private AddressApi repository;
    private AddressInfo selectedAddress;
    /**
     * Compared with each event's tag. It is null when the selector is built with the two-argument
     * constructor, and then only untagged selection events are accepted.
     */
    private String eventTag;
    public AddressSelector(Context context, SelectionListener listener) {
        this.listener = listener;
        init(context);
    }

    public AddressSelector(Context context, SelectionListener listener,String tag) {
        this.listener = listener;
        this.eventTag=tag;
        init(context);
    }

    AddressInfo getSelectedAddress() {
        return selectedAddress;
    }

    void release() {
        if(null!=subscription)subscription.dispose();
    }

    /**
     * Every change of selection other than removal goes through here, so the listener sees each
     * new address.
     */
    private void selectAddress(AddressInfo address) {
        selectedAddress = address;
        if(null!=listener)listener.onAddressSelected(address);
    }

    /**
     * A null or empty list leaves nothing selected. A network error is ignored, and any exception
     * thrown while choosing is caught and printed, so the selection simply stays unset.
     */
    private void loadDefaultAddress() {
        repository.getAddressList("1", new ResultCallback<List<AddressInfo>>(List.class, AddressInfo.class) {
            @Override
            public void onSuccess(Request request, List<AddressInfo> addressList) {
                try{
                    if(null!=addressList){
                        if(addressList.size()>0){
                            AddressInfo def = addressList.get(0);
                            // The first entry flagged as default wins, and with none flagged the
                            // first entry is kept; for example, [A, B(default), C(default)]
                            // selects B.
                            for (AddressInfo info : addressList){
                                if (info.isDefault()) {
                                    def = info;
                                    break;
                                }
                            }
                            selectAddress(def);
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
            }
            @Override
            public void onError(Request request, NetException e, boolean isChooseNet) {/*do nothing*/}
        });
    }

    private void init(final Context context) {
        subscription = new AddressEventSubscriber(context) {
            @Override
            public void onAddressEvent(AddressEditEvent event) {
                AddressInfo addressInfo = event.addressInfo;
                if (event.type == AddressEditEvent.EditType.Selected) {
                    // Untagged selection events apply to every selector, whatever its eventTag.
                    if(TextUtils.isEmpty(event.eventTag)){
                        selectAddress(addressInfo);
                    }else {
                        if(event.eventTag.equals(eventTag))
                            selectAddress(addressInfo);
                    }
                } else if (event.type == AddressEditEvent.EditType.Edit) {
                    // Edits to any address other than the selected one are ignored. A matching
                    // edit re-selects the updated object, so the listener receives the new fields.
                    if(null!=selectedAddress){
                        if (addressInfo.getId().equals(selectedAddress.getId())) {
                            selectAddress(addressInfo);
                        }
                    }
                } else if (event.type == AddressEditEvent.EditType.Remove) {
                    if(null!=selectedAddress){
                        if (addressInfo.getId().equals(selectedAddress.getId())) {
                            // The listener is told before selectedAddress is cleared, so
                            // getSelectedAddress still returns the removed address during the
                            // callback.
                            if(null!=listener)listener.onAddressRemoved();
                            selectedAddress = null;
                        }
                    }
                }
            }
        };
        // AddressApi takes the subscriber, and loadDefaultAddress uses repository, so this order
        // must stay: subscription first, then repository, then the load.
        repository = new AddressApi(subscription);
        loadDefaultAddress();
    }

    public interface SelectionListener {
        void onAddressSelected(AddressInfo address);
        void onAddressRemoved();
        Context getContext();
    }
}
