/*
 * Connects SpinWheelFragent's annotated fields and click handlers to views found by id in the
 * inflated layout, and later detaches them. The constructor fills each field and keeps the two
 * clickable views in view7f090061 and view7f0900cf, so that unbind can clear their listeners.
 * unbind nulls everything and may run only once.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class SpinWheelFragent_ViewBinding implements Unbinder {
  private SpinWheelFragent target;

  private View view7f090061;

  private View view7f0900cf;

  public SpinWheelFragent_ViewBinding(final SpinWheelFragent target, View source) {
    this.target = target;

    View view;
    target.txt_completed_spin = Utils.findRequiredViewAsType(source, R.id.txt_completed_spin, "field 'txt_completed_spin'", TextView.class);
    // Looked up once as a plain View, so the same instance is both cast into btn_spin_now and
    // given the listener that calls onBtnSpinClick.
    view = Utils.findRequiredView(source, R.id.btn_spin_now, "field 'btn_spin_now' and method 'onBtnSpinClick'");
    target.btn_spin_now = Utils.castView(view, R.id.btn_spin_now, "field 'btn_spin_now'", Button.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSpinClick();
      }
    });
    target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", ImageView.class);
    target.linear_Ads = Utils.findRequiredViewAsType(source, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    SpinWheelFragent target = this.target;
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_completed_spin = null;
    target.btn_spin_now = null;
    target.wheel = null;
    target.linear_Ads = null;

    // Clearing the listeners drops the views' references back to the fragment.
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
