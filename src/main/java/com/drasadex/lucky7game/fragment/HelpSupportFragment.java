/*
 * Shows a support form prefilled from stored user data, posts the message to the help endpoint and
 * reports the server's reply as a toast. A second button opens a chat page through a view intent.
 * intiView runs only when online: it loads a banner ad, fills name and email, and registers the
 * fragment as the submit button's listener. onClick requires a non-empty email and message before
 * callApi posts them with the stored user ids. parseData clears only the message field on success.
 */
package com.drasadex.lucky7game.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONException;
import org.json.JSONObject;

public class HelpSupportFragment extends BaseFragment implements View.OnClickListener {

    //Bind graphic components
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.input_name)
    EditText input_name;

    @BindView(R.id.input_email)
    EditText input_email;

    @BindView(R.id.input_message)
    EditText input_message;

    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;

    //Declare google ads
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the view's layout parameters come from the fragment
        // container rather than from the root element.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_help_support, null);

        // Binding must come before intiView, which reads and writes the bound fields.
        ButterKnife.bind(this, view);

        if (AppConstant.isOnline(getActivity())) {
            intiView();
        } else {
            AppConstant.showNoInternetDialog(getActivity());
        }

        return view;
    }

    @Override
    public void intiView() {
        if (getActivity() != null) {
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

            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    linear_Ads.setVisibility(View.VISIBLE);
                }

            });

            //Get user data
            input_name.setText(SecurePreferences.getStringPreference(getActivity(), "user_name"));

            // "No Mail" stored as the email means none is on file, so the field stays editable.
            // Otherwise it is locked and filled with the stored address.
            if (SecurePreferences.getStringPreference(getActivity(), "user_email").equals("No Mail")) {
                input_email.setEnabled(true);
            } else {
                input_email.setEnabled(false);
                input_email.setText(SecurePreferences.getStringPreference(getActivity(), "user_email"));
            }

            //Click listener
            btn_submit.setOnClickListener(this);
        }
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.btn_lets_talk)
    public void LetsTalkOnClick() {
        // Opens the chat page in whatever app handles view intents for web links.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gameserver.example/lucky_seven/chat.html")));
    }

    @Override
    public void onClick(View v) {
        if (v == btn_submit) {
            // Email is checked before message, and only the first missing one is reported. The
            // name is sent even when empty.
            if (input_email.getText().toString().isEmpty()) {
                showToast(AppConstant.ERROR, "Email is required");
            } else if (input_message.getText().toString().isEmpty()) {
                showToast(AppConstant.ERROR, "Message is required");
            } else {
                callApi(input_name.getText().toString(), input_message.getText().toString(), input_email.getText().toString());
            }
        }
    }

    //WebApi Request
    private void callApi(String name, String msg, String email) {
        WebApiHelper webApiHelper = new WebApiHelper(AppConstant.HELP_AND_SUPPORT, this, true);
        RequestParams params = new RequestParams();
        params.put("user_id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        params.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        params.put("user_name", name);
        params.put("user_message", msg);
        params.put("user_email", email);
        // The reply is delivered to parseData, because this fragment was passed to WebApiHelper.
        webApiHelper.callPostApi("https://www.gameserver.example/lucky_seven/help_support.php", params);
    }

    //Webapi Response
    public void parseData(String response) {
        try {
            JSONObject job = new JSONObject(response);
            if (job.optBoolean("status")) {
                showToast(AppConstant.SUCCESS, "Your message has been sent. Our team will reply back you soon.");
                // Name and email are kept, so another message can be sent straight away.
                input_message.setText("");
            } else {
                // Only a "Logout" reply shows the server's message, after logging out; every other
                // failure shows a generic retry toast.
                if (job.optString("message").equalsIgnoreCase("Logout")) {
                    logout();
                    showToast(AppConstant.ERROR, job.optString("message"));
                } else {
                    showToast(AppConstant.ERROR, "Oops !! Please try after some times.");
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only printed, and the user sees no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // mAdView stays null when the screen opened offline, so each lifecycle forward checks it.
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
