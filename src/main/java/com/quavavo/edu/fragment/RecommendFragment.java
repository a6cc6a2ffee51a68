/*
 * Drives a recommendation screen with an announcement banner, a two-column grid of recommended
 * courses and a paged list of articles that can be liked. Loading is a chain of presenter calls:
 * gonggaoGet's callback fills the banner and calls courseGet, that callback fills the grid and
 * calls writGet, and writGet's callback fills the article list and hides the progress indicator.
 * The page field holds the article offset, which refresh, load-more and both list callbacks share.
 * Like taps are queued so that writUpPost replies update the tapped rows in order. onError either
 * renews the token and restarts the chain or leaves the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ArticlesDetailActivity;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.CourseDetailActivity;
import com.quavavo.edu.activity.ExpertHomeActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.PopularArticlesActivity;
import com.quavavo.edu.activity.RecommendedCourseActivity;
import com.quavavo.edu.activity.WebActivity2;
import com.quavavo.edu.adapter.ArticleHotAdapter;
import com.quavavo.edu.adapter.RecommendedCourseAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.WritUpPostBean;
import com.quavavo.edu.mvp.contract.RecommendContract;
import com.quavavo.edu.mvp.model.RecommendModel;
import com.quavavo.edu.mvp.presenter.RecommendPresenter;
import com.quavavo.edu.util.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐界面
 */
public class RecommendFragment extends BaseLazyFragment<RecommendPresenter, RecommendModel> implements View.OnClickListener, RecommendContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_SHOW_TEXT = "text";
    @BindView(R.id.banner_ad)
    Banner mBannerAd;
    @BindView(R.id.ll_more_class)
    LinearLayout mLlMoreClass;
    @BindView(R.id.rv_recommended_course)
    RecyclerView mRvRecommendedCourse;
    @BindView(R.id.ll_article_class)
    LinearLayout mLlArticleClass;
    @BindView(R.id.rv_article)
    RecyclerView mRvArticle;
    private String mParam1;
    private String mParam2;
    private List<String> imagesAd = new ArrayList<>();
    private List<RecommendedCourse> courseList = new ArrayList<>();
    private RecommendedCourseAdapter courseAdapter;

    private List<Article> articleList = new ArrayList<>();
    private ArticleHotAdapter articleAdapter;

    private AlertDialog dialog;
    Unbinder unbinder;
    /**
     * Articles whose like request is still pending, in tap order; onError empties it, so after any
     * failed request the remaining replies find nothing to update.
     */
    private final LinkedList<Article> likedArticles = new LinkedList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Offset of the article page, not a page number: load-more steps it 0, 10, 20, and refresh or
     * token renewal sets it back to 0. courseGet and writGet clear their lists only when it is 0.
     */
    private int page = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recommend;
    }

    public RecommendFragment() {
    }

    /**
     * Stores both arguments in the fragment's Bundle so onCreate can read them back, also when the
     * system recreates the fragment.
     */
    public static RecommendFragment newInstance(String param1, String param2) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
    protected void initData() {
        articleAdapter = new ArticleHotAdapter(R.layout.item_hot_article3, articleList);
        mRvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvArticle.setAdapter(articleAdapter);
        articleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the like icon in a row reacts. Its selected state flips at once, before the
                // server replies, while the count changes later in writUpPost.
                if (view.getId() == R.id.iv_dianzan) {
                    if (view.isSelected()) {
                        view.setSelected(false);
                    } else {
                        view.setSelected(true);
                    }
                    // writUpPost receives no position, so the tapped row is queued here and
                    // each response is applied to the oldest one.
                    likedArticles.add(articleList.get(position));
                    WritUpPostBean postBean = new WritUpPostBean();
                    // The id is turned into text and parsed back to a long for the request body.
                    postBean.setWritUp(Long.parseLong(articleList.get(position).getId() + ""));
                    String json = gson.toJson(postBean);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    mPresenter.writUpPost(Long.parseLong(accountId), body);
                }
            }
        });
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the id and current like count as strings; the count is whatever
                // writUpPost last set on this article.
                Intent intent = new Intent(mActivity, ArticlesDetailActivity.class);
                intent.putExtra("article", articleList.get(position).getId() + "");
                intent.putExtra("dianzan", articleList.get(position).getDianzan() + "");
                startActivity(intent);
            }
        });
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and resetting page to 0 first makes the chain's callbacks
                // replace rather than append. For example, after scrolling to offset 20, a refresh
                // reloads offset 0 only.
                articleList.clear();
                articleAdapter.notifyDataSetChanged();
                page = 0;
                mPresenter.gonggaoGet("eq.1", "*,name_vw(*)");
                // The 1000 is a delay in milliseconds, so the spinner closes after it whether or
                // not the chain has finished.
                refreshLayout.finishRefresh(1000);
            }
        });

        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);// 是否在列表不满一页时候开启上拉加载功能
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more skips the banner and course requests and asks only for the next 10
                // articles, e.g. offset 10, then 20. writGet then appends because page is no
                // longer 0.
                page = page + 10;
                mPresenter.writGet(Long.parseLong(accountId), 10, page);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void initView() {
        // Progress stays visible until writGet's callback, the last step of the chain, hides it.
        showProgress();
        mPresenter.gonggaoGet("eq.1", "*,name_vw(*)");
    }

    @Override
    protected void setListener() {
        mLlMoreClass.setOnClickListener(this);
        mLlArticleClass.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more_class:
                startActivity(new Intent(mActivity, RecommendedCourseActivity.class));
                break;
            case R.id.ll_article_class:
                startActivity(new Intent(mActivity, PopularArticlesActivity.class));

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. Binding here fills the @BindView fields before use,
        // and onDestroyView releases them through unbinder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onError(int errorCode, String message) {
        // Every failure first drops all pending likes, then exactly one branch below handles the
        // error.
        likedArticles.clear();
        if (errorCode == 1001) {
            // The stored token is blanked and a new one requested with the refresh token. Progress
            // is left showing because accessToken restarts the chain, which hides it at the end.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(message)) {
            // A failure whose message equals this literal text posts an "address" event and closes
            // the hosting activity.
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (errorCode == 1009) {
            // Wipes both stored tokens and the login flag, so the login screen starts from a
            // logged-out state.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (errorCode == 1011) {

            // The dialog cannot be cancelled, so the user must pick one of its two buttons. Each
            // button clears stored login data, opens its screen and closes the activity.
            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = dialogView.findViewById(R.id.tv_change_password);
            TextView tvLogin = dialogView.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    mActivity.finish();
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
            // Kept in the field so the button listeners above can dismiss it.
            dialog = new AlertDialog.Builder(mActivity).setView(dialogView).create();
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            // Width and background are set after show(). The empty ColorDrawable is transparent,
            // leaving only the inflated layout visible.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());

        } else {
            // Only this branch hides progress; the other branches either restart loading or leave
            // the screen.
            hideProgress();
            ToastUtils.showShort(message);
        }
    }

    //刷新AuthenticationToken
    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the renewed token and restarts the full chain from offset 0, repeating the load
        // that failed with the old token.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        page = 0;
        mPresenter.gonggaoGet("eq.1", "*,name_vw(*)");
    }

    @Override
    public void courseGet(List<RecommendedCourse> course) {
        // Courses are requested only with offset 0 and limit 6. The list is cleared only when page
        // is 0, and every call sets a new adapter and grid layout manager.
        if (page == 0) {
            courseList.clear();
        }
        courseList.addAll(course);
        courseAdapter = new RecommendedCourseAdapter(R.layout.item_recommended_course, courseList);
        mRvRecommendedCourse.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvRecommendedCourse.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, CourseDetailActivity.class);
                intent.putExtra("course", courseList.get(position).getId() + "");
                startActivity(intent);
            }
        });
        // Next link of the chain: articles are requested at the current page offset.
        mPresenter.writGet(Long.parseLong(accountId), 10, page);

    }

    @Override
    public void writGet(List<Article> articles) {
        // At offset 0 the list is replaced; otherwise the new page is appended to the rows already
        // shown.
        if (page == 0) {
            articleList.clear();
        }
        articleList.addAll(articles);
        articleAdapter.setNewData(articleList);
        hideProgress();
    }

    @Override
    public void gonggaoGet(List<Announcement> baseResult) {
        // Banner images keep the announcement order, so a banner position indexes baseResult
        // directly in the click handler.
        imagesAd.clear();
        for (int i = 0; i < baseResult.size(); i++) {
            imagesAd.add(baseResult.get(i).getPicture());
        }
        mBannerAd.setImageLoader(new GlideImageLoader());
        mBannerAd.setImages(imagesAd);
        mBannerAd.setBannerStyle(1);
        mBannerAd.setIndicatorGravity(6);
        mBannerAd.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // announcements without a "type:target" link have nothing to open
                if (baseResult.get(position).getGonggao().indexOf(":") < 0) {
                    return;
                }
                // Splits at the first colon, e.g. "lesson:42" gives type "lesson" and id "42". A
                // web address starting with "https:" gives type "https", and the whole string is
                // opened as the url.
                String type = baseResult.get(position).getGonggao().substring(0, baseResult.get(position).getGonggao().indexOf(":"));
                String id = baseResult.get(position).getGonggao().substring(baseResult.get(position).getGonggao().indexOf(":") + 1, baseResult.get(position).getGonggao().length());
                // Any other type is ignored.
                if ("lesson".equals(type)) {
                    Intent intent = new Intent(mActivity, CourseDetailActivity.class);
                    intent.putExtra("course", id);
                    startActivity(intent);
                } else if ("master".equals(type)) {
                    Intent intent = new Intent(mActivity, ExpertHomeActivity.class);
                    intent.putExtra("accountId", id);
                    intent.putExtra("type", "expert");
                    startActivity(intent);
                } else if ("http".equals(type) || "https".equals(type)) {

                    Intent intent = new Intent(mActivity, WebActivity2.class);
                    intent.putExtra("title", "公告");
                    intent.putExtra("url", baseResult.get(position).getGonggao());
                    intent.putExtra("type", "content");
                    startActivity(intent);
                }

            }
        });
        mBannerAd.start();
        // Next link of the chain: courses are fetched only after the banner is set up.
        mPresenter.courseGet("eq.2", 6, 0);
    }

    @Override
    public void writUpPost(Code code) {
        // Takes the oldest pending tap. Null means onError already emptied the queue, so the reply
        // is dropped.
        Article liked = likedArticles.poll();
        if (liked == null) {
            return;
        }
        // An id of 1 means the like was added and any other value means it was removed. The count
        // of the tapped row moves by one either way.
        if (code.getId() == 1) {
            liked.setDianzan(liked.getDianzan() + 1);
            liked.setDianzan_zhaungtai(1);
            articleAdapter.notifyDataSetChanged();
        } else {
            liked.setDianzan(liked.getDianzan() - 1);
            liked.setDianzan_zhaungtai(0);
            articleAdapter.notifyDataSetChanged();

        }
    }
}
