/*
 * Connects a PuzzleFragment to its layout: nine image views, a completion text, a progress bar and
 * an ads container are found by id and stored on the fragment, and the back image sends clicks to
 * onBackPress. unbind reverses each step and nulls the target, so it works once; any later call
 * throws IllegalStateException.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class PuzzleFragment_ViewBinding implements Unbinder
{
  private PuzzleFragment target;
  /**
   * Kept only so unbind can detach the back image's listener.
   */
  private View view7f0900cf;

  public PuzzleFragment_ViewBinding(final PuzzleFragment target, View view)
  {
    this.target = target;
    // Each lookup throws if the id is absent or holds another view type, so construction fails at
    // the first missing or mismatched view.
    target.img_1 = Utils.findRequiredViewAsType(view, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(view, R.id.img_2, "field 'img_2'", ImageView.class);
    target.img_3 = Utils.findRequiredViewAsType(view, R.id.img_3, "field 'img_3'", ImageView.class);
    target.img_4 = Utils.findRequiredViewAsType(view, R.id.img_4, "field 'img_4'", ImageView.class);
    target.img_5 = Utils.findRequiredViewAsType(view, R.id.img_5, "field 'img_5'", ImageView.class);
    target.img_6 = Utils.findRequiredViewAsType(view, R.id.img_6, "field 'img_6'", ImageView.class);
    target.img_7 = Utils.findRequiredViewAsType(view, R.id.img_7, "field 'img_7'", ImageView.class);
    target.img_8 = Utils.findRequiredViewAsType(view, R.id.img_8, "field 'img_8'", ImageView.class);
    target.img_9 = Utils.findRequiredViewAsType(view, R.id.img_9, "field 'img_9'", ImageView.class);
    target.txt_complete_puzzle = Utils.findRequiredViewAsType(view, R.id.txt_complete_puzzle, "field 'txt_complete_puzzle'", TextView.class);
    target.progress_puzzle = Utils.findRequiredViewAsType(view, R.id.progress_puzzle, "field 'progress_puzzle'", ProgressBar.class);
    target.linear_Ads = Utils.findRequiredViewAsType(view, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
    // The parameter view is reassigned here to hold the back button, so every field lookup against
    // the root must come before this line.
    view = Utils.findRequiredView(view, R.id.img_back, "method 'onBackPress'");
    this.view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onBackPress();
      }
    });
  }

  public void unbind()
  {
    PuzzleFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;
    target.img_1 = null;
    target.img_2 = null;
    target.img_3 = null;
    target.img_4 = null;
    target.img_5 = null;
    target.img_6 = null;
    target.img_7 = null;
    target.img_8 = null;
    target.img_9 = null;
    target.txt_complete_puzzle = null;
    target.progress_puzzle = null;
    target.linear_Ads = null;
    // The listener captures target, so removing it stops the back image from keeping the fragment
    // alive.
    this.view7f0900cf.setOnClickListener(null);
    this.view7f0900cf = null;
  }
}
