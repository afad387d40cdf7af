/*
 * Fills DrawResultsFragment's fields with six required views from its layout and sends clicks on
 * img_select_date to onDateSelectedClick through a debounced listener. unbind clears the target
 * first, so a second call throws, then nulls the fields and detaches the listener.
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

public class DrawResultsFragment_ViewBinding implements Unbinder {
  private DrawResultsFragment target;

  private View imgSelectDateView;

  public DrawResultsFragment_ViewBinding(final DrawResultsFragment target, View source) {
    this.target = target;

    target.linear_Ads = Utils.findRequiredViewAsType(source, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
    target.rv_draw_results = Utils.findRequiredViewAsType(source, R.id.rv_draw_results, "field 'rv_draw_results'", RecyclerView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_no_data = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txt_no_data'", TextView.class);
    View view;
    // This view is found once and used both as a field, once castView checks it is an ImageView,
    // and as the click target.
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
    DrawResultsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_Ads = null;
    target.rv_draw_results = null;
    target.txt_date = null;
    target.txt_no_data = null;
    target.img_select_date = null;
    target.home_bg = null;

    // The view was kept in imgSelectDateView so its listener could be removed here.
    imgSelectDateView.setOnClickListener(null);
    imgSelectDateView = null;
  }
}
