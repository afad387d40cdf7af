/*
 * Fills the holder's game number, ticket number, winning number and result fields from the row
 * view when constructed. unbind nulls all four fields and may run only once; a second call throws
 * because target is already null.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

/**
 * Binds the four text views of a last played ticket row and clears them again on unbind.
 */
public class LastPlayedFragment$LastPlayedAdapter$ItemViewHolder_ViewBinding implements Unbinder
{
  private LastPlayedFragment.LastPlayedAdapter.ItemViewHolder target;

  public LastPlayedFragment$LastPlayedAdapter$ItemViewHolder_ViewBinding(LastPlayedFragment.LastPlayedAdapter.ItemViewHolder target, View view)
  {
    this.target = target;
    // Each lookup throws if the row layout lacks the id, naming the field in the message.
    target.txt_game_number = Utils.findRequiredViewAsType(view, R.id.txt_game_number, "field 'txt_game_number'", TextView.class);
    target.txt_ticket_number = Utils.findRequiredViewAsType(view, R.id.txt_ticket_number, "field 'txt_ticket_number'", TextView.class);
    target.txt_win_number_row = Utils.findRequiredViewAsType(view, R.id.txt_win_number_row, "field 'txt_win_number_row'", TextView.class);
    target.txt_result = Utils.findRequiredViewAsType(view, R.id.txt_result, "field 'txt_result'", TextView.class);
  }

  public void unbind()
  {
    LastPlayedFragment.LastPlayedAdapter.ItemViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so the check above catches repeated unbinds.
    this.target = null;
    target.txt_game_number = null;
    target.txt_ticket_number = null;
    target.txt_win_number_row = null;
    target.txt_result = null;
  }
}
