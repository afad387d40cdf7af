/*
 * Binds the eleven views of one achievements row to the matching fields of an ItemViewHolder, and
 * later clears them. The constructor looks up each id under the row's root view and stores the
 * result in the target's field. unbind can run only once after construction: it drops the target
 * and nulls every field it filled.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class ProfileFragment$ProfileAchievementsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; null after unbind, which is how a second unbind call is
   * detected.
   */
  private ProfileFragment.ProfileAchievementsAdapter.ItemViewHolder target;

  @UiThread
  public ProfileFragment$ProfileAchievementsAdapter$ItemViewHolder_ViewBinding(
      ProfileFragment.ProfileAchievementsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // view_status is declared as a plain View, so it needs no type check; the other lookups also
    // check the view's class and fail with the quoted field name in the message if it does not
    // match.
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    target.txt_achievement_name = Utils.findRequiredViewAsType(source, R.id.txt_achievement_name, "field 'txt_achievement_name'", TextView.class);
    target.txt_achievement_coin = Utils.findRequiredViewAsType(source, R.id.txt_achievement_coin, "field 'txt_achievement_coin'", TextView.class);
    target.img_achievements = Utils.findRequiredViewAsType(source, R.id.img_achievements, "field 'img_achievements'", ImageView.class);
    target.linear_Redeemed = Utils.findRequiredViewAsType(source, R.id.linear_Redeemed, "field 'linear_Redeemed'", LinearLayout.class);
    target.txt_transaction_id_profile = Utils.findRequiredViewAsType(source, R.id.txt_transaction_id_profile, "field 'txt_transaction_id_profile'", TextView.class);
    target.txt_date_profile = Utils.findRequiredViewAsType(source, R.id.txt_date_profile, "field 'txt_date_profile'", TextView.class);
    target.relative_redeem = Utils.findRequiredViewAsType(source, R.id.relative_redeem, "field 'relative_redeem'", RelativeLayout.class);
    target.btn_redeem = Utils.findRequiredViewAsType(source, R.id.btn_redeem, "field 'btn_redeem'", Button.class);
    target.txt_take_achievements = Utils.findRequiredViewAsType(source, R.id.txt_take_achievements, "field 'txt_take_achievements'", TextView.class);
    target.relative_main = Utils.findRequiredViewAsType(source, R.id.relative_main, "field 'relative_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment.ProfileAchievementsAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds on to
    // the holder.
    this.target = null;

    // Nulling the fields lets the row views be collected even while the holder itself stays
    // reachable.
    target.view_status = null;
    target.txt_achievement_name = null;
    target.txt_achievement_coin = null;
    target.img_achievements = null;
    target.linear_Redeemed = null;
    target.txt_transaction_id_profile = null;
    target.txt_date_profile = null;
    target.relative_redeem = null;
    target.btn_redeem = null;
    target.txt_take_achievements = null;
    target.relative_main = null;
  }
}
