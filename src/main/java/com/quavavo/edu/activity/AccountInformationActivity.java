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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.MineContract;
import com.quavavo.edu.mvp.model.MineModel;
import com.quavavo.edu.mvp.presenter.MinePresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户信息: the account of account-info (avatar, nickname, invite code) and the login phone.
 */
public class AccountInformationActivity extends BaseActivity<MinePresenter, MineModel> implements View.OnClickListener, MineContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_avator)
    ImageView mIvAvator;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_account_id)
    TextView mTvAccountId;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    private AlertDialog dialog;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_information;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("账户信息");
        mTvPhone.setText(spUtils.getString("userName"));
        mTvAccountId.setText(accountId);
        mPresenter.accountInfo(Long.parseLong(accountId));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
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
            tvLogin.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void systemSetting(List<SystemSetting> data) {

    }

    @Override
    public void accountInfo(List<AccountInfo> data) {
        Glide.with(mActivity).load(data.get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvAvator);
        mTvNickName.setText(data.get(0).getNickname());
        mTvInviteCode.setText(data.get(0).getInvite_code());
    }

    @Override
    public void accessToken(AccessToken data) {
        spUtils.put("AuthenticationToken", data.getAuthenticationToken());
        mPresenter.accountInfo(Long.parseLong(accountId));
    }
}
