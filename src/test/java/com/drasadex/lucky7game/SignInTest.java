/*
 * Drives SplashActivity's sign-in flow against the backend. launch builds the splash from the
 * launcher intent and lets its 2 s delay pass. signInWith taps a button and feeds back a made-up
 * result from the sign-in screen. The tests then check what the backend stored, what was saved in
 * SecurePreferences, the referral dialog and the start of MainActivity. Both helpers are
 * package-wide so ServerCallTest reuses them.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.drasadex.lucky7game.helper.SecurePreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SignInTest extends ScreenTestBase {

    /**
     * The 2000 ms advance runs the splash's delayed step on the looper clock, after which the
     * sign-in buttons are shown, as StartTest checks.
     */
    static SplashActivity launch(android.content.Context context) {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        advance(Duration.ofMillis(2000));
        return splash;
    }

    /** Taps a sign-in button and hands back the sign-in screen's result with these extras. */
    static void signInWith(SplashActivity splash, int button, String... extras) {
        splash.findViewById(button).performClick();
        // The button must have started an activity for result, since its intent is what
        // receiveResult needs to route the answer back to the same request.
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        Intent data = new Intent();
        // Extras come as key, value pairs, so ("id", "g-42") becomes the extra id = g-42; an odd
        // count makes extras[i + 1] run past the end.
        for (int i = 0; i < extras.length; i += 2) data.putExtra(extras[i], extras[i + 1]);
        shadowOf(splash).receiveResult(started.intent, Activity.RESULT_OK, data);
        // Clearing the started list keeps the sign-in screen's launch from being read by a later
        // getNextStartedActivity, such as in assertStartedMain or the tests' null checks.
        shadowOf(splash).clearNextStartedActivities();
        // A condition already true just idles the main looper once, running what the result
        // handling posted.
        idleUntil(() -> true);
    }

    private String saved(String key) {
        return SecurePreferences.getStringPreference(context, key);
    }

    private void assertStartedMain(SplashActivity splash) {
        // The splash finishes when it hands on to MainActivity; waiting for that makes the intent
        // read next the MainActivity one.
        idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("FROM"));
    }

    @Test
    public void googleFirstLoginSavesTheUserAndCreditsAKnownReferralCodeButNotAWrongOne() throws Exception {
        // Ann registers first, straight through the backend, so her referral code is a known one
        // to enter later.
        JSONObject owner = post("users.php", "user_name", "Ann", "user_email", "ann@x.example", "login_type", "G",
                "facebook_id", "g-ann", "user_profile_url", "");
        SplashActivity splash = launch(context);
        signInWith(splash, R.id.linear_google, "id", "g-42", "display_name", "Bob Stone",
                "email", "bob@x.example", "photo_url", "https://pics.example/bob.png");
        idleUntil(() -> SecurePreferences.getBooleanPreference(context, "is_login"));
        // Once the login is saved on a first login, the latest dialog is the referral one.
        Dialog referral = ShadowDialog.getLatestDialog();

        JSONObject stored = backend.user(saved("user_id"));
        assertEquals("g-42", stored.getString("facebook_id"));
        assertEquals("G", stored.getString("login_type"));
        assertEquals(stored.getString("user_uniqid"), saved("user_uniqid"));
        assertEquals("Bob Stone", saved("user_name"));
        assertEquals("bob@x.example", saved("user_email"));
        assertEquals("https://pics.example/bob.png", saved("profile_pic"));
        assertEquals(stored.getString("referral_code"), saved("referral_code"));
        assertTrue(referral.isShowing());

        EditText code = referral.findViewById(R.id.input_code);
        // No user holds this code, so the backend answers Invalid referral code; the dialog stays
        // open and the splash keeps running.
        code.setText("L7NOPE");
        referral.findViewById(R.id.btn_dialog_ok).performClick();
        idleUntil(() -> toast(splash) != null);
        assertEquals("Invalid referral code", toast(splash));
        assertTrue(referral.isShowing());
        assertFalse(splash.isFinishing());

        code.setText(owner.getString("referral_code"));
        referral.findViewById(R.id.btn_dialog_ok).performClick();
        assertStartedMain(splash);
        assertFalse(referral.isShowing());
        // Both users start from 0 coins, so the valid code's 100 for each shows on Ann and on Bob.
        assertEquals(100, backend.user(owner.getString("user_id")).getInt("lucky_coin"));
        assertEquals(100, backend.user(saved("user_id")).getInt("lucky_coin"));
    }

    @Test
    public void googleResultWithoutAccountStaysSkipStartsMainAndSecondLoginGoesStraightThere() {
        SplashActivity splash = launch(context);
        // No extras stands for a result without an account: nothing is saved, the buttons stay,
        // and the backend has no user 1, so no login reached it.
        signInWith(splash, R.id.linear_google);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linear_login).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SecurePreferences.getBooleanPreference(context, "is_login"));
        assertNull(backend.user("1"));

        signInWith(splash, R.id.linear_google, "id", "g-7", "display_name", "Cy", "email", "cy@x.example");
        idleUntil(() -> SecurePreferences.getBooleanPreference(context, "is_login"));
        Dialog referral = ShadowDialog.getLatestDialog();
        referral.findViewById(R.id.btn_dialog_skip).performClick();
        assertStartedMain(splash);
        String uniqid = saved("user_uniqid");

        // Clearing is_login lets the new splash show the buttons again, instead of going straight
        // to MainActivity as a stored login does.
        SecurePreferences.savePreferences(context, "is_login", false);
        SplashActivity again = launch(context);
        signInWith(again, R.id.linear_google, "id", "g-7", "display_name", "Cy", "email", "cy@x.example");
        // The same Google id and login type find user 1 again, so no referral dialog waits and no
        // user 2 is made; only the uniqid is new.
        assertStartedMain(again);
        assertEquals("1", saved("user_id"));
        assertFalse(uniqid.equals(saved("user_uniqid")));
        assertNull(backend.user("2"));
    }

    @Test
    public void facebookLoginWithoutEmailRegistersAsNoMail() throws Exception {
        SplashActivity splash = launch(context);
        // Without an email extra, the name is joined from first and last name, the email is sent
        // and stored as No Mail, and the picture URL is built from the Facebook id.
        signInWith(splash, R.id.linear_fb, "id", "fb-9", "first_name", "Fay", "last_name", "Bell");
        idleUntil(() -> SecurePreferences.getBooleanPreference(context, "is_login"));

        JSONObject stored = backend.user(saved("user_id"));
        assertEquals("F", stored.getString("login_type"));
        assertEquals("fb-9", stored.getString("facebook_id"));
        assertEquals("No Mail", stored.getString("user_email"));
        assertEquals("Fay Bell", saved("user_name"));
        assertEquals("No Mail", saved("user_email"));
        assertEquals("https://graph.facebook.com/fb-9/picture?width=250&hight250", saved("profile_pic"));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.input_code).isShown());
    }
}
