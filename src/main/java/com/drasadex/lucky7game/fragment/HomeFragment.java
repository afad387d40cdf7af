/*
 * Builds the home screen: four game cards, a banner ad and a rewarded video that credits coins. On
 * view creation the fragment binds its views and loads the background, and intiView then schedules
 * refreshAllGameState and sets up both ads. Each card's lock state comes from a stored date
 * string. While a cooldown runs, a CountdownView shows the time left and the card is disabled, and
 * each countdown's end listener re-enables it. The reward flow needs onRewardedVideoCompleted to
 * fire before onRewarded, which then posts a coin request; parseData turns the JSON reply into a
 * dialog or an error toast.
 */
package com.drasadex.lucky7game.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.drasadex.lucky7game.MainActivity;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Registered as its own rewarded video listener in intiView, so the ad callbacks further down are
 * delivered to this fragment.
 */
public class HomeFragment extends BaseFragment implements RewardedVideoAdListener {

    @BindView(R.id.linear_daily)
    LinearLayout linear_daily;
    @BindView(R.id.linear_spin_wheel)
    LinearLayout linear_spin_wheel;
    @BindView(R.id.linear_guess_color)
    LinearLayout linear_guess_color;
    @BindView(R.id.linear_puzzle)
    LinearLayout linear_puzzle;

    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;

    @BindView(R.id.count_down_daily_check)
    CountdownView count_down_daily_check;
    @BindView(R.id.linear_spin_timer)
    LinearLayout linear_spin_timer;
    @BindView(R.id.count_down_spin_wheel)
    CountdownView count_down_spin_wheel;
    @BindView(R.id.linear_color_timer)
    LinearLayout linear_color_timer;
    @BindView(R.id.count_down_color)
    CountdownView count_down_color;
    @BindView(R.id.linear_puzzle_timer)
    LinearLayout linear_puzzle_timer;
    @BindView(R.id.count_down_puzzle)
    CountdownView count_down_puzzle;
    @BindView(R.id.txt_unlock_daily_video)
    TextView txt_unlock_daily_video;
    @BindView(R.id.txt_unlock_spin)
    TextView txt_unlock_spin;
    @BindView(R.id.txt_unlock_color)
    TextView txt_unlock_color;
    @BindView(R.id.txt_unlock_puzzle)
    TextView txt_unlock_puzzle;

    @BindView(R.id.home_bg)
    ImageView home_bg;

    private AdView mAdView;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Set when a rewarded video plays to the end and cleared once the coin request is posted, so a
     * reward without a completed video sends nothing.
     */
    private Boolean is_complete = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        Glide.with(this).load(R.drawable.dashbord_bg).centerCrop().into(home_bg);
        // Runs before the end listeners below are attached, but the timer refresh it schedules is
        // delayed 200 ms, so the listeners are in place before any countdown starts.
        intiView();

        // When the daily cooldown reaches zero, the countdown hides, the unlock text shows and the
        // card accepts clicks again. Within this class, the four end listeners are the only place
        // a card disabled by a timer is re-enabled.
        count_down_daily_check.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                count_down_daily_check.setVisibility(View.GONE);
                txt_unlock_daily_video.setVisibility(View.VISIBLE);
                linear_daily.setEnabled(true);

            }
        });
        // Same unlock for the spin card, but it hides the whole timer row rather than the
        // countdown view itself; the color and puzzle listeners follow this form.
        count_down_spin_wheel.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                linear_spin_timer.setVisibility(View.GONE);
                txt_unlock_spin.setVisibility(View.VISIBLE);
                linear_spin_wheel.setEnabled(true);
            }
        });
        count_down_color.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                linear_color_timer.setVisibility(View.GONE);
                txt_unlock_color.setVisibility(View.VISIBLE);
                linear_guess_color.setEnabled(true);
            }
        });
        count_down_puzzle.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                linear_puzzle_timer.setVisibility(View.GONE);
                txt_unlock_puzzle.setVisibility(View.VISIBLE);
                linear_puzzle.setEnabled(true);
            }
        });
        return view;
    }

    @Override
    public void intiView() {
        refreshAllGameState();

        // The banner is created in code and added to linear_Ads, and the container is made visible
        // only when onAdLoaded fires.
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.BANNER));

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("40AD548937A92033A1454EEA820032A0").build();

        linear_Ads.addView(mAdView);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linear_Ads.setVisibility(View.VISIBLE);
            }
        });

        // Fetches the rewarded video instance for the host activity and makes this fragment its
        // listener, so completion and reward callbacks reach the methods below.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

    }

    /**
     * Requests the next rewarded video. It is called at setup and again after every reward, so a
     * fresh ad can be ready for the next daily claim.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getResources().getString(R.string.VIDEO),
                new AdRequest.Builder().addTestDevice("40AD548937A92033A1454EEA820032A0").build());
    }



    @OnClick(R.id.btn_know_more)
    void knowMore() {
        AppConstant.loadFragmentFull(new HowToPlayFragment(), "HowToPlayFragment", getFragmentManager());
    }

    /**
     * The isEnabled check keeps the card inert while a cooldown holds it disabled. An offline
     * device gets the no-internet dialog, and an ad that has not loaded gives an error toast
     * instead of playing.
     */
    @OnClick(R.id.linear_daily)
    void onDailyCardClick(){
        if(linear_daily.isEnabled()) {
            if (AppConstant.isOnline(getActivity())) {
                if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    showToast(AppConstant.ERROR, getResources().getString(R.string.ad_not_load_content));
                }
            } else {
                AppConstant.showNoInternetDialog(getActivity());
            }
        }
    }

    /**
     * The refer-and-earn card has no timer and always opens its screen.
     */
    @OnClick(R.id.linear_refer_earn)
    void onReferEarnCardClick(){
        loadFragementFull(new ReferEarnFragment(), "ReferEarnFragment");
    }

    /**
     * Opens the spin game only when no cooldown has disabled the card; the guess-color and puzzle
     * handlers below use the same pattern.
     */
    @OnClick(R.id.linear_spin_wheel)
    void onSpinWheelClick(){
        if(linear_spin_wheel.isEnabled()){
            loadFragementFull(new SpinWheelFragent(), "SpinWheelFragent");
        }
    }

    @OnClick(R.id.linear_guess_color)
    void onGuessColorClick(){
        if(linear_guess_color.isEnabled()){
            loadFragementFull(new GuessColorFragment(), "GuessColorFragment");
        }
    }

    @OnClick(R.id.linear_puzzle)
    void onPuzzleClick(){
        if(linear_puzzle.isEnabled()){
            loadFragementFull(new PuzzleFragment(), "PuzzleFragment");
        }
    }

    /**
     * Posts the four timer updates 200 ms later on a Handler bound to the calling thread's looper.
     * Each update reads its stored date string from secure preferences, and a value of "0" takes
     * the unlocked branch in every setter.
     */
    public void refreshAllGameState() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                setDailyVideoTimer(SecurePreferences.getStringPreference(getActivity(), "video_date"));
                setSpinWheelTimer(SecurePreferences.getStringPreference(getActivity(), "spin_game_date"));
                setChooseColorTimer(SecurePreferences.getStringPreference(getActivity(), "color_game_date"));
                setPuzzleTimer(SecurePreferences.getStringPreference(getActivity(), "puzzle_game_date"));
            }
        }, 200);
    }

    /**
     * Locks the daily video card for two hours after the stored time, with both times parsed as
     * yyyy-MM-dd HH:mm:ss. For example, a stored time 1 h 30 min before now gives a difference of
     * 5,400,000 ms, which is below the 7,200,000 ms window, so the countdown starts at 1,800,000
     * ms (30 min) and the card is disabled. A parse failure is only printed, and the views keep
     * their previous state.
     */
    private void setDailyVideoTimer(String user_date_time) {
        try {
            if (user_date_time.equals("0")) {
                count_down_daily_check.setVisibility(View.GONE);
                txt_unlock_daily_video.setVisibility(View.VISIBLE);
            } else{
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String current_date_time = AppConstant.getCurrentDate();
                Date date1 = simpleDateFormat.parse(current_date_time);
                Date date2 = simpleDateFormat.parse(user_date_time);
                long difference = date1.getTime() - date2.getTime();
                long time = 2 * (60 * 60 * 1000);
                if (difference < time) {
                    count_down_daily_check.setVisibility(View.VISIBLE);
                    txt_unlock_daily_video.setVisibility(View.GONE);
                    count_down_daily_check.start(time - difference);
                    linear_daily.setEnabled(false);
                } else {
                    count_down_daily_check.setVisibility(View.GONE);
                    txt_unlock_daily_video.setVisibility(View.VISIBLE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The spin cooldown applies only when spin_game_level equals 10; any other level leaves the
     * card unlocked. At level 10 the window is 20 h, or 72,000,000 ms. A stored time 5 h ago gives
     * a difference of 18,000,000 ms and a countdown of 54,000,000 ms (15 h). Any exception is
     * caught and printed here, not only parse errors.
     */
    private void setSpinWheelTimer(String user_date_time) {
        if (user_date_time.equals("0")) {
            linear_spin_timer.setVisibility(View.GONE);
            txt_unlock_spin.setVisibility(View.VISIBLE);
        } else {
            int current_level = SecurePreferences.getIntegerPreference(getActivity(), "spin_game_level");
            if (current_level==10) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String current_date_time = AppConstant.getCurrentDate();
                    Date date1 = simpleDateFormat.parse(current_date_time);
                    Date date2 = simpleDateFormat.parse(user_date_time);
                    long difference = date1.getTime() - date2.getTime();
                    long time = 20 * (60 * 60 * 1000);
                    if (difference < time) {
                        linear_spin_timer.setVisibility(View.VISIBLE);
                        txt_unlock_spin.setVisibility(View.GONE);
                        count_down_spin_wheel.start(time - difference);
                        linear_spin_wheel.setEnabled(false);
                    } else {
                        linear_spin_timer.setVisibility(View.GONE);
                        txt_unlock_spin.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                linear_spin_timer.setVisibility(View.GONE);
                txt_unlock_spin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same scheme as the spin card, but gated on color_game_level equal to 30, with the same
     * 20-hour window and the color timer row.
     */
    private void setChooseColorTimer(String user_date_time) {
        if (user_date_time.equals("0")) {
            linear_color_timer.setVisibility(View.GONE);
            txt_unlock_color.setVisibility(View.VISIBLE);
        } else {
            int current_level = SecurePreferences.getIntegerPreference(getActivity(), "color_game_level");
            if (current_level==30) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String current_date_time = AppConstant.getCurrentDate();
                    Date date1 = simpleDateFormat.parse(current_date_time);
                    Date date2 = simpleDateFormat.parse(user_date_time);
                    long difference = date1.getTime() - date2.getTime();

                    long time = 20 * (60 * 60 * 1000);
                    if (difference < time) {
                        linear_color_timer.setVisibility(View.VISIBLE);
                        txt_unlock_color.setVisibility(View.GONE);
                        count_down_color.start(time - difference);
                        linear_guess_color.setEnabled(false);
                    } else {
                        linear_color_timer.setVisibility(View.GONE);
                        txt_unlock_color.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                linear_color_timer.setVisibility(View.GONE);
                txt_unlock_color.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The puzzle card uses puzzle_game_level equal to 30 and the 20-hour window. A play exactly 20
     * h ago gives a difference equal to the window, which fails the strict less-than test and
     * leaves the card unlocked.
     */
    private void setPuzzleTimer(String user_date_time) {
        if (user_date_time.equals("0")) {
            linear_puzzle_timer.setVisibility(View.GONE);
            txt_unlock_puzzle.setVisibility(View.VISIBLE);
        } else {
            int current_level = SecurePreferences.getIntegerPreference(getActivity(), "puzzle_game_level");
            if (current_level == 30) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String current_date_time = AppConstant.getCurrentDate();
                    Date date1 = simpleDateFormat.parse(current_date_time);
                    Date date2 = simpleDateFormat.parse(user_date_time);
                    long difference = date1.getTime() - date2.getTime();
                    long time = 20 * (60 * 60 * 1000);
                    if (difference < time) {
                        linear_puzzle_timer.setVisibility(View.VISIBLE);
                        txt_unlock_puzzle.setVisibility(View.GONE);
                        count_down_puzzle.start(time - difference);
                        linear_puzzle.setEnabled(false);
                    } else {
                        linear_puzzle_timer.setVisibility(View.GONE);
                        txt_unlock_puzzle.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                linear_puzzle_timer.setVisibility(View.GONE);
                txt_unlock_puzzle.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onBackPress() {

    }


    /**
     * Called when a rewarded video grants its reward. The coin call goes out only if
     * onRewardedVideoCompleted set is_complete first. It sends the user id and uniqid from secure
     * preferences, game type V, level 0, 50 coins and the local time as play_date. The flag is
     * then reset so a repeated callback cannot send the request twice, and a new ad is requested
     * whether or not a request was sent.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        if (is_complete) {
            Calendar rightNow = Calendar.getInstance();
            Date resultDate = rightNow.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String current_date_time = simpleDateFormat.format(resultDate);
            // The helper is given this fragment as its owner, and parseData below reads a reply
            // made of status and message fields.
            WebApiHelper helper = new WebApiHelper(AppConstant.DAILY_INSERT_COIN, this, true);
            RequestParams params = new RequestParams();
            params.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
            params.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
            params.put("game_type", "V");
            params.put("level", "0");
            params.put("coin", 50);
            params.put("play_date", current_date_time);
            helper.callPostApi("https://www.backend-host.example/lucky_seven/insert_coin.php", params);
            is_complete = false;
        }
        loadRewardedVideoAd();
    }

    /**
     * Reads a JSON reply. If status is true, it shows a dialog that cannot be cancelled, and its
     * OK button dismisses it and asks MainActivity to reload app info. Otherwise the message is
     * shown as an error toast, and a message of Logout in any letter case also triggers logout
     * first. Malformed JSON is caught and printed.
     */
    public void parseData(String responce) {
        try {
            JSONObject jobj = new JSONObject(responce);
            boolean status = jobj.optBoolean("status");

            if (status) {

                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // getWindow can return null, so the transparent background is applied only when a
                // window exists.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialogbox);

                TextView ctv_heading_dialog = dialog.findViewById(R.id.ctv_heading_dialog);
                TextView ctv_content_dialog = dialog.findViewById(R.id.ctv_content_dialog);
                Button btn_dialog = dialog.findViewById(R.id.btn_dialog);

                ctv_heading_dialog.setText(R.string.dg_congrats);
                ctv_content_dialog.setText(R.string.dg_daily_content);
                btn_dialog.setText(R.string.ok);
                btn_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The fragment may have been detached while the dialog was open, so the
                        // activity is checked before the cast and call.
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).getAppInfo();
                        }
                    }
                });
                dialog.show();
            } else {
                String message = jobj.optString("message");
                if (message.equalsIgnoreCase("Logout")) {
                    logout();
                }
                showToast(AppConstant.ERROR, jobj.optString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks the video as watched to the end; onRewarded checks this flag before crediting coins.
     */
    @Override
    public void onRewardedVideoCompleted() {
        is_complete = true;
    }


    /**
     * The remaining ad callbacks are left empty. A failed load is not retried, so the next load
     * attempt comes only from onRewarded or from a new view creation.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * The banner pauses before the fragment pauses and resumes after it resumes, so the ad runs
     * only while the screen is active.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Destroys the banner and detaches this fragment as the rewarded listener, so later ad
     * callbacks do not reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.setRewardedVideoAdListener(null);
        }
        super.onDestroy();
    }
}
