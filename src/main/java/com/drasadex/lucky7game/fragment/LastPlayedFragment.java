package com.drasadex.lucky7game.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.drasadex.lucky7game.model.LastPlayedModel;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Lists the tickets the user bought on the chosen date (today at first) with each draw's outcome.
 */
public class LastPlayedFragment extends BaseFragment {

    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;
    @BindView(R.id.rv_last_played)
    RecyclerView rv_last_played;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;
    @BindView(R.id.img_select_date)
    ImageView img_select_date;
    @BindView(R.id.home_bg)
    ImageView home_bg;

    private AdView mAdView;
    private ArrayList<LastPlayedModel> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last_played, container, false);
        ButterKnife.bind(this, view);

        Glide.with(this)
                .load(R.drawable.dashbord_bg)
                .apply(new RequestOptions().centerCrop())
                .into(home_bg);
        rv_last_played.setLayoutManager(new LinearLayoutManager(getActivity()));
        txt_date.setText(AppConstant.getCurrentDateOnlyUTC());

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
                .addTestDevice("40699A59DAF65E3B61FFC2A1CFA77EE6")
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
        callApi();
    }

    private void callApi() {
        WebApiHelper apiHelper = new WebApiHelper(AppConstant.VIEW_LAST_PLAYED, this, true);
        RequestParams params = new RequestParams();
        params.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        params.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        params.put("ticket_date", txt_date.getText().toString());
        apiHelper.callPostApi("https://www.game-backend.example/lucky_seven/view_last_played.php", params);
    }

    @OnClick(R.id.img_select_date)
    void onDateSelectedClick() {
        String[] date = txt_date.getText().toString().split("-");
        new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            txt_date.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
            callApi();
        }, Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).show();
    }

    @Override
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    public void parseData(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.optBoolean("status")) {
                list = new Gson().fromJson(jsonObject.getJSONArray("results").toString(),
                        new TypeToken<List<LastPlayedModel>>() {
                        }.getType());
                txt_no_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                rv_last_played.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                rv_last_played.setAdapter(new LastPlayedAdapter());
            } else {
                if (jsonObject.getString("message").equalsIgnoreCase("Logout")) {
                    logout();
                }
                showToast(1, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class LastPlayedAdapter extends RecyclerView.Adapter<LastPlayedAdapter.ItemViewHolder> {

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item_last_played, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            LastPlayedModel model = list.get(position);
            boolean drawn = !model.ticket_status.equals("0");
            holder.txt_game_number.setText("Draw #" + model.game_number);
            holder.txt_ticket_number.setText("Number " + model.ticket_number + " x " + model.total_tickets);
            holder.txt_win_number_row.setText(drawn ? "Winning number " + model.ticket_win_number : "");
            holder.txt_result.setText(!drawn ? "Pending" : model.is_win ? "Won " + model.win_coin + " coins" : "Lost");
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_game_number)
            TextView txt_game_number;
            @BindView(R.id.txt_ticket_number)
            TextView txt_ticket_number;
            @BindView(R.id.txt_win_number_row)
            TextView txt_win_number_row;
            @BindView(R.id.txt_result)
            TextView txt_result;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
