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

import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;

/**
 * Withdrawal-amount screen. Only the back arrow and the withdraw button get click handling.
 */
public class WithdrawMoneyActivity extends BaseActivity implements View.OnClickListener{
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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw_money;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // mView serves as the status-bar spacer, and keyboardEnable lets the layout adjust when
        // the keyboard opens over the amount field.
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
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mBtnWithdraw.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Only the back arrow and the withdraw button are registered in setListener, so any other
        // id lands in default.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_withdraw:
                // Opens the success screen without passing any data from this screen.
                startActivity(new Intent(mActivity, SuccessfulWithdrawalActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding reads the window's decor view, so it has to come after super.onCreate and the
        // layout has to be in place by then.
        ButterKnife.bind(this);
    }

}
