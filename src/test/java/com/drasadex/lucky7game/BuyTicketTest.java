/*
 * Drives the ticket counter reached from the dashboard. Each click idles the main looper so its
 * posted work has run before the next step. The first test buys tickets, checks that coins are
 * deducted on the server, and recreates the activity to show that the purchase popup survives. The
 * second test expects empty, unaffordable and late purchases to be refused with a toast and no
 * server call.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasadex.lucky7game.fragment.BuyTicketFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class BuyTicketTest extends ScreenTestBase {

    /**
     * Idling after the click runs whatever the click posted before the test reads the screen.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition gives null for a position whose row
     * is not bound.
     */
    private static View row(View popup, int number) {
        RecyclerView list = popup.findViewById(R.id.rv_purchased_tickets);
        list.scrollToPosition(number);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(number).itemView;
    }

    private static BuyTicketFragment openCounter(MainActivity main) {
        click(screen(main, "DashboardFragment").getView(), R.id.btn_buy_ticket);
        return screen(main, "BuyTicketFragment");
    }

    @Test
    public void boughtTicketsCostTheirCoinsAndShowOnTheDashboard() throws Exception {
        JSONObject user = signIn("Ann", "ann@example.com");
        earn(user, 1000);
        awaitOpenCounter();
        MainActivity main = startMain();
        View counter = openCounter(main).getView();
        // Tapping a number selects it, and each plus adds one ticket to that number, so this
        // sequence gives number 3 two tickets and number 7 one ticket.
        click(counter, R.id.linear_3);
        click(counter, R.id.linear_plus);
        click(counter, R.id.linear_plus);
        click(counter, R.id.linear_7);
        click(counter, R.id.linear_plus);
        // Three tickets at 110 coins each cost 330, and 1000 − 330 leaves 670 before anything is
        // posted.
        assertEquals("670", text(counter, R.id.txt_remaining_coin));
        click(counter, R.id.btn_buy_ticket_final);

        idleUntil(() -> screen(main, "PurchaseTicketsPopupFragment") != null);
        assertEquals(670, backend.user(user.getString("user_id")).getInt("lucky_coin"));
        // Rebuilt as a rotation does, the popup lists the same tickets.
        MainActivity rotated = mainController.recreate().get();
        View popup = screen(rotated, "PurchaseTicketsPopupFragment").getView();
        assertEquals("x 2 = 220 coins", text(row(popup, 3), R.id.txt_purchase_coins));
        assertEquals("x 1 = 110 coins", text(row(popup, 7), R.id.txt_purchase_coins));
        // Number 5 had no tickets, so its row in the popup is hidden.
        assertEquals(View.GONE, row(popup, 5).getVisibility());

        click(popup, R.id.btn_ok);
        View dashboard = screen(rotated, "DashboardFragment").getView();
        idleUntil(() -> dashboard.findViewById(R.id.relative_ticket).isShown());
        assertNull(screen(rotated, "BuyTicketFragment"));
        assertEquals("2", text(dashboard, R.id.txt_top_3));
        assertEquals("1", text(dashboard, R.id.txt_top_7));
        // Numbers without tickets, such as 0, are hidden on the dashboard.
        assertFalse(dashboard.findViewById(R.id.rel_0).isShown());
        assertEquals("Update Tickets", text(dashboard, R.id.txt_buy_lucky_ticket));
    }

    @Test
    public void emptyUnaffordableAndLatePurchasesAreRefusedWithoutPosting() throws Exception {
        JSONObject user = signIn("Bob", "bob@example.com");
        earn(user, 100);
        awaitOpenCounter();
        MainActivity main = startMain();
        // The second 1000 coins are added only after the app has started, so the app still judges
        // against 100 and refuses 110 coins, while the server ends at 1100.
        earn(user, 1000);
        View counter = openCounter(main).getView();
        click(counter, R.id.btn_buy_ticket_final);
        assertEquals("Please add tickets", toast(main));

        click(counter, R.id.linear_5);
        click(counter, R.id.linear_plus);
        click(counter, R.id.btn_buy_ticket_final);
        assertEquals("Not enough coins", toast(main));

        // Advances one minute at a time until the close countdown reads "Counter closed", giving
        // up after 15 minutes so the assert below reports the failure.
        for (int minute = 0; minute < 15 && !text(counter, R.id.txt_close_ticket).equals("Counter closed"); minute++) {
            advance(Duration.ofMinutes(1));
        }
        assertEquals("Counter closed", text(counter, R.id.txt_close_ticket));
        click(counter, R.id.btn_buy_ticket_final);
        assertEquals("Counter closed", toast(main));

        // No progress dialog was ever shown, so none of the three refusals reached the server.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        assertEquals(1100, backend.user(user.getString("user_id")).getInt("lucky_coin"));
        assertNull(screen(main, "PurchaseTicketsPopupFragment"));
        // The rebuilt activity shows the same closed-counter toast, so the closed state does not
        // depend on the old screen.
        assertEquals("Counter closed", toast(mainController.recreate().get()));
    }
}
