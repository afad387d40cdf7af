/*
 * Binds a ReferEarnFragment to its layout: the code text view is both a field and a click target,
 * the ads container is a field, and five image buttons each pass clicks to their own handler on
 * the fragment. Each clickable view is held in its own field so unbind can remove all six
 * listeners and null both fragment fields. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class ReferEarnFragment_ViewBinding implements Unbinder
{
  private ReferEarnFragment target;
  /**
   * One field per clickable view, in binding order; unbind clears them in that same order.
   */
  private View view7f090228;
  private View view7f0900cf;
  private View view7f0900e1;
  private View view7f0900d3;
  private View view7f0900d7;
  private View view7f0900de;
  private View view7f0900dc;

  public ReferEarnFragment_ViewBinding(final ReferEarnFragment target, View view)
  {
    this.target = target;
    // findRequiredView followed by castView is used because txt_code needs both a typed field and
    // a listener; the message names both uses for the failure text.
    View clickView = Utils.findRequiredView(view, R.id.txt_code, "field 'txt_code' and method 'CodeOnClick'");
    target.txt_code = Utils.castView(clickView, R.id.txt_code, "field 'txt_code'", TextView.class);
    this.view7f090228 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.CodeOnClick();
      }
    });
    // Looks up from the root view, which stays intact because only clickView is reassigned for
    // each button.
    target.linear_Ads = Utils.findRequiredViewAsType(view, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
    // clickView is reused for each button, but the previous view is already saved in its own
    // field, so its listener can still be removed later.
    clickView = Utils.findRequiredView(view, R.id.img_back, "method 'onBackPress'");
    this.view7f0900cf = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onBackPress();
      }
    });
    // Like the other buttons, a debounced listener here turns taps that arrive before the main
    // thread re-enables it into one ImgWhatsappOnClick call.
    clickView = Utils.findRequiredView(view, R.id.img_whatsapp, "method 'ImgWhatsappOnClick'");
    this.view7f0900e1 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.ImgWhatsappOnClick();
      }
    });
    clickView = Utils.findRequiredView(view, R.id.img_facebook, "method 'ImgFacebookOnClick'");
    this.view7f0900d3 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.ImgFacebookOnClick();
      }
    });
    clickView = Utils.findRequiredView(view, R.id.img_instagram, "method 'ImgInstagramOnClick'");
    this.view7f0900d7 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.ImgInstagramOnClick();
      }
    });
    clickView = Utils.findRequiredView(view, R.id.img_twitter, "method 'ImgTwitterOnClick'");
    this.view7f0900de = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.ImgTwitterOnClick();
      }
    });
    clickView = Utils.findRequiredView(view, R.id.img_share, "method 'ImgShareOnClick'");
    this.view7f0900dc = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.ImgShareOnClick();
      }
    });
  }

  public void unbind()
  {
    ReferEarnFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the check above.
    this.target = null;
    target.txt_code = null;
    target.linear_Ads = null;
    // Every listener captures target, so each one is detached to let the views drop their
    // reference to the fragment.
    this.view7f090228.setOnClickListener(null);
    this.view7f090228 = null;
    this.view7f0900cf.setOnClickListener(null);
    this.view7f0900cf = null;
    this.view7f0900e1.setOnClickListener(null);
    this.view7f0900e1 = null;
    this.view7f0900d3.setOnClickListener(null);
    this.view7f0900d3 = null;
    this.view7f0900d7.setOnClickListener(null);
    this.view7f0900d7 = null;
    this.view7f0900de.setOnClickListener(null);
    this.view7f0900de = null;
    this.view7f0900dc.setOnClickListener(null);
    this.view7f0900dc = null;
  }
}
