/*
 * A Button that applies the Montserrat-Bold asset font from each constructor, so code-built and
 * XML-inflated instances, styled or not, all get the same face.
 */
package com.drasadex.lucky7game.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButtonBold extends Button {

    public CustomButtonBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomButtonBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomButtonBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    public CustomButtonBold(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyCustomFont(context);
    }

    /**
     * The Typeface comes from FontCache, so all bold buttons share one loaded instance; a failed
     * load yields null and the default typeface.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("font/Montserrat-Bold.otf", context);
        setTypeface(customFont);
    }
}
