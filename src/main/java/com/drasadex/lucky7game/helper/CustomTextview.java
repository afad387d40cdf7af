/*
 * A TextView that applies the Montserrat-Regular asset font from each constructor, giving
 * code-built and XML-inflated labels the same face.
 */
package com.drasadex.lucky7game.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextview extends TextView {

    public CustomTextview(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * The four-argument super constructor exists only from API 21, so this overload can only be
     * used on those versions.
     */
    public CustomTextview(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyCustomFont(context);
    }

    /**
     * The same path as CustomButton uses, so both share one cached Typeface; a failed load falls
     * back to the default.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("font/Montserrat-Regular.otf", context);
        setTypeface(customFont);
    }
}
