/*
 * Fills MainActivity's five view fields from a view tree and empties them again on unbind. The
 * one-argument constructor searches the activity window's decor view, so the content view must
 * already be set.
 */
package com.drasadex.lucky7game;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the source tree lacks the id or holds a different view type there, so
    // a layout mismatch fails at bind time rather than later.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.img_drawer_profile = Utils.findRequiredViewAsType(source, R.id.img_drawer_profile, "field 'img_drawer_profile'", CircularImageView.class);
    target.txt_drawer_name = Utils.findRequiredViewAsType(source, R.id.txt_drawer_name, "field 'txt_drawer_name'", TextView.class);
    target.txt_drawer_email = Utils.findRequiredViewAsType(source, R.id.txt_drawer_email, "field 'txt_drawer_email'", TextView.class);
    target.rv_drawer = Utils.findRequiredViewAsType(source, R.id.rv_drawer, "field 'rv_drawer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_layout = null;
    target.img_drawer_profile = null;
    target.txt_drawer_name = null;
    target.txt_drawer_email = null;
    target.rv_drawer = null;
  }
}
