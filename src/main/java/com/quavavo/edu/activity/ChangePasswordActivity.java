/*
 * Changes or resets the login password in two steps: request an SMS code, then submit the code
 * with a new password. isLogin picks the mode at every step: the title and phone row, the code
 * request, the form checks, the request body and accountId, the 1001 handling, and where the
 * screen goes on success. onClick remembers the tapped view in clicked, so after a 1001 refresh
 * accessToken can replay the same tap. A successful change stores the password, and in logged-out
 * mode also the phone, for the login form.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.NewToken;
import com.quavavo.edu.mvp.contract.ChangePasswordContract;
import com.quavavo.edu.mvp.model.ChangePasswordModel;
import com.quavavo.edu.mvp.presenter.ChangePasswordPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码 / 忘记密码. Logged in (Settings), the SMS code goes to the account's phone (usrToken) and
 * account-info gets {code, loginPassword}. Logged out (login screen, the 1011 dialog), the code
 * goes to the phone typed here (newToken) and account-info gets {phoneNumber, code,
 * loginPassword} with no accountId.
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter, ChangePasswordModel> implements View.OnClickListener, ChangePasswordContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_finish)
    Button mBtnFinish;
    /**
     * Holds the 1011 dialog so its button listeners can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Set when the finish button is tapped; accountInfoPut saves this value, the one that was
     * sent.
     */
    private String password;
    /**
     * The tap whose request is repeated after a 1001 refresh.
     */
    private View clicked;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        // isLogin is inherited and is read again in onClick, onError and accountInfoPut, so all of
        // them follow the same mode.
        if (isLogin) {
            mTvTitle.setText("修改密码");
            // The code goes to the phone the account is bound to.
            mLlPhone.setVisibility(View.GONE);
        } else {
            // Logged out, the phone row stays visible, because the phone number identifies the
            // account.
            mTvTitle.setText("忘记密码");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Recorded for every tap, back included, because accessToken replays it.
        clicked = v;
        // Read on every click. Logged in, the phone row is hidden and its text is not used for the
        // code request.
        String phone = mEtPhone.getText().toString();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                if (isLogin) {
                    // Logged in, the code request needs only accountId, and the phone field is not
                    // checked.
                    mPresenter.usrToken(Long.parseLong(accountId));
                } else if ("".equals(phone)) {
                    ToastUtils.showShort("请输入手机号");
                } else {
                    mPresenter.newToken(phone);
                }
                break;
            case R.id.btn_finish:
                String code = mEtCode.getText().toString();
                password = mEtPassword.getText().toString();
                // The checks run in order: phone (logged out only), then code, then password. Only
                // the first empty one shows a toast, and no request is sent. For example, logged
                // in with an empty code field, the toast asks for the code.
                if (!isLogin && "".equals(phone)) {
                    ToastUtils.showShort("请输入手机号");
                } else if ("".equals(code)) {
                    ToastUtils.showShort("请输入验证码");
                } else if ("".equals(password)) {
                    ToastUtils.showShort("请输入新密码");
                } else {
                    // HashMap gives no key order, so the JSON key order is not fixed.
                    Map<String, String> map = new HashMap<>();
                    if (!isLogin) {
                        map.put("phoneNumber", phone);
                    }
                    // The code is sent under the key smsCode.
                    map.put("smsCode", code);
                    map.put("loginPassword", password);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
                    // Logged out, the ternary yields null without parsing accountId, so an empty
                    // accountId does no harm there.
                    mPresenter.accountInfoPut(isLogin ? Long.parseLong(accountId) : null, body);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the nine fields through ChangePasswordActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // Logged out there is no access token to refresh, so 1001 counts only when logged in.
        if (code == 1001 && isLogin) {
            // Clears the stale token and sends the refresh request. Its reply replays the last
            // tap.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // Logged out, a 1001 skips the branch above and lands here only if the message is the
            // network-error text. Otherwise it goes on to the 1009 and 1011 checks and, failing
            // those, to the toast.
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            // Code 1009 clears the whole session and opens LoginActivity in place of this screen.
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
                    // Starts a new instance of this same activity, after clearing the login flag.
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
            // Created before show() and after both listeners exist, so dismiss() in the listeners
            // sees it.
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            // Makes the dialog full width. The transparent ColorDrawable lets the layout supply
            // its own look.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void newToken(NewToken data) {
        // Both code callbacks only show a toast, so tv_get_code can be tapped again at once.
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void usrToken(NewToken data) {
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void accountInfoPut(Code data) {
        ToastUtils.showShort("修改成功");
        // The login form is prefilled from userName and passWord.
        spUtils.put("passWord", password);
        if (isLogin) {
            finish();
        } else {
            // The phone is read from the field when the reply arrives, not from the request that
            // was sent.
            spUtils.put("userName", mEtPhone.getText().toString());
            // Back to the login screen: the one below this if there is one, else a new one.
            Intent intent = new Intent(mActivity, LoginActivity.class);
            // CLEAR_TOP finishes whatever sits above an existing LoginActivity in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void accessToken(AccessToken data) {
        spUtils.put("AuthenticationToken", data.getAuthenticationToken());
        // Replays the tap through onClick, which reads the fields again, so text edited since the
        // tap is what gets sent.
        onClick(clicked);
    }
}
