/*
 * Robolectric tests that drive the password-change screens from start to finish. A logged-in
 * CardSession supplies the card numbers and records. A screen is opened through SupportRouter and
 * picked up with CardSession.next. fill types the old, new and confirm passwords and taps save,
 * and AppTestSupport.settle lets the background calls post back before the session's records are
 * checked. Card passwords go through MultipleChangePasswordActivity; the login password goes
 * through ChangePasswordActivity, which hands the new password back in its result intent.
 */
package com.valdavel.blsupport.ui.changepwd;

import android.app.Activity;
import android.widget.EditText;

import com.valdavel.basiclibrary.bean.CardManagerBean;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.blsupport.ui.CardSession;
import com.valdavel.blsupport.ui.changepwd.old.ChangePasswordActivity;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobTest {

    @Test
    public void aCardPasswordIsChangedWithTheOldOne() {
        CardSession s = CardSession.login();
        Activity screen = openCardPassword(s, s.active2);
        // pass5678 is the card's current password; the wrong-password test below expects it to be
        // unchanged.
        fill(screen, "pass5678", "newpass99");
        // Gives the change request time to return and the screen time to finish itself before the
        // record is read.
        AppTestSupport.settle(800);
        assertTrue(s.hasPassword(s.active2, "newpass99"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongOldCardPasswordChangesNothing() {
        CardSession s = CardSession.login();
        Activity screen = openCardPassword(s, s.active2);
        // A wrong old password: the stored password must stay pass5678 and the screen must stay
        // open for another try.
        fill(screen, "pass0000", "newpass99");
        AppTestSupport.settle(800);
        assertFalse(s.hasPassword(s.active2, "newpass99"));
        assertEquals("pass5678", s.card(s.active2).get("password"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theLoginPasswordIsChangedAndHandedBack() {
        CardSession s = CardSession.login();
        SupportRouter.openManager();
        // The manager screen serves as the caller, so there is an activity to receive the result
        // of the change screen.
        Activity caller = CardSession.next();
        SupportRouter.openChangePwd(caller, false, 7, null, null);
        Activity screen = CardSession.next();
        assertEquals(ChangePasswordActivity.class, screen.getClass());
        fill(screen, "pass1234", "login2025");
        AppTestSupport.settle(800);
        // the card in use now signs in with the new password
        assertTrue(s.hasPassword(s.active1, "login2025"));
        assertTrue(screen.isFinishing());
        // The new login password comes back to the caller as the "password" extra of the result
        // intent.
        assertEquals("login2025", shadowOf(screen).getResultIntent().getStringExtra("password"));
    }

    /**
     * Finds the card by number in the repository's list (read synchronously with blockingGet, with
     * empty request parameters) and opens its change screen. If no card matches, nothing is opened
     * and the test fails at the class check.
     */
    static Activity openCardPassword(CardSession s, String cardNum) {
        for (CardManagerBean card : SupportRepository.getInstance().getCardManagerList(new TreeMap<String, Object>()).blockingGet()) {
            if (card.getCardNum().equals(cardNum)) {
                SupportRouter.openMultipleChangePwd(card);
            }
        }
        Activity screen = CardSession.next();
        assertEquals(MultipleChangePasswordActivity.class, screen.getClass());
        return screen;
    }

    /**
     * The confirm field gets the same value as the new field, so a mismatch between the two is
     * never what these tests exercise.
     */
    static void fill(Activity screen, String oldPwd, String newPwd) {
        ((EditText) screen.findViewById(R.id.personal_et_old_pwd)).setText(oldPwd);
        ((EditText) screen.findViewById(R.id.personal_et_new_pwd)).setText(newPwd);
        ((EditText) screen.findViewById(R.id.personal_et_confirm_pwd)).setText(newPwd);
        // The save tap starts the request, and callers settle afterwards before they check
        // anything.
        screen.findViewById(R.id.personal_tv_save).performClick();
    }
}
