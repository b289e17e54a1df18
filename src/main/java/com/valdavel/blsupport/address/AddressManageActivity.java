/*
 * Shows the user's addresses in a list, lets the user pick one, and returns the pick to the page
 * that opened it by posting events on RxBusHelper. An AddressApi and an anonymous
 * AddressEventSubscriber are made in onCreate. The subscriber takes its address type from the
 * Intent, so every request uses the appKey of the type the opener passed. Changes made elsewhere
 * come back as an AddressEditEvent: a removal edits the local list, while an add or an edit
 * reloads the list from the server. Tapping a row, the back arrow and the system back button each
 * post the chosen address with the opener's tag before the page closes.
 */
package com.valdavel.blsupport.address;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.http.v2.callback.ResultCallback;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.address.adapter.AddressAdapter;
import com.valdavel.blsupport.address.bean.AddressInfo;
import com.valdavel.blsupport.address.event.AddressEvent;

import java.util.List;

import okhttp3.Request;

@Route(path = "/blsupport/com/valdavel/blsupport/address/AddressManageActivity")
public class AddressManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Same string as AddressApi's extra key, so a tag given to startAddressManage arrives here.
     */
    public static final String EXTRA_EVENT_TAG="extra_event_tag";
    /**
     * Last list received from the server. It is null until the first load succeeds.
     */
    private List<AddressInfo> addresses;
    ListView listView;
    private AddressAdapter adapter;
    /**
     * When false, row taps do nothing. The value comes from the "choice" extra and defaults to
     * true.
     */
    private boolean selectable;
    LinearLayout nullDataLayout;
    private AddressApi api;
    private AddressEventSubscriber subscriber;
    View divider;
    private String eventTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api=new AddressApi(subscriber=new AddressEventSubscriber(this) {
            @Override
            public AddressBType getAddressType() {
                // Read from the Intent on each call, so AddressApi's appKey follows the type
                // passed to startAddressManage.
                return AddressApi.getAddressTypeFromBundle(getIntent().getExtras());
            }

            @Override
            public void onAddressEvent(AddressEditEvent event) {
                AddressInfo addressInfo=event.addressInfo;
                if (event.type== AddressEditEvent.EditType.Remove){
                    // List.remove matches by equals, so the row disappears only if the event's
                    // object equals an entry in the loaded list.
                    addresses.remove(addressInfo);
                    adapter.setAddressList(addresses);
                    adapter.notifyDataSetChanged();

                }else if(event.type== AddressEditEvent.EditType.Edit){
                    // An add or an edit reloads the whole list from the server instead of patching
                    // the local copy.
                    loadAddresses();
                }else if(event.type== AddressEditEvent.EditType.Add){
                    loadAddresses();
                }else if (event.type == AddressEditEvent.EditType.Selected
                        && event.addressInfo!=null){
                    // A Selected event that carries a null address is ignored.
                    adapter.updateAddress(event.addressInfo);
                }
            }
        });
    }

    @Override
    protected void initView() {
        selectable=getIntent().getBooleanExtra("choice",true);
        eventTag=getIntent().getStringExtra(EXTRA_EVENT_TAG);
        adapter=new AddressAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnAddressSelectedListener(new AddressAdapter.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressInfo address) {


                if (!selectable) {
                    return;
                }

                if (address == null) {
                    ToastUtils.showLong("无效地址");
                    return;
                }

                // One pick sends two events: an AddressEvent carrying the value 1 and the tag, and
                // a tagged Selected AddressEditEvent. Listeners of either type get the address.
                RxBusHelper.postEvent(new AddressEvent(address, 1, eventTag), AddressEvent.class);
                new AddressEditEvent(AddressEditEvent.EditType.Selected,address)
                        .eventTag(eventTag).postEvent();
                // The page closes only after both events are posted.
                finish();

            }
        });

    }

    @Override
    protected boolean initData() {
        loadAddresses();
        return true;
    }

    @Override
    protected void onCreateView() {
        setContentView(R.layout.blsupport_activity_address_manager);
        listView = (ListView) findView(R.id.address_lv);
        nullDataLayout = (LinearLayout) findView(R.id.ll_null_data);
        divider = findView(R.id.address_line);
        findView(R.id.ll_back).setOnClickListener(this);
        findView(R.id.address_bt_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            // Hand the currently selected address back before closing
            AddressInfo addressInfo = adapter.getSelectedAddress();
            // With nothing selected, the page closes without posting anything.
            if (addressInfo != null) {
                RxBusHelper.postEvent(new AddressEvent(addressInfo, 1, eventTag), AddressEvent.class);
                new AddressEditEvent(AddressEditEvent.EditType.Selected,addressInfo)
                        .eventTag(eventTag).postEvent();

            }
            finish();
        } else if (id == R.id.address_bt_add) {
            AddressApi.startAddressAdd(AddressManageActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // Hand the currently selected address back before closing
        AddressInfo addressInfo = adapter.getSelectedAddress();
        if (addressInfo != null) {
            RxBusHelper.postEvent(new AddressEvent(addressInfo, 1, eventTag), AddressEvent.class);
            new AddressEditEvent(AddressEditEvent.EditType.Selected,addressInfo)
                    .eventTag(eventTag).postEvent();

        }
        // Both events are posted before super.onBackPressed, so they go out before the page
        // finishes.
        super.onBackPressed();
    }

    private void loadAddresses() {

        // Passing null for isDefault leaves that filter out of the request.
        api.getAddressList(null, new ResultCallback<List<AddressInfo>>(List.class, AddressInfo.class) {
            @Override
            public void onSuccess(Request request, final List<AddressInfo> addressInfos) {
                // The list is stored on the callback's thread. Only the adapter update is moved to
                // the UI thread.
                addresses = addressInfos;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setAddressList(addresses);
                    }
                });
            }

            @Override
            public void onError(Request request, NetException netException, boolean requestSent) {
                // A cancelled request, recognised by the exception message "Canceled", is only
                // logged. Every other error goes to handleFailure.
                if ("Canceled".equals(netException.getMessage())) {
                    LogUtils.error("xxxxxxxxxxx request isCanceled return");
                } else {
                    handleFailure(netException);
                }
            }
        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(AddressInfo addressInfo) {
        api.setDefaultAddress(addressInfo.getId(), new ResultCallback<String>() {
            @Override
            public void onSuccess(Request request, String storeBeanList) {
                // On success the address is posted as a Selected event with no tag. The error
                // branch is empty, so a failure posts nothing.
                new AddressEditEvent(AddressEditEvent.EditType.Selected,addressInfo).postEvent();
            }

            @Override
            public void onError(Request request, NetException netException, boolean requestSent) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the bus events, which would otherwise keep this page alive and reloading after it is gone.
        subscriber.dispose();
        super.onDestroy();
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

}
