/*
 * Binds WinLostFragment's six result TextViews and its action button to views in the layout by id,
 * and wires clicks on that button to onTryPlayClick through a debouncing listener. The button view
 * is kept in view7f090063 so unbind can remove its listener after clearing every bound field.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class WinLostFragment_ViewBinding implements Unbinder {
  private WinLostFragment target;

  private View view7f090063;

  public WinLostFragment_ViewBinding(final WinLostFragment target, View source) {
    this.target = target;

    View view;
    target.txt_win_number = Utils.findRequiredViewAsType(source, R.id.txt_win_number, "field 'txt_win_number'", TextView.class);
    target.txt_purchased_tickets = Utils.findRequiredViewAsType(source, R.id.txt_purchased_tickets, "field 'txt_purchased_tickets'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_winning_coin = Utils.findRequiredViewAsType(source, R.id.txt_winning_coin, "field 'txt_winning_coin'", TextView.class);
    target.txt_no_tickets = Utils.findRequiredViewAsType(source, R.id.txt_no_tickets, "field 'txt_no_tickets'", TextView.class);
    target.txt_total_coins = Utils.findRequiredViewAsType(source, R.id.txt_total_coins, "field 'txt_total_coins'", TextView.class);
    // The button is looked up once, stored in btn_try_and_play as a TextView, and given the click
    // handler on the same instance.
    view = Utils.findRequiredView(source, R.id.btn_try_and_play, "field 'btn_try_and_play' and method 'onTryPlayClick'");
    target.btn_try_and_play = Utils.castView(view, R.id.btn_try_and_play, "field 'btn_try_and_play'", TextView.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryPlayClick();
      }
    });
  }

  @Override
  public void unbind() {
    WinLostFragment target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_win_number = null;
    target.txt_purchased_tickets = null;
    target.txt_status = null;
    target.txt_winning_coin = null;
    target.txt_no_tickets = null;
    target.txt_total_coins = null;
    target.btn_try_and_play = null;

    // Removing the listener stops the view from holding on to the fragment after unbinding.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
  }
}
