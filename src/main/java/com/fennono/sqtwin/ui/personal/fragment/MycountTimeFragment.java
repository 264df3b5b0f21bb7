/*
 * Lists the account's class types in a TV recycler view and refreshes that list from the
 * surplus-time presenter. initView builds the adapter over the fragment's own classTypes list, so
 * updates change that list in place and notify the adapter rather than replacing it. lazyLoadData
 * then asks the presenter for data, which comes back through returnSurplusTimeData. Errors surface
 * as a long toast, and the loading callbacks do nothing.
 */
package com.fennono.sqtwin.ui.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtFragment;
import com.fennono.sqtwin.ui.personal.adapter.MycountTimeAdapter;
import com.fennono.sqtwin.ui.personal.contract.SurplusTimeContract;
import com.fennono.sqtwin.ui.personal.model.SurplusTimeModel;
import com.fennono.sqtwin.ui.personal.presenter.SurplusTimePresenter;
import com.fennono.sqtwin.widget.SpacesItemDecoration;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.norsatec.common_lib.bean.accountInfor.AccountClassTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * My account's time page: one row per class type with its remaining and used time.
 */
public class MycountTimeFragment extends BaseArtFragment<SurplusTimePresenter, SurplusTimeModel>
        implements SurplusTimeContract.View {
    @BindView(R.id.recycler_view)
    RecyclerViewTV recyclerView;

    /**
     * The adapter holds this list, so it must stay the same instance; it is only ever cleared and
     * refilled.
     */
    private final List<AccountClassTypeInfo> classTypes = new ArrayList<>();
    private MycountTimeAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mycount_time;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MycountTimeAdapter(mContext, R.layout.item_mycount_time, classTypes);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
    }

    @Override
    public void lazyLoadData(View view) {
        super.lazyLoadData(view);
        mPresenter.getSurplusTimeRequest();
    }

    @Override
    public void returnSurplusTimeData(List<AccountClassTypeInfo> list) {
        // Clearing first means a null list empties the page instead of leaving the old rows in
        // place.
        classTypes.clear();
        if (list != null) {
            classTypes.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String title, String msg) {
    }

    @Override
    public void stopLoading(String msg) {
    }

    @Override
    public void showErrorTip(String code, String msg) {
        showLongToast(msg);
    }
}
