/*
 * Connects AchievementsFragments to its inflated layout. The constructor finds rv_achievements,
 * home_bg and linear_Ads by id and assigns them to the fragment; unbind sets them back to null. A
 * second unbind throws, because target is cleared on the first.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class AchievementsFragments_ViewBinding implements Unbinder {
  private AchievementsFragments target;

  public AchievementsFragments_ViewBinding(AchievementsFragments target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and names the field
    // in the message.
    target.rv_achievements = Utils.findRequiredViewAsType(source, R.id.rv_achievements, "field 'rv_achievements'", RecyclerView.class);
    target.home_bg = Utils.findRequiredViewAsType(source, R.id.home_bg, "field 'home_bg'", ImageView.class);
    target.linear_Ads = Utils.findRequiredViewAsType(source, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AchievementsFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_achievements = null;
    target.home_bg = null;
    target.linear_Ads = null;
  }
}
