/*
 * Displays the user's ticket counts for the current draw and counts down to the draw. onCreateView
 * binds the views and loads the background image. When online it calls intiView, which sends the
 * ticket query and starts the countdown; offline it only shows the no-internet dialog, so neither
 * starts. parseData fills in the per-digit counts from the reply. When the countdown ends, the
 * listener zeroes the stored per-digit counts and replaces this screen with the dashboard.
 */
package com.drasadex.lucky7game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.FacebookSdk;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Shows how many tickets the user bought for each number 0 to 9 in the current quarter-hour draw,
 * with a countdown to the next quarter hour.
 */
public class LuckyDrawFragment extends BaseFragment {


    /**
     * Each rel_n container holds the txt_top_n count for digit n. parseData only ever makes a
     * container visible and never hides one.
     */
    @BindView(R.id.rel_0)
    RelativeLayout rel_0;
    @BindView(R.id.rel_1)
    RelativeLayout rel_1;
    @BindView(R.id.rel_2)
    RelativeLayout rel_2;
    @BindView(R.id.rel_3)
    RelativeLayout rel_3;
    @BindView(R.id.rel_4)
    RelativeLayout rel_4;
    @BindView(R.id.rel_5)
    RelativeLayout rel_5;
    @BindView(R.id.rel_6)
    RelativeLayout rel_6;
    @BindView(R.id.rel_7)
    RelativeLayout rel_7;
    @BindView(R.id.rel_8)
    RelativeLayout rel_8;
    @BindView(R.id.rel_9)
    RelativeLayout rel_9;

    @BindView(R.id.txt_top_0)
    TextView txt_top_0;
    @BindView(R.id.txt_top_1)
    TextView txt_top_1;
    @BindView(R.id.txt_top_2)
    TextView txt_top_2;
    @BindView(R.id.txt_top_3)
    TextView txt_top_3;
    @BindView(R.id.txt_top_4)
    TextView txt_top_4;
    @BindView(R.id.txt_top_5)
    TextView txt_top_5;
    @BindView(R.id.txt_top_6)
    TextView txt_top_6;
    @BindView(R.id.txt_top_7)
    TextView txt_top_7;
    @BindView(R.id.txt_top_8)
    TextView txt_top_8;
    @BindView(R.id.txt_top_9)
    TextView txt_top_9;

    /**
     * Receives the "0 Tickets Purchased" text when the server reports no purchase.
     */
    @BindView(R.id.txt_your_lucky_coin)
    TextView txt_your_lucky_coin;
    @BindView(R.id.home_bg)
    ImageView home_bg;

    RotateAnimation rAnim;

    @BindView(R.id.cd_draw_time_ticket)
    CountdownView cd_draw_time_ticket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lucky_draw, container, false);
        ButterKnife.bind(this, view);

        // centerCrop fills home_bg with the background drawable, cropping whatever overflows.
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(this)
                .load(R.drawable.dashbord_bg)
                .apply(requestOptions)
                .into(home_bg);

        if (AppConstant.isOnline(getActivity())) {
            intiView();
        } else {
            AppConstant.showNoInternetDialog(getActivity());
        }

        // When the draw comes, the locally stored counts buy_ticket_0 to buy_ticket_9 are reset to
        // zero before returning to the dashboard for the next draw.
        cd_draw_time_ticket.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // The application context from FacebookSdk is used rather than getActivity(),
                // which can be null if the countdown finishes after the fragment is detached.
                SecurePreferences.savePreferences(FacebookSdk.getApplicationContext(), "buy_ticket_0", 0);
                SecurePreferences.savePreferences(FacebookSdk.getApplicationContext(), "buy_ticket_1", 0);
                SecurePreferences.savePreferences(FacebookSdk.getApplicationContext(), "buy_ticket_2", 0);
                SecurePreferences.savePreferences(FacebookSdk.getApplicationContext(), "buy_ticket_3", 0);
                SecurePreferences.savePreferences(FacebookSdk.getApplicationContext(), "buy_ticket_4", 0);
                SecurePreferences.savePreferences(FacebookSdk.getApplicationContext(), "buy_ticket_5", 0);
                SecurePreferences.savePreferences(FacebookSdk.getApplicationContext(), "buy_ticket_6", 0);
                SecurePreferences.savePreferences(FacebookSdk.getApplicationContext(), "buy_ticket_7", 0);
                SecurePreferences.savePreferences(FacebookSdk.getApplicationContext(), "buy_ticket_8", 0);
                SecurePreferences.savePreferences(FacebookSdk.getApplicationContext(), "buy_ticket_9", 0);
                // loadFragmentMain, from BaseFragment, shows a new dashboard under the tag
                // DashboardFragment.
                loadFragmentMain(new DashboardFragment(), "DashboardFragment");
            }
        });

        return view;
    }

    @Override
    public void intiView() {
        // The request and the timer are independent, so the countdown starts without waiting for
        // the reply.
        callApi();
        setTimer();
    }

    /**
     * Counts down from the current Phoenix time to the next quarter hour. For example, 10:42:15
     * rounds to 10:45:00, giving 165,000 ms.
     */
    private void setTimer() {
        try {
            String stringCurrentDate = AppConstant.getCurrentDatePhoenix();
            // This pattern has to match the strings produced by getCurrentDatePhoenix and
            // roundToNextQuarterHour. A mismatch throws ParseException, and the countdown never
            // starts.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentDate = dateFormat.parse(stringCurrentDate);

            String drawTime = AppConstant.roundToNextQuarterHour(currentDate);
            Date drawDate = dateFormat.parse(drawTime);
            // Both strings are parsed by the same formatter, so the device's time zone offset
            // applies to both and cancels in the subtraction.
            long milliseconds = drawDate.getTime() - currentDate.getTime();

            // start takes the remaining time in milliseconds; when it reaches zero, the end
            // listener set in onCreateView fires.
            cd_draw_time_ticket.start(milliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the user's tickets for today's Phoenix date and the current draw number; request
     * code GET_BUY_TICKET2 routes the reply to parseData.
     */
    private void callApi() {
        WebApiHelper apiHelper = new WebApiHelper(AppConstant.GET_BUY_TICKET2, this, true);
        RequestParams params = new RequestParams();
        params.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        params.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        params.put("ticket_date", AppConstant.getCurrentDateOnlyPhoenix());
        // ticket_date and game_number are both taken in Phoenix time, matching the clock the
        // countdown uses.
        params.put("game_number", AppConstant.getDrawCurrentNumberPhoenix());
        apiHelper.callPostApi("https://www.lucky-server.example/lucky_seven/get_buy_ticket_info.php", params);
    }

    /**
     * Back presses routed to this method do nothing; the countdown's end is the one exit this
     * class itself triggers.
     */
    @Override
    public void onBackPress() {
        //Empty Back press
    }

    /**
     * No digit is shown unless the reply has a true status and a tickets object whose is_buy is
     * true and whose total_tickets is positive. total_tickets arrives as a string and goes through
     * Integer.parseInt. A missing ticket_n key or a non-numeric total throws, and the catch at the
     * end then skips the remaining digits.
     */
    public void parseData(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);

            if (jsonObject.optBoolean("status")) {
                JSONObject tickets = jsonObject.getJSONObject("tickets");
                if (tickets.optBoolean("is_buy")) {
                    if (Integer.parseInt(tickets.getString("total_tickets")) > 0) {
                        // For example, ticket_3 = 5 shows rel_3 with the text 5, while a digit
                        // with 0 keeps its previous visibility and text.
                        if (tickets.getInt("ticket_0") > 0) {
                            rel_0.setVisibility(View.VISIBLE);
                            txt_top_0.setText("" + tickets.getInt("ticket_0"));
                        }
                        if (tickets.getInt("ticket_1") > 0) {
                            rel_1.setVisibility(View.VISIBLE);
                            txt_top_1.setText("" + tickets.getInt("ticket_1"));
                        }
                        if (tickets.getInt("ticket_2") > 0) {
                            rel_2.setVisibility(View.VISIBLE);
                            txt_top_2.setText("" + tickets.getInt("ticket_2"));
                        }
                        if (tickets.getInt("ticket_3") > 0) {
                            rel_3.setVisibility(View.VISIBLE);
                            txt_top_3.setText("" + tickets.getInt("ticket_3"));
                        }
                        if (tickets.getInt("ticket_4") > 0) {
                            rel_4.setVisibility(View.VISIBLE);
                            txt_top_4.setText("" + tickets.getInt("ticket_4"));
                        }
                        if (tickets.getInt("ticket_5") > 0) {
                            rel_5.setVisibility(View.VISIBLE);
                            txt_top_5.setText("" + tickets.getInt("ticket_5"));
                        }
                        if (tickets.getInt("ticket_6") > 0) {
                            rel_6.setVisibility(View.VISIBLE);
                            txt_top_6.setText("" + tickets.getInt("ticket_6"));
                        }
                        if (tickets.getInt("ticket_7") > 0) {
                            rel_7.setVisibility(View.VISIBLE);
                            txt_top_7.setText("" + tickets.getInt("ticket_7"));
                        }
                        if (tickets.getInt("ticket_8") > 0) {
                            rel_8.setVisibility(View.VISIBLE);
                            txt_top_8.setText("" + tickets.getInt("ticket_8"));
                        }
                        if (tickets.getInt("ticket_9") > 0) {
                            rel_9.setVisibility(View.VISIBLE);
                            txt_top_9.setText("" + tickets.getInt("ticket_9"));
                        }


                    } else {
                        // A total of zero or less and a missing or false is_buy both produce this
                        // same message.
                        txt_your_lucky_coin.setText("0 Tickets Purchased");
                    }
                } else {
                    txt_your_lucky_coin.setText("0 Tickets Purchased");
                }

            } else {
                // When the message equals Logout in any case, logout runs and the message is still
                // shown as an error toast.
                if (jsonObject.optString("message").equalsIgnoreCase("Logout")) {
                    logout();
                }
                showToast(AppConstant.ERROR, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            // Any parse error is only printed, so counts shown before the failure remain on
            // screen.
            e.printStackTrace();
        }
    }
}
