/*
 * Connects HomeFragment's bound fields and click methods to views under a given layout root. The
 * constructor looks up each required view by id and casts it into the matching field. For
 * clickable views it also keeps the view and attaches a debouncing listener that calls the
 * fragment's handler. unbind reverses this: it drops the target, nulls every bound field and
 * detaches each stored click listener, and calling it a second time throws.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.drasadex.lucky7game.R;

/**
 * Holds the target fragment from construction until unbind; that reference is the only marker of
 * whether bindings are still active.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Click sources kept only so unbind can detach their listeners. Views bound without a click
     * method are not stored here.
     */
    private View view7f090120;
    private View view7f090142;
    private View view7f090127;
    private View view7f090136;
    private View view7f09013c;
    private View view7f09005b;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent and puts the quoted field and method names
        // in the message, so a layout missing any of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.linear_daily, "field 'linear_daily' and method 'onDailyCardClick'");
        // castView checks that the found view is a LinearLayout before it is assigned to the
        // fragment field.
        target.linear_daily = Utils.castView(view, R.id.linear_daily, "field 'linear_daily'", LinearLayout.class);
        view7f090120 = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap runs the card handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDailyCardClick();
            }
        });
        // Views with no click method are found and cast in a single call.
        target.count_down_daily_check = Utils.findRequiredViewAsType(source, R.id.count_down_daily_check, "field 'count_down_daily_check'", CountdownView.class);
        target.txt_unlock_daily_video = Utils.findRequiredViewAsType(source, R.id.txt_unlock_daily_video, "field 'txt_unlock_daily_video'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_spin_wheel, "field 'linear_spin_wheel' and method 'onSpinWheelClick'");
        target.linear_spin_wheel = Utils.castView(view, R.id.linear_spin_wheel, "field 'linear_spin_wheel'", LinearLayout.class);
        view7f090142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSpinWheelClick();
            }
        });
        target.linear_spin_timer = Utils.findRequiredViewAsType(source, R.id.linear_spin_timer, "field 'linear_spin_timer'", LinearLayout.class);
        target.count_down_spin_wheel = Utils.findRequiredViewAsType(source, R.id.count_down_spin_wheel, "field 'count_down_spin_wheel'", CountdownView.class);
        target.txt_unlock_spin = Utils.findRequiredViewAsType(source, R.id.txt_unlock_spin, "field 'txt_unlock_spin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_guess_color, "field 'linear_guess_color' and method 'onGuessColorClick'");
        target.linear_guess_color = Utils.castView(view, R.id.linear_guess_color, "field 'linear_guess_color'", LinearLayout.class);
        view7f090127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGuessColorClick();
            }
        });
        target.linear_color_timer = Utils.findRequiredViewAsType(source, R.id.linear_color_timer, "field 'linear_color_timer'", LinearLayout.class);
        target.count_down_color = Utils.findRequiredViewAsType(source, R.id.count_down_color, "field 'count_down_color'", CountdownView.class);
        target.txt_unlock_color = Utils.findRequiredViewAsType(source, R.id.txt_unlock_color, "field 'txt_unlock_color'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_puzzle, "field 'linear_puzzle' and method 'onPuzzleClick'");
        target.linear_puzzle = Utils.castView(view, R.id.linear_puzzle, "field 'linear_puzzle'", LinearLayout.class);
        view7f090136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPuzzleClick();
            }
        });
        target.linear_puzzle_timer = Utils.findRequiredViewAsType(source, R.id.linear_puzzle_timer, "field 'linear_puzzle_timer'", LinearLayout.class);
        target.count_down_puzzle = Utils.findRequiredViewAsType(source, R.id.count_down_puzzle, "field 'count_down_puzzle'", CountdownView.class);
        target.txt_unlock_puzzle = Utils.findRequiredViewAsType(source, R.id.txt_unlock_puzzle, "field 'txt_unlock_puzzle'", TextView.class);
        target.linear_Ads = Utils.findRequiredViewAsType(source, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
        target.home_bg = Utils.findRequiredViewAsType(source, R.id.home_bg, "field 'home_bg'", ImageView.class);
        // The refer-earn card and the know-more button have click methods but no field, so only
        // the view is kept, for listener removal.
        view = Utils.findRequiredView(source, R.id.linear_refer_earn, "method 'onReferEarnCardClick'");
        view7f09013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReferEarnCardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_know_more, "method 'knowMore'");
        view7f09005b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.knowMore();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field nulled first, so a repeated unbind hits
        // the null check and throws.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields drops its references to the view tree after unbind.
        target.linear_daily = null;
        target.count_down_daily_check = null;
        target.txt_unlock_daily_video = null;
        target.linear_spin_wheel = null;
        target.linear_spin_timer = null;
        target.count_down_spin_wheel = null;
        target.txt_unlock_spin = null;
        target.linear_guess_color = null;
        target.linear_color_timer = null;
        target.count_down_color = null;
        target.txt_unlock_color = null;
        target.linear_puzzle = null;
        target.linear_puzzle_timer = null;
        target.count_down_puzzle = null;
        target.txt_unlock_puzzle = null;
        target.linear_Ads = null;
        target.home_bg = null;

        // Each stored view's listener is cleared so those views no longer reference this binding
        // or, through it, the fragment.
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f090142.setOnClickListener(null);
        view7f090142 = null;
        view7f090127.setOnClickListener(null);
        view7f090127 = null;
        view7f090136.setOnClickListener(null);
        view7f090136 = null;
        view7f09013c.setOnClickListener(null);
        view7f09013c = null;
        view7f09005b.setOnClickListener(null);
        view7f09005b = null;
    }
}
