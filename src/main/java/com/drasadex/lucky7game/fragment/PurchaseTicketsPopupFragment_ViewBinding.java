/*
 * Stores the fragment's ticket list view and sends clicks on btn_ok to onTryPlayClick; unbind
 * undoes both and may run only once.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class PurchaseTicketsPopupFragment_ViewBinding implements Unbinder
{
  private PurchaseTicketsPopupFragment target;
  private View view2131296349;

  public PurchaseTicketsPopupFragment_ViewBinding(final PurchaseTicketsPopupFragment target, View view)
  {
    this.target = target;
    target.rv_purchased_tickets = Utils.findRequiredViewAsType(view, R.id.rv_purchased_tickets, "field 'rv_purchased_tickets'", RecyclerView.class);
    view = Utils.findRequiredView(view, R.id.btn_ok, "method 'onTryPlayClick'");
    this.view2131296349 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a quick double tap calls onTryPlayClick once, not four pops of the back stack.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onTryPlayClick();
      }
    });
  }

  public void unbind()
  {
    PurchaseTicketsPopupFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rv_purchased_tickets = null;
    // Removing the listener drops the closure that holds the fragment.
    this.view2131296349.setOnClickListener(null);
    this.view2131296349 = null;
  }
}
