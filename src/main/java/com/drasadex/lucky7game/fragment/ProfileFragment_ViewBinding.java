/*
 * Binds ProfileFragment's profile image, name, email, coin text views, achievements list and ad
 * container from its layout, and calls showBottomSheetDialog when the image is tapped. unbind
 * clears the eight fields, detaches the click listener and may be called only once.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View imgUserProfileView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // The image is found once, cast to CircularImageView for the field, and kept as
    // imgUserProfileView so that its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.img_user_profile, "field 'img_user_profile' and method 'showBottomSheetDialog'");
    target.img_user_profile = Utils.castView(view, R.id.img_user_profile, "field 'img_user_profile'", CircularImageView.class);
    imgUserProfileView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomSheetDialog();
      }
    });
    target.user_name_profile = Utils.findRequiredViewAsType(source, R.id.user_name_profile, "field 'user_name_profile'", TextView.class);
    target.user_email_profile = Utils.findRequiredViewAsType(source, R.id.user_email_profile, "field 'user_email_profile'", TextView.class);
    target.txt_total_coins_profile = Utils.findRequiredViewAsType(source, R.id.txt_total_coins_profile, "field 'txt_total_coins_profile'", TextView.class);
    target.txt_lucky_coin_profile = Utils.findRequiredViewAsType(source, R.id.txt_lucky_coin_profile, "field 'txt_lucky_coin_profile'", TextView.class);
    target.txt_achievement_coin = Utils.findRequiredViewAsType(source, R.id.txt_achievement_coin, "field 'txt_achievement_coin'", TextView.class);
    target.rv_achievements_profile = Utils.findRequiredViewAsType(source, R.id.rv_achievements_profile, "field 'rv_achievements_profile'", RecyclerView.class);
    target.linear_Ads = Utils.findRequiredViewAsType(source, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user_profile = null;
    target.user_name_profile = null;
    target.user_email_profile = null;
    target.txt_total_coins_profile = null;
    target.txt_lucky_coin_profile = null;
    target.txt_achievement_coin = null;
    target.rv_achievements_profile = null;
    target.linear_Ads = null;

    // The listener is detached after the fields are cleared, so the view no longer holds a
    // reference back to the fragment through it.
    imgUserProfileView.setOnClickListener(null);
    imgUserProfileView = null;
  }
}
