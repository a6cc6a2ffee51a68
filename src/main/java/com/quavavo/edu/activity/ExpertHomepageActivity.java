/*
 * Shows the profile of an expert passed in the Intent. It loads that expert's courses into a
 * RecyclerView ten rows at a time, with pull-to-refresh and load-more. After each course reply it
 * checks whether the stored account follows the expert, and styles the follow button to match. The
 * page field is a row offset shared by the refresh, load-more and token-refresh paths;
 * courseExpertGet clears the list only when that offset is 0. onError maps server codes to a token
 * refresh, a logout or a toast.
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

import androidx.annotation.NonNull;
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
import com.quavavo.edu.adapter.ExpertCourseAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.ExpertHomepageContract;
import com.quavavo.edu.mvp.model.ExpertHomepageModel;
import com.quavavo.edu.mvp.presenter.ExpertHomepagePresenter;
import com.quavavo.edu.weight.StarBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ExpertHomepageActivity extends BaseActivity<ExpertHomepagePresenter, ExpertHomepageModel> implements View.OnClickListener, ExpertHomepageContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_add_attention)
    TextView mTvAddAttention;
    @BindView(R.id.ll_attention)
    LinearLayout mLlAttention;
    @BindView(R.id.iv_avator)
    ImageView mIvAvator;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_introduction_one)
    TextView mTvIntroductionOne;
    @BindView(R.id.tv_introduction_two)
    TextView mTvIntroductionTwo;
    @BindView(R.id.tv_introduction_content)
    TextView mTvIntroductionContent;
    @BindView(R.id.tv_consultation_volume)
    TextView mTvConsultationVolume;
    @BindView(R.id.good_star)
    StarBarView mGoodStar;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_advisory)
    TextView mTvAdvisory;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_expert_course)
    RecyclerView mRvExpertCourse;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view)
    View mView;
    /**
     * Course rows shown in mRvExpertCourse. The adapter receives this same list instance again on
     * every setNewData, and courseExpertGet decides whether the list is cleared or appended to.
     */
    private ExpertCourseAdapter adapter;
    private List<RecommendedCourse> list = new ArrayList<>();
    private String expertId;
    /**
     * Row offset for the next course query, not a page number. It moves in steps of the page size
     * 10, so it reads 0, then 10, then 20 after two load-mores.
     */
    private int page = 0;
    private AlertDialog dialog;
    private View view;
    private AlertDialog advisoryDialog;
    private Expert expertDetail = new Expert();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_expert_homepage;
    }

    @Override
    protected void initImmersionBar() {
        // mView is handed to ImmersionBar as the status-bar view. init() applies the settings
        // collected by the setters, so it is called last.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        adapter = new ExpertCourseAdapter(R.layout.item_expert_course, list);
        mRvExpertCourse.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvExpertCourse.setAdapter(adapter);
        // The star bar gets no click handler and a fixed rating of 4, not a rating read from the
        // expert.
        mGoodStar.setOnClickListener(null);
        mGoodStar.setStarRating(4);
        // Pull-to-refresh restarts at offset 0, which makes courseExpertGet clear the list before
        // adding the reply. The indicator closes after a 1000 ms delay whether or not the reply
        // has arrived.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                mPresenter.courseExpertGet("eq." + expertId, "eq.2", 10, page);
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more is not offered when the rows do not fill the screen, so a short first page
        // cannot trigger it.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the offset by one page before asking. With 10 rows shown, the request
                // is for rows 10 to 19, and the reply is appended.
                page = page + 10;
                mPresenter.courseExpertGet("eq." + expertId, "eq.2", 10, page);
                refreshLayout.finishLoadMore(1000);
            }
        });

    }

    @Override
    protected void initView() {
        // The caller must put an Expert under the key accountId. If that extra is missing,
        // expertDetail is null and the next line fails with a NullPointerException.
        expertDetail = (Expert) getIntent().getSerializableExtra("accountId");
        // The account id is turned into text and used with an eq. prefix as the expert filter in
        // every course and follow query.
        expertId = expertDetail.getAccount_id() + "";
        mTvConsultationVolume.setText("咨询量 " + expertDetail.getPonit());
        mTvContent.setText(expertDetail.getJieshao());
        // Shows the price with two decimals, so 12.5 becomes 咨询专家¥12.50.
        mTvAdvisory.setText("咨询专家¥" + String.format("%.2f", expertDetail.getZxjiage()));
        Glide.with(mActivity).load(expertDetail.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvAvator);
        mTvName.setText(expertDetail.getNickname());
        mPresenter.courseExpertGet("eq." + expertId, "eq.2", 10, page);
    }

    @Override
    protected void setListener() {
        mTvAdvisory.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A new dialog view and AlertDialog are built on each tap and stored in
            // advisoryDialog. The two button listeners read that field when clicked, so they
            // dismiss the current dialog.
            case R.id.tv_advisory: //专家咨询
                view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_prompt, null);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                TextView tvSure = view.findViewById(R.id.tv_sure);

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming opens AskExpertsActivity and closes the dialog, while this
                        // activity stays open.
                        startActivity(new Intent(mActivity, AskExpertsActivity.class));
                        advisoryDialog.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        advisoryDialog.dismiss();
                    }
                });
                advisoryDialog = new AlertDialog.Builder(mActivity).setView(view).create();
                advisoryDialog.show();
                // Width and background are set after show(). The full-width attributes and the
                // transparent empty ColorDrawable let the inflated layout's own background span
                // the screen.
                Window window = advisoryDialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
                window.setBackgroundDrawable(new ColorDrawable());
                break;
            case R.id.iv_back: //返回
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Branch order matters: code 1001 is tested first, then the message text, then 1009 and 1011.
     * A 1009 or 1011 error whose message is 网络出错 therefore takes the network branch instead of
     * logging out.
     */
    @Override
    public void onError(int code, String msg) {
        // The access token has expired, so the stored token is blanked. The saved refresh token
        // and the numeric account id are then sent as JSON to the presenter's accessToken call.
        // Long.parseLong throws if accountId is null or not a number.
        if (1001 == code) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String s = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (1009 == code) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            // The dialog cannot be cancelled, so the user must pick one of its two buttons. Both
            // buttons clear the same stored tokens and login flag and finish this activity; they
            // differ only in opening ChangePasswordActivity or LoginActivity.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);

            tvChangePassword.setOnClickListener(new View.OnClickListener() {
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
            tvLogin.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    //刷新token
    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the new token, then repeats the course query from the number of rows shown.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        // The offset becomes the number of rows already shown, so 20 rows give offset 20. Because
        // that offset is non-zero, courseExpertGet appends the reply. If the list is empty, the
        // offset is 0 and the list is reloaded.
        page = list.size();
        mPresenter.courseExpertGet("eq." + expertId, "eq.2", 10, page);

    }

    //专家课程查询
    @Override
    public void courseExpertGet(List<RecommendedCourse> data) {

        // Offset 0 marks a first load or a refresh, so the old rows are dropped. Any other offset
        // appends, so 10 rows plus a reply of 10 give 20.
        if (page == 0) {
            list.clear();
        }
        list.addAll(data);
        adapter.setNewData(list);
        // The follow-state query runs only when a non-empty account id is stored. It passes that
        // id together with the expert filter.
        if (accountId != null && !"".equals(accountId) && !accountId.isEmpty()) {
            mPresenter.guanzhuGet(Long.parseLong(accountId), "eq." + expertId, null, 10, 999);
        }

    }

    //专家信息查询
    @Override
    public void mationExpertGet(List<Expert> data) {

    }

    //推荐专家
    @Override
    public void mationTuijian(List<Expert> data) {

    }

    //文章查询
    @Override
    public void writGet(List<Article> data) {

    }

    //关注记录查询
    @Override
    public void guanzhuGet(List<Attention> data) {
        // Only the first record is read. Status 1 styles the button as followed, and any other
        // status in a non-empty list leaves the button unchanged. An empty list resets the button
        // to the unfollowed look.
        if (data.size() != 0) {
            if (data.get(0).getZhuangtai() == 1) {
                mLlAttention.setSelected(true);
                mIvAdd.setVisibility(View.GONE);
                mTvAddAttention.setSelected(true);
                mTvAddAttention.setText("已关注");
            }
        } else {
            mLlAttention.setSelected(false);
            mIvAdd.setVisibility(View.VISIBLE);
            mTvAddAttention.setSelected(false);
            mTvAddAttention.setText("关注");
        }
    }

    //关注
    @Override
    public void guanzhuPost(Code code) {

    }

    //订单
    @Override
    public void orderPost(Code code) {

    }

    //系统参数
    @Override
    public void systemSetting(List<SystemSetting> data) {

    }

    //支付信息
    @Override
    public void payInfo(List<PayInfo> data) {

    }
}
