/*
 * A TextView that applies the Lato-Reg.ttf font from the app's assets in each of its three
 * constructors, so layouts get the font without any code setting it.
 */
package com.sollavik.transport.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewLatoReg extends TextView {

    public TextViewLatoReg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TextViewLatoReg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewLatoReg(Context context) {
        super(context);
        init();
    }

    public void init() {
        // In edit mode, such as the layout preview, the font is not loaded and the default
        // typeface shows.
        if (!isInEditMode()) {
            Typeface tf =
                    Typeface.createFromAsset(getContext().getAssets(), "Lato-Reg.ttf");
            this.setTypeface(tf);
        }
    }

}
