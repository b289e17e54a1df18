/*
 * Walks the three-screen password reset against the stub server and checks the stored result
 * there. The first test goes from card number to SMS code to new password, following each started
 * screen with AppTestSupport.follow. It ends by comparing the server's passwordHex with an MD5 of
 * the new password. The second test opens the later screens directly with hand-built intents to
 * check the refusals: a wrong code starts nothing, a five-character password sends no request, and
 * a change without a checked code leaves the card as it was.
 */
package com.valdavel.blsupport.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.valdavel.blsupport.R;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Map;

import stubserver.Data;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resetting the login password: card number, the code the server sent, a new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdJobTest {

    private static final String PHONE = "13800000001";

    @Test
    public void aCardsPasswordIsResetWithTheCodeTheServerSent() throws Exception {
        StubServer s = AppTestSupport.server();
        Activity first = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(first, R.id.et_id, "6200000000000002");
        first.findViewById(R.id.bt_submit).performClick();
        AppTestSupport.settle(800);

        Activity validate = AppTestSupport.follow(first);
        assertEquals(ResetPwdValidateActivity.class, validate.getClass());
        // The middle four digits of the card's phone are masked: 13800000001 shows as 138****0001.
        assertEquals("138****0001", ((TextView) validate.findViewById(R.id.tv_phone)).getText().toString());
        assertFalse(validate.findViewById(R.id.tv_num).isEnabled());
        type(validate, R.id.et_code, s.lastCode(PHONE));
        validate.findViewById(R.id.bt_submit).performClick();
        AppTestSupport.settle(800);

        Activity setNew = AppTestSupport.follow(validate);
        assertEquals(ResetPwdSetNewActivity.class, setNew.getClass());
        // half a second later the earlier reset screens close
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(first.isFinishing() && validate.isFinishing());
        type(setNew, R.id.et_id, "newpass1");
        setNew.findViewById(R.id.bt_submit).performClick();
        AppTestSupport.settle(800);

        // The new password is stored under passwordHex, so a match shows that the app sent its MD5
        // hex.
        assertEquals(md5("newpass1"), card(s, "6200000000000002").get("passwordHex"));
        assertTrue(setNew.isFinishing());
    }

    @Test
    public void aWrongCodeAShortPasswordAndAChangeWithoutCheckAreRefused() throws Exception {
        StubServer s = AppTestSupport.server();
        Intent toValidate = new Intent().putExtra("phone", PHONE).putExtra("cardNum", "6200000000000001").putExtra("userId", "10001");
        Activity validate = Robolectric.buildActivity(ResetPwdValidateActivity.class, toValidate).setup().get();
        // the voice code is a new code for the card's phone
        validate.findViewById(R.id.tv_yuyin).performClick();
        AppTestSupport.settle(800);
        String code = s.lastCode(PHONE);
        // Picks a six-digit code that cannot equal the one sent: 000000, or 111111 when 000000 is
        // the code.
        type(validate, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        validate.findViewById(R.id.bt_submit).performClick();
        AppTestSupport.settle(800);
        assertNull(shadowOf(validate).getNextStartedActivity());
        // The refused submit issued no new code, so the last code is still the voice one.
        assertEquals(code, s.lastCode(PHONE));

        // without a checked code the server keeps the password, and 5 characters are not sent at all
        Object before = card(s, "6200000000000001").get("password");
        Intent toSetNew = new Intent().putExtra("cardNum", "6200000000000001");
        Activity setNew = Robolectric.buildActivity(ResetPwdSetNewActivity.class, toSetNew).setup().get();
        // The size of the request log before the short password, so the check below can see that
        // no request was added.
        int requests = s.log.size();
        type(setNew, R.id.et_id, "12345");
        setNew.findViewById(R.id.bt_submit).performClick();
        AppTestSupport.settle(300);
        assertEquals(requests, s.log.size());
        type(setNew, R.id.et_id, "abcdef");
        setNew.findViewById(R.id.bt_submit).performClick();
        AppTestSupport.settle(800);
        // The six-character password does reach the change endpoint; it is the server that refuses
        // it.
        assertTrue(s.log.get(s.log.size() - 1).contains("/app/finance/pwd/changePs"));
        assertEquals(before, card(s, "6200000000000001").get("password"));
        // passwordHex stays absent, so no new password was stored.
        assertNull(card(s, "6200000000000001").get("passwordHex"));
        assertFalse(setNew.isFinishing());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Map<String, Object> card(StubServer s, String cardNum) {
        return Data.find(s.data.table("cards"), "cardNum", cardNum);
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // BigInteger with signum 1 reads the digest as a positive number, and %032x pads leading
        // zeros to the full 32 hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }
}
