/*
 * Shows a user's profile page: a header with nickname, avatar and two counts, above a two-page
 * pager that cannot be swiped and whose pages change only when one of the two tab layouts is
 * tapped. Loading runs as a chain of presenter callbacks. initView shows progress and requests
 * account info. accountInfo fills the header and requests the exchangeScTwo list. exchangeScTwo
 * sets the interactive count and requests the writScTwo list. writScTwo sets the collection count
 * and hides progress. An error from any step arrives in onError, which may refresh the
 * authentication token and restart the chain, or clear the stored login and leave the page.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.ExchangeScTwo;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.fragment.HomepageCollectionFragement;
import com.quavavo.edu.fragment.HomepageInteractiveFragment;
import com.quavavo.edu.mvp.contract.HomepageContract;
import com.quavavo.edu.mvp.model.HomepageModel;
import com.quavavo.edu.mvp.presenter.HomepagePresenter;
import com.quavavo.edu.weight.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人主页
 */

public class HomepageActivity extends BaseActivity <HomepagePresenter, HomepageModel> implements View.OnClickListener, HomepageContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_avator)
    ImageView mIvAvator;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.tv_interactive_number)
    TextView mTvInteractiveNumber;
    @BindView(R.id.ll_interactive)
    LinearLayout mLlInteractive;
    @BindView(R.id.tv_collection_number)
    TextView mTvCollectionNumber;
    @BindView(R.id.ll_collection)
    LinearLayout mLlCollection;
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;
    /**
     * Pages of the pager: index 0 is the interactive page and index 1 the collection page,
     * matching the positions that onClick selects.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Forced-logout dialog for code 1011; kept as a field so its button listeners can dismiss it.
     */
    private AlertDialog dialog;
    @Override
    protected void initImmersionBar() {
        mImmersionBar  = ImmersionBar.with(this);
        // 沉浸式状态栏采用白色色系
        mImmersionBar.statusBarDarkFont(true,0.2f);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        mFragments = new ArrayList<>(); // 创建Fragment数组
        mFragments.add(HomepageInteractiveFragment.newInstance("","")); // 添加互动页
        mFragments.add(HomepageCollectionFragement.newInstance("","")); // 添加收藏页
        mViewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));   // 设置适配器，getSupportFragmentManager()获取Fragment管理者
        // The limit equals the page count (2), so both fragments stay alive and keep their state
        // when the tabs switch.
        mViewpager.setOffscreenPageLimit(mFragments.size()); // 设置viewpager缓存个数
        mViewpager.setScroll(false);   // 设置viewpager禁止左右滑动
        // Marks the interactive tab as selected to match the pager's starting page 0.
        mLlInteractive.setSelected(true);
    }

    @Override
    protected void initView() {
        // Progress stays visible until writScTwo, the last step of the chain, or until onError's
        // final branch hides it; accountId must parse as a long, or parseLong throws
        // NumberFormatException.
        showProgress();
        mPresenter.accountInfo(Long.parseLong(accountId));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this); // 返回
        mLlInteractive.setOnClickListener(this); // 互动
        mLlCollection.setOnClickListener(this); // 收藏
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.ll_interactive: // 互动
                mViewpager.setCurrentItem(0);
                tabSelected(mLlInteractive);
                break;
            case R.id.ll_collection: // 收藏
                mViewpager.setCurrentItem(1);
                tabSelected(mLlCollection);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_homepage;
    }

    /**
     * Keeps exactly one of the two tabs selected: both are cleared first and then the given one is
     * set, so tapping the current tab leaves it selected.
     */
    private void tabSelected(LinearLayout linearLayout) {
        mLlInteractive.setSelected(false);
        mLlCollection.setSelected(false);
        linearLayout.setSelected(true);
    }

    /**
     * ViewPager适配器
     */
    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built fragment at that index, so the adapter hands out the same two
            // instances from mFragments instead of creating new ones.
            return mFragments.get(position);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * For code 1001 the stored authentication token is blanked and a refresh request is sent; its
     * success lands in accessToken, which restarts the load chain from account info.
     */
    @Override
    public void onError(int code, String error) {
        if (code == 1001) { // 身份令牌失效
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            // Serialises the account id and refresh token to JSON and sends them as a UTF-8 JSON
            // request body.
            String json = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(error)) {
            // Posts the plain string "address" on the default EventBus for any subscriber of
            // String events, then closes this page.
            EventBus.getDefault().post("address");
            finish();
        }  else if (code == 1009) { // 身份令牌非法
            // An illegal token clears the token, the refresh token and the login flag before
            // opening the login page, so the stored state reads as logged out.
            spUtils.put("AuthenticationToken","");
            spUtils.put("AuthenticationRefreshToken","");
            spUtils.put("isLogin",false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            //加载对话框,更改密码并重新登录
            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = dialogView.findViewById(R.id.tv_change_password);
            TextView tvLogin = dialogView.findViewById(R.id.tv_login);
            // Both buttons clear the same three stored values; they differ only in which page
            // opens next.
            tvChangePassword.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin",false);
                    startActivity(new Intent(mActivity,ChangePasswordActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin",false);
                    startActivity(new Intent(mActivity,LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            // 创建对话框
            dialog = new AlertDialog.Builder(mActivity).setView(dialogView).create();
            dialog.setCancelable(false);// 对话框不可点击周围区域销毁
            // 显示对话框
            dialog.show();
            // Width is set on the dialog's window after show(), so the dialog spans the full
            // screen width.
            Window window = dialog.getWindow(); // 获取窗口对象
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
            window.setAttributes(lp);
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Other errors end the load chain, so the progress is hidden here.
            hideProgress();
            ToastUtils.showShort(error);
        }
    }

    /**
     * 身份令牌刷新
     * @param accessToken
     */
    @Override
    public void accessToken(AccessToken accessToken) {
        // The new token is stored before account info is requested again, so the retried call can
        // use it; the chain re-enters at its first step.
        spUtils.put("AuthenticationToken",accessToken.getAuthenticationToken());
        mPresenter.accountInfo(Long.parseLong(accountId));
    }

    @Override
    public void accountInfo(List<AccountInfo> accountInfo) {
        // Reads only the first entry, so the list must not be empty or get(0) throws
        // IndexOutOfBoundsException.
        mTvName.setText(accountInfo.get(0).getNickname());
        // CircleCrop crops the avatar to a circle before Glide places it into mIvAvator.
        Glide.with(mActivity).load(accountInfo.get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvAvator);
        // Next step of the chain: requests the exchangeScTwo list, which is handled by
        // exchangeScTwo below.
        mPresenter.exchangeScTwo(Long.parseLong(accountId));
    }


    @Override
    public void writScTwo(List<WritScTwo> list) {
        // Shows the list size as the collection count (three entries display "3"); this is the
        // final step of the chain, so progress is hidden here.
        mTvCollectionNumber.setText(list.size()+"");
        hideProgress();
    }

    @Override
    public void exchangeScTwo(List<ExchangeScTwo> list) {
        // Shows the list size as the interactive count, then requests the writScTwo list that
        // supplies the collection count.
        mTvInteractiveNumber.setText(list.size()+"");
        mPresenter.writScTwo(Long.parseLong(accountId));
    }
}
