/*
 * Supplies DateListFragment with the draw results list and its request. callApi posts the stored
 * user id, unique id and shown date to the results endpoint. parseData hands the reply to
 * parseRows with a fresh DrawResultsAdapter, whose rows read the shared list field.
 */
package com.drasadex.lucky7game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.drasadex.lucky7game.model.DrawResultModel;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Lists the winning number of every draw held on the chosen date (today at first).
 */
public class DrawResultsFragment extends DateListFragment<DrawResultModel> {

    @BindView(R.id.rv_draw_results)
    RecyclerView rv_draw_results;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindList binds this fragment too, so rv_draw_results is set before recyclerView() is
        // first used.
        return bindList(inflater.inflate(R.layout.fragment_draw_results, container, false));
    }

    @Override
    RecyclerView recyclerView() {
        return rv_draw_results;
    }

    @Override
    void callApi() {
        WebApiHelper apiHelper = new WebApiHelper(AppConstant.VIEW_RESULTS, this, true);
        RequestParams params = new RequestParams();
        // Missing preference keys are sent as empty strings, because the preference getter
        // defaults to "".
        params.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        params.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        // The date goes out exactly as txt_date shows it, whether it is today's text or a picked
        // date.
        params.put("draw_date", txt_date.getText().toString());
        apiHelper.callPostApi("https://www.game-backend.example/lucky_seven/view_results.php", params);
    }

    public void parseData(String res) {
        // The anonymous TypeToken subclass keeps the element type List<DrawResultModel> at runtime
        // so Gson can build typed rows.
        parseRows(res, new TypeToken<List<DrawResultModel>>() {
        }.getType(), new DrawResultsAdapter());
    }

    public class DrawResultsAdapter extends RecyclerView.Adapter<DrawResultsAdapter.ItemViewHolder> {

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item_draw_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // Reads the enclosing fragment's list, so rows match whatever parseRows stored last.
            DrawResultModel model = list.get(position);
            // For example, a draw_game_number of 12 shows as "Draw #12".
            holder.txt_draw_number.setText("Draw #" + model.draw_game_number);
            holder.txt_draw_win_no.setText(model.draw_win_no);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_draw_number)
            TextView txt_draw_number;
            @BindView(R.id.txt_draw_win_no)
            TextView txt_draw_win_no;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills txt_draw_number and txt_draw_win_no from the row view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
