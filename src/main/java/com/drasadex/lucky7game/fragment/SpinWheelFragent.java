/*
 * Runs a spin-wheel game screen. intiView checks connectivity, restores the saved level count
 * (resetting 10 to 0) and sets up a banner and an interstitial ad. A spin click animates the wheel
 * to a random angle, and when the animation ends currentNumber turns the stop angle into a coin
 * value kept in coin. callApi then posts that coin with the next level, either at once or after
 * the interstitial closes when current_level is a multiple of 3. parseData reads the JSON reply to
 * advance and save current_level and show a dialog, while onPause and onResume toggle is_done so a
 * spin that ends while paused awards nothing.
 */
package com.drasadex.lucky7game.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.drasadex.lucky7game.MainActivity;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.loopj.android.http.RequestParams;

import java.util.Random;

import org.json.JSONObject;

public class SpinWheelFragent extends BaseFragment {

    @BindView(R.id.txt_completed_spin)
    TextView txt_completed_spin;

    @BindView(R.id.btn_spin_now)
    Button btn_spin_now;

    @BindView(R.id.wheel)
    ImageView wheel;

    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;

    private AdView mAdView;
    private static final float FACTOR = (float) (360 / 12) / 2;
    /**
     * Total rotation of the last spin, from 720 to 1079 degrees; the animation end handler reads
     * it to find the stop segment.
     */
    private int degree = 0;
    /**
     * Coin value of the last spin as text; it is set before callApi runs and is read both by
     * callApi and by the earned-coins dialog.
     */
    private String coin;
    /**
     * True between onPause and onResume; while it is set, a finished spin animation neither awards
     * coins nor shows ads.
     */
    private Boolean is_done;
    /**
     * Set once a coin result has been posted; back navigation then asks MainActivity to refresh
     * through getAppInfo.
     */
    private boolean is_played;
    /**
     * Spins completed in the current round, from 0 to 10, mirrored in the spin_game_level
     * preference.
     */
    private int current_level;

    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_spin_wheel, null);
        ButterKnife.bind(this, view);

        intiView();
        return view;
    }

    @Override
    public void intiView() {
        // Without a connection only the no-internet dialog is shown, and no level, banner or
        // interstitial is set up.
        if (AppConstant.isOnline(getActivity())) {

            // A finished round of 10 is reset to 0 here, so the next visit after the completed
            // dialog starts a fresh round.
            if (SecurePreferences.getIntegerPreference(getActivity(), "spin_game_level") == 10) {
                SecurePreferences.savePreferences(getActivity(), "spin_game_level", 0);
            }

            current_level = SecurePreferences.getIntegerPreference(getActivity(), "spin_game_level");
            txt_completed_spin.setText(String.valueOf(current_level));

            mAdView = new AdView(getActivity());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getResources().getString(R.string.BANNER));
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("40AD548937A92033A1454EEA820032A0").build();

            linear_Ads.addView(mAdView);
            mAdView.loadAd(adRequest);

            // The banner container becomes visible only once an ad has actually loaded.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    linear_Ads.setVisibility(View.VISIBLE);
                }
            });

            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.FULLSCREEN));

            // Closing the interstitial preloads the next one and also posts the pending coin
            // result, because the end of the spin deferred callApi to this point.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstitialAd();
                    callApi();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    loadInterstitialAd();
                }
            });

            loadInterstitialAd();
        } else {
            AppConstant.showNoInternetDialog(getActivity());
        }
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        // Both checks guard against a detached fragment, and the app-info refresh runs only if a
        // spin result was posted.
        if (getFragmentManager() != null && getActivity() != null) {
            getFragmentManager().popBackStack();
            if (is_played) {
                ((MainActivity) getActivity()).getAppInfo();
            }
        }
    }

    /**
     * A fresh request is built on each call: at setup, after every close and after every failed
     * load.
     */
    private void loadInterstitialAd() {
        AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice("40AD548937A92033A1454EEA820032A0").build();
        mInterstitialAd.loadAd(interstitialRequest);
    }

    @OnClick(R.id.btn_spin_now)
    public void onBtnSpinClick() {

        // at least two full turns plus a random stop angle
        degree = new Random().nextInt(360) + 720;

        // The animation starts at degree % 360 and ends at degree, so it always covers exactly two
        // full turns around the view's center; for example, degree 800 spins from 80 to 800.
        RotateAnimation rotateAnimation = new RotateAnimation(degree % 360, degree,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        // Three-second decelerating spin; fill-after keeps the wheel drawn at its stop angle once
        // the animation ends.
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The button stays disabled for the whole spin, so a second click cannot restart
                // the animation midway.
                btn_spin_now.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btn_spin_now.setEnabled(true);

                if (!is_done) {
                    try {
                        // The stop angle is 360 minus degree % 360; for example, degree 800 gives
                        // 360 - 80 = 280, which falls in the 255-285 segment and yields coin "9".
                        coin = currentNumber(360 - (degree % 360));
                    } catch (ArrayIndexOutOfBoundsException e) {
                        coin = "1";
                    }

                    // every third level shows an interstitial before the coins are sent
                    if (current_level % 3 == 0) {
                        // At levels 0, 3, 6 and 9 the ad is shown if loaded, and the coin is then
                        // posted only from onAdClosed; otherwise it is posted right away.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            callApi();
                        }
                    } else {
                        callApi();
                    }

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        wheel.startAnimation(rotateAnimation);
    }

    private void callApi() {
        // Set before the request is sent, so back navigation refreshes app info even if the reply
        // reports failure.
        is_played = true;
        WebApiHelper webApiHelper = new WebApiHelper(AppConstant.SPIN_INSERT_COIN, this, true);
        RequestParams params = new RequestParams();
        params.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        params.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        params.put("game_type", "S");
        params.put("coin", coin);
        // The level sent is the one this spin completes, one more than current_level, which
        // matches the value parseData saves on success.
        params.put("level", current_level + 1);
        params.put("play_date", AppConstant.getCurrentDate());
        webApiHelper.callPostApi("https://www.game-api.example/lucky_seven/insert_coin.php", params);
    }

    public void parseData(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // On success both branches advance and save current_level; going from 9 to 10 ends the
            // round with showCompletedDialog instead of the coin dialog.
            if (obj.optBoolean("status")) {

                if (current_level == 9) {
                    current_level = current_level + 1;
                    SecurePreferences.savePreferences(getActivity(), "spin_game_level", current_level);

                    txt_completed_spin.setText(String.valueOf(current_level));

                    showCompletedDialog();

                } else {
                    current_level = current_level + 1;
                    SecurePreferences.savePreferences(getActivity(), "spin_game_level", current_level);
                    txt_completed_spin.setText(String.valueOf(current_level));
                    showSpinCompleteDialog();
                }
            } else {
                // A "Logout" message, in any letter case, signs the user out; the message is shown
                // as an error toast in every failure case.
                if (obj.optString("message").equalsIgnoreCase("Logout")) {
                    logout();
                }
                showToast(AppConstant.ERROR, obj.optString("message"));
            }
        } catch (Exception e) {
            // Any exception thrown while parsing or updating the views is only logged.
            Log.d("Lucky_7", e.getLocalizedMessage());
        }
    }

    private void showSpinCompleteDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dialog cannot be cancelled by back or by an outside touch; the 30-second countdown
        // is the only thing that closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dg_spin_complete);

        TextView ctv_content_dialog = dialog.findViewById(R.id.ctv_content_dialog);
        CountdownView count_down_spin_complete = dialog.findViewById(R.id.count_down_spin_complete);
        count_down_spin_complete.start(30 * 1000);

        ctv_content_dialog.setText(getResources().getString(R.string.great_you_earned)
                + " " + coin + " " + getResources().getString(R.string.great_you_earn_2));


        count_down_spin_complete.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void showCompletedDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        // It is not cancelable, so only the OK button closes it, which then refreshes app info and
        // leaves this screen.
        dialog.setContentView(R.layout.dialogbox);

        TextView ctv_heading_dialog = dialog.findViewById(R.id.ctv_heading_dialog);
        TextView ctv_content_dialog = dialog.findViewById(R.id.ctv_content_dialog);
        Button btn_dialog = dialog.findViewById(R.id.btn_dialog);

        ctv_heading_dialog.setText(R.string.completed);
        ctv_content_dialog.setText(R.string.dg_spin_complete_content);
        btn_dialog.setText(R.string.ok);

        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // If the fragment is already detached when OK is pressed, the refresh and the pop
                // are both skipped.
                if (getActivity() != null && getFragmentManager() != null) {
                    ((MainActivity) getActivity()).getAppInfo();
                    getFragmentManager().popBackStack();
                }
            }
        });

        dialog.show();
    }

    // maps the wheel's stop angle to the coin value of its 30 degree segment
    private String currentNumber(int degrees) {

        // The caller passes 1 to 360, and each segment spans 30 degrees centered on a multiple of
        // 30; angles 1 to 14 match no range and take the "20" default below, the same value as the
        // 345-375 segment that wraps past 360.
        String text = "";
        if (degrees >= 15 && degrees < 45) {
            text = "25";
        }
        if (degrees >= 45 && degrees < 75) {
            text = "30";
        }

        if (degrees >= 75 && degrees < 105) {
            text = "1";
        }
        if (degrees >= 105 && degrees < 135) {
            text = "2";
        }
        if (degrees >= 135 && degrees < 165) {
            text = "3";
        }
        if (degrees >= 165 && degrees < 195) {
            text = "5";
        }
        if (degrees >= 195 && degrees < 225) {
            text = "7";
        }
        if (degrees >= 225 && degrees < 255) {
            text = "8";
        }
        if (degrees >= 255 && degrees < 285) {
            text = "9";
        }
        if (degrees >= 285 && degrees < 315) {
            text = "10";
        }
        if (degrees >= 315 && degrees < 345) {
            text = "15";
        }
        if (degrees >= 345 && degrees < 375) {
            text = "20";
        }

        if (text.isEmpty()) {
            text = "20";
        }
        return text;
    }

    @Override
    public void onPause() {
        // Marks the screen as paused so that a spin ending in the background awards nothing.
        is_done = true;
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-enables awarding for spins that end while the screen is visible.
        is_done = false;
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is released before the fragment itself is destroyed.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
