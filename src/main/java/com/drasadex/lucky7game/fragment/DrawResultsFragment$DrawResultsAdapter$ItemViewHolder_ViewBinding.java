/*
 * Fills the holder's draw number and winning number fields from the row view when constructed, and
 * throws if the row layout lacks either id.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

/**
 * Binds the two text views of a draw result row and clears them again on unbind.
 */
public class DrawResultsFragment$DrawResultsAdapter$ItemViewHolder_ViewBinding implements Unbinder
{
  private DrawResultsFragment.DrawResultsAdapter.ItemViewHolder target;

  public DrawResultsFragment$DrawResultsAdapter$ItemViewHolder_ViewBinding(DrawResultsFragment.DrawResultsAdapter.ItemViewHolder target, View view)
  {
    this.target = target;
    target.txt_draw_number = Utils.findRequiredViewAsType(view, R.id.txt_draw_number, "field 'txt_draw_number'", TextView.class);
    target.txt_draw_win_no = Utils.findRequiredViewAsType(view, R.id.txt_draw_win_no, "field 'txt_draw_win_no'", TextView.class);
  }

  public void unbind()
  {
    // Clearing target before the fields makes the guard reject any second unbind with an
    // IllegalStateException.
    DrawResultsFragment.DrawResultsAdapter.ItemViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txt_draw_number = null;
    target.txt_draw_win_no = null;
  }
}
