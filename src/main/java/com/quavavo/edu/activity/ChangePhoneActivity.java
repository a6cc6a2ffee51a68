/*
 * Moves the account's login phone to a new number. It reuses ChangePasswordPresenter and its
 * contract: newToken sends an SMS code to the typed number, and accountInfoPut submits that number
 * with the code under accountId. initView shows the current number from the stored userName. Each
 * tap is recorded in clicked, and the typed number in phone. After a 1001 refresh, accessToken
 * replays the tap, and a successful change stores the new number as userName. Codes 1009 and 1011
 * and the network-error message end the session or the screen, as in the other account screens.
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
 * 更换手机号. The SMS code goes to the new phone (newToken); account-info then gets {phoneNumber,
 * code}.
 */
public class ChangePhoneActivity extends BaseActivity<ChangePasswordPresenter, ChangePasswordModel> implements View.OnClickListener, ChangePasswordContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Shows the current number, read from userName in initView.
     */
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.btn_finish)
    Button mBtnFinish;
    /**
     * Kept so the 1011 dialog's listeners can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Holds the text typed in mEtPhone at the most recent click; accountInfoPut saves it as
     * userName.
     */
    private String phone;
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
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("更换手机号");
        // Read from the stored userName, which a successful change overwrites before finishing.
        mTvPhone.setText(spUtils.getString("userName"));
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
        clicked = v;
        // Read on every click, including back and the replay after a refresh.
        phone = mEtPhone.getText().toString();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Requests a code only when a new number has been typed, sending it to that
                // number.
                if ("".equals(phone)) {
                    ToastUtils.showShort("请输入新手机号");
                } else {
                    mPresenter.newToken(phone);
                }
                break;
            case R.id.btn_finish:
                String code = mEtCode.getText().toString();
                // The number is checked before the code, so with both empty only the phone toast
                // appears.
                if ("".equals(phone)) {
                    ToastUtils.showShort("请输入新手机号");
                } else if ("".equals(code)) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    Map<String, String> map = new HashMap<>();
                    // Keys are phoneNumber and smsCode; no password is sent on this screen.
                    map.put("phoneNumber", phone);
                    map.put("smsCode", code);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
                    // Unlike ChangePasswordActivity, this always sends a parsed accountId, so
                    // accountId must be numeric.
                    mPresenter.accountInfoPut(Long.parseLong(accountId), body);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the eight fields through the matching _ViewBinding class.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // There is no isLogin check here, so every 1001 triggers a refresh with the stored refresh
        // token.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // Posts "address" on EventBus and closes the screen when the message is the
            // network-error text.
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            // Wipes both tokens and the login flag, then opens LoginActivity and closes this
            // screen.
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
                    // Opens the password screen after the session has been cleared.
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
            // Assigned before show(), so the listeners' dismiss() calls refer to this dialog.
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            // Full-width dialog with a transparent window background.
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
        // Shows a toast only; tv_get_code stays available for another request.
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void usrToken(NewToken data) {

    }

    @Override
    public void accountInfoPut(Code data) {
        // Reported only after the server accepts the change.
        ToastUtils.showShort("修改成功");
        // The phone is the login name: Settings and the login form show it.
        spUtils.put("userName", phone);
        finish();
    }

    @Override
    public void accessToken(AccessToken data) {
        spUtils.put("AuthenticationToken", data.getAuthenticationToken());
        // Replays the recorded tap. onClick reads phone and the code again, so current field text
        // is sent.
        onClick(clicked);
    }
}
