/*
 * Shows another user's profile page, driven by the account id passed in the launching intent. That
 * id drives two things: a header with the nickname and a round avatar, and two tabbed fragment
 * pages, "发布" and "回答", each built with the same id. initView asks the presenter for account info,
 * builds the pager and binds a MagicIndicator tab strip to it. Replies come back through the
 * PersonalContract.View callbacks, of which only accountInfo, accessToken and onError do any work
 * here. onError picks between a token refresh, a forced logout, a blocking dialog or a toast, and
 * a successful refresh in accessToken repeats the account-info request.
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.MyPagerAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.entity.ZhuyeFabu;
import com.quavavo.edu.entity.ZhuyeHuida;
import com.quavavo.edu.fragment.HomepageAnswerFragment;
import com.quavavo.edu.fragment.HomepageReleaseFragment;
import com.quavavo.edu.mvp.contract.PersonalContract;
import com.quavavo.edu.mvp.model.PersonalModel;
import com.quavavo.edu.mvp.presenter.PersonalPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own click listener for the back arrow and as the view the presenter reports
 * results to.
 */
public class PersonalHomepageActivity extends BaseActivity<PersonalPresenter, PersonalModel> implements View.OnClickListener, PersonalContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_avator)
    ImageView mIvAvator;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.magic)
    MagicIndicator mMagic;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private HomepageReleaseFragment homepageReleaseFragment;
    private HomepageAnswerFragment homepageAnswerFragment;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * 标题数据集合
     */
    private ArrayList<String> title = new ArrayList<>();
    /**
     * Tab titles; their count sets the tab strip size and the offscreen page limit, so it must
     * stay in step with fragmentList, which holds one page per title in the same order.
     */
    private String[] mTitleDataList = {"发布", "回答"};
    private CommonNavigator commonNavigator;
    /**
     * Profile owner's account id, read from the "id" extra; kept as a string because the fragments
     * take it as is, and it is parsed with Long.parseLong for each presenter call.
     */
    private String id;
    /**
     * Held in a field so the button listeners of the 1011 dialog can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // There is no null check here: a missing or non-numeric "id" extra makes Long.parseLong
        // throw on the next line.
        id = getIntent().getStringExtra("id");
        mPresenter.accountInfo(Long.parseLong(id));
        homepageReleaseFragment = new HomepageReleaseFragment();
        homepageAnswerFragment = new HomepageAnswerFragment();
        // Page order matches mTitleDataList: index 0 is the release list, index 1 the answer list,
        // both given the same id.
        fragmentList.add(HomepageReleaseFragment.newInstance(id, ""));
        fragmentList.add(HomepageAnswerFragment.newInstance(id, ""));
        // 预加载页面数量
        mViewpager.setOffscreenPageLimit(mTitleDataList.length);
        // The adapter gets the titles and the pages together, so pager index i pairs
        // mTitleDataList[i] with fragmentList.get(i).
        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitleDataList, fragmentList));
        commonNavigator = new CommonNavigator(mActivity);
        // Builds one coloured title per tab plus one line indicator; getCount guards against a
        // null title array by reporting zero tabs.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Title text shifts between grey #999999 and green #50CC94 as the pager scrolls,
                // the same green used for the indicator line.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#50CC94"));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setLeft(10000);
                colorTransitionPagerTitleView.setText(mTitleDataList[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the strip then follows through the
                        // ViewPagerHelper binding made at the end of initView.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text; the corners are rounded
                // and it is drawn in the selected-title green.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(5.0f);
                indicator.setColors(Color.parseColor("#50CC94"));
                indicator.setLineWidth(100.0f);
                return indicator;
            }
        });
        mMagic.setBackgroundResource(R.color.white);
        mMagic.setNavigator(commonNavigator);
        //设置分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws the splitter drawable only between neighbouring titles, inset 15dp at each end of
        // the divider.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter3));
        // Done last so that page scrolls and selections drive the indicator once the navigator and
        // its titles exist.
        ViewPagerHelper.bind(mMagic, mViewpager);
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered in setListener, so it is the only case handled.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String message) {
        // Code 1001 clears the stored access token and requests a new one with this account's id
        // and refresh token. accessToken below then stores the new token and reloads the header.
        if (code == 1001) {
            //登录过期,直接刷新token
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String accessTokenJson = gson.toJson(accessTokenBean);
            RequestBody accessTokenRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), accessTokenJson);
            mPresenter.accessToken(accessTokenRequestBody);
        } else if ("网络出错".equals(message)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = view.findViewById(R.id.tv_change_password);
            TextView tv_login = view.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class)); //修改密码
                    finish();
                    dialog.dismiss();
                }
            });
            tv_login.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            dialog.setCancelable(false);
            dialog.show();

            // Window changes are made after show(). Width -1 (MATCH_PARENT) stretches the dialog
            // across the screen, and an empty ColorDrawable replaces the default framed
            // background.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = -1;
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other failure only shows the server message as a short toast.
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void ossUploadToken(OssUploadToken ossUploadToken) {

    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the fresh token, then repeats the account-info load, the only request this screen
        // makes itself.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.accountInfo(Long.parseLong(id));
    }

    @Override
    public void accountInfo(List<AccountInfo> accountInfo) {
        // Only the first entry is read, so an empty list throws IndexOutOfBoundsException. The
        // avatar URL gets the "!160.160" suffix appended as is, and the image is cropped to a
        // circle.
        mTvName.setText(accountInfo.get(0).getNickname());
        Glide.with(mActivity).load(accountInfo.get(0).getAvatar() + "!160.160").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvAvator);
    }

    @Override
    public void accountInfoPut(Code code) {

    }

    @Override
    public void zhuyeFabu(List<ZhuyeFabu> zhuyeFabuList) {

    }

    @Override
    public void zhuyeHuida(List<ZhuyeHuida> zhuyeHuidaList) {

    }

    @Override
    public void exchangeGet(List<Interactive> interactiveList) {

    }

}
