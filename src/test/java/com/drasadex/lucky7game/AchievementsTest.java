/*
 * Checks the Achievements screen opened from the drawer after a user has redeemed one achievement
 * on the server. The test gives the user enough win coins, redeems achievement 2 directly through
 * redeem_point.php, and then expects five rows. The first row shows no transaction id, and the
 * second shows the id the backend stored along with a date.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

public class AchievementsTest extends ScreenTestBase {

    @Test
    public void theListShowsTheAchievementsAndARedeemedOnesTransaction() throws Exception {
        JSONObject user = signIn("Ann", "ann@example.com");
        // Sets the backend balance to 100000 win coins, which the first row later shows as its
        // price, so that the redeem call can succeed.
        backend.user(user.getString("user_id")).put("win_coin", 100000);
        post("redeem_point.php", "id", user.getString("user_id"), "user_uniqid", user.getString("user_uniqid"),
                "achivement_id", "2");
        // The redeemed achievement sits at index 1 of the stored array; its transaction id is read
        // back to compare with the screen.
        String transaction = backend.user(user.getString("user_id")).getJSONArray("achievements")
                .getJSONObject(1).getString("transaction_id");
        MainActivity activity = startMain();
        drawerRow(activity, "Achievements");
        idleUntil(() -> screen(activity, "AchievementsFragments") != null);
        RecyclerView list = screen(activity, "AchievementsFragments").getView().findViewById(R.id.rv_achievements);
        idleUntil(() -> list.getAdapter() != null);
        // Gives the list time to attach its rows, since getChildAt only sees rows that are laid
        // out.
        advance(Duration.ofMillis(100));
        assertEquals(5, list.getAdapter().getItemCount());

        View bronze = list.getChildAt(0);
        assertNotNull(findText(bronze, "Bronze - Gift Card"));
        assertNotNull(findText(bronze, "100000"));
        assertEquals(View.GONE, bronze.findViewById(R.id.txt_transaction_id).getVisibility());
        View silver = list.getChildAt(1);
        assertNotNull(findText(silver, "Silver - Headphones"));
        assertNotNull(findText(silver, "Transaction ID: " + transaction));
        // Only the prefix is checked, so any date in a year starting with 20 passes.
        assertTrue(((TextView) silver.findViewById(R.id.txt_date)).getText().toString().startsWith("Date: 20"));
    }
}
