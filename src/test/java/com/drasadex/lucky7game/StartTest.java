/*
 * Checks SplashActivity's first steps. The sign-in buttons appear only after its 2 s delay, and a
 * stored login goes on to MainActivity with FROM "0". Leaving the splash inside the delay cancels
 * that step. Without a network, a dialog offers only closing the app.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.drasadex.lucky7game.helper.SecurePreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartTest extends ScreenTestBase {

    /**
     * Builds the splash as SignInTest.launch does, from the launcher intent, and runs its 2000 ms
     * delay on the looper clock.
     */
    private SplashActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        advance(Duration.ofMillis(2000));
        return splash;
    }

    @Test
    public void firstRunShowsTheSignInButtonsAfterTheSplash() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Before the delay has run, the buttons' container is still gone.
        assertEquals(View.GONE, splash.findViewById(R.id.linear_login).getVisibility());
        advance(Duration.ofMillis(2000));
        assertNotNull(findText(splash.findViewById(R.id.linear_fb), "Sign in with Facebook"));
        assertNotNull(findText(splash.findViewById(R.id.linear_google), "Sign in with Google"));
    }

    @Test
    public void storedLoginGoesToTheMainScreen() {
        SecurePreferences.savePreferences(context, "is_login", true);
        SplashActivity splash = launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("FROM"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashWithinItsTwoSecondsCancelsTheNextStep() {
        SecurePreferences.savePreferences(context, "is_login", true);
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Finishing and destroying the splash before its 2 s are up; the test expects that
        // advancing past them then starts nothing.
        splash.get().finish();
        splash.pause().stop().destroy();
        advance(Duration.ofMillis(2000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void offlineShowsTheNoInternetDialogWhoseOkClosesTheApp() {
        // A null active network is what makes the splash treat the device as offline here.
        shadowOf((ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "You are offline"));
        // Offline, the sign-in buttons never appear even after the delay.
        assertEquals(View.GONE, splash.findViewById(R.id.linear_login).getVisibility());
        // OK finishes the splash without starting another activity.
        tapText(dialog.getWindow().getDecorView(), "OK");
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
