/*
 * Sells tickets for the running draw. intiView reads the lucky coin balance and, for each number 0
 * to 9, the stored count already bought. It seeds each NumberModel's number_top with that count
 * and makes each row select its number. onPlusClick and onRemoveClick change number_top of the
 * selected number, and refresh redraws the counts and the cost of everything added. setTimer
 * starts the draw countdown and a close countdown that ends in closeCounter, after which
 * onBtnBuyTicketClick refuses. On a true status, parseData stores the new totals under the
 * buy_ticket_ keys and opens the purchase popup with the per-number additions.
 */
package com.drasadex.lucky7game.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.drasadex.lucky7game.model.NumberModel;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Buys tickets for the current draw: pick a number, add or take back tickets on it (110 coins
 * each) and pay while the counter is open. number_top holds the tickets bought plus those added.
 */
public class BuyTicketFragment extends BaseFragment {

    @BindView(R.id.linear_0)
    LinearLayout linear_0;
    @BindView(R.id.linear_1)
    LinearLayout linear_1;
    @BindView(R.id.linear_2)
    LinearLayout linear_2;
    @BindView(R.id.linear_3)
    LinearLayout linear_3;
    @BindView(R.id.linear_4)
    LinearLayout linear_4;
    @BindView(R.id.linear_5)
    LinearLayout linear_5;
    @BindView(R.id.linear_6)
    LinearLayout linear_6;
    @BindView(R.id.linear_7)
    LinearLayout linear_7;
    @BindView(R.id.linear_8)
    LinearLayout linear_8;
    @BindView(R.id.linear_9)
    LinearLayout linear_9;

    @BindView(R.id.txt_0)
    TextView txt_0;
    @BindView(R.id.txt_1)
    TextView txt_1;
    @BindView(R.id.txt_2)
    TextView txt_2;
    @BindView(R.id.txt_3)
    TextView txt_3;
    @BindView(R.id.txt_4)
    TextView txt_4;
    @BindView(R.id.txt_5)
    TextView txt_5;
    @BindView(R.id.txt_6)
    TextView txt_6;
    @BindView(R.id.txt_7)
    TextView txt_7;
    @BindView(R.id.txt_8)
    TextView txt_8;
    @BindView(R.id.txt_9)
    TextView txt_9;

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

    @BindView(R.id.txt_remaining_coin)
    TextView txt_remaining_coin;
    @BindView(R.id.txt_buy_ticket_coin)
    TextView txt_buy_ticket_coin;
    @BindView(R.id.txt_buy_coin_btn)
    TextView txt_buy_coin_btn;

    @BindView(R.id.cd_draw_time_ticket)
    CountdownView cd_draw_time_ticket;
    @BindView(R.id.cd_close_time_ticket)
    CountdownView cd_close_time_ticket;
    @BindView(R.id.txt_close_ticket)
    TextView txt_close_ticket;

    @BindView(R.id.home_bg)
    ImageView home_bg;
    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;

    private AdView mAdView;

    /**
     * numberList, bought, rows and tops are all indexed by number: position i in each refers to
     * number i.
     */
    private ArrayList<NumberModel> numberList = new ArrayList<>();
    /**
     * Counts already bought when the screen opened. This is the floor onRemoveClick keeps
     * number_top at or above, and the base that getCost subtracts.
     */
    private int[] bought = new int[10];
    private LinearLayout[] rows;
    private TextView[] tops;
    /**
     * Lucky coin balance, read once in intiView and not changed by this class.
     */
    private int coins;
    /**
     * Set only by closeCounter and never cleared, so once the counter closes this screen refuses
     * every purchase.
     */
    private boolean is_closed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_ticket, container, false);
        ButterKnife.bind(this, view);

        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(this)
                .load(R.drawable.dashbord_bg)
                .apply(requestOptions)
                .into(home_bg);

        // intiView runs before the end listener is attached. So when setTimer finds a minute or
        // less left, it calls closeCounter itself rather than waiting for the listener.
        intiView();

        cd_close_time_ticket.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                closeCounter();
            }
        });
        return view;
    }

    @Override
    public void intiView() {
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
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

        String luckyCoin = SecurePreferences.getStringPreference(getActivity(), "lucky_coin");
        // An empty balance string counts as 0; text that is not a whole number makes parseInt
        // throw.
        coins = luckyCoin.isEmpty() ? 0 : Integer.parseInt(luckyCoin);

        rows = new LinearLayout[]{linear_0, linear_1, linear_2, linear_3, linear_4, linear_5, linear_6, linear_7, linear_8, linear_9};
        tops = new TextView[]{txt_top_0, txt_top_1, txt_top_2, txt_top_3, txt_top_4, txt_top_5, txt_top_6, txt_top_7, txt_top_8, txt_top_9};
        TextView[] numbers = {txt_0, txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8, txt_9};
        for (int i = 0; i < 10; i++) {
            NumberModel model = new NumberModel();
            model.number = i;
            bought[i] = SecurePreferences.getIntegerPreference(getActivity(), "buy_ticket_" + i);
            model.number_top = bought[i];
            numberList.add(model);
            numbers[i].setText("" + i);
            // pos is a final copy of i made on each pass, so each listener selects its own row.
            final int pos = i;
            rows[i].setOnClickListener(v -> {
                // Selection is exclusive: every model is cleared before the tapped one is marked,
                // so getSelected finds at most one.
                for (NumberModel m : numberList) {
                    m.is_select = false;
                }
                numberList.get(pos).is_select = true;
                refresh();
            });
        }
        refresh();
        setTimer();
    }

    private void setTimer() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date now = sdf.parse(AppConstant.getCurrentDatePhoenix());
            // The counter closes one minute before the draw.
            long resultdraw = sdf.parse(AppConstant.roundToNextQuarterHour(now)).getTime() - now.getTime();
            cd_draw_time_ticket.start(resultdraw);
            // With 60000 ms or less left, for example 30000 at 10:14:30, no close countdown starts
            // and the counter closes at once.
            if (resultdraw > 60000) {
                cd_close_time_ticket.start(resultdraw - 60000);
            } else {
                closeCounter();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void closeCounter() {
        is_closed = true;
        cd_close_time_ticket.setVisibility(View.GONE);
        txt_close_ticket.setText("Counter closed");
    }

    /**
     * Only added tickets cost coins. With bought 2 and number_top 5 on number 3, and nothing else
     * added, the cost is (5 - 2) * 110 = 330.
     */
    private int getCost() {
        int cost = 0;
        for (int i = 0; i < 10; i++) {
            cost += (numberList.get(i).number_top - bought[i]) * 110;
        }
        return cost;
    }

    private void refresh() {
        for (int i = 0; i < 10; i++) {
            tops[i].setText("" + numberList.get(i).number_top);
            rows[i].setBackgroundResource(numberList.get(i).is_select ? R.drawable.buy_selected : R.drawable.buy_unselected);
        }
        int cost = getCost();
        txt_buy_ticket_coin.setText("" + cost);
        // Remaining goes negative when the added tickets cost more than the balance;
        // onBtnBuyTicketClick then refuses the purchase.
        txt_remaining_coin.setText("" + (coins - cost));
        txt_buy_coin_btn.setText("Buy for " + cost + " coins");
    }

    /**
     * Returns the single selected model, or null before any row has been tapped.
     */
    private NumberModel getSelected() {
        for (NumberModel m : numberList) {
            if (m.is_select) return m;
        }
        return null;
    }

    void onPlusClick() {
        NumberModel model = getSelected();
        if (model == null) {
            showToast(AppConstant.ERROR, "Please select a number");
            return;
        }
        // No upper limit applies here; the balance is checked only when buying.
        model.number_top++;
        refresh();
    }

    void onRemoveClick() {
        NumberModel model = getSelected();
        if (model == null) {
            showToast(AppConstant.ERROR, "Please select a number");
            return;
        }
        // number_top never drops below the bought count for that number, so tickets already bought
        // cannot be taken back. model.number also serves as the index into bought.
        if (model.number_top > bought[model.number]) {
            model.number_top--;
            refresh();
        }
    }

    void onBtnBuyTicketClick() {
        int cost = getCost();
        // Checks run in order: closed counter, nothing added, then too few coins. So a closed
        // counter is reported even when nothing was added.
        if (is_closed) {
            showToast(AppConstant.ERROR, "Counter closed");
        } else if (cost == 0) {
            showToast(AppConstant.ERROR, "Please add tickets");
        } else if (cost > coins) {
            showToast(AppConstant.ERROR, "Not enough coins");
        } else {
            RequestParams params = new RequestParams();
            params.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
            params.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
            params.put("ticket_date", AppConstant.getCurrentDateOnlyPhoenix());
            params.put("game_number", AppConstant.getDrawCurrentNumberPhoenix());
            for (int i = 0; i < 10; i++) {
                // Each number gets only its added count, for example ticket_3 = 3 for the getCost
                // example, and 0 for numbers left alone.
                params.put("ticket_" + i, numberList.get(i).number_top - bought[i]);
            }
            new WebApiHelper(AppConstant.BUY_TICKETS_INSERT, this, true).callPostApi("https://www.game-backend.example/lucky_seven/buy_ticket.php", params);
        }
    }

    @Override
    public void onBackPress() {
        // Back pops this screen off the back stack of the manager that holds it.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onPause() {
        // Pauses the banner with the fragment; onResume and onDestroy resume and destroy it in
        // step.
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

    public void parseData(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.optBoolean("status")) {
                String[] added = new String[10];
                for (int i = 0; i < 10; i++) {
                    // The full number_top counts, not the additions, are saved as the bought
                    // counts, so reopening the screen starts from the new totals.
                    SecurePreferences.savePreferences(getActivity(), "buy_ticket_" + i, numberList.get(i).number_top);
                    // added holds the new tickets for each number 0 to 9. With the getCost example
                    // it joins to "0,0,0,3,0,0,0,0,0,0" for the popup.
                    added[i] = "" + (numberList.get(i).number_top - bought[i]);
                }
                loadFragementFull(new PurchaseTicketsPopupFragment(TextUtils.join(",", added)), "PurchaseTicketsPopupFragment");
            } else {
                // logout is called before the error message is shown.
                if (jsonObject.optString("message").equalsIgnoreCase("Logout")) {
                    logout();
                }
                showToast(AppConstant.ERROR, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            // An unparsable reply throws before anything is saved, so no counts change and no
            // popup opens.
            e.printStackTrace();
        }
    }
}
