/*
 * A home screen with two swipeable child pages under a tab strip, a search bar whose hint follows
 * the selected page, message and check-in icons that require login, and an unread-message badge.
 * initView builds the pager and tabs and asks the presenter for the account's notifications, and
 * the presenter answers through notification() or onError(). An onError with code 1001 posts a
 * token refresh, and accessToken() stores the new token and then repeats the notification request.
 * The fields searchId and message are written by these callbacks and read later by the click
 * handlers. mPresenter, accountId, token, spUtils, gson, isLogin and mActivity come from
 * BaseLazyFragment.
 */
package com.quavavo.edu.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.CheckInActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.NotificationCenterActivity;
import com.quavavo.edu.activity.SearchActivty;
import com.quavavo.edu.adapter.MyPagerAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Notification;
import com.quavavo.edu.mvp.contract.HomeContract;
import com.quavavo.edu.mvp.model.HomeModel;
import com.quavavo.edu.mvp.presenter.HomePresenter;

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
 * Serves as both the click listener for the message and check-in icons and the HomeContract view
 * that receives the presenter's notification, token and error results.
 */
public class HomeFragment extends BaseLazyFragment<HomePresenter, HomeModel> implements View.OnClickListener, HomeContract.View {


    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.view_home)
    ViewPager mViewHome;
    @BindView(R.id.magic)
    MagicIndicator mMagic;
    /**
     * Holds the binding returned in onCreateView, so that onDestroyView can release the bound view
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_check_in)
    ImageView mIvCheckIn;
    @BindView(R.id.ll_red)
    LinearLayout mLlRed;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    private RecommendFragment recommendFragment;
    private InteractiveFragment interactiveFragment;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * The length of this array sets the tab count, the offscreen page limit and the pager
     * adapter's titles. Its order must match fragmentList: index 0 is the recommend page and index
     * 1 is the interactive page.
     */
    private String[] mTitleDataList = {"推荐", "互动"};
    private CommonNavigator commonNavigator;
    /**
     * Set to 0 when the first page is selected and to 1 for any other page; it starts at 0 before
     * any page change.
     */
    private int searchId;
    /**
     * The latest unread count from notification(). It stays 0 until a non-empty list arrives, and
     * an empty list does not reset it.
     */
    private int message;
    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.view)
    View mView;

    /**
     * Kept as a field so that the dialog's anonymous button listeners can dismiss it.
     */
    private AlertDialog dialog;

    public HomeFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the parameters as fragment arguments rather than fields, because Android restores
     * arguments when it recreates a fragment and would lose plain fields.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made through the empty constructor instead
        // of newInstance, so both parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView() {
        // accountId must hold a decimal number; Long.parseLong throws NumberFormatException for
        // anything else, including null.
        mPresenter.notification(Long.parseLong(accountId));
        recommendFragment = new RecommendFragment();
        interactiveFragment = new InteractiveFragment();
        fragmentList.add(recommendFragment);
        fragmentList.add(interactiveFragment);
        // With two titles the limit is 2, so neither page is destroyed and rebuilt when the user
        // switches between them.
        mViewHome.setOffscreenPageLimit(mTitleDataList.length);
        // Uses the child fragment manager so that the two pages live inside this fragment's
        // lifecycle.
        mViewHome.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mTitleDataList, fragmentList));

        commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#50CC94"));
                simplePagerTitleView.setTextSize(15f);
                simplePagerTitleView.setLeft(10000);
                simplePagerTitleView.setText(mTitleDataList[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewHome.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setRoundRadius(5f);
                indicator.setColors(Color.parseColor("#50CC94"));
                return indicator;
            }
        });
        mMagic.setBackgroundResource(R.color.white);
        mMagic.setNavigator(commonNavigator);
        // The title container is read after setNavigator attaches the navigator.
        // SHOW_DIVIDER_MIDDLE draws the splitter only between titles, so the two tabs get exactly
        // one divider.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE); // 设置分隔类型
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // the title colours track swipes.
        ViewPagerHelper.bind(mMagic, mViewHome);
        mViewHome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mTvSearch.setText("搜索热门课程");
                    searchId = 0;
                } else {
                    mTvSearch.setText("搜一搜，找点育儿宝藏");
                    searchId = 1;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mIvMessage.setOnClickListener(this);
        mIvCheckIn.setOnClickListener(this);
        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens SearchActivty with no extras whichever page is selected.
                if (searchId == 0) {
                    startActivity(new Intent(mActivity, SearchActivty.class));
                } else {
                    startActivity(new Intent(mActivity, SearchActivty.class));
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        if (!isLogin) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        } else {
            switch (v.getId()) {
                case R.id.iv_message:
                    Intent intent = new Intent(mActivity, NotificationCenterActivity.class);
                    intent.putExtra("message", "" + message);
                    startActivity(intent);
                    break;
                case R.id.iv_check_in:
                    startActivity(new Intent(mActivity, CheckInActivity.class));
                    break;

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields only after the base class has produced the view, because ButterKnife
        // needs that view to look the ids up.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onError(int code, String msg) {
        if (code == 1001) {
            // Blanks the stored access token, then sends accountId and the refresh token as a JSON
            // body; a successful response arrives in accessToken().
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // Posts the string "address" on the default EventBus and then closes the host
            // activity.
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            // Clears both stored tokens and the login flag, opens the login screen and finishes
            // the host activity.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            // Shows a dialog whose two buttons both clear the same three stored values and finish
            // the host activity; the buttons differ only in whether they open the password-change
            // screen or the login screen.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = view.findViewById(R.id.tv_change_password);
            TextView tv_login = view.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    mActivity.finish();
                    // dialog is assigned before show(), so the field is already set by the time
                    // either button can be tapped.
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
                    mActivity.finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            // Not cancelable, so back or an outside tap cannot dismiss it and the user must pick
            // one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            //在dialog.show()后调用
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Stretches the dialog window to the full screen width.
            p.width = (int) WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(p);
            // An empty ColorDrawable is transparent, which removes the default dialog frame so
            // that only the inflated layout shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.notification(Long.parseLong(accountId));
    }


    @Override
    public void notification(List<Notification> baseResult) {
        if (baseResult.size() > 0) {
            message = baseResult.get(0).getNotify();
            if (baseResult.get(0).getNotify() > 0) {
                mTvNumber.setVisibility(View.VISIBLE);
                if (message >= 99) {
                    mTvNumber.setText("99+");
                } else {
                    mTvNumber.setText(message + "");
                }
            } else {
                mTvNumber.setVisibility(View.GONE);
            }
        } else {
            mTvNumber.setVisibility(View.GONE);
        }
    }

}
