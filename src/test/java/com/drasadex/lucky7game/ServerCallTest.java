/*
 * Checks that when the backend cannot be reached during a Google sign-in, the splash shows the
 * error toast, closes any progress dialog, saves no login, and neither finishes nor starts another
 * activity.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.drasadex.lucky7game.helper.SecurePreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ServerCallTest extends ScreenTestBase {

    @Test
    public void unreachableServerShowsTheErrorToastAndHandsNothingOn() {
        SplashActivity splash = SignInTest.launch(context);
        // The server is stopped only after launch, so the splash's two seconds pass normally and
        // only the sign-in's call meets a closed port.
        backend.stop();
        SignInTest.signInWith(splash, R.id.linear_google, "id", "g-1", "display_name", "Dee", "email", "dee@x.example");
        idleUntil(() -> toast(splash) != null);

        assertEquals("Server not reachable, please try again", toast(splash));
        // Shown dialogs are kept by the shadow even after dismissal, so each progress dialog among
        // them must no longer be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) assertFalse(dialog.isShowing());
        }
        assertFalse(SecurePreferences.getBooleanPreference(context, "is_login"));
        assertEquals("", SecurePreferences.getStringPreference(context, "user_id"));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
