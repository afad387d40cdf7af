/*
 * Runs a color-guessing round: a shuffled palette is shown in a four-column grid, and the player
 * must tap the named color and then press select. intiView loads the saved level (turning 30 back
 * into 0), sets up a banner and an interstitial ad, builds the palette, and calls refresh to pick
 * a target. checkRecord stores the tapped position and whether it matches. onBtnSelectOnClick then
 * either shows the loss dialog or sends a coin request, waiting for an interstitial first on
 * levels divisible by three. parseData advances the stored level on success, and the win and loss
 * dialogs start a new round through refresh.
 */
package com.drasadex.lucky7game.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.drasadex.lucky7game.MainActivity;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.adapter.GuessColorAdapter;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.drasadex.lucky7game.model.ColorModel;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Extends BaseFragment, so showToast and logout are inherited; intiView and onBackPress override
 * hooks declared there.
 */
public class GuessColorFragment extends BaseFragment {

    //Bind Graphics Component
    @BindView(R.id.rv_guess_color)
    RecyclerView rv_guess_color;

    @BindView(R.id.txt_guess_color_content)
    TextView txt_guess_color_content;

    @BindView(R.id.txt_complete_color)
    TextView txt_complete_color;

    @BindView(R.id.btn_select)
    Button btn_select;

    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;

    //Declare Pojo model
    private ColorModel colorModel;

    /**
     * Rebuilt on every refresh; its is_selected flag gates the select button, and it stays null
     * when the screen opened offline.
     */
    GuessColorAdapter guessColorAdapter;

    /**
     * Shuffled in place each round, so random and the positions passed to checkRecord both index
     * the same current order.
     */
    private ArrayList<ColorModel> colorList;

    //Declare Google Ads
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    //Declare variable
    private int current_level = 0, random;
    /**
     * is_right_wrong holds the outcome of the last tap. is_played becomes true once any coin
     * request is sent, so leaving the screen refreshes app info.
     */
    private boolean is_right_wrong, is_played;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guess_color, container, false);
        ButterKnife.bind(this, view);

        // When offline, intiView never runs, so colorList, the ads and the adapter stay null.
        // Pressing select then only shows the "Please Select Color" toast.
        if (AppConstant.isOnline(getActivity())) {
            intiView();
        } else {
            AppConstant.showNoInternetDialog(getActivity());
        }

        return view;
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        if (getFragmentManager() != null && getActivity() != null) {
            getFragmentManager().popBackStack();

            // Only a screen where a coin request went out asks MainActivity to reload app info on
            // the way back.
            if (is_played) {
                ((MainActivity) getActivity()).getAppInfo();
            }
        }
    }

    @Override
    public void intiView() {

        // 30 is the final level. After showCompletedDialog stores 30, the next visit reads 30
        // here, writes 0 and starts over from level 0.
        if (SecurePreferences.getIntegerPreference(getActivity(), "color_game_level") == 30) {
            SecurePreferences.savePreferences(getActivity(), "color_game_level", 0);
        }

        current_level = SecurePreferences.getIntegerPreference(getActivity(), "color_game_level");
        txt_complete_color.setText(String.valueOf(current_level));

        // Create an ad.
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.BANNER));

        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("40AD548937A92033A1454EEA820032A0")
                .build();

        // Start loading the ad in the background.
        linear_Ads.addView(mAdView);
        mAdView.loadAd(adRequest);

        // The listener is attached after loadAd. The ad container becomes visible only from
        // onAdLoaded, so a banner that never loads leaves it as the layout set it.
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linear_Ads.setVisibility(View.VISIBLE);
            }

        });

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.FULLSCREEN));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // On a level that shows an interstitial, the coin request is sent only after the
                // player closes the ad. A new ad is then loaded, because a shown interstitial
                // cannot be shown again.
                callApi();

                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed load retries at once, so the next third level can find an ad ready.
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();

        prepareRvData();

        refresh();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("40AD548937A92033A1454EEA820032A0")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void prepareRvData() {

        colorList = new ArrayList<>();

        String[] arr_color = getResources().getStringArray(R.array.color_name);
        String[] arr_colorcode = getResources().getStringArray(R.array.color_code);

        // Names and codes are paired by index, so the color_code array must be at least as long as
        // color_name.
        for (int i = 0; i < arr_color.length; i++) {
            ColorModel model = new ColorModel();
            model.colorname = arr_color[i];
            model.colorcode = arr_colorcode[i];
            colorList.add(model);
        }
    }

    public void refresh() {

        //guess color
        Collections.shuffle(colorList);
        // random is always in 0..15 and indexes the list after the shuffle, so colorList must hold
        // at least 16 colors.
        random = (int) (Math.random() * 16);
        txt_guess_color_content.setText("Select \"" + colorList.get(random).colorname + "\" color from\nthe below color palette.");

        // Each round gets a fresh adapter over the reshuffled list, and the select check reads the
        // new adapter's is_selected.
        guessColorAdapter = new GuessColorAdapter(GuessColorFragment.this, colorList);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        rv_guess_color.setLayoutManager(mLayoutManager);
        rv_guess_color.setAdapter(guessColorAdapter);
    }

    /**
     * pos is an index into the current shuffled colorList. For example, with random 5, tapping
     * position 5 sets is_right_wrong to true and any other position sets it to false. Enabling
     * btn_select here lets a new tap arm the button after a dialog disabled it.
     */
    public void checkRecord(int pos) {
        btn_select.setEnabled(true);
        colorModel = colorList.get(pos);
        if (random == pos) is_right_wrong = true;
        else is_right_wrong = false;
    }

    @OnClick(R.id.btn_select)
    public void onBtnSelectOnClick() {
        if (guessColorAdapter != null && guessColorAdapter.is_selected) {
            if (is_right_wrong) {
                // Levels 0, 3, 6 and so on try to show the interstitial first, and its onAdClosed
                // sends the request. If no ad is loaded, the request goes straight out.
                if (current_level % 3 == 0) {
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        callApi();
                    }
                } else {
                    callApi();
                }
            } else {
                showLossDialog();
            }
        } else {
            showToast(AppConstant.ERROR, "Please Select Color");
        }
    }

    private void showLossDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogbox);
        TextView ctv_heading = dialog.findViewById(R.id.ctv_heading_dialog);
        TextView ctv_content = dialog.findViewById(R.id.ctv_content_dialog);
        Button btn = dialog.findViewById(R.id.btn_dialog);

        ctv_heading.setText(R.string.oops);
        // colorModel is the color from the last checkRecord call, so this dialog relies on a tap
        // having happened this round.
        ctv_content.setText("It's " + colorList.get(random).colorname + "\nand you select " + colorModel.colorname + "\nyou loss color game");
        btn.setText(R.string.try_again);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new round is drawn before the dialog closes. The button is then disabled so
                // the next press needs a fresh tap.
                refresh();
                dialog.dismiss();
                btn_select.setEnabled(false);
            }
        });

        dialog.show();
    }

    //Add coin WebApi Request
    private void callApi() {
        // Set before the request goes out, so back navigation refreshes app info even if the
        // server rejects it.
        is_played = true;
        WebApiHelper webApiHelper = new WebApiHelper(AppConstant.COLOR_INSERT_COIN, this, true);
        RequestParams params = new RequestParams();
        params.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        params.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        params.put("game_type", "C");
        params.put("coin", 10);
        // The level just being cleared is sent one-based: at current_level 0 the server receives
        // 1.
        params.put("level", current_level + 1);
        params.put("play_date", AppConstant.getCurrentDate());
        // The reply arrives in parseData, because this fragment was handed to WebApiHelper.
        webApiHelper.callPostApi("https://www.gameserver.example/lucky_seven/insert_coin.php", params);
    }

    //Add coin WebApi Response
    public void parseData(String response) {
        try {
            JSONObject job = new JSONObject(response);
            if (job.optBoolean("status")) {
                // 29 is the last level. Success stores 30 and shows the completion dialog instead
                // of the win dialog, and the next intiView resets 30 to 0.
                if (current_level == 29) {
                    current_level = current_level + 1;
                    SecurePreferences.savePreferences(getActivity(), "color_game_level", current_level);
                    txt_complete_color.setText(String.valueOf(current_level));
                    showCompletedDialog();
                } else {
                    current_level = current_level + 1;
                    SecurePreferences.savePreferences(getActivity(), "color_game_level", current_level);
                    txt_complete_color.setText(String.valueOf(current_level));
                    showWinDialog();
                }
            } else {
                // A "Logout" message also logs the user out; the message is shown as a toast in
                // every failure case.
                if (job.optString("message").equalsIgnoreCase("Logout"))
                    logout();

                showToast(AppConstant.ERROR, job.optString("message"));
            }
        } catch (Exception e) {
            // Unparseable replies are only logged, so no dialog opens and the round stays as it
            // was.
            Log.d("Lucky_7", e.getLocalizedMessage());
        }
    }

    private void showWinDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogbox);
        TextView ctv_heading = dialog.findViewById(R.id.ctv_heading_dialog);
        TextView ctv_content = dialog.findViewById(R.id.ctv_content_dialog);
        Button btn = dialog.findViewById(R.id.btn_dialog);

        ctv_heading.setText(R.string.well_done);
        ctv_content.setText("It's " + colorList.get(random).colorname + "\n" + "  you win color game");
        btn.setText(R.string.next);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                dialog.dismiss();
                btn_select.setEnabled(false);
            }
        });

        dialog.show();
    }

    private void showCompletedDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogbox);
        TextView ctv_heading = dialog.findViewById(R.id.ctv_heading_dialog);
        TextView ctv_content = dialog.findViewById(R.id.ctv_content_dialog);
        Button btn = dialog.findViewById(R.id.btn_dialog);

        ctv_heading.setText(R.string.completed);
        ctv_content.setText(R.string.dg_color_complete_content);
        btn.setText(R.string.ok);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the completion dialog refreshes app info and returns to the previous
                // screen in one step.
                if (getActivity() != null && getFragmentManager() != null) {
                    ((MainActivity) getActivity()).getAppInfo();
                    getFragmentManager().popBackStack();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onPause() {
        // mAdView is null when the screen opened offline, so each lifecycle forward checks it
        // first.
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

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }
}
