/*
 * Shows the game's how-to-play text in a WebView, with a banner ad in linear_Ads. onCreateView
 * inflates the layout and binds the views through ButterKnife. Only when the device is online does
 * it run intiView, which builds the ad and posts the user's id and unique id to the server.
 * parseData renders the server's reply as HTML, or on failure shows a toast and possibly logs out.
 * mAdView is shared with the lifecycle callbacks, which pause, resume and destroy it when it
 * exists.
 */
package com.drasadex.lucky7game.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class HowToPlayFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webview;

    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;

    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_how_to_play, container, false);
        ButterKnife.bind(this, view);

        // When offline, only the no-internet dialog is shown: no ad is created and no request is
        // sent, so mAdView stays null and the WebView stays empty.
        if (AppConstant.isOnline(getActivity())) {
            intiView();
        } else {
            AppConstant.showNoInternetDialog(getActivity());
        }
        return view;
    }

    @Override
    public void intiView() {
        // getActivity() is null once the fragment is detached, and the whole setup is then
        // skipped, because both the ad and the preference reads in callApi need the activity.
        if (getActivity() != null) {
            //Ads
            mAdView = new AdView(getActivity());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getResources().getString(R.string.BANNER));
            AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("40AD548937A92033A1454EEA820032A0")
            .build();
            // The ad view goes into linear_Ads before loading, but the container is made visible
            // only from onAdLoaded, so a failed load leaves its visibility as the layout set it.
            linear_Ads.addView(mAdView);
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    linear_Ads.setVisibility(View.VISIBLE);
                }
            });
            // The reply arrives through WebApiHelper with request code HOW_TO_PLAY and is expected to
            // reach parseData.
            callApi();
        }
    }

    private void callApi() {
        WebApiHelper apiHelper = new WebApiHelper(AppConstant.HOW_TO_PLAY, this, true);
        RequestParams params = new RequestParams();
        params.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        params.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        apiHelper.callPostApi("https://www.lucky-server.example/lucky_seven/how_to_play.php", params);
    }

    @OnClick(R.id.img_back)
    @Override
    public void onBackPress() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * A true status loads the description field as an HTML page. A false status shows the server's
     * message as an error toast, after first logging out when that message equals Logout in any
     * letter case.
     */
    public void parseData(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.optBoolean("status")) {
                String description = jsonObject.optString("description");
                webview.loadData(description, "text/html", "UTF-8");
            } else {
                if (jsonObject.optString("message").equalsIgnoreCase("Logout")) {
                    logout();
                }
                showToast(AppConstant.ERROR, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            // Malformed JSON is only logged, so the page stays as it was.
            Log.d("Lucky_7", e.getLocalizedMessage());
        }
    }

    /**
     * The ad is paused before super.onPause, resumed after super.onResume and destroyed before
     * super.onDestroy. The null checks cover the offline and detached cases, where no ad was
     * built.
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

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
