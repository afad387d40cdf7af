/*
 * Holds the shared flow of the two date-filtered list screens. A subclass's onCreateView passes
 * its inflated layout to bindList, which binds the views and shows today's date; when online,
 * bindList runs intiView, which adds a banner ad and calls the subclass's callApi. Picking a date
 * rewrites txt_date and calls callApi again, so the request follows the text on screen. The
 * subclass parses each reply through parseRows, which stores the rows in list and installs an
 * adapter that reads that same field.
 */
package com.drasadex.lucky7game.fragment;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * A screen listing the server's rows for one date, today at first or the one picked with the date
 * picker; DrawResultsFragment and LastPlayedFragment differ only in their call and their rows.
 */
public abstract class DateListFragment<T> extends BaseFragment {

    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;
    @BindView(R.id.img_select_date)
    ImageView img_select_date;
    @BindView(R.id.home_bg)
    ImageView home_bg;

    /**
     * Rows of the latest successful reply, read by the subclasses' adapters. It is null until
     * parseRows first succeeds, and each success replaces it whole.
     */
    ArrayList<T> list;

    private AdView mAdView;

    /**
     * Returns the subclass's bound list view, which is only set after ButterKnife.bind in bindList
     * has run.
     */
    abstract RecyclerView recyclerView();

    /** Asks the server for the rows of the date shown in txt_date. */
    abstract void callApi();

    View bindList(View view) {
        // Binding must come first, because txt_date, home_bg and the subclass's list view stay
        // null until then.
        ButterKnife.bind(this, view);

        Glide.with(this)
                .load(R.drawable.dashbord_bg)
                .apply(new RequestOptions().centerCrop())
                .into(home_bg);
        recyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        txt_date.setText(AppConstant.getCurrentDateOnlyPhoenix());

        // Offline, neither the ad nor the first request is made, so no rows load until the screen
        // is opened again.
        if (AppConstant.isOnline(getActivity())) {
            intiView();
        } else {
            AppConstant.showNoInternetDialog(getActivity());
        }
        return view;
    }

    @Override
    public void intiView() {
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
                // The ad container is only made visible once an ad has actually arrived.
                linear_Ads.setVisibility(View.VISIBLE);
            }
        });
        callApi();
    }

    @OnClick(R.id.img_select_date)
    void onDateSelectedClick() {
        // txt_date must hold year, month and day separated by hyphens, or the parsing below
        // throws. The text's month is 1-based and the picker's is 0-based, hence the -1 here and
        // +1 below, so a text month of 03 opens picker month 2.
        String[] date = txt_date.getText().toString().split("-");
        new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            // Zero-padding keeps the hyphen pattern the parser above expects; picker month 8 and
            // day 5 are written as 09 and 05.
            txt_date.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
            callApi();
        }, Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).show();
    }

    @Override
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    /** Shows the reply's "results" as rows of the given list type through the adapter. */
    void parseRows(String res, Type rowsType, RecyclerView.Adapter<?> adapter) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.optBoolean("status")) {
                // list is assigned before setAdapter, since the new adapter reads this field for
                // its size and rows.
                list = new Gson().fromJson(jsonObject.getJSONArray("results").toString(), rowsType);
                // An empty array shows the no-data text in place of a blank list.
                txt_no_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView().setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                recyclerView().setAdapter(adapter);
            } else {
                // A "Logout" message, in any letter case, logs the user out, and the message is
                // still shown as an error toast.
                if (jsonObject.optString("message").equalsIgnoreCase("Logout")) {
                    logout();
                }
                showToast(AppConstant.ERROR, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            // Bad JSON, or a missing or non-array "results", lands here, and the screen keeps its
            // previous rows.
            e.printStackTrace();
        }
    }
}
