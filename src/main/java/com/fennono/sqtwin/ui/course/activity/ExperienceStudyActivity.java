/*
 * Shows the course records of one class in a three-column TV grid and starts playback of the
 * record the user clicks. The class id and title come in as Intent extras, and the id is sent to
 * the presenter, which hands the list back through returnExperienceStudyData. Focus highlighting
 * is drawn by a RecyclerViewBridge attached to mainUpView. Selection callbacks update the shared
 * oldView field so the bridge can move its border from the last item to the new one. selectPostion
 * and mFocusHandler put the remote-control selection back on its previous item after a reload.
 */
package com.fennono.sqtwin.ui.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.course.adapter.ExperienceStudyAdapter;
import com.fennono.sqtwin.ui.course.contract.ExperienceStudyContract;
import com.fennono.sqtwin.ui.course.model.ExperienceStudyModel;
import com.fennono.sqtwin.ui.course.presenter.ExperienceStudyPresenter;
import com.fennono.sqtwin.widget.LoadingTip;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the grid's paging listener, so scrolling near the end calls onLoadMoreItems.
 */
public class ExperienceStudyActivity extends BaseArtActivity<ExperienceStudyPresenter, ExperienceStudyModel> implements ExperienceStudyContract.View, RecyclerViewTV.PagingableListener {
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.recyclerview)
    RecyclerViewTV recyclerview;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    @BindView(R.id.ll_detail)
    RelativeLayout llDetail;
    @BindView(R.id.load_tip)
    LoadingTip loadTip;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    private ExperienceStudyAdapter adapter;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * The extra keys "classId" and "title" must match the ones initView reads back.
     */
    public static void toExperienceActivity(Activity act, String classId, String title) {
        Intent intent = new Intent(act, ExperienceStudyActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("title", title);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView() {
        classId = getIntent().getStringExtra("classId");
        mPresenter.getExperienceStudyRequest(classId);
        textview.setText(getIntent().getStringExtra("title"));
        initViewBridge();
        //初始化适配器
        List<ClassRecordsBean> data = new ArrayList<>();
        // Three columns, scrolling vertically, not reversed.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        // With the list itself not focusable, focus goes to the item views, which is what drives
        // the selection callbacks below.
        recyclerview.setFocusable(false);
        adapter = new ExperienceStudyAdapter(this, R.layout.item_flowlayout, data);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<ClassRecordsBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, ClassRecordsBean item, int position) {
                // A true result from AntiShake.check drops the click before any focus change or
                // request is made.
                if (AntiShake.check(itemView)) return;
                // Enlarges the clicked item to 1.2 before the play request goes out.
                UpdateViewOld(itemView);
                mPresenter.getPlayRequest(item.getCourseId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, ClassRecordsBean item, int position) {
                return false;
            }
        });
        recyclerview.setOnItemListener(new RecyclerViewTV.OnItemListener() {
            @Override
            public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {
                // Clears the border from the previously selected view before the new one is
                // selected.
                mRecyclerViewBridge.setUnFocusView(oldView);

            }

            @Override
            public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {
                // Selected items are scaled to 1.1, which is smaller than the 1.2 used on click.
                mRecyclerViewBridge.setFocusView(itemView, 1.1f);
                oldView = itemView;
            }

            @Override
            public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {
                mRecyclerViewBridge.setFocusView(itemView, 1.1f);
                oldView = itemView;
            }
        });
        //开启加载更多功能
        recyclerview.setPagingableListener(this);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showLoading(String title, String msg) {

    }

    @Override
    public void stopLoading(String title) {

    }

    @Override
    public void showErrorTip(String tip, String msg) {

    }

    @Override
    public float getDimension(int dim) {
        return getResources().getDimension(dim);
    }

    @Override
    public void returnExperienceStudyData(List<ClassRecordsBean> data) {
        // On an empty reply only the no-result tip is shown; the adapter contents and the paging
        // state are left untouched.
        if (data.size() == 0)
            loadTip.setNoLoadTip(LoadingTip.NoloadStatus.NoResult);
        else {
            //添加数据
            adapter.clear(); // the reply is the whole list, so a reload replaces it
            adapter.addAll(data);
            loadTip.setViewGone();
            // The position is read after the new data is added, so it is the item that had focus
            // before the reload.
            selectPostion = recyclerview.getSelectPostion();
            //通知数据加载完成
            recyclerview.setOnLoadMoreComplete();
            // If the focused item was 4, message 10 later runs setDefaultSelect(4); position 0
            // needs no restore and sends nothing.
            if (selectPostion != 0)
                mFocusHandler.sendEmptyMessage(10);
        }
    }

    private int selectPostion;
    private RecyclerViewBridge mRecyclerViewBridge;
    private String classId;
    private View oldView;

    /**
     * Moves the bridge border to the clicked view. When the view is not the one already tracked,
     * oldView is passed as well so the border can leave it, and then the field is updated to the
     * new view.
     */
    private void UpdateViewOld(View view) {
        if (view == oldView) {
            mRecyclerViewBridge.setFocusView(view, 1.2f);
        } else {
            mRecyclerViewBridge.setFocusView(view, oldView, 1.2f);
        }
        oldView = view;
    }

    @Override
    public void onLoadMoreItems() {
        // Sends the same request as initView and has no page argument, so each reply goes through
        // returnExperienceStudyData and replaces the whole list.
        mPresenter.getExperienceStudyRequest(classId);
    }

    private void initViewBridge() {
        // 主边框移动.
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = (RecyclerViewBridge) mainUpView.getEffectBridge();
        // The dimension values are already in pixels and are multiplied by density again; for
        // example, 10px at density 2.0 gives 20px of padding on each side.
        float ratio = this.getResources().getDisplayMetrics().density;
        RectF rectF = new RectF(getDimension(R.dimen.w_10) * ratio, getDimension(R.dimen.h_10) * ratio,
                getDimension(R.dimen.w_10) * ratio, getDimension(R.dimen.h_10) * ratio);
        mRecyclerViewBridge.setDrawUpRectPadding(rectF);
    }

    public View mOldFocus;
    // Restores the selection to the previously selected item once new data has been added
    Handler mFocusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message's what value is ignored, so any message restores the selection saved in
            // selectPostion.
            recyclerview.setDefaultSelect(selectPostion);
        }
    };
}
