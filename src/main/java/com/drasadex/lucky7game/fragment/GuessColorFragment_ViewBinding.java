/*
 * Connects GuessColorFragment's annotated view fields and click handlers to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks up each required view by id
 * and casts it to the field's type. It attaches debouncing listeners that forward to
 * onBtnSelectOnClick and onBackPress, keeping both clicked views so unbind can detach them. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class GuessColorFragment_ViewBinding implements Unbinder {
    private GuessColorFragment target;

    /**
     * Kept only so unbind can remove the listeners from the select and back views.
     */
    private View view7f090060;
    private View view7f0900cf;

    public GuessColorFragment_ViewBinding(final GuessColorFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers fail with the quoted description if the id is missing from the
        // layout or the view has the wrong type.
        target.rv_guess_color = Utils.findRequiredViewAsType(source, R.id.rv_guess_color, "field 'rv_guess_color'", RecyclerView.class);
        target.txt_guess_color_content = Utils.findRequiredViewAsType(source, R.id.txt_guess_color_content, "field 'txt_guess_color_content'", TextView.class);
        target.txt_complete_color = Utils.findRequiredViewAsType(source, R.id.txt_complete_color, "field 'txt_complete_color'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_select, "field 'btn_select' and method 'onBtnSelectOnClick'");
        target.btn_select = Utils.castView(view, R.id.btn_select, "field 'btn_select'", Button.class);
        view7f090060 = view;
        // A debouncing listener drops a click that arrives while the previous one is still being
        // handled, so a quick double tap on select runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSelectOnClick();
            }
        });
        target.linear_Ads = Utils.findRequiredViewAsType(source, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
        view7f0900cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPress();
            }
        });
    }

    @Override
    public void unbind() {
        GuessColorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind hit the exception above instead of
        // nulling fields twice.
        this.target = null;

        target.rv_guess_color = null;
        target.txt_guess_color_content = null;
        target.txt_complete_color = null;
        target.btn_select = null;
        target.linear_Ads = null;

        // Detaching the listeners stops them from calling a fragment whose fields are already
        // null.
        view7f090060.setOnClickListener(null);
        view7f090060 = null;
        view7f0900cf.setOnClickListener(null);
        view7f0900cf = null;
    }
}
