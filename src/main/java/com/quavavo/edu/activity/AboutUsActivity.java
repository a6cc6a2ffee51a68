package com.quavavo.edu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.AboutUsContract;
import com.quavavo.edu.mvp.model.AboutUsModel;
import com.quavavo.edu.mvp.presenter.AboutUsPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关于我们: the app's icon and version, and the text of the GUANYUWOMEN setting. system-setting is
 * read without a login (the login screen reads it too), so no token errors arise here.
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter, AboutUsModel> implements View.OnClickListener, AboutUsContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("关于我们");
        Glide.with(mActivity).load(R.drawable.icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvPicture);
        mTvVersion.setText("版本 " + AppUtils.getAppVersionName());
        mPresenter.systemSetting();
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
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            finish();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void systemSetting(List<SystemSetting> systemSettings) {
        for (int i = 0; i < systemSettings.size(); i++) {
            if ("GUANYUWOMEN".equals(systemSettings.get(i).getSetting_key())) {
                mTvContent.setText(systemSettings.get(i).getValue_string());
            }
        }
    }
}
