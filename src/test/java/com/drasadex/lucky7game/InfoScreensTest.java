/*
 * Robolectric tests for the informational screens: the how-to-play page reached through the home
 * screen's know-more button, and the help form reached from the drawer. Each test signs a user in,
 * starts MainActivity and moves through the app by clicking views. It then checks the fragment
 * found by screen() against what backend recorded and against the toasts and started intents. The
 * help tests cover a user whose email is known, where the email field is filled in and locked, and
 * a user stored with "No Mail", where the field is empty, editable and required.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class InfoScreensTest extends ScreenTestBase {

    @Test
    public void knowMoreShowsTheServersDescription() throws Exception {
        signIn("Ann", "ann@example.com");
        MainActivity activity = startMain();
        activity.findViewById(R.id.linear_lucky_7).performClick();
        Fragment home = screen(activity, "HomeFragment");
        // HomeFragment appears only after the lucky 7 tile on the activity is clicked, and the
        // know-more button lives on that fragment's view.
        home.getView().findViewById(R.id.btn_know_more).performClick();
        Fragment howTo = screen(activity, "HowToPlayFragment");
        WebView web = howTo.getView().findViewById(R.id.webView);
        // The WebView is loaded some time after the click, so the check waits until its shadow
        // records a loadData call; reading getLastLoadData any earlier would give null.
        idleUntil(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("each ticket on it wins 1000 coins"));
        assertEquals("text/html", shadowOf(web).getLastLoadData().mimeType);
    }

    @Test
    public void helpSendsTheMessageOfTheSignedInUser() throws Exception {
        JSONObject user = signIn("Ann", "ann@example.com");
        MainActivity activity = startMain();
        drawerRow(activity, "Help & Support");
        View help = screen(activity, "HelpSupportFragment").getView();
        EditText email = help.findViewById(R.id.input_email);
        EditText message = help.findViewById(R.id.input_message);
        assertEquals("Ann", ((TextView) help.findViewById(R.id.input_name)).getText().toString());
        assertEquals("ann@example.com", email.getText().toString());
        // A known email is shown but disabled, so the message goes out under the signed-in
        // account's address.
        assertFalse(email.isEnabled());

        // An empty message is refused with a toast, and nothing is sent: the messages array is
        // later asserted to hold exactly one entry.
        help.findViewById(R.id.btn_submit).performClick();
        assertEquals("Message is required", toast(activity));

        message.setText("Where are my coins?");
        help.findViewById(R.id.btn_submit).performClick();
        String id = user.getString("user_id");
        // The message field being cleared is the sign that the send finished, so the backend
        // record is read only after that.
        idleUntil(() -> message.getText().length() == 0);
        JSONArray messages = backend.user(id).getJSONArray("messages");
        assertEquals(1, messages.length());
        assertEquals("Where are my coins?", messages.getJSONObject(0).getString("user_message"));
        assertEquals("ann@example.com", messages.getJSONObject(0).getString("user_email"));
        assertEquals("Your message has been sent. Our team will reply back you soon.", toast(activity));

        // The chat button starts an ACTION_VIEW intent, checked only by the suffix of its path.
        help.findViewById(R.id.btn_lets_talk).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().endsWith("/lucky_seven/chat.html"));
    }

    @Test
    public void helpWithoutMailAsksForTheEmail() throws Exception {
        // "No Mail" is stored as the email, and the help screen treats it as no email: the field
        // is empty and editable.
        JSONObject user = signIn("Bob", "No Mail");
        MainActivity activity = startMain();
        drawerRow(activity, "Help & Support");
        View help = screen(activity, "HelpSupportFragment").getView();
        EditText email = help.findViewById(R.id.input_email);
        assertTrue(email.isEnabled());
        assertEquals("", email.getText().toString());

        ((EditText) help.findViewById(R.id.input_message)).setText("Hello");
        help.findViewById(R.id.btn_submit).performClick();
        // The message is filled in, so this toast comes from the separate check on the email.
        assertEquals("Email is required", toast(activity));

        email.setText("bob@example.com");
        help.findViewById(R.id.btn_submit).performClick();
        String id = user.getString("user_id");
        // The wait ends once the backend holds a single message for the user, and the message must
        // carry the typed address, not "No Mail".
        idleUntil(() -> backend.user(id).optJSONArray("messages").length() == 1);
        assertEquals("bob@example.com", backend.user(id).getJSONArray("messages").getJSONObject(0).getString("user_email"));
    }
}
