/*
 * Shows the account's withdrawable balance and links to the withdrawal, purchase, card and record
 * screens. initView sets the title and asks the presenter for totals by account id. The presenter
 * replies through total, which formats the first entry's withdrawable amount into mTvMoney, or
 * through onError. The withdraw link forwards that displayed text as the "money" extra. Code 1001
 * refreshes the token, and accessToken then repeats the totals request. Code 1009 forces a new
 * login, 1011 opens a choice dialog, and other failures show a toast.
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包
 */

public class WalletActivity extends BaseActivity<WalletPresenter, WalletModel> implements View.OnClickListener, WalletContract.View {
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
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.ll_buy_record)
    LinearLayout mLlBuyRecord;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;
    @BindView(R.id.ll_withdrawals_record)
    LinearLayout mLlWithdrawalsRecord;
    @BindView(R.id.ll_consultation_payment_records)
    LinearLayout mLlConsultationPaymentRecords;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wallet;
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
        mTvTitle.setText("账单查询");
        // accountId must hold a numeric string; otherwise parseLong throws NumberFormatException
        // before any request is made.
        mPresenter.total(Long.parseLong(accountId));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvWithdraw.setOnClickListener(this);
        mLlBuyRecord.setOnClickListener(this);
        mLlCard.setOnClickListener(this);
        mLlWithdrawalsRecord.setOnClickListener(this);
        mLlConsultationPaymentRecords.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdraw:
                // Passes the balance as currently displayed, so before total has run this is
                // whatever text the view already shows.
                startActivity(new Intent(mActivity, WithdrawMoneyActivity.class).putExtra("money", mTvMoney.getText().toString()));
                break;
            case R.id.ll_buy_record:
                startActivity(new Intent(mActivity, CoursePurchaseActivity.class));
                break;
            case R.id.ll_card:
                startActivity(new Intent(mActivity, BankCardActivity.class));
                break;
            case R.id.ll_withdrawals_record:
                startActivity(new Intent(mActivity, WithdrawalRecordActivity2.class));
                break;
            case R.id.ll_consultation_payment_records:
                startActivity(new Intent(mActivity, AdvisoryListActivity.class));
                break;
            default:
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
        // Tested before the message check, so a 1001 always refreshes the token; the refresh body
        // carries the account id and the stored refresh token as JSON.
        if(code == 1001){
            spUtils.put("AuthenticationToken","");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String jsonObj = gson.toJson(accessTokenBean);
            RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj);
            mPresenter.accessToken(json);
        }else if("网络出错".equals(msg)){
            // Notifies EventBus subscribers with the string "address" and closes the wallet.
            EventBus.getDefault().post("address");
            finish();
        }else if(code == 1009){ //1009 重新登录
            // Wipes both tokens and the login flag before sending the user to log in.
            spUtils.put("AuthenticationToken","");
            spUtils.put("AuthenticationRefreshToken","");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        }else if(code == 1011){
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);
            // Both buttons clear the stored session and finish this screen; one opens password
            // change and the other opens login. dialog is assigned below before it is shown, so it
            // is set when a tap arrives.
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });

            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            // Back presses and outside taps can't dismiss it; the user has to choose one of the
            // two buttons.
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Applied after show, once the window exists; the empty ColorDrawable is transparent,
            // which removes the default dialog frame.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }else{
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the new token and reissues the totals request that triggered the 1001.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.total(Long.parseLong(accountId));
    }

    @Override
    public void total(List<TotalMoney> total) {
        // Locale.US fixes the decimal separator to a period, which the search below relies on;
        // "0.00" always yields two decimals, so 12.5 becomes "12.50".
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Only the first TotalMoney is read; an empty list throws IndexOutOfBoundsException.
        String keti = format.format(total.get(0).getKetixian());
        int indexOf = firstIndexOf(keti, ".");
        // Keeps the text up to two digits after the period: for "12.50" the period is at 2, so
        // substring(0, 5) gives "12.50".
        mTvMoney.setText("" + keti.substring(0, indexOf + 3));
    }

    @Override
    public void tixianPost(Code code) {

    }


    /**
     * Compares each window of target's length in turn and returns where the first match starts, or
     * -1. With source "12.50" and target ".", the windows are "1", "2" and ".", so it returns 2.
     * An empty target matches at 0, and a target longer than source skips the loop and returns -1.
     */
    public static int firstIndexOf(String source, String target) {
        // 目标字符串的长度
        int tarLen = target.length();
        // 当前遍历到的位置
        int index = 0;
        // 循环的终止条件：从当前遍历位置开始到结尾的长度（满足条件的最小长度）已经小于目标字符串长度了。
        while (index + tarLen <= source.length()) {
            // 以当前遍历位置为起始点取一个子串
            String str = source.substring(index, index + tarLen);
            if (str.equals(target)) {
                // 如果是满足条件的，则返回索引位置
                return index;
            }
            // 不是满足条件的则往下移一个字符，开始找下一个
            index++;
        }
        // 循环终止：表明永远不会满足查找条件了，返回索引为-1
        return -1;
    }
}
