/*
 * Shows the public-welfare consultation page: an announcement banner, an auto-scrolling list of
 * recent consultations and an online-consultation entry that opens only while a configured hour
 * window is open and a server flag is on. Loading is a fixed chain run through the presenter.
 * initView requests announcements, gonggaoGet fills the banner and asks for the consultation feed,
 * zixunlunbo fills the list and asks for system settings, and systemSetting stores the hours and
 * flag that onClick later reads. A failed request lands in onError, which may refresh the access
 * token and restart the chain from announcements, send the user to login, or just show the
 * message.
 */
package com.quavavo.edu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.ConsultantListActivity;
import com.quavavo.edu.activity.CourseDetailActivity;
import com.quavavo.edu.activity.ExpertHomeActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.WebActivity2;
import com.quavavo.edu.adapter.AdvisoryMessageAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.entity.Zixunlunbo;
import com.quavavo.edu.mvp.contract.WelfareContract;
import com.quavavo.edu.mvp.model.WelfareModel;
import com.quavavo.edu.mvp.presenter.WelfarePresenter;
import com.quavavo.edu.util.GlideImageLoader;
import com.quavavo.edu.weight.AutoPollRecyclerView;
import com.quavavo.edu.weight.ScrollSpeedLinearLayoutManger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 公益课堂
 */
public class WelfareFragment extends BaseLazyFragment<WelfarePresenter, WelfareModel> implements View.OnClickListener, WelfareContract.View {
    /**
     * Set in onCreateView and released in onDestroyView; each bind must be paired with exactly one
     * unbind, because a second unbind throws.
     */
    Unbinder unbinder;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.banner_ad)
    Banner mBannerAd;
    @BindView(R.id.ll_advisory_message)
    LinearLayout mLlAdvisoryMessage;
    @BindView(R.id.iv_online_consultation)
    ImageView mIvOnlineConsultation;
    @BindView(R.id.tv_online_consultation)
    TextView mTvOnlineConsultation;
    @BindView(R.id.tv_online_consultation_one)
    TextView mTvOnlineConsultationOne;
    @BindView(R.id.ll_online_consultation)
    LinearLayout mLlOnlineConsultation;
    @BindView(R.id.rv_latest_consultation)
    AutoPollRecyclerView mRvLatestConsultation;
    private Intent intent;
    /**
     * Backing list handed to the consultation adapter; zixunlunbo clears and refills it each time
     * the feed arrives.
     */
    private List<Zixunlunbo> list = new ArrayList<>();
    //结束时间
    private int endTime;
    //开始时间
    private int startTime;
    private AdvisoryMessageAdapter adapter;
    /**
     * Built in onError for code 1011; its two button handlers dismiss it through this field.
     */
    private AlertDialog dialog;
    //是否关闭
    private Boolean close;
    /**
     * Banner picture URLs, one per announcement, in the order the server returned them.
     */
    private List<String> imagesAd = new ArrayList<>();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @Override
    protected void initImmersionBar() {
        // statusBarView(mView) makes the placeholder view at the top of the layout serve as the
        // status-bar spacer, and init() comes last so the settings above are applied.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    public WelfareFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into the Bundle rather than fields so the framework can restore them when it
     * recreates the fragment; onCreate reads them back.
     */
    public static WelfareFragment newInstance(String param1, String param2) {
        WelfareFragment fragment = new WelfareFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 初始化view的各控件
     */
    @Override
    protected void initView() {
        // Starts the load chain; the feed and the system settings are requested only after this
        // call succeeds, so startTime, endTime and close keep their defaults until then.
        mPresenter.gonggaoGet("eq.3", null);
    }

    /**
     * 初始化监听器
     */
    @Override
    protected void setListener() {
        // Both rows route to onClick, which tells them apart by view id.
        mLlOnlineConsultation.setOnClickListener(this);
        mLlAdvisoryMessage.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */

    @Override
    protected void initData() {
    }

    /**
     * 加载布局
     *
     * @return
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_welfare;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The message row always opens the consultant list, with type "leave" instead of the
            // "online" used below.
            case R.id.ll_advisory_message:
                intent = new Intent(mActivity, ConsultantListActivity.class);
                intent.putExtra("type", "leave");
                startActivity(intent);
                break;
            case R.id.ll_online_consultation:
                // Online consultation needs both the current time within [startTime:00,
                // endTime:00] and the GYZX flag true. Before systemSetting has run, close is null,
                // so this test fails; neither toast branch below matches null either, and the tap
                // does nothing.
                if (isCurrentInTimeScope(startTime, 0, endTime, 0) && Boolean.TRUE.equals(close)) {
                    intent = new Intent(mActivity, ConsultantListActivity.class);
                    intent.putExtra("type", "online");
                    startActivity(intent);
                } else {
                    // Both outcomes show the same centred custom toast from toast_welfare, whether
                    // the service is on but out of hours or switched off.
                    if (Boolean.TRUE.equals(close)) {
                        Toast toast = new Toast(mActivity);
                        View view1 = LayoutInflater.from(mActivity).inflate(R.layout.toast_welfare, null);
                        toast.setView(view1);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (Boolean.FALSE.equals(close)) {
                        Toast toast = new Toast(mActivity);
                        View view1 = LayoutInflater.from(mActivity).inflate(R.layout.toast_welfare, null);
                        toast.setView(view1);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout, so the @BindView fields are valid
        // only between here and onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onError(int errorCode, String message) {
        // 1001：用刷新令牌重新获取 AuthenticationToken
        if (errorCode == 1001) {
            // Clears the stale token before asking for a new one; the JSON body carries the
            // account id and the stored refresh token, and the accessToken callback resumes
            // loading.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String classJson = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), classJson);
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(message)) {
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (errorCode == 1009) {
            // Code 1009 wipes both tokens and the login flag before sending the user to
            // LoginActivity.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (errorCode == 1011) {
            // Code 1011 makes the user choose between changing the password and logging in again;
            // both choices clear the stored credentials and finish the host activity.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView changePasswordView = view.findViewById(R.id.tv_change_password);
            TextView loginView = view.findViewById(R.id.tv_login);
            changePasswordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    mActivity.finish();
                    dialog.dismiss();
                }
            });
            loginView.setOnClickListener(new View.OnClickListener() {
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
            // Not cancelable, so the user must pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            // Window settings are applied after show(); the width stretches to the screen, and the
            // no-argument ColorDrawable is transparent, leaving only the inflated layout visible.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());

        } else {
            // Any other error is shown to the user as a short toast.
            ToastUtils.showShort(message);
        }
    }


    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the new token and restarts the whole chain from announcements, so every later
        // request uses it.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.gonggaoGet("eq.3", null);
    }

    @Override
    public void gonggaoGet(List<Announcement> baseResult) {
        // Clears old URLs so a restarted chain does not duplicate banner pages.
        imagesAd.clear();
        for (int i = 0; i < baseResult.size(); i++) {
            imagesAd.add(baseResult.get(i).getPicture());
        }
        mBannerAd.setImageLoader(new GlideImageLoader());
        mBannerAd.setImages(imagesAd);
        //设置banner样式
        mBannerAd.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        mBannerAd.setIndicatorGravity(6);
        //设置点击事件
        mBannerAd.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                String type = baseResult.get(i).getGonggao().substring(0, baseResult.get(i).getGonggao().indexOf(":"));
                String gonggao = baseResult.get(i).getGonggao().substring(baseResult.get(i).getGonggao().indexOf(":") + 1, baseResult.get(i).getGonggao().length());
                if ("lesson".equals(type)) {
                    Intent intent = new Intent(mActivity, CourseDetailActivity.class);
                    intent.putExtra("course", gonggao);
                    startActivity(intent);
                } else if ("master".equals(type)) {
                    Intent intent = new Intent(mActivity, ExpertHomeActivity.class);
                    intent.putExtra("accountId", gonggao);
                    intent.putExtra("type", "expert");
                    startActivity(intent);
                } else if ("http".equals(type) || "https".equals(type)) {
                    Intent intent = new Intent(mActivity, WebActivity2.class);
                    intent.putExtra("title", "公告");
                    intent.putExtra("url", baseResult.get(i).getGonggao());
                    intent.putExtra("type", "content");
                    startActivity(intent);
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBannerAd.start();
        // The consultation feed is requested only once the banner is set up, which keeps the
        // requests strictly one after another.
        mPresenter.zixunlunbo();
    }

    @Override
    public void zixunlunbo(List<Zixunlunbo> baseResult) {
        // Replaces the list contents and installs a fresh adapter on each call, so a reload shows
        // only the latest feed.
        list.clear();
        list.addAll(baseResult);
        ScrollSpeedLinearLayoutManger linearLayoutManager = new ScrollSpeedLinearLayoutManger(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRvLatestConsultation.setLayoutManager(linearLayoutManager);
        mRvLatestConsultation.setHasFixedSize(true);
        mRvLatestConsultation.setItemAnimator(new DefaultItemAnimator());
        mRvLatestConsultation.setAdapter(new AdvisoryMessageAdapter(R.layout.item_latest_consultation, list));
        // start() begins the automatic scrolling once the adapter holds the data.
        mRvLatestConsultation.start();
        mPresenter.systemSetting();
    }

    @Override
    public void systemSetting(List<SystemSetting> systemSetting) {
        // Reads the three known keys and ignores the others; a missing key leaves the earlier
        // value (0 for the hours, null for close).
        for (int i = 0; i < systemSetting.size(); i++) {
            if ("GYZX".equals(systemSetting.get(i).getSetting_key())) {
                close = systemSetting.get(i).getValue_boolean();
            } else if ("ZHUANJIA-TIME-END".equals(systemSetting.get(i).getSetting_key())) {
                endTime = systemSetting.get(i).getValue_long();
            } else if ("ZHUANJIA-TIME-START".equals(systemSetting.get(i).getSetting_key())) {
                startTime = systemSetting.get(i).getValue_long();
            }
        }
        // Shows the window in whole hours, so start 8 and end 20 give "早8:00-晚20:00"; the minutes
        // are always passed as 0 to the check below and in onClick.
        mTvOnlineConsultationOne.setText("早" + startTime + ":00-晚" + endTime + ":00");
        if (Boolean.TRUE.equals(close)) {
            mTvOnlineConsultation.setSelected(true);
            mTvOnlineConsultationOne.setSelected(true);
        } else {
            mTvOnlineConsultation.setSelected(false);
            mTvOnlineConsultationOne.setSelected(false);
        }
        // This check runs last, so the time window together with the setting decides the final
        // selected state of both labels.
        if (isCurrentInTimeScope(startTime, 0, endTime, 0) && Boolean.TRUE.equals(close)) {
            mTvOnlineConsultation.setSelected(true);
            mTvOnlineConsultationOne.setSelected(true);
        } else {
            mTvOnlineConsultation.setSelected(false);
            mTvOnlineConsultationOne.setSelected(false);
        }
    }

    /**
     * 判断当前时间是否在[startHour, endHour]区间
     *
     * @param startHour
     * @param endHour
     * @return true->当前时间在[startHour, endHour]区间中；<br/>
     * false->当前时间在[startHour, endHour]区间外.
     */
    public static boolean isCurrentInTimeScope(int startHour, int startMinute, int endHour, int endMinute) {
        // Start and end are copies of the current moment with only the hour and minute replaced,
        // so they fall on today's date, and every comparison with now is inclusive.
        boolean result = false;
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = System.currentTimeMillis();

        Time now = new Time();
        now.set(currentTimeMillis);

        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = startHour;
        startTime.minute = startMinute;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endHour;
        endTime.minute = endMinute;

        // When start is not before end, the window wraps past midnight. For 22:00-8:00 at 07:00,
        // start moves to yesterday 22:00 and 22:00 ≤ 07:00 ≤ 08:00 gives true. At 23:00 that test
        // fails, but now is not before today's 22:00, so the second check makes it true. At 12:00
        // both fail. Equal hours, such as the default 0 and 0, also take this branch and yield
        // true at any time.
        if (!startTime.before(endTime)) {
            // 跨天的特殊情况（比如22:00-8:00）
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
            Time startTimeInThisDay = new Time();
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            // 普通情况(比如 8:00 - 14:00)
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
        }
        return result;
    }
}
