/*
 * Checks that LoginHelper.validatePassword refuses an empty password, one outside six to sixteen
 * characters, or one of only digits or only letters, each case with its own toast, and accepts a
 * mix at either length bound.
 */
package com.valdavel.blsupport.controller.login;

import android.content.Context;

import com.valdavel.blsupport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordRuleTest {

    @Test
    public void aPasswordNeedsSixToSixteenCharactersWithLettersAndDigits() {
        Context app = RuntimeEnvironment.getApplication();
        refused("", app.getString(R.string.blsupport_entry_pwd));
        // "ab123" has five characters, one under the minimum, and "abcdefgh123456789" has
        // seventeen, one over the maximum.
        refused("ab123", app.getString(R.string.blsupport_number_of_password));
        refused("abcdefgh123456789", app.getString(R.string.blsupport_number_of_password));
        refused("12345678", app.getString(R.string.blsupport_password_rule));
        refused("abcdefgh", app.getString(R.string.blsupport_password_rule));
        // Both accepted passwords sit on the bounds: six and sixteen characters.
        assertTrue(LoginHelper.validatePassword("abc123"));
        assertTrue(LoginHelper.validatePassword("Abcdefgh12345678"));
    }

    private static void refused(String password, String toast) {
        assertFalse(password, LoginHelper.validatePassword(password));
        // Queued main-looper tasks run first, so a toast shown from a posted task is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(password, toast, ShadowToast.getTextOfLatestToast());
    }
}
