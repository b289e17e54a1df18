/*
 * Shows a three-level province, city and town picker over the ChinaAddress tables, optionally
 * starting at an address given by codes, and reports the choice back as both codes and names. For
 * the starting position, each code is mapped to a name with ChinaAddressUtils.searchName and that
 * name's index is found in the matching list level. When the user selects, the callback maps the
 * indexes back to names and then to codes, looking up each code under its parent's code, and
 * passes the result to OnAdressSelectListener.
 */
package com.valdavel.blsupport.h5program;

import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.picker.d;
import com.valdavel.basiclibrary.address.ChinaAddress;
import com.valdavel.basiclibrary.address.ChinaAddressUtils;

import java.util.ArrayList;

public class H5AddressSeletor {

    public static void showAddressSelector(Context context,H5AddressInfo address, final OnAdressSelectListener listener) {


        final d picker = new d<>(context);
        picker.a(ChinaAddress.options1Items, ChinaAddress.options2Items, ChinaAddress.options3Items, true);
        picker.b("选择城市");
        picker.a(false, false, false);
        picker.b(true);

        // Indexes 0, 0, 0 are used when there is no address, needSelect is false or the province
        // code is empty.
        if(address== null || !address.isNeedSelect() || TextUtils.isEmpty(address.getProvinceCode())){
            picker.a(0, 0, 0);
        }else{
            //default seleted
            //find default province item positon
            int positon1 = findOptionPositon(ChinaAddress.sProvinceNameList, address.getProvinceCode());

            ArrayList<String> provinceChildrens =ChinaAddress.options2Items.get(positon1);
            int positon2 = findOptionPositon(provinceChildrens, address.getCityCode());
            // Each level is searched only inside its parent's list: the city index is relative to
            // the chosen province and the town index to the chosen city.
            ArrayList<String> cityChildrens = ChinaAddress.options3Items.get(positon1).get(positon2);
            int positon3 = findOptionPositon(cityChildrens, address.getTownCode());

            picker.a(positon1,positon2,positon3);
        }

        picker.a(new d.a() {
            @Override
            public void a(int options1, int options2, int options3) {
                try {

                    String province = ChinaAddress.options1Items.get(options1).getPickerViewText();
                    String city = ChinaAddress.options2Items.get(options1).get(options2);
                    String town =  ChinaAddress.options3Items.get(options1).get(options2).get(options3);

                    // Codes are resolved top-down: the province name is searched under "1", then
                    // the city under the province code and the town under the city code, so a
                    // failed lookup at one level feeds into the next.
                    String provinceCode = ChinaAddressUtils.searchCode(province,"1");
                    String cityCode = ChinaAddressUtils.searchCode(city,provinceCode);
                    String townCode = ChinaAddressUtils.searchCode(town,cityCode);

                    H5AddressInfo addressInfo = new H5AddressInfo();
                    addressInfo.setCityCode(cityCode);
                    addressInfo.setCityName(city);
                    addressInfo.setProvinceCode(provinceCode);
                    addressInfo.setProvinceName(province);
                    addressInfo.setTownCode(townCode);
                    addressInfo.setTownName(town);

                    listener.onSelect(addressInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        picker.b(true);
        picker.a();
    }


    /**
     * 找到默认选中的下标
     */
    private static int findOptionPositon( ArrayList<String> addressList, String searchCode) {

        //通过code查找名字
        String addressName = ChinaAddressUtils.searchName(searchCode);

        // An unknown code, or a name absent from this level, falls back to index 0, the first
        // entry.
        if(addressList.contains(addressName)){
           return  addressList.indexOf(addressName);
        }else{
            return 0;
        }
    }


    public static class H5AddressInfo {
        /**
         * Only when this is true and a province code is set is this address used for the initial
         * indexes; the selection callback builds a new instance and never sets it.
         */
        boolean needSelect;

        String provinceCode;
        String cityCode;
        String townCode;

        String provinceName;
        String cityName;
        String townName;

        public boolean isNeedSelect() {
            return needSelect;
        }

        public void setNeedSelect(boolean needSelect) {
            this.needSelect = needSelect;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getTownCode() {
            return townCode;
        }

        public void setTownCode(String townCode) {
            this.townCode = townCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        @Override
        public String toString() {
            return "H5AddressInfo{" +
                    "needSelect=" + needSelect +
                    ", provinceCode='" + provinceCode + '\'' +
                    ", cityCode='" + cityCode + '\'' +
                    ", townCode='" + townCode + '\'' +
                    ", provinceName='" + provinceName + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", townName='" + townName + '\'' +
                    '}';
        }
    }


    public interface OnAdressSelectListener {
        void onSelect(H5AddressInfo address);
    }

}
