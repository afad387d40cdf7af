/*
 * Shows the outcome of a draw from a JSON string passed in as the msg argument. intiView reads
 * lucky_number, a comma-separated tickets list and number_of_tickets, and fills the result views
 * from them. Every position in tickets whose entry is not "0" is listed as a purchased number.
 * number_of_tickets decides between a loss (zero coins, with all ticket entries summed) and a win
 * paid at 1000 coins per winning ticket, and the action button pops the back stack.
 */
package com.drasadex.lucky7game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasadex.lucky7game.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WinLostFragment extends BaseFragment {

    @BindView(R.id.txt_win_number)
    TextView txt_win_number;

    @BindView(R.id.txt_purchased_tickets)
    TextView txt_purchased_tickets;

    @BindView(R.id.txt_status)
    TextView txt_status;

    @BindView(R.id.txt_winning_coin)
    TextView txt_winning_coin;

    @BindView(R.id.txt_no_tickets)
    TextView txt_no_tickets;

    @BindView(R.id.txt_total_coins)
    TextView txt_total_coins;

    @BindView(R.id.btn_try_and_play)
    TextView btn_try_and_play;

    private String msg;

    public WinLostFragment() {
    }

    /**
     * The JSON is kept in the arguments bundle so it survives recreation of the fragment.
     */
    public WinLostFragment(String msg) {
        Bundle arguments = new Bundle();
        arguments.putString("msg", msg);
        setArguments(arguments);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_win_lost, container, false);
        ButterKnife.bind(this, view);
        msg = getArguments().getString("msg");
        intiView();
        return view;
    }

    @Override
    public void intiView() {

        try {
            JSONObject obj = new JSONObject(msg);
            txt_win_number.setText(obj.optString("lucky_number"));

            // collect the indexes of all tickets that were bought
            String[] data = obj.getString("tickets").split(",");
            String bought_numbers = "";

            // Indexes are 0-based positions in the list, each followed by a comma; for example,
            // tickets "0,2,0,1" gives "1,3,".
            for (int i = 0; i < data.length; i++) {
                if (!data[i].equals("0")) {
                    bought_numbers = bought_numbers + i + ",";
                }
            }
            // Covers zero or one ticket: with none, indexOf gives -1 and length - 1 is also -1, so
            // the text is empty; with "3," both are 1, so the text is "3".
            if (bought_numbers.indexOf(",") == bought_numbers.length() - 1) {
                txt_purchased_tickets.setText("Purchased ticket numbers: " + bought_numbers.substring(0, Math.max(0, bought_numbers.length() - 1)));
            } else {

                // With two or more tickets, the trailing comma is dropped and the last number is
                // joined with "and"; for example, "1,4,7," becomes "1,4 and 7".
                String number_list = bought_numbers.substring(0, bought_numbers.length() - 1);
                String first_numbers = number_list.substring(0, number_list.lastIndexOf(","));

                String last_number = number_list.substring(number_list.lastIndexOf(",") + 1, number_list.length());
                String final_value = first_numbers + " and " + last_number;
                txt_purchased_tickets.setText("Purchased ticket numbers: " + final_value);
            }


            // Zero winning tickets means a loss: the status shows the server message, and the
            // ticket count is the sum of all entries, so "0,2,0,1" shows x 3.
            if (obj.optString("number_of_tickets").equals("0")) {
                txt_status.setText(obj.optString("message"));
                txt_winning_coin.setText("0");
                btn_try_and_play.setText("Try Again");
                String[] counts = obj.getString("tickets").split(",");
                int total_tickets = 0;
                for (int i = 0; i < counts.length; i++) {
                    total_tickets = total_tickets + (Integer.parseInt(counts[i]));
                }
                txt_no_tickets.setText("x " + total_tickets);
                txt_total_coins.setText("0");
            } else {
                // A win pays 1000 coins per winning ticket; for example, 2 tickets show 2000
                // coins.
                txt_status.setText("You Won\n" + Integer.parseInt(obj.optString("number_of_tickets")) * 1000 + " coins!");
                txt_winning_coin.setText("1000");
                btn_try_and_play.setText("Play Again");
                txt_no_tickets.setText("x " + obj.optString("number_of_tickets"));
                txt_total_coins.setText("" + Integer.parseInt(obj.optString("number_of_tickets")) * 1000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_try_and_play)
    public void onTryPlayClick() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBackPress() {

    }
}
