/*
 * Shows the user's course study records as a three-column TV grid that loads page by page.
 * initView requests page 1 from the presenter, returnStudyRecordData appends each page to the
 * adapter, and the adapter's more-view callback asks for the next page while the last page reports
 * more. A RecyclerViewBridge drawn by mainUpView highlights the focused or clicked item, with
 * oldView and contentView tracking the previous focus. Clicking a record asks the presenter for
 * playback unless the course is unshelved. The left and right arrows scroll the grid by one row,
 * using positions cached by a scroll listener.
 */
package com.fennono.sqtwin.ui.personal.activity;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.course.adapter.StudyRecordAdapter;
import com.fennono.sqtwin.ui.personal.contract.StudyRecordContract;
import com.fennono.sqtwin.ui.personal.model.StudyRecordModel;
import com.fennono.sqtwin.ui.personal.presenter.StudyRecordPresenter;
import com.fennono.sqtwin.widget.LoadingTip;
import com.fennono.sqtwin.widget.SpacesItemDecoration;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordActivity extends BaseArtActivity<StudyRecordPresenter, StudyRecordModel> implements StudyRecordContract.View {
    private StudyRecordAdapter contentAdapter;
    private View loadMore;
    /**
     * Last page received; its current page number and more flag drive the next load request, so it
     * is null until the first response arrives.
     */
    private PageInforBean<ClassRecordsBean> studyRecordBean;
    /**
     * Backing list handed to the adapter when it is built.
     */
    private List<ClassRecordsBean> studyRecordBeanData = new ArrayList<>();
    /**
     * Grid position to reselect after a page arrives; 0 means nothing to restore.
     */
    private int selectPostion;
    private View contentView;//mainupview 移动的焦点View
    private RecyclerViewBridge mRecyclerViewBridge;
    private View oldView;//上次的焦点View
    /**
     * Visible range and total item count, refreshed on every scroll and 0 until the first scroll;
     * the arrow buttons read them.
     */
    private int contentLastPosition;
    private int contentFirstPosition;
    private int contentItemCount;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.content_recycleview)
    RecyclerViewTV contentRecycleview;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    @BindView(R.id.load_tip)
    LoadingTip loadTip;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    ImageView right;
    /**
     * Keeps oldView pointing at the selected item, so the focus effect can be removed from it when
     * the next selection starts.
     */
    private RecyclerViewTV.OnItemListener onItemListener = new RecyclerViewTV.OnItemListener() {
        @Override
        public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {
            mRecyclerViewBridge.setUnFocusView(oldView);
        }

        @Override
        public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {
            oldView = itemView;
        }

        @Override
        public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {
            oldView = itemView;
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_studyrecord;
    }

    @Override
    public void showLoading(String title, String message) {

    }

    @Override
    public void stopLoading(String message) {

    }

    @Override
    public void showErrorTip(String code, String message) {
        showLongToast(message);
    }
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    /**
     * Restores the grid selection from a queued message rather than inline; the message code is
     * ignored.
     */
    private Handler mFocusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            contentRecycleview.setDefaultSelect(selectPostion);
        }
    };
    @Override
    public void initView() {
        // The bridge must exist before the grid is set up, since click and focus callbacks use
        // mRecyclerViewBridge. The first request comes last because its response writes into
        // contentAdapter.
        initViewBridge();
        initContent();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPresenter.getStudyRecordRequest(1);
    }

    /**
     * Moves the focus effect to view with a 1.1 scale. The same view is passed alone; a different
     * one is passed together with the previous contentView, which is then replaced by view.
     */
    private void UpdateViewOld(View view) {
        if (view == contentView) {
            mRecyclerViewBridge.setFocusView(contentView, 1.1f);
        } else {
            mRecyclerViewBridge.setFocusView(view, contentView, 1.1f);
        }
        contentView = view;
    }
    /**
     * init  数据
     */
    private void initContent() {
        // Three spans per row, so one row is three positions, which is why the arrow handlers step
        // by 3.
        final GridLayoutManagerTV gridLayoutManager = new GridLayoutManagerTV(this, 3, LinearLayoutManager.VERTICAL, false);
        contentRecycleview.setLayoutManager(gridLayoutManager);
        contentAdapter = new StudyRecordAdapter(this, studyRecordBeanData);
        contentRecycleview.addItemDecoration(new SpacesItemDecoration(15));
        contentRecycleview.setAdapter(contentAdapter);
        contentAdapter.setOnNewItemClickListener(new StudyRecordAdapter.OnNewItemClickListener() {
            @Override
            public void onItemClick(View view, ClassRecordsBean bean, int postion) {
                // Returns early when AntiShake.check reports that this click should be ignored.
                if (AntiShake.check(view)) return;
                UpdateViewOld(view);
                if (bean.isUnShelve()) {
                    ToastUtils.showLong(R.string.course_unshelve);
                } else {
                    mPresenter.getPlayRequest(bean.getCourseId());
                }
            }
        });
        contentRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                contentFirstPosition = gridLayoutManager.findFirstVisibleItemPosition();
                contentLastPosition = gridLayoutManager.findLastVisibleItemPosition();
                contentItemCount = gridLayoutManager.getItemCount();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls back one row: with first visible 7 the target is 4; with first visible 2
                // it clamps to 0.
                if (contentFirstPosition >= 3) {
                    contentRecycleview.smoothScrollToPosition(contentFirstPosition - 3);
                } else {
                    contentRecycleview.smoothScrollToPosition(0);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls forward one row when at least three items remain past the last visible
                // one: with 20 items and last visible 11 the target is 14.
                if (contentItemCount - contentLastPosition >= 3) {
                    contentRecycleview.smoothScrollToPosition(contentLastPosition + 3);
                } else {
                    contentRecycleview.smoothScrollToPosition(contentItemCount);
                }
            }
        });

        contentRecycleview.setOnItemListener(onItemListener);
        // Footer passed to setMore; onMoreShow fires when the adapter displays it.
        loadMore = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.load_more_view, null);
        contentAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (loadMore != null) {
                    loadMore.setVisibility(View.VISIBLE);
                }
                // With current page 2 and more pages left, page 3 is requested; otherwise the
                // footer is hidden and loading stops.
                if (studyRecordBean.isMore()) {//如果还有更多数据显示加载更多
                    mPresenter.getStudyRecordRequest(studyRecordBean.getCurrent() + 1);
                } else {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
    }


    @Override
    public void returnStudyRecordData(PageInforBean<ClassRecordsBean> studyRecordInfo) {
        // Stored first so that onMoreShow reads this page's number and more flag.
        this.studyRecordBean = studyRecordInfo;
        List<ClassRecordsBean> classRecords = studyRecordInfo.getRecords();
        // Page 1 replaces the list, as on first load; later pages are appended to what is shown.
        if(studyRecordInfo.getCurrent()==1){
            contentAdapter.clear();
        }
        contentAdapter.addAll(classRecords);
        contentAdapter.notifyDataSetChanged();
        // A total of 0 shows the no-result tip and skips restoring the selection.
        if (studyRecordInfo.getTotal() == 0) {
            loadTip.setNoLoadTip(LoadingTip.NoloadStatus.NoResult);
        } else {
            if (loadTip.getVisibility() == View.VISIBLE) {
                loadTip.setViewGone();
            }
            // A value of -1 from getSelectPostion means no selection and is mapped to 0, which
            // skips the restore below.
            selectPostion = contentRecycleview.getSelectPostion() == -1 ? 0 : contentRecycleview.getSelectPostion();
            contentRecycleview.setOnLoadMoreComplete();
            if (selectPostion > 0) {//处理数据刷新后移动到指定按钮
                mFocusHandler.sendEmptyMessage(10);
            }
            LogUtils.logi("数据加载     " + selectPostion);

        }

    }


    /**
     * 初始化view移动
     */
    private void initViewBridge() {
        // The bridge is installed on mainUpView and read back, so both refer to the same instance.
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = (RecyclerViewBridge) mainUpView.getEffectBridge();
        float density = getResources().getDisplayMetrics().density;
        // Equal padding around the focus frame: w_10 on the left and right and h_10 on the top and
        // bottom, each multiplied by the screen density.
        RectF rectF = new RectF(density * getDimension(R.dimen.w_10), density * getDimension(R.dimen.h_10), density * getDimension(R.dimen.w_10)
                , density * getDimension(R.dimen.h_10));
        mRecyclerViewBridge.setDrawUpRectPadding(rectF);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending restore message so setDefaultSelect does not run on a destroyed
        // activity.
        mFocusHandler.removeCallbacksAndMessages(null);
    }
}
