/*
 * Shows one expert's profile page, lets the user follow the expert or start a paid or message
 * consultation, and routes Alipay payment results into the chat screen. Loading is a chain of
 * presenter calls whose callbacks start the next request: the expert query leads to the system
 * settings, whose status thresholds must be stored before the recommendation query fills the
 * header and compares the expert's last activity against them. User actions build JSON request
 * bodies for the presenter, and server error codes either refresh the access token and reload,
 * send the user to login, or show a dialog. Payment runs on a worker thread and reports back
 * through a main-thread Handler.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.MyPagerAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.GuanzhuBean;
import com.quavavo.edu.entity.OrderPostBean;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.PayResult;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.fragment.ExpertHomeArticleFragment;
import com.quavavo.edu.fragment.ExpertHomeCourseFragment;
import com.quavavo.edu.mvp.contract.ExpertHomepageContract;
import com.quavavo.edu.mvp.model.ExpertHomepageModel;
import com.quavavo.edu.mvp.presenter.ExpertHomepagePresenter;
import com.quavavo.edu.weight.StarBar;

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

/**
 * Acts as the View of the expert-homepage MVP contract; the base class supplies mPresenter, gson,
 * spUtils, accountId, token and mActivity, which every request here depends on.
 */
public class ExpertHomeActivity extends BaseActivity<ExpertHomepagePresenter, ExpertHomepageModel> implements View.OnClickListener, ExpertHomepageContract.View {

    @BindView(R.id.iv_avator)
    ImageView mIvAvator;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.iv_online)
    ImageView mIvOnline;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.ll_online_consultation)
    LinearLayout mLlOnlineConsultation;
    @BindView(R.id.ll_attention)
    LinearLayout mLlAttention;
    @BindView(R.id.tv_Introduction)
    TextView mTvIntroduction;
    @BindView(R.id.good_star)
    StarBar mGoodStar;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_number_of_consultants)
    TextView mTvNumberOfConsultants;
    @BindView(R.id.tv_number_of_articles)
    TextView mTvNumberOfArticles;
    @BindView(R.id.tv_number_of_courses)
    TextView mTvNumberOfCourses;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.magic)
    MagicIndicator mMagic;
    @BindView(R.id.view_home)
    ViewPager mViewHome;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_add_attention)
    TextView mTvAddAttention;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarlayout;
    @BindView(R.id.cdl)
    CoordinatorLayout mCdl;
    @BindView(R.id.tv_message_money)
    TextView mTvMessageMoney;
    @BindView(R.id.ll_advisory_message)
    LinearLayout mLlAdvisoryMessage;
    @BindView(R.id.tv_line)
    TextView mTvLine;
    @BindView(R.id.view_leave)
    View mViewLeave;
    /**
     * Holds the article and course pages in tab order; it must match mTitleDataList index for
     * index, because the adapter pairs titles and fragments by position.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private AlertDialog dialog;
    private ExpertHomeArticleFragment expertHomeArticleFragment;
    private ExpertHomeCourseFragment expertHomeCourseFragment;
    /**
     * Two tab titles; the array length also sets the ViewPager's offscreen limit and the
     * navigator's tab count.
     */
    private String[] mTitleDataList = {"\u6587\u7ae0", "\u8bfe\u7a0b"};
    private CommonNavigator commonNavigator;
    /**
     * Taken from the "accountId" extra and parsed as a long for follow and order requests, so it
     * must hold a numeric id.
     */
    private String expertId;
    private RequestBody body;
    private String orderinfo;
    private String from;
    private String type;
    private String prompt;
    /**
     * Activity thresholds in seconds, read from the system settings; each stays 0 until its key
     * arrives, and with all three at 0 every expert falls into the last status branch.
     */
    private int oneLine;
    private int bebusy;
    private int offline;
    /**
     * Scratch request payload shared by the follow and order actions; each click overwrites it
     * before sending.
     */
    private String json;
    private String type2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; initData and setListener dereference them, so this binding
        // must happen before they run.
        ButterKnife.bind(this);


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_expert_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // type decides the consultation mode, type2 is only forwarded to ChatActivity, and from
        // decides where the back actions go.
        expertId = getIntent().getStringExtra("accountId");
        type = getIntent().getStringExtra("type");
        type2 = getIntent().getStringExtra("type2");
        from = getIntent().getStringExtra("from");

        // In "service" mode the message-consultation entry and its divider are shown and the main
        // button creates an order; any other value hides them and the button opens
        // AskExpertsActivity instead.
        if ("service".equals(type)) {
            mLlAdvisoryMessage.setVisibility(View.VISIBLE);
            mViewLeave.setVisibility(View.VISIBLE);
            mTvLine.setText("\u5728\u7ebf\u54a8\u8be2");

        } else {
            mLlAdvisoryMessage.setVisibility(View.GONE);
            mViewLeave.setVisibility(View.GONE);
            mTvLine.setText("\u4ed8\u8d39\u54a8\u8be2");

        }


        // The progress indicator stays up through the expert, settings and recommendation requests
        // and is hidden in mationTuijian or in the generic error branch.
        showProgress();
        mPresenter.mationExpertGet("eq." + expertId, "*,name_vw(*)");
        // Follow state is only queried for a logged-in user; a null or empty accountId skips it
        // and the follow button keeps its layout default.
        if (accountId != null && !"".equals(accountId) && !accountId.isEmpty()) {


            mPresenter.guanzhuGet(Long.parseLong(accountId), "eq." + expertId, null, 10, 0);


        }

    }

    @Override
    protected void setListener() {

        // Leaving a page opened with from "adver" restarts MainActivity so the user does not exit
        // the app.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("adver".equals(from)) {
                    startActivity(new Intent(mActivity, MainActivity.class));
                    finish();
                } else {
                    finish();
                }

            }
        });

        mLlOnlineConsultation.setOnClickListener(this);
        mLlAttention.setOnClickListener(this);
        mLlAdvisoryMessage.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        // Each action that needs an account checks needLogin first and breaks out early, so no
        // request is built with an empty accountId.
        switch (view.getId()) {
            case R.id.ll_online_consultation:
                // Leixing 1 marks the consultation order sent from the main button; the reply
                // arrives in orderPost, which opens the chat.
                if ("service".equals(type)) {
                    if (needLogin()) {
                        break;
                    }
                    OrderPostBean orderPostBean = new OrderPostBean();
                    orderPostBean.setAccountToId(Long.parseLong(expertId));
                    orderPostBean.setLeixing(1);
                    json = gson.toJson(orderPostBean);
                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    mPresenter.orderPost(Long.parseLong(accountId), body);


                } else {
                    // prompt carries the status label set in mationTuijian; it is null if the user
                    // taps before the expert data has loaded.
                    Intent intent = new Intent(mActivity, AskExpertsActivity.class);
                    intent.putExtra("type", "expert");
                    intent.putExtra("id", expertId);
                    intent.putExtra("prompt", prompt);
                    startActivity(intent);
                }
                break;

            case R.id.ll_attention:
                if (needLogin()) {
                    break;
                }
                // Sends only the target expert id; the result code in guanzhuPost decides whether
                // the button shows the followed or unfollowed state.
                GuanzhuBean guanzhuBean = new GuanzhuBean();
                guanzhuBean.setAccountToId(Long.parseLong(expertId));
                json = gson.toJson(guanzhuBean);
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                mPresenter.guanzhuPost(Long.parseLong(accountId), body);
                break;
            case R.id.ll_advisory_message:
                if (needLogin()) {
                    break;
                }
                // Same order request as the service-mode consultation, but with leixing 2 for the
                // message entry.
                OrderPostBean orderPostBean = new OrderPostBean();
                orderPostBean.setAccountToId(Long.parseLong(expertId));
                orderPostBean.setLeixing(2);
                json = gson.toJson(orderPostBean);
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                mPresenter.orderPost(Long.parseLong(accountId), body);
                break;

        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either value opens LoginActivity and returns
     * true to stop the caller.
     */
    private boolean needLogin() {
        if (TextUtils.isEmpty(accountId)) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            return true;
        }
        return false;
    }

    @Override
    public void onError(int retCode, String info) {
        // Code 1001 clears the stored access token and asks for a new one using the saved refresh
        // token; accessToken then repeats the page requests.
        if (retCode == 1001) {
            spUtils.put("AuthenticationToken", "");

            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            // Long.parseLong(accountId) above throws if this error arrives while no account is
            // stored.
            mPresenter.accessToken(requestBody);

        } else if ("\u7f51\u7edc\u51fa\u9519".equals(info)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (retCode == 1009) {

            // Code 1009 wipes both tokens and the login flag before sending the user to log in.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");

            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (retCode == 1011) {
            // Code 1011 offers two choices; both wipe the stored credentials and finish this page,
            // one opening the password screen and the other the login screen.
            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView changePassword = dialogView.findViewById(R.id.tv_change_password);
            TextView login = dialogView.findViewById(R.id.tv_login);
            changePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");

                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });

            login.setOnClickListener(new View.OnClickListener() {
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


            dialog = new AlertDialog.Builder(mActivity).setView(dialogView).create();

            // Not cancelable, so the user must pick one of the two buttons to leave the dialog.
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(attributes);
            // Full-width window with a plain ColorDrawable background, so the inflated layout
            // supplies its own look.
            window.setBackgroundDrawable(new ColorDrawable());
        } else if (retCode == 1032) {
            // Code 1032 opens AdvisoryActivity and leaves this page open.
            startActivity(new Intent(mActivity, AdvisoryActivity.class));
        } else {

            // Only this branch hides the progress indicator before showing the server message as a
            // toast.
            hideProgress();
            ToastUtils.showShort(info);
        }
    }

    @Override
    public void accessToken(AccessToken token) {
        // Stores the refreshed token, then repeats the follow and expert requests; the expert
        // request restarts the whole settings-then-recommendation chain.
        spUtils.put("AuthenticationToken", token.getAuthenticationToken());

        if (accountId != null && !"".equals(accountId) && !accountId.isEmpty()) {


            mPresenter.guanzhuGet(Long.parseLong(accountId), "eq." + expertId, null, 10, 0);


            mPresenter.mationExpertGet("eq." + expertId, "*,name_vw(*)");


        }

    }

    @Override
    public void guanzhuGet(List<Attention> attentions) {
        // A non-empty list only changes the button when the first record's zhuangtai is 1; any
        // other value leaves the current state, while an empty list resets it to unfollowed.
        if (attentions.size() != 0) {
            if (attentions.get(0).getZhuangtai() == 1) {
                mLlAttention.setSelected(true);
                mIvAdd.setVisibility(View.GONE);
                mTvAddAttention.setSelected(true);
                mTvAddAttention.setText("\u5df2\u5173\u6ce8");
            }
        } else {

            mLlAttention.setSelected(false);
            mIvAdd.setVisibility(View.VISIBLE);
            mTvAddAttention.setSelected(false);
            mTvAddAttention.setText("\u5173\u6ce8");

        }

    }

    @Override
    public void mationExpertGet(List<Expert> experts) {

        // The expert list itself is not used; its arrival only moves the load chain on to the
        // system settings.
        mPresenter.systemSetting();

    }

    @Override
    public void mationTuijian(List<Expert> experts) {
        // An empty result closes the page with a toast; otherwise only the first expert fills the
        // header and the tabs.
        if (experts.size() == 0) {
            finish();
            ToastUtils.showShort("\u6682\u65e0\u8be5\u5ba2\u670d");
        } else {
            Glide.with(mActivity).load(experts.get(0).getAvatar() + "!100.100").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvAvator);


            mTvNickname.setText(experts.get(0).getNickname());
            // Price is shown with two decimals, e.g. 12.5 becomes "12.50"; the score below uses
            // one decimal.
            mTvMoney.setText(String.format("%.2f", experts.get(0).getZxjiage()));
            mTvIntroduction.setText(experts.get(0).getTouxian());
            mTvNumberOfConsultants.setText("" + experts.get(0).getZxrs());
            mTvNumberOfArticles.setText("" + experts.get(0).getWzzs());
            mTvNumberOfCourses.setText("" + experts.get(0).getKczs());
            mTvContent.setText(experts.get(0).getJieshao());
            mTvScore.setText(String.format("%.1f", experts.get(0).getPingfen()));

            // Halves the score for the star bar, e.g. a score of 8.6 gives 4.3 stars; the double
            // is turned into a string and parsed back as a float.
            Double aDouble = experts.get(0).getPingfen() / 2.0;
            float star = Float.parseFloat(aDouble + "");

            mGoodStar.setStarMark(star);


            // Active times containing "day" are always treated as offline
            if (experts.get(0).getActivetime().indexOf("day") == -1) {

                // Converts the expert's "hours:minutes" activity time to seconds so it can be
                // compared with the thresholds from systemSetting.
                int i = secToTime(experts.get(0).getActivetime());

                // With oneLine 600 and bebusy 1800, "0:05" gives 300 and the first state, "0:20"
                // gives 1200 and the second, and "1:00" gives 3600 and the third; a value exactly
                // equal to a threshold also ends in the third state.
                if (i < oneLine) {

                    mIvOnline.setImageResource(R.drawable.expert_one);
                    mTvActive.setText("\u5728\u7ebf");
                    prompt = "\u5728\u7ebf";
                } else if (i > oneLine && i < bebusy) {

                    mIvOnline.setImageResource(R.drawable.expert_two);
                    mTvActive.setText("\u5fd9\u788c");
                    prompt = "\u5fd9\u788c";
                } else if (i > offline) {

                    mIvOnline.setImageResource(R.drawable.expert_three);
                    mTvActive.setText("\u79bb\u7ebf");
                    prompt = "\u79bb\u7ebf";
                } else {
                    mIvOnline.setImageResource(R.drawable.expert_three);
                    mTvActive.setText("\u79bb\u7ebf");
                    prompt = "\u79bb\u7ebf";
                }

            } else {
                mIvOnline.setImageResource(R.drawable.expert_three);
                mTvActive.setText("\u79bb\u7ebf");
                prompt = "\u79bb\u7ebf";
            }


            // Runs once per recommendation reply; both fragments get the same expert id and an
            // empty second argument.
            fragmentList.add(ExpertHomeArticleFragment.newInstance(expertId, ""));
            fragmentList.add(ExpertHomeCourseFragment.newInstance(expertId, ""));

            // A limit equal to the tab count keeps both pages alive when switching tabs.
            mViewHome.setOffscreenPageLimit(mTitleDataList.length);
            mViewHome.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitleDataList, fragmentList));
            commonNavigator = new CommonNavigator(mActivity);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Title clicks below set the ViewPager page at the same index, so tab and page
                    // order must agree.
                    return mTitleDataList == null ? 0 : mTitleDataList.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#50CC94"));
                    simplePagerTitleView.setTextSize(15);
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
                    // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than
                    // the whole tab.
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    indicator.setRoundRadius(5);
                    indicator.setColors(Color.parseColor("#50CC94"));
                    return indicator;
                }
            });

            mMagic.setBackgroundResource(R.color.white);
            mMagic.setNavigator(commonNavigator);
            // The title container exists only after setNavigator attaches the navigator, so the
            // dividers are set after that call.
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 15));
            titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
            // Links scrolling in the ViewPager to the indicator's underline and title colours.
            ViewPagerHelper.bind(mMagic, mViewHome);


        }
        // Runs for both the empty and the filled result, ending the progress started in initData.
        hideProgress();
    }

    @Override
    public void guanzhuPost(Code code) {

        // Result id 1 means the expert is now followed; any other id shows the unfollowed state.
        if (code.getId() == 1) {

            mLlAttention.setSelected(true);
            mIvAdd.setVisibility(View.GONE);
            mTvAddAttention.setSelected(true);
            mTvAddAttention.setText("\u5df2\u5173\u6ce8");
        } else {

            mLlAttention.setSelected(false);
            mIvAdd.setVisibility(View.VISIBLE);
            mTvAddAttention.setSelected(false);
            mTvAddAttention.setText("\u5173\u6ce8");

        }

    }

    @Override
    public void courseExpertGet(List<RecommendedCourse> recommendedCourses) {

    }

    @Override
    public void writGet(List<Article> articles) {

    }

    @Override
    public void orderPost(Code code) {
        // Opens the chat with the id returned by the server, not expertId, and forwards type2 as
        // the chat type.
        Intent intent = new Intent(mActivity, ChatActivity.class);
        intent.putExtra("expertId", code.getId() + "");
        intent.putExtra("type", type2);
        startActivity(intent);

    }

    @Override
    public void payInfo(List<PayInfo> payInfos) {

        // An empty list is ignored; otherwise the first entry's pay string is kept and handed to
        // the Alipay flow.
        if (payInfos.size() == 0) {
            return;
        }


        orderinfo = payInfos.get(0).getPay_info();

        alipay(payInfos.get(0).getPay_info());

    }


    @Override
    public void systemSetting(List<SystemSetting> systemSettings) {

        // Picks the three status thresholds by setting key; keys that are absent leave their field
        // at its previous value, 0 on first load.
        for (int i = 0; i < systemSettings.size(); i++) {

            if ("ZHUANJIA-ONLINE-STATUS".equals(systemSettings.get(i).getSetting_key())) {
                oneLine = systemSettings.get(i).getValue_long();
            } else if ("ZHUANJIA-BEBUSY-STAUTS".equals(systemSettings.get(i).getSetting_key())) {
                bebusy = systemSettings.get(i).getValue_long();
            } else if ("ZHUANJIA-OFFLINE-STATUS".equals(systemSettings.get(i).getSetting_key())) {

                offline = systemSettings.get(i).getValue_long();

            }

        }

        // Requested only after the thresholds are stored, so mationTuijian compares the activity
        // time with loaded values.
        mPresenter.mationTuijian("eq." + expertId);

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                // msg.obj holds the result map from PayTask.payV2 posted by alipay's worker
                // thread; only what == 0 is handled.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // "9000" is the Alipay status for a successful payment
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("\u652f\u4ed8\u6210\u529f");
                    Intent intent = new Intent(mActivity, ChatActivity.class);
                    intent.putExtra("expertId", expertId);
                    startActivity(intent);


                } else {


                    ToastUtils.showShort("\u652f\u4ed8\u5931\u8d25");

                }
            }
        }


    };


    /**
     * Called from payInfo with the server-built order string; the result comes back asynchronously
     * through mHandler, not as a return value.
     */
    public void alipay(final String orderInfo) {


        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ExpertHomeActivity.this);
                // payV2 blocks until the Alipay flow ends; the true argument lets the SDK show its
                // loading UI.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                // Hands the result map to the main thread, where the status code decides between
                // the chat screen and a failure toast.
                mHandler.sendMessage(msg);
            }
        };

        // Payment must run off the main thread
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    // Converts an "hours:minutes" string into seconds
    public static int secToTime(String time) {
        // "1:30" gives 3600 + 30 * 60 = 5400; a string without a colon or with non-numeric parts
        // throws when split[1] or Integer.valueOf is reached.
        String[] split = time.split(":");
        Integer integer1 = Integer.valueOf(0);
        Integer integer2 = Integer.valueOf(split[0]);
        Integer integer3 = Integer.valueOf(split[1]);

        Integer integer = Integer.valueOf(integer1);
        integer = Integer.valueOf((integer2 * 3600) + integer);
        integer = Integer.valueOf((integer3 * 60) + integer);

        return integer;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back icon, returning to MainActivity when the
        // page was opened from "adver".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("adver".equals(from)) {
                startActivity(new Intent(mActivity, MainActivity.class));
                finish();
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
