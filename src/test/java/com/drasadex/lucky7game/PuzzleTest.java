/*
 * Robolectric tests for the 3x3 puzzle opened from the home screen. IMAGES and PIECES pair each
 * grid position with the drawable that belongs there, pieceAt reads which drawable a position
 * shows, and solve orders the pieces by tapping pairs of positions. The tests check that a solve
 * raises the level on screen and on the backend, with 10 lucky coins per level. They also check
 * that level 30 closes the puzzle and disables its home card, and that after another login for the
 * same user a solve logs out instead of counting.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasadex.lucky7game.helper.SecurePreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class PuzzleTest extends ScreenTestBase {

    /**
     * IMAGES[i] is the grid position that must show PIECES[i] for the puzzle to count as solved.
     */
    private static final int[] IMAGES = {R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5,
            R.id.img_6, R.id.img_7, R.id.img_8, R.id.img_9};
    private static final int[] PIECES = {R.drawable.puzzle_piece_1, R.drawable.puzzle_piece_2,
            R.drawable.puzzle_piece_3, R.drawable.puzzle_piece_4, R.drawable.puzzle_piece_5,
            R.drawable.puzzle_piece_6, R.drawable.puzzle_piece_7, R.drawable.puzzle_piece_8,
            R.drawable.puzzle_piece_9};

    private View openPuzzle(MainActivity activity) {
        activity.findViewById(R.id.linear_lucky_7).performClick();
        screen(activity, "HomeFragment").getView().findViewById(R.id.linear_puzzle).performClick();
        return screen(activity, "PuzzleFragment").getView();
    }

    private static int pieceAt(View puzzle, int pos) {
        // Compares the resource id that Robolectric's shadow records for the drawable it was
        // created from.
        return shadowOf(((ImageView) puzzle.findViewById(IMAGES[pos])).getDrawable()).getCreatedFromResId();
    }

    /**
     * Works like a selection sort: for each position in turn it scans later positions for the
     * piece that belongs there and taps the two, which the puzzle answers with a swap. For
     * example, if position 0 shows piece 4 and position 6 shows piece 1, tapping 0 then 6 puts
     * piece 1 at 0. Earlier positions are already in place, so the scan starts just after pos.
     */
    private static void solve(View puzzle) {
        for (int pos = 0; pos < 9; pos++) {
            for (int from = pos + 1; pieceAt(puzzle, pos) != PIECES[pos]; from++) {
                if (pieceAt(puzzle, from) == PIECES[pos]) {
                    puzzle.findViewById(IMAGES[pos]).performClick();
                    puzzle.findViewById(IMAGES[from]).performClick();
                }
            }
        }
    }

    private static String level(View puzzle) {
        return ((TextView) puzzle.findViewById(R.id.txt_complete_puzzle)).getText().toString();
    }

    @Test
    public void solvingPostsTheLevelAndNextDealsANewShuffle() throws Exception {
        String id = signIn("Ann", "ann@example.com").getString("user_id");
        View puzzle = openPuzzle(startMain());
        assertEquals("0", level(puzzle));
        // Solved twice so that the second round checks that the new deal carries on from the
        // raised level.
        for (int solved = 1; solved <= 2; solved++) {
            solve(puzzle);
            final String expected = String.valueOf(solved);
            idleUntil(() -> expected.equals(level(puzzle)));
            JSONObject user = backend.user(id);
            assertEquals(expected, user.getString("puzzle_game_level"));
            // 10 coins per level: 10 after the first solve and 20 after the second.
            assertEquals(10 * solved, user.getInt("lucky_coin"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(findText(dialog.getWindow().getDecorView(), "Well Done!"));
            tapText(dialog.getWindow().getDecorView(), "Next");
            assertFalse(dialog.isShowing());
            // Progress below 9 after Next is taken as the sign that the grid was dealt again and
            // not left solved.
            assertTrue(((ProgressBar) puzzle.findViewById(R.id.progress_puzzle)).getProgress() < 9);
        }
    }

    @Test
    public void theThirtiethLevelEndsThePuzzleForTheDay() throws Exception {
        signIn("Ann", "ann@example.com");
        // Starting at 29 lets one solve reach level 30.
        SecurePreferences.savePreferences(context, "puzzle_game_level", 29);
        MainActivity activity = startMain();
        View puzzle = openPuzzle(activity);
        solve(puzzle);
        idleUntil(() -> "30".equals(level(puzzle)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "Completed"));
        tapText(dialog.getWindow().getDecorView(), "OK");
        idleUntil(() -> screen(activity, "PuzzleFragment") == null);
        View card = screen(activity, "HomeFragment").getView().findViewById(R.id.linear_puzzle);
        // Each check advances the clock 50 ms, until the home card turns disabled.
        idleUntil(() -> {
            advance(Duration.ofMillis(50));
            return !card.isEnabled();
        });
    }

    @Test
    public void aLoginElsewhereLogsOutInsteadOfRaisingTheLevel() throws Exception {
        String id = signIn("Ann", "ann@example.com").getString("user_id");
        MainActivity activity = startMain();
        View puzzle = openPuzzle(activity);
        // Posts a new login for the same user through users.php, as another device would, before
        // the puzzle is solved.
        post("users.php", "user_name", "Ann", "user_email", "ann@example.com", "login_type", "G",
                "facebook_id", "Ann".hashCode(), "user_profile_url", "");
        solve(puzzle);
        idleUntil(() -> "Logout".equals(toast(activity)));
        // Neither the level nor the backend coins change for this solve.
        assertEquals("0", level(puzzle));
        assertEquals(0, backend.user(id).getInt("lucky_coin"));
        // The move to the splash screen comes after a delay, so the clock is advanced 1200 ms
        // before the started activity is read.
        advance(Duration.ofMillis(1200));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SecurePreferences.getBooleanPreference(context, "is_login"));
    }
}
