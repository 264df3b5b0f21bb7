/*
 * Shows class series as swipeable tabs, each page a ClassTypeFragment. initView asks the presenter
 * for the series, and returnClassSeries stores the list it receives and builds the pager and its
 * tab strip from it. The type string passed to start picks which tab opens first, by matching a
 * series title. Tab title and underline styles are redrawn whenever a tab is clicked or a page is
 * selected.
 */
package com.fennono.sqtwin.ui.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.course.contract.ClassTypeContract;
import com.fennono.sqtwin.ui.course.fragment.ClassTypeFragment;
import com.fennono.sqtwin.ui.course.model.ClassTypeModel;
import com.fennono.sqtwin.ui.course.presenter.ClassTypePresenter;
import com.fennono.sqtwin.widget.CustomClassTypeTabProvider;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailActivity extends BaseArtActivity<ClassTypePresenter, ClassTypeModel>
        implements ClassTypeContract.View {

    private static final String EXTRA_TYPE = "extra_type";
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.smartTabLayout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    private List<ClassSeriesInfor> classTypeTabList = new ArrayList<>();

    /**
     * The type should equal one series title so that tab opens first; any other value opens the
     * first tab.
     */
    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, ClassDetailActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ivLeft.setOnClickListener(v -> {
            // When AntiShake.check reports the click as one to ignore, the back button does
            // nothing.
            if (AntiShake.check(v)) return;
            finish();
        });
        mPresenter.getClassSeriesByClientCode();
    }

    private void loadClassTypeData() {
        // With no series there is nothing to build, so the pager is left without an adapter.
        if (classTypeTabList == null || classTypeTabList.size() == 0) return;
        final FragmentPagerItems.Creator creator = FragmentPagerItems.with(mContext);
        for (int i = 0; i < classTypeTabList.size(); i++) {
            ClassSeriesInfor infor = classTypeTabList.get(i);
            final Bundler bundler = new Bundler();
            // Each page gets only its series id as its argument, read by ClassTypeFragment under
            // EXTRA_DATA.
            bundler.putInt(ClassTypeFragment.EXTRA_DATA, infor.getId());
            creator.add(infor.getTitle(), ClassTypeFragment.class, bundler.get());
        }

        FragmentPagerItemAdapter fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                creator.create());
        CustomClassTypeTabProvider provider = new CustomClassTypeTabProvider(mContext, classTypeTabList);
        smartTabLayout.setCustomTabView(provider);
        // The limit equals the tab count, so every page stays alive; for example, with 4 series
        // the limit is 4.
        viewPager.setOffscreenPageLimit(creator.create().size());
        viewPager.setAdapter(fragmentPagerItemAdapter);
        smartTabLayout.setViewPager(viewPager);
        smartTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                tabChangeState(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabChangeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(findPosition());
    }

    /**
     * Walks every tab and marks only the one at position as selected, so exactly one tab looks
     * active. This relies on one tab view per list entry, each holding tvTitle and line views.
     */
    private void tabChangeState(int position) {
        for (int i = 0; i < classTypeTabList.size(); i++) {
            View view = smartTabLayout.getTabAt(i);
            TextView titleView = view.findViewById(R.id.tvTitle);
            View lineView = view.findViewById(R.id.line);
            CustomClassTypeTabProvider.setTitleStyle(mContext, titleView, lineView, i == position);
        }
    }

    /**
     * Exact, case-sensitive title match where the first hit wins. For titles A, B, C and type B it
     * returns 1; a missing, empty or unmatched type returns 0.
     */
    private int findPosition() {
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        if (TextUtils.isEmpty(type)) return 0;
        for (int i = 0; i < classTypeTabList.size(); i++) {
            if (type.equals(classTypeTabList.get(i).getTitle())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void showLoading(String loadingTip, String requestTag) {

    }


    @Override
    public void returnClassSeries(List<ClassSeriesInfor> data) {
        // Clearing first makes a repeated delivery replace the tabs' data instead of appending to
        // it.
        classTypeTabList.clear();
        classTypeTabList.addAll(data);
        loadClassTypeData();
    }

    @Override
    public void returnClassType(List<ClassInforBean> classInforBeans) {

    }

    @Override
    public void showErrorTip(String tag, String msg) {
        // Errors are only shown as a long toast; the loading callbacks do nothing.
        showLongToast(msg);
    }

    @Override
    public void stopLoading(String requestTag) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }
}
