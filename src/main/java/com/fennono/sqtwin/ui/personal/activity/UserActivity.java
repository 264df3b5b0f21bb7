/*
 * Builds the personal menu screen for a D-pad driven layout: five coloured tiles in a three-column
 * grid, each opening account details, study records, a play-source dialog, logout or password
 * change by its position. A MainUpView with a RecyclerViewBridge draws the focus highlight, so
 * initViewBridge must run before the grid's focus listener moves it. The play-source dialog and
 * its confirm button share the pending choice through currentValue, which is written to the
 * "pub_file_sp" preferences only on confirm. The presenter is attached in initPresenter, and every
 * view callback from it is left empty.
 */
package com.fennono.sqtwin.ui.personal.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.login.activity.LoginActivity;
import com.fennono.sqtwin.ui.personal.adapter.UserAdapter;
import com.fennono.sqtwin.ui.personal.contract.UserContract;
import com.fennono.sqtwin.ui.personal.model.UserModel;
import com.fennono.sqtwin.ui.personal.presenter.UserPresenter;
import com.fennono.sqtwin.widget.SpacesItemDecoration;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.ArrayList;

public class UserActivity extends BaseArtActivity<UserPresenter, UserModel>
        implements UserContract.View {
    @BindView(R.id.recycler_view)
    RecyclerViewTV recyclerView;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    private RecyclerViewBridge mRecyclerViewBridge;
    private SharedPreferences mSp;
    /**
     * Pending play-source choice (1 to 3). updateSelectedUi sets it when the dialog opens and on
     * each option click, and the confirm button persists it. Cancelling does not reset it, but the
     * next dialog opening reseeds it from preferences.
     */
    private int currentValue;
    /**
     * Last tile that received the highlight, so the pre-select step can clear it before the
     * highlight moves; it is null until the first selection.
     */
    private View oldView;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        // Sets up the highlight bridge before any listener below can call mRecyclerViewBridge.
        initViewBridge();
        mSp = getSharedPreferences("pub_file_sp", Context.MODE_PRIVATE);

        // icons, colors and names are parallel lists: index i of each describes tile i, and
        // UserAdapter reads them by position. The switch cases in the click listener rely on this
        // order, so adding or moving a tile means changing all three lists and the matching case.
        final ArrayList<Integer> icons = new ArrayList<Integer>() {
            {
                add(R.mipmap.icon_mycount);
                add(R.mipmap.icon_studyrecord);
                add(R.mipmap.icon_sp);
                add(R.mipmap.icon_out);
                add(R.mipmap.icon_changpsw);

            }
        };

        final ArrayList<String> colors = new ArrayList<String>() {
            {
                add("#6C92E6");
                add("#40C2E5");
                add("#1FBCB6");
                add("#D35B64");
                add("#DCB647");

            }
        };

        final ArrayList<String> names = new ArrayList<String>() {
            {
                add("我的账户");
                add("学习记录");
                add("播放源设置");
                add("退出登录");
                add("修改密码");

            }
        };

        // Three columns, so the five tiles lay out as a row of three and a row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        UserAdapter userAdapter = new UserAdapter(this, R.layout.item_user, icons, colors, names);

        recyclerView.setAdapter(userAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(30));

        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Dispatches on the tile's list position, not its label; position 2 builds the
                // play-source dialog inline instead of starting an activity.
                switch (position) {
                    case 0:
                        //我的账户
                        startActivity(MycountActivity.class);
                        break;
                    case 1:
                        //学习记录
                        startActivity(StudyRecordActivity.class);
                        break;
                    case 2:
                        //播放源设置
                        final Dialog mDialog = new Dialog(UserActivity.this, R.style.MyDialog);
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_sp, null);
                        mDialog.setContentView(dialogView);
                        mDialog.setCanceledOnTouchOutside(false);
                        final TextView yesButton = dialogView.findViewById(R.id.yes);
                        final TextView noButton = dialogView.findViewById(R.id.no);
                        final TextView option1 = dialogView.findViewById(R.id.message);
                        final TextView option2 = dialogView.findViewById(R.id.message1);
                        final TextView option3 = dialogView.findViewById(R.id.message2);
                        // Highlights the stored source, defaulting to 1 when the key is absent,
                        // and seeds currentValue. Pressing confirm without touching an option
                        // therefore writes back the same value.
                        updateSelectedUi(mSp.getInt("key_localPlaySource", 1), option1, option2, option3);
                        option1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updateSelectedUi(1, option1, option2, option3);
                            }
                        });
                        option2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updateSelectedUi(2, option1, option2, option3);
                            }
                        });
                        option3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updateSelectedUi(3, option1, option2, option3);
                            }
                        });
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // apply() writes the preference asynchronously. The cancel button
                                // below dismisses without writing anything.
                                mSp.edit().putInt("key_localPlaySource", currentValue).apply();
                                mDialog.dismiss();
                            }
                        });
                        noButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                        // Focus is requested after show() so the D-pad starts on the confirm
                        // button once the dialog is on screen.
                        yesButton.setFocusable(true);
                        mDialog.show();
                        yesButton.requestFocus();
                        break;
                    case 3:
                        //退出登录
                        mPresenter.getLogoutRequest();
                        UserPreference.clearUserInfo();
                        LoginActivity.startAction(UserActivity.this);
                        break;
                    case 4:
                        //修改密码
                        startActivity(ChangePSWActivity.class);

                        break;
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }

        });


        // Moves the highlight as focus travels. The pre-select step clears the old tile, and both
        // the select and focus-follow steps put the highlight on the new tile with a 1.1f scale
        // and remember it in oldView.
        recyclerView.setOnItemListener(new RecyclerViewTV.OnItemListener() {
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
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Marks the option matching playSource with the focused background and the other two with the
     * unfocused one; for example, 2 highlights option2 only. Any value outside 1 to 3 still
     * updates currentValue but changes no background.
     */
    private void updateSelectedUi(int playSource, TextView option1, TextView option2, TextView option3) {
        currentValue = playSource;
        if (playSource == 1) {
            option1.setBackgroundResource(R.drawable.dialog_textview_focused);
            option2.setBackgroundResource(R.drawable.dialog_textview_unfocused);
            option3.setBackgroundResource(R.drawable.dialog_textview_unfocused);
        } else if (playSource == 2) {
            option2.setBackgroundResource(R.drawable.dialog_textview_focused);
            option1.setBackgroundResource(R.drawable.dialog_textview_unfocused);
            option3.setBackgroundResource(R.drawable.dialog_textview_unfocused);
        } else if (playSource == 3) {
            option3.setBackgroundResource(R.drawable.dialog_textview_focused);
            option1.setBackgroundResource(R.drawable.dialog_textview_unfocused);
            option2.setBackgroundResource(R.drawable.dialog_textview_unfocused);
        }
    }


    /**
     * Installs a RecyclerViewBridge on mainUpView and reads it back for later focus calls. The
     * highlight rectangle is padded on each side by the w_10 or h_10 dimension times screen
     * density; for instance, 10 at density 1.5 gives 15 pixels.
     */
    private void initViewBridge() {
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = (RecyclerViewBridge) mainUpView.getEffectBridge();


        RectF drawRect = new RectF(0, 0, 0, 0);
        float density = getResources().getDisplayMetrics().density;
        drawRect.left = getDimension(R.dimen.w_10) * density;
        drawRect.right = getDimension(R.dimen.w_10) * density;
        drawRect.top = getDimension(R.dimen.h_10) * density;
        drawRect.bottom = getDimension(R.dimen.h_10) * density;
        mRecyclerViewBridge.setDrawUpRectPadding(drawRect);
    }

    /**
     * Presenter results are ignored: user info, the logout response, loading states and error tips
     * all have empty handlers.
     */
    @Override
    public void returnUserInfo(AccountBaseInfor t) {

    }


    @Override
    public void returnLogoutData(ComRespose<Object> t) {

    }

    @Override
    public void showLoading(String title, String message) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void showErrorTip(String tag, String msg) {

    }


}
