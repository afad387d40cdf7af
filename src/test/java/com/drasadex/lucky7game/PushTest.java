/*
 * Robolectric tests for draw-result push messages. push hands a JSON string to
 * MyFirebaseMessagingService.onMessageReceived and returns the one notification that call posted,
 * found by comparing the notification list before and after. draw builds the message: lucky is the
 * winning number, tickets a comma-separated count for each number 0 to 9, and number_of_tickets
 * the third argument. The tests check that the content intent targets MainActivity with FROM "1"
 * and the message itself. They also check that WinLostFragment shows the result both in an
 * activity already running and in one started from that intent.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drasadex.lucky7game.fcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

public class PushTest extends ScreenTestBase {

    private static String draw(String lucky, String tickets, String won) throws Exception {
        return new JSONObject().put("title", "Draw result").put("message", "Better luck next time")
                .put("lucky_number", lucky).put("tickets", tickets).put("number_of_tickets", won).toString();
    }

    /** Hands the message to the push service and gives back the notification it posted. */
    private Notification push(String message) {
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications already posted, such as one from an earlier push in the same test, are
        // removed, so exactly one new notification must remain.
        List<Notification> before = shadowOf(notifications).getAllNotifications();
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("message", message), null));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        posted.removeAll(before);
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void drawResultPushNotifiesAndShowsTheWinAtOnce() throws Exception {
        signIn("Gus", "gus@example.com");
        MainActivity activity = startMain();
        // Two tickets on 3 and one on 5, with 3 as the lucky number.
        String message = draw("3", "0,0,0,2,0,1,0,0,0,0", "2");
        Notification notification = push(message);
        assertEquals("Draw result", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // FROM "1" together with the raw message is what the opened activity receives to show this
        // draw.
        assertEquals("1", open.getStringExtra("FROM"));
        assertEquals(message, open.getStringExtra("MESSAGE"));

        // The activity is already running, so the popup shows without the notification being
        // tapped.
        View popup = ((Fragment) screen(activity, "WinLostFragment")).getView();
        assertEquals("3", text(popup, R.id.txt_win_number));
        // 2000 coins is the two tickets on the lucky number at 1000 each.
        assertEquals("You Won\n2000 coins!", text(popup, R.id.txt_status));
        // Numbers with a non-zero count are listed, joined by "and".
        assertEquals("Purchased ticket numbers: 3 and 5", text(popup, R.id.txt_purchased_tickets));
        assertEquals("x 2", text(popup, R.id.txt_no_tickets));
        assertEquals("2000", text(popup, R.id.txt_total_coins));
        assertEquals("Play Again", text(popup, R.id.btn_try_and_play));
    }

    @Test
    public void tappingALostDrawsNotificationOpensTheMainScreenOnIt() throws Exception {
        signIn("Hal", "hal@example.com");
        // A winning push comes first; push returns only the newly posted notification, so the
        // intent opened below belongs to the lost draw.
        push(draw("3", "0,0,0,2,0,0,0,0,0,0", "2"));
        Intent open = shadowOf(push(draw("8", "0,4,0,0,0,0,0,0,0,0", "0")).contentIntent).getSavedIntent();
        // Rebuilt as a rotation does, the result screen shows the same draw.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, open).setup().recreate().get();
        Fragment popup = screen(activity, "WinLostFragment");
        assertNotNull(screen(activity, "DashboardFragment"));
        assertEquals("Better luck next time", text(popup.getView(), R.id.txt_status));
        assertEquals("Purchased ticket numbers: 1", text(popup.getView(), R.id.txt_purchased_tickets));
        assertEquals("x 4", text(popup.getView(), R.id.txt_no_tickets));
        assertEquals("0", text(popup.getView(), R.id.txt_total_coins));
        assertEquals("Try Again", text(popup.getView(), R.id.btn_try_and_play));

        // With every count zero, the number list is empty and the count reads 0.
        open = shadowOf(push(draw("8", "0,0,0,0,0,0,0,0,0,0", "0")).contentIntent).getSavedIntent();
        popup = screen(Robolectric.buildActivity(MainActivity.class, open).setup().get(), "WinLostFragment");
        assertEquals("Purchased ticket numbers: ", text(popup.getView(), R.id.txt_purchased_tickets));
        assertEquals("x 0", text(popup.getView(), R.id.txt_no_tickets));
    }
}
