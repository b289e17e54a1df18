package com.valdavel.tlcontact.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.blsupport.api.AccountApi;
import com.valdavel.blsupport.data.bean.LoginBean;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.tlcontact.R;
import com.valdavel.tlcontact.bean.PassengerBen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing passengers for a flight from the saved ones, adding and editing them on the way. */
@RunWith(RobolectricTestRunner.class)
public class SelectPassengerJobTest {

    private static final String FLIGHT_DATE = "2025-07-01";
    private static final String ADULT = "110101198501011235";
    private static final String CHILD = "110101201801011236";
    private static final String BABY = "110101202412011237";

    @Test
    public void anAdultAndAChildAddedByANewUserAreBothReturnedForAFlight() {
        logIn("13900001001");
        Activity select = open(new Intent());
        add(select, "Wang Da", ADULT);
        add(select, "Wang Xiao", CHILD);
        row(select, "Wang Da").performClick();
        row(select, "Wang Xiao").performClick();
        select.findViewById(R.id.tv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        @SuppressWarnings("unchecked")
        List<PassengerBen> chosen = (List<PassengerBen>) shadowOf(select).getResultIntent()
                .getSerializableExtra(SelectPassengerActivity.RESULT_SELECTED_PASSENGER);
        assertEquals(2, chosen.size());
        assertEquals(new HashSet<>(Arrays.asList(ADULT, CHILD)),
                new HashSet<>(Arrays.asList(chosen.get(0).getCertNo(), chosen.get(1).getCertNo())));
    }

    @Test
    public void aChildAloneABabyAndOneTooManyAreRefused() {
        String uid = logIn("13900001002");
        saved(uid, 1, "Li Baby", BABY);
        saved(uid, 2, "Li Xiao", CHILD);
        saved(uid, 3, "Li Da", ADULT);

        Activity select = open(new Intent());
        row(select, "Li Xiao").performClick();
        select.findViewById(R.id.tv_confirm).performClick();
        assertFalse(select.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        row(select, "Li Baby").performClick();
        assertEquals("暂不支持添加小于2岁婴儿乘机", ShadowToast.getTextOfLatestToast());
        assertFalse(checkBox(select, "Li Baby").isChecked());

        // the passed certificate numbers come pre-checked, at most the allowed number
        Intent one = new Intent().putExtra(SelectPassengerActivity.EXTRA_ALLOW_MAX_NUM, 1)
                .putExtra(SelectPassengerActivity.EXTRA_SELECTED_PASSENGER, new ArrayList<>(Arrays.asList(ADULT, CHILD)));
        select = open(one);
        assertTrue(checkBox(select, "Li Da").isChecked());
        assertFalse(checkBox(select, "Li Xiao").isChecked());
        row(select, "Li Xiao").performClick();
        assertEquals("最多可添加1人", ShadowToast.getTextOfLatestToast());

        select = open(new Intent().putExtra(SelectPassengerActivity.EXTRA_IS_ONLY_ADULT, true));
        row(select, "Li Xiao").performClick();
        assertEquals("该航班仅限成人预定", ShadowToast.getTextOfLatestToast());
        assertFalse(checkBox(select, "Li Xiao").isChecked());
    }

    @Test
    public void aPassengerIsEditedWithAnotherCertificateTypeAndRemoved() {
        String uid = logIn("13900001003");
        saved(uid, 1, "Zhao Yi", ADULT);
        Activity select = open(new Intent());
        AppTestSupport.settle(600);
        row(select, "Zhao Yi").findViewById(R.id.rl_edit).performClick();
        AddPassengerActivity edit = (AddPassengerActivity) AppTestSupport.follow(select);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rl_delete).getVisibility());
        edit.findViewById(R.id.iv_name_tips).performClick();
        Activity tips = AppTestSupport.follow(edit);
        assertEquals(NameTipsActivity.class, tips.getClass());
        tips.findViewById(R.id.ll_content).performClick();
        assertTrue(tips.isFinishing());

        // a passport takes surname and given name, and a birth date
        edit.findViewById(R.id.tv_cert_type).performClick();
        Activity cert = AppTestSupport.follow(edit);
        cert.findViewById(R.id.rl_2).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(cert).getResultCode(), shadowOf(cert).getResultIntent());
        assertEquals("护照", ((TextView) edit.findViewById(R.id.tv_cert_type)).getText().toString());
        assertEquals(View.GONE, edit.findViewById(R.id.rl_name).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rl_surname).getVisibility());
        type(edit, R.id.et_surname, "ZHAO");
        type(edit, R.id.et_givename, "YI");
        type(edit, R.id.et_cert_no, "E7654321");
        edit.findViewById(R.id.rl_birthday).performClick();
        AppTestSupport.settle(100);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1985, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(100);
        assertEquals("1985-01-01", ((TextView) edit.findViewById(R.id.tv_birthday)).getText().toString());
        save(edit);
        assertTrue(edit.isFinishing());
        assertEquals("E7654321", saved(uid).get("certNo"));
        AppTestSupport.settle(300);
        assertTrue(row(select, "ZHAO/YI") != null);

        AppTestSupport.openClickGuard();
        row(select, "ZHAO/YI").findViewById(R.id.rl_edit).performClick();
        edit = (AddPassengerActivity) AppTestSupport.follow(select);
        edit.findViewById(R.id.rl_delete).performClick();
        AppTestSupport.settle(800);
        assertNull(saved(uid));
        assertNull(row(select, "ZHAO/YI"));
    }

    // ---- helpers ----

    /** Logs in by SMS code through the app's AccountApi and keeps the token as the login screen does. */
    private static String logIn(String phone) {
        StubServer s = AppTestSupport.server();
        AccountApi.sendCode(null, phone, 1, (ok, data) -> { });
        for (int i = 0; i < 50 && s.lastCode(phone) == null; i++) {
            AppTestSupport.settle(100);
        }
        final LoginBean[] bean = new LoginBean[1];
        AccountApi.loginByCode(null, s.lastCode(phone), phone, (ok, data) -> bean[0] = (LoginBean) data);
        for (int i = 0; i < 50 && bean[0] == null; i++) {
            AppTestSupport.settle(100);
        }
        SharedPrefsHelper.setToken(bean[0].getLoginToken());
        SharedPrefsHelper.setUserId(bean[0].getUserId());
        return bean[0].getUserId();
    }

    /** A passenger the user saved earlier, as the server keeps it. */
    private static void saved(String uid, long order, String name, String certNo) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", Long.parseLong(uid) * 100 + order);
        p.put("uid", uid);
        p.put("name", name);
        p.put("phone", "13900009999");
        p.put("certType", 1);
        p.put("certNo", certNo);
        p.put("type", 1);
        p.put("updated", order);
        p.put("created", order);
        AppTestSupport.server().data.table("passengers").add(p);
    }

    private static Map<String, Object> saved(String uid) {
        return stubserver.Data.find(AppTestSupport.server().data.table("passengers"), "uid", uid);
    }

    /** The screen as a flight booking opens it. */
    private static Activity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPassengerActivity.class)
                .putExtra(SelectPassengerActivity.EXTRA_AIR_START_DATE, FLIGHT_DATE);
        if (!extras.hasExtra(SelectPassengerActivity.EXTRA_SELECTED_PASSENGER)) {
            intent.putExtra(SelectPassengerActivity.EXTRA_SELECTED_PASSENGER, new ArrayList<String>());
        }
        intent.putExtras(extras);
        Activity select = Robolectric.buildActivity(SelectPassengerActivity.class, intent).setup().get();
        AppTestSupport.settle(800);
        return select;
    }

    private static void add(Activity select, String name, String certNo) {
        select.findViewById(R.id.rl_add).performClick();
        Activity add = AppTestSupport.follow(select);
        type(add, R.id.et_name, name);
        type(add, R.id.et_cert_no, certNo);
        type(add, R.id.tv_phone, "13900009999");
        save(add);
        assertTrue(add.isFinishing());
        AppTestSupport.settle(800);
    }

    private static void save(Activity add) {
        ((TopbarLayout) add.findViewById(R.id.air_topbar)).getRightTextView().performClick();
        AppTestSupport.settle(800);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The list row showing the passenger's name, or null. */
    private static View row(Activity select, String name) {
        ViewGroup list = select.findViewById(R.id.rcy_air);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null && tv.getText().toString().startsWith(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static CheckBox checkBox(Activity select, String name) {
        return row(select, name).findViewById(R.id.cb_passenger);
    }
}
