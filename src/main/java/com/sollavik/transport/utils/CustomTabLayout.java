/*
 * Makes a TabLayout spread its tabs evenly. On every measure pass it writes the measured width
 * divided by the tab count into TabLayout's private requestedTabMinWidth field through reflection.
 * The value is written after super.onMeasure, so it shapes tab widths on the following measure
 * rather than the current one.
 */
package com.sollavik.transport.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // Returning early when there are no tabs avoids dividing by a tab count of zero.
            if (getTabCount() == 0) {
                return;
            }

            // Spread the tabs evenly by setting the private minimum tab width
            Field field = TabLayout.class.getDeclaredField("requestedTabMinWidth");
            field.setAccessible(true);
            // Example: a measured width of 1080 px with 3 tabs gives a minimum of 360 px per tab.
            Integer w = (int) ((float) this.getMeasuredWidth() / this.getTabCount());
            field.set(this, w);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
