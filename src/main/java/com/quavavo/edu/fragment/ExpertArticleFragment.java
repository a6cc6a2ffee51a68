/*
 * Lists the current account's articles in a RecyclerView and opens ArticlesDetailActivity when one
 * is tapped. initData wires the adapter to the shared articleList, and initView requests the
 * articles with the filter "eq." plus accountId. writGet refills that list and refreshes the
 * adapter. onError works as in CourseIntroductionFragment: 1001 refreshes the token and
 * accessToken() repeats the query, 1009 and 1011 end the session, a network-error message closes
 * the activity, and anything else becomes a toast.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ArticlesDetailActivity;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.adapter.ExpertArticleAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.ExpertDetailsContract;
import com.quavavo.edu.mvp.model.ExpertDetailsModel;
import com.quavavo.edu.mvp.presenter.ExpertDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Page 0 of ExpertDetailsActivity: the current account's articles. A tap opens the article.
 */
public class ExpertArticleFragment extends BaseLazyFragment<ExpertDetailsPresenter, ExpertDetailsModel> implements ExpertDetailsContract.View {
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same string.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Read from arguments in onCreate; the article query filters by the inherited accountId rather
     * than by these.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Set in onCreateView and released in onDestroyView; the binding fills mRvArticle.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_article)
    RecyclerView mRvArticle;
    /**
     * Shared with the adapter; each reply replaces its contents.
     */
    private List<Article> articleList = new ArrayList<>();
    /**
     * Created in initData. writGet calls setNewData on it, so it has to exist before the first
     * reply arrives.
     */
    private ExpertArticleAdapter expertArticleAdapter;
    /**
     * Kept in a field so the 1011 dialog's button listeners can dismiss it; each 1011 error builds
     * a new one.
     */
    private AlertDialog dialog;

    @Override
    protected void initImmersionBar() {
        // mImmersionBar is inherited; the bar is set up for this fragment with keyboard handling
        // on before init applies it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    public static ExpertArticleFragment newInstance(String param1, String param2) {
        ExpertArticleFragment fragment = new ExpertArticleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The strings go in the argument Bundle, which the system restores when it re-creates the
        // fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params simply stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
        // The adapter is given articleList itself, so whatever that list holds is what the
        // RecyclerView shows.
        expertArticleAdapter = new ExpertArticleAdapter(R.layout.item_expert_article, articleList);
        // Lays the articles out one under another in a single column.
        mRvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvArticle.setAdapter(expertArticleAdapter);
        expertArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ArticlesDetailActivity.class);
                // position indexes articleList directly, which works because the adapter displays
                // that same list object. The id and like count are sent as strings; for example,
                // id 42 and 7 likes become "42" and "7".
                intent.putExtra("article", "" + articleList.get(position).getId());
                intent.putExtra("dianzan", "" + articleList.get(position).getDianzan());
                startActivity(intent);
            }
        });
    }

    /**
     * The reply arrives in writGet, or in onError when the request fails.
     */
    @Override
    protected void initView() {
        // The same filter ExpertDetailsActivity counts the articles with.
        mPresenter.writGet("eq." + accountId, 999, 0);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_expert_article;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills mRvArticle through the generated binding and keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the RecyclerView reference of the destroyed view. A second unbind throws, so
        // each onCreateView needs exactly one call here.
        unbinder.unbind();
    }

    @Override
    public void onError(int code, String msg) {
        // 1001: the stored token is dropped and a new one is requested with the refresh token;
        // accessToken() then repeats the request.
        if (code == 1001) {
            // The rejected token is blanked before the refresh is requested with the stored
            // refresh token.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            // Long.parseLong throws NumberFormatException when accountId is null or not a decimal
            // number.
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // Matched on message text after the 1001 check. It posts "address" on the default
            // EventBus and closes the host activity.
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            // 1009 removes the token, the refresh token and the login flag, then sends the user to
            // the login screen.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            // Both choices clear the session before leaving; the dialog cannot be cancelled.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            // Both views come from the inflated dialog layout; each button clears the same three
            // stored values before leaving.
            TextView tvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    mActivity.finish();
                    // finish() does not close the dialog, so it is dismissed explicitly.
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
                    mActivity.finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            // No cancel path, so the user has to choose one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Set after show(): the dialog spans the full width, and a ColorDrawable of color 0
            // makes the default frame transparent.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Other failures only show a toast; the list keeps its current rows.
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the new token and repeats the initView query with the same arguments, so the list
        // still loads after a refresh.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.writGet("eq." + accountId, 999, 0);
    }

    @Override
    public void writGet(List<Article> list) {
        // The list is cleared and refilled in place rather than replaced, so the adapter and the
        // click listener keep reading the same object. An empty reply leaves the page empty.
        articleList.clear();
        articleList.addAll(list);
        expertArticleAdapter.setNewData(articleList);
    }

    /**
     * courseGet and accountInfo belong to ExpertDetailsContract.View, but this page starts neither
     * request, so both do nothing.
     */
    @Override
    public void courseGet(List<RecommendedCourse> recommendedCourseList) {

    }

    @Override
    public void accountInfo(List<AccountInfo> accountInfos) {

    }
}
