/*
 * Shows one course's details and decides from a purchase lookup whether the user may buy it or go
 * on to study it. initView sends the course query. courseGet fills the header and then asks for
 * purchase state and free lessons. coursePayGet builds the three tabs and sets the pay flag that
 * the buy button reads. Some server error codes refresh the token and restart that chain, and
 * others clear the login. An Alipay payment runs on a worker thread and reports back through
 * mHandler, which re-queries purchase state, as does an EventBus "pay" message.
 */
package com.quavavo.edu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.MyPagerAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Comment;
import com.quavavo.edu.entity.CourseDetail;
import com.quavavo.edu.entity.CourseMessageBean;
import com.quavavo.edu.entity.CoursePayGet;
import com.quavavo.edu.entity.Coursenew;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.PayResult;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.fragment.CourseCatalogFragment;
import com.quavavo.edu.fragment.CourseIntroductionFragment;
import com.quavavo.edu.fragment.WonderfulIntroductionFragment;
import com.quavavo.edu.mvp.contract.CourseDetailContract;
import com.quavavo.edu.mvp.model.CourseDetailModel;
import com.quavavo.edu.mvp.presenter.CourseDetailPresenter;
import com.quavavo.edu.util.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter, CourseDetailModel> implements View.OnClickListener, CourseDetailContract.View {


    @BindView(R.id.banner_ad)
    Banner mBannerAd;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarlayout;
    @BindView(R.id.headerParent)
    LinearLayout mHeaderParent;
    @BindView(R.id.cdl)
    CoordinatorLayout mCdl;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.ll_send_message)
    LinearLayout mLlSendMessage;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.magic)
    MagicIndicator mMagic;
    @BindView(R.id.ll_audition)
    LinearLayout mLlAudition;
    @BindView(R.id.ll_evaluation)
    LinearLayout mLlEvaluation;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;
    @BindView(R.id.tv_course_money)
    TextView mTvCourseMoney;
    @BindView(R.id.RootView)
    FrameLayout mRootView;
    /**
     * Held in a field so the two click listeners built in onError can dismiss the dialog they
     * belong to.
     */
    private AlertDialog dialog;
    private String courseId;
    private CommonNavigator commonNavigator;
    /**
     * Purchase flag read by the buy button: 0 until coursePayGet finds a purchase record, then 1.
     * A tap before that reply arrives takes the unpaid path.
     */
    private int pay;
    /**
     * Read lazily by the navigator adapter. It is null until coursePayGet first assigns it, and
     * getCount then reports 0 tabs.
     */
    private String[] mTitleDataList;
    private WonderfulIntroductionFragment wonderfulIntroductionFragment;
    private CourseIntroductionFragment courseIntroductionFragment;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private List<String> imagesAd = new ArrayList<>();
    /**
     * Replaced by the first row returned from courseGet. Its id keys the purchase re-queries after
     * a payment.
     */
    private RecommendedCourse course = new RecommendedCourse();
    /**
     * Filled by coursetwoGet. The audition button opens the trial player only when this list is
     * non-empty.
     */
    private List<CourseDetail> freeCourse = new ArrayList<>();
    /**
     * Launch source from the "from" extra. The value "adver" makes both back paths open
     * MainActivity before finishing.
     */
    private String from;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs after super.onCreate, so nothing may
        // touch them earlier.
        ButterKnife.bind(this);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar text, with mView standing in for the status bar. keyboardEnable lets the
        // layout react to the soft keyboard that the comment box raises.
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .statusBarView(mView)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The course id arrives as a string extra and is later parsed with Long.parseLong. A
        // missing or non-numeric value makes those parses throw.
        courseId = getIntent().getStringExtra("course");
        from = getIntent().getStringExtra("from");
        // Starts the load chain: courseGet's reply triggers the purchase and free-lesson queries.
        mPresenter.courseGet("eq." + courseId);

    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mLlAudition.setOnClickListener(this);
        mLlEvaluation.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        mBtnBuy.setOnClickListener(this);
        //透明度
        mAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {//设置偏移监听器
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d("======>appbar", String.valueOf(verticalOffset));
                // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
                // collapses, so the toolbar and title start fully transparent.
                if (verticalOffset == 0) {//完全展开
                    mToolbar.getBackground().setAlpha(0);
                    mTvTitle.setAlpha(0);
                } else {//设置透明度
                    // Drawable alpha takes 0–255 and view alpha takes 0–1, so the same pixel
                    // distance feeds both. For example, an offset of -100 gives toolbar alpha 100
                    // and title alpha 100/255 ≈ 0.39.
                    mToolbar.getBackground().setAlpha(-verticalOffset);
                    mTvTitle.setAlpha((-verticalOffset / 255f));
                    // Past 255 pixels of collapse, both values are clamped to fully opaque.
                    if (-verticalOffset > 255) {//超过255按不透明处理
                        mToolbar.getBackground().setAlpha(255);
                        mTvTitle.setAlpha(1);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                // With from "adver", MainActivity is started first so the user lands on the main
                // screen after this one finishes.
                if ("adver".equals(from)) {
                    startActivity(new Intent(mActivity,MainActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.ll_audition://用户试听

                // Trial entries come only from coursetwoGet. The player is opened with type "shi",
                // and this screen closes.
                if (freeCourse.size() > 0) {

                    Intent intent = new Intent(mActivity, WatchCourseActivity.class);
                    intent.putExtra("type", "shi");
                    intent.putExtra("courseId", "" + courseId);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort("暂无试听内容");
                }
                break;
            case R.id.ll_evaluation://用户评论

                // Swaps the evaluate button for the comment input bar and jumps to index 2, the
                // third tab, which coursePayGet fills with WonderfulIntroductionFragment.
                mLlSendMessage.setVisibility(View.VISIBLE);
                mLlEvaluation.setVisibility(View.GONE);
                mViewpager.setCurrentItem(2);
                break;
            case R.id.tv_send://发送评论

                String content = mEtMessage.getText().toString();
                // Only the empty string is rejected; text made of spaces still posts.
                if (content.isEmpty()) {
                    ToastUtils.showShort("请输入评论内容");
                    return;
                }
                CourseMessageBean bean = new CourseMessageBean();
                // The comment is tied to the course by using the numeric course id as messageId.
                bean.setMessageId(Long.parseLong("" + courseId));
                bean.setMessage(content);
                String json = gson.toJson(bean);
                RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
                // The result comes back through courseMessagePost, or through onError on failure.
                mPresenter.courseMessagePost(Long.parseLong(accountId), requestBody);
                break;
            case R.id.btn_buy://购买
                // Unpaid users go to AskExpertsActivity with type "course" and stay on this screen
                // behind it. Paid users open the player with type "buy", and this screen finishes.
                if (pay == 0) {
                    Intent intent = new Intent(mActivity, AskExpertsActivity.class);
                    intent.putExtra("type", "course");
                    intent.putExtra("id", courseId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, WatchCourseActivity.class);
                    intent.putExtra("type", "buy");
                    intent.putExtra("courseId", "" + courseId);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void messageUpPost(Code code) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        // Checked before the message text, so code 1001 always takes the token-refresh path. It
        // clears the stored token and sends the refresh token, and accessToken then reruns the
        // whole load.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            String json = gson.toJson(bean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(msg)) {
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
            TextView tv_change_password = (TextView) view.findViewById(R.id.tv_change_password);
            TextView tv_login = (TextView) view.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            // After show(), the dialog window is widened to the full screen width. A default
            // ColorDrawable has color 0, which makes the window background transparent, so only
            // the inflated layout is visible.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other error just shows the server message as a short toast.
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the new token and repeats the course query, so the header, purchase state and
        // tabs all reload in order.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.courseGet("eq." + courseId);
    }

    @Override
    public void courseplGet(List<Comment> commentList) {

    }

    @Override
    public void coursenew(List<Coursenew> coursenew) {

    }

    @Override
    public void coursetwoGet(List<CourseDetail> courseDetails) {
        // Rows are appended rather than replaced, so each repeated load adds its rows to the
        // earlier ones.
        if (courseDetails.size() != 0) {
            freeCourse.addAll(courseDetails);
        }
    }

    @Override
    public void coursePayGet(List<CoursePayGet> coursePayGet) {
        // This method runs again after payment success and on the "pay" event. Clearing first
        // keeps the fragment list at three items and in step with the titles.
        fragmentList.clear();
        // An empty purchase list means not bought. Both branches build the same three tabs and
        // differ only in the button text, the evaluate button's visibility and the pay flag.
        if (coursePayGet.size() == 0) {//未付款
            mBtnBuy.setText("立即购买");
            mLlAudition.setVisibility(View.GONE);
            mLlEvaluation.setVisibility(View.GONE);
            pay = 0;
            mTitleDataList = new String[]{"课程大纲", "详情介绍", "精彩评价"};
            fragmentList.add(CourseCatalogFragment.newInstance("" + courseId, ""));
            fragmentList.add(CourseIntroductionFragment.newInstance("" + courseId, ""));
            fragmentList.add(WonderfulIntroductionFragment.newInstance("" + courseId, ""));
        } else {//已付款
            mBtnBuy.setText("前往学习");
            mLlAudition.setVisibility(View.GONE);
            mLlEvaluation.setVisibility(View.VISIBLE);
            pay = 1;
            mTitleDataList = new String[]{"课程大纲", "详情介绍", "精彩评价"};
            fragmentList.add(CourseCatalogFragment.newInstance("" + courseId, ""));
            fragmentList.add(CourseIntroductionFragment.newInstance("" + courseId, ""));
            fragmentList.add(WonderfulIntroductionFragment.newInstance("" + courseId, ""));
        }

        // The limit equals the tab count, 3, so the pager keeps every fragment alive instead of
        // recreating them on swipes.
        mViewpager.setOffscreenPageLimit(mTitleDataList.length);
        // A new adapter with new fragment instances replaces the old one each time purchase state
        // is re-queried.
        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitleDataList, fragmentList));
        commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //滑动颜色变化
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                //设置正常状态下的文本颜色
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                //设置选中状态下的文本颜色
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#50CC94"));
                //设置文本字体颜色
                colorTransitionPagerTitleView.setTextColor(Color.parseColor("#666666"));
                //设置文本字体大小
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setLeft(10000);

                // Tab index lines up with fragmentList order, so a tap on a title selects the
                // matching page.
                colorTransitionPagerTitleView.setText(mTitleDataList[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置指示器的模式
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                //设置指示器的圆角半径
                indicator.setRoundRadius(5);
                //设置指示器的颜色
                indicator.setColors(Color.parseColor("#50CC94"));
                //设置指示器的线宽度
                indicator.setLineWidth(100);
                return indicator;
            }
        });
        //绑定MagicIndicator和ViewPager
        mMagic.setBackgroundResource(R.color.white);
        mMagic.setNavigator(commonNavigator);
        // 设置分隔线
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Adds dividers between titles only, inset by 15 dp converted to pixels for this screen's
        // density.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Keeps the indicator's selection and scroll position in step with the pager in both
        // directions.
        ViewPagerHelper.bind(mMagic, mViewpager);

        // Resets the toolbar to transparent, matching the fully expanded app bar after the content
        // is rebuilt.
        mToolbar.getBackground().setAlpha(0);
        mTvTitle.setAlpha(0);

        //页面切换监听器
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void courseGet(List<RecommendedCourse> recommendedCourseList) {
        // Only the first row is used. With no rows, the screen closes and a toast says the course
        // is missing.
        if (recommendedCourseList.size() > 0) {
            course = recommendedCourseList.get(0);
            imagesAd.clear();
            // The banner gets a one-image list holding the course picture; the list is cleared
            // first so a reload does not add a duplicate.
            imagesAd.add(recommendedCourseList.get(0).getPicture());
            mBannerAd.setImageLoader(new GlideImageLoader());
            mBannerAd.setImages(imagesAd);
            mBannerAd.setBannerStyle(1);
            mBannerAd.setIndicatorGravity(6);
            mBannerAd.start();
            Glide.with(mActivity)
                    .load(recommendedCourseList.get(0).getPicture() + "!750.470")
                    .into(mIvPicture);
            mTvCourseName.setText(recommendedCourseList.get(0).getName());
            mTvContent.setText(recommendedCourseList.get(0).getJieshao());
            mTvNumber.setText(recommendedCourseList.get(0).getCanyu() + "人已参与");
            // Two decimals in the default locale, for example a price of 12.5 shows as "¥12.50".
            mTvCourseMoney.setText("¥" + String.format("%.2f", recommendedCourseList.get(0).getPrice()));
            // Both follow-up queries need the course to exist, so they are sent only from this
            // branch.
            mPresenter.coursePayGet(Long.parseLong(accountId), Long.parseLong("" + courseId));
            mPresenter.coursetwoGet(Long.parseLong("" + courseId), "eq.2");
        } else {
            finish();
            ToastUtils.showShort("暂无该课程");
        }
    }

    @Override
    public void courseExpertGet(List<RecommendedCourse> recommendedCourseList) {

    }

    @Override
    public void coursePayPost(Code code) {

    }

    @Override
    public void courseMessagePost(Code code) {
        // Clears the input, then broadcasts the string "comment" on the default EventBus for any
        // subscriber.
        mEtMessage.setText("");
        ToastUtils.showShort("评论成功");
        EventBus.getDefault().post("comment");
    }

    @Override
    public void payInfo(List<PayInfo> payInfo) {
        // Only the first returned entry is used; its order string is handed straight to the
        // payment call.
        orderinfo = payInfo.get(0).getPay_info();
        alipay(payInfo.get(0).getPay_info());
    }

    private String orderinfo;

    /**
     * 支付宝支付业务
     */
    public void alipay(final String orderInfo) {
        // PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread. The result
        // map goes back to the main thread as a message with what = 0.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(CourseDetailActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //支付
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //获取支付结果
                    payResult.getResult();
                    // Only the status string decides the outcome: exactly "9000" counts as
                    // success, and every other value, including null, shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        // Broadcasts the string "money" on the default EventBus. The purchase
                        // re-query then switches the screen to its paid state through
                        // coursePayGet.
                        EventBus.getDefault().post("money");
                        // Keyed by the loaded course record's id rather than the intent extra.
                        mPresenter.coursePayGet(Long.parseLong(accountId), Long.parseLong("" + course.getId()));
                    } else {
                        //支付失败

                        ToastUtils.showShort("支付失败");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /*
    EventBus订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String message) {
        // The string "pay" from any EventBus poster re-queries purchase state. The subscriber is
        // delivered on the main thread, and other strings are ignored.
        if ("pay".equals(message)) {
            mPresenter.coursePayGet(Long.parseLong(accountId), Long.parseLong("" + course.getId()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the iv_back button: from "adver", it returns to MainActivity first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 拦截返回按钮事件
            if ("adver".equals(from)) {
                startActivity(new Intent(mActivity,MainActivity.class));
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
