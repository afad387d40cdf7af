/*
 * Binds ToastDialogFrag's txt_msg and card_msg to views in its layout and routes clicks on the
 * close icon to onCloseClick. That icon's view is kept in view7f0900bf so unbind can later remove
 * its listener.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class ToastDialogFrag_ViewBinding implements Unbinder {
  private ToastDialogFrag target;

  private View view7f0900bf;

  public ToastDialogFrag_ViewBinding(final ToastDialogFrag target, View source) {
    this.target = target;

    View view;
    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
    target.card_msg = Utils.findRequiredViewAsType(source, R.id.card_msg, "field 'card_msg'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onCloseClick'");
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    ToastDialogFrag target = this.target;
    // Unbinding twice throws; after the first unbind, the fragment's bound fields are null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_msg = null;
    target.card_msg = null;

    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
