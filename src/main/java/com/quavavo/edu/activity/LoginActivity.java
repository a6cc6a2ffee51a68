/*
 * Runs the login screen. initView restores the saved phone and password from the "token"
 * preference store, marks the agreement as accepted and requests system settings for the privacy
 * policy and user agreement URLs. The login button checks for a phone number, a password and
 * accepted terms, then posts a JSON body. login() stores the tokens, account id, role and
 * credentials, posts "login" on the EventBus and opens AdvertisementActivity. onError follows the
 * same code-based branches as the other pages, refreshing the token and resending a pending login.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Login;
import com.quavavo.edu.entity.LoginBean;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.LoginContract;
import com.quavavo.edu.mvp.model.LoginModel;
import com.quavavo.edu.mvp.presenter.LoginPresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements View.OnClickListener, LoginContract.View {


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.iv_protocols)
    ImageView mIvProtocols;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    /**
     * Agreement flag: 1 means accepted (icon selected, normal button), 0 means not accepted (grey
     * button, login refused). initView sets it to 1.
     */
    private int contract;
    private String password1;
    private String userName;
    private String password;
    private String phone;
    private AlertDialog dialog;
    /**
     * Last login request body, kept so accessToken() can resend it after a token refresh. It stays
     * null until the login button passes validation.
     */
    private RequestBody body;
    private boolean isLogin;
    /**
     * Read from preferences in initView and used only when onError builds the token refresh
     * request.
     */
    private String accountId;
    private String token;
    private Gson gson = new Gson();
    /**
     * Privacy policy and user agreement URLs from ZHUCE-YSZC and ZHUCE-YHXY. They stay null until
     * systemSetting returns, so an earlier tap passes a null url extra.
     */
    private String yszc, yhxy;
    private Intent intent;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Dark status bar text with 0.2 alpha, using mView as the status bar placeholder.
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        Glide.with(mActivity).load(R.drawable.icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvPicture);
        contract = 1;
        mIvProtocols.setSelected(true);
        // Rebinds spUtils to the "token" store. Every later read and write on this page goes to
        // that store.
        spUtils = SPUtils.getInstance("token");
        userName = spUtils.getString("userName");
        password1 = spUtils.getString("passWord");
        isLogin = spUtils.getBoolean("isLogin");
        accountId = spUtils.getString("accountId");
        token = spUtils.getString("AuthenticationRefreshToken");
        // Prefills the fields only when both stored values are non-null.
        if (userName != null && password1 != null) {
            mEtPhone.setText(userName);
            mEtPassword.setText(password1);
        }
        mPresenter.systemSetting();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        //登录
        mBtnLogin.setOnClickListener(this);
        //注册
        mTvRegister.setOnClickListener(this);
        //忘记密码
        mTvForgetPassword.setOnClickListener(this);
        //选择协议
        mIvProtocols.setOnClickListener(this);
        //隐私政策
        mTvPrivacyPolicy.setOnClickListener(this);
        //用户协议
        mTvUserAgreement.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                Intent registerIntent = new Intent(mActivity, RegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.tv_forget_password:
                Intent intent1 = new Intent(mActivity, ChangePasswordActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_protocols:
                // Toggles acceptance. The icon selection, the contract value and the button
                // background always change together.
                if (contract == 0) {
                    mIvProtocols.setSelected(true);
                    contract = 1;
                    mBtnLogin.setBackgroundResource(R.drawable.btn_shape);
                } else {
                    mIvProtocols.setSelected(false);
                    contract = 0;
                    mBtnLogin.setBackgroundResource(R.drawable.gray_btn_shape);
                }
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(mActivity, WebActivity2.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", yszc);
                intent.putExtra("type", "pdf");
                startActivity(intent);
                break;
            case R.id.btn_login:
                phone = mEtPhone.getText().toString();
                password = mEtPassword.getText().toString();
                // getText().toString() does not return null, so in practice these checks reject
                // only empty input. Missing phone is reported before missing password, and both
                // before the agreement check.
                if (phone != null && !"".equals(phone)) {
                    if (password != null && !"".equals(password)) {
                        if (contract == 0) {
                            ToastUtils.showShort("请阅读并同意《用户协议》和《隐私政策》");
                        } else {
                            showProgress();
                            LoginBean loginBean = new LoginBean();
                            loginBean.setPhoneNumber(phone);
                            loginBean.setLoginPassword(password);
                            // Sends logoutOthers as false in every login request.
                            loginBean.setLogoutOthers(false);
                            String json = gson.toJson(loginBean);
                            // Stored in the field rather than a local so the token refresh path
                            // can resend it.
                            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            mPresenter.login(body);
                        }
                    } else {
                        ToastUtils.showShort("请输入密码");
                    }
                } else {
                    ToastUtils.showShort("请输入手机号");
                }
                break;
            case R.id.tv_user_agreement:
                intent = new Intent(mActivity, WebActivity2.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", yhxy);
                intent.putExtra("type", "pdf");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the superclass has created the activity.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // 1001: clears the token and posts the stored account id and refresh token. accessToken()
        // then resends any pending login. Long.parseLong throws if no numeric account id was
        // saved.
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
            // 1009 opens a fresh LoginActivity and closes this one.
            Intent intent1 = new Intent(mActivity, LoginActivity.class);
            startActivity(intent1);
            finish();
        } else if (code == 1011) {
            // 1011: shows the same non-cancellable dialog. Both of its buttons clear the stored
            // tokens and the login flag before navigating away.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView mTvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView mTvLogin = view.findViewById(R.id.tv_login);
            mTvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    Intent intent1 = new Intent(mActivity, ChangePasswordActivity.class);
                    startActivity(intent1);
                    finish();
                    dialog.dismiss();

                }
            });
            mTvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    Intent intent1 = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent1);
                    finish();
                    dialog.dismiss();
                }
            });
            // Built after the listeners are attached. The listeners reach it through the field
            // when they are clicked.
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
            hideProgress();
        }
    }

    @Override
    public void login(Login login) {
        // Saves both tokens and the account id from the response before anything else reads them.
        spUtils.put("AuthenticationRefreshToken", login.getAuthenticationRefreshToken());
        spUtils.put("AuthenticationToken", login.getAuthenticationToken());
        spUtils.put("accountId", login.getAuthMeta().getAccountId());
        // Stores the second role when the first is "Dev", and the first role otherwise. For
        // example, ["Dev", "Student"] stores "Student" and ["Teacher"] stores "Teacher". A list of
        // just ["Dev"] throws IndexOutOfBoundsException on get(1).
        if ("Dev".equals(login.getAuthMeta().getRoles().get(0))) {
            spUtils.put("Anon", login.getAuthMeta().getRoles().get(1));
        } else {
            spUtils.put("Anon", login.getAuthMeta().getRoles().get(0));
        }
        // Saves the phone and password as typed, which initView uses to prefill the form next
        // time.
        spUtils.put("userName", phone);
        spUtils.put("passWord", password);
        spUtils.put("isLogin", true);
        // Announces the login on the EventBus before opening AdvertisementActivity and closing
        // this page.
        EventBus.getDefault().post("login");
        Intent intent1 = new Intent(mActivity, AdvertisementActivity.class);
        startActivity(intent1);
        finish();
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the refreshed token. It then resends the pending login body if one exists and
        // always reloads the settings.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        if (body != null) {
            mPresenter.login(body);
        }
        mPresenter.systemSetting();
    }

    @Override
    public void systemSetting(List<SystemSetting> list) {
        // Reads the two agreement URLs. Other keys are ignored, and a repeated key overwrites the
        // earlier value.
        for (int i = 0; i < list.size(); i++) {
            if ("ZHUCE-YSZC".equals(list.get(i).getSetting_key())) {
                yszc = list.get(i).getValue_string();
            } else if ("ZHUCE-YHXY".equals(list.get(i).getSetting_key())) {
                yhxy = list.get(i).getValue_string();
            }
        }
    }
}
