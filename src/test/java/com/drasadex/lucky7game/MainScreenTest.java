/*
 * Robolectric tests for MainActivity's dashboard and navigation drawer. The helpers open the
 * drawer and tap rows by their label, settling the slide between steps so that isDrawerOpen
 * reports the end state. The tests cover the dashboard showing tickets bought for the current
 * draw. They also check the back button, which first closes the drawer and then pops or finishes
 * depending on the screen. The last test covers the logout row, which sends the user to the splash
 * screen with the login flag cleared.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

public class MainScreenTest extends ScreenTestBase {

    /** Lets the drawer's slide run to its end, as the frames drawn on a device would. */
    private static void settle(DrawerLayout drawer) {
        advance(Duration.ofSeconds(1));
        // DrawerLayout moves its drawer in computeScroll, which a device runs while drawing;
        // calling it after the clock has moved lets the slide reach its end, and the second
        // advance runs whatever that posts.
        drawer.computeScroll();
        advance(Duration.ofSeconds(1));
    }

    private static DrawerLayout openDrawer(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        return drawer;
    }

    /**
     * Opens the drawer, taps the row whose text matches and asserts the drawer closed, so every
     * row tapped this way must close the drawer as part of its navigation.
     */
    private static void tapDrawerRow(MainActivity activity, String row) {
        DrawerLayout drawer = openDrawer(activity);
        tapText(activity.findViewById(R.id.rv_drawer), row);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void dashboardShowsTheTicketsBoughtForTheCurrentDraw() throws Exception {
        JSONObject user = signIn("Ann", "ann@example.com");
        earn(user, 1000);
        // Called before the purchase so the ticket is bought only after this wait returns.
        awaitOpenCounter();
        // Buys two tickets on number 3 and one on number 7 for the current draw date and draw
        // number, paid from the 1000 coins earned above.
        post("buy_ticket.php", "id", user.getString("user_id"), "user_uniqid", user.getString("user_uniqid"),
                "ticket_date", AppConstant.getCurrentDateOnlyPhoenix(), "game_number", AppConstant.getDrawCurrentNumberPhoenix(),
                "ticket_3", 2, "ticket_7", 1);
        MainActivity activity = startMain();
        // With tickets bought for this draw, the ticket panel is shown and linear_top is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_ticket).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_top).getVisibility());
        assertEquals("2", ((TextView) activity.findViewById(R.id.txt_top_3)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.txt_top_7)).getText().toString());
        // rel_7 shows for a number with tickets; rel_0, which has none, stays hidden.
        assertTrue(activity.findViewById(R.id.rel_7).isShown());
        assertFalse(activity.findViewById(R.id.rel_0).isShown());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndBackUnwinds() throws Exception {
        signIn("Bob", "bob@example.com");
        MainActivity activity = startMain();
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.txt_drawer_name)).getText().toString());

        DrawerLayout drawer = openDrawer(activity);
        // Back with the drawer open only closes the drawer, and the activity keeps running.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        tapDrawerRow(activity, "Help & Support");
        assertNotNull(screen(activity, "HelpSupportFragment"));
        // Back from a screen opened through the drawer row returns to DashboardFragment.
        activity.onBackPressed();
        assertNull(screen(activity, "HelpSupportFragment"));
        assertNotNull(screen(activity, "DashboardFragment"));
        assertFalse(activity.isFinishing());

        tapDrawerRow(activity, "Profile");
        assertNotNull(screen(activity, "ProfileFragment"));
        // Profile replaces the dashboard instead of stacking on it, so the next back press
        // finishes the activity.
        assertNull(screen(activity, "DashboardFragment"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutRowReturnsToTheSplashSignedOut() throws Exception {
        signIn("Cy", "cy@example.com");
        MainActivity activity = startMain();
        tapDrawerRow(activity, "Logout");
        // Logout starts SplashActivity, clears the is_login preference and finishes this activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SecurePreferences.getBooleanPreference(context, "is_login"));
        assertTrue(activity.isFinishing());
    }
}
