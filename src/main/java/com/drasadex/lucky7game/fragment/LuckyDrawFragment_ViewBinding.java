/*
 * Connects every LuckyDrawFragment view field to the inflated layout: ten container and count
 * pairs for digits 0 to 9, the purchase message, the countdown and the background image. It
 * registers no click listeners, so the only state it holds is the target. unbind nulls each of the
 * twenty-three fields it assigned.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.drasadex.lucky7game.R;

public class LuckyDrawFragment_ViewBinding implements Unbinder {
  private LuckyDrawFragment target;

  /**
   * Each lookup throws if its id is missing from source or the view is not of the requested type,
   * so a layout lacking any of these views fails here rather than at first use.
   */
  public LuckyDrawFragment_ViewBinding(LuckyDrawFragment target, View source) {
    this.target = target;

    // Pairs are bound in digit order, rel_n then txt_top_n; the order affects only which missing
    // view is reported first.
    target.rel_0 = Utils.findRequiredViewAsType(source, R.id.rel_0, "field 'rel_0'", RelativeLayout.class);
    target.txt_top_0 = Utils.findRequiredViewAsType(source, R.id.txt_top_0, "field 'txt_top_0'", TextView.class);
    target.rel_1 = Utils.findRequiredViewAsType(source, R.id.rel_1, "field 'rel_1'", RelativeLayout.class);
    target.txt_top_1 = Utils.findRequiredViewAsType(source, R.id.txt_top_1, "field 'txt_top_1'", TextView.class);
    target.rel_2 = Utils.findRequiredViewAsType(source, R.id.rel_2, "field 'rel_2'", RelativeLayout.class);
    target.txt_top_2 = Utils.findRequiredViewAsType(source, R.id.txt_top_2, "field 'txt_top_2'", TextView.class);
    target.rel_3 = Utils.findRequiredViewAsType(source, R.id.rel_3, "field 'rel_3'", RelativeLayout.class);
    target.txt_top_3 = Utils.findRequiredViewAsType(source, R.id.txt_top_3, "field 'txt_top_3'", TextView.class);
    target.rel_4 = Utils.findRequiredViewAsType(source, R.id.rel_4, "field 'rel_4'", RelativeLayout.class);
    target.txt_top_4 = Utils.findRequiredViewAsType(source, R.id.txt_top_4, "field 'txt_top_4'", TextView.class);
    target.rel_5 = Utils.findRequiredViewAsType(source, R.id.rel_5, "field 'rel_5'", RelativeLayout.class);
    target.txt_top_5 = Utils.findRequiredViewAsType(source, R.id.txt_top_5, "field 'txt_top_5'", TextView.class);
    target.rel_6 = Utils.findRequiredViewAsType(source, R.id.rel_6, "field 'rel_6'", RelativeLayout.class);
    target.txt_top_6 = Utils.findRequiredViewAsType(source, R.id.txt_top_6, "field 'txt_top_6'", TextView.class);
    target.rel_7 = Utils.findRequiredViewAsType(source, R.id.rel_7, "field 'rel_7'", RelativeLayout.class);
    target.txt_top_7 = Utils.findRequiredViewAsType(source, R.id.txt_top_7, "field 'txt_top_7'", TextView.class);
    target.rel_8 = Utils.findRequiredViewAsType(source, R.id.rel_8, "field 'rel_8'", RelativeLayout.class);
    target.txt_top_8 = Utils.findRequiredViewAsType(source, R.id.txt_top_8, "field 'txt_top_8'", TextView.class);
    target.rel_9 = Utils.findRequiredViewAsType(source, R.id.rel_9, "field 'rel_9'", RelativeLayout.class);
    target.txt_top_9 = Utils.findRequiredViewAsType(source, R.id.txt_top_9, "field 'txt_top_9'", TextView.class);
    target.txt_your_lucky_coin = Utils.findRequiredViewAsType(source, R.id.txt_your_lucky_coin, "field 'txt_your_lucky_coin'", TextView.class);
    // cd_draw_time_ticket must be a CountdownView, since the fragment calls start on it and sets
    // its end listener.
    target.cd_draw_time_ticket = Utils.findRequiredViewAsType(source, R.id.cd_draw_time_ticket, "field 'cd_draw_time_ticket'", CountdownView.class);
    target.home_bg = Utils.findRequiredViewAsType(source, R.id.home_bg, "field 'home_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LuckyDrawFragment target = this.target;
    // target serves as the bound flag: it is nulled before the fields are cleared, so a second
    // unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same twenty-three fields are cleared in binding order, dropping the fragment's
    // references to the view hierarchy.
    target.rel_0 = null;
    target.txt_top_0 = null;
    target.rel_1 = null;
    target.txt_top_1 = null;
    target.rel_2 = null;
    target.txt_top_2 = null;
    target.rel_3 = null;
    target.txt_top_3 = null;
    target.rel_4 = null;
    target.txt_top_4 = null;
    target.rel_5 = null;
    target.txt_top_5 = null;
    target.rel_6 = null;
    target.txt_top_6 = null;
    target.rel_7 = null;
    target.txt_top_7 = null;
    target.rel_8 = null;
    target.txt_top_8 = null;
    target.rel_9 = null;
    target.txt_top_9 = null;
    target.txt_your_lucky_coin = null;
    target.cd_draw_time_ticket = null;
    target.home_bg = null;
  }
}
