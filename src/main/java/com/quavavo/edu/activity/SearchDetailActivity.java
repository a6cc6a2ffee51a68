/*
 * Search results screen. It reads the query from the "name" extra, shows it in the header and asks
 * the presenter for results behind a progress indicator. sousuoOne sorts the results by getLeixing
 * into four category lists. It then fills a ViewPager with five fragments, all results plus one
 * per category, whose tabs are drawn by a MagicIndicator CommonNavigator. Tapping the header goes
 * back to SearchActivty to edit the query, and presenter errors go to onError, which can refresh
 * the token so that accessToken repeats the search.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.MyPagerAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Search;
import com.quavavo.edu.fragment.SearchAllFragment;
import com.quavavo.edu.fragment.SearchArticleFragment;
import com.quavavo.edu.fragment.SearchCourseFragment;
import com.quavavo.edu.fragment.SearchExpertFragment;
import com.quavavo.edu.fragment.SearchInteractiveFragment;
import com.quavavo.edu.mvp.contract.SearchDetailContract;
import com.quavavo.edu.mvp.model.SearchDetailModel;
import com.quavavo.edu.mvp.presenter.SearchDetailPresenter;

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

public class SearchDetailActivity extends BaseActivity<SearchDetailPresenter, SearchDetailModel> implements View.OnClickListener, SearchDetailContract.View {

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.magic)
    MagicIndicator mMagic;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Declared as a TextView because this screen only displays the query; tapping the surrounding
     * ll_search row reopens the editable search screen.
     */
    @BindView(R.id.et_search)
    TextView mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    /**
     * Filled in the same order as mTitleDataList, so page i shows the fragment for title i.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Five tab titles (all, interactive, course, article, expert); their order must match the
     * order of the fragments added in sousuoOne.
     */
    private String[] mTitleDataList = new String[]{"综合", "互动", "课程", "文章", "专家"};
    private CommonNavigator commonNavigator;
    /**
     * Per-category lists built from the response in sousuoOne; they are only appended to, never
     * cleared.
     */
    private List<Search> interactiveList = new ArrayList<>();
    private List<Search> courseList = new ArrayList<>();
    private List<Search> articleList = new ArrayList<>();
    private List<Search> expertList = new ArrayList<>();
    private AlertDialog dialog;
    /**
     * The query from the intent, kept so accessToken can repeat the same search.
     */
    private String name;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_detail;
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
        // getStringExtra returns null when the launching intent has no "name" extra, and that null
        // is passed on unchanged.
        name = getIntent().getStringExtra("name");
        mEtSearch.setText(name);
        // hideProgress is called at the end of sousuoOne, or in onError when no retry follows.
        showProgress();
        // accountId is parsed without an isLogin check, unlike SearchActivty's history request;
        // the last argument is passed as null.
        mPresenter.sousuoOne(Long.parseLong(accountId), name, null);
    }

    @Override
    protected void setListener() {
        mTvCancel.setOnClickListener(this);
        // The whole search row is clickable, not just the text inside it.
        mLlSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_search:
                // Opens a fresh SearchActivty and finishes this screen, so the old result screen
                // is not left underneath.
                startActivity(new Intent(mActivity, SearchActivty.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // The progress stays up only for 1001, where the token refresh leads back into sousuoOne;
        // if that refresh fails with another code, this call hides it.
        if (code != 1001) {
            hideProgress();
        }
        // Same branches as SearchActivty.onError, except that a successful token refresh repeats
        // the search instead of reloading lists.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // Posts the string "address" on the default EventBus, then closes the screen.
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 1011) {
            // The dialog cannot be cancelled, and both of its buttons wipe the stored credentials
            // before routing to ChangePasswordActivity or LoginActivity.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView changePasswordView = view.findViewById(R.id.tv_change_password);
            TextView loginView = view.findViewById(R.id.tv_login);
            changePasswordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    Intent intent = new Intent(mActivity, ChangePasswordActivity.class);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                }
            });
            loginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                }
            });
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity).setView(view);
            dialog = dialogBuilder.create();
            dialog.setCancelable(false);
            // The width and background are changed on the window after show, giving a full-width
            // dialog without the default background.
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(p);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else
            ToastUtils.showShort(msg);
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        // Repeats the original search with the saved name once the new token is stored.
        mPresenter.sousuoOne(Long.parseLong(accountId), name, null);
    }

    @Override
    public void sousuoOne(List<Search> searchList) {
        // getLeixing maps 1 to expertList, 2 to courseList, 3 to articleList and 4 to
        // interactiveList; any other value appears only on the all-results tab. Example: types [2,
        // 4, 9] put one item in courseList and one in interactiveList, while the first tab shows
        // all three.
        for (int i = 0; i < searchList.size(); i++) {
            if (searchList.get(i).getLeixing() == 1) {
                expertList.add(searchList.get(i));
            } else if (searchList.get(i).getLeixing() == 2) {
                courseList.add(searchList.get(i));
            } else if (searchList.get(i).getLeixing() == 3) {
                articleList.add(searchList.get(i));
            } else if (searchList.get(i).getLeixing() == 4) {
                interactiveList.add(searchList.get(i));
            }
        }
        // The add order must match mTitleDataList; the first tab gets the full response, including
        // items with unmatched types.
        fragmentList.add(SearchAllFragment.newInstance(searchList, ""));
        fragmentList.add(SearchInteractiveFragment.newInstance(interactiveList, ""));
        fragmentList.add(SearchCourseFragment.newInstance(courseList, ""));
        fragmentList.add(SearchArticleFragment.newInstance(articleList, ""));
        fragmentList.add(SearchExpertFragment.newInstance(expertList, ""));
        // The limit equals the tab count (5), so each page stays alive once it is created and
        // switching tabs does not rebuild fragments.
        mViewpager.setOffscreenPageLimit(mTitleDataList.length);
        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitleDataList, fragmentList));
        commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#50CC94"));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setLeft(10000);
                colorTransitionPagerTitleView.setText(mTitleDataList[index]);
                // Tapping a title moves the ViewPager; ViewPagerHelper.bind below carries page
                // changes back to the indicator.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the indicator line the fixed width set by setLineWidth rather
                // than the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#50CC94"));
                indicator.setLineWidth(150);
                return indicator;
            }
        });
        mMagic.setBackgroundResource(R.color.white);
        mMagic.setNavigator(commonNavigator);
        // The title container only exists after setNavigator, so the dividers are set up here.
        // simple_splitter3 is drawn only between titles, inset by 15dp converted to pixels.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter3));
        // Keeps the indicator and the pager in step when the user swipes between pages.
        ViewPagerHelper.bind(mMagic, mViewpager);
        // Ends the wait started in initView once the tabs are built.
        hideProgress();
    }
}
