/*
 * Drives the shipping-address screens end to end under Robolectric. Each test logs a new phone
 * number in against the stub server and seeds addresses, either through the editor UI or straight
 * through AddressApi. It then opens the address list, editor, region picker or address cards and
 * checks both what the screens show and what the stub server stored. Network replies arrive on
 * other threads, so most steps are followed by waitFor, which pumps the main looper until a
 * condition holds; because waitFor gives up without failing, tests assert again after it.
 * Activities started by a click are turned into live ones with AppTestSupport.follow, and dialogs
 * are reached through ShadowDialog's latest dialog.
 */
package com.valdavel.blsupport.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.http.v2.callback.ResultCallback;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.address.bean.AddressInfo;
import com.valdavel.blsupport.address.event.AddressEvent;
import com.valdavel.blsupport.api.AccountApi;
import com.valdavel.blsupport.data.bean.LoginBean;
import com.valdavel.blsupport.widgets.address.AddressClickListener;
import com.valdavel.blsupport.widgets.address.AddressEditLayout;
import com.valdavel.blsupport.widgets.address.CommerceAddressEditLayout;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shipping addresses: the list and pick, the editor, and the address card, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    // ---- jobs ----

    @Test
    public void addTwoEditOneSetDefaultAndDeleteOne() {
        String user = logIn("13900000101");
        Activity manage = openManage(0);
        // Wang Wu goes in first as a non-default address picked four levels deep, so the stub
        // server stores it first; Zhao Liu follows as the default with a three-level region.
        addThroughEditor(manage, "Wang Wu", "13900000101", "Road 1", false, "北京市", "北京市", "东城区", "东华门街道");
        addThroughEditor(manage, "Zhao Liu", "13900000102", "Road 2", true, "广东省", "深圳市", "南山区");
        // The default row is expected on top and starred even though it was added second.
        assertEquals(List.of("*Zhao Liu  13900000102", "Wang Wu  13900000101"), rows(manage));
        // The address line is the comma-joined region path followed directly by the detail, with
        // nothing between them.
        assertEquals("广东省,深圳市,南山区Road 2", text(row(manage, 0), R.id.item_tv_address));

        // Row 1 is Wang Wu here; renaming it and ticking default should lift it to the top, and
        // Zhao Liu loses the star.
        Activity edit = openEditor(manage, 1);
        ((EditText) edit.findViewById(R.id.address_et_name)).setText("Wang Qi");
        ((CheckBox) edit.findViewById(R.id.setDefault)).setChecked(true);
        edit.findViewById(R.id.address_edit_bt_save).performClick();
        waitFor(edit::isFinishing);
        // stored keeps the server's insertion order, so index 0 is still the first address added;
        // the region was not re-picked, so the town code from its first save is expected to
        // survive the edit.
        Map<String, Object> edited = stored(user).get(0);
        assertEquals("Wang Qi", edited.get("name"));
        assertEquals("110101", edited.get("townCode"));
        // The list reloads after the editor closes, so the new order is awaited and then asserted,
        // since waitFor alone never fails.
        waitFor(() -> rows(manage).equals(List.of("*Wang Qi  13900000101", "Zhao Liu  13900000102")));
        assertEquals(List.of("*Wang Qi  13900000101", "Zhao Liu  13900000102"), rows(manage));

        // Row 1 is now Zhao Liu; deleting it takes the confirm dialog's positive button, after
        // which one address is left on the server and in the list.
        edit = openEditor(manage, 1);
        edit.findViewById(R.id.address_edit_bt_delete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(edit::isFinishing);
        assertEquals(1, stored(user).size());
        waitFor(() -> rows(manage).size() == 1);
        assertEquals(List.of("*Wang Qi  13900000101"), rows(manage));
    }

    @Test
    public void pickingAnAddressReturnsItToTheCaller() {
        logIn("13900000201");
        // Sun Yi is seeded as the default and Sun Er not, so the list shows Sun Yi first and row 1
        // is Sun Er.
        addThroughApi("Sun Yi", "13900000201", "110000", true);
        addThroughApi("Sun Er", "13900000202", "310000", false);
        List<Object> picked = new ArrayList<>();
        // Both subscriptions are made before the list opens so events posted during the pick are
        // caught; picked keeps them in arrival order.
        RxBusHelper.observeEvent(AddressEvent.class).subscribe(picked::add);
        RxBusHelper.observeEvent(AddressEditEvent.class).subscribe(picked::add);

        Activity manage = openManage(2);
        assertEquals(List.of("*Sun Yi  13900000201", "Sun Er  13900000202"), rows(manage));
        // A plain row tap selects rather than edits: the list is expected to be finishing right
        // away and to have posted an AddressEvent followed by an AddressEditEvent of type
        // Selected, both for Sun Er.
        row(manage, 1).performClick();

        assertTrue(manage.isFinishing());
        assertEquals(2, picked.size());
        assertEquals("Sun Er", ((AddressEvent) picked.get(0)).getInfo().getName());
        AddressEditEvent selected = (AddressEditEvent) picked.get(1);
        assertEquals(AddressEditEvent.EditType.Selected, selected.type);
        assertEquals("13900000202", selected.addressInfo.getPhone());
    }

    @Test
    public void addressCardsShowTheDefaultAndFollowThePick() {
        logIn("13900000301");
        addThroughApi("Qian Yi", "13900000301", "110000", false);
        // Qian Yi is added first but Qian Er is the default, which both cards are expected to show
        // once loaded.
        addThroughApi("Qian Er", "13900000302", "440000", true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressEditLayout card = new AddressEditLayout(host);
        List<AddressInfo> tapped = new ArrayList<>();
        CommerceAddressEditLayout commerce = new CommerceAddressEditLayout(host);
        // The listener records only what onAddressSelected receives, so tapped shows what a tap on
        // the commerce card hands out.
        commerce.setAddressClickListener(new AddressClickListener() {
            @Override public void onAddressSelected(AddressInfo addressInfo) { tapped.add(addressInfo); }
            @Override public void onAddressShown(AddressInfo addressInfo) { }
            @Override public void onAddClick() { }
        });
        android.widget.LinearLayout content = new android.widget.LinearLayout(host);
        content.addView(card);
        content.addView(commerce);
        host.setContentView(content);
        // Both cards fetch their address after being placed in the host's content; the pump after
        // the wait lets their views bind before any text is read.
        waitFor(() -> card.getAddress() != null && commerce.getAddress() != null);
        pump();
        assertEquals("Qian Er", text(card, R.id.order_tv_userName));
        assertEquals(View.VISIBLE, card.findViewById(R.id.address_tv_default).getVisibility());
        assertEquals("13900000302", text(commerce, R.id.order_tv_phone));

        // Tapping the card's address area starts the list from the host activity, and follow
        // builds that started activity.
        card.findViewById(R.id.order_ll_address).performClick();
        Activity manage = AppTestSupport.follow(host);
        waitFor(() -> rows(manage).size() == 2);
        // Row 1 is the non-default Qian Yi; picking it should update the card, hide its default
        // badge and keep the no-address view hidden.
        row(manage, 1).performClick();
        waitFor(() -> "Qian Yi".equals(text(card, R.id.order_tv_userName)));
        assertEquals("Qian Yi", text(card, R.id.order_tv_userName));
        assertEquals(View.GONE, card.findViewById(R.id.address_tv_default).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.order_rl_no_address).getVisibility());

        // The commerce card follows the same pick; tapping its address area then hands the shown
        // address to onAddressSelected.
        waitFor(() -> "Qian Yi".equals(text(commerce, R.id.order_tv_userName)));
        AppTestSupport.openClickGuard();
        commerce.findViewById(R.id.order_ll_address).performClick();
        assertEquals("Qian Yi", tapped.get(0).getName());
    }

    // ---- rules and error paths ----

    @Test
    public void theEditorRefusesAnEmptyNameAndABadPhoneAndStoresNothing() {
        String user = logIn("13900000401");
        Activity manage = openManage(0);
        manage.findViewById(R.id.address_bt_add).performClick();
        Activity edit = AppTestSupport.follow(manage);
        // With the name empty and everything else filled, the refusal toast is read right after
        // the click, with no wait in between.
        fill(edit, "", "13900000401", "Road 4");
        pickRegion(edit, "上海市", "上海市", "徐汇区");
        edit.findViewById(R.id.address_edit_bt_save).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        // The name is now filled, so this refusal is about the seven-digit phone; its message
        // shows in the editor's texts only after pumping, and the editor stays open with nothing
        // stored.
        fill(edit, "Li Si", "1390000", "Road 4");
        edit.findViewById(R.id.address_edit_bt_save).performClick();
        waitFor(() -> AppTestSupport.texts(edit).contains("请输入正确的手机号码"));
        assertTrue(AppTestSupport.texts(edit).contains("请输入正确的手机号码"));
        assertFalse(edit.isFinishing());
        assertTrue(stored(user).isEmpty());

        // after a refusal the same screen may try again
        fill(edit, "Li Si", "13900000401", "Road 4");
        // The region chosen before the two refusals is still held, so the saved area is the
        // comma-joined path of that first pick.
        edit.findViewById(R.id.address_edit_bt_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("上海市,上海市,徐汇区", stored(user).get(0).get("area"));
        assertEquals("310104", stored(user).get(0).get("townCode"));
    }

    @Test
    public void aTappedTabTakesThePickBackToThatLevel() {
        logIn("13900000501");
        Activity manage = openManage(0);
        manage.findViewById(R.id.address_bt_add).performClick();
        Activity edit = AppTestSupport.follow(manage);
        // Stopping after two levels leaves the picker open at the next level, so the tabs hold the
        // province, the city and the shown level's label.
        pickRegion(edit, "浙江省", "杭州市");
        TextView provinceTab = tabs().get(0);
        assertEquals("浙江省", provinceTab.getText().toString());
        // Tapping the province tab returns to the province list: only that tab remains and the
        // list is expected to hold four entries.
        provinceTab.performClick();
        pump();
        // back at the provinces, under the tapped name
        assertEquals(List.of("浙江省"), names(tabs()));
        assertEquals(4, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0).getCount());
        // pickRegion finds the dialog still showing and skips reopening it, tapping a new
        // three-level path from the province list; after the last level the dialog closes and the
        // path is written into the editor.
        pickRegion(edit, "广东省", "广州市", "天河区");
        assertEquals("广东省,广州市,天河区", text(edit, R.id.address_tv));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closingTheReopenedPickerKeepsTheNewPickAndTheEditSaves() {
        String user = logIn("13900000701");
        Activity manage = openManage(0);
        addThroughEditor(manage, "Wu Yi", "13900000701", "Road 7", false, "北京市", "北京市", "东城区", "东华门街道");
        // Row 0 is the only address, first saved with a four-level region.
        Activity edit = openEditor(manage, 0);
        pickRegion(edit, "浙江省", "杭州市", "西湖区");
        // The picker is reopened after the new three-level pick; closing it with its × control
        // must not undo that pick.
        edit.findViewById(R.id.address_ll).performClick();
        pump();
        // Every TextView labelled × in the reopened dialog is clicked, closing it without a
        // further choice.
        for (TextView t : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if ("×".equals(t.getText().toString())) {
                t.performClick();
            }
        }
        edit.findViewById(R.id.address_edit_bt_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("浙江省,杭州市,西湖区", stored(user).get(0).get("area"));
        assertEquals("330106", stored(user).get(0).get("townCode"));
    }

    @Test
    public void removingTheShownAddressEmptiesTheCard() {
        logIn("13900000601");
        addThroughApi("Zhou Yi", "13900000601", "330000", true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressEditLayout card = new AddressEditLayout(host);
        host.setContentView(card);
        // The card starts out showing the user's only address, which is also the default.
        waitFor(() -> card.getAddress() != null);
        // openManage(1) waits for that single row; deleting it from the editor should reach the
        // card, which is expected to fall back to its empty state.
        Activity manage = openManage(1);
        Activity edit = openEditor(manage, 0);
        edit.findViewById(R.id.address_edit_bt_delete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> card.getAddress() == null);
        pump();
        assertNull(card.getAddress());
        assertEquals(View.VISIBLE, card.findViewById(R.id.order_rl_no_address).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.order_ll_address).getVisibility());
        waitFor(() -> rows(manage).isEmpty());
        assertTrue(rows(manage).isEmpty());
    }

    @Test
    public void aClosedListNoLongerReloadsOnAddressEvents() {
        logIn("13900000801");
        ActivityController<AddressManageActivity> controller = Robolectric.buildActivity(AddressManageActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.address_lv);
        // The new user starts with an empty list.
        waitFor(() -> list.getAdapter().getCount() == 0);
        // The list activity goes through pause, stop and destroy before an address is added and an
        // Add event posted.
        controller.pause().stop().destroy();
        addThroughApi("Feng Yi", "13900000801", "110000", true);
        new AddressEditEvent(AddressEditEvent.EditType.Add, null).postEvent();
        // This wait is expected to run out: it gives the destroyed list every chance to reload,
        // and the count must still be zero afterwards.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(0, list.getAdapter().getCount());
    }

    // ---- helpers ----

    /** Logs in by SMS code through the app's AccountApi and keeps the login as LoginActivity does. */
    private static String logIn(String phone) {
        // sent holds the sendCode result, and only its becoming non-null is waited on, so the
        // login goes ahead whatever the send returned.
        Object[] sent = new Object[1];
        AccountApi.sendCode(null, phone, 1, (ok, data) -> sent[0] = ok);
        waitFor(() -> sent[0] != null);
        LoginBean[] bean = new LoginBean[1];
        // The code is read from the stub server's record of the last code sent to this phone; if
        // login fails, bean stays null, the wait runs out and reading the token throws, failing
        // the test.
        AccountApi.loginByCode(null, AppTestSupport.server().lastCode(phone), phone, (ok, data) -> bean[0] = ok ? (LoginBean) data : null);
        waitFor(() -> bean[0] != null);
        // Token and user id go into SharedPrefsHelper so later calls carry this login; the
        // returned id is what stored filters on.
        SharedPrefsHelper.setToken(bean[0].getLoginToken());
        SharedPrefsHelper.setUserId(bean[0].getUserId());
        return bean[0].getUserId();
    }

    /** Opens the list (showing the given number of rows) through the app route that PathReplaceServiceImpl redirects. */
    private static Activity openManage(int rows) {
        ARouter.getInstance().build(Uri.parse("starcard://app/app/addressManagerActivity")).navigation(RuntimeEnvironment.getApplication());
        // Robolectric records the started intent instead of creating the activity, so the test
        // waits for it, checks its target, and builds the activity from that same intent so its
        // extras reach it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddressManageActivity.class.getName(), open.getComponent().getClassName());
        Activity manage = Robolectric.buildActivity(AddressManageActivity.class, open).setup().get();
        // rows is the count the caller expects after the first load; the wait ends once the
        // adapter reports it.
        waitFor(() -> ((ListView) manage.findViewById(R.id.address_lv)).getAdapter().getCount() == rows);
        pump();
        return manage;
    }

    private static void addThroughEditor(Activity manage, String name, String phone, String detail, boolean byDefault, String... regions) {
        // before counts laid-out rows; the helper returns only once the editor has finished and
        // the list shows one more row.
        int before = rows(manage).size();
        manage.findViewById(R.id.address_bt_add).performClick();
        Activity edit = AppTestSupport.follow(manage);
        fill(edit, name, phone, detail);
        pickRegion(edit, regions);
        ((CheckBox) edit.findViewById(R.id.setDefault)).setChecked(byDefault);
        edit.findViewById(R.id.address_edit_bt_save).performClick();
        waitFor(() -> edit.isFinishing() && rows(manage).size() == before + 1);
    }

    private static Activity openEditor(Activity manage, int position) {
        AppTestSupport.openClickGuard();
        // The row's edit button opens the editor; a tap on the row itself selects the address
        // instead.
        row(manage, position).findViewById(R.id.address_bt_edit).performClick();
        Activity edit = AppTestSupport.follow(manage);
        pump();
        return edit;
    }

    private static void addThroughApi(String name, String phone, String provinceCode, boolean byDefault) {
        // Only a province code is sent for the region, with fixed address and area text; isDefault
        // travels as "1" or "0".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", "Street 9");
        params.put("area", "area");
        params.put("provinceCode", provinceCode);
        params.put("isDefault", byDefault ? "1" : "0");
        boolean[] done = new boolean[1];
        // The subscriber handed to AddressApi ignores its events; only the callback's success flag
        // is waited on.
        new AddressApi(new AddressEventSubscriber(RuntimeEnvironment.getApplication()) {
            @Override
            public void onAddressEvent(AddressEditEvent event) {
            }
        }).addAddress(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(Request request, String id) {
                done[0] = true;
            }

            // Errors are ignored, so a failed add shows up only when later row or store checks
            // fail after the wait runs out.
            @Override
            public void onError(Request request, NetException e, boolean intercepted) {
            }
        });
        waitFor(() -> done[0]);
    }

    private static void fill(Activity edit, String name, String phone, String detail) {
        ((EditText) edit.findViewById(R.id.address_et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.address_et_phone)).setText(phone);
        ((EditText) edit.findViewById(R.id.address_et_address)).setText(detail);
    }

    /** Opens the region picker (once the region table is loaded) and taps the names level by level. */
    private static void pickRegion(Activity edit, String... names) {
        // The picker is opened only when no dialog is showing, which lets a second call carry on a
        // pick left open; opening first waits until AddressDatabase reports its region table
        // loaded.
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown == null || !shown.isShowing()) {
            waitFor(() -> com.valdavel.blsupport.address.database.AddressDatabase.getInstance().isLoaded());
            edit.findViewById(R.id.address_ll).performClick();
            pump();
        }
        for (String name : names) {
            // Each level fetches the first ListView in the latest dialog again, since the list's
            // content changes after every tap.
            ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
            int i = 0;
            // The name must be among the current level's items; the search has no limit of its
            // own.
            while (!name.equals(list.getAdapter().getItem(i))) {
                i++;
            }
            // performItemClick with a null view and i as both position and id acts like a tap on
            // that row.
            list.performItemClick(null, i, i);
            pump();
        }
    }

    /** The picker's tabs: the chosen levels, then the label of the level shown. */
    private static List<TextView> tabs() {
        // A tab is any TextView whose grandparent is a HorizontalScrollView, taken in view order;
        // after a province and a city pick that gives three tabs.
        List<TextView> texts = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class);
        List<TextView> out = new ArrayList<>();
        for (TextView t : texts) {
            if (t.getParent().getParent() instanceof android.widget.HorizontalScrollView) {
                out.add(t);
            }
        }
        return out;
    }

    private static List<String> names(List<TextView> views) {
        List<String> out = new ArrayList<>();
        for (TextView v : views) {
            out.add(v.getText().toString());
        }
        return out;
    }

    /** The list rows as "name  phone", the default one marked with "*". */
    private static List<String> rows(Activity manage) {
        // Pumping first lets pending reloads lay out; only rows currently laid out as children are
        // read, so positions are those on screen.
        pump();
        ListView list = manage.findViewById(R.id.address_lv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add((row.findViewById(R.id.isDefault).getVisibility() == View.VISIBLE ? "*" : "") + text(row, R.id.item_tv_name_phone));
        }
        return out;
    }

    private static View row(Activity manage, int position) {
        return ((ListView) manage.findViewById(R.id.address_lv)).getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user's addresses as the stub server keeps them. */
    private static List<Map<String, Object>> stored(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : AppTestSupport.server().data.table("addresses")) {
            // String.valueOf lets the user id match whatever type the stub store keeps it as.
            if (userId.equals(String.valueOf(a.get("userId")))) {
                out.add(a);
            }
        }
        return out;
    }

    /** Runs the main looper, moving its clock on, so posted and delayed work runs. */
    private static void pump() {
        // Each pump advances the looper clock by 300 ms, running everything posted or scheduled
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Pumps until the condition holds (network calls answer on other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // Each try advances the looper clock 50 ms and sleeps 50 ms of real time so background
        // replies can land; after 100 tries, about five seconds, it returns without failing.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Depth-first from v itself, parent before children, so results follow view order, which the
     * tabs helper relies on.
     */
    private static <T extends View> List<T> find(View v, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) v).getChildAt(i), cls));
            }
        }
        return out;
    }
}
