/*
 * Binds the avatar row holder of the bottom sheet's grid. The constructor finds avatar_image by id
 * and stores it in the holder, and throws if the layout lacks it or it is not a CircularImageView.
 * unbind clears the field and refuses a second call.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class BottomSheetFragment$AvatarAdapter$AvatarHolder_ViewBinding implements Unbinder {
  private BottomSheetFragment.AvatarAdapter.AvatarHolder target;

  public BottomSheetFragment$AvatarAdapter$AvatarHolder_ViewBinding(
      BottomSheetFragment.AvatarAdapter.AvatarHolder target, View source) {
    this.target = target;

    target.avatar_image = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatar_image'", CircularImageView.class);
  }

  @Override
  public void unbind() {
    BottomSheetFragment.AvatarAdapter.AvatarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar_image = null;
  }
}
