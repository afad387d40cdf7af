/*
 * Robolectric tests for the refer-and-earn screen opened from the home screen. They cover copying
 * the user's referral code, sharing an invitation through the chooser, and sending it to WhatsApp
 * only once that app can take a text share. tap clicks a view and then calls idleUntil with a
 * condition that is already true, before the assertions read toasts, the clipboard or started
 * intents.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;

public class ReferEarnTest extends ScreenTestBase {

    private View openReferEarn(MainActivity activity) {
        activity.findViewById(R.id.linear_lucky_7).performClick();
        screen(activity, "HomeFragment").getView().findViewById(R.id.linear_refer_earn).performClick();
        return screen(activity, "ReferEarnFragment").getView();
    }

    private static void tap(View view) {
        view.performClick();
        idleUntil(() -> true);
    }

    @Test
    public void theCodeIsCopiedAndSharedInTheInvitation() throws Exception {
        String code = signIn("Ann", "ann@example.com").getString("referral_code");
        MainActivity activity = startMain();
        View refer = openReferEarn(activity);
        tap(refer.findViewById(R.id.txt_code));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must be exactly the referral_code that signIn returned.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral code copied", toast(activity));

        tap(refer.findViewById(R.id.img_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void aMissingAppGivesTheToastAndAnInstalledOneGetsTheInvitation() throws Exception {
        String code = signIn("Ann", "ann@example.com").getString("referral_code");
        MainActivity activity = startMain();
        View refer = openReferEarn(activity);
        tap(refer.findViewById(R.id.img_whatsapp));
        // No WhatsApp activity is registered yet, so the tap only gives the toast and starts
        // nothing.
        assertEquals("WhatsApp is not installed", toast(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        // Registering a ContactPicker activity that accepts ACTION_SEND of text/plain in the
        // default category is enough for the next tap to send.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        tap(refer.findViewById(R.id.img_whatsapp));
        Intent send = shadowOf(activity).getNextStartedActivity();
        // The send intent is bound to the WhatsApp package and carries the code in its text.
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }
}
