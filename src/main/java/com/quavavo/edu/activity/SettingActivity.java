/*
 * Settings page that shows the stored user name, opens other pages from its rows and asks for
 * confirmation before clearing image caches or signing out. Every tap goes through onClick, which
 * switches on the view id. Sign-out calls the presenter's logout, whose reply reaches logout(),
 * which clears the stored login and opens LoginActivity. Failures go to onError. A token refresh
 * there answers in accessToken, which repeats logout, while other codes clear the login, open
 * another page or show a toast. All stored values are read and written through the spUtils store
 * that initView switches to "token".
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.mvp.contract.SettingContract;
import com.quavavo.edu.mvp.model.SettingModel;
import com.quavavo.edu.mvp.presenter.SettingPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingPresenter, SettingModel> implements View.OnClickListener, SettingContract.View {


    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_account_information)
    LinearLayout mLlAccountInformation;
    @BindView(R.id.ll_push_notification)
    LinearLayout mLlPushNotification;
    @BindView(R.id.ll_privacy_security)
    LinearLayout mLlPrivacySecurity;
    @BindView(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @BindView(R.id.tv_sign_out)
    TextView mTvSignOut;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.ll_password)
    LinearLayout mLlPassword;
    @BindView(R.id.tv_password)
    TextView mTvPassword;
    /**
     * These four fields are shared by both prompt dialogs in onClick; each tap inflates a fresh
     * layout and overwrites them, so they refer to the last dialog opened.
     */
    private View view;
    private TextView tv_cancel;
    private TextView tv_sure;
    /**
     * Dialog listeners dismiss through this field, and onError's dialog assigns it too, so it
     * holds whichever dialog was built last.
     */
    private AlertDialog dialog;
    private TextView tv_content;
    private String userName;


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // Each of these views routes to onClick, which tells them apart by view id.
        mIvBack.setOnClickListener(this);
        mLlAccountInformation.setOnClickListener(this);
        mLlPushNotification.setOnClickListener(this);
        mLlPrivacySecurity.setOnClickListener(this);
        mLlClearCache.setOnClickListener(this);
        mTvSignOut.setOnClickListener(this);
        mLlPassword.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("设置");
        // Switches the inherited spUtils to the store named "token" before reading userName; the
        // later writes in logout, accessToken and onError go to this same store.
        spUtils = SPUtils.getInstance("token");
        userName = spUtils.getString("userName");
        mTvPhone.setText(userName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Ids that match no case fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_clear_cache:
                // Each tap builds a new confirm dialog from dialog_prompt, with centered grey
                // text.
                view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_prompt, null);
                tv_cancel = view.findViewById(R.id.tv_cancel);
                tv_sure = view.findViewById(R.id.tv_sure);
                tv_content = view.findViewById(R.id.tv_content);
                tv_content.setText("确定清除所有缓存吗？");
                tv_content.setTextColor(Color.parseColor("#888888"));
                tv_content.setGravity(Gravity.CENTER);
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Glide's memory cache is cleared on the main thread, its disk cache off it.
                        Glide.get(mActivity).clearMemory();
                        new Thread(() -> Glide.get(mActivity).clearDiskCache()).start();
                        // The dialog closes at once, without waiting for the background disk
                        // clearing to finish.
                        dialog.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog = new AlertDialog.Builder(mActivity)
                        .setView(view)
                        .create();
                dialog.show();
                // Set after show(): the window fills the width, and the transparent ColorDrawable
                // leaves only the inflated layout visible.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable());
                break;
            case R.id.ll_account_information:
                startActivity(new Intent(mActivity, AccountInformationActivity.class));
                break;
            case R.id.ll_push_notification:
                startActivity(new Intent(mActivity, PushNotificationActivity.class));
                break;
            case R.id.ll_privacy_security:
                startActivity(new Intent(mActivity, PrivacySecurityActivity.class));
                break;
            // Only the confirm button starts logout. The dialog closes right away, and the outcome
            // arrives later in logout() or onError().
            case R.id.tv_sign_out:
                view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_prompt, null);
                tv_cancel = view.findViewById(R.id.tv_cancel);
                tv_sure = view.findViewById(R.id.tv_sure);
                tv_content = view.findViewById(R.id.tv_content);
                tv_content.setText("确认退出登录");
                tv_content.setTextColor(Color.parseColor("#888888"));
                tv_content.setGravity(Gravity.CENTER);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.logout();
                        dialog.dismiss();
                    }
                });
                dialog = new AlertDialog.Builder(mActivity)
                        .setView(view)
                        .create();
                dialog.show();
                // The attributes are read and written back without a width change, so this window
                // keeps its default width, while its background is still made transparent.
                Window window1 = dialog.getWindow();
                WindowManager.LayoutParams layoutParams1 = window1.getAttributes();
                window1.setAttributes(layoutParams1);
                window1.setBackgroundDrawable(new ColorDrawable());
                break;
            case R.id.ll_password:
                startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                break;
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the refreshed token, then repeats logout, the only request this page sends.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.logout();
    }

    @Override
    public void logout(Code code) {
        // Clears both tokens and the login flag. Calling finish() before startActivity still opens
        // LoginActivity, because finish only schedules the close.
        spUtils.put("AuthenticationToken", "");
        spUtils.put("AuthenticationRefreshToken", "");
        spUtils.put("isLogin", false);
        finish();
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    @Override
    public void onError(int code, String info) {
        // Clears the stored token and sends the account id and refresh token as UTF-8 JSON; the
        // reply reaches accessToken, which repeats logout.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, json);
            mPresenter.accessToken(body);
        } else if (("网络出错").equals(info)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            // Wipes both stored tokens and the login flag before opening LoginActivity and closing
            // this page.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            // Builds a two-button dialog in which both choices clear the login state, then open
            // either ChangePasswordActivity or LoginActivity.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = view.findViewById(R.id.tv_change_password);
            TextView tv_login = view.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            // Stored in the shared field because the two listeners above read dialog when clicked;
            // setCancelable(false) leaves the buttons as the only way out.
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other failure is shown as a short toast of info.
            ToastUtils.showShort(info);
        }
    }
}
