/*
 * Lets the user enter an amount and submit it as a withdrawal through the wallet presenter, then
 * opens a success screen with that amount. The available amount arrives as the "money" intent
 * extra. It is shown in a label and can be copied into the input with one tap. Presenter results
 * come back through the WalletContract.View callbacks. On code 1001 the screen asks for a new
 * token, and once accessToken delivers it, the same withdrawal is sent again from the input field.
 * Other errors sign the user out, show a dialog or a toast, or close the screen.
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
import com.quavavo.edu.entity.TotalMoney;
import com.quavavo.edu.mvp.contract.WalletContract;
import com.quavavo.edu.mvp.model.WalletModel;
import com.quavavo.edu.mvp.presenter.WalletPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Withdrawal-amount screen: shows the withdrawable amount that WalletActivity hands on and sends
 * the typed amount.
 */
public class WithdrawMoneyActivity extends BaseActivity<WalletPresenter, WalletModel> implements View.OnClickListener, WalletContract.View {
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
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_withdraw_money)
    TextView mTvWithdrawMoney;
    @BindView(R.id.tv_all_withdraw)
    TextView mTvAllWithdraw;
    @BindView(R.id.btn_withdraw)
    Button mBtnWithdraw;

    /**
     * Raw string from the intent extra, kept so the all-withdraw tap can copy it into the input;
     * it is null when the extra is missing.
     */
    private String money;
    /**
     * Kept in a field so the dialog's two button listeners, created before the dialog itself, can
     * dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw_money;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("提现");
        // The value is shown and reused exactly as given, with no parsing or formatting.
        money = getIntent().getStringExtra("money");
        mTvWithdrawMoney.setText("可提现金额 ¥" + money);
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mBtnWithdraw.setOnClickListener(this);
        mTvAllWithdraw.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_withdraw:
                tixianPost();
                break;
            case R.id.tv_all_withdraw:
                // Copies the stored string into the input unchanged, so the submitted value equals
                // the one the intent carried.
                mEtMoney.setText(money);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout through WithdrawMoneyActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Builds a JSON body with the single key jiage holding the input text as typed, for example
     * {"jiage":"50"} for an input of 50, and posts it with the account id inherited from
     * BaseActivity. The input is read again on each call, so a resend after a token refresh uses
     * whatever the field holds then.
     */
    private void tixianPost() {
        Map<String, String> map = new HashMap<>();
        map.put("jiage", mEtMoney.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
        mPresenter.tixianPost(Long.parseLong(accountId), body);
    }

    @Override
    public void onError(int code, String msg) {
        // Code 1001 clears the stored authentication token and requests a new one, sending the
        // account id and the inherited token value as the refresh token; the reply arrives in
        // accessToken.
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
            // Builds a dialog with two choices, change password or log in again. Both clear the
            // same three stored values, open their own screen and close this one.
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
            // Not cancelable, so a back press or an outside touch cannot dismiss it; only one of
            // the two choices can.
            dialog.setCancelable(false);
            dialog.show();
            // Adjusted after show(): the window is widened to the full screen width, and a
            // transparent ColorDrawable replaces its default background.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the new token, then resends the withdrawal, which completes the refresh started
        // by the 1001 branch.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        tixianPost();
    }

    @Override
    public void total(List<TotalMoney> total) {

    }

    @Override
    public void tixianPost(Code code) {
        // Passes the input text as typed, not the intent amount, to the success screen, and closes
        // this screen so back does not return to the form.
        startActivity(new Intent(mActivity, SuccessfulWithdrawalActivity.class).putExtra("money", mEtMoney.getText().toString()));
        finish();
    }
}
