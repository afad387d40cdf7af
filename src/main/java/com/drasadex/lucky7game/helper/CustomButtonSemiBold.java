/*
 * A Button that applies the Montserrat-SemiBold asset font in each constructor, covering creation
 * from code, plain XML inflation and inflation with a default style or style resource.
 */
package com.drasadex.lucky7game.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButtonSemiBold extends Button {

    public CustomButtonSemiBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomButtonSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomButtonSemiBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    public CustomButtonSemiBold(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyCustomFont(context);
    }

    /**
     * FontCache returns the shared cached Typeface for this path, or null if the asset cannot be
     * loaded, in which case the default typeface is shown.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("font/Montserrat-SemiBold.otf", context);
        setTypeface(customFont);
    }
}
