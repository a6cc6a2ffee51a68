/*
 * Privacy settings screen: back closes it, the phone row opens ChangePhoneActivity, and the
 * log-out row asks for confirmation in a dialog. Confirming sends a new login with the stored user
 * name and password and logoutOthers set. On success it overwrites the stored tokens and shows a
 * custom toast; on failure it shows the server message. The dialog field links the code that shows
 * the dialog with its two button handlers.
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.Login;
import com.quavavo.edu.entity.LoginBean;
import com.quavavo.edu.mvp.model.LoginModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrivacySecurityActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.ll_change_phone)
    LinearLayout mLlChangePhone;
    @BindView(R.id.ll_login_out)
    LinearLayout mLlLoginOut;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_privacy_security;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        mTvTitle.setText("隐私安全");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mLlChangePhone.setOnClickListener(this);
        mLlLoginOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_change_phone:
                Intent intent1 = new Intent(mActivity, ChangePhoneActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_login_out:
                // The confirmation reuses the dialog_forget_password layout and replaces its text
                // with the log-out explanation.
                View view2 = LayoutInflater.from(mActivity).inflate(R.layout.dialog_forget_password, null);
                TextView mTvCancel2 = view2.findViewById(R.id.tv_cancel);
                TextView mTvSure2 = view2.findViewById(R.id.tv_sure);
                TextView mTvContent2 = view2.findViewById(R.id.tv_content);
                mTvContent2.setText("你可以登出其他已登录设备，谨防他人访问或修改");
                mTvCancel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the dialog, and nothing is sent.
                        dialog.dismiss();
                    }
                });
                mTvSure2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logs in again with logoutOthers: the account's other sessions end (their
                        // next call answers 1011), this device keeps the new tokens, and then the
                        // custom toast built from toast_welfare shows.
                        LoginBean loginBean = new LoginBean();
                        // The credentials are read from spUtils under userName and passWord. The
                        // call goes straight to a new LoginModel rather than through a presenter.
                        loginBean.setPhoneNumber(spUtils.getString("userName"));
                        loginBean.setLoginPassword(spUtils.getString("passWord"));
                        loginBean.setLogoutOthers(true);
                        new LoginModel().login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(loginBean))).subscribe(new BaseObserver<Login>() {
                            @Override
                            public void onNext(Login login) {
                                // The token pair from this login overwrites the stored pair, and
                                // the isLogin flag is left as it was.
                                spUtils.put("AuthenticationToken", login.getAuthenticationToken());
                                spUtils.put("AuthenticationRefreshToken", login.getAuthenticationRefreshToken());
                                // A Toast with a custom view from toast_welfare, shown with the
                                // default duration and position.
                                Toast toast = new Toast(mActivity);
                                View toast_view = LayoutInflater.from(mActivity).inflate(R.layout.toast_welfare, null);
                                TextView mTvPrompt = toast_view.findViewById(R.id.tv_prompt);
                                mTvPrompt.setText("登出成功");
                                toast.setView(toast_view);
                                toast.show();
                            }

                            @Override
                            public void onError(int code, String message) {
                                // On failure only the message is shown, and the stored tokens stay
                                // unchanged.
                                ToastUtils.showShort(message);
                            }
                        });
                        // The dialog closes right after the request is sent, without waiting for
                        // the reply.
                        dialog.dismiss();
                    }
                });
                // This dialog keeps AlertDialog's default cancelable behaviour, so back or an
                // outside tap dismisses it.
                dialog = new AlertDialog.Builder(mActivity).setView(view2).create();
                dialog.show();
                // After show(), the window is made full width with a transparent background, so
                // the inflated layout decides the look.
                Window window2 = dialog.getWindow();
                WindowManager.LayoutParams lp2 = window2.getAttributes();
                lp2.width = WindowManager.LayoutParams.MATCH_PARENT;

                window2.setAttributes(lp2);

                window2.setBackgroundDrawable(new ColorDrawable());
                break;
        }
    }

    /**
     * Holds the confirmation dialog so both button handlers can dismiss it. Each tap on the
     * log-out row replaces it.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
