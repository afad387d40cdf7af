/*
 * Binds HowToPlayFragment's WebView and ad container from the inflated layout and wires clicks on
 * the back image to onBackPress through a debouncing listener. unbind clears these references and
 * the listener.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class HowToPlayFragment_ViewBinding implements Unbinder {
  private HowToPlayFragment target;

  private View imgBackView;

  public HowToPlayFragment_ViewBinding(final HowToPlayFragment target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.linear_Ads = Utils.findRequiredViewAsType(source, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    // imgBackView keeps the clicked view so that unbind can detach its listener.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    HowToPlayFragment target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.linear_Ads = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
