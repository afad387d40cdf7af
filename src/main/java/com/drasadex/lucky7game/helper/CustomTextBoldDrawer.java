/*
 * A TextView that applies the LITHOGRB.TTF asset font in each constructor, so the face is set
 * however the view is created, from code or from XML with any style arguments.
 */
package com.drasadex.lucky7game.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextBoldDrawer extends TextView {

    public CustomTextBoldDrawer(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomTextBoldDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomTextBoldDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    public CustomTextBoldDrawer(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyCustomFont(context);
    }

    /**
     * FontCache keys the Typeface by this exact path, so every instance shares one load; if the
     * asset is missing the result is null and the default typeface is used.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("font/LITHOGRB.TTF", context);
        setTypeface(customFont);
    }
}
