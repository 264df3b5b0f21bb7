/*
 * Shows the classes for one class id in a three-column TV grid and opens a detail screen for the
 * item clicked. When the base fragment lazily loads, the id argument is read and
 * ClassTypePresenter.findAllClass is called. The presenter answers through returnClassType, which
 * refills the list behind the adapter, or through showErrorTip, which shows a long toast. A click
 * picks ExperienceStudyActivity or ClassViewActivity based on the item's class type id.
 */
package com.fennono.sqtwin.ui.course.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtFragment;
import com.fennono.sqtwin.ui.course.activity.ClassViewActivity;
import com.fennono.sqtwin.ui.course.activity.ExperienceStudyActivity;
import com.fennono.sqtwin.ui.course.adapter.ClassDetailAdapter;
import com.fennono.sqtwin.ui.course.contract.ClassTypeContract;
import com.fennono.sqtwin.ui.course.model.ClassTypeModel;
import com.fennono.sqtwin.ui.course.presenter.ClassTypePresenter;
import com.fennono.sqtwin.widget.SpacesItemDecoration;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;

import java.util.ArrayList;
import java.util.List;

public class ClassTypeFragment extends BaseArtFragment<ClassTypePresenter, ClassTypeModel> implements ClassTypeContract.View {


    @BindView(R.id.recycler_view)
    RecyclerViewTV recyclerView;

    /**
     * Argument key for the class id that lazyLoadData reads as an int.
     */
    public static final String EXTRA_DATA="extraData";

    private ClassDetailAdapter classDetailAdapter;
    /**
     * This is the same list object given to the ClassDetailAdapter constructor, so returnClassType
     * refills it in place instead of replacing it.
     */
    private ArrayList<ClassInforBean> dataBeans = new ArrayList<>();



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_type;
    }


    @Override
    public void initPresenter() {
        // Hands this fragment and mModel to the presenter before any request is made from
        // lazyLoadData.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        initClassTypeRV();
    }



    @Override
    public void lazyLoadData(android.view.View view) {
        super.lazyLoadData(view);

        // Arguments must be set on the fragment, since getArguments() is used without a null
        // check. The value -1 marks a missing id and becomes null: no EXTRA_DATA gives
        // findAllClass(null), while 12 gives findAllClass(12).
        int classId=getArguments().getInt(EXTRA_DATA,-1);
        mPresenter.findAllClass(classId==-1?null:classId);
    }


    private void initClassTypeRV() {

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        classDetailAdapter = new ClassDetailAdapter(mContext, dataBeans);
        recyclerView.setAdapter(classDetailAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));

        classDetailAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(ViewGroup parent, android.view.View view, Object o, int position) {
                ClassInforBean classInforBean=classDetailAdapter.get(position);
                // The id is compared as a number, but both launchers receive it as a string built
                // with +"" (for example, 42 becomes "42"), together with the item title.
                if (1035187==classInforBean.getClassTypeId()) { //1035187体验课
                    ExperienceStudyActivity.toExperienceActivity(getActivity(),classInforBean.getClassTypeId()+"",classInforBean.getTitle());
                }else {
                    ClassViewActivity.toClearanceActivity(getActivity(),classInforBean.getClassTypeId()+"",classInforBean.getTitle());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, android.view.View view, Object o, int position) {

                return false;
            }
        });
    }

    @Override
    public void showLoading(String tag, String msg) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void showErrorTip(String tag, String msg) {
        // Both failure paths from the presenter end here as a long toast: a response without
        // success, and a stream error.
        showLongToast(msg);
    }

    @Override
    public void returnClassSeries(List<ClassSeriesInfor> resultData) {

    }


    @Override
    public void returnClassType(List<ClassInforBean> classType) {
        // Clearing first means a reload replaces the grid contents rather than appending to them.
        dataBeans.clear();
        dataBeans.addAll(classType);
        classDetailAdapter.notifyDataSetChanged();

    }
}
