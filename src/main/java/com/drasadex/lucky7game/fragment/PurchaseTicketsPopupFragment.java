/*
 * Shows a popup listing purchased tickets: a comma-separated string of counts passed in the
 * arguments is split, and each nonzero entry becomes a row showing its index and coin cost.
 * onCreateView binds views, reads the arguments, then builds the list through intiView. The OK
 * button removes two back-stack entries and then calls getAppInfo on the hosting MainActivity.
 */
package com.drasadex.lucky7game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasadex.lucky7game.MainActivity;
import com.drasadex.lucky7game.R;

public class PurchaseTicketsPopupFragment extends BaseFragment {

    @BindView(R.id.rv_purchased_tickets)
    RecyclerView rv_purchased_tickets;

    PurchasedTicketsAdapter purchasedTicketsAdapter;

    /**
     * Comma-separated counts read from the "tickets" argument in onCreateView; null until then.
     */
    private String tickets;

    public PurchaseTicketsPopupFragment() {
    }

    /**
     * Stores the string in the arguments Bundle rather than a field so onCreateView can read it
     * back; the no-argument constructor sets no arguments, so getArguments() returns null there.
     */
    public PurchaseTicketsPopupFragment(String tickets) {
        Bundle arguments = new Bundle();
        arguments.putString("tickets", tickets);
        setArguments(arguments);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View this_view = inflater.inflate(R.layout.fragment_ticket_popup, container, false);
        ButterKnife.bind(this, this_view);
        // Read after binding and before intiView, which splits this string.
        tickets = getArguments().getString("tickets");
        intiView();
        return this_view;
    }

    public void onBackPress() {
    }

    public void intiView() {

        rv_purchased_tickets.setLayoutManager(new LinearLayoutManager(getActivity()));
        // split(",") gives one array slot per position; for "0,2,0" the list has three items, and
        // only the one at index 1 is shown.
        PurchasedTicketsAdapter purchasedTicketsAdapter = new PurchasedTicketsAdapter(tickets.split(","));
        rv_purchased_tickets.setAdapter(purchasedTicketsAdapter);
    }

    @OnClick(R.id.btn_ok)
    public void onTryPlayClick() {
        // Both are null once the fragment is detached, and the click is then ignored.
        if (getFragmentManager() != null && getActivity() != null) {
            // Two calls remove the top two back-stack entries; the cast below needs the host to be
            // MainActivity, or it throws ClassCastException.
            getFragmentManager().popBackStack();
            getFragmentManager().popBackStack();
            ((MainActivity) getActivity()).getAppInfo();
        }
    }

    public class PurchasedTicketsAdapter extends RecyclerView.Adapter<PurchasedTicketsAdapter.ItemViewHolder> {
        String[] numbers;

        public PurchasedTicketsAdapter(String[] numbers) {
            this.numbers = numbers;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_purchased_tickets, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {

            // Entries equal to "0" are hidden with GONE instead of being removed, so positions
            // still match array indices; VISIBLE is set again because a recycled holder may come
            // from a hidden row.
            if (!numbers[position].equals("0")) {
                holder.linear_main_numbers.setVisibility(View.VISIBLE);
                holder.txt_purchase_number.setText(position + "");
                // Cost is count times 110: entry "3" at position 5 shows 5 and "x 3 = 330 coins".
                // An entry that is not an integer makes parseInt throw.
                holder.txt_purchase_coins.setText("x " + numbers[position] + " = " + (Integer.parseInt(numbers[position]) * 110) + " coins");
            } else {
                holder.linear_main_numbers.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Includes "0" entries, since they keep their rows even while hidden.
            return numbers.length;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txt_purchase_number)
            TextView txt_purchase_number;

            @BindView(R.id.txt_purchase_coins)
            TextView txt_purchase_coins;

            @BindView(R.id.linear_main_numbers)
            LinearLayout linear_main_numbers;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
