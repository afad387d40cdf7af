/*
 * Performs one smoke run rather than asserting anything. It takes the launcher activity from the
 * manifest instead of naming it, so it follows whatever screen opens first. It then dumps the
 * visible text tree to standard output.
 */
package com.drasadex.lucky7game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.drasadex.lucky7game.backend.BackendServer;
import com.drasadex.lucky7game.helper.WebApiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The host's part of a run: starts the backend stand-in on 127.0.0.1, points the server setting at
 * it, starts the launcher activity, lets the splash pass and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // Port 0 is passed and the port actually in use is read back through port().
        BackendServer backend = new BackendServer(0);
        backend.start();
        // Set before the activity starts so the first request already goes to the local server;
        // serverUrl reads the property on every call.
        System.setProperty(WebApiHelper.SERVER_SETTING, "http://127.0.0.1:" + backend.port());
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        // Advances the paused main looper by two seconds so delayed work, such as the splash's
        // hand-off, has run before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        backend.stop();
    }

    /**
     * Walks the view tree depth first; a view that is not shown is skipped together with its
     * children, and empty texts are not printed.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
