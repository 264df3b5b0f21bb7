/*
 * Drives the search screen through Robolectric at a 1280×720 dp configuration, against the server
 * TestSupport starts before each test and stops after it. Each test builds a fresh activity with
 * search and then polls the result list or the tip with TestSupport.idle. One test checks paging:
 * six rows on the first page, no extra page from focus set by code, and one more page from a D-pad
 * move. The other checks the empty-result tip and the toast for an off-shelf course.
 */
package com.fennono.sqtwin.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.TestSupport;
import com.fennono.sqtwin.ui.search.activity.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Search by keyword, paged results, no-result tip, off-shelf toast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * The keyword goes into the box exactly as given, so the padded keyword in the paging test
     * requires the search to tolerate surrounding spaces.
     */
    private static SearchActivity search(String keyword) {
        // Window focus is set so that requestFocus and the key presses in the tests take effect on
        // the list.
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().windowFocusChanged(true).get();
        ((EditText) a.findViewById(R.id.search_EditText)).setText(keyword);
        a.findViewById(R.id.bt_search).performClick();
        return a;
    }

    @Test
    public void keywordListsMatchesAndNextPageAppends() {
        SearchActivity a = search(" 高三数学 ");
        RecyclerView list = a.findViewById(R.id.Recy_searchResult);
        assertTrue(TestSupport.idle(5000, () -> list.getAdapter().getItemCount() == 6));
        // Focus that code puts on the last row asks for nothing; a D-pad move onto it asks for the next page once.
        list.findViewHolderForAdapterPosition(5).itemView.requestFocus();
        // A condition that never holds lets idle run its whole second, so a stray page request has
        // time to land before the count is checked.
        TestSupport.idle(1000, () -> false);
        assertEquals(6, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.requestFocus();
        TestSupport.press(list, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The next page adds four rows, 6 + 4 = 10.
        assertTrue(TestSupport.idle(5000, () -> list.getAdapter().getItemCount() == 10));
        // Waiting again shows that the move asked for one page only, not a third.
        TestSupport.idle(1000, () -> false);
        assertEquals(10, list.getAdapter().getItemCount());
        // Row 0 still holds the first match, so the new page was appended to the list rather than
        // replacing it.
        assertEquals("高三数学：函数的单调性", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void noMatchShowsTipAndOffShelfShowsToast() {
        SearchActivity none = search("量子力学");
        TextView tip = none.findViewById(R.id.load_tip);
        assertTrue(TestSupport.idle(5000, () -> tip.getVisibility() == View.VISIBLE));
        assertEquals("暂无数据", tip.getText().toString());

        SearchActivity a = search("不等式");
        RecyclerView list = a.findViewById(R.id.Recy_searchResult);
        // This waits only for row 0 to be bound, and the toast is checked straight after the click
        // with no further idling.
        assertTrue(TestSupport.idle(5000, () -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("该课程已下架", ShadowToast.getTextOfLatestToast());
    }
}
