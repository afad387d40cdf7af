/*
 * Shows the stored referral code and offers three actions: a tap copies it to the clipboard, each
 * app icon sends the invitation text to one fixed app package, and the share icon lets the user
 * pick any app that takes plain text. inviteIntent builds the ACTION_SEND text that both sharing
 * paths use. Unlike the game screens, intiView runs here whether or not the device is online, and
 * it only fills the code and adds the banner.
 */
package com.drasadex.lucky7game.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * Refer and earn: shows the user's referral code, copies it, and sends an invitation holding it
 * to WhatsApp, Facebook, Instagram, Twitter or any app through the chooser.
 */
public class ReferEarnFragment extends BaseFragment {

    @BindView(R.id.txt_code)
    TextView txt_code;

    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;

    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer_earn, container, false);
        ButterKnife.bind(this, view);
        intiView();
        return view;
    }

    @Override
    public void intiView() {
        // Shows an empty code when the referral_code preference was never saved.
        txt_code.setText(SecurePreferences.getStringPreference(getActivity(), "referral_code"));

        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.BANNER));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("40AD548937A92033A1454EEA820032A0")
                .build();

        linear_Ads.addView(mAdView);
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linear_Ads.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.txt_code)
    public void CodeOnClick() {
        // Copies the text currently shown, under the clip label "referral_code".
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("referral_code", txt_code.getText().toString()));
        showToast(AppConstant.SUCCESS, "Referral code copied");
    }

    @OnClick(R.id.img_whatsapp)
    public void ImgWhatsappOnClick() {
        shareTo("com.whatsapp", "WhatsApp");
    }

    @OnClick(R.id.img_facebook)
    public void ImgFacebookOnClick() {
        shareTo("com.facebook.katana", "Facebook");
    }

    @OnClick(R.id.img_instagram)
    public void ImgInstagramOnClick() {
        shareTo("com.instagram.android", "Instagram");
    }

    @OnClick(R.id.img_twitter)
    public void ImgTwitterOnClick() {
        shareTo("com.twitter.android", "Twitter");
    }

    @OnClick(R.id.img_share)
    public void ImgShareOnClick() {
        // The chooser lists every app that accepts plain text, so no installed-app check is needed
        // here.
        startActivity(Intent.createChooser(inviteIntent(), "Share via"));
    }

    private Intent inviteIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Reads the code from preferences again rather than from txt_code, so the text matches the
        // stored value.
        intent.putExtra(Intent.EXTRA_TEXT, "Play Lucky 7 with me! Use my referral code "
                + SecurePreferences.getStringPreference(getActivity(), "referral_code")
                + " and we both get 100 coins.\nhttps://play.google.com/store/apps/details?id=com.drasadex.lucky7game");
        return intent;
    }

    private void shareTo(String packageName, String appName) {
        Intent intent = inviteIntent();
        // Restricting the intent to one package lets resolveActivity report whether that app can
        // take the text.
        intent.setPackage(packageName);
        // resolveActivity returns null when no activity in that package handles ACTION_SEND with
        // plain text, and then a toast names the app instead of starting one.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast(AppConstant.ERROR, appName + " is not installed");
        }
    }

    @Override
    public void onPause() {
        // The banner follows the fragment's lifecycle: paused here, resumed in onResume and
        // destroyed in onDestroy.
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
