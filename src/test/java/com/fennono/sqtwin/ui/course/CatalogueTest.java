/*
 * Drives the course screens under Robolectric on a 1280x720dp landscape configuration, against the
 * local server that TestSupport starts. Each test builds a screen from the intent that the
 * screen's own static starter produces in a throwaway host activity. It then polls with
 * TestSupport.idle until data fetched on background threads reaches the adapters, and only then
 * asserts. The helpers page and classes read the class grid inside one ViewPager page and return
 * null or -1 while the pager has no adapter yet, so a poll keeps waiting instead of failing. The
 * server is restarted around every test, so no test inherits another test's server.
 */
package com.fennono.sqtwin.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.TestSupport;
import com.fennono.sqtwin.ui.course.activity.ClassDetailActivity;
import com.fennono.sqtwin.ui.course.activity.ClassViewActivity;
import com.fennono.sqtwin.ui.course.activity.ExperienceStudyActivity;
import com.fennono.sqtwin.ui.course.adapter.NewContentAdapter;
import com.fennono.sqtwin.ui.search.activity.SearchActivity;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.view.MainUpView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Consumer;

/** Catalogue tabs and class grid, course list with filters and paging, experience list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class CatalogueTest {

    /**
     * Runs before each test. startServer stops any earlier server first and, if the port is still
     * held, retries for up to five minutes.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Stopping the server after each test frees the port for the next test's startServer.
     */
    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Runs a screen's starter from a host activity and returns the intent it started. */
    static Intent started(Consumer<Activity> starter) {
        // A bare Activity is enough as host: Robolectric records the intent it starts instead of
        // launching anything, so the intent can be replayed into the real screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Builds the screen from the very intent its starter made, so the extras are exactly what the
     * app sets. windowFocusChanged(true) gives the window focus, which TestSupport.press needs to
     * dispatch keys.
     */
    static <T extends Activity> T open(Class<T> cls, Consumer<Activity> starter) {
        return Robolectric.buildActivity(cls, started(starter)).setup().windowFocusChanged(true).get();
    }

    /**
     * Works only for a position whose view holder is laid out, because
     * findViewHolderForAdapterPosition returns null for any other position.
     */
    static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Returns null while the pager has no adapter, that is before the catalogue has arrived. Once
     * it has one, reaches into the given tab's fragment view for its grid.
     */
    private static RecyclerView page(ClassDetailActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        if (pager.getAdapter() == null) return null;
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position).getView().findViewById(R.id.recycler_view);
    }

    /**
     * -1 stands for "no pager yet", a value no real count can equal, so a poll such as classes(a,
     * 1) == 2 keeps waiting rather than throwing.
     */
    private static int classes(ClassDetailActivity a, int position) {
        RecyclerView list = page(a, position);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void catalogueOpensOnRequestedTabAndClassOpensItsScreen() {
        // Passing the second tab's title makes the screen open on tab 1. The poll waits until that
        // tab's grid holds its 2 classes.
        ClassDetailActivity a = open(ClassDetailActivity.class, host -> ClassDetailActivity.start(host, "新高考"));
        assertTrue(TestSupport.idle(5000, () -> classes(a, 1) == 2));
        SmartTabLayout tabs = a.findViewById(R.id.smartTabLayout);
        // Tab titles follow the server's order. The selected tab shows its underline, and the
        // other tab's underline is INVISIBLE, keeping its space, rather than GONE.
        assertEquals("全国卷", ((TextView) tabs.getTabAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("新高考", ((TextView) tabs.getTabAt(1).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, tabs.getTabAt(1).findViewById(R.id.line).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getTabAt(0).findViewById(R.id.line).getVisibility());

        // Clicking tab 0 moves the pager and the underline, and that page's grid then fills with 3
        // classes.
        tabs.getTabAt(0).performClick();
        assertTrue(TestSupport.idle(5000, () -> classes(a, 0) == 3));
        assertEquals(View.VISIBLE, tabs.getTabAt(0).findViewById(R.id.line).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getTabAt(1).findViewById(R.id.line).getVisibility());

        // Which screen a class opens depends on its kind: the experience class goes to
        // ExperienceStudyActivity, not to the course list.
        click(page(a, 0), 2); // 体验课, class type 1035187
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExperienceStudyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1035187", next.getStringExtra("classId"));
        // An ordinary class opens ClassViewActivity and carries its id and full title as extras.
        click(page(a, 0), 0);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ClassViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1035201", next.getStringExtra("classId"));
        assertEquals("全国卷·高三冲刺班", next.getStringExtra("title"));
    }

    @Test
    public void courseListFollowsSubjectAndTeacherAndPages() {
        // Logs in first, so a token is stored before the screen's requests go out.
        TestSupport.login();
        ClassViewActivity a = open(ClassViewActivity.class,
                host -> ClassViewActivity.toClearanceActivity(host, "1035201", "全国卷·高三冲刺班"));
        RecyclerView subjects = a.findViewById(R.id.sub_recycleview);
        RecyclerView teachers = a.findViewById(R.id.teacher_recycleview);
        NewContentAdapter courses = (NewContentAdapter) ((RecyclerView) a.findViewById(R.id.content_recycleview)).getAdapter();
        // First subject (数学) and its first teacher (王建国): 8 courses, 6 a page; the footer brings page two.
        assertTrue(TestSupport.idle(5000, () -> courses.getCount() == 8));
        // Index 6 exists only after page two is appended: 6 on page one plus 2 more make the 8
        // awaited above.
        assertEquals("高三数学：概率与统计", courses.get(6).getTitle());
        // The first subject has two teachers, and the label under the list shows the selected
        // teacher's description.
        assertEquals(2, teachers.getAdapter().getItemCount());
        assertEquals("数学特级教师，教龄20年，擅长函数与导数专题。", ((TextView) a.findViewById(R.id.title)).getText().toString());

        // A D-pad move frames the course it lands on; a quick second press plays the course once.
        RecyclerView grid = a.findViewById(R.id.content_recycleview);
        // Focus is placed on the first course by hand to give the D-pad press a starting point.
        // The press travels through the window, which open gave focus.
        grid.findViewHolderForAdapterPosition(0).itemView.requestFocus();
        TestSupport.press(grid, KeyEvent.KEYCODE_DPAD_RIGHT);
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        // The MainUpView's bridge draws the focus frame, and its focus view must end up on the
        // course the move reached.
        RecyclerViewBridge frame = (RecyclerViewBridge) ((MainUpView) a.findViewById(R.id.mainUpView)).getEffectBridge();
        // The wait's result is not asserted, because assertSame below fails anyway if focus never
        // moved.
        TestSupport.idle(2000, second::hasFocus);
        assertSame(second, frame.getFocusView());
        // Two clicks in a row on the same course. The poll consumes the one intent they start,
        // then a further second of idling must leave no second intent.
        click(grid, 1);
        click(grid, 1);
        assertTrue(TestSupport.idle(5000, () -> shadowOf(a).getNextStartedActivity() != null));
        // A condition that never holds makes idle run the looper for the full second, giving a
        // late second start time to appear.
        TestSupport.idle(1000, () -> false);
        assertNull(shadowOf(a).getNextStartedActivity());

        click(teachers, 1); // 李明: one course on the shelf
        // Picking another teacher replaces the list rather than appending to it, so the count
        // drops from 8 to 1.
        assertTrue(TestSupport.idle(5000, () -> courses.getCount() == 1));
        assertEquals("高三数学：函数零点问题", courses.get(0).getTitle());

        click(subjects, 1); // 语文 with its only teacher
        // The title check keeps the poll from matching a two-item list before the new subject's
        // courses have replaced the old ones.
        assertTrue(TestSupport.idle(5000, () -> courses.getCount() == 2 && courses.get(0).getTitle().startsWith("高三语文")));
        // Changing subject also reloads the teacher row, here down to a single teacher.
        assertEquals(1, teachers.getAdapter().getItemCount());

        // The right-hand icon in the title bar leads to search.
        a.findViewById(R.id.ivRight).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void experienceListLoadsOnceAndEmptyShowsTip() {
        ExperienceStudyActivity a = open(ExperienceStudyActivity.class,
                host -> ExperienceStudyActivity.toExperienceActivity(host, "1035187", "体验课"));
        RecyclerView list = a.findViewById(R.id.recyclerview);
        assertTrue(TestSupport.idle(5000, () -> list.getAdapter().getItemCount() == 3));
        // A move onto the last row asks for more; the list is whole already and must not repeat.
        list.findViewHolderForAdapterPosition(0).itemView.requestFocus();
        TestSupport.press(list, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The wait gives any load-more triggered by the move 1.5 s to change the count. Its result
        // is ignored, because the count must stay 3.
        TestSupport.idle(1500, () -> list.getAdapter().getItemCount() != 3);
        assertEquals(3, list.getAdapter().getItemCount());

        // A class with no experience items: instead of showing an empty grid, the screen makes
        // load_tip visible with its empty-data text.
        ExperienceStudyActivity empty = open(ExperienceStudyActivity.class,
                host -> ExperienceStudyActivity.toExperienceActivity(host, "1035202", "高二提高班"));
        TextView tip = empty.findViewById(R.id.load_tip);
        assertTrue(TestSupport.idle(5000, () -> tip.getVisibility() == View.VISIBLE));
        assertEquals("暂无数据", tip.getText().toString());
    }
}
