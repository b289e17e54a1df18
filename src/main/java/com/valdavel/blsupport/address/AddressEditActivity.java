/*
 * Adds a new delivery address or edits or deletes an existing one. The page reads an
 * AddressEditEvent from the launch extras and fills the form from it. It then lets the user build
 * a region path level by level from AddressDatabase through a picker. The chosen path lives in
 * selectedAddresses; the picker callbacks grow, trim or restore it, and it later supplies both the
 * area text and the province, city and town codes. Saving checks four text fields, then either
 * sends addAddress or, for an existing entry, optionally calls setDefaultAddress before
 * editAddress. Deleting calls removeAddress after a confirmation dialog, and each successful
 * change is posted on the event bus before the page closes.
 */
package com.valdavel.blsupport.address;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.valdavel.basiclibrary.address.ChinaAddress;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.AddressBean;
import com.valdavel.basiclibrary.http.v2.callback.ResultCallback;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.UserUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.address.bean.AddressInfo;
import com.valdavel.blsupport.address.database.AddressDatabase;
import com.valdavel.blsupport.address.event.AddressEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Request;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Region path chosen so far, root first: index 0 feeds provinceCode, 1 cityCode and 2 townCode
     * when saving. The picker callbacks often replace this list with a new one rather than
     * changing it in place.
     */
    private List<AddressBean> selectedAddresses = new ArrayList<AddressBean>();

    TextView addressText,titleText;
    EditText nameEdit;
    EditText phoneEdit;
    EditText detailEdit;
    CheckBox defaultCheck;
    Button deleteButton;

    private com.bigkoo.picker.b_2<AddressBean> regionPicker;
    /**
     * Null in add mode; in edit mode it comes from the launch event, and save, delete and
     * getSelectedCodes read it, the last as the fallback source of region codes.
     */
    private AddressInfo editingAddress;
    /**
     * Event read from the launch extras; its type picks add or edit mode, and it is posted again
     * on success so that listeners see the result.
     */
    private AddressEditEvent event;
    private AddressApi addressApi;
    private AddressEventSubscriber subscriber;
    /**
     * Set only when a pick reached a level with no children. Otherwise the picker callback a()
     * puts back the selection from before the picker opened.
     */
    private boolean needsReload;
    /**
     * Keeps saveNewAddress from sending a second request while one is pending; it is cleared only
     * on an error that is not a cancel, since success closes the page.
     */
    private boolean saving = false;

    private AddressDatabase addressManager;

    /**
     * The database instance and the region data are prepared before super.onCreate runs. The
     * subscriber is kept in a field so that onDestroy can dispose it; its event handler does
     * nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addressManager = AddressDatabase.getInstance();
        ChinaAddress.init();
        super.onCreate(savedInstanceState);
        addressApi = new AddressApi(subscriber = new AddressEventSubscriber(this) {
            @Override
            public void onAddressEvent(AddressEditEvent event) {
            }
        });
    }

    @Override
    protected void initView() {

        event = AddressApi.getEditEventFromBundle(getIntent().getExtras());

        // When the extras yield no event, the page has no mode to work in, so it closes at once.
        if (event == null) {
            finish();
            return;
        }

        // Add mode fills name and phone from stored config. If either value is empty, both are
        // taken from the user profile together, so one non-empty config value is replaced as well.
        // Any exception here is printed and leaves the fields as they were.
        if (event.type == AddressEditEvent.EditType.Add) {
            titleText.setText("新增地址");
            try {

                String name = ConfigManager.getInstance().getConfig("username").getValue();
                String phone = ConfigManager.getInstance().getConfig("user_phone").getValue();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                    UserInfo userInfo = UserUtils.getUserInfo();
                    if (userInfo != null){
                        name = userInfo.getName();
                        phone = userInfo.getPhone();
                    }
                }
                nameEdit.setText(name);
                phoneEdit.setText(phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
            deleteButton.setVisibility(View.GONE);
        } else {
            // Edit mode fills every field from the stored address, including the area text.
            // selectedAddresses stays empty, so the stored codes are used unless a new region is
            // picked.
            editingAddress = event.addressInfo;
            nameEdit.setText(editingAddress.getName());
            phoneEdit.setText(editingAddress.getPhone());
            detailEdit.setText(editingAddress.getAddress());
            addressText.setText(editingAddress.getArea());
            deleteButton.setVisibility(View.VISIBLE);
        }


        defaultCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // Only edit mode restores the default flag; in add mode the box keeps its layout state.
        if(editingAddress!=null){
            defaultCheck.setChecked(editingAddress.isDefault());
        }
    }

    /**
     * Builds a fresh picker each time it opens. pickedPath snapshots the current path so that
     * closing without reaching a leaf brings it back. With an existing path, the last level is
     * dropped and the picker opens on that level's siblings (the children of its parent code),
     * with the earlier names and a level label preselected. For example, path [P, C, T] becomes
     * [P, C], the picker shows T's siblings, and P, C, 区县 are passed as selected.
     */
    private void showProvincePicker() {
        regionPicker = new com.bigkoo.picker.b_2<AddressBean>(this);
        final List<AddressBean> pickedPath = new ArrayList<AddressBean>(selectedAddresses);

        if (selectedAddresses != null && !selectedAddresses.isEmpty()) {

            int selectCount = selectedAddresses.size();
            AddressBean lastRegion = selectedAddresses.get(selectCount - 1);
            if (selectCount > 0) {
                selectedAddresses.remove(lastRegion);
            }
            showPicker(addressManager.getAddressesByParent(lastRegion.getPCode()), "省份", getSelectedNames(true));
        } else {
            showPicker(addressManager.getRootAddresses(), "省份");
        }

        // Reset on every opening, so a leaf picked in an earlier session does not stop the restore
        // in a().
        needsReload = false;
        regionPicker.b(false);

        regionPicker.a(new com.bigkoo.picker.b_2.a<AddressBean>() {

            // A level pick; after a 100 ms delay, selectLevel applies the picked bean at the
            // position the picker reports.
            @Override
            public void a(AddressBean value, int deep, int position, String string) {
                postDelay(new Runnable() {
                    @Override
                    public void run() {
                        selectLevel(value, position);
                    }
                }, 100);
            }

            // Tapping a name already on the path cuts the path back to the levels before it and
            // reopens the picker on that name's siblings. For example, [P, C, T] with C tapped
            // becomes [P] and shows C's siblings. A name not on the path gives null and the tap is
            // ignored.
            @Override
            public void a(String value) {
                AddressBean addValue = findAddressByName(value);
                if (addValue != null) {
                    int position = indexOfAddress(addValue);
                    ArrayList<AddressBean> selectedValues = new ArrayList<AddressBean>();
                    for (int i = 0; i < position; i++) {
                        selectedValues.add(selectedAddresses.get(i));
                    }

                    selectedAddresses = selectedValues;
                    showPicker(addressManager.getAddressesByParent(addValue.getPCode()), addValue.getName(), getSelectedNames(true));
                }
            }

            @Override
            public void a() {
                // needsReload is true only after a leaf was picked in selectLevel; a partial pick
                // is dropped and the path picked before opening comes back.
                if (!needsReload) {
                    selectedAddresses = pickedPath;
                }
                regionPicker.j();
            }
        });
    }

    /**
     * Applies one picked level to the path. Position -1 restarts the path with this value and
     * clears the area text. A position inside the path keeps the levels before it and puts the
     * value there, so [P, C, T] with a pick at 1 becomes [P, value]. A position past the end
     * appends the value. A value with no children ends the path: its names go to the area text,
     * and needsReload stops a() from restoring the old path. Otherwise the picker moves on to the
     * children.
     */
    private void selectLevel(AddressBean value, int position) {
        if (position == -1) {
            selectedAddresses.clear();
            selectedAddresses.add(value);
            addressText.setText("");
        } else if (selectedAddresses.size() - 1 >= position) {
            ArrayList<AddressBean> selectedValues = new ArrayList<AddressBean>();
            for (int i = 0; i < position; i++) {
                selectedValues.add(selectedAddresses.get(i));
            }

            // A bean equal to one of the kept levels is not appended again.
            if (!selectedValues.contains(value)) {
                selectedValues.add(value);
            }

            selectedAddresses = selectedValues;
        } else {
            selectedAddresses.add(value);
        }

        ArrayList<AddressBean> childs = addressManager.getAddressesByParent(value.getCode());
        if (childs == null || childs.isEmpty()) {
            addressText.setText(getSelectedNamesText());
            needsReload = true;
            regionPicker.j();
        } else {
            showPicker(childs, value.getName(), getSelectedNames(true));
        }
    }

    /**
     * First index on the path whose code matches the value. It returns 0 when nothing matches or
     * the path is empty, so a miss maps to the first level.
     */
    private int indexOfAddress(AddressBean value) {
        int index = 0;
        int count = selectedAddresses != null ? selectedAddresses.size() : 0;
        for (int i = 0; i < count; i++) {
            if (value.getCode() == selectedAddresses.get(i).getCode()) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Gives the picker one level: the beans, shown by name under the given label, plus the names
     * to mark as selected. That argument may be a null array when getSelectedNames finds an empty
     * path.
     */
    private void showPicker(final ArrayList<AddressBean> addresses, final String label, String... selectedValues) {
        regionPicker.a(new com.bigkoo.picker.view.b<AddressBean>(addresses, label) {
            @Override
            public String a(AddressBean chinaAddress) {
                return chinaAddress.getName();
            }
        }, selectedValues);
    }

    /**
     * Path names in order, optionally followed by the label for the next level to pick. With the
     * suffix there is one extra slot: one name gets 城市, two get 区县 and three get 乡镇, while four or
     * more leave the last slot null. An empty path returns null, not an empty array.
     */
    private String[] getSelectedNames(boolean appendSuffix) {
        String[] selectedNames = null;
        int count = selectedAddresses != null ? selectedAddresses.size() : 0;
        if (count > 0) {
            selectedNames = new String[count];
            if (appendSuffix) {
                selectedNames = new String[count + 1];
            }
            for (int i = 0; i < count; i++) {
                selectedNames[i] = selectedAddresses.get(i).getName();
            }

            if (appendSuffix) {
                if (count == 1) {
                    selectedNames[1] = "城市";
                } else if (count == 2) {
                    selectedNames[2] = "区县";
                } else if (count == 3) {
                    selectedNames[3] = "乡镇";
                }
            }
        }

        return selectedNames;
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected void onCreateView() {
        // Binds the views and sends clicks on back, save, the region row and delete to onClick.
        setContentView(R.layout.blsupport_activity_edit_address);
        addressText = (TextView) findView(R.id.address_tv);
        titleText = (TextView) findView(R.id.address_edit_tv_title);
        nameEdit = (EditText) findView(R.id.address_et_name);
        phoneEdit = (EditText) findView(R.id.address_et_phone);
        detailEdit = (EditText) findView(R.id.address_et_address);
        defaultCheck = (CheckBox) findView(R.id.setDefault);
        deleteButton = (Button) findView(R.id.address_edit_bt_delete);
        findView(R.id.ll_back).setOnClickListener(this);
        findView(R.id.address_edit_bt_save).setOnClickListener(this);
        findView(R.id.address_ll).setOnClickListener(this);
        findView(R.id.address_edit_bt_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.address_edit_bt_save) {
            // Name, phone and detail are trimmed, but the area text is not. In add mode the area
            // stays empty until a leaf region is picked, so the check below also requires a full
            // region.
            final String name = nameEdit.getText().toString().trim();
            final String phone = phoneEdit.getText().toString().trim();
            final String address = detailEdit.getText().toString().trim();
            final String area = addressText.getText().toString();

            if (TextUtils.isEmpty(name)
                    || TextUtils.isEmpty(phone)
                    || TextUtils.isEmpty(address)
                    || TextUtils.isEmpty(area)) {
                ToastUtils.showLong("请填写完整信息");
                return;
            }
            // Add mode sends the address directly. Edit mode first makes the address the default
            // when the box is checked, and only after that succeeds sends the edit on the UI
            // thread, so the two requests run in that order.
            if (event.type == AddressEditEvent.EditType.Add) {
                saveNewAddress(name, phone, address, area);
            } else {
                if (svProgressHUD != null) {
                    svProgressHUD.a("保存中...");
                }
                if (defaultCheck.isChecked()) {
                    addressApi.setDefaultAddress(editingAddress.getId(), new ResultCallback<String>() {
                        @Override
                        public void onSuccess(Request request, String o) {
                            // A result that arrives after the page has begun closing is dropped,
                            // and no edit is sent.
                            if (AddressEditActivity.this.isFinishing()) {
                                return;
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateAddress(name, phone, address, area);
                                }
                            });
                        }

                        @Override
                        public void onError(Request request, NetException e, boolean isCanceled) {
                            handleFailure(e);
                        }
                    });
                } else {
                    updateAddress(name, phone, address, area);
                }

            }
        } else if (id == R.id.address_ll) {
            // The picker opens only once the region tables are loaded; taps before that only hide
            // the keyboard.
            hideKeyboard();

            if (addressManager.isLoaded()) {
                // The picker is built in a posted runnable; any exception while building or
                // showing it is swallowed, and the tap then has no effect.
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showProvincePicker();
                            regionPicker.a();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        } else if (id == R.id.address_edit_bt_delete) {
            //编辑状态时，删除地址
            new AlertDialog.Builder(getContext())
                    .setMessage("确认要删除吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // editingAddress is null in add mode, where the delete button is
                            // hidden, so the confirmation does nothing then.
                            if (editingAddress != null) {
                                if (svProgressHUD != null) {
                                    svProgressHUD.a("保存中...");
                                }
                                deleteAddress(editingAddress);
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    public void finish() {
        // Back, save and delete all close the page through this override.
        if (svProgressHUD != null) {
            svProgressHUD.h();
        }
        super.finish();
    }

    /**
     * On success the removal is posted twice, as a Remove edit event and as an AddressEvent with
     * the value 2, and the page then closes on the UI thread. A failure whose message is Canceled
     * is only logged; any other failure goes to handleFailure.
     */
    private void deleteAddress(final AddressInfo address) {
        addressApi.removeAddress(address.getId(), new ResultCallback<String>() {
            @Override
            public void onSuccess(Request request, final String o) {

                new AddressEditEvent(AddressEditEvent.EditType.Remove, address).postEvent();
                RxBusHelper.postEvent(new AddressEvent(address, 2), AddressEvent.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onError(Request request, NetException e, boolean isCanceled) {
                if ("Canceled".equals(e.getMessage())) {
                    LogUtils.error("xxxxxxxxxxx request isCanceled return");
                    return;
                }
                handleFailure(e);
            }
        });
    }

    private void hideKeyboard() {
        // Hides the keyboard for the window of each of the three text fields. HIDE_NOT_ALWAYS
        // leaves it shown if the user opened it explicitly, and any exception is only printed.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {

            try {
                imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(detailEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a new address. The form fields and path codes go into a sorted map, with codes filling
     * provinceCode, cityCode and townCode in path order, so path [P, C] sends only the first two.
     * A null code array leaves all three out. On success the launch event is posted again and the
     * page closes. A Canceled error is ignored; any other error is shown and allows saving again.
     */
    private void saveNewAddress(final String name, final String phone,
                                final String address, final String area) {
        if (saving) {
            return;
        }
        saving = true;
        final String[] codes = getSelectedCodes();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("area", area);
        if (codes != null) {
            params.put("provinceCode", codes[0]);
            if (codes.length > 1) {
                params.put("cityCode", codes[1]);
            }
            if (codes.length > 2) {
                params.put("townCode", codes[2]);
            }
        }
        // The check box state is sent as "1" or "0".
        params.put("isDefault", defaultCheck.isChecked() ? "1" : "0");
        addressApi.addAddress(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(Request request, String o) {
                event.postEvent();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });

            }

            @Override
            public void onError(Request request, final NetException e, final boolean isCanceled) {
                 runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("Canceled".equals(e.getMessage())) {
                            LogUtils.error("xxxxxxxxxxx request isCanceled return");
                            return;
                        }
                        dealErrorMsg(e);
                        saving = false;
                    }
                });
            }
        });
    }

    /**
     * Sends the edited address. Codes come from the newly picked path or, when none was picked,
     * from the stored address, so an untouched region keeps its codes. A blank province code stops
     * the save and asks the user to pick the region again. On success the local AddressInfo is
     * updated in place and posted as an AddressEvent with the value 3 and through the launch
     * event; the page closes 200 ms later.
     */
    private void updateAddress(final String name, final String phone, final String address, final String area) {
        final String[] codes = getSelectedCodes();
        try {
            if (TextUtils.isEmpty(codes[0])) {
                if (svProgressHUD != null) {
                    svProgressHUD.h();
                }
                ToastUtils.showLong("请重新选择省市区");
                return;
            }

            TreeMap<String, String> params = new TreeMap<>();
            params.put("name", name);
            params.put("phone", phone);
            params.put("address", address);
            params.put("area", area);
            params.put("provinceCode", codes[0]);
            if (codes.length > 1) {
                params.put("cityCode", codes[1]);
            }
            if (codes.length > 2) {
                params.put("townCode", codes[2]);
            }
            params.put("id", String.valueOf(editingAddress.getId()));
            params.put("isDefault", defaultCheck.isChecked() ? "1" : "0");

            addressApi.editAddress(params, new ResultCallback<String>() {
                @Override
                public void onSuccess(Request request, String o) {
                    editingAddress.setName(name);
                    editingAddress.setPhone(phone);
                    editingAddress.setAddress(address);
                    editingAddress.setArea(area);
                    editingAddress.setDefault(defaultCheck.isChecked());

                    RxBusHelper.postEvent(new AddressEvent(editingAddress, 3), AddressEvent.class);

                    //通知地址列表
                    event.addressInfo(editingAddress).postEvent();

                    postDelay(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },200);
                }

                @Override
                public void onError(Request request, NetException e, boolean isCanceled) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("Canceled".equals(e.getMessage())) {
                                LogUtils.error("xxxxxxxxxxx request isCanceled return");
                                return;
                            }
                            dealErrorMsg(e);
                        }
                    });
                }
            });
        } catch (Exception e1) {
            // Any exception while building or sending the request is only printed.
            e1.printStackTrace();
        }
    }

    /**
     * Codes of the picked path in order, which may be fewer than three; callers check the array
     * length. With nothing picked, an edited address falls back to its stored province, city and
     * town codes, and with no stored address the result is null.
     */
    public String[] getSelectedCodes() {
        int selectCount = selectedAddresses != null ? selectedAddresses.size() : 0;
        if (selectedAddresses != null && selectedAddresses.size() > 0) {
            String[] selectedCodes = new String[selectCount];
            for (int i = 0; i < selectCount; i++) {
                selectedCodes[i] = selectedAddresses.get(i).getCode();
            }

            return selectedCodes;
        }

        if (editingAddress != null) {
            return new String[]{
                    editingAddress.getProvinceCode(),
                    editingAddress.getCityCode(),
                    editingAddress.getTownCode()
            };
        }

        return null;
    }

    /**
     * Joins the path names with commas, with no trailing comma: [P, C, T] gives "P,C,T" and an
     * empty path gives "". This text becomes the area field.
     */
    public String getSelectedNamesText() {
        int count = selectedAddresses != null ? selectedAddresses.size() : 0;

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(selectedAddresses.get(i).getName());
            if (i != count - 1) {
                text.append(",");
            }
        }

        return text.toString();
    }

    /**
     * Returns the first bean on the path whose name equals the given one, or null. equals is
     * called on name, so name must not be null.
     */
    public AddressBean findAddressByName(String name) {
        int selectedCount = selectedAddresses != null ? selectedAddresses.size() : 0;
        if (selectedCount > 0) {
            for (AddressBean addr : selectedAddresses) {
                if (name.equals(addr.getName())) {
                    return addr;
                }
            }

        }

        return null;
    }

    @Override
    protected void onDestroy() {
        // Stops the bus events, which would otherwise keep this page alive after it is gone.
        subscriber.dispose();
        super.onDestroy();
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }
}
