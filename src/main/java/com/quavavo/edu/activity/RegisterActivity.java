/*
 * Runs a phone-number sign-up screen: the user asks for an SMS code, enters it with a password,
 * keeps the agreement toggle on and submits. onClick reads the fields and hands requests to the
 * presenter, whose results come back through the RegisterContract.View callbacks below.
 * systemSetting, requested in initView, fills the two document addresses that the agreement and
 * privacy links open; until it answers they stay null. Errors show as a toast, or for one exact
 * message post an event and close the screen.
 */
package com.quavavo.edu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.NewToken;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.RegisterContract;
import com.quavavo.edu.mvp.model.RegisterModel;
import com.quavavo.edu.mvp.presenter.RegisterPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页面. The SMS code comes from sms/new-token; auth/register gets phoneNumber, loginPassword
 * and that code. RegisterContract has no accessToken call: nothing here needs a login.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements View.OnClickListener, RegisterContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_protocols)
    ImageView mIvProtocols;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    /**
     * 1 when the agreement toggle is on, 0 when off; starts at 1 in initView and mirrors
     * mIvProtocols' selected state.
     */
    private int contract;
    /**
     * Document addresses taken from the settings keys ZHUCE-YSZC and ZHUCE-YHXY.
     */
    private String yszc, yhxy;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("注册");
        contract = 1;
        mIvProtocols.setSelected(true);
        // The answer arrives later in systemSetting(list), which fills yszc and yhxy.
        mPresenter.systemSetting();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mIvProtocols.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone text is read on every click, including ones that don't use it.
        String phone = mEtPhone.getText().toString();
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Only an exactly empty field is refused; spaces or a malformed number go on to
                // the presenter.
                if ("".equals(phone)) {
                    ToastUtils.showShort("请输入手机号");
                } else {
                    mPresenter.newToken(phone);
                }
                break;
            case R.id.iv_protocols:
                // Flips between 0 and 1 and keeps the icon's selected state in step.
                contract = contract == 0 ? 1 : 0;
                mIvProtocols.setSelected(contract == 1);
                break;
            case R.id.tv_user_agreement:
                intent = new Intent(mActivity, WebActivity2.class);
                intent.putExtra("title", "用户协议");
                // Tapped before systemSetting answers, the url extra is null.
                intent.putExtra("url", yhxy);
                intent.putExtra("type", "pdf");
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(mActivity, WebActivity2.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", yszc);
                intent.putExtra("type", "pdf");
                startActivity(intent);
                break;
            case R.id.btn_register:
                String code = mEtCode.getText().toString();
                String password = mEtPassword.getText().toString();
                // Checks run in a fixed order and stop at the first failure, so one toast shows:
                // with phone and code filled but no password, the password message shows even if
                // the agreement is off.
                if ("".equals(phone)) {
                    ToastUtils.showShort("请输入手机号");
                } else if ("".equals(code)) {
                    ToastUtils.showShort("请输入验证码");
                } else if ("".equals(password)) {
                    ToastUtils.showShort("请输入密码");
                } else if (contract == 0) {
                    ToastUtils.showShort("请阅读并同意《用户协议》和《隐私政策》");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("phoneNumber", phone);
                    map.put("loginPassword", password);
                    map.put("smsCode", code);
                    // Sent as a JSON body rather than as form fields; gson turns the map into a
                    // flat object of strings.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
                    mPresenter.register(body);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // For this exact message the string "address" is posted on the default EventBus and the
        // screen closes; any other message, whatever its code, is only toasted.
        if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            finish();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void register(Code data) {
        ToastUtils.showShort("注册成功");
        // Back to the login screen, which is still below this one.
        finish();
    }

    @Override
    public void newToken(NewToken data) {
        // Only confirms the send; the get-code text stays clickable, so another request can go out
        // at once.
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void systemSetting(List<SystemSetting> list) {
        // Scans every entry: a key that appears twice keeps its last value, other keys are
        // ignored, and an empty list leaves both addresses null.
        for (int i = 0; i < list.size(); i++) {
            if ("ZHUCE-YSZC".equals(list.get(i).getSetting_key())) {
                yszc = list.get(i).getValue_string();
            } else if ("ZHUCE-YHXY".equals(list.get(i).getSetting_key())) {
                yhxy = list.get(i).getValue_string();
            }
        }
    }
}
