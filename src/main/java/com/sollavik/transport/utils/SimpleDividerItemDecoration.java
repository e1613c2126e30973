/*
 * Draws a divider drawable below each RecyclerView row currently laid out, spanning the list's
 * width inside its left and right padding. No extra space is reserved between rows, so the divider
 * is painted over whatever lies just below each row.
 */
package com.sollavik.transport.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public  SimpleDividerItemDecoration(Context context, Drawable mDivider)
    {
      this.mDivider = mDivider;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Only attached children are counted, so dividers are drawn just for rows that are
        // currently laid out.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            // Example: a row ending at y=200 with a bottom margin of 4 and a divider of intrinsic
            // height 2 gets a divider from y=204 to y=206.
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
