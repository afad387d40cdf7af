/*
 * Connects DashboardFragment's view fields to views in the inflated layout and routes three
 * clickable views to its click handlers. The constructor looks up each view by ID and checks its
 * type, so a missing or wrong-typed view fails with the quoted field name. It keeps the three
 * click targets so unbind can detach their listeners. unbind then nulls every field it set and
 * detaches those listeners.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.drasadex.lucky7game.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  private DashboardFragment target;

  /**
   * The three view fields are kept only so unbind can remove their click listeners.
   */
  private View btnBuyTicketView;

  private View linearLucky7View;

  private View linearDrawResultsView;

  /**
   * source is the root of the fragment's inflated layout; every view looked up here is required to
   * exist.
   */
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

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
    target.linear_top = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linear_top'", LinearLayout.class);
    target.relative_ticket = Utils.findRequiredViewAsType(source, R.id.relative_ticket, "field 'relative_ticket'", RelativeLayout.class);
    target.linear_bottom_ads = Utils.findRequiredViewAsType(source, R.id.linear_bottom_ads, "field 'linear_bottom_ads'", LinearLayout.class);
    target.count_down_draw_time = Utils.findRequiredViewAsType(source, R.id.count_down_draw_time, "field 'count_down_draw_time'", CountdownView.class);
    View view;
    // btn_buy_ticket is looked up once and serves both as a field and as the click target;
    // castView then checks it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_buy_ticket, "field 'btn_buy_ticket' and method 'onBuyTicketClick'");
    target.btn_buy_ticket = Utils.castView(view, R.id.btn_buy_ticket, "field 'btn_buy_ticket'", LinearLayout.class);
    btnBuyTicketView = view;
    // Debounced listeners suppress rapid repeated clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyTicketClick();
      }
    });
    target.txt_buy_lucky_ticket = Utils.findRequiredViewAsType(source, R.id.txt_buy_lucky_ticket, "field 'txt_buy_lucky_ticket'", TextView.class);
    target.count_down_close_time = Utils.findRequiredViewAsType(source, R.id.count_down_close_time, "field 'count_down_close_time'", CountdownView.class);
    target.txt_close_in = Utils.findRequiredViewAsType(source, R.id.txt_close_in, "field 'txt_close_in'", TextView.class);
    target.linear_Ads = Utils.findRequiredViewAsType(source, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
    // linear_lucky_7 and linear_draw_results have no field on the fragment; only their listeners
    // are attached.
    view = Utils.findRequiredView(source, R.id.linear_lucky_7, "method 'onLucky7Click'");
    linearLucky7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLucky7Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_draw_results, "method 'onDrawResultsClick'");
    linearDrawResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawResultsClick();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // The target is cleared before anything else, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old view tree.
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
    target.linear_top = null;
    target.relative_ticket = null;
    target.linear_bottom_ads = null;
    target.count_down_draw_time = null;
    target.btn_buy_ticket = null;
    target.txt_buy_lucky_ticket = null;
    target.count_down_close_time = null;
    target.txt_close_in = null;
    target.linear_Ads = null;

    // The listeners are removed so the views no longer hold the fragment through them.
    btnBuyTicketView.setOnClickListener(null);
    btnBuyTicketView = null;
    linearLucky7View.setOnClickListener(null);
    linearLucky7View = null;
    linearDrawResultsView.setOnClickListener(null);
    linearDrawResultsView = null;
  }
}
