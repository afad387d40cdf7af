/*
 * Supplies DateListFragment with the user's ticket list and its request. callApi posts the stored
 * user id, unique id and shown date, under the key ticket_date, to the last played endpoint.
 * parseData passes the reply to parseRows with a fresh LastPlayedAdapter, whose rows read the
 * shared list field and turn each ticket's status into pending, won or lost text.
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
import com.drasadex.lucky7game.model.LastPlayedModel;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Lists the tickets the user bought on the chosen date (today at first) with each draw's outcome.
 */
public class LastPlayedFragment extends DateListFragment<LastPlayedModel> {

    @BindView(R.id.rv_last_played)
    RecyclerView rv_last_played;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindList also binds rv_last_played, which recyclerView() returns.
        return bindList(inflater.inflate(R.layout.fragment_last_played, container, false));
    }

    @Override
    RecyclerView recyclerView() {
        return rv_last_played;
    }

    @Override
    void callApi() {
        WebApiHelper apiHelper = new WebApiHelper(AppConstant.VIEW_LAST_PLAYED, this, true);
        RequestParams params = new RequestParams();
        params.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        params.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        // Same date text as the draw results screen, sent under the key ticket_date instead of
        // draw_date.
        params.put("ticket_date", txt_date.getText().toString());
        apiHelper.callPostApi("https://www.game-backend.example/lucky_seven/view_last_played.php", params);
    }

    public void parseData(String res) {
        // The TypeToken subclass carries List<LastPlayedModel> to Gson at runtime.
        parseRows(res, new TypeToken<List<LastPlayedModel>>() {
        }.getType(), new LastPlayedAdapter());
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
            // A ticket_status of "0" means not yet drawn; any other value counts as drawn.
            boolean drawn = !model.ticket_status.equals("0");
            holder.txt_game_number.setText("Draw #" + model.game_number);
            // For example, ticket 7 bought 3 times shows "Number 7 x 3".
            holder.txt_ticket_number.setText("Number " + model.ticket_number + " x " + model.total_tickets);
            // Pending rows set empty text rather than skipping the call, so a recycled holder does
            // not keep an earlier row's winning number.
            holder.txt_win_number_row.setText(drawn ? "Winning number " + model.ticket_win_number : "");
            // Pending wins over is_win: status "0" shows "Pending" whatever is_win holds. A drawn
            // win with win_coin 50 shows "Won 50 coins".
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
