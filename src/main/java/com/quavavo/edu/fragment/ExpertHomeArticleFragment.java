/*
 * Shows one expert's articles in a paged list and routes the server's error codes to a token
 * refresh, a re-login, a dialog or a toast. initView sends the first request at offset 0 through
 * the shared homepage presenter. Each load-more gesture adds 10 to page and asks for the next 10,
 * and writGet appends the results to list, which the adapter reads directly. onError undoes the
 * last page step for failures other than code 1001. Code 1001 refreshes the access token, after
 * which accessToken repeats the request at the current offset. Tapping an item opens the detail
 * screen with that article's id and dianzan value.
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
import com.quavavo.edu.activity.ArticlesDetailActivity;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.adapter.ExpertHomeArticleAdapter;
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
 * Use the {@link ExpertHomeArticleFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExpertHomeArticleFragment extends BaseLazyFragment<ExpertHomepagePresenter, ExpertHomepageModel> implements View.OnClickListener, ExpertHomepageContract.View {
    @BindView(R.id.rv_article)
    RecyclerView mRvArticle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private ExpertHomeArticleAdapter articleAdapter;
    private String expertId;
    /**
     * Kept as a field because the dialog's button listeners are created before the dialog exists
     * and dismiss it later through this reference.
     */
    private AlertDialog dialog;
    /**
     * Offset of the most recent request, not a page index: 0, 10, 20 and so on. It is passed as
     * the third argument of writGet next to a fixed size of 10, and writGet treats 0 as the signal
     * to replace rather than append.
     */
    private int page = 0;

    /**
     * Backing list handed to the adapter by reference, so adding to it and notifying is enough to
     * show new rows; item clicks also index into it by position.
     */
    private List<Article> list = new ArrayList<>();
    public ExpertHomeArticleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExpertHomeArticleFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static ExpertHomeArticleFragment newInstance(String param1, String param2) {
        ExpertHomeArticleFragment fragment = new ExpertHomeArticleFragment();
        Bundle args = new Bundle();
        // param1 carries the expert id that initView later copies into expertId.
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_expert_home_article;
    }

    @Override
    protected void initImmersionBar() {

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        // Pull-to-refresh is off, and load-more is not offered until the list fills the screen, so
        // scrolling past the end is the only paging trigger.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the offset before requesting, e.g. from 10 to 20, so the call passes
                // size 10 and offset 20.
                page = page + 10;
                mPresenter.writGet("eq." + expertId,10,page);
                // Closes the footer spinner after a fixed 1000 ms delay, whether or not the
                // response has arrived.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onError(int code, String token) {
        // Rolls the offset back after a failed load so the next gesture retries the same block: 20
        // returns to 10, and the next load-more asks for 20 again. Code 1001 keeps the offset
        // because the retry in accessToken reuses it.
        if (code != 1001 && page > 0) {
            page = page - 10;
        }
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            // accountId and this.token come from the base class; this.token is needed because the
            // parameter named token holds the error message. parseLong throws if accountId is not
            // numeric.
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
            // Builds a non-cancelable choice dialog; both buttons clear the same three preference
            // entries and differ only in the screen they open.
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
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Width is set after show() so the window exists. MATCH_PARENT stretches the dialog
            // across the screen, and the colorless ColorDrawable replaces the default window
            // background.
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
        // Relies on onCreate having already read the arguments; with no arguments expertId stays
        // null and the filter string becomes "eq.null".
        expertId = mParam1;
        mPresenter.writGet("eq." + expertId,10,page);
    }

    /**
     * The remaining contract callbacks are empty because this fragment issues only writGet and
     * accessToken requests.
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
    public void writGet(List<Article> list) {
        // A zero offset means a first load, so earlier rows are dropped; any other offset appends
        // the new block.
        if (page == 0) {
            this.list.clear();
        }
        this.list.addAll(list);
        // The adapter and layout manager are built on the first response for this view, bound to
        // the whole accumulated list; later responses only refresh it.
        if (articleAdapter != null && mRvArticle.getAdapter() == articleAdapter) {
            articleAdapter.notifyDataSetChanged();
            return;
        }
        articleAdapter = new ExpertHomeArticleAdapter(R.layout.item_expert_home_article,this.list);
        articleAdapter.setEmptyView(getEmptyView2());
        mRvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvArticle.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent articlesDetailActivity = new Intent(mActivity, ArticlesDetailActivity.class);
                // Reads from the fragment's list rather than from the adapter argument; both
                // extras are sent as strings built by concatenating with an empty string.
                articlesDetailActivity.putExtra("article",""+ ExpertHomeArticleFragment.this.list.get(position).getId());
                articlesDetailActivity.putExtra("dianzan",""+ ExpertHomeArticleFragment.this.list.get(position).getDianzan());
                startActivity(articlesDetailActivity);
            }
        });
    }

    @Override
    public void courseExpertGet(List<RecommendedCourse> recommendedCourseList) {

    }

    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken",accessToken.getAuthenticationToken());
        // Saves the new token and repeats the request at the current offset, which onError left
        // unchanged for code 1001.
        mPresenter.writGet("eq." + expertId,10,page);
    }


}
