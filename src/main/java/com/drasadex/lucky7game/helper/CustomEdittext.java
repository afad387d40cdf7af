/*
 * An EditText that applies the JosefinSans Regular asset font from every constructor, so input
 * fields built in code or inflated from XML use the same face.
 */
package com.drasadex.lucky7game.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEdittext extends EditText {

    public CustomEdittext(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    public CustomEdittext(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyCustomFont(context);
    }

    /**
     * The font is fetched through FontCache, so it is read from assets once; a failed load gives
     * null and leaves the default typeface.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("font/JosefinSans_Regular.ttf", context);
        setTypeface(customFont);
    }
}
