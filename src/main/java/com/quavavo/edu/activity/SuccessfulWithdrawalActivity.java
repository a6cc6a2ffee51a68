/*
 * Shows a withdrawal-success screen with a title, the amount from the "money" intent extra behind
 * a currency sign, and two ways out. The back icon and the finish button both end the activity;
 * nothing is loaded or sent from here.
 */
package com.quavavo.edu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;

/**
 * 提现成功页面
 */

public class SuccessfulWithdrawalActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.btn_finish)
    Button mBtnFinish;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_successful_withdrawal;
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
        // getStringExtra returns null when the caller set no "money" extra, and this concatenation
        // then shows the text null after the sign.
        mTvMoney.setText("¥" + getIntent().getStringExtra("money"));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The fall-through makes the back icon and the finish button behave the same.
            case R.id.iv_back:
            case R.id.btn_finish:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the base onCreate; they stay null until this call
        // returns.
        ButterKnife.bind(this);
    }
}
