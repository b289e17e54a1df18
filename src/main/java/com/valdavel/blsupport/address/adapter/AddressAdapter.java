/*
 * Shows a list of AddressInfo rows, each with a radio button, and tracks one selected row by its
 * index in selectedPosition. Changing the selection goes through setSelectedPosition, which
 * redraws every row so that only the matching index is checked. While nothing is selected, getView
 * adopts the first default address it draws as the selection. Tapping a row records it and passes
 * the address to the listener. The edit button opens the editor through AddressApi. setAddressList
 * resets the selection so that default adoption runs again for new data.
 */
package com.valdavel.blsupport.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valdavel.basiclibrary.adapter.BaseViewHolder;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.address.AddressApi;
import com.valdavel.blsupport.address.bean.AddressInfo;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    private List<AddressInfo> addressList;

    /**
     * -1 means nothing is selected; any other value is an index into addressList.
     */
    private int selectedPosition = -1;
    private AddressInfo selectedAddress;


    private RadioButton checkedButton;

    public interface OnAddressSelectedListener {
        void onAddressSelected(AddressInfo address);
    }

    private OnAddressSelectedListener onAddressSelectedListener;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view draws no rows until setAddressList is called.
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The position is not range-checked here; the redraw makes every row compare its own index
     * against this value.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public AddressInfo getSelectedAddress() {
        // Returns null when nothing is selected or the list is null or empty; otherwise the index
        // must still be valid for the current list.
        if (selectedPosition != -1 && CollectionUtils.isNotEmpty(addressList)) {
            return addressList.get(selectedPosition);
        }
        return null;
    }


    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so no state
        // carries over from a previous row.
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.blsupport_item_address_new, null));
        final AddressInfo addressInfo = addressList.get(i);
        TextView mTvNamePhone = (TextView) holder.getView(R.id.item_tv_name_phone);
        String name = addressInfo.getName();
        String phone = addressInfo.getPhone();
        // An empty name blanks the whole line, phone included; name "Li" and phone "138" give "Li
        // 138", with two spaces.
        mTvNamePhone.setText(TextUtils.isEmpty(name) ? "" : name + "  " + phone);

        TextView mTvAddress = (TextView) holder.getView(R.id.item_tv_address);
        String areaAndAddress = addressInfo.getArea() + addressInfo.getAddress();
        // Area and address are joined with no separator, and an empty area blanks the line even
        // when an address is present.
        mTvAddress.setText(TextUtils.isEmpty(addressInfo.getArea()) ? "" : areaAndAddress);
        TextView mTvIsDefault = (TextView) holder.getView(R.id.isDefault);
        mTvIsDefault.setVisibility(addressInfo.isDefault() ? View.VISIBLE : View.GONE);

        RadioButton mRadioButton = holder.getView(R.id.item_rb_address, RadioButton.class);

        // Without an explicit selection, the default address becomes the selected one
        if (addressInfo.isDefault() && selectedPosition == -1) {
            // Writing the field while drawing means the first default row drawn wins; later
            // default rows then fall into the else branch and stay unchecked.
            selectedPosition = i;
            mRadioButton.setChecked(true);
        } else {
            mRadioButton.setChecked(selectedPosition == i);
        }


        // Tapping the radio button only changes the selection; the listener is not told.
        mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(i);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a row tap neither selects the row nor does anything else.
                if (onAddressSelectedListener != null) {
                    setSelectedPosition(i);
                    onAddressSelectedListener.onAddressSelected(addressInfo);
                }
            }
        });

        holder.getView(R.id.address_bt_edit, Button.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick guards against opening the editor twice from a quick double tap.
                if (!ViewUtils.isFastClick()) {
                    AddressApi.startAddressEdit(viewGroup.getContext(), addressInfo);
                }
            }
        });

        return holder.itemView;
    }

    public void setAddressList(List<AddressInfo> addressList) {
        this.addressList = addressList;
        // Resetting to -1 lets getView pick the default address of the new list again.
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void updateAddress(AddressInfo addressInfo) {
        if (addressList == null) {
            return;
        }
        // indexOf finds the entry through AddressInfo.equals; when nothing matches, the list is
        // unchanged but the rows still redraw.
        int position = addressList.indexOf(addressInfo);
        if (position != -1) {
            addressList.set(position, addressInfo);
        }
        notifyDataSetChanged();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }
}
