/*
 * Shows the account's withdrawal totals and a list of withdrawal records, loaded by two presenter
 * requests in a fixed order. initView asks for the totals. When they arrive in tixianjil, the two
 * labels are filled, and only then is the record list requested; tixianGet appends that result to
 * the list the adapter shows. Errors are handled with the same branches as in
 * WithdrawMoneyActivity, and after a token refresh the chain starts again from the totals request.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.WithdrawAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Tixian;
import com.quavavo.edu.entity.WithdrawRecord;
import com.quavavo.edu.mvp.contract.WithdrawalRecordContract;
import com.quavavo.edu.mvp.model.WithdrawalRecordModel;
import com.quavavo.edu.mvp.presenter.WithdrawalRecordPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class WithdrawalRecordActivity2 extends BaseActivity<WithdrawalRecordPresenter, WithdrawalRecordModel> implements View.OnClickListener, WithdrawalRecordContract.View{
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
    @BindView(R.id.rv_withdrawal)
    RecyclerView mRvWithdrawal;
    @BindView(R.id.tv_withdrawn)
    TextView mTvWithdrawn;
    @BindView(R.id.tv_Withdrawing)
    TextView mTvWithdrawing;
    /**
     * The adapter and the list field share one List instance, so records appended to the list are
     * what the adapter shows.
     */
    private WithdrawAdapter adapter;
    private List<WithdrawRecord> list = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdrawal_record2;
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
        // The adapter is built on the still-empty list, so no rows appear until tixianGet fills
        // it.
        adapter = new WithdrawAdapter(R.layout.item_withdrawal, list);
        mRvWithdrawal.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvWithdrawal.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("提现记录");
        // Starts the load chain: the totals come first, and their callback requests the record
        // list.
        mPresenter.tixianjil(Long.parseLong(accountId));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through WithdrawalRecordActivity2_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int error_code, String msg) {
        // Code 1001 clears the stored authentication token and requests a new one, using the
        // account id and the inherited token value as the refresh token; accessToken then restarts
        // the loading.
        if (error_code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            finish();
        }else if (error_code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        }else if (error_code == 1011) {
            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = (TextView) dialogView.findViewById(R.id.tv_change_password);//修改密码
            TextView tvLogin = (TextView) dialogView.findViewById(R.id.tv_login);//重新登录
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
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(dialogView)
                    .create();
            dialog.setCancelable(false);//不能取消对话框
            dialog.show();
            // The window is changed after show(): it is set to the full screen width, with a
            // transparent ColorDrawable in place of the default background.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(p);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the new token and repeats the totals request, which in turn requests the records
        // again.
        spUtils.put("AuthenticationToken",accessToken.getAuthenticationToken());
        mPresenter.tixianjil(Long.parseLong(accountId));
    }

    @Override
    public void tixianjil(List<Tixian> tixianRecord) {
        // An empty result shows 0.00 in both labels. Otherwise only the first element is read, and
        // its two values are formatted to two decimals with the default locale, so 12.5 is shown
        // as 12.50.
        if (tixianRecord.size()>0){
            mTvWithdrawn.setText(String.format("%.2f", tixianRecord.get(0).getYtx()));
            mTvWithdrawing.setText(String.format("%.2f", tixianRecord.get(0).getTxz()));
        }else{
            mTvWithdrawn.setText("0.00");
            mTvWithdrawing.setText("0.00");
        }
        // The record list is requested only after the totals succeed, so a totals request that
        // ends in onError never loads the list.
        mPresenter.tixianGet(Long.parseLong(accountId));
    }

    @Override
    public void tixianGet(List<WithdrawRecord> tixianjil) {
        // Appends to the shared list instead of replacing it, then hands that same list to the
        // adapter so the rows are redrawn.
        list.addAll(tixianjil);
        adapter.setNewData(list);
    }
}
