/*
 * A TextView that applies the Seagull-bt-heavy asset font in each of its constructors, so the
 * heavy face is set whether the label comes from code or from XML with any style arguments.
 */
package com.drasadex.lucky7game.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextviewSeagullBTBold extends TextView {

    public CustomTextviewSeagullBTBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomTextviewSeagullBTBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomTextviewSeagullBTBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    public CustomTextviewSeagullBTBold(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyCustomFont(context);
    }

    /**
     * FontCache reads this asset once and hands the same Typeface to every instance; if it cannot
     * be loaded, null is set and the default typeface is shown.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("font/Seagull-bt-heavy.ttf", context);
        setTypeface(customFont);
    }
}
