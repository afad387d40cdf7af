/*
 * When the device is online, intiView sets up the list and a banner ad, then callApi posts the
 * stored user ids. parseData reads a JSON reply. On a true status it turns the results array into
 * AchievementModel objects with Gson and installs a new adapter over them; otherwise it may log
 * out and then shows the message. The banner follows the fragment's pause, resume and destroy
 * calls.
 */
package com.drasadex.lucky7game.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.drasadex.lucky7game.model.AchievementModel;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the achievements with the coins each takes and, once redeemed, its transaction id and
 * date. Redeeming is done on the profile screen.
 */
public class AchievementsFragments extends BaseFragment {

    @BindView(R.id.rv_achievements)
    RecyclerView rv_achievements;
    @BindView(R.id.home_bg)
    ImageView home_bg;
    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;

    private AdView mAdView;
    /**
     * Null until a reply with a true status arrives. The adapter reads this field directly, so it
     * is assigned before the adapter is set.
     */
    private ArrayList<AchievementModel> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievements, container, false);
        ButterKnife.bind(this, view);
        Glide.with(this).load(R.drawable.dashbord_bg).centerCrop().into(home_bg);

        // Offline, only the dialog appears: no list setup, ad or request happens, and mAdView
        // stays null, which the lifecycle methods check for.
        if (AppConstant.isOnline(getActivity())) {
            intiView();
        } else {
            AppConstant.showNoInternetDialog(getActivity());
        }
        return view;
    }

    @Override
    public void intiView() {
        rv_achievements.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdView = new AdView(getActivity());
        // SMART_BANNER sizes the ad to the screen's width.
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.BANNER));
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("40AD548937A92033A1454EEA820032A0")
                .build();
        // linear_Ads is set visible only in onAdLoaded, once an ad has arrived.
        linear_Ads.addView(mAdView);
        mAdView.loadAd(request);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linear_Ads.setVisibility(View.VISIBLE);
            }
        });

        callApi();
    }

    public void callApi() {
        WebApiHelper webApiCaller = new WebApiHelper(AppConstant.GET_ACHIEVEMENTS, this, true);
        RequestParams mParams = new RequestParams();
        mParams.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        mParams.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        webApiCaller.callPostApi("https://www.game-backend.example/lucky_seven/get_achievements.php", mParams);
    }

    public void parseData(String jsonObject) {
        try {
            JSONObject jsonObjects = new JSONObject(jsonObject);
            if (jsonObjects.optBoolean("status")) {
                Type collectionType = new TypeToken<List<AchievementModel>>() {
                }.getType();
                // Gson maps each element of results onto AchievementModel by field name. A missing
                // results array throws and is caught below.
                list = new Gson().fromJson(jsonObjects.getJSONArray("results").toString(), collectionType);
                // A new adapter replaces any earlier one on each successful reply.
                rv_achievements.setAdapter(new AchievementsAdapter());
            } else {
                // Here logout runs before the toast, the reverse of MainActivity's order.
                if (jsonObjects.optString("message").equalsIgnoreCase("Logout")) {
                    logout();
                }
                showToast(AppConstant.ERROR, jsonObjects.optString("message"));
            }
        } catch (Exception e) {
            // Any failure is only logged, leaving the list and adapter as they were.
            Log.d("Lucky_7", e.getLocalizedMessage());
        }
    }

    /**
     * Left empty, so when MainActivity forwards back here with entries on the back stack, this
     * screen stays and nothing happens.
     */
    @Override
    public void onBackPress() {

    }

    public class AchievementsAdapter extends RecyclerView.Adapter<AchievementsAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout_main = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item_achievement, parent, false);
            return new ItemViewHolder(layout_main);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            AchievementModel model = list.get(position);
            holder.txt_achievement_name.setText(model.achievement_name);
            holder.txt_achievement_coin.setText(model.achievement_coins);

            // Only an is_redeem of "2" shows the transaction id and date. Every other value hides
            // both, which also resets rows recycled from redeemed items.
            if (model.is_redeem.equals("2")) {
                holder.txt_transaction_id.setVisibility(View.VISIBLE);
                holder.txt_date.setVisibility(View.VISIBLE);
                holder.txt_transaction_id.setText("Transaction ID: " + model.transaction_id);
                holder.txt_date.setText("Date: " + model.transaction_date);
            } else {
                holder.txt_transaction_id.setVisibility(View.GONE);
                holder.txt_date.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The adapter is created only after list is filled, so list is already set when this
            // runs.
            return list.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_achievement_name)
            TextView txt_achievement_name;
            @BindView(R.id.txt_achievement_coin)
            TextView txt_achievement_coin;
            @BindView(R.id.txt_transaction_id)
            TextView txt_transaction_id;
            @BindView(R.id.txt_date)
            TextView txt_date;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses the ad before the fragment pauses, and onResume resumes it afterwards; the null
        // checks cover the offline case.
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
            // Destroying the ad view when the fragment ends releases the ad it holds.
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
