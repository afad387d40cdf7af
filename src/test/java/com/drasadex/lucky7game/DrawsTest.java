/*
 * Checks the Draw Results and Last Played screens against a draw from yesterday. The test first
 * reads yesterday's winning number for draw 1 from the server. It then buys two tickets on that
 * number and one on the next number, and picks dates through the date dialog. Each step waits for
 * the progress dialog of its call to close before reading rows.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

public class DrawsTest extends ScreenTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the progress dialog of the call just made is gone, i.e. its answer is shown. */
    private static void awaitReply() {
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing());
    }

    private static void pickDate(View screen, LocalDate date) {
        screen.findViewById(R.id.img_select_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so LocalDate's month is lowered by one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        awaitReply();
    }

    private static View row(View screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void resultsListAnEndedDrawAndLastPlayedShowsTheTicketsWonOrLost() throws Exception {
        JSONObject user = signIn("Cy", "cy@example.com");
        String id = user.getString("user_id");
        String key = user.getString("user_uniqid");
        // Today and yesterday are taken in the America/Phoenix zone, the zone of the Phoenix date
        // helpers that the dashboard test calls.
        LocalDate today = LocalDate.now(ZoneId.of("America/Phoenix"));
        LocalDate yesterday = today.minusDays(1);
        String win = post("view_results.php", "id", id, "user_uniqid", key, "draw_date", yesterday)
                .getJSONArray("results").getJSONObject(1).getString("draw_win_no");
        int w = Integer.parseInt(win);
        // Three tickets at 110 coins each cost 330.
        earn(user, 330);
        post("buy_ticket.php", "id", id, "user_uniqid", key, "ticket_date", yesterday, "game_number", 1,
                "ticket_" + w, 2, "ticket_" + (w + 1) % 10, 1);
        MainActivity main = startMain();

        main.findViewById(R.id.linear_draw_results).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        awaitReply();
        View results = screen(main, "DrawResultsFragment").getView();
        pickDate(results, yesterday);
        assertEquals(yesterday.toString(), text(results, R.id.txt_date));
        View draw = row(results, R.id.rv_draw_results, 1);
        assertEquals("Draw #1", text(draw, R.id.txt_draw_number));
        assertEquals(win, text(draw, R.id.txt_draw_win_no));
        assertFalse(results.findViewById(R.id.txt_no_data).isShown());
        // A date after today has no draws, so the no-data text takes the list's place.
        pickDate(results, today.plusDays(1));
        assertTrue(results.findViewById(R.id.txt_no_data).isShown());
        assertFalse(results.findViewById(R.id.rv_draw_results).isShown());

        drawerRow(main, "Last Played");
        awaitReply();
        View played = screen(main, "LastPlayedFragment").getView();
        // Last Played opens with the no-data text before any date is picked.
        assertTrue(played.findViewById(R.id.txt_no_data).isShown());
        pickDate(played, yesterday);
        // The rows are taken as ordered by ticket number, so the winner comes second only when w
        // is 9 and the other number is 0.
        int won = w == 9 ? 1 : 0;
        View winner = row(played, R.id.rv_last_played, won);
        assertEquals("Draw #1", text(winner, R.id.txt_game_number));
        assertEquals("Number " + w + " x 2", text(winner, R.id.txt_ticket_number));
        assertEquals("Winning number " + w, text(winner, R.id.txt_win_number_row));
        assertEquals("Won 2000 coins", text(winner, R.id.txt_result));
        View loser = row(played, R.id.rv_last_played, 1 - won);
        assertEquals("Number " + (w + 1) % 10 + " x 1", text(loser, R.id.txt_ticket_number));
        assertEquals("Lost", text(loser, R.id.txt_result));
    }
}
