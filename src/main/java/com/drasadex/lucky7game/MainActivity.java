/*
 * Runs the main screen beside its navigation drawer. onCreate fills the drawer with six fixed
 * entries, puts the dashboard in frame_main and calls getAppInfo, which posts the user's ids with
 * the current date and draw number. parseData reads a JSON reply of status, tickets and user. It
 * stores the coin totals and game dates, asks whichever dashboard, home and profile fragments it
 * finds by tag to refresh, and redraws the drawer header. Drawer taps replace the screen by
 * position, the last one logging out, and a PopupEvent received while the activity is started
 * opens a WinLostFragment through loadFragmentFull.
 */
package com.drasadex.lucky7game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drasadex.lucky7game.event.PopupEvent;
import com.drasadex.lucky7game.fragment.AchievementsFragments;
import com.drasadex.lucky7game.fragment.BaseFragment;
import com.drasadex.lucky7game.fragment.DashboardFragment;
import com.drasadex.lucky7game.fragment.HelpSupportFragment;
import com.drasadex.lucky7game.fragment.HomeFragment;
import com.drasadex.lucky7game.fragment.LastPlayedFragment;
import com.drasadex.lucky7game.fragment.ProfileFragment;
import com.drasadex.lucky7game.fragment.WinLostFragment;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.drasadex.lucky7game.model.DrawerModel;
import com.facebook.FacebookSdk;
import com.loopj.android.http.RequestParams;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts every screen in frame_main (frame_full for popups) beside the navigation drawer, and keeps
 * the user's coins and game dates fresh through getAppInfo.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These five views are filled by ButterKnife.bind in onCreate, so nothing that uses them may
     * run before that call.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @BindView(R.id.img_drawer_profile)
    CircularImageView img_drawer_profile;

    @BindView(R.id.txt_drawer_name)
    TextView txt_drawer_name;

    @BindView(R.id.txt_drawer_email)
    TextView txt_drawer_email;

    @BindView(R.id.rv_drawer)
    RecyclerView rv_drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view. rv_drawer and the header are used straight after.
        ButterKnife.bind(this);

        // names and images are parallel arrays: index i of each forms drawer row i. That same
        // index is the position onDrawerItemClick switches on, so the arrays and the switch must
        // change together.
        String[] names = {"Dashboard", "Profile", "Achievements", "Last Played", "Help & Support", "Logout"};
        int[] images = {R.drawable.drawer_dashboard, R.drawable.drawer_profile, R.drawable.drawer_achievements,
                R.drawable.drawer_last_played, R.drawable.drawer_help, R.drawable.drawer_logout};
        ArrayList<DrawerModel> drawerList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            DrawerModel model = new DrawerModel();
            model.image = images[i];
            model.name = names[i];
            drawerList.add(model);
        }
        rv_drawer.setLayoutManager(new LinearLayoutManager(this));
        rv_drawer.setAdapter(new DrawerAdapter(drawerList));
        // Fills the header from what is already stored, before any server reply arrives; parseData
        // calls it again after a successful reply.
        notifyDrawer();

        // parseData searches for the tag "DashboardFragment", so the dashboard is refreshed only
        // if it was added under exactly this tag.
        AppConstant.loadFragementMain(getSupportFragmentManager(), new DashboardFragment(), "DashboardFragment");
        getAppInfo();
        // A FROM extra of "1" opens the win/lost popup over the dashboard, showing the MESSAGE
        // extra. Calling equals on the literal keeps a missing extra from throwing.
        if ("1".equals(getIntent().getStringExtra("FROM"))) {
            AppConstant.loadFragmentFull(new WinLostFragment(getIntent().getStringExtra("MESSAGE")), "WinLostFragment", getSupportFragmentManager());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscription lasts only from onStart to onStop, so popup events reach this activity
        // only while it is visible. A plain post made while it is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, where the fragment transaction must
     * run, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopupEvent(PopupEvent event) {
        AppConstant.loadFragmentFull(new WinLostFragment(event.message), "WinLostFragment", getSupportFragmentManager());
    }

    /**
     * Sends the stored id and unique id with today's date and the current draw number, so the
     * reply describes this user's tickets for the draw now running.
     */
    public void getAppInfo() {
        WebApiHelper helper = new WebApiHelper(AppConstant.GET_BUY_TICKET, this, false);
        RequestParams params = new RequestParams();
        params.put("id", SecurePreferences.getStringPreference(getApplicationContext(), AppConstant.USER_ID));
        params.put("user_uniqid", SecurePreferences.getStringPreference(getApplicationContext(), AppConstant.USER_UNIQ_ID));
        params.put("ticket_date", AppConstant.getCurrentDateOnlyPhoenix());
        params.put("game_number", AppConstant.getDrawCurrentNumberPhoenix());
        helper.callPostApi("https://www.game-backend.example/lucky_seven/get_buy_ticket_info.php", params);
    }

    public void parseData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optBoolean gives false when status is missing or not boolean-like, so such a reply
            // takes the error branch.
            if (jsonObject.optBoolean("status")) {
                // getJSONObject throws if tickets or user is absent; the catch then skips every
                // save and refresh that follows.
                JSONObject tickets = jsonObject.getJSONObject("tickets");
                JSONObject user = jsonObject.getJSONObject("user");
                SecurePreferences.savePreferences(getApplicationContext(), AppConstant.TOTAL_COIN, user.optString("total_coin"));
                SecurePreferences.savePreferences(getApplicationContext(), AppConstant.LUCKY_COIN, user.optString("lucky_coin"));
                SecurePreferences.savePreferences(getApplicationContext(), AppConstant.WIN_COIN, user.optString("win_coin"));
                // Unlike the coin fields, each game date falls back to "0" when the user object
                // lacks it.
                SecurePreferences.savePreferences(getApplicationContext(), AppConstant.DAILY_GAME_DATE, user.optString("video_date", "0"));
                SecurePreferences.savePreferences(getApplicationContext(), AppConstant.SPIN_GAME_DATE, user.optString("spin_game_date", "0"));
                SecurePreferences.savePreferences(getApplicationContext(), AppConstant.COLOR_GAME_DATE, user.optString("color_game_date", "0"));
                SecurePreferences.savePreferences(getApplicationContext(), AppConstant.PUZZLE_GAME_DATE, user.optString("puzzle_game_date", "0"));

                // Each screen is looked up by the tag it was added under and refreshed only when
                // the manager returns it. The cast assumes that tag belongs to that class alone.
                Fragment dashboard = getSupportFragmentManager().findFragmentByTag("DashboardFragment");
                if (dashboard != null) {
                    ((DashboardFragment) dashboard).refresh(tickets);
                }
                Fragment home = getSupportFragmentManager().findFragmentByTag("HomeFragment");
                if (home != null) {
                    ((HomeFragment) home).refreshAllGameState();
                }
                Fragment profile = getSupportFragmentManager().findFragmentByTag("ProfileFragment");
                if (profile != null) {
                    ((ProfileFragment) profile).callApi();
                }
                notifyDrawer();
            } else {
                // The server's message is shown first. When it reads "Logout", in any letter case,
                // the session is also ended.
                AppConstant.showToast(AppConstant.ERROR, jsonObject.optString("message"), getSupportFragmentManager());
                if (jsonObject.optString("message").equalsIgnoreCase("Logout")) {
                    logout();
                }
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only printed; stored values and screens keep their
            // old state.
            e.printStackTrace();
        }
    }

    /**
     * Redraws the drawer header only from SecurePreferences, so it shows whatever profile picture,
     * name and email were last saved there.
     */
    public void notifyDrawer() {
        // The application context keeps a late reply from loading into a destroyed activity.
        Glide.with(getApplicationContext())
                .load(SecurePreferences.getStringPreference(getApplicationContext(), AppConstant.PROFILE_PIC))
                .into(img_drawer_profile);
        txt_drawer_name.setText(SecurePreferences.getStringPreference(getApplicationContext(), AppConstant.USER_NAME));
        txt_drawer_email.setText(SecurePreferences.getStringPreference(getApplicationContext(), AppConstant.USER_EMAIL));
    }

    private void logout() {
        // Stores the user as logged out, then opens SplashActivity and finishes this activity so
        // that back does not return to it.
        SecurePreferences.savePreferences(getApplicationContext(), AppConstant.IS_LOGIN, false);
        startActivity(new Intent(getApplicationContext(), SplashActivity.class));
        finish();
    }

    /**
     * Positions 0 to 4 match the first five entries of names; any other position, in practice 5
     * (Logout), logs out. Help & Support alone is loaded through loadFragmentMainBack.
     */
    private void onDrawerItemClick(int position) {
        drawer_layout.closeDrawer(GravityCompat.START);
        switch (position) {
            case 0:
                AppConstant.loadFragementMain(getSupportFragmentManager(), new DashboardFragment(), "DashboardFragment");
                break;
            case 1:
                AppConstant.loadFragementMain(getSupportFragmentManager(), new ProfileFragment(), "ProfileFragment");
                break;
            case 2:
                AppConstant.loadFragementMain(getSupportFragmentManager(), new AchievementsFragments(), "AchievementsFragments");
                break;
            case 3:
                AppConstant.loadFragementMain(getSupportFragmentManager(), new LastPlayedFragment(), "LastPlayedFragment");
                break;
            case 4:
                AppConstant.loadFragmentMainBack(getSupportFragmentManager(), new HelpSupportFragment(), "HelpSupportFragment");
                break;
            default:
                logout();
        }
    }

    /**
     * Back closes the drawer first, then lets the top screen (frame_full before frame_main) handle
     * it while the back stack holds an entry; only then does it leave the app.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // frame_full is checked before frame_main because popups are placed above the main
            // screen. Whichever fragment is found must extend BaseFragment for this cast to work.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_full);
            if (fragment == null) {
                fragment = getSupportFragmentManager().findFragmentById(R.id.frame_main);
            }
            ((BaseFragment) fragment).onBackPress();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Holds drawerList as passed in, without copying it, and shows it in order with one row per
     * model.
     */
    public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ItemViewHolder> {
        ArrayList<DrawerModel> drawerList;

        public DrawerAdapter(ArrayList<DrawerModel> drawerList) {
            this.drawerList = drawerList;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_drawer, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
            holder.img_drawer_item.setImageResource(drawerList.get(position).image);
            holder.txt_drawer_item.setText(drawerList.get(position).name);
            // A fresh listener is set on every bind; it passes the position from that bind to
            // onDrawerItemClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDrawerItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return drawerList.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.img_drawer_item)
            ImageView img_drawer_item;

            @BindView(R.id.txt_drawer_item)
            TextView txt_drawer_item;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
