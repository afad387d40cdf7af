/*
 * Follows the dashboard's two countdowns. After the close countdown runs out, the buy button reads
 * View Results and opens the lucky draw screen with this draw's tickets. After the draw countdown
 * runs out, that screen closes and the local ticket counts are cleared. Countdowns are run out by
 * advancing the clock by the seconds they show, plus one.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

public class DashboardTest extends ScreenTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the countdown shown as HH:mm:ss to its end. */
    private static void runOut(View root, int id) {
        // With "00:01:05" on screen, this advances 65 + 1 = 66 seconds; the extra second takes the
        // countdown past zero.
        String[] t = text(root, id).split(":");
        advance(Duration.ofSeconds(Long.parseLong(t[0]) * 3600 + Long.parseLong(t[1]) * 60 + Long.parseLong(t[2]) + 1));
    }

    /** Runs the close countdown out and taps the button. */
    private static View closeCounterAndTapButton(MainActivity activity) {
        View dashboard = ((Fragment) screen(activity, "DashboardFragment")).getView();
        runOut(dashboard, R.id.count_down_close_time);
        assertEquals("Counter closed", text(dashboard, R.id.txt_close_in));
        assertEquals("View Results", text(dashboard, R.id.txt_buy_lucky_ticket));
        dashboard.findViewById(R.id.btn_buy_ticket).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    @Test
    public void closedCounterShowsThisDrawsTicketsUntilTheDraw() throws Exception {
        JSONObject user = signIn("Dee", "dee@example.com");
        earn(user, 1000);
        awaitOpenCounter();
        // Buys three tickets on number 4 for the current draw straight through the server, so only
        // the lucky draw screen shows them.
        post("buy_ticket.php", "id", user.getString("user_id"), "user_uniqid", user.getString("user_uniqid"),
                "ticket_date", AppConstant.getCurrentDateOnlyPhoenix(), "game_number", AppConstant.getDrawCurrentNumberPhoenix(),
                "ticket_4", 3);
        MainActivity activity = startMain();
        Fragment dashboard = screen(activity, "DashboardFragment");
        String draw = text(dashboard.getView(), R.id.count_down_draw_time);
        String close = text(dashboard.getView(), R.id.count_down_close_time);
        // One second later both countdowns must show a different text, which proves they tick.
        advance(Duration.ofSeconds(1));
        assertNotEquals(draw, text(dashboard.getView(), R.id.count_down_draw_time));
        assertNotEquals(close, text(dashboard.getView(), R.id.count_down_close_time));

        closeCounterAndTapButton(activity);
        Fragment luckyDraw = screen(activity, "LuckyDrawFragment");
        idleUntil(() -> "3".equals(text(luckyDraw.getView(), R.id.txt_top_4)));
        assertEquals(View.VISIBLE, luckyDraw.getView().findViewById(R.id.rel_4).getVisibility());
        assertEquals(View.GONE, luckyDraw.getView().findViewById(R.id.rel_5).getVisibility());

        // Stores a local count of 3 so that its reset to 0 at the draw can be seen.
        SecurePreferences.savePreferences(context, "buy_ticket_4", 3);
        runOut(luckyDraw.getView(), R.id.cd_draw_time_ticket);
        assertNull(screen(activity, "LuckyDrawFragment"));
        // The draw's end puts a new DashboardFragment in place of the one captured before.
        assertNotSame(dashboard, screen(activity, "DashboardFragment"));
        assertEquals(0, SecurePreferences.getIntegerPreference(context, "buy_ticket_4"));
    }

    @Test
    public void withoutTicketsTheDrawSaysNoneWerePurchasedAndTheCounterReopens() throws Exception {
        signIn("Eve", "eve@example.com");
        awaitOpenCounter();
        MainActivity activity = startMain();
        View dashboard = ((Fragment) screen(activity, "DashboardFragment")).getView();

        closeCounterAndTapButton(activity);
        Fragment luckyDraw = screen(activity, "LuckyDrawFragment");
        idleUntil(() -> "0 Tickets Purchased".equals(text(luckyDraw.getView(), R.id.txt_your_lucky_coin)));

        // Runs the draw countdown out on the dashboard's view, after which the close countdown
        // comes back for the next draw.
        runOut(dashboard, R.id.count_down_draw_time);
        assertEquals("Counter closes in", text(dashboard, R.id.txt_close_in));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.count_down_close_time).getVisibility());
    }

    @Test
    public void cardsOpenTheGamesAndTheDrawResults() throws Exception {
        signIn("Flo", "flo@example.com");
        MainActivity activity = startMain();
        View dashboard = ((Fragment) screen(activity, "DashboardFragment")).getView();
        dashboard.findViewById(R.id.linear_lucky_7).performClick();
        assertNotNull(screen(activity, "HomeFragment"));
        dashboard.findViewById(R.id.linear_draw_results).performClick();
        assertNotNull(screen(activity, "DrawResultsFragment"));
    }
}
