/*
 * Fills one card per account class type with a fixed icon, a fixed card colour, the class name,
 * and the remaining and used time as text prefixed with Chinese labels.
 */
package com.fennono.sqtwin.ui.personal.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.widget.LinearLayoutCorners;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.accountInfor.AccountClassTypeInfo;

import java.util.List;

public class MycountTimeAdapter extends CommonRecycleViewAdapter<AccountClassTypeInfo> {


    public MycountTimeAdapter(Context context, int layoutId, List<AccountClassTypeInfo> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Icon and colour are the same on every card; only the three text fields vary with the item.
     */
    @Override
    public void convert(ViewHolderHelper helper, AccountClassTypeInfo item, int position) {
        final ImageView view = helper.getView(R.id.image1);
        final LinearLayoutCorners ll = helper.getView(R.id.rl_content);
        view.setImageResource(R.mipmap.bg_icon);
        ll.setSolidColor(mContext.getResources().getColor(R.color.color_d35b64));
        //课程名称
        helper.setText(R.id.tv_type_name, item.getClassTypeName());
        //剩余时间
        helper.setText(R.id.tv_surplus_time, "剩余：" + item.getBalanceStr());
        //已用时间
        helper.setText(R.id.tv_used, "已学习：" + item.getConsumptionStr());

    }

}
