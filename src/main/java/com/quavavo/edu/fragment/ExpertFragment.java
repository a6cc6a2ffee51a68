/*
 * Builds the expert home tab: an announcement banner, a batch of five recommended experts that can
 * be swapped for the next batch, pull-to-refresh, and an unread-notification badge. Loading runs
 * as a chain. mationTuijian(5, page) returns experts, and that callback shows them and requests
 * announcements. The announcement callback fills the banner and requests notifications, whose
 * callback sets the badge. The page field is shared by the refresh listener, the change-batch
 * button and the callbacks, and it decides which batch is requested. Errors go to onError, which
 * can refresh the access token and then restart the chain with the current page.
 */
package com.quavavo.edu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.CheckInActivity;
import com.quavavo.edu.activity.CourseDetailActivity;
import com.quavavo.edu.activity.ExpertHomeActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.NotificationCenterActivity;
import com.quavavo.edu.activity.PhotoViewActivity;
import com.quavavo.edu.activity.SearchActivty;
import com.quavavo.edu.adapter.ExpertAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.Notification;
import com.quavavo.edu.mvp.contract.ExpertContract;
import com.quavavo.edu.mvp.model.ExpertModel;
import com.quavavo.edu.mvp.presenter.ExpertPresenter;
import com.quavavo.edu.util.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ExpertFragment extends BaseLazyFragment<ExpertPresenter, ExpertModel> implements View.OnClickListener,
        ExpertContract.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_check_in)
    ImageView mIvCheckIn;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.banner_ad)
    Banner mBannerAd;
    @BindView(R.id.tv_change_batch)
    TextView mTvChangeBatch;
    @BindView(R.id.rv_expert)
    RecyclerView mRvExpert;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_red)
    LinearLayout mLlRed;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    Unbinder unbinder;
    private ExpertAdapter expertAdapter;
    /**
     * Picture URLs in the same order as the last announcement list, so a banner position is also
     * an index into that list.
     */
    private List<String> imagesAd;
    private List<Expert> expertList;
    private AlertDialog dialog;
    /**
     * Unread count from the first notification record. It is passed as a string to the
     * notification center, and it keeps its previous value when the notification list comes back
     * empty.
     */
    private int message;
    /**
     * Second argument of every mationTuijian request. It moves in steps of 5, the same number sent
     * as the first argument, and goes back to 0 on refresh or when a later batch comes back empty.
     */
    private int page;

    /**
     * Stores both strings in the arguments Bundle, where onCreate reads them back.
     */
    public static ExpertFragment newInstance(String param1, String param2) {
        ExpertFragment fragment = new ExpertFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ExpertFragment() {
        imagesAd = new ArrayList<>();
        expertList = new ArrayList<>();
        page = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar icons, with the bound mView used as the status-bar placeholder view.
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        // Pull-to-refresh always returns to the first batch, which also reloads the banner and
        // badge through the chain.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                mPresenter.mationTuijian(5, page);
                // Closes the refresh indicator after a fixed 1000 ms delay, whether or not the
                // request has answered by then.
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more is not offered while the content does not fill the list.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    protected void initView() {
        // Starts the load chain; page is 0 for a new fragment.
        mPresenter.mationTuijian(5, page);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_expert;
    }

    @Override
    protected void setListener() {
        // All four views share this fragment's onClick, which dispatches on view id.
        mLlSearch.setOnClickListener(this);
        mIvCheckIn.setOnClickListener(this);
        mIvMessage.setOnClickListener(this);
        mTvChangeBatch.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check_in:
                startActivity(new Intent(mActivity, CheckInActivity.class));
                break;
            case R.id.ll_search:
                startActivity(new Intent(mActivity, SearchActivty.class));
                break;
            case R.id.iv_message:
                Intent intent = new Intent(mActivity, NotificationCenterActivity.class);
                // The count travels as a String extra, so 7 becomes "7". It is 0 until a
                // notification result has arrived.
                intent.putExtra("message", message + "");
                startActivity(intent);
                break;

            case R.id.tv_change_batch:
                // Each tap asks for the next batch: page goes 0, 5, 10 and so on. The shown list
                // changes only when mationTuijian answers.
                page = page + 5;
                mPresenter.mationTuijian(5, page);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view the superclass returns; they stay null until
        // this runs.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so callbacks arriving after this must not touch them.
        unbinder.unbind();
    }

    @Override
    public void mationTuijian(List<Expert> experts) {
        // A first-batch answer always empties the list here, even when it is empty itself.
        if (page == 0) {
            expertList.clear();
        }
        // past the last batch: start again from the first one
        if (experts.size() == 0 && page != 0) {
            // For example, if page 10 returns no experts, mationTuijian(5, 0) is sent and this
            // method runs again. An empty first batch does not loop; it just shows an empty list.
            page = 0;
            mPresenter.mationTuijian(5, page);
            return;
        }

        // The list is replaced, not appended. A fresh adapter and layout manager are installed and
        // the listeners are attached again on every load.
        expertList.clear();
        expertList.addAll(experts);
        expertAdapter = new ExpertAdapter(R.layout.item_expert, expertList);
        mRvExpert.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvExpert.setAdapter(expertAdapter);
        expertAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });
        // expertList backs the adapter, so position indexes straight into it. The account id is
        // sent as a string together with type "expert".
        expertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent1 = new Intent(mActivity, ExpertHomeActivity.class);
                intent1.putExtra("accountId", expertList.get(position).getAccount_id() + "");
                intent1.putExtra("type", "expert");
                startActivity(intent1);
            }
        });
        // Announcements are requested only after experts arrive, so every batch change or refresh
        // also reloads the banner and, after that, the badge.
        mPresenter.gonggaoGet("eq." + 2, null);
    }

    @Override
    public void gonggaoGet(final List<Announcement> announcements) {
        imagesAd.clear();
        for (int i = 0; i < announcements.size(); i++) {
            imagesAd.add(announcements.get(i).getPicture());
        }
        mBannerAd.setImageLoader(new GlideImageLoader());
        mBannerAd.setImages(imagesAd);
        mBannerAd.setBannerStyle(1);
        mBannerAd.setIndicatorGravity(6);
        mBannerAd.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Text without ':' does nothing. The part before the first ':' picks the target and
                // the rest is the id, e.g. "lesson:42" opens course "42". For a value starting
                // "https:" the prefix is "https" and the whole text is passed on. Unlisted
                // prefixes do nothing.
                if (announcements.get(position).getGonggao().indexOf(":") < 0) {
                    return;
                }
                String str = announcements.get(position).getGonggao().substring(0, announcements.get(position).getGonggao().indexOf(":"));
                String itemId = announcements.get(position).getGonggao().substring(announcements.get(position).getGonggao().indexOf(":")+1, announcements.get(position).getGonggao().length());
                if ("lesson".equals(str)) {
                    Intent intent1 = new Intent(mActivity, CourseDetailActivity.class);
                    intent1.putExtra("course", itemId);
                    startActivity(intent1);
                }else if ("master".equals(str)) {
                    Intent intent1 = new Intent(mActivity, ExpertHomeActivity.class);
                    intent1.putExtra("accountId", itemId);
                    intent1.putExtra("type", "expert");
                    startActivity(intent1);
                }
                else if ("http".equals(str) || "https".equals(str)) {
                    Intent intent1 = new Intent(mActivity, PhotoViewActivity.class);
                    intent1.putExtra("PhotoUrl", announcements.get(position).getGonggao());
                    startActivity(intent1);
                }


            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBannerAd.start();
        // Closes the chain. accountId must parse as a long, or Long.parseLong throws before the
        // request is sent.
        mPresenter.notification(Long.parseLong(accountId));
    }

    @Override
    public void notification(List<Notification> notifications) {
        // Only the first record is read. For example, notify 150 shows "99+", 99 already shows
        // "99+", 7 shows "7", and 0, a negative value or an empty list hide the badge.
        if (notifications.size() > 0) {
            message = notifications.get(0).getNotify();
            if (notifications.get(0).getNotify() > 0) {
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

    /**
     * Inside this method, message is the String parameter, which hides the int field of the same
     * name.
     */
    @Override
    public void onError(int code, String message) {
        // The stored token is blanked, and a JSON body with the account id and refresh token is
        // sent; accessToken then retries the expert request.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String accessToken = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), accessToken);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(message)) {
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            View view = LayoutInflater.from(mActivity).inflate(
                    R.layout.dialog_login_out, null);
            TextView changePassword = view
                    .findViewById(R.id.tv_change_password);
            TextView login = view
                    .findViewById(R.id.tv_login);
            changePassword
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            spUtils.put("AuthenticationToken", "");
                            spUtils.put("AuthenticationRefreshToken", "");
                            spUtils.put("isLogin", false);
                            startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                            mActivity.finish();
                            // Reads the dialog field at click time. It is assigned before show(),
                            // so it is set by the time a button can be pressed.
                            dialog.dismiss();
                        }
                    });
            login.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window
                    .getAttributes();
            // Stretches the dialog window to the full screen width; the window is taken from the
            // dialog after show().
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            //去除系统框
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Every other case shows the server message as a short toast.
            ToastUtils.showShort(message);
        }

    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Retries with the current page, so a refresh during a batch change requests that same
        // batch again. A further 1001 starts another refresh.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.mationTuijian(5, page);

    }
}
