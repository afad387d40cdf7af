/*
 * Wires the three views of one purchased-ticket row onto an ItemViewHolder and clears them again;
 * the constructor must run before unbind, and unbind may run only once.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class PurchaseTicketsPopupFragment$PurchasedTicketsAdapter$ItemViewHolder_ViewBinding implements Unbinder
{
  private PurchaseTicketsPopupFragment.PurchasedTicketsAdapter.ItemViewHolder target;

  public PurchaseTicketsPopupFragment$PurchasedTicketsAdapter$ItemViewHolder_ViewBinding(PurchaseTicketsPopupFragment.PurchasedTicketsAdapter.ItemViewHolder target, View view)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from the row layout or holds a view of
    // another class, so a layout change makes row creation fail at once.
    target.txt_purchase_number = Utils.findRequiredViewAsType(view, R.id.txt_purchase_number, "field 'txt_purchase_number'", TextView.class);
    target.txt_purchase_coins = Utils.findRequiredViewAsType(view, R.id.txt_purchase_coins, "field 'txt_purchase_coins'", TextView.class);
    target.linear_main_numbers = Utils.findRequiredViewAsType(view, R.id.linear_main_numbers, "field 'linear_main_numbers'", LinearLayout.class);
  }

  public void unbind()
  {
    PurchaseTicketsPopupFragment.PurchasedTicketsAdapter.ItemViewHolder target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txt_purchase_number = null;
    target.txt_purchase_coins = null;
    target.linear_main_numbers = null;
  }
}
