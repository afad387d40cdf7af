/*
 * The achievement row holder's constructor creates this binding by calling ButterKnife.bind on its
 * item view. After that, onBindViewHolder may write the four text views.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

/**
 * Binds the four row views of an achievement holder and clears them again on unbind.
 */
public class AchievementsFragments$AchievementsAdapter$ItemViewHolder_ViewBinding implements Unbinder
{
  private AchievementsFragments.AchievementsAdapter.ItemViewHolder target;

  public AchievementsFragments$AchievementsAdapter$ItemViewHolder_ViewBinding(AchievementsFragments.AchievementsAdapter.ItemViewHolder target, View view)
  {
    this.target = target;
    // Each lookup throws if row_item_achievement lacks the id or holds a different view type
    // there, so a layout mismatch fails when a holder is built.
    target.txt_achievement_name = Utils.findRequiredViewAsType(view, R.id.txt_achievement_name, "field 'txt_achievement_name'", TextView.class);
    target.txt_achievement_coin = Utils.findRequiredViewAsType(view, R.id.txt_achievement_coin, "field 'txt_achievement_coin'", TextView.class);
    target.txt_transaction_id = Utils.findRequiredViewAsType(view, R.id.txt_transaction_id, "field 'txt_transaction_id'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(view, R.id.txt_date, "field 'txt_date'", TextView.class);
  }

  public void unbind()
  {
    AchievementsFragments.AchievementsAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txt_achievement_name = null;
    target.txt_achievement_coin = null;
    target.txt_transaction_id = null;
    target.txt_date = null;
  }
}
