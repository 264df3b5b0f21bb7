/*
 * Lists the locally stored end-of-play records in a vertical list. initView builds the adapter
 * over mListUpdateDetail, then loads every record from EndPlayInforManager into that list and
 * refreshes the adapter. There is no presenter work, and the back image closes the activity.
 */
package com.fennono.sqtwin.ui.personal.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.personal.adapter.StudyRecordLocalDataAdapter;
import com.open.androidtvwidget.baseUi.BaseModel;
import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.ScrollSpeedLinearLayoutManger;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordLocalActivity extends BaseArtActivity<BasePresenter, BaseModel> {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rlvData)
    RecyclerViewTV rlv;

    /**
     * Shared with the adapter, so it is filled in place rather than replaced.
     */
    private List<EndPlayDto> mListUpdateDetail = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_record_local;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        final StudyRecordLocalDataAdapter rlvListDetailAdapter = new StudyRecordLocalDataAdapter(this, R.layout.item_data_item, mListUpdateDetail);
        rlv.setLayoutManager(getLinearManager());
        // Stable ids must be turned on before setAdapter, since RecyclerView rejects the change
        // once the adapter has observers.
        rlvListDetailAdapter.setHasStableIds(true);
        rlv.setFocusable(false);
        rlv.setAdapter(rlvListDetailAdapter);

        List<EndPlayDto> records = EndPlayInforManager.getAllEndPlayDtos();
        // A null or empty result leaves the list empty and skips the refresh.
        if (records != null && records.size() > 0) {
            mListUpdateDetail.clear();
            mListUpdateDetail.addAll(records);
            rlvListDetailAdapter.notifyDataSetChanged();
        }
    }

    private LinearLayoutManager getLinearManager() {
        return new ScrollSpeedLinearLayoutManger(this, LinearLayoutManager.VERTICAL, false);
    }
}
