/*
 * Plays three of the home screen's timed games against the server: the daily video, the spin wheel
 * and the colour guess. Before a test reaches a game's last level or lock, it seeds the game's
 * level and date in SecurePreferences. The test then checks the coins and level the server stores,
 * the dialogs shown, and the card's lock countdown afterwards. Most steps advance the clock a
 * little so fragment changes and dialogs have settled before views are read.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drasadex.lucky7game.helper.SecurePreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The games of HomeFragment, opened from the dashboard's Lucky 7 card. */
public class GamesTest extends ScreenTestBase {

    /**
     * The twelve 30-degree segments of the wheel, in the order that spin's angle arithmetic
     * indexes them.
     */
    private static final int[] SEGMENTS = {25, 30, 1, 2, 3, 5, 7, 8, 9, 10, 15, 20};

    /**
     * Set by start, which every test calls before opening a screen.
     */
    private String userId;
    private MainActivity main;

    private void start() throws Exception {
        userId = signIn("Gina", "gina@example.com").getString("user_id");
        main = startMain();
    }

    private View openHome() {
        main.findViewById(R.id.linear_lucky_7).performClick();
        // Lets 300 ms of main-looper time pass so the fragment is in place before its view is
        // read.
        advance(Duration.ofMillis(300));
        return screen(main, "HomeFragment").getView();
    }

    private View open(View home, int card, String tag) {
        home.findViewById(card).performClick();
        advance(Duration.ofMillis(100));
        return screen(main, tag).getView();
    }

    /**
     * The server's record of the user, as opposed to what the app has stored locally.
     */
    private JSONObject stored() {
        return backend.user(userId);
    }

    /** The shown dialog holding the text, once it is there. */
    private static View dialogWith(String text) {
        // Polls until the newest dialog is showing and contains the text, because dialogs appear
        // after the server's reply.
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the dialog's button, then waits for getAppInfo to store the game's date and the cards to refresh. */
    private void okAndRefresh(View dialog, String dateKey) {
        tapText(dialog, "OK");
        // The refresh has landed once the app's stored date for the key equals the server's.
        idleUntil(() -> stored().optString(dateKey).equals(SecurePreferences.getStringPreference(context, dateKey)));
        advance(Duration.ofMillis(300));
    }

    private static long secondsLeft(View countdown) {
        // "01:59:52" gives 3600 + 3540 + 52 = 7192 seconds.
        String[] hms = ((TextView) countdown).getText().toString().split(":");
        return Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
    }

    /** The card is disabled and its countdown shows (up to ten seconds less than) the seconds given. */
    private static void assertLocked(View home, int card, int timer, int countdown, long seconds) {
        assertTrue(home.findViewById(timer).isShown());
        assertFalse(home.findViewById(card).isEnabled());
        // An expected value of seconds − 5 with a tolerance of 5 accepts anything from seconds −
        // 10 up to seconds; with 10 seconds, that is 0 to 10.
        assertEquals(seconds - 5, secondsLeft(home.findViewById(countdown)), 5);
    }

    @Test
    public void dailyVideoUnlocksTwoHoursAfterItsPlayDateThenPaysFiftyCoinsAndLocksAgain() throws Exception {
        start();
        // 2 h minus 10 s ago, so the two-hour unlock is 10 seconds away.
        long playedAt = System.currentTimeMillis() - Duration.ofHours(2).minusSeconds(10).toMillis();
        SecurePreferences.savePreferences(context, "video_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(playedAt)));
        // The spin and puzzle locks (20 hours after their last levels) end at the same time.
        String lockedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(playedAt - Duration.ofHours(18).toMillis()));
        // The locks start from 18 h + 1 h 59 m 50 s = 19 h 59 m 50 s ago, so the 20-hour locks
        // also end in 10 seconds.
        SecurePreferences.savePreferences(context, "spin_game_level", 10);
        SecurePreferences.savePreferences(context, "spin_game_date", lockedAt);
        SecurePreferences.savePreferences(context, "puzzle_game_level", 30);
        SecurePreferences.savePreferences(context, "puzzle_game_date", lockedAt);
        View home = openHome();
        assertLocked(home, R.id.linear_daily, R.id.count_down_daily_check, R.id.count_down_daily_check, 10);
        assertLocked(home, R.id.linear_spin_wheel, R.id.linear_spin_timer, R.id.count_down_spin_wheel, 10);
        assertLocked(home, R.id.linear_puzzle, R.id.linear_puzzle_timer, R.id.count_down_puzzle, 10);
        // Eleven seconds take all three countdowns past their 10 seconds.
        advance(Duration.ofSeconds(11));
        assertFalse(home.findViewById(R.id.count_down_daily_check).isShown());
        assertTrue(home.findViewById(R.id.txt_unlock_daily_video).isShown());
        assertTrue(home.findViewById(R.id.linear_daily).isEnabled());
        for (int timer : new int[]{R.id.linear_spin_timer, R.id.linear_puzzle_timer}) {
            assertFalse(home.findViewById(timer).isShown());
        }
        assertTrue(home.findViewById(R.id.txt_unlock_spin).isShown() && home.findViewById(R.id.txt_unlock_puzzle).isShown());
        assertTrue(home.findViewById(R.id.linear_spin_wheel).isEnabled() && home.findViewById(R.id.linear_puzzle).isEnabled());

        home.findViewById(R.id.linear_daily).performClick();
        View dialog = dialogWith("Congratulations!");
        // The user starts with no coins, so the server's 50 is exactly the daily reward.
        assertEquals(50, stored().getInt("lucky_coin"));

        okAndRefresh(dialog, "video_date");
        assertEquals("50", SecurePreferences.getStringPreference(context, "lucky_coin"));
        // Claiming the video starts a new two-hour lock.
        assertLocked(home, R.id.linear_daily, R.id.count_down_daily_check, R.id.count_down_daily_check, 2 * 3600);
    }

    /** Spins the wheel, lets its 3 s animation end, and gives the coins of the segment it stopped on. */
    private int spin(View game) {
        game.findViewById(R.id.btn_spin_now).performClick();
        Animation rotation = game.findViewById(R.id.wheel).getAnimation();
        // 3100 ms goes past the wheel's 3-second animation.
        advance(Duration.ofMillis(3100));
        assertTrue(rotation.hasEnded());
        Transformation end = new Transformation();
        // Evaluates the rotation at its last instant; atan2 of the matrix's skew-Y and scale-X
        // entries gives the final angle in degrees.
        rotation.getTransformation(rotation.getStartTime() + rotation.getDuration(), end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        int angle = Math.floorMod(Math.round((float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]))), 360);
        // The 15 degrees shift by half a segment: angle 0 gives 345 / 30 = 11, the segment worth
        // 20, and angle 100 gives 245 / 30 = 8, the segment worth 9.
        return SEGMENTS[Math.floorMod(360 - angle - 15, 360) / 30];
    }

    @Test
    public void spinPostsTheLandedSegmentsCoinsAndTheTenthLevelLocksTheWheelForTwentyHours() throws Exception {
        // Saved before start so the spin screen opens at level 8; the two spins then reach 9 and
        // 10, and 10 triggers the lock.
        SecurePreferences.savePreferences(context, "spin_game_level", 8);
        start();
        View home = openHome();
        View game = open(home, R.id.linear_spin_wheel, "SpinWheelFragent");
        assertEquals("8", ((TextView) game.findViewById(R.id.txt_completed_spin)).getText().toString());

        int first = spin(game);
        dialogWith("Great! You earned " + first + " coins");
        assertEquals(first, stored().getInt("lucky_coin"));
        assertEquals("9", stored().getString("spin_game_level"));
        assertEquals("9", ((TextView) game.findViewById(R.id.txt_completed_spin)).getText().toString());

        int second = spin(game);
        View done = dialogWith("You have used all your spins for today.");
        // The server adds each spin's segment coins, so its balance is the sum of both spins.
        assertEquals(first + second, stored().getInt("lucky_coin"));
        assertEquals("10", stored().getString("spin_game_level"));

        okAndRefresh(done, "spin_game_date");
        assertNull(screen(main, "SpinWheelFragent"));
        assertLocked(home, R.id.linear_spin_wheel, R.id.linear_spin_timer, R.id.count_down_spin_wheel, 20 * 3600);
    }

    private CardView cell(View game, String name) {
        // The name and code arrays are parallel, so the name's index picks its colour code.
        List<String> names = Arrays.asList(context.getResources().getStringArray(R.array.color_name));
        int colour = Color.parseColor(context.getResources().getStringArray(R.array.color_code)[names.indexOf(name)]);
        RecyclerView grid = game.findViewById(R.id.rv_guess_color);
        // Checks the 16 cells of the grid by background colour, since the grid does not hold the
        // cells in name order.
        for (int i = 0; i < 16; i++) {
            CardView card = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.card_guess_color);
            if (card.getCardBackgroundColor().getDefaultColor() == colour) return card;
        }
        throw new AssertionError("no cell " + name);
    }

    /** Picks the named colour or another one, taps Select, and gives both names. */
    private String[] pick(View game, boolean named) {
        // The asked colour is the text between the first pair of double quotes in the prompt.
        String asked = ((TextView) game.findViewById(R.id.txt_guess_color_content)).getText().toString().split("\"")[1];
        // A wrong pick is Red, or Blue when Red is the colour asked for.
        String name = named ? asked : asked.equals("Red") ? "Blue" : "Red";
        cell(game, name).performClick();
        advance(Duration.ofMillis(100));
        game.findViewById(R.id.btn_select).performClick();
        return new String[]{asked, name};
    }

    @Test
    public void guessColourPaysForTheNamedColourOnlyAndTheThirtiethLevelLocksTheCardForTwentyHours() throws Exception {
        // Level 28 means one correct pick reaches 29 and the next reaches 30, the level that ends
        // the game for the day.
        SecurePreferences.savePreferences(context, "color_game_level", 28);
        start();
        View home = openHome();
        View game = open(home, R.id.linear_guess_color, "GuessColorFragment");

        game.findViewById(R.id.btn_select).performClick();
        assertEquals("Please Select Color", toast(main));

        String[] colours = pick(game, false);
        View loss = dialogWith("Oops!");
        assertNotNull(findText(loss, "It's " + colours[0] + "\nand you select " + colours[1] + "\nyou loss color game"));
        // A wrong colour earns nothing on the server.
        assertEquals(0, stored().getInt("lucky_coin"));
        tapText(loss, "Try Again");
        advance(Duration.ofMillis(100));

        pick(game, true);
        tapText(dialogWith("Well Done!"), "Next");
        // Each correct pick pays 10 coins, so two correct picks give the 20 checked below.
        assertEquals(10, stored().getInt("lucky_coin"));
        assertEquals("29", stored().getString("color_game_level"));
        assertEquals("29", ((TextView) game.findViewById(R.id.txt_complete_color)).getText().toString());
        advance(Duration.ofMillis(100));

        pick(game, true);
        View done = dialogWith("You have completed all levels of the color game for today.");
        assertEquals(20, stored().getInt("lucky_coin"));
        assertEquals("30", stored().getString("color_game_level"));

        okAndRefresh(done, "color_game_date");
        assertNull(screen(main, "GuessColorFragment"));
        assertLocked(home, R.id.linear_guess_color, R.id.linear_color_timer, R.id.count_down_color, 20 * 3600);
    }
}
