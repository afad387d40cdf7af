/*
 * Connects LastPlayedFragment's fields to views in its layout and routes taps on img_select_date
 * to onDateSelectedClick through a debouncing listener. The constructor runs against one inflated
 * view; unbind reverses every assignment and may run only once.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class LastPlayedFragment_ViewBinding implements Unbinder {
  private LastPlayedFragment target;

  private View imgSelectDateView;

  public LastPlayedFragment_ViewBinding(final LastPlayedFragment target, View source) {
    this.target = target;

    View view;
    target.linear_Ads = Utils.findRequiredViewAsType(source, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
    target.rv_last_played = Utils.findRequiredViewAsType(source, R.id.rv_last_played, "field 'rv_last_played'", RecyclerView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_no_data = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txt_no_data'", TextView.class);
    // One lookup serves two purposes: the same view is cast to ImageView for the img_select_date
    // field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.img_select_date, "field 'img_select_date' and method 'onDateSelectedClick'");
    target.img_select_date = Utils.castView(view, R.id.img_select_date, "field 'img_select_date'", ImageView.class);
    imgSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateSelectedClick();
      }
    });
    target.home_bg = Utils.findRequiredViewAsType(source, R.id.home_bg, "field 'home_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LastPlayedFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_Ads = null;
    target.rv_last_played = null;
    target.txt_date = null;
    target.txt_no_data = null;
    target.img_select_date = null;
    target.home_bg = null;

    // The listener is removed through the stored view, since the fragment's field was already
    // cleared above.
    imgSelectDateView.setOnClickListener(null);
    imgSelectDateView = null;
  }
}
