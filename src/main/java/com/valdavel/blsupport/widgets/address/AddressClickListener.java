/*
 * Callbacks CommerceAddressEditLayout raises when an address is tapped or shown, or when adding is
 * requested.
 */
package com.valdavel.blsupport.widgets.address;

import com.valdavel.blsupport.address.bean.AddressInfo;

public interface AddressClickListener {
    void onAddressSelected(AddressInfo addressInfo);
    void onAddressShown(AddressInfo addressInfo);
    void onAddClick();
}
