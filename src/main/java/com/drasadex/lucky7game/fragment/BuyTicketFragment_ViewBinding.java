/*
 * Binds BuyTicketFragment to its layout. The constructor finds 38 views by id and writes them into
 * the fragment's fields. It then attaches debounced click listeners to linear_plus, linear_remove
 * and btn_buy_ticket_final, which call onPlusClick, onRemoveClick and onBtnBuyTicketClick. unbind
 * reverses this: it nulls every field, removes the three listeners, drops the views it kept, and
 * refuses a second call.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.drasadex.lucky7game.R;

public class BuyTicketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to detect a repeated call.
   */
  private BuyTicketFragment target;

  /**
   * Kept only so unbind can remove its listener; the fragment gets no reference to this view.
   */
  private View linearPlusView;

  private View linearRemoveView;

  private View btnBuyTicketFinalView;

  /**
   * source must be the fragment's inflated root. A missing id, or a view of the wrong type, makes
   * the constructor throw IllegalStateException naming the field or method.
   */
  public BuyTicketFragment_ViewBinding(final BuyTicketFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup; only the copies kept in the three fields below outlive the
    // constructor.
    View view;
    // Each of the three numbered groups below binds field N to the id with the same name, for N
    // from 0 to 9.
    target.linear_0 = Utils.findRequiredViewAsType(source, R.id.linear_0, "field 'linear_0'", LinearLayout.class);
    target.linear_1 = Utils.findRequiredViewAsType(source, R.id.linear_1, "field 'linear_1'", LinearLayout.class);
    target.linear_2 = Utils.findRequiredViewAsType(source, R.id.linear_2, "field 'linear_2'", LinearLayout.class);
    target.linear_3 = Utils.findRequiredViewAsType(source, R.id.linear_3, "field 'linear_3'", LinearLayout.class);
    target.linear_4 = Utils.findRequiredViewAsType(source, R.id.linear_4, "field 'linear_4'", LinearLayout.class);
    target.linear_5 = Utils.findRequiredViewAsType(source, R.id.linear_5, "field 'linear_5'", LinearLayout.class);
    target.linear_6 = Utils.findRequiredViewAsType(source, R.id.linear_6, "field 'linear_6'", LinearLayout.class);
    target.linear_7 = Utils.findRequiredViewAsType(source, R.id.linear_7, "field 'linear_7'", LinearLayout.class);
    target.linear_8 = Utils.findRequiredViewAsType(source, R.id.linear_8, "field 'linear_8'", LinearLayout.class);
    target.linear_9 = Utils.findRequiredViewAsType(source, R.id.linear_9, "field 'linear_9'", LinearLayout.class);
    target.txt_0 = Utils.findRequiredViewAsType(source, R.id.txt_0, "field 'txt_0'", TextView.class);
    target.txt_1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt_1'", TextView.class);
    target.txt_2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt_2'", TextView.class);
    target.txt_3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txt_3'", TextView.class);
    target.txt_4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'txt_4'", TextView.class);
    target.txt_5 = Utils.findRequiredViewAsType(source, R.id.txt_5, "field 'txt_5'", TextView.class);
    target.txt_6 = Utils.findRequiredViewAsType(source, R.id.txt_6, "field 'txt_6'", TextView.class);
    target.txt_7 = Utils.findRequiredViewAsType(source, R.id.txt_7, "field 'txt_7'", TextView.class);
    target.txt_8 = Utils.findRequiredViewAsType(source, R.id.txt_8, "field 'txt_8'", TextView.class);
    target.txt_9 = Utils.findRequiredViewAsType(source, R.id.txt_9, "field 'txt_9'", TextView.class);
    target.txt_top_0 = Utils.findRequiredViewAsType(source, R.id.txt_top_0, "field 'txt_top_0'", TextView.class);
    target.txt_top_1 = Utils.findRequiredViewAsType(source, R.id.txt_top_1, "field 'txt_top_1'", TextView.class);
    target.txt_top_2 = Utils.findRequiredViewAsType(source, R.id.txt_top_2, "field 'txt_top_2'", TextView.class);
    target.txt_top_3 = Utils.findRequiredViewAsType(source, R.id.txt_top_3, "field 'txt_top_3'", TextView.class);
    target.txt_top_4 = Utils.findRequiredViewAsType(source, R.id.txt_top_4, "field 'txt_top_4'", TextView.class);
    target.txt_top_5 = Utils.findRequiredViewAsType(source, R.id.txt_top_5, "field 'txt_top_5'", TextView.class);
    target.txt_top_6 = Utils.findRequiredViewAsType(source, R.id.txt_top_6, "field 'txt_top_6'", TextView.class);
    target.txt_top_7 = Utils.findRequiredViewAsType(source, R.id.txt_top_7, "field 'txt_top_7'", TextView.class);
    target.txt_top_8 = Utils.findRequiredViewAsType(source, R.id.txt_top_8, "field 'txt_top_8'", TextView.class);
    target.txt_top_9 = Utils.findRequiredViewAsType(source, R.id.txt_top_9, "field 'txt_top_9'", TextView.class);
    target.txt_remaining_coin = Utils.findRequiredViewAsType(source, R.id.txt_remaining_coin, "field 'txt_remaining_coin'", TextView.class);
    target.txt_buy_ticket_coin = Utils.findRequiredViewAsType(source, R.id.txt_buy_ticket_coin, "field 'txt_buy_ticket_coin'", TextView.class);
    target.txt_buy_coin_btn = Utils.findRequiredViewAsType(source, R.id.txt_buy_coin_btn, "field 'txt_buy_coin_btn'", TextView.class);
    // Both countdowns must be CountdownView instances in the layout; any other view with these ids
    // fails the type check and throws.
    target.cd_draw_time_ticket = Utils.findRequiredViewAsType(source, R.id.cd_draw_time_ticket, "field 'cd_draw_time_ticket'", CountdownView.class);
    target.cd_close_time_ticket = Utils.findRequiredViewAsType(source, R.id.cd_close_time_ticket, "field 'cd_close_time_ticket'", CountdownView.class);
    target.txt_close_ticket = Utils.findRequiredViewAsType(source, R.id.txt_close_ticket, "field 'txt_close_ticket'", TextView.class);
    target.home_bg = Utils.findRequiredViewAsType(source, R.id.home_bg, "field 'home_bg'", ImageView.class);
    target.linear_Ads = Utils.findRequiredViewAsType(source, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
    // findRequiredView skips the type check because only setOnClickListener is needed; the string
    // names the handler method for the error message.
    view = Utils.findRequiredView(source, R.id.linear_plus, "method 'onPlusClick'");
    linearPlusView = view;
    // DebouncingOnClickListener drops taps that arrive before its re-enable step runs on the main
    // thread, so a fast double tap calls onPlusClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClick();
      }
    });
    // Same lookup and debounced wiring, sent to onRemoveClick.
    view = Utils.findRequiredView(source, R.id.linear_remove, "method 'onRemoveClick'");
    linearRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick();
      }
    });
    // The buy button goes through the same debounce, so a fast double tap does not call
    // onBtnBuyTicketClick twice.
    view = Utils.findRequiredView(source, R.id.btn_buy_ticket_final, "method 'onBtnBuyTicketClick'");
    btnBuyTicketFinalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBuyTicketClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a second unbind hits the null check and throws before
    // it touches any view.
    BuyTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to those
    // views.
    target.linear_0 = null;
    target.linear_1 = null;
    target.linear_2 = null;
    target.linear_3 = null;
    target.linear_4 = null;
    target.linear_5 = null;
    target.linear_6 = null;
    target.linear_7 = null;
    target.linear_8 = null;
    target.linear_9 = null;
    target.txt_0 = null;
    target.txt_1 = null;
    target.txt_2 = null;
    target.txt_3 = null;
    target.txt_4 = null;
    target.txt_5 = null;
    target.txt_6 = null;
    target.txt_7 = null;
    target.txt_8 = null;
    target.txt_9 = null;
    target.txt_top_0 = null;
    target.txt_top_1 = null;
    target.txt_top_2 = null;
    target.txt_top_3 = null;
    target.txt_top_4 = null;
    target.txt_top_5 = null;
    target.txt_top_6 = null;
    target.txt_top_7 = null;
    target.txt_top_8 = null;
    target.txt_top_9 = null;
    target.txt_remaining_coin = null;
    target.txt_buy_ticket_coin = null;
    target.txt_buy_coin_btn = null;
    target.cd_draw_time_ticket = null;
    target.cd_close_time_ticket = null;
    target.txt_close_ticket = null;
    target.home_bg = null;
    target.linear_Ads = null;

    // Listeners are removed before the views are dropped, because each listener reaches the
    // fragment through target. Views that outlive the binding then no longer call into it.
    linearPlusView.setOnClickListener(null);
    linearPlusView = null;
    linearRemoveView.setOnClickListener(null);
    linearRemoveView = null;
    btnBuyTicketFinalView.setOnClickListener(null);
    btnBuyTicketFinalView = null;
  }
}
