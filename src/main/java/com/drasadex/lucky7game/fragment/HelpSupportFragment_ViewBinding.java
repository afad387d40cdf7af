/*
 * Connects HelpSupportFragment's five view fields and its two annotated click handlers, back and
 * chat, to an inflated layout, and clears them on unbind. The submit button is only looked up
 * here; its clicks go through the fragment's own onClick, which intiView registers. unbind clears
 * the target first, so a second call throws IllegalStateException, then it nulls the fields and
 * detaches both listeners.
 */
package com.drasadex.lucky7game.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.lucky7game.R;

public class HelpSupportFragment_ViewBinding implements Unbinder {
    private HelpSupportFragment target;

    /**
     * These keep the back and chat views so unbind can remove their listeners.
     */
    private View view7f0900cf;
    private View view7f09005c;

    public HelpSupportFragment_ViewBinding(final HelpSupportFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing or the view is of
        // another type.
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.input_name = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'input_name'", EditText.class);
        target.input_email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'input_email'", EditText.class);
        target.input_message = Utils.findRequiredViewAsType(source, R.id.input_message, "field 'input_message'", EditText.class);
        target.linear_Ads = Utils.findRequiredViewAsType(source, R.id.linear_Ads, "field 'linear_Ads'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
        view7f0900cf = view;
        // A debouncing listener ignores a repeat click while the previous one is still being
        // handled, so a double tap pops the back stack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPress();
            }
        });
        // Tapping the chat button opens a page, so debouncing also avoids launching it twice.
        view = Utils.findRequiredView(source, R.id.btn_lets_talk, "method 'LetsTalkOnClick'");
        view7f09005c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LetsTalkOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        HelpSupportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated unbind throws at the check above.
        this.target = null;

        target.btn_submit = null;
        target.input_name = null;
        target.input_email = null;
        target.input_message = null;
        target.linear_Ads = null;

        // Removing the listeners stops clicks from reaching a fragment whose fields have been
        // cleared.
        view7f0900cf.setOnClickListener(null);
        view7f0900cf = null;
        view7f09005c.setOnClickListener(null);
        view7f09005c = null;
    }
}
