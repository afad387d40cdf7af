/*
 * A TextView that applies the Montserrat-SemiBold asset font from every constructor, so labels
 * built in code or inflated from XML, with or without a style, get the same face.
 */
package com.drasadex.lucky7game.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextviewSemiBold extends TextView {

    public CustomTextviewSemiBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomTextviewSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomTextviewSemiBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    public CustomTextviewSemiBold(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyCustomFont(context);
    }

    /**
     * Shares the cached Typeface with CustomButtonSemiBold through FontCache; a failed load gives
     * null and the default typeface.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("font/Montserrat-SemiBold.otf", context);
        setTypeface(customFont);
    }
}
