// Stand-in for the Baidu location SDK (not served): receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    /** location is null when the device has no location to give. */
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
