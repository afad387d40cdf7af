/*
 * A Button that applies the Montserrat-Regular asset font from each of its constructors, so the
 * font is set whether the view is built in code or inflated from XML, with or without a style.
 */
package com.drasadex.lucky7game.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyCustomFont(context);
    }

    /**
     * FontCache loads the asset once and reuses it; if loading fails it returns null and the
     * button shows the default typeface.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("font/Montserrat-Regular.otf", context);
        setTypeface(customFont);
    }
}
