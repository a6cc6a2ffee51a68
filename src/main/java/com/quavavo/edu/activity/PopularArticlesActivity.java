/*
 * Shows a paged list of hot articles, 10 per request, with pull-to-refresh and load-more, and lets
 * the reader like a row or open its detail screen. Requests go out through the presenter's
 * writGet, writUpPost and accessToken calls. Replies come back through the view methods of the
 * same names, or through onError. The listeners and these callbacks share three pieces of state:
 * articleList, the offset page and the queue likedArticles. Keeping them in step matches each like
 * reply to its tap in order and decides whether a list reply replaces or extends the rows.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.ArticleHotAdapter2;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.WritUpPostBean;
import com.quavavo.edu.mvp.contract.PopularArticlesContract;
import com.quavavo.edu.mvp.model.PopularArticlesModel;
import com.quavavo.edu.mvp.presenter.PopularArticlesPrensenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PopularArticlesActivity extends BaseActivity<PopularArticlesPrensenter, PopularArticlesModel> implements View.OnClickListener, PopularArticlesContract.View {


    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.rv_article)
    RecyclerView mRvArticle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_popular_articles;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        mTvTitle.setText("热门文章");
        // The first 10 rows are fetched from offset 0, because page is still 0 here. accountId
        // must parse as a long, or Long.parseLong throws NumberFormatException.
        mPresenter.writGet(Long.parseLong(accountId),10,page);
    }

    @Override
    protected void initData() {
        // The adapter wraps articleList itself, so whatever that list holds is what the rows show
        // once the adapter is notified.
        articleAdapter = new ArticleHotAdapter2(R.layout.item_hot_article, articleList);
        mRvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvArticle.setAdapter(articleAdapter);


        articleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only taps on the like icon are handled; any other child id falls through the
                    // switch.
                    case R.id.iv_dianzan:
                        // The icon's selected state flips at once, before any reply; the count
                        // only changes later in writUpPost.
                        if (view.isSelected()) {
                            view.setSelected(false);
                        } else {
                            view.setSelected(true);
                        }
                        // Saved so writUpPost knows which row each reply is for, in the order
                        // of the taps.
                        likedArticles.add(articleList.get(position));
                        WritUpPostBean writUpPostBean = new WritUpPostBean();
                        // The id is turned into text and then parsed, so it must print as a whole
                        // number. The JSON body carries only that id.
                        writUpPostBean.setWritUp(Long.parseLong(articleList.get(position).getId()+""));
                        String objectJson = gson.toJson(writUpPostBean);
                        RequestBody requestbody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), objectJson);
                        // The same request is sent whether the icon was just selected or cleared,
                        // and the reply decides the direction.
                        mPresenter.writUpPost(Long.parseLong(accountId),requestbody);
                        break;
                }
            }
        });


        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent2 = new Intent(mActivity, ArticlesDetailActivity.class);
                // Both extras are sent as strings: the article id and its current like count.
                intent2.putExtra("article",articleList.get(position).getId()+"");
                intent2.putExtra("dianzan",articleList.get(position).getDianzan() + "");
                startActivity(intent2);
            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新操作
                articleList.clear();
                articleAdapter.notifyDataSetChanged();
                // Resetting page to 0 makes writGet replace the list rather than append to it when
                // the reply arrives.
                page = 0;
                mPresenter.writGet(Long.parseLong(accountId),10,page);
                // The header closes after 1000 ms whether or not the reply has come.
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more is not offered while the rows do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // page is an offset equal to the number of rows already shown: 0 at first, then 10,
        // then 20 after two full loads.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多操作
                page = articleList.size();
                mPresenter.writGet(Long.parseLong(accountId),10,page);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void writGet(List<Article> list) {
        // Offset 0 replaces the list, so the first load, a refresh and a retry with no rows never
        // duplicate entries. Any other offset appends: 10 shown plus 10 received gives 20.
        if(page==0){
            articleList.clear();
        }
        articleList.addAll(list);
        // The adapter gets its own list instance back, which makes it redraw every row.
        articleAdapter.setNewData(articleList);
    }

    @Override
    public void writUpPost(Code fuZongBean) {
        // Takes the oldest pending tap. Null means nothing is waiting, for example after onError
        // emptied the queue, and then the reply is ignored.
        Article liked = likedArticles.poll();
        if (liked == null) {
            return;
        }
        // Acts on the row saved for the oldest pending tap. Id 1 adds one and sets state 1;
        // anything else subtracts one and sets 0, so a count of 5 becomes 6 or 4.
        if(fuZongBean.getId()==1){//点赞
            liked.setDianzan(liked.getDianzan()+1);
            liked.setDianzan_zhaungtai(1);
            articleAdapter.notifyDataSetChanged();
        }else{
            liked.setDianzan(liked.getDianzan()-1);
            liked.setDianzan_zhaungtai(0);
            articleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Any error drops all pending like taps before the code is examined.
        likedArticles.clear();
        // Code 1001 blanks the stored access token and asks for a new one, sending token as the
        // refresh token. accessToken then reloads the list.
        if (code == 1001) {//重新获取AccessToken
            spUtils.put("AuthenticationToken","");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String objectJson = gson.toJson(accessTokenBean);
            RequestBody requestbody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), objectJson);
            mPresenter.accessToken(requestbody);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            finish();
        }  else if (code == 1009) {//退出登录
            spUtils.put("AuthenticationToken","");
            spUtils.put("AuthenticationRefreshToken","");
            spUtils.put("isLogin",false);
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 1011) {//提示重新登录或修改密码
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView mTvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView mTvLogin = view.findViewById(R.id.tv_login);
            mTvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin",false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    finish();
                    // dialog is assigned below before show(), so it is set by the time either
                    // option can be tapped.
                    dialog.dismiss();
                }
            });
            mTvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin",false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            // Back and outside taps cannot close this dialog, so one of the two options must be
            // chosen.
            dialog.setCancelable(false);
            dialog.show();
            // After show(), the window is widened to the full screen and given an empty,
            // transparent ColorDrawable, so only the inflated layout is drawn.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the new token, then requests the list from the number of rows already shown.
        spUtils.put("AuthenticationToken",accessToken.getAuthenticationToken());
        page = articleList.size();
        mPresenter.writGet(Long.parseLong(accountId),10,page);
    }

    /**
     * Rows in display order, shared by the adapter, the listeners and writGet.
     */
    private List<Article> articleList = new ArrayList<>();
    private ArticleHotAdapter2 articleAdapter;
    private AlertDialog dialog;
    /**
     * FIFO of rows whose like request is unanswered: taps add at the tail, writUpPost takes from
     * the head.
     */
    private final LinkedList<Article> likedArticles = new LinkedList<>();
    /**
     * Read by writGet: 0 means replace the rows, anything else means append.
     */
    private int page = 0;
}
