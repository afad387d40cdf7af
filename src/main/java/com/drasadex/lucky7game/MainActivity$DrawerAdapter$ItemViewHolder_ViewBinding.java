/*
 * Copies one drawer row's image and text views into a MainActivity.DrawerAdapter.ItemViewHolder,
 * and clears them again on unbind. The holder's constructor creates this binding by calling
 * ButterKnife.bind with the row view as the source.
 */
package com.drasadex.lucky7game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity$DrawerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MainActivity.DrawerAdapter.ItemViewHolder target;

  public MainActivity$DrawerAdapter$ItemViewHolder_ViewBinding(MainActivity.DrawerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id or holds a different view type there, so a
    // layout mismatch fails as soon as the holder is built.
    target.img_drawer_item = Utils.findRequiredViewAsType(source, R.id.img_drawer_item, "field 'img_drawer_item'", ImageView.class);
    target.txt_drawer_item = Utils.findRequiredViewAsType(source, R.id.txt_drawer_item, "field 'txt_drawer_item'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity.DrawerAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_drawer_item = null;
    target.txt_drawer_item = null;
  }
}
