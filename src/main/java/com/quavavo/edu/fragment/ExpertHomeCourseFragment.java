/*
 * Shows one expert's courses in a paged list using the same presenter, paging scheme and error
 * routing as the article tab. initView asks courseExpertGet for the first 10 rows, passing the
 * expert filter and a second fixed filter "eq.2". Each load-more gesture adds 10 to page and asks
 * again, and courseExpertGet appends the block to list, which the adapter reads directly. Error
 * code 1001 starts a token refresh whose accessToken callback repeats the request at the current
 * offset; the other codes lead to login, a choice dialog or a toast. Tapping a row opens the
 * course detail screen with that course's id.
 */
package com.quavavo.edu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.CourseDetailActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.adapter.ExpertHomeCourseAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Use the {@link ExpertHomeCourseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExpertHomeCourseFragment extends BaseLazyFragment<ExpertHomepagePresenter, ExpertHomepageModel> implements View.OnClickListener, ExpertHomepageContract.View {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Injected by ButterKnife from the layout returned by setLayoutId; the field name is shared
     * with the article tab even though it holds courses.
     */
    @BindView(R.id.rv_article)
    RecyclerView mRvArticle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private String expertId;
    /**
     * Held as a field so the button listeners, built before the dialog is created, can dismiss it
     * when clicked.
     */
    private AlertDialog dialog;
    /**
     * Request offset that grows in steps of 10; 0 marks a first load that replaces the list.
     */
    private int page = 0;
    private ExpertHomeCourseAdapter adapter;
    /**
     * Accumulated rows across all loaded blocks; the adapter is bound to this same instance.
     */
    private List<RecommendedCourse> list = new ArrayList<>();

    public ExpertHomeCourseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExpertHomeCourseFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static ExpertHomeCourseFragment newInstance(String param1, String param2) {
        ExpertHomeCourseFragment fragment = new ExpertHomeCourseFragment();
        Bundle args = new Bundle();
        // param1 becomes expertId in initView, and every request filters on it.
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_expert_home_course;
    }

    @Override
    protected void initImmersionBar() {

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        // Refresh is disabled and load-more stays off until the content fills the screen, so
        // paging starts only from a scroll past the last row.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves the offset first, e.g. 0 to 10, so the request passes size 10, offset 10
                // and both fixed filters.
                page = page + 10;
                mPresenter.courseExpertGet("eq." + expertId,"eq.2",10,page);
                // Hides the load-more footer after 1000 ms whatever the request's outcome.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onError(int code, String token) {
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            // Builds the refresh body from the inherited accountId and this.token; the parameter
            // named token is the error message, so the explicit this is required. A non-numeric
            // accountId makes parseLong throw.
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(this.token);
            String d = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), d);
            mPresenter.accessToken(requestBody);
        }else if ("网络出错".equals(token)) {
            EventBus.getDefault().post("address");
            mActivity.finish();
        }  else if (code == 1009) {
            spUtils.put("AuthenticationToken","");
            spUtils.put("AuthenticationRefreshToken","");
            spUtils.put("isLogin",false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        }  else if (code == 1011) {
            // Both dialog buttons clear the same stored values; one opens the password change
            // screen and the other the login screen, and each finishes the activity and dismisses
            // the dialog.
            View view1 = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = (TextView) view1.findViewById(R.id.tv_change_password);
            TextView tv_login = (TextView) view1.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin",false);
                    startActivity(new Intent(mActivity,ChangePasswordActivity.class));
                    mActivity.finish();
                    dialog.dismiss();
                }
            });
            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin",false);
                    startActivity(new Intent(mActivity,LoginActivity.class));
                    mActivity.finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity) .setView(view1).create();
            dialog.setCancelable(false); // 设置弹出框失去焦点是否关闭
            // Shown before its window attributes change, since the width is applied to the live
            // window.
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Full-width dialog with a colorless background drawable in place of the default
            // frame.
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(windowParams);
            window.setBackgroundDrawable(new ColorDrawable());

        }else {
            ToastUtils.showShort(token);
        }
    }

    @Override
    public void onClick(View view) {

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
    protected void initView() {
        // Uses the expert id read in onCreate; if there were no arguments the filter becomes
        // "eq.null".
        expertId = mParam1;
        mPresenter.courseExpertGet("eq." + expertId,"eq.2",10,page);
    }

    /**
     * Left empty: this fragment requests only course lists and token refreshes, so no other
     * callback carries data for it.
     */
    @Override
    public void systemSetting(List<SystemSetting> systemSetting) {

    }

    @Override
    public void orderPost(Code code) {

    }

    @Override
    public void guanzhuPost(Code code) {

    }

    @Override
    public void guanzhuGet(List<Attention> attentionList) {

    }

    @Override
    public void mationTuijian(List<Expert> expertList) {

    }

    @Override
    public void mationExpertGet(List<Expert> expertList) {

    }

    @Override
    public void payInfo(List<PayInfo> payInfoList) {

    }

    @Override
    public void writGet(List<Article> articleList) {

    }

    @Override
    public void courseExpertGet(List<RecommendedCourse> list) {
        // A zero offset clears earlier rows; a later offset appends, e.g. 10 rows at offset 0 plus
        // 10 at offset 10 gives 20.
        if (page == 0) {
            this.list.clear();
        }
        this.list.addAll(list);
        // The adapter and layout manager are created once per view over the full accumulated list;
        // later responses only notify the adapter.
        if (adapter != null && mRvArticle.getAdapter() == adapter) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new ExpertHomeCourseAdapter(R.layout.item_expert_course,this.list);
        adapter.setEmptyView(getEmptyView2());
        mRvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvArticle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent courseDetailActivity = new Intent(mActivity, CourseDetailActivity.class);
                // Indexes the fragment's own list by the tapped position and passes the id as a
                // string extra.
                courseDetailActivity.putExtra("course",""+ ExpertHomeCourseFragment.this.list.get(position).getId());
                startActivity(courseDetailActivity);
            }
        });
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the refreshed token and reissues the course request at the current offset.
        spUtils.put("AuthenticationToken",accessToken.getAuthenticationToken());
        mPresenter.courseExpertGet("eq." + expertId,"eq.2",10,page);
    }

}
