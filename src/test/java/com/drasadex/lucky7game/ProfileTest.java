/*
 * Robolectric tests for the profile screen: coin totals, the achievements list with its redeem
 * flow, and choosing an avatar. openProfile writes win_coin for the user on the backend before
 * MainActivity starts, then waits until the achievements list has bound its first row. row scrolls
 * the list and idles the looper so that a holder exists for the position before its view is
 * returned. DeviceGeocoder answers getFromLocation on every Geocoder with the static addresses
 * list, which the tests set before simulating a location fix. Redeeming runs, in order, the
 * location permission, the address lookup, a prompt for a missing email and the redeem dialog.
 */
package com.drasadex.lucky7game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasadex.lucky7game.fragment.BottomSheetFragment;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.karumi.dexter.DexterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ProfileTest extends ScreenTestBase {

    /** The device's geocoder, for every Geocoder the app makes (ShadowGeocoder's addresses are per instance). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static so that it reaches the Geocoder the app creates, which the test never holds; each
         * test assigns it before simulating a fix.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Returns the same list whatever the coordinates and maxResults, so an empty list
            // makes every lookup find no address.
            return addresses;
        }
    }

    private MainActivity openProfile(JSONObject user, int winCoins) throws Exception {
        // Written before startMain so that the profile loads with this achievement coin count.
        backend.user(user.getString("user_id")).put("win_coin", winCoins);
        MainActivity activity = startMain();
        drawerRow(activity, "Profile");
        // Row 0 being bound is the sign that the achievements have loaded.
        idleUntil(() -> row(activity, 0) != null);
        return activity;
    }

    private static View row(MainActivity activity, int position) {
        Fragment profile = screen(activity, "ProfileFragment");
        RecyclerView rows = profile.getView().findViewById(R.id.rv_achievements_profile);
        // A holder exists only for rows that have been laid out, so the list is scrolled to the
        // position and the main looper idled to run that layout before the lookup.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        // Null while the row is still not laid out, which lets openProfile's wait keep polling.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View dialogView(int id) {
        // Looks in the most recently shown dialog, so after each new dialog opens, ids resolve in
        // that one.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void profileShowsCoinsAndAchievementsAndSavesThePickedAvatar() throws Exception {
        JSONObject user = signIn("Ann", "ann@example.com");
        earn(user, 300);
        MainActivity activity = openProfile(user, 250000);
        View profile = screen(activity, "ProfileFragment").getView();
        assertEquals("Ann", text(profile, R.id.user_name_profile));
        assertEquals("ann@example.com", text(profile, R.id.user_email_profile));
        assertEquals("300", text(profile, R.id.txt_lucky_coin_profile));
        assertEquals("250000", text(profile, R.id.txt_achievement_coin));
        // The total is lucky coins plus achievement coins: 300 + 250000 = 250300.
        assertEquals("250300", text(profile, R.id.txt_total_coins_profile));
        // With 250000 achievement coins the first achievement can be redeemed, while the second
        // shows its redeem area with the button disabled.
        assertEquals("Bronze - Gift Card", text(row(activity, 0), R.id.txt_achievement_name));
        assertTrue(row(activity, 0).findViewById(R.id.btn_redeem).isEnabled());
        assertTrue(row(activity, 1).findViewById(R.id.relative_redeem).isShown());
        assertFalse(row(activity, 1).findViewById(R.id.btn_redeem).isEnabled());
        assertEquals("50000 / 100000", text(row(activity, 2), R.id.txt_achievement_coin));

        profile.findViewById(R.id.img_user_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetFragment sheet = null;
        // The avatar sheet is a child fragment of the profile and is found by its type among the
        // profile's child fragments.
        for (Fragment f : screen(activity, "ProfileFragment").getChildFragmentManager().getFragments()) {
            if (f instanceof BottomSheetFragment) sheet = (BottomSheetFragment) f;
        }
        RecyclerView avatars = sheet.getView().findViewById(R.id.recycler_avatar);
        // Waits for at least three avatar rows so that the third can be clicked.
        idleUntil(() -> avatars.getChildCount() > 2);
        avatars.getChildAt(2).performClick();
        String id = user.getString("user_id");
        // profile_pic turning non-empty marks the pick as saved; the backend URL and the
        // preference are then expected to match.
        idleUntil(() -> !SecurePreferences.getStringPreference(context, "profile_pic").isEmpty());
        String picked = backend.user(id).getString("user_profile_url");
        assertTrue(picked.endsWith("/lucky_seven/uploads/profile/ppl_3.png"));
        assertEquals(picked, SecurePreferences.getStringPreference(context, "profile_pic"));
        // The object stored under Glide's view-target tag on the drawer image keeps its source in
        // a private model field, read here by reflection to confirm the drawer loads the picked
        // URL.
        Object request = activity.findViewById(R.id.img_drawer_profile)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(picked, model.get(request));
        // Picking an avatar dismisses the sheet, so it no longer has a dialog.
        assertNull(sheet.getDialog());

        // Rotating with the sheet open rebuilds it without a crash.
        profile.findViewById(R.id.img_user_profile).performClick();
        // Nothing is asserted after recreate; the test passes as long as rebuilding with the sheet
        // open does not throw.
        mainController.recreate();
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void leavingTheProfileStopsAFailingLocationLookup() throws Exception {
        MainActivity activity = openProfile(signIn("Cy", "cy@example.com"), 100000);
        // Permission and the GPS provider are set up before the redeem tap, unlike the other test,
        // which grants them only after the permission dialog.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = context.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The empty list makes the first fix resolve to no address.
        DeviceGeocoder.addresses = Collections.emptyList();
        row(activity, 0).findViewById(R.id.btn_redeem).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        shadowOf(locations).simulateLocation(fix);
        // The profile is left before any fix with an address arrives.
        drawerRow(activity, "Dashboard");
        // The lookup would now succeed; the empty location preference below shows that the fix is
        // no longer handled once the profile is gone.
        DeviceGeocoder.addresses = Collections.singletonList(new Address(Locale.US));
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SecurePreferences.getStringPreference(context, "location"));
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void redeemFindsTheLocationAsksForTheEmailAndRedeems() throws Exception {
        JSONObject user = signIn("Bob", "No Mail");
        String id = user.getString("user_id");
        MainActivity activity = openProfile(user, 100000);

        row(activity, 0).findViewById(R.id.btn_redeem).performClick();
        // Allowing in the first dialog starts Dexter's permission activity; the permission is
        // granted and that activity set up so Dexter can report the grant back.
        dialogView(R.id.btn_allow).performClick();
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = context.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        Address address = new Address(Locale.US);
        address.setLocality("Phoenix");
        address.setAdminArea("Arizona");
        address.setPostalCode("85004");
        address.setCountryName("United States");
        // Locality, admin area, postal code and country are expected back joined as "Phoenix,
        // Arizona 85004, United States".
        DeviceGeocoder.addresses = Collections.singletonList(address);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(33.45);
        fix.setLongitude(-112.07);
        shadowOf(locations).simulateLocation(fix);
        // Waits for the location preference to be written from the simulated fix.
        idleUntil(() -> !SecurePreferences.getStringPreference(context, "location").isEmpty());
        assertEquals("Phoenix, Arizona 85004, United States", SecurePreferences.getStringPreference(context, "location"));

        // The user was signed in with "No Mail", so with the location now known this tap opens the
        // email dialog instead of redeeming.
        row(activity, 0).findViewById(R.id.btn_redeem).performClick();
        Dialog email = ShadowDialog.getLatestDialog();
        // OK with an empty email gives the toast.
        email.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please enter first email", toast(activity));
        ((EditText) email.findViewById(R.id.edt_email)).setText("bob@example.com");
        email.findViewById(R.id.btn_ok).performClick();
        // The typed email is saved both to the user_email preference and to the backend user.
        idleUntil(() -> SecurePreferences.getStringPreference(context, "user_email").equals("bob@example.com"));
        assertEquals("bob@example.com", backend.user(id).getString("user_email"));

        // With both location and email present, the tap opens the confirm dialog titled with the
        // achievement name.
        row(activity, 0).findViewById(R.id.btn_redeem).performClick();
        assertEquals("Bronze", ((TextView) dialogView(R.id.txt_title)).getText().toString());
        dialogView(R.id.btn_redeem).performClick();
        // Confirming replaces it with a result dialog that has an OK button and adds the reward
        // type to the title.
        idleUntil(() -> dialogView(R.id.btn_ok) != null);
        assertEquals("Bronze\n(Gift Card)", ((TextView) dialogView(R.id.txt_title)).getText().toString());
        // is_redeem of "2" on the first backend achievement marks it redeemed.
        assertEquals("2", backend.user(id).getJSONArray("achievements").getJSONObject(0).getString("is_redeem"));
        dialogView(R.id.btn_ok).performClick();
        // After OK the row is bound again, showing the redeemed panel with a transaction ID.
        idleUntil(() -> row(activity, 0) != null && row(activity, 0).findViewById(R.id.linear_Redeemed).isShown());
        assertTrue(text(row(activity, 0), R.id.txt_transaction_id_profile).startsWith("Transaction ID: TXN"));
    }
}
