/*
 * Shows one parent-interaction post with its pictures, a paged list of answers, and favorite and
 * like controls, and lets the user post an answer. Loading is a chain of presenter calls, each
 * started from the previous view callback: exchangeTwo fills the header and requests answers,
 * meetingExchangeGet fills the list and, when logged in, asks for favorite state, exchangeScGet
 * then asks for like state, and exchangeDz asks exchangeGet for the counts, which ends the
 * progress indicator. The field page is the row offset shared by loading, refreshing, posting and
 * token renewal; at 0 the list is replaced, otherwise appended. Taps send JSON bodies built with
 * gson, and the matching icons are set from each response's Code. Errors from any request go to
 * onError, which may renew the token and restart the chain.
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
import com.quavavo.edu.adapter.AnswerAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Answer;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.ExchangeDetail;
import com.quavavo.edu.entity.ExchangeDz;
import com.quavavo.edu.entity.ExchangeScAddBean;
import com.quavavo.edu.entity.ExchangeScGet;
import com.quavavo.edu.entity.ExchangeUpPostBean;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.entity.MeetingExchangeAddBean;
import com.quavavo.edu.mvp.contract.ParentalInteractionContract;
import com.quavavo.edu.mvp.model.ParentalInteractionModel;
import com.quavavo.edu.mvp.presenter.ParentalInteractionPresenter;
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
 * Acts both as the click listener for its own views and as the contract view whose callbacks the
 * presenter calls with each response.
 */
public class ParentalInteractionActivity extends BaseActivity<ParentalInteractionPresenter, ParentalInteractionModel> implements View.OnClickListener, ParentalInteractionContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_article_avator)
    ImageView mIvArticleAvator;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_articles_title)
    TextView mTvArticlesTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.iv_two)
    ImageView mIvTwo;
    @BindView(R.id.iv_three)
    ImageView mIvThree;
    @BindView(R.id.ll_picture)
    LinearLayout mLlPicture;
    @BindView(R.id.tv_message_number)
    TextView mTvMessageNumber;
    @BindView(R.id.rv_answer)
    RecyclerView mRvAnswer;
    @BindView(R.id.tv_zan_number)
    TextView mTvZanNumber;
    @BindView(R.id.tv_watch)
    TextView mTvWatch;
    @BindView(R.id.iv_favorite_zan)
    ImageView mIvFavoriteZan;
    @BindView(R.id.ll_zan)
    LinearLayout mLlZan;
    @BindView(R.id.iv_favorite)
    ImageView mIvFavorite;
    @BindView(R.id.tv_favorite)
    TextView mTvFavorite;
    @BindView(R.id.ll_collection)
    LinearLayout mLlCollection;
    @BindView(R.id.ll_write_answer)
    LinearLayout mLlWriteAnswer;
    @BindView(R.id.ll_answer)
    LinearLayout mLlAnswer;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    @BindView(R.id.ll_write)
    LinearLayout mLlWrite;
    @BindView(R.id.tv_write_message)
    TextView mTvWriteMessage;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.et_answer)
    EditText mEtAnswer;
    /**
     * Backing list for answerAdapter; the same instance is given to the adapter and to setNewData,
     * so clearing or appending here is what the list shows, and item positions index into it.
     */
    private List<Answer> answerList = new ArrayList<>();
    private AnswerAdapter answerAdapter;
    private Intent intent;
    /**
     * Picture URLs of the post, from splitting message_picture on ";"; null until exchangeTwo has
     * run, and indexed 0 to 2 by the three picture taps.
     */
    private String[] resu;
    /**
     * Row offset for meetingExchangeGet, stepping in tens (0, 10, 20) because each request asks
     * for 10 rows; 0 means the next response replaces the list.
     */
    private int page = 0;
    private int zanNumber;
    private String exchangeId;
    private String answer;
    /**
     * FIFO of answers whose like request is still in flight; each tap adds one entry and each
     * exchangeDzPost response removes one.
     */
    private final LinkedList<Answer> likedAnswers = new LinkedList<>();
    /**
     * Kept as a field so the button listeners created in onError can dismiss the dialog they
     * belong to.
     */
    private AlertDialog dialog;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // mView is the view that reserves the status bar area; keyboardEnable lets the layout
        // respond to the soft keyboard used by the answer input.
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field; they are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        answerAdapter = new AnswerAdapter(R.layout.item_answer, answerList);
        mRvAnswer.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvAnswer.setAdapter(answerAdapter);

        // A child tap on an answer row flips the tapped view's selected state at once, before any
        // response, then sends a like request for that answer.
        answerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_like:
                    case R.id.ll_like:
                        if (view.isSelected()) {
                            view.setSelected(false);
                        } else {
                            view.setSelected(true);
                        }
                        // exchangeDzPost() applies each reply to the answer tapped for it, in the
                        // order of the taps.
                        likedAnswers.add(answerList.get(position));
                        ExchangeScAddBean exchangeScAddBean1 = new ExchangeScAddBean();
                        // The answer id is turned into a long by way of its string form and sent
                        // as the exchangeId of the body.
                        exchangeScAddBean1.setExchangeId(Long.parseLong("" + answerList.get(position).getId()));
                        String exchangeScAddBeanJson1 = gson.toJson(exchangeScAddBean1);
                        RequestBody exchangeScAddBeanBody1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), exchangeScAddBeanJson1);
                        // accountId must be a numeric string; Long.parseLong throws
                        // NumberFormatException otherwise.
                        mPresenter.exchangeDzPost(Long.parseLong(accountId), exchangeScAddBeanBody1);
                        break;
                }
            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets the offset and reruns the whole chain from exchangeTwo, so
                // header, favorite and like states and counts are reloaded along with the first 10
                // answers.
                page = 0;
                mPresenter.exchangeTwo("eq." + exchangeId);
                // The indicator closes after 1000 ms whether or not the response has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more is not triggered while the answers do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: from 0 the first load-more asks for rows 10 to 19, the next for 20 to
                // 29; since page is no longer 0, meetingExchangeGet appends them.
                page = page + 10;
                mPresenter.meetingExchangeGet(Long.parseLong(exchangeId), Long.parseLong(accountId), 10, page);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void initView() {
        mTvTitle.setText("家长互动");
        // The id arrives as a string extra and is parsed with Long.parseLong at each use; the
        // queries send it as "eq." followed by the id.
        exchangeId = getIntent().getStringExtra("exchangeId");
        // This progress is hidden by exchangeGet at the end of the chain, by meetingExchangeGet
        // when not logged in, or by the last branch of onError.
        showProgress();
        mPresenter.exchangeTwo("eq." + exchangeId);
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mLlWriteAnswer.setOnClickListener(this);
        mTvRelease.setOnClickListener(this);
        mLlWrite.setOnClickListener(this);
        mLlCollection.setOnClickListener(this);
        mLlZan.setOnClickListener(this);
        mIvOne.setOnClickListener(this);
        mIvTwo.setOnClickListener(this);
        mIvThree.setOnClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parental_interaction;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_release:
                // Only a zero-length input is rejected; text made of spaces is sent as is.
                answer = mEtAnswer.getText().toString();
                if (answer.isEmpty()) {
                    ToastUtils.showShort("请输入您的回答");
                    return;
                }
                MeetingExchangeAddBean meetingExchangeAddBean = new MeetingExchangeAddBean();
                meetingExchangeAddBean.setExchangeId(Long.parseLong(exchangeId));
                meetingExchangeAddBean.setMeetingMessage(answer);
                String meetingExchangeAddBeanJson = gson.toJson(meetingExchangeAddBean);
                RequestBody meetingExchangeAddBeanBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), meetingExchangeAddBeanJson);
                mPresenter.meetingExchangeAdd(Long.parseLong(accountId), meetingExchangeAddBeanBody);
                break;
            case R.id.ll_write:
            case R.id.ll_write_answer:
                // Both write buttons only reveal the answer area; posting happens on tv_release.
                mLlAnswer.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_collection:
                // The favorite request carries the post id; the icon is set from the response in
                // exchangeScAdd, not here.
                ExchangeScAddBean exchangeScAddBean = new ExchangeScAddBean();
                exchangeScAddBean.setExchangeId(Long.parseLong(exchangeId));
                String exchangeScAddBeanJson = gson.toJson(exchangeScAddBean);
                RequestBody exchangeScAddBeanBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), exchangeScAddBeanJson);
                mPresenter.exchangeScAdd(Long.parseLong(accountId), exchangeScAddBeanBody);
                break;
            case R.id.ll_zan:
                ExchangeUpPostBean exchangeUpPostBean = new ExchangeUpPostBean();
                // The post id goes in the exchangeUp field of the like body.
                exchangeUpPostBean.setExchangeUp(Long.parseLong(exchangeId));
                String exchangeUpPostBeanJson = gson.toJson(exchangeUpPostBean);
                RequestBody exchangeUpPostBeanBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), exchangeUpPostBeanJson);
                mPresenter.exchangeUpPost(Long.parseLong(accountId), exchangeUpPostBeanBody);
                break;
            case R.id.iv_one:
                intent = new Intent(mActivity, PhotoViewActivity.class);
                // resu is filled by exchangeTwo; the second and third views are only made visible
                // when the split yields at least that many URLs.
                intent.putExtra("PhotoUrl", resu[0]);
                startActivity(intent);
                break;
            case R.id.iv_two:
                intent = new Intent(mActivity, PhotoViewActivity.class);
                intent.putExtra("PhotoUrl", resu[1]);
                startActivity(intent);
                break;
            case R.id.iv_three:
                intent = new Intent(mActivity, PhotoViewActivity.class);
                intent.putExtra("PhotoUrl", resu[2]);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void meetingExchangeGet(List<Answer> Answer) {
        // With page 0 the list is emptied first, so a refresh or a new answer replaces rows
        // instead of duplicating them.
        if (page == 0) {
            answerList.clear();
        }
        answerList.addAll(Answer);
        answerAdapter.setNewData(answerList);
        // For a logged-out user the chain stops here: no favorite or like state is requested and
        // the favorite control is reset.
        if (isLogin) {
            mPresenter.exchangeScGet(Long.parseLong(accountId), "eq." + exchangeId);
        } else {
            mIvFavorite.setSelected(false);
            mTvFavorite.setText("收藏");
            hideProgress();
        }
    }

    @Override
    public void exchangeTwo(List<ExchangeDetail> exchangeDetail) {
        // An empty result means the post was not found: a toast is shown and the activity closes.
        if (exchangeDetail.size() > 0) {
            Glide.with(mActivity).load(exchangeDetail.get(0).getAvatar() + "!80.80").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvArticleAvator);
            mTvTeacherName.setText(exchangeDetail.get(0).getNickname());
            // The datetime's "T" separator becomes a space and only the first 19 characters are
            // kept, dropping anything after the seconds; a shorter string makes substring throw
            // StringIndexOutOfBoundsException.
            mTvTime.setText(exchangeDetail.get(0).getDatetime().replace("T", " ").substring(0, 19));
            mTvArticlesTitle.setText(exchangeDetail.get(0).getExchangebt());
            mTvContent.setText(exchangeDetail.get(0).getMessage());
            zanNumber = exchangeDetail.get(0).getDianzan();
            // Example: "a.jpg;b.jpg" gives two URLs, so the first two views show them and the
            // third is INVISIBLE, keeping its space in the row.
            resu = exchangeDetail.get(0).getMessage_picture().split(";");
            // The empty check comes before the counts because splitting an empty string yields one
            // element, which would otherwise match the one-picture branch.
            if ("".equals(exchangeDetail.get(0).getMessage_picture())) {
                mLlPicture.setVisibility(View.GONE);
            } else if (resu.length == 1) {
                mIvOne.setVisibility(View.VISIBLE);
                mIvTwo.setVisibility(View.INVISIBLE);
                mIvThree.setVisibility(View.INVISIBLE);
                Glide.with(mActivity).load(resu[0]).into(mIvOne);
            } else if (resu.length == 2) {
                mIvOne.setVisibility(View.VISIBLE);
                mIvTwo.setVisibility(View.VISIBLE);
                mIvThree.setVisibility(View.INVISIBLE);
                Glide.with(mActivity).load(resu[0]).into(mIvOne);
                Glide.with(mActivity).load(resu[1]).into(mIvTwo);
            } else if (resu.length == 3) {
                mIvOne.setVisibility(View.VISIBLE);
                mIvTwo.setVisibility(View.VISIBLE);
                mIvThree.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(resu[0]).into(mIvOne);
                Glide.with(mActivity).load(resu[1]).into(mIvTwo);
                Glide.with(mActivity).load(resu[2]).into(mIvThree);
            }
            // Answers are requested only after the header is filled, at the current offset, which
            // is 0 except after token renewal.
            mPresenter.meetingExchangeGet(Long.parseLong(exchangeId), Long.parseLong(accountId), 10, page);
        } else {
            ToastUtils.showShort("暂无该互动");
            finish();
        }
    }

    @Override
    public void exchangeScGet(List<ExchangeScGet> exchangeScGets) {
        // Any matching row means the post is in the user's favorites.
        if (exchangeScGets.size() > 0) {
            mIvFavorite.setSelected(true);
            mTvFavorite.setText("已收藏");
        } else {
            mIvFavorite.setSelected(false);
            mTvFavorite.setText("收藏");
        }
        // Continues the chain with the user's like state for the post.
        mPresenter.exchangeDz(Long.parseLong(accountId), "eq." + exchangeId);
    }

    @Override
    public void meetingExchangeAdd(Code code) {
        // After a successful post the input area is hidden and cleared, and the first page is
        // reloaded so the new answer shows; that reload also reruns the favorite, like and count
        // requests when logged in.
        mLlAnswer.setVisibility(View.GONE);
        mEtAnswer.setText("");
        ToastUtils.showShort("发布成功");
        page = 0;
        mPresenter.meetingExchangeGet(Long.parseLong(exchangeId), Long.parseLong(accountId), 10, page);
    }

    @Override
    public void exchangeGet(List<Interactive> Interactive) {
        // Reads only the first element, which carries the answer count and like total shown on
        // screen.
        mTvMessageNumber.setText("全部回答（" + Interactive.get(0).getMessage() + "）");
        mTvZanNumber.setText(Interactive.get(0).getDianzan() + "");
        // Last step of the load chain.
        hideProgress();
    }

    @Override
    public void exchangeScAdd(Code code) {
        // Code id 1 means the post is now a favorite; any other id means it is not.
        if (code.getId() == 1) {
            mIvFavorite.setSelected(true);
            mTvFavorite.setText("已收藏");
        } else {
            mIvFavorite.setSelected(false);
            mTvFavorite.setText("收藏");
        }
        // Posts the plain string event "interactiveCollect" on the default EventBus for any
        // subscriber.
        EventBus.getDefault().post("interactiveCollect");
    }

    @Override
    public void exchangeUpPost(Code code) {
        // Either way the counts are fetched again with exchangeGet, and the like icon follows the
        // response: selected for id 1, cleared otherwise.
        if (code.getId() == 1) {
            int number = zanNumber;
            mPresenter.exchangeGet("eq." + exchangeId, 10, 0);
            mIvFavoriteZan.setSelected(true);
        } else {
            int number = zanNumber;
            mPresenter.exchangeGet("eq." + exchangeId, 10, 0);
            mIvFavoriteZan.setSelected(false);
        }
    }

    @Override
    public void exchangeDzPost(Code code) {
        // Takes the oldest pending like; null means the queue is empty, for instance after onError
        // cleared it, and the response is ignored.
        Answer liked = likedAnswers.poll();
        if (liked == null) {
            return;
        }
        // Example: an answer with 4 likes becomes 5 with online "1" when the id is 1, or 3 with
        // "0" otherwise; notifyDataSetChanged redraws the rows from the updated Answer objects.
        if (code.getId() == 1) {
            liked.setDianzan(liked.getDianzan() + 1);
            liked.setOnline("1");
            answerAdapter.notifyDataSetChanged();
        } else {
            liked.setDianzan(liked.getDianzan() - 1);
            liked.setOnline("0");
            answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void exchangeDz(List<ExchangeDz> exchangeDz) {
        // A non-empty result means the user has liked the post.
        if (exchangeDz.size() > 0) {
            mIvFavoriteZan.setSelected(true);
        } else {
            mIvFavoriteZan.setSelected(false);
        }
        // Fetches the counts, whose callback ends the progress indicator.
        mPresenter.exchangeGet("eq." + exchangeId, 10, 0);
    }

    @Override
    public void onError(int Errorcode, String msg) {
        // Every pending like entry is dropped on any error, whichever request failed.
        likedAnswers.clear();
        // 1001: the access token is cleared and a new one is requested with the refresh token.
        // accessToken() then restarts loading from exchangeTwo at the offset of the rows shown.
        if (Errorcode == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body1);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (Errorcode == 1009) {
            // Clears both tokens and the login flag, then sends the user to the login screen.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (Errorcode == 1011) {
            // Shows a full-width dialog offering a password change or a new login; both buttons
            // clear both tokens and the login flag before leaving.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView changePasswordView = view.findViewById(R.id.tv_change_password);
            TextView loginView = view.findViewById(R.id.tv_login);
            changePasswordView.setOnClickListener(new View.OnClickListener() {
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
            loginView.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            // Not cancelable, so a back press or outside tap cannot dismiss it; the user must pick
            // one option.
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = (WindowManager.LayoutParams.MATCH_PARENT); // 宽度设置为全屏
            dialogWindow.setAttributes(p);
            // Set after show(), once the dialog window exists; a default ColorDrawable is
            // transparent, so only the inflated layout's own background shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Only this branch hides the progress; the others leave the screen, show a dialog, or
            // keep loading after token renewal.
            hideProgress();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // The new token replaces the one cleared in onError.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        // Example: with 20 answers shown, page becomes 20, so meetingExchangeGet appends rows from
        // offset 20 instead of clearing; with none shown, page is 0 and the list is replaced.
        page = answerList.size();
        mPresenter.exchangeTwo("eq." + exchangeId);
    }
}
