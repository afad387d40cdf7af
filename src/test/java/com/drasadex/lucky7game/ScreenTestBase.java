package com.drasadex.lucky7game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.drasadex.lucky7game.backend.BackendServer;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh backend stand-in on a free port of 127.0.0.1, with the server
 * setting pointed at it, and gives the steps the screens' tests share. The screen is tall enough
 * for the drawer's rows and the colour grid to be laid out whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public abstract class ScreenTestBase {

    protected BackendServer backend;
    protected Context context;
    /** Drives the activity that startMain started, e.g. to recreate it as a rotation does. */
    protected ActivityController<MainActivity> mainController;

    @Before
    public void startBackend() throws Exception {
        // Port 0 binds any free port; port() reads back the one actually bound, which both the
        // setting below and post() use.
        backend = new BackendServer(0);
        backend.start();
        // The app's calls reach this test's backend only through this setting, so it must be set
        // before any screen is built; stopBackend clears it again.
        System.setProperty(WebApiHelper.SERVER_SETTING, "http://127.0.0.1:" + backend.port());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        // Runs what the last step posted, such as ButterKnife's click debounce reset, which
        // would otherwise be lost with the looper and leave later tests' clicks ignored.
        shadowOf(Looper.getMainLooper()).idle();
        // The backend stops only after the looper has drained, so work posted by the last step can
        // still reach it.
        backend.stop();
        System.clearProperty(WebApiHelper.SERVER_SETTING);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void idleUntil(BooleanSupplier condition) {
        // The deadline is on the wall clock because backend answers arrive on other threads in
        // real time, while the looper's clock does not move during idle().
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so it is always tried at least once,
            // and once more after ten seconds have passed.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                // Gives the HTTP threads time to answer before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits, in real time, through the last 90 s of the current quarter-hour draw, so that a test's
     * steps fall in one draw with its counter open (draw slots follow the real clock).
     */
    protected static void awaitOpenCounter() throws InterruptedException {
        long slot = 15 * 60 * 1000;
        // The slot is 900000 ms. At 14 min 00 s into a quarter-hour, left is 60000, which is under
        // 90000, so this sleeps 61 s and wakes 1 s into the next slot. At 5 min in, it does not
        // wait.
        long left = slot - System.currentTimeMillis() % slot;
        if (left < 90000) Thread.sleep(left + 1000);
    }

    /** Moves the main looper's clock on, running what falls due (countdowns, delayed posts). */
    protected static void advance(Duration duration) {
        // Only the simulated looper clock moves; the real clock, which draw slots follow, does
        // not.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Posts a form to the backend stand-in, as the app does, and gives back its JSON answer. */
    protected JSONObject post(String call, Object... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // The arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException.
        // Only values are URL-encoded, so keys must already be form-safe.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(keyValues[i]).append('=').append(URLEncoder.encode(String.valueOf(keyValues[i + 1]), "UTF-8"));
        }
        // Goes straight to the backend's port, not through the app's server setting.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/lucky_seven/" + call).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // HttpURLConnection throws IOException here for a 4xx or 5xx status, so such an answer
        // fails the test instead of returning its JSON.
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** Registers a Google user on the stand-in and stores the login as SplashActivity does. */
    protected JSONObject signIn(String name, String email) throws Exception {
        // The facebook_id comes from the name, so calls with one name always send the same id.
        JSONObject user = post("users.php", "user_name", name, "user_email", email, "login_type", "G",
                "facebook_id", name.hashCode(), "user_profile_url", "");
        SecurePreferences.savePreferences(context, "user_id", user.getString("user_id"));
        SecurePreferences.savePreferences(context, "user_uniqid", user.getString("user_uniqid"));
        SecurePreferences.savePreferences(context, "user_name", user.getString("user_name"));
        SecurePreferences.savePreferences(context, "user_email", user.getString("user_email"));
        SecurePreferences.savePreferences(context, "referral_code", user.getString("referral_code"));
        SecurePreferences.savePreferences(context, "is_login", true);
        return user;
    }

    /** Gives the signed-in user coins through the game call that earns them. */
    protected void earn(JSONObject user, int coins) throws Exception {
        post("insert_coin.php", "id", user.getString("user_id"), "user_uniqid", user.getString("user_uniqid"),
                "game_type", "V", "coin", coins, "level", 0, "play_date", "2020-01-01 00:00:00");
    }

    /** Starts MainActivity as SplashActivity does, and waits for getAppInfo's answer. */
    protected MainActivity startMain() {
        Intent intent = new Intent(context, MainActivity.class).putExtra("FROM", "0");
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = mainController.get();
        // An unset string preference reads as empty (ServerCallTest relies on this for user_id),
        // so this waits until lucky_coin has been stored.
        idleUntil(() -> !SecurePreferences.getStringPreference(context, "lucky_coin").isEmpty());
        return activity;
    }

    /** The visible view whose text is the given one, in the view tree under root, or null. */
    protected static TextView findText(View root, String text) {
        // isShown() also rejects views under a hidden parent. The search is depth-first, so the
        // first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the visible view showing the text (or its clickable parent). */
    protected static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("no visible text " + text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // Runs what the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens MainActivity's drawer and taps its row. */
    protected static void drawerRow(MainActivity activity, String name) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        View rows = activity.findViewById(R.id.rv_drawer);
        // The drawer's rows are bound after layout, so this waits until the named row is visible.
        idleUntil(() -> findText(rows, name) != null);
        tapText(rows, name);
    }

    /** The message of the latest toast dialog, or null. */
    protected static String toast(FragmentActivity activity) {
        // Commits pending fragment transactions first, so a toast just shown is found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment toast = activity.getSupportFragmentManager().findFragmentByTag("TOAST");
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.txt_msg)).getText().toString();
    }

    /** The fragment shown under the tag, once it has its view. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T screen(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that has not made its view yet counts as not shown.
        return fragment != null && fragment.getView() != null ? (T) fragment : null;
    }
}
