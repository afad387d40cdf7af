/*
 * Drives the lottery dashboard screen. It loads a banner ad, runs two countdowns, and shows the
 * ticket counts the user has bought. Both countdowns start from the current Phoenix time: one runs
 * to the next draw and the other to the ticket counter closing a minute earlier. The text of
 * txt_close_in and txt_buy_lucky_ticket acts as shared state. The countdown listeners and setTimer
 * write it, and onBuyTicketClick and refresh read it to choose between buying, updating and
 * viewing results. When the draw countdown ends, the timers restart for the next draw, the ten
 * saved buy_ticket values are reset, and the host activity is asked to reload app info.
 */
package com.drasadex.lucky7game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.drasadex.lucky7game.MainActivity;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class DashboardFragment extends BaseFragment {

    /**
     * Ten row and label pairs, indexed 0 to 9; refresh shows row N with its count in txt_top_N
     * only when ticket_N is above zero.
     */
    @BindView(R.id.rel_0)
    RelativeLayout rel_0;
    @BindView(R.id.txt_top_0)
    TextView txt_top_0;
    @BindView(R.id.rel_1)
    RelativeLayout rel_1;
    @BindView(R.id.txt_top_1)
    TextView txt_top_1;
    @BindView(R.id.rel_2)
    RelativeLayout rel_2;
    @BindView(R.id.txt_top_2)
    TextView txt_top_2;
    @BindView(R.id.rel_3)
    RelativeLayout rel_3;
    @BindView(R.id.txt_top_3)
    TextView txt_top_3;
    @BindView(R.id.rel_4)
    RelativeLayout rel_4;
    @BindView(R.id.txt_top_4)
    TextView txt_top_4;
    @BindView(R.id.rel_5)
    RelativeLayout rel_5;
    @BindView(R.id.txt_top_5)
    TextView txt_top_5;
    @BindView(R.id.rel_6)
    RelativeLayout rel_6;
    @BindView(R.id.txt_top_6)
    TextView txt_top_6;
    @BindView(R.id.rel_7)
    RelativeLayout rel_7;
    @BindView(R.id.txt_top_7)
    TextView txt_top_7;
    @BindView(R.id.rel_8)
    RelativeLayout rel_8;
    @BindView(R.id.txt_top_8)
    TextView txt_top_8;
    @BindView(R.id.rel_9)
    RelativeLayout rel_9;
    @BindView(R.id.txt_top_9)
    TextView txt_top_9;
    @BindView(R.id.txt_your_lucky_coin)
    TextView txt_your_lucky_coin;

    /**
     * Holds the banner ad view built in intiView and becomes visible once an ad loads.
     */
    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;

    /**
     * refresh shows either relative_ticket or linear_top and hides the other, depending on whether
     * tickets were bought.
     */
    @BindView(R.id.relative_ticket)
    RelativeLayout relative_ticket;

    @BindView(R.id.linear_bottom_ads)
    LinearLayout linear_bottom_ads;

    @BindView(R.id.linear_top)
    LinearLayout linear_top;

    /**
     * Counts down to the next draw; when it ends, the whole cycle restarts.
     */
    @BindView(R.id.count_down_draw_time)
    CountdownView count_down_draw_time;

    @BindView(R.id.btn_buy_ticket)
    LinearLayout btn_buy_ticket;
    /**
     * Its text is read back by onBuyTicketClick and refresh, so the exact strings "View Results"
     * and "Counter closed" act as mode flags.
     */
    @BindView(R.id.txt_buy_lucky_ticket)
    TextView txt_buy_lucky_ticket;


    /**
     * Always started one minute shorter than the draw countdown, or hidden when a minute or less
     * remains.
     */
    @BindView(R.id.count_down_close_time)
    CountdownView count_down_close_time;

    @BindView(R.id.txt_close_in)
    TextView txt_close_in;

    /**
     * Created in intiView; the lifecycle methods check for null because they can run before it
     * exists.
     */
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding must come before intiView, which uses linear_Ads and both countdown views.
        ButterKnife.bind(this, view);
        intiView();
        // When sales close, only the closing UI changes; the draw countdown keeps running until
        // the draw.
        count_down_close_time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                count_down_close_time.setVisibility(View.GONE);
                txt_close_in.setText("Counter closed");
                txt_buy_lucky_ticket.setText("View Results");

            }
        });
        // The label is reset before setTimer because setTimer may set "View Results" when a minute
        // or less is left, and that must not be overwritten. The listener assumes the host
        // activity is a MainActivity.
        count_down_draw_time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                txt_buy_lucky_ticket.setText(getResources().getString(R.string.buy_lucky_tickets));
                setTimer();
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
                ((MainActivity) getActivity()).getAppInfo();
            }
        });

        return view;
    }

    @Override
    public void intiView() {
        // The banner is built in code, sized as a standard banner, and added to linear_Ads before
        // the load starts.
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.BANNER));
        // The request marks one fixed device ID as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("40AD548937A92033A1454EEA820032A0").build();
        linear_Ads.addView(mAdView);
        mAdView.loadAd(adRequest);

        // The listener only reveals the container on success; a failed load leaves its visibility
        // unchanged.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linear_Ads.setVisibility(View.VISIBLE);
            }
        });
        // Starts both countdowns on first display; the draw-end listener calls this again for each
        // following draw.
        setTimer();
    }

    /**
     * Computes the milliseconds to the next quarter-hour draw and starts the draw countdown. It
     * then either starts the close countdown or shows the closed state at once. A ParseException
     * is only logged, and both countdowns keep their previous state.
     */
    private void setTimer() {
        try {
            String phoenixTime = AppConstant.getCurrentDatePhoenix();
            // The pattern must match the strings AppConstant returns for both the current and the
            // rounded time, or parse throws.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentDate = sdf.parse(phoenixTime);
            // The draw is taken to fall on the next quarter hour after the current Phoenix time; both
            // strings share the same pattern so the subtraction below compares like with like.
            String nextDrawTime = AppConstant.roundToNextQuarterHour(currentDate);
            Date drawDate = sdf.parse(nextDrawTime);
            // Milliseconds left until the draw; for 14:25:30 rounded to 14:30:00 this is
            // 270,000.
            long resultdraw = (drawDate.getTime() - currentDate.getTime());

            count_down_draw_time.start(resultdraw);
            // the ticket counter closes one minute before the draw
            long diff2 = resultdraw - 60000;

            // This check is strict: with exactly 60,000 ms left the counter shows closed. With
            // 270,000 ms left the close countdown runs for 210,000 ms, which is 3.5 minutes.
            if (resultdraw > 60000) {
                count_down_close_time.setVisibility(View.VISIBLE);
                txt_close_in.setText("Counter closes in");
                count_down_close_time.start(diff2);

            } else {
                count_down_close_time.setVisibility(View.GONE);
                txt_close_in.setText("Counter closed");
                txt_buy_lucky_ticket.setText("View Results");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.linear_lucky_7)
    void onLucky7Click() {
        // Each navigation handler adds the new fragment to the back stack under its class name as
        // a tag.
        loadFragmentMainWithBack(new HomeFragment(), "HomeFragment");
    }

    @OnClick(R.id.btn_buy_ticket)
    void onBuyTicketClick() {
        // The trimmed label is compared without regard to case. Only "View Results" opens
        // LuckyDrawFragment; "Update Tickets" and the normal buy label both open
        // BuyTicketFragment.
        if (txt_buy_lucky_ticket.getText().toString().trim().equalsIgnoreCase("View Results")) {
            loadFragmentMainWithBack(new LuckyDrawFragment(), "LuckyDrawFragment");

        } else {
            loadFragmentMainWithBack(new BuyTicketFragment(), "BuyTicketFragment");

        }
    }

    @OnClick(R.id.linear_draw_results)
    void onDrawResultsClick() {
        loadFragmentMainWithBack(new DrawResultsFragment(), "DrawResultsFragment");
    }

    @Override
    public void onBackPress() {
    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment's own pause and resumed after its resume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the fragment
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // The ad view is destroyed before the fragment to release its resources.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reads is_buy as a boolean, total_tickets as a numeric string, and ticket_0 to ticket_9 as
     * ints. For example, is_buy true, total_tickets "3", ticket_2 = 3 and the others 0 shows only
     * row 2 with "3".
     */
    public void refresh(JSONObject jsonObject) {
        try {
            if (jsonObject.optBoolean("is_buy")) {
                // While the counter is open, a buyer sees "Update Tickets", which still opens
                // BuyTicketFragment. Once it closes, the label switches to "View Results".
                if (!txt_close_in.getText().toString().equalsIgnoreCase("Counter closed")) {
                    txt_buy_lucky_ticket.setText("Update Tickets");

                } else {
                    txt_buy_lucky_ticket.setText("View Results");

                }
                linear_top.setVisibility(View.GONE);
                relative_ticket.setVisibility(View.VISIBLE);
                // When total_tickets is zero or less, the rows keep whatever visibility and counts
                // they had before.
                if (Integer.parseInt(jsonObject.getString("total_tickets")) > 0) {

                    // The rows are updated in order, so a missing ticket_N key throws there and
                    // leaves the rows before it already updated.
                    if (jsonObject.getInt("ticket_0") > 0) {
                        rel_0.setVisibility(View.VISIBLE);
                        txt_top_0.setText("" + jsonObject.getInt("ticket_0"));
                    } else {
                        rel_0.setVisibility(View.GONE);
                    }
                    if (jsonObject.getInt("ticket_1") > 0) {
                        rel_1.setVisibility(View.VISIBLE);
                        txt_top_1.setText("" + jsonObject.getInt("ticket_1"));
                    } else {
                        rel_1.setVisibility(View.GONE);
                    }
                    if (jsonObject.getInt("ticket_2") > 0) {
                        rel_2.setVisibility(View.VISIBLE);
                        txt_top_2.setText("" + jsonObject.getInt("ticket_2"));
                    } else {
                        rel_2.setVisibility(View.GONE);
                    }
                    if (jsonObject.getInt("ticket_3") > 0) {
                        rel_3.setVisibility(View.VISIBLE);
                        txt_top_3.setText("" + jsonObject.getInt("ticket_3"));
                    } else {
                        rel_3.setVisibility(View.GONE);
                    }
                    if (jsonObject.getInt("ticket_4") > 0) {
                        rel_4.setVisibility(View.VISIBLE);
                        txt_top_4.setText("" + jsonObject.getInt("ticket_4"));
                    } else {
                        rel_4.setVisibility(View.GONE);
                    }
                    if (jsonObject.getInt("ticket_5") > 0) {
                        rel_5.setVisibility(View.VISIBLE);
                        txt_top_5.setText("" + jsonObject.getInt("ticket_5"));
                    } else {
                        rel_5.setVisibility(View.GONE);
                    }
                    if (jsonObject.getInt("ticket_6") > 0) {
                        rel_6.setVisibility(View.VISIBLE);
                        txt_top_6.setText("" + jsonObject.getInt("ticket_6"));
                    } else {
                        rel_6.setVisibility(View.GONE);
                    }
                    if (jsonObject.getInt("ticket_7") > 0) {
                        rel_7.setVisibility(View.VISIBLE);
                        txt_top_7.setText("" + jsonObject.getInt("ticket_7"));
                    } else {
                        rel_7.setVisibility(View.GONE);
                    }
                    if (jsonObject.getInt("ticket_8") > 0) {
                        rel_8.setVisibility(View.VISIBLE);
                        txt_top_8.setText("" + jsonObject.getInt("ticket_8"));
                    } else {
                        rel_8.setVisibility(View.GONE);
                    }
                    if (jsonObject.getInt("ticket_9") > 0) {
                        rel_9.setVisibility(View.VISIBLE);
                        txt_top_9.setText("" + jsonObject.getInt("ticket_9"));
                    } else {
                        rel_9.setVisibility(View.GONE);
                    }
                }

            } else {
                // A missing or false is_buy also ends up here.
                linear_top.setVisibility(View.VISIBLE);
                relative_ticket.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // Catches every failure, including a null jsonObject, a non-numeric total_tickets and
            // missing keys, and only logs it.
            e.printStackTrace();
        }
    }
}
