/*
 * Shows the courses of one category, reached with a numeric category id, and lets the user narrow
 * them by a vertical subject list and a horizontal teacher row on a focus-driven TV screen.
 * initView asks the presenter for the subject conditions. returnClassCondition then fills the
 * subjects, selects the first one, copies its nested teacher list, selects the first teacher and
 * requests page 1 of courses. Picking another subject or teacher repeats that chain from its own
 * level and reloads page 1. returnCourseList replaces the grid on page 1 and appends on later
 * pages, which the load-more footer requests. The selected subject and teacher are shared state
 * that getClassData reads as filters, and oldView with the shared onItemListener moves a single
 * MainUpView frame to whichever list item is focused.
 */
package com.fennono.sqtwin.ui.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.course.adapter.NewContentAdapter;
import com.fennono.sqtwin.ui.course.adapter.SubAdapter;
import com.fennono.sqtwin.ui.course.adapter.TeaAdapter;
import com.fennono.sqtwin.ui.course.contract.ClassViewContract;
import com.fennono.sqtwin.ui.course.model.ClassViewModel;
import com.fennono.sqtwin.ui.course.presenter.ClassViewPresenter;
import com.fennono.sqtwin.ui.search.activity.SearchActivity;
import com.fennono.sqtwin.utils.ImageLoaderUtils;
import com.fennono.sqtwin.widget.LoadingTip;
import com.fennono.sqtwin.widget.SpacesItemDecoration;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.recycleview.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.ScrollSpeedLinearLayoutManger;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类管理
 */

public class ClassViewActivity extends BaseArtActivity<ClassViewPresenter, ClassViewModel>
        implements ClassViewContract.View {
    public static final String TAG="ClassViewActivity";

    @BindView(R.id.sub_recycleview)
    RecyclerViewTV subReview;

    /**
     * Hands this activity to the presenter as its view and mModel as its model, so presenter
     * results come back through returnClassCondition, returnCourseList and showErrorTip.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @BindView(R.id.teacher_recycleview)
    RecyclerViewTV teaReview;

    @BindView(R.id.content_recycleview)
    RecyclerViewTV conReview;

    @BindView(R.id.mainUpView)
    MainUpView mainUpView;

    @BindView(R.id.load_tip)
    LoadingTip loadTip;

    @BindView(R.id.textview)
    TextView textview;

    /**
     * Footer view of the course grid, shown while a next page is requested and hidden once
     * classRecordsBean reports no more pages.
     */
    View loadMore;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.up1)
    ImageView up1;
    @BindView(R.id.up2)
    ImageView up2;
    @BindView(R.id.dw1)
    ImageView dw1;
    @BindView(R.id.dw2)
    ImageView dw2;

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    ImageView right;


    /**
     * Cached by the subject scroll listener; all stay 0 until the first scroll event, so before
     * any scroll up1 scrolls to 0 and dw1 scrolls to subItemCount.
     */
    private int subFirstPosition, subLastPosition, subItemCount;
    /**
     * Cached by the course grid scroll listener and read by the left and right buttons.
     */
    private int contentFirstPosition, contentLastPosition, contentItemCount;

    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;

    @BindView(R.id.title)
    TextView teatitle;


    @BindView(R.id.ll_four)
    LinearLayout ll_four;

    /**
     * Starts the screen with the extras "classId" and "title", which initView reads back. classId
     * must be a decimal integer string, because it is parsed for the condition request and for
     * every course request.
     */
    public static void toClearanceActivity(Activity activity, String classId, String title) {
        LogUtils.logd("ClassViewActivityIntentActivity");
        Intent intent = new Intent(activity, ClassViewActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class;
    }

    private List<ClassRecordsBean> list = new ArrayList<>();
    private List<BaseConditionInfor> subList = new ArrayList<>();
    private List<BaseConditionInfor> teaList = new ArrayList<>();

    private NewContentAdapter contentAdapter;
    private TeaAdapter teaAdapter;
    private SubAdapter subAdapter;
    private RecyclerViewBridge mRecyclerViewBridge;

    /**
     * Last page returned by returnCourseList. onMoreShow reads its current page and more flag, so
     * it stays null until the first course page arrives.
     */
    private PageInforBean<ClassRecordsBean> classRecordsBean;
    private String classId;/**课程分类id**/

    @Override
    public void initView() {
        // classId is kept as a String and converted with Integer.parseInt or Integer.valueOf at
        // each request, so a non-numeric extra throws NumberFormatException there.
        classId = getIntent().getStringExtra("classId");
        textview.setText(getIntent().getStringExtra("title"));
        // The focus bridge must exist before the three lists are set up, because their shared
        // onItemListener draws the frame through mRecyclerViewBridge.
        initViewBridge();
        initSubject();
        initTeacher();
        initContent();
		//请求一级筛选
        mPresenter.getClassCondition(Integer.parseInt(classId));

        ivLeft.setOnClickListener(view -> finish());

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//跳转到搜索界面

                // Moves focus onto the search button before the search screen is opened.
                UpdateViewOld(view);
                startActivity(SearchActivity.class,null);
            }
        });

    }

    private void initViewBridge() {
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = (RecyclerViewBridge) mainUpView.getEffectBridge();
        mRecyclerViewBridge.setUpRectResource(R.mipmap.kuang);
        final float density = this.getResources().getDisplayMetrics().density;
        // Pads the frame on every side: horizontally by the w_1 dimension and vertically by the
        // h_1 dimension, each already in pixels and then multiplied by the screen density.
        RectF rectF = new RectF(1 * getDimension(R.dimen.w_1) * density,
                1 * getDimension(R.dimen.h_1) * density,
                1 * getDimension(R.dimen.w_1) * density,
                1 * getDimension(R.dimen.h_1) * density);
        mRecyclerViewBridge.setDrawUpRectPadding(rectF);
    }

    @Override
    public float getDimension(int id) {
        return getResources().getDimension(id);
    }

    /**移动边框**/
    private void UpdateViewOld(View view) {
        // Refocusing the view that already holds the frame is skipped. Any other view requests
        // focus and becomes oldView, so onItemPreSelected later removes the frame from it.
        if (view == oldView) {
            return;
        }
        view.requestFocus();
        oldView = view;

    }

    /**初始化课程列表**/
    private void initContent() {
        // Three columns per row, which is why the left and right buttons step by 3 positions, one
        // grid row.
        final GridLayoutManagerTV gridLayoutManager = new GridLayoutManagerTV(this, 3, GridLayoutManagerTV.VERTICAL, false);
        conReview.setLayoutManager(gridLayoutManager);
        contentAdapter = new NewContentAdapter(this,list);
        conReview.addItemDecoration(new SpacesItemDecoration(15));
        conReview.setAdapter(contentAdapter);

        /**课程列表点击事件**/
        contentAdapter.setOnNewItemClickListener(new NewContentAdapter.OnNewItemClickListener() {
            @Override
            public void onItemClick(View view, ClassRecordsBean contentInfor, int position) {
                // When AntiShake.check(view) returns true the tap is dropped, so no play request
                // is sent for it.
                if (AntiShake.check(view)) return;
                UpdateViewOld(view);
                mPresenter.getPlayRequest(contentInfor.getCourseId());
            }
        });

        conReview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refreshed on every scroll so the row buttons step from the rows currently on
                // screen.
                contentFirstPosition = gridLayoutManager.findFirstVisibleItemPosition();
                contentLastPosition = gridLayoutManager.findLastVisibleItemPosition();
                contentItemCount = gridLayoutManager.getItemCount();
            }
        });

        left.setOnClickListener(view -> {
            // Steps back one row. For example, first visible 7 scrolls to 4, and first visible 2
            // scrolls to 0.
            if (contentFirstPosition >= 3) {
                conReview.smoothScrollToPosition(contentFirstPosition - 3);
            } else {
                conReview.smoothScrollToPosition(0);
            }
        });

        // Moves forward one row. For example, with 20 items and last visible 15 it scrolls to 18.
        // With last visible 18, fewer than 3 remain, so it scrolls to contentItemCount.
        right.setOnClickListener(view -> {
            if (contentItemCount - contentLastPosition >= 3) {
                conReview.smoothScrollToPosition(contentLastPosition + 3);
            } else {
                conReview.smoothScrollToPosition(contentItemCount);
            }

        });

        // The same listener object serves all three lists, so oldView and the frame are shared
        // across subjects, teachers and courses.
        conReview.setOnItemListener(onItemListener);
        loadMore = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_view, null);
        contentAdapter.setMore(loadMore,  new RecyclerArrayAdapter.OnMoreListener(){

            @Override
            public void onMoreShow() {/**加载更多，分页**/
                if(loadMore!=null){
                    loadMore.setVisibility(View.VISIBLE);
                }
                // Relies on classRecordsBean having been set by an earlier returnCourseList. The
                // next page number is the last returned page plus one, so after page 2 it requests
                // page 3.
                if (classRecordsBean.isMore()) {
                    getClassData(classRecordsBean.getCurrent() + 1);
                }else {
                    if(loadMore!=null){
                        loadMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMoreClick() {
            }
        });
    }

    /**初始化老师**/
    private void initTeacher() {
        // Teachers sit in one horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManagerTV(this, LinearLayoutManagerTV.HORIZONTAL, false);
        teaReview.setLayoutManager(layoutManager);
        teaAdapter = new TeaAdapter(this, teaList);
        teaAdapter.setHasStableIds(true);
        teaReview.setAdapter(teaAdapter);
        teaAdapter.setOnItemClickListener(new OnItemClickListener<BaseConditionInfor>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, BaseConditionInfor baseInfor, int i) {
                UpdateViewOld(view);
                onItemClickTeacher(i);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, BaseConditionInfor baseInfor, int i) {
                return false;
            }
        });
        teaReview.setOnItemListener(onItemListener);
    }

    /**初始化科目**/
    private void initSubject() {
        // Subjects form a single vertical column, so the up1 and dw1 buttons below move 3 items,
        // not 3 rows.
        final LinearLayoutManager linearLayoutManager = new ScrollSpeedLinearLayoutManger(this, LinearLayoutManagerTV.VERTICAL, false);
        subReview.setLayoutManager(linearLayoutManager);

        //添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_recy_divider));
        subReview.addItemDecoration(itemDecoration);


        subAdapter = new SubAdapter(this, subList);
        subAdapter.setHasStableIds(true);
        subReview.setAdapter(subAdapter);


        subReview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                subFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                subLastPosition = linearLayoutManager.findLastVisibleItemPosition();
                subItemCount = linearLayoutManager.getItemCount();
            }
        });

        // For example, first visible 5 scrolls to 2, and first visible 1 scrolls to 0.
        up1.setOnClickListener(view -> {
            if (subFirstPosition >= 3) {
                subReview.smoothScrollToPosition(subFirstPosition - 3);
            } else {
                subReview.smoothScrollToPosition(0);
            }

        });

        dw1.setOnClickListener(view -> {
            // For example, with 10 subjects and last visible 4, it scrolls to 7. With last visible
            // 8, only 2 remain, so it scrolls to 10.
            if (subItemCount - subLastPosition >= 3) {
                subReview.smoothScrollToPosition(subLastPosition + 3);
            } else {
                subReview.smoothScrollToPosition(subItemCount);
            }

        });

        subAdapter.setOnItemClickListener(new OnItemClickListener<BaseConditionInfor>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, BaseConditionInfor baseInfor, int i) {
                UpdateViewOld(view);
                onItemClickSubject(i);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, BaseConditionInfor baseInfor, int i) {
                return false;
            }

        });
        subReview.setOnItemListener(onItemListener);
        // After 1000 ms mSubFocusHandler gives the default selection to subject 0. The handler
        // does not read the message code.
        mSubFocusHandler.sendEmptyMessageDelayed(10, 1000);
    }

    /**
     * Current filters read by getClassData. Either is null when its list is empty, after clearUi
     * or before the first condition result.
     */
    private BaseConditionInfor subjectInfoBean, teacherBean;
    /**
     * The view that last held the focus frame, written by UpdateViewOld and by the item listener.
     */
    private View oldView;

    /**科目点击**/
    private void onItemClickSubject(int position) {
        // A new subject replaces the teacher row with that subject's nested list, which also
        // selects its first teacher or clears the teachers. Only after that is page 1 requested,
        // so the request carries the new subject and its first teacher.
        subAdapter.setSelectItem(position);
        subjectInfoBean = subAdapter.get(position);
        updateTeacherUi(subjectInfoBean.getData());
        getClassData(1);
    }

    private void onItemClickTeacher(int position) {
        // Keeps the current subject and changes only the teacher filter before reloading page 1.
        teaAdapter.setSelectPosition(position);
        teacherBean = teaAdapter.get(position);
        updateTeacherInfor(teacherBean);
        getClassData(1);
    }

    /**一级筛选**/
    @Override
    public void returnClassCondition(List<BaseConditionInfor> baseInforList) {
       // Courses are requested even when the condition list is empty; the subject and teacher ids
       // are then null.
       updateSubjectListUi(baseInforList);
        getClassData(1);
    }


    /**获取一级科目**/
    private void updateSubjectListUi(List<BaseConditionInfor> subjectInforList) {
        // A null or empty list goes to clearUi(0), which empties both lists and nulls both
        // selections.
        if (subjectInforList != null && subjectInforList.size() > 0) {
            subList.clear();
            subList.addAll(subjectInforList);
            subAdapter.notifyDataSetChanged();
            subAdapter.setSelectItem(0);
            subjectInfoBean = subAdapter.get(0);
            updateTeacherUi(subjectInfoBean.getData());
        } else {
            clearUi(0);
        }
    }

    /**更新老师信息**/
    private void updateTeacherUi(List<BaseConditionInfor> teacherList) {
        // An empty teacher list clears only the teacher level through clearUi(1), so the selected
        // subject stays.
        if (teacherList != null && teacherList.size() > 0) {
            teaList.clear();
            teaList.addAll(teacherList);
            teaAdapter.notifyDataSetChanged();
            teaAdapter.setSelectPosition(0);
            teacherBean = teaAdapter.get(0);
            updateTeacherInfor(teacherBean);
        } else {
            clearUi(1);
        }
    }

    /**老师简介**/
    private void updateTeacherInfor(BaseConditionInfor teacherBean) {

        // The teacher card with avatar and introduction is shown only when the introduction is
        // non-empty; otherwise the whole card is hidden.
        if (!TextUtils.isEmpty(teacherBean.getIntroduction())) {
            ll_four.setVisibility(View.VISIBLE);
            ImageLoaderUtils.dispFixlayRound(this, ivAvatar, teacherBean.getImgUrl());
            if ( TextUtils.isEmpty(teacherBean.getIntroduction())) {
                teatitle.setText("暂无简介");
            }else {
                teatitle.setText(teacherBean.getIntroduction());
            }
        }else {
            ll_four.setVisibility(View.GONE);
        }

    }

    /**
     * num is the highest level to keep: 0 clears subjects and teachers, 1 clears only teachers,
     * and 2 or more clears nothing. For example, clearUi(1) passes 2 > 1 but fails 1 > 1.
     */
    private void clearUi(int num) {
        if (2 > num) {
            teaList.clear();
            teaAdapter.notifyDataSetChanged();
            teacherBean = null;
        }
        if (1 > num) {
            subList.clear();
            subAdapter.notifyDataSetChanged();
            subjectInfoBean = null;
        }
    }

    /**课程列表**/
    private void getClassData(int page) {

        // A null id is sent when that level has no selection.
        Integer subjectId = subjectInfoBean == null ? null : subjectInfoBean.getId();
        Integer teacherId =  teacherBean == null ? null : teacherBean.getId();

        mPresenter.queryCourseList(Integer.valueOf(classId), subjectId, teacherId,page);

    }

    /**课程列表**/
    @Override
    public void returnCourseList(PageInforBean<ClassRecordsBean> inforBean) {
        // Saved before the list is touched so onMoreShow can page from it.
        this.classRecordsBean = inforBean;
        List<ClassRecordsBean> moudleList=inforBean.getRecords();
        // Page 1 replaces the grid and any other page appends, so switching subject or teacher
        // never mixes old results in.
        if (inforBean.getCurrent() == 1) {
            contentAdapter.clear();
        }
        contentAdapter.addAll(moudleList);
        contentAdapter.notifyDataSetChanged();
        // A total of 0 shows the no-result tip and skips the focus restore below.
        if (inforBean.getTotal() == 0) {/**该分类下没有数据**/
                loadTip.setNoLoadTip(LoadingTip.NoloadStatus.NoResult);
        }else {
            if (loadTip.getVisibility() == View.VISIBLE) {
                loadTip.setViewGone();
            }
            // getSelectPostion returns -1 when nothing is selected, which is mapped to 0. Only a
            // position above 0 is restored by mFocusHandler, because item 0 is the default anyway.
            selectPostion = conReview.getSelectPostion() == -1 ? 0 : conReview.getSelectPostion();
            conReview.setOnLoadMoreComplete();
            if (selectPostion > 0) {
                mFocusHandler.sendEmptyMessage(10);//恢复之前选中的位置
            }

            LogUtils.logi("数据加载     " + selectPostion);

        }
    }

    private int selectPostion;
    /**
     * Both handlers ignore the message contents and act on any message: this one selects subject
     * 0, and mFocusHandler reselects selectPostion in the course grid.
     */
    private Handler mSubFocusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            subReview.setDefaultSelect(0);
        }
    };
    private Handler mFocusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            conReview.setDefaultSelect(selectPostion);
        }
    };

    /**
     * Before a new item is selected, the frame leaves oldView; the selected item then gets the
     * frame scaled by 1.1 and becomes oldView.
     */
    private RecyclerViewTV.OnItemListener onItemListener = new RecyclerViewTV.OnItemListener() {
        @Override
        public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {
            mRecyclerViewBridge.setUnFocusView(oldView);
        }

        @Override
        public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {
            mRecyclerViewBridge.setFocusView(itemView, 1.1f);
            oldView = itemView;
        }

        @Override
        public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {
            mRecyclerViewBridge.setFocusView(itemView, 1.1f);
            oldView = itemView;
        }
    };


    @Override
    public void showErrorTip(String errorCode, String msg) {
        ToastUtils.showLong(msg);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.logd("ClassViewActivity---------"+keyCode	+"===="+event.getKeyCode());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.logd("ClassViewActivity==onBackPressed");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.logd("ClassViewActivity==onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logd("ClassViewActivity==onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logd("ClassViewActivity==onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logd("ClassViewActivity==onDestroy");

        // Pending delayed selections are dropped so they do not run against this activity's lists
        // after it is destroyed.
        mSubFocusHandler.removeCallbacksAndMessages(null);
        mFocusHandler.removeCallbacksAndMessages(null);
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logd("ClassViewActivity==onResume");
    }

    @Override
    public void showLoading(String title, String msg) {

    }
    @Override
    public void stopLoading(String msg) {

    }

    private Handler mHandler= new Handler();

}
