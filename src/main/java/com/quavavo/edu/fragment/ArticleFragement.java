/*
 * Lists the current account's articles vertically and opens ArticlesDetailActivity for a tapped
 * article. initView starts the request through the inherited presenter, and results return through
 * the ReleaseContract.View callbacks writGet, onError and accessToken. An error code of 1001
 * triggers a token refresh; accessToken stores the new token and repeats the same request, so one
 * expired token costs one extra round trip. Other failures send the user to login, close the host
 * activity, show a blocking dialog or show a toast.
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

import androidx.annotation.Nullable;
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
import com.quavavo.edu.adapter.MyArticleAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.ReleaseContract;
import com.quavavo.edu.mvp.model.ReleaseModel;
import com.quavavo.edu.mvp.presenter.ReleasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ArticleFragement extends BaseLazyFragment<ReleasePresenter, ReleaseModel> implements View.OnClickListener, ReleaseContract.View {

    /**
     * Argument keys shared by newInstance and onCreate; the two must use the same keys for the
     * values to round-trip.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.rv_article)
    RecyclerView mRvArticle;
    Unbinder unbinder;
    /**
     * The adapter's backing list. writGet appends to it and the click listener indexes into it by
     * position, so both must see this same list.
     */
    private List<Article> articleList = new ArrayList<>();
    private MyArticleAdapter myArticleAdapter;
    /**
     * Kept as a field so the 1011 dialog's button listeners, which are built before the dialog
     * exists, can dismiss it when clicked.
     */
    private AlertDialog dialog;

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * Puts both strings in the arguments Bundle rather than in fields, because the system
     * re-creates fragments through the no-arg constructor and only restores the arguments.
     */
    public static ArticleFragement newInstance(String param1, String param2) {
        ArticleFragement fragment = new ArticleFragement();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without newInstance, which leaves both
        // params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView() {
        // Starts the load. The filter is "eq." followed by accountId, so account 42 gives "eq.42",
        // and the two numbers are passed through unchanged.
        mPresenter.writGet("eq." + accountId, 999, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView field on the inflated view, keeping the Unbinder so onDestroyView
        // can clear it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRvArticle once the view is gone; calling unbind a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onError(int code, String error) {
        // Drops the stored token and requests a new one with the account id and the inherited
        // refresh token, sent as a JSON body; the reply arrives in accessToken. Long.parseLong
        // throws NumberFormatException if accountId is not numeric.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            String s = gson.toJson(bean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(error)) {
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            // Offers two ways out, and each first clears the same stored login state before
            // leaving.
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = inflate.findViewById(R.id.tv_change_password);
            TextView tv_login = inflate.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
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
            // Not cancelable, so neither back nor an outside tap closes it; the user must pick one
            // of the two buttons.
            dialog = new AlertDialog.Builder(mActivity).setView(inflate).create();
            dialog.setCancelable(false);
            dialog.show();
            // The window is adjusted after show(): its width becomes MATCH_PARENT, and a blank
            // ColorDrawable replaces the default background.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other failure only shows its error text.
            ToastUtils.showShort(error);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the refreshed token, then repeats the initView request so the list still loads
        // after a 1001.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.writGet("eq." + accountId, 999, 0);
    }

    @Override
    public void writGet(List<Article> listM) {
        // Appends rather than replaces, so each successful response adds to the items already
        // held.
        articleList.addAll(listM);
        // Every call builds a new adapter and layout manager and swaps them onto mRvArticle.
        myArticleAdapter = new MyArticleAdapter(R.layout.item_hot_article2, articleList);
        mRvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvArticle.setAdapter(myArticleAdapter);
        myArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ArticlesDetailActivity.class);
                // Both values are stored as String extras by concatenation, so an id of 7 is sent
                // as "7".
                intent.putExtra("article", "" + articleList.get(position).getId());
                intent.putExtra("dianzan", "" + articleList.get(position).getDianzan());
                startActivity(intent);
            }
        });
        // The adapter shows this view while articleList is empty.
        myArticleAdapter.setEmptyView(getEmptyView());
    }

    @Override
    public void courseExpertGet(List<RecommendedCourse> courseList) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
