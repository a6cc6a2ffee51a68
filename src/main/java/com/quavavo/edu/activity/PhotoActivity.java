/*
 * Shows a single picture under a titled bar, loaded by Glide from the "PhotoUrl" string extra of
 * the starting intent, with a back icon that closes the screen. ButterKnife.bind in onCreate fills
 * the @BindView fields. initImmersionBar, initView and setListener all use those fields, so they
 * need that binding to have happened.
 */
package com.quavavo.edu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;

/**
 * The points rules picture ("PhotoUrl", from the JIFENGUIZE setting; null until it has arrived).
 */
public class PhotoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // The status bar space is given to the view bound to R.id.view, and keyboardEnable lets
        // the layout adjust to the soft keyboard.
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("积分规则");
        // If the extra is missing, getStringExtra gives null and that null is what Glide is asked
        // to load.
        Glide.with(mActivity).load(getIntent().getStringExtra("PhotoUrl")).into(mIvPhoto);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon has this listener, so no other id is expected here.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
