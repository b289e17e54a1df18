/*
 * Verifies a card's phone on the association screen, first with a wrong SMS code and then with a
 * voice-call code, and checks that login goes on. Success shows in three ways: the screen
 * finishes, exactly one AutoLoginEvent arrives on the Rx2Bus, and the server records the card as
 * verified. The subscription is made before the screen opens and disposed only after the last
 * settle, so every event the screen posts is counted.
 */
package com.valdavel.blsupport.ui.association;

import android.app.Activity;

import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.events.AutoLoginEvent;
import com.valdavel.blsupport.ui.CardSession;
import com.valdavel.blsupport.widgets.LoginRelativeLayout;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AssociationJobTest {

    @Test
    public void thePhoneIsVerifiedBySmsOrVoiceCodeAndLoginGoesOn() {
        CardSession s = CardSession.login();
        String key = SharedPrefsHelper.getToken();
        List<AutoLoginEvent> logins = new ArrayList<>();
        Disposable listening = Rx2Bus.getInstance().toObservable(AutoLoginEvent.class).subscribe(logins::add);
        // The route takes the card number, the saved token and the session's user id.
        SupportRouter.openAssociation(s.active1, key, s.userId);
        Activity screen = CardSession.next();
        assertEquals(AssociationCardNumberActivity.class, screen.getClass());

        LoginRelativeLayout phone = screen.findViewById(R.id.layout_phone);
        LoginRelativeLayout code = screen.findViewById(R.id.layout_code);
        phone.getEditText().setText(s.phone);
        phone.getBtn().performClick();
        AppTestSupport.settle(800);
        // The code just sent to the phone; the next line submits 000000, or 111111 when 000000 is
        // the code, so it never matches.
        String sms = s.server.lastCode(s.phone);
        // a wrong code is refused and the screen stays
        code.getEditText().setText(sms.equals("000000") ? "111111" : "000000");
        AppTestSupport.tap(screen.findViewById(R.id.btn_confirm));
        AppTestSupport.settle(800);
        assertFalse(screen.isFinishing());
        // No AutoLoginEvent has arrived yet, so the refused code did not let the login go on.
        assertTrue(logins.isEmpty());

        // the voice call brings a new code
        screen.findViewById(R.id.btn_voice).performClick();
        AppTestSupport.settle(800);
        code.getEditText().setText(s.server.lastCode(s.phone));
        AppTestSupport.tap(screen.findViewById(R.id.btn_confirm));
        AppTestSupport.settle(800);
        listening.dispose();

        assertTrue(screen.isFinishing());
        assertEquals(1, logins.size());
        assertTrue(s.server.data.codes.containsKey("verified:" + s.active1));
    }
}
