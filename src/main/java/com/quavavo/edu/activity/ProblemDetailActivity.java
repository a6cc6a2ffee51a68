/*
 * Shows one help entry passed in the launching Intent: its subject as the title, its solution as
 * text and its picture loaded by Glide. The back icon closes the screen.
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
import com.quavavo.edu.entity.Help;

public class ProblemDetailActivity extends BaseActivity implements View.OnClickListener {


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
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_problem_detail;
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
        // The caller must put a Help under the key "title". Without it detail is null and the next
        // line throws NullPointerException.
        detail = (Help) getIntent().getSerializableExtra("title");
        mTvTitle.setText(detail.getZhuti());
        mTvContent.setText(detail.getFangan());
        // Glide ties the load to this activity and fills mIvPicture when the image arrives.
        Glide.with(mActivity).load(detail.getPicture()).into(mIvPicture);
    }

    @Override
    protected void initData() {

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
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

/**
 * Placeholder until initView replaces it with the Help from the Intent.
 */
private Help detail = new Help();
}
