/*
 * Binds BottomSheetFragment's views. The constructor assigns recycler_avatar and sends img_close
 * clicks to onClose through a DebouncingOnClickListener, keeping that view for unbind. unbind
 * removes the listener, clears both references, and throws if called twice.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class BottomSheetFragment_ViewBinding implements Unbinder {
  private BottomSheetFragment target;

  /**
   * Kept only so unbind can detach the click listener, which holds a reference to the fragment
   * through target.
   */
  private View imgCloseView;

  public BottomSheetFragment_ViewBinding(final BottomSheetFragment target, View source) {
    this.target = target;

    target.recycler_avatar = Utils.findRequiredViewAsType(source, R.id.recycler_avatar, "field 'recycler_avatar'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClose'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    BottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_avatar = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
