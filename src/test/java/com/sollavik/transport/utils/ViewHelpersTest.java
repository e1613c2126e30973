/*
 * Robolectric tests for custom views and RecyclerView decorations, run in an AppCompat-themed
 * context. listOfThree builds the fixture for both decoration tests: three student rows laid out
 * in 480 by 800, with 10 px of left and 20 px of right padding.
 */
package com.sollavik.transport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollavik.transport.R;
import com.sollavik.transport.adapter.StudentListAdapter;
import com.sollavik.transport.pojo.studentList.Result;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    /**
     * Support widgets such as the tab layout need an AppCompat theme, so the application context
     * is wrapped in one.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat);

    private RecyclerView listOfThree() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new StudentListAdapter(context, Collections.nCopies(3, new Result())));
        list.setPadding(10, 0, 20, 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Both measure and layout must run so that the three children exist and have real
        // positions for the decorations to read.
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void customTabLayoutGivesNewTabsAnEqualShareOfItsWidth() {
        CustomTabLayout tabs = new CustomTabLayout(context);
        tabs.addTab(tabs.newTab().setText("Morning"));
        tabs.addTab(tabs.newTab().setText("Evening"));
        tabs.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));

        tabs.addTab(tabs.newTab().setText("Trip"));
        // The tab strip is the layout's first child; the tab added after measuring gets a minimum
        // width of 200, which is 400 / 2 for the two tabs present at measure time.
        assertEquals(200, ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).getMinimumWidth());
    }

    @Test
    public void spacesItemDecorationGivesTopSpaceToTheFirstTwoPositionsOnly() {
        RecyclerView list = listOfThree();
        SpacesItemDecoration spaces = new SpacesItemDecoration(6);
        Rect offsets = new Rect();
        for (int position = 0; position < 3; position++) {
            spaces.getItemOffsets(offsets, list.getChildAt(position), list, new RecyclerView.State());
            // Every position gets 6 px on the left, right and bottom; positions 0 and 1 also get 6
            // px on top, while position 2 gets 0.
            assertEquals(new Rect(6, position < 2 ? 6 : 0, 6, 6), offsets);
        }
    }

    @Test
    public void simpleDividerItemDecorationDrawsUnderEachChildWithinThePadding() {
        RecyclerView list = listOfThree();
        Drawable divider = context.getResources().getDrawable(R.drawable.line_divider);
        new SimpleDividerItemDecoration(context, divider).onDrawOver(new Canvas(), list, new RecyclerView.State());

        View last = list.getChildAt(2);
        // The bounds left on the divider belong to the last child drawn: left is the 10 px
        // padding, right is 480 - 20 = 460, and the divider runs one intrinsic height down from
        // that child's bottom.
        assertEquals(new Rect(10, last.getBottom(), 460, last.getBottom() + divider.getIntrinsicHeight()),
                divider.getBounds());
    }

    @Test
    public void textViewLatoRegUsesTheAssetFont() {
        Typeface typeface = new TextViewLatoReg(context).getTypeface();
        assertNotNull(typeface);
        // A typeface other than the default shows that the asset font was loaded.
        assertNotEquals(Typeface.DEFAULT, typeface);
    }
}
