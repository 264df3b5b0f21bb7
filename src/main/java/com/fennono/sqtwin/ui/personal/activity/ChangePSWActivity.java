/*
 * The confirm button trims both fields and asks the presenter for the change only when neither is
 * empty. The answer comes back through returnChangePSWData, and request errors come through
 * showErrorTip as a short toast. mPresenter and mModel are built from the type arguments, so
 * initPresenter can wire them before the buttons are set up.
 */
package com.fennono.sqtwin.ui.personal.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.personal.contract.ChangePSWContract;
import com.fennono.sqtwin.ui.personal.model.ChangePSWModel;
import com.fennono.sqtwin.ui.personal.presenter.ChangePSWPresenter;
import com.norsatec.common_lib.utils.toast.ToastUtils;

/**
 * Old and new password fields and a confirm button; the server's answer is shown, and a
 * successful change closes the screen.
 */
public class ChangePSWActivity extends BaseArtActivity<ChangePSWPresenter, ChangePSWModel>
        implements ChangePSWContract.View {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ed_old_psw)
    EditText edOldPsw;
    @BindView(R.id.ed_new_psw)
    EditText edNewPsw;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the model built from the type arguments. It runs
        // before initView, so both are set before any click.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, a password of only spaces counts as empty, and leading or
                // trailing spaces are never sent.
                String oldPsw = edOldPsw.getText().toString().trim();
                String newPsw = edNewPsw.getText().toString().trim();
                if (oldPsw.isEmpty() || newPsw.isEmpty()) {
                    ToastUtils.showShort("信息请填写完整");
                } else {
                    mPresenter.getChangePSWRequest(oldPsw, newPsw);
                }
            }
        });
    }

    @Override
    public void returnChangePSWData(boolean ok, String msg) {
        // An empty message shows no toast, yet a successful change still closes the screen.
        if (!TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        }
        if (ok) {
            finish();
        }
    }

    /**
     * This screen shows no loading indicator.
     */
    @Override
    public void showLoading(String title, String msg) {
    }

    @Override
    public void stopLoading(String msg) {
    }

    @Override
    public void showErrorTip(String code, String msg) {
        showShortToast(msg);
    }
}
