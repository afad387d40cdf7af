/*
 * Shows a grid of color swatches with at most one row marked as selected. Each bind paints a row
 * from colorList and shows the border card only where the position equals curr_pos. A click
 * reports the position to GuessColorFragment.checkRecord, moves curr_pos there and redraws the old
 * and new rows, so the border moves.
 */
package com.drasadex.lucky7game.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.fragment.GuessColorFragment;
import com.drasadex.lucky7game.model.ColorModel;

import java.util.ArrayList;

public class GuessColorAdapter extends RecyclerView.Adapter<GuessColorAdapter.MyViewHolder> {
    private GuessColorFragment guessColorFragment;
    private ArrayList<ColorModel> colorList;
    /**
     * Position of the highlighted row; -1 means nothing is chosen yet, so no row shows a border
     * before the first click.
     */
    private int curr_pos=-1;
    /**
     * Becomes true on the first click; nothing in this class sets it back to false.
     */
    public boolean is_selected=false;
    public GuessColorAdapter(GuessColorFragment guessColorFragment, ArrayList<ColorModel> colorList) {
        this.guessColorFragment=guessColorFragment;
        this.colorList = colorList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_guess_color, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if(curr_pos==position)
        {
            holder.card_color_border.setVisibility(View.VISIBLE);
        }else
        {
            holder.card_color_border.setVisibility(View.GONE);
        }

        // colorcode must be a string Color.parseColor accepts, such as "#FF0000"; otherwise it
        // throws IllegalArgumentException.
        holder.card_guess_color.setCardBackgroundColor(Color.parseColor(colorList.get(position).colorcode));

        holder.card_guess_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   guessColorFragment.checkRecord(position);
                is_selected=true;

                // The old position is saved before it is overwritten so both rows redraw: moving
                // from row 3 to row 7 rebinds 3 without its border and 7 with it. On the first
                // click row_pos is -1.
                int row_pos=curr_pos;
                curr_pos=position;
                notifyItemChanged(row_pos);
                notifyItemChanged(curr_pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always 16 rows, whatever colorList holds, so the list needs at least 16 entries or
        // get(position) throws.
        return 16;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_guess_color)
        CardView card_guess_color;

        @BindView(R.id.card_color_border)
        CardView card_color_border;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
