/*
 * Shows one expert's profile: name and round avatar at the top, course and article counts, and a
 * two-page pager holding an article list and a course list, switched by two tab layouts. Loading
 * starts in initView and runs one request at a time, with each presenter callback issuing the next
 * request, so the header fills in stages. Every failure arrives in onError, which by code or
 * message either gets a new access token and restarts the chain, closes the screen, forces a new
 * login, asks the user how to sign in again, or shows a toast.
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
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.fragment.ExpertArticleFragment;
import com.quavavo.edu.fragment.ExpertClassFragment;
import com.quavavo.edu.mvp.contract.ExpertDetailsContract;
import com.quavavo.edu.mvp.model.ExpertDetailsModel;
import com.quavavo.edu.mvp.presenter.ExpertDetailsPresenter;
import com.quavavo.edu.weight.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Expert profile screen with article and course tabs. Header data loads in a fixed chain:
 * accountInfo, then courseGet, then writGet. The progress shown in initView is hidden when
 * the last step returns, or when a step fails with an ordinary error.
 */
public class ExpertDetailsActivity extends BaseActivity<ExpertDetailsPresenter, ExpertDetailsModel> implements View.OnClickListener, ExpertDetailsContract.View {

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_expert_avator)
    ImageView mIvExpertAvator;
    @BindView(R.id.tv_expert_name)
    TextView mTvExpertName;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_article_number)
    TextView mTvArticleNumber;
    @BindView(R.id.tv_class_number)
    TextView mTvClassNumber;
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;
    @BindView(R.id.ll_article)
    LinearLayout mLlArticle;
    @BindView(R.id.ll_class)
    LinearLayout mLlClass;

    /**
     * Page list for the pager; index 0 is the article fragment and index 1 the course fragment,
     * matching the positions chosen in onClick.
     */
    private ArrayList<Fragment> mFragments;

    /**
     * Kept as a field so the two button listeners built in onError can dismiss the dialog they sit
     * in; it is assigned before the dialog is shown, so before either button can be tapped.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_expert_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mFragments = new ArrayList<>();
        mFragments.add(ExpertArticleFragment.newInstance("", ""));
        mFragments.add(ExpertClassFragment.newInstance("", ""));
        mViewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // With two pages a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either list.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        mViewpager.setScroll(false);
        // The article tab starts selected to match the pager's first page.
        mLlArticle.setSelected(true);
        showProgress();
        // Starts the load chain; the inherited accountId string must be a decimal number, since
        // parseLong throws otherwise, e.g. "42" becomes 42L.
        mPresenter.accountInfo(Long.parseLong(accountId));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mLlArticle.setOnClickListener(this);
        mLlClass.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_article:
                mViewpager.setCurrentItem(0);
                tabSelected(mLlArticle);
                break;
            case R.id.ll_class:
                mViewpager.setCurrentItem(1);
                tabSelected(mLlClass);
                break;
        }
    }

    // tab选中状态切换
    private void tabSelected(LinearLayout ll) {
        // Clearing both before setting the chosen one keeps exactly one tab in the selected state.
        mLlArticle.setSelected(false);
        mLlClass.setSelected(false);
        ll.setSelected(true);
    }

    @Override
    public void onError(int code, String message) {
        // Drops the stored access token and asks for a new one with the inherited refresh token;
        // progress stays up because accessToken restarts the chain from accountInfo, even when the
        // failure came from courseGet or writGet.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            // The request body is the JSON form of the bean, holding the account id and refresh
            // token, sent as UTF-8 JSON.
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if (("网络出错").equals(message)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            // Builds a dialog with two ways out; both clear the same stored credentials and close
            // this screen, differing only in which activity they open.
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            final TextView tvChangePassword = inflate.findViewById(R.id.tv_change_password);
            final TextView tvLogin = inflate.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity).setView(inflate).create();
            // Not cancelable, so back presses and outside taps do not dismiss it; the user has to
            // pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度自适应屏幕
            dialog.getWindow().setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());//去掉dialog时窗口外圆角的白色底色
        } else {
            hideProgress();
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the new access token, then restarts the chain at accountInfo so every header
        // value is loaded again with it.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.accountInfo(Long.parseLong(accountId));
    }

    @Override
    public void accountInfo(List<AccountInfo> list) {
        // Only the first list entry is used, for both the name and the avatar, which Glide crops
        // to a circle.
        mTvExpertName.setText(list.get(0).getNickname());
        Glide.with(mActivity).load(list.get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvExpertAvator);
        // Filters are sent as prefixed strings: with accountId "42" the call passes "eq.2",
        // "eq.42", 999 and 0.
        mPresenter.courseGet("eq." + 2, "eq." + accountId, 999, 0);
    }

    @Override
    public void courseGet(List<RecommendedCourse> list) {
        // Shows how many courses came back, e.g. a list of 3 becomes the text "3", then moves on
        // to the article request.
        mTvClassNumber.setText(list.size() + "");
        mPresenter.writGet("eq." + accountId, 999, 0);
    }

    @Override
    public void writGet(List<Article> list) {
        mTvArticleNumber.setText(list.size() + "");
        // Last step of the chain, where the progress indicator is hidden on success.
        hideProgress();
    }

    /**
     * Serves the fixed fragments from mFragments; FragmentPagerAdapter keeps each fragment it has
     * added in the FragmentManager, so getItem is only asked for positions not yet created.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
