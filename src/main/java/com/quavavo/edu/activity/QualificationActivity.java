/*
 * Shows the qualification screen: initView sets the title text, and the back arrow closing the
 * screen is its only behaviour. The other bound views, such as the certificate images, the four
 * option texts and the submit button, get no listeners or data here.
 */
package com.quavavo.edu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;

/**
 * Extends BaseActivity without type arguments, so no presenter or model type is fixed for this
 * screen.
 */
public class QualificationActivity extends BaseActivity implements View.OnClickListener {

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
  @BindView(R.id.iv_certificate)
  ImageView mIvCertificate;
  @BindView(R.id.iv_camera)
  ImageView mIvCamera;
  @BindView(R.id.ll_certificate)
  LinearLayout mLlCertificate;
  @BindView(R.id.tv_early_education)
  TextView mTvEarlyEducation;
  @BindView(R.id.tv_counseling)
  TextView mTvCounseling;
  @BindView(R.id.tv_kindergarten)
  TextView mTvKindergarten;
  @BindView(R.id.tv_conservation)
  TextView mTvConservation;
  @BindView(R.id.btn_submit)
  Button mBtnSubmit;

  @Override
  protected int setLayoutId() {
    return R.layout.activity_qualification;
  }

  @Override
  protected void initImmersionBar() {
    mImmersionBar = ImmersionBar.with(this);
    mImmersionBar.statusBarView(mView);
    mImmersionBar.keyboardEnable(true);
    mImmersionBar.init();
  }

  @Override
  protected void initView() {
    // The title is a fixed string set here rather than read from the intent.
    mTvTitle.setText("从业资格认证");
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void setListener() {
    // Only the back arrow is registered, so onClick sees just iv_back; any other id falls to the
    // empty default.
    mIvBack.setOnClickListener(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      default:
        break;
    }
  }
}
