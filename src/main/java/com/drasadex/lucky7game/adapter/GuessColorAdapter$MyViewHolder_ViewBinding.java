/*
 * Wires a GuessColorAdapter row holder to its layout: the constructor finds the two CardViews by
 * id and stores them in the holder, and unbind clears them. A second unbind throws, because target
 * is nulled on the first call.
 */
package com.drasadex.lucky7game.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class GuessColorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GuessColorAdapter.MyViewHolder target;

  public GuessColorAdapter$MyViewHolder_ViewBinding(GuessColorAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if the row layout lacks this id or the view
    // is not a CardView.
    target.card_guess_color = Utils.findRequiredViewAsType(source, R.id.card_guess_color, "field 'card_guess_color'", CardView.class);
    target.card_color_border = Utils.findRequiredViewAsType(source, R.id.card_color_border, "field 'card_color_border'", CardView.class);
  }

  @Override
  public void unbind() {
    GuessColorAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_guess_color = null;
    target.card_color_border = null;
  }
}
