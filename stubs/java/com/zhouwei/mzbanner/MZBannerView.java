// Stand-in for MZBannerView: a banner carousel (ViewPager plus dot indicators) that advances on a timer.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private static final long DELAY_MILLIS = 3000;
    private final ViewPager mViewPager;
    private final LinearLayout mIndicators;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mDatas = new ArrayList<>();
    private int mUnselectedRes;
    private int mSelectedRes;
    private BannerPageClickListener mClickListener;
    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            // Past the last page the modulo sends the pager back to page 0 in one jump, while the
            // library's banner loops endlessly by default (canLoop) and keeps moving forward.
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            }
            mHandler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicators = new LinearLayout(context);
        addView(mIndicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        mUnselectedRes = unselectedRes;
        mSelectedRes = selectedRes;
        updateIndicators();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mClickListener = listener;
    }

    public void setPages(List<T> datas, final MZHolderCreator creator) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        // Pages here fill the pager's full width with no scaling, unlike the library's default
        // Meizu mode, where neighbouring pages show beside a larger middle page.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, mDatas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mIndicators.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            mIndicators.addView(new ImageView(getContext()));
        }
        updateIndicators();
    }

    private void updateIndicators() {
        for (int i = 0; i < mIndicators.getChildCount(); i++) {
            int res = i == mViewPager.getCurrentItem() ? mSelectedRes : mUnselectedRes;
            if (res != 0) {
                ((ImageView) mIndicators.getChildAt(i)).setImageResource(res);
            }
        }
    }

    /** Starts (or restarts) turning the pages every few seconds. */
    public void start() {
        pause();
        mHandler.postDelayed(mAdvance, DELAY_MILLIS);
    }

    public void pause() {
        mHandler.removeCallbacks(mAdvance);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
