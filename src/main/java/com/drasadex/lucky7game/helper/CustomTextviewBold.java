/*
 * A TextView that applies the Montserrat-Bold asset font from every constructor, so bold labels
 * created in code or inflated from XML, styled or not, look the same.
 */
package com.drasadex.lucky7game.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextviewBold extends TextView {

    public CustomTextviewBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomTextviewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomTextviewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    public CustomTextviewBold(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyCustomFont(context);
    }

    /**
     * Shares the cached Montserrat-Bold Typeface with CustomButtonBold through FontCache; null
     * from a failed load leaves the default typeface.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("font/Montserrat-Bold.otf", context);
        setTypeface(customFont);
    }
}
