/*
 * Shows one article: its HTML body in a WebView, the author, title and time, a horizontal strip of
 * related articles, favorite and like state, and a paged comment list. It also sends favorite,
 * like, comment and comment-like requests through the presenter. Loading is a callback chain in
 * which each view callback starts the next request: writTwo, then writLike, writScGet, writUpGet,
 * writmessageGet and finally writGet, which hides the progress indicator. The fields articleId,
 * page and page1 are shared by every step, so resetting them in writTwo makes each later step
 * start from the first page. Failures from any request go to onError, which refreshes the token,
 * logs out or shows the message.
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.MessageAdapter;
import com.quavavo.edu.adapter.WritLikeAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Messge;
import com.quavavo.edu.entity.WritLike;
import com.quavavo.edu.entity.WritMessagePostBean;
import com.quavavo.edu.entity.WritMessageUpPostBean;
import com.quavavo.edu.entity.WritScGet;
import com.quavavo.edu.entity.WritScPostBean;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.entity.WritUpGet;
import com.quavavo.edu.entity.WritUpPostBean;
import com.quavavo.edu.entity.Write;
import com.quavavo.edu.mvp.contract.ArticlesDetailContract;
import com.quavavo.edu.mvp.model.ArticlesDetailModel;
import com.quavavo.edu.mvp.presenter.ArticlesDetailPresenter;
import com.quavavo.edu.weight.OnLoadMoreListeners;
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

/**
 * Serves both as click handler for the header and bottom bar and as the contract View that the
 * presenter calls back with results; mPresenter, gson, spUtils, accountId and token are not
 * declared here, so they are inherited from BaseActivity.
 */
public class ArticlesDetailActivity extends BaseActivity<ArticlesDetailPresenter, ArticlesDetailModel> implements View.OnClickListener, ArticlesDetailContract.View {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_article_avator)
    ImageView mIvArticleAvator;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_articles_title)
    TextView mTvArticlesTitle;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.rv_like_articles)
    RecyclerView mRvLikeArticles;
    @BindView(R.id.iv_favorite)
    ImageView mIvFavorite;
    @BindView(R.id.tv_like_number)
    TextView mTvLikeNumber;
    @BindView(R.id.ll_favorite)
    LinearLayout mLlFavorite;
    @BindView(R.id.iv_favorite_zan)
    ImageView mIvFavoriteZan;
    @BindView(R.id.tv_zan_number)
    TextView mTvZanNumber;
    @BindView(R.id.ll_zan)
    LinearLayout mLlZan;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_favorite)
    TextView mTvFavorite;
    @BindView(R.id.tv_message_number)
    TextView mTvMessageNumber;
    @BindView(R.id.tv_write_message)
    TextView mTvWriteMessage;
    @BindView(R.id.ll_leave_message)
    LinearLayout mLlLeaveMessage;
    @BindView(R.id.rv_article_message)
    RecyclerView mRvArticleMessage;
    @BindView(R.id.et_answer)
    EditText mEtAnswer;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    @BindView(R.id.ll_answer)
    LinearLayout mLlAnswer;
    private WritLikeAdapter writLikeAdapter;
    private MessageAdapter messageAdapter;
    /**
     * Backing list handed to messageAdapter; it is cleared and refilled in place, so the adapter
     * keeps working on the same instance.
     */
    private List<Messge> messgeList = new ArrayList<>();
    private String articleId;
    /**
     * Offset for comment requests, stepping by the page size of 10: the first load uses 0, then
     * each pull-up uses 10, 20 and so on; a refresh, a new article or a posted comment sets it
     * back to 0.
     */
    private int page = 0;//默认是第0页


    /**
     * Kept in a field so the dialog's own button listeners, which are created before the dialog,
     * can dismiss it.
     */
    private AlertDialog dialog;
    private List<WritLike> writLikeList = new ArrayList<>();
    /**
     * Offset for related-article requests, stepping by 2 to match the count of 2 passed to
     * writLike.
     */
    private int page1 = 0;//默认是第0页
    private String answer;
    private int zanNumber;
    /**
     * First-in, first-out queue of comments whose like button was tapped and whose reply is still
     * pending; writMessageUpPost takes the head, so replies are paired with taps in the order the
     * requests were sent.
     */
    private final LinkedList<Messge> likedMessges = new LinkedList<>();
    /**
     * Picture value of the loaded article; when it is null or empty, sharing sends the text media
     * marker instead.
     */
    private String picture;
    private String dianzan;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_articles_detail;
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // statusBarView gives mView the height of the status bar so the header sits below it, and
        // keyboardEnable keeps the answer box above the soft keyboard.
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        // writLikeList is shared with this adapter; writLike appends to it and then hands the same
        // list back.
        writLikeAdapter = new WritLikeAdapter(R.layout.item_like_articles, writLikeList);
        //设置RecyclerView为水平的方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The related strip scrolls horizontally in the normal, non-reversed direction.
        mRvLikeArticles.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRvLikeArticles.setAdapter(writLikeAdapter);
        //监听滚动
        mRvLikeArticles.setOnScrollListener(new OnLoadMoreListeners() {

            @Override
            public void onLoadMore() {
                // Advances by 2 each time the listener reports the end of the strip, giving 0,
                // then 2, then 4; writLike appends these results to the existing items.
                page1 = page1 + 2;
                mPresenter.writLike(Long.parseLong("" + articleId),   2, page1);
            }
        });
        //点赞的点击事件
        writLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a related article replaces articleId and reruns the whole load chain, so
                // this screen reloads in place instead of opening a new one; the progress shown
                // here is hidden at the end of the chain in writGet.
                articleId = writLikeList.get(position).getId() + "";
                showProgress();
                mPresenter.writTwo("eq." + articleId);
            }
        });
        //评论
        messageAdapter = new MessageAdapter(R.layout.item_article_message, messgeList);
        mRvArticleMessage.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvArticleMessage.setAdapter(messageAdapter);
        //给item里面的控件设置点击事件  点赞
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_like:
                        // Queued before the request is sent, so writMessageUpPost can tell which
                        // comment the reply belongs to.
                        likedMessges.add(messgeList.get(position));
                        WritMessageUpPostBean writMessageUpPostBean = new WritMessageUpPostBean();
                        writMessageUpPostBean.setWritMessageUpId(Long.parseLong(messgeList.get(position).getId() + ""));
                        String json = gson.toJson(writMessageUpPostBean);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        mPresenter.writMessageUpPost(Long.parseLong(accountId), body);
                        break;
                    default:
                        break;
                }
            }
        });
        //下拉刷新上拉加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page makes writmessageGet at the end of the chain replace the comment
                // list rather than append to it.
                page = 0;
                mPresenter.writTwo("eq." + articleId);
                // Ends the refresh animation after 1000 ms, whether or not the requests have
                // finished.
                refreshLayout.finishRefresh(1000);
            }
        });
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false); //当数据不满一页时设置不可上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each pull-up asks for the next 10 comments; writmessageGet appends them because
                // page is no longer 0.
                page = page + 10;
                mPresenter.writmessageGet(Long.parseLong(articleId + ""), Long.parseLong(accountId), 10, page);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void initView() {
        mTvTitle.setText("文章详情");
        mIvMessage.setVisibility(View.VISIBLE);
        // Precondition: the "article" extra must be a decimal id string, since later steps parse
        // it with Long.parseLong.
        articleId = getIntent().getStringExtra("article");
        showProgress();
        // Starts the load chain; the progress indicator is hidden at its end in writGet, or in
        // onError for general errors.
        mPresenter.writTwo("eq." + articleId);
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mLlLike.setOnClickListener(this);
        mIvArticleAvator.setOnClickListener(this);
        mLlFavorite.setOnClickListener(this);
        mLlZan.setOnClickListener(this);
        mLlLeaveMessage.setOnClickListener(this);
        mTvRelease.setOnClickListener(this);
        mIvMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //点赞
            case R.id.ll_like:
                // Only flips the selected state on screen; no request is sent for this button.
                if (mIvLike.isSelected()) {
                    mIvLike.setSelected(false);
                } else {
                    mIvLike.setSelected(true);
                }
                break;
            //收藏
            case R.id.ll_favorite:
                //收藏你文章的
                WritScPostBean writScPostBean = new WritScPostBean();
                writScPostBean.setWritSc(Long.parseLong(articleId));
                String json = gson.toJson(writScPostBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // The reply handled in writScPost sets the final favorite state, so the icon is
                // not changed here.
                mPresenter.writScPost(Long.parseLong(accountId), body);
                break;
            //评论
            case R.id.ll_leave_message:
                mLlAnswer.setVisibility(View.VISIBLE);
                break;
            //回答
            case R.id.tv_release:
                answer = mEtAnswer.getText().toString();
                // Empty input stops here with a prompt and sends nothing.
                if (answer.isEmpty()) {
                    ToastUtils.showShort("请输入您的回答");
                    return;
                }
                WritMessagePostBean writMessagePostBean = new WritMessagePostBean();
                writMessagePostBean.setWritMessageId(Long.parseLong(articleId));
                writMessagePostBean.setWritMessage(answer);
                String json2 = gson.toJson(writMessagePostBean);
                RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json2);
                mPresenter.writMessagePost(Long.parseLong(accountId), body2);
                break;
            //点赞文章
            case R.id.ll_zan:
                //点赞文章
                WritUpPostBean writUpPostBean = new WritUpPostBean();
                writUpPostBean.setWritUp(Long.parseLong(articleId));
                String json3 = gson.toJson(writUpPostBean);
                RequestBody body3 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json3);
                // The like state and count are updated from the reply in writUpPost.
                mPresenter.writUpPost(Long.parseLong(accountId), body3);
                break;
            case R.id.iv_article_avator:
                startActivity(new Intent(mActivity, ExpertDetailsActivity.class));
                break;
            //返回
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_message:
                //分享
                //让用户选择应用
                if (picture == null || "".equals(picture)) {
                    //纯文本
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://www.edu-app.example/api/markdown-viewer?domain=article&resource=" + articleId + "&media=txt");
                    // createChooser makes the user pick the target app each time.
                    startActivity(Intent.createChooser(intent, "分享"));
                } else {
                    //带图片
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://www.edu-app.example/api/markdown-viewer?domain=article&resource=" + articleId + "&media=" + picture);
                    startActivity(Intent.createChooser(intent, "分享"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int errorCode, String message) {
        // Drops every pending comment like, so any later writMessageUpPost finds an empty queue
        // and returns without changing a count.
        likedMessges.clear();
        // Code 1001 clears the stored token and requests a new one with accountId and the refresh
        // token; on success, accessToken restarts the load chain.
        if (errorCode == 1001) {
            //刷新登录Token
            spUtils.put("AuthenticationToken", "");
            //刷新登录Token
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(message)) {
            // A network error message posts the "address" event and closes the screen.
            EventBus.getDefault().post("address");
            finish();
        } else if (errorCode == 1009) {
            //跳到登录页面
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            // Code 1009 clears both tokens and the login flag, then replaces this screen with the
            // login screen.
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (errorCode == 1011) {
                // Code 1011 shows a dialog with two choices; both clear the stored credentials and
                // the login flag, then open either the change-password screen or the login screen
                // and close this one.
                View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
                TextView tv_change_password=inflate.findViewById(R.id.tv_change_password);
            TextView tv_login = inflate.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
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
                tv_login.setOnClickListener(new View.OnClickListener() {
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
                dialog = new AlertDialog.Builder(mActivity).setView(inflate).create();
                // Not cancelable, so the user has to pick one of the two buttons.
                dialog.setCancelable(false);
                dialog.show();
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                // Makes the dialog full width; the plain ColorDrawable replaces the default window
                // background.
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(p);
                dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other error hides the progress indicator and shows the message as a toast.
            hideProgress();
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        //刷新本地Token
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        // After the new token is stored, the whole load chain reruns from writTwo, repeating the
        // request that failed.
        mPresenter.writTwo("eq." + articleId);
    }

    @Override
    public void writmessageGet(List<Messge> messges) {
        // With page 0 the list is replaced; otherwise the new comments are appended, so at page 10
        // a list of 10 grows to as many as 20 items.
        if (page == 0) {
            messgeList.clear();
        }
        messgeList.addAll(messges);
        messageAdapter.setNewData(messgeList);
        // Last request of the chain fetches the article counts, so the like count and comment
        // total match the list just shown.
        mPresenter.writGet("eq." + articleId);
    }

    @Override
    public void writTwo(List<Write> writs) {
        // An empty result means there is no article with this id, so the screen closes with a
        // message.
        if (writs.size() > 0) {
            // 你的Html语句
            String html = "<!DOCTYPE html>\n" +
                    "<html lang=\"en\">\n" +
                    "<head>\n" +
                    "\t<meta charset=\"utf-8\">\n" +
                    "\t<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                    "\t\n" +
                    "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />\n" +
                    "\n" +
                    "\t<title>detail</title>\n" +
                    "\n" +
                    "\t<style>body{border:0;padding:0;margin:0;}img{max-width:100%;border:0;display:block;vertical-align: middle;padding:0;margin:0;}p{border:0;padding:0;margin:0;}div{border:0;padding:0;margin:0;}</style>\n" +
                    "</head><body>" + writs.get(0).getNeirong() + "</body></html>";

            //设置WebView属性，能够执行Javascript脚本
            mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.setWebChromeClient(new WebChromeClient());
            Glide.with(mActivity)
                    .load(writs.get(0).getAvatar() + "!80.80")
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mIvArticleAvator);
            mTvTeacherName.setText(writs.get(0).getNickname());
            // Turns a timestamp such as yyyy-MM-ddTHH:mm:ss.SSS into yyyy-MM-dd HH:mm:ss by
            // replacing the T with a space and keeping the first 19 characters.
            mTvTime.setText(writs.get(0).getDatetime().replace("T", " ").substring(0, 19));
            mTvArticlesTitle.setText(writs.get(0).getBiaoti());
            // Saved for the share button, which picks its media parameter from it.
            picture = writs.get(0).getWrit_picture();

            //点赞
            page = 0;
            // Both offsets and the related list are reset because a loaded or reloaded article
            // starts over, and writLike only ever appends.
            page1 = 0;
            writLikeList.clear();
            // Next step of the chain; writLike goes on to the favorite lookup only while page1 is
            // 0.
            mPresenter.writLike(Long.parseLong("" + articleId),  2, page1);

        } else {
            finish();
            ToastUtils.showShort("暂无该文章");
        }
    }

    @Override
    public void writScTwo(List<WritScTwo> writScTwos) {
        // Any returned record means the article is already in this user's favorites.
        if (writScTwos.size() > 0) {
            mIvFavorite.setSelected(true);
            mTvFavorite.setText("已收藏");
        } else {
            mIvFavorite.setSelected(false);
            mTvFavorite.setText("收藏");
        }
        // Requests comments at the current page offset.
        mPresenter.writmessageGet(Long.parseLong(articleId + ""), Long.parseLong(accountId), 10, page);

    }

    @Override
    public void writGet(List<Article> articles) {
        // Reads only the first record, which holds the like count and comment count; hiding the
        // progress here ends the load started in initView or by a related-article click.
        zanNumber = articles.get(0).getDianzan();
        mTvZanNumber.setText(articles.get(0).getDianzan() + "");
        mTvMessageNumber.setText("精彩留言（" + articles.get(0).getMessage() + "）");
        hideProgress();
    }

    @Override
    public void writLike(List<WritLike> writLikes) {
        writLikeList.addAll(writLikes);
        writLikeAdapter.setNewData(writLikeList);
        //收藏
        if (page1 == 0) {
            // Only the first page continues the chain; later loads from scrolling the strip just
            // add items.
            mPresenter.writScGet(Long.parseLong(accountId), "eq." + articleId);
        }
    }

    @Override
    public void writScPost(Code code) {
        // An id of 1 means the article is now a favorite, and any other value means it is not; the
        // "articleCollect" event lets other screens refresh their favorites.
        if (code.getId() == 1) {
            mIvFavorite.setSelected(true);
            mTvFavorite.setText("已收藏");
        } else {
            mIvFavorite.setSelected(false);
            mTvFavorite.setText("收藏");
        }
        EventBus.getDefault().post("articleCollect");
    }

    @Override
    public void writMessageUpPost(Code code) {
        // poll returns null when the queue is empty, for example after onError has cleared it.
        Messge liked = likedMessges.poll();
        if (liked == null) {
            return;
        }
        //点赞成功
        if (code.getId() == 1) {
            // A reply id of 1 means the like was added, so the count goes up and online becomes
            // "1"; otherwise the like was removed, so the count goes down and online becomes "0".
            // notifyDataSetChanged redraws the list because the item was changed in place.
            liked.setDianzan(liked.getDianzan() + 1);
            liked.setOnline("1");
            messageAdapter.notifyDataSetChanged();
        } else {
            liked.setDianzan(liked.getDianzan() - 1);
            liked.setOnline("0");
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void writUpPost(Code code) {
        // In both cases the counts are reloaded through writGet, so the number shown follows the
        // server.
        if (code.getId() == 1) {
            mIvFavoriteZan.setSelected(true);
            mPresenter.writGet("eq." + articleId);
        } else {
            mIvFavoriteZan.setSelected(false);
            mPresenter.writGet("eq." + articleId);
        }
    }

    @Override
    public void writMessagePost(Code code) {
        mLlAnswer.setVisibility(View.GONE);
        mEtAnswer.setText("");
        //回复成功
        ToastUtils.showShort("发布成功");
        // Reset so writmessageGet replaces the list and the new comment appears from the first
        // page.
        page = 0;
        mPresenter.writmessageGet(Long.parseLong(articleId + ""), Long.parseLong(accountId), 10, page);
    }

    @Override
    public void writScGet(List<WritScGet> writScGets) {
        if (writScGets.size() > 0) {
            mIvFavorite.setSelected(true);
            mTvFavorite.setText("已收藏");
        } else {
            mIvFavorite.setSelected(false);
            mTvFavorite.setText("收藏");
        }

        // Next step of the chain: fetch this user's like status for the article.
        mPresenter.writUpGet(Long.parseLong(accountId), "eq." + articleId);
    }

    @Override
    public void writUpGet(List<WritUpGet> writUpGets) {
        if (writUpGets.size() > 0) {
            // Only the first record counts; status 1 means liked, and any other value or no record
            // means not liked.
            if (writUpGets.get(0).getZhuangtai() == 1) {
                mIvFavoriteZan.setSelected(true);
            } else {
                mIvFavoriteZan.setSelected(false);
            }
        } else {
            mIvFavoriteZan.setSelected(false);
        }
        // Continues the chain with the comments at the current offset.
        mPresenter.writmessageGet(Long.parseLong(articleId + ""), Long.parseLong(accountId), 10, page);
    }
}
