/*
 * Shows the signed-in account's points, avatar, nickname and per-month point list, and opens the
 * points rule picture and the points shop. Loading is one chain of presenter calls, each started
 * by the callback of the one before it: pointsmaxGet, then accountInfo, then pointsGet, then
 * systemSetting, which hides the progress shown in initView. On type 1001, onError refreshes the
 * access token, and once the new token arrives the chain restarts from the top. Other errors log
 * out, close the screen or show a toast.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.MonthScoresAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.MonthScores;
import com.quavavo.edu.entity.MyIntegral;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.MyScoresContract;
import com.quavavo.edu.mvp.model.MyScoresModel;
import com.quavavo.edu.mvp.presenter.MyScoresPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的积分
 */

public class MyScoresActivity extends BaseActivity<MyScoresPresenter, MyScoresModel> implements View.OnClickListener, MyScoresContract.View {


    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_avator)
    ImageView mIvAvator;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_scores)
    TextView mTvScores;
    @BindView(R.id.tv_scores_shop)
    TextView mTvScoresShop;
    @BindView(R.id.rv_scores)
    RecyclerView mRvScores;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * Backing list handed to the adapter; pointsGet replaces its contents instead of swapping the
     * list object.
     */
    private List<MonthScores> monthScoresList = new ArrayList<>();
    private MonthScoresAdapter adapter;
    /**
     * Kept in a field so that the button listeners of the 1011 dialog can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Address of the points rule picture, taken from the JIFENGUIZE setting; it stays null until
     * systemSetting has run.
     */
    private String url;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_scores;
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
        adapter = new MonthScoresAdapter(R.layout.item_scores, monthScoresList);
        mRvScores.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvScores.setAdapter(adapter);

    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的积分");
        mTvSave.setText("积分规则");
        mTvSave.setVisibility(View.VISIBLE);
        // The progress indicator stays up until systemSetting, the last step of the chain, or an
        // error that reaches the toast branch hides it.
        showProgress();
        // accountId must parse as a long, or parseLong throws before any request is made.
        mPresenter.pointsmaxGet(Long.parseLong(accountId));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvScoresShop.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_scores_shop:
                startActivity(new Intent(mActivity, ScoresShopActivity.class));
                break;
            case R.id.tv_save:
                Intent intent = new Intent(mActivity, PhotoActivity.class);
                // If this is tapped before systemSetting has returned, url is still null when it
                // is passed to PhotoActivity.
                intent.putExtra("PhotoUrl", url);
                startActivity(intent);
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
    public void onError(int type, String value) {
        // Branch order matters: 1001 is tested first, then the network-error text, then 1009 and
        // 1011, so a network-error message takes precedence over the 1009 and 1011 codes.
        if (type == 1001) {
            // Clears the stored access token, then sends the refresh token with the account id as
            // a JSON body; accessToken() below receives the new token.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            String object = gson.toJson(bean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object);
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(value)) {
            // Broadcasts the string event "address" on the default EventBus before closing this
            // screen.
            EventBus.getDefault().post("address");
            finish();
        } else if (type == 1009) {
            // Full logout: both tokens and the login flag are cleared before LoginActivity opens.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (type == 1011) {
            // Builds a dialog that cannot be cancelled and offers change password or login; both
            // buttons clear the same three stored values before leaving.
            final View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = inflate.findViewById(R.id.tv_change_password);
            TextView tv_login = inflate.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    finish();
                    // dialog is read only when a button is clicked, and by then the assignment
                    // below has run.
                    dialog.dismiss();
                }
            });
            tv_login.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity).setView(inflate).create();
            dialog.setCancelable(false);
            dialog.show();
            // The width is set to full screen after show(), and an empty ColorDrawable replaces
            // the default dialog background.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽全屏
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            hideProgress();
            ToastUtils.showShort(value);
        }
    }

    @Override
    public void accessToken(AccessToken mData) {
        // Stores the fresh token and restarts the load chain from its first step.
        spUtils.put("AuthenticationToken", mData.getAuthenticationToken());
        mPresenter.pointsmaxGet(Long.parseLong(accountId));
    }

    @Override
    public void pointsmaxGet(List<MyIntegral> mData) {
        // Expects at least one entry and shows only the first one's jifen value; concatenating an
        // empty string turns the value into text.
        mTvScores.setText(mData.get(0).getJifen() + "");
        mPresenter.accountInfo(Long.parseLong(accountId));
    }

    @Override
    public void pointsGet(List<MonthScores> mData) {
        monthScoresList.clear();
        monthScoresList.addAll(mData);
        // Passing the same list object keeps monthScoresList and the adapter's data in step.
        adapter.setNewData(monthScoresList);
        mPresenter.systemSetting();
    }

    @Override
    public void accountInfo(List<AccountInfo> list) {
        // The literal suffix "!100.100" is appended to the avatar address, and the image is
        // cropped to a circle.
        Glide.with(mActivity).load(list.get(0).getAvatar() + "!100.100").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvAvator);
        mTvName.setText(list.get(0).getNickname());
        mPresenter.pointsGet(Long.parseLong(accountId));
    }

    @Override
    public void systemSetting(List<SystemSetting> mData) {
        // If several entries carry the JIFENGUIZE key, the last one wins; if none does, url keeps
        // its earlier value.
        for (int i = 0; i < mData.size(); i++) {
            if ("JIFENGUIZE".equals(mData.get(i).getSetting_key())) {
                url = mData.get(i).getValue_string();
            }
        }
        // End of the load chain, and besides the toast branch of onError the only place that hides
        // the progress.
        hideProgress();
    }

    /**
     * 消息事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // An "exchange" string event reloads only the month list; the pointsGet callback then
        // reads the system settings again as well.
        if ("exchange".equals(event)) {
            mPresenter.pointsGet(Long.parseLong(accountId));
        }
    }
}
