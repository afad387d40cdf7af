/*
 * Wires SplashActivity's views and click handlers. The constructor looks up the two bound views by
 * id and fails if a required view is missing. It also attaches listeners that forward clicks on
 * the Facebook and Google rows to onFacebookClick and onGoogleClick, and it keeps those rows so
 * unbind can detach them.
 */
package com.drasadex.lucky7game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View linearFbView;

  private View linearGoogleView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView, as
   * onCreate does.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.img_splash_bg = Utils.findRequiredViewAsType(source, R.id.img_splash_bg, "field 'img_splash_bg'", ImageView.class);
    target.linear_login = Utils.findRequiredViewAsType(source, R.id.linear_login, "field 'linear_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_fb, "method 'onFacebookClick'");
    linearFbView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap starts only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_google, "method 'onGoogleClick'");
    linearGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleClick();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_splash_bg = null;
    target.linear_login = null;

    linearFbView.setOnClickListener(null);
    linearFbView = null;
    linearGoogleView.setOnClickListener(null);
    linearGoogleView = null;
  }
}
