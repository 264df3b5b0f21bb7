/*
 * Shows my account as two pages in a NoScrollViewPager. TitleOnclick maps the clicked view to a
 * page index, moves the pager to it and recolours the titles through selectTitle. Both page
 * fragments are created once in initView and handed out by index through a FragmentPagerAdapter.
 * The screen uses the base presenter and model types, which BaseArtActivity creates only when they
 * are concrete classes.
 */
package com.fennono.sqtwin.ui.personal.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.personal.fragment.MycountBaseFragment;
import com.fennono.sqtwin.ui.personal.fragment.MycountTimeFragment;
import com.open.androidtvwidget.baseUi.BaseModel;
import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.view.MainUpView;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;

/**
 * My account: two titles over a pager, base information (page 0) and time per class type (page 1).
 */
public class MycountActivity extends BaseArtActivity<BasePresenter, BaseModel> {
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.tv_baseinfo)
    TextView tvBaseinfo;
    @BindView(R.id.v_base)
    View vBase;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.v_time)
    View vTime;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    @BindView(R.id.rl_mycount)
    RelativeLayout rlMycount;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycount;
    }

    /**
     * Left empty because MycountBaseFragment fetches its own data through its own presenter.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // FragmentPagerAdapter asks getItem only for a position the fragment manager does not
        // already hold.
        final Fragment[] pages = {new MycountBaseFragment(), new MycountTimeFragment()};
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Marks page 0's title to match the pager's starting page.
        selectTitle(0);
    }

    /**
     * Called by both titles (see the binding): shows the clicked title's page and marks it.
     */
    public void TitleOnclick(View view) {
        // Any view other than ll_time, ll_base included, maps to page 0.
        int page = view.getId() == R.id.ll_time ? 1 : 0;
        viewpager.setCurrentItem(page);
        selectTitle(page);
    }

    private void selectTitle(int page) {
        int on = getResources().getColor(R.color.personal_tab_on);
        int off = getResources().getColor(R.color.personal_tab_off);
        tvBaseinfo.setTextColor(page == 0 ? on : off);
        tvTime.setTextColor(page == 1 ? on : off);
        // INVISIBLE rather than GONE keeps the underline's space, so the titles do not shift when
        // the page changes.
        vBase.setVisibility(page == 0 ? View.VISIBLE : View.INVISIBLE);
        vTime.setVisibility(page == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
