/*
 * Lists Interactive posts for accountId in a pull-to-refresh RecyclerView, ten at a time, and
 * handles the taps on each row: like (ll_dianzan), sc, opening the poster's homepage or opening
 * the post. It also opens the screen for starting a new post. page is passed to exchangeGet after
 * the count 10: it is 0 on the first load and on refresh and grows by 10 per load-more, and
 * exchangeGet clears the list only when page is 0. Like and sc taps queue their row in
 * tappedInteractives; each result callback takes the oldest queued row and updates its count and
 * state, and onError empties the queue. A "release" string posted on the EventBus reloads from 0.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.ParentalInteractionActivity;
import com.quavavo.edu.activity.PersonalHomepageActivity;
import com.quavavo.edu.activity.PublishingIssueActivity;
import com.quavavo.edu.adapter.InteractiveAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.ExchangeScAddBean;
import com.quavavo.edu.entity.ExchangeUpPostBean;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.mvp.contract.InteractiveContract;
import com.quavavo.edu.mvp.model.InteractiveModel;
import com.quavavo.edu.mvp.presenter.InteractivePresenter;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractiveFragment extends BaseLazyFragment<InteractivePresenter, InteractiveModel> implements View.OnClickListener, InteractiveContract.View {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_SHOW_TEXT = "text";

    /**
     * These three views are filled by ButterKnife.bind in onCreateView and cleared through
     * unbinder in onDestroyView.
     */
    @BindView(R.id.iv_interactive)
    ImageView mIvInteractive;
    @BindView(R.id.rv_interactive)
    RecyclerView mRvInteractive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    /**
     * The single list object the adapter shows; exchangeGet clears and refills it in place, so
     * listener positions index it directly.
     */
    private List<Interactive> interactivesList = new ArrayList<>();
    private InteractiveAdapter interactiveAdapter;
    /**
     * The rows whose like or sc results are awaited, in the order of the taps. exchangeUpPost and
     * exchangeScAdd update the oldest one.
     */
    private final LinkedList<Interactive> tappedInteractives = new LinkedList<>();
    private String mParam1;
    private String mParam2;
    /**
     * Grows by 10 per load-more and drops back to 0 on refresh or a "release" event; exchangeGet
     * treats only 0 as a fresh list.
     */
    private int page = 0;

    public InteractiveFragment() {
    }

    public static InteractiveFragment newInstance(String param1, String param2) {
        InteractiveFragment fragment = new InteractiveFragment();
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
        // Refresh sets page back to 0 so the reply replaces the list; finishRefresh(1000) stops
        // the spinner after a second, whether or not the reply has come.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                mPresenter.exchangeGet(Long.parseLong(accountId), "datetime.desc", 10, page);
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more is disabled while the rows do not fill the screen, so a short first page does
        // not trigger a second request.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Steps page by the request count, for example 0 to 10 to 20, and the reply is
                // appended because page is no longer 0.
                page = page + 10;
                mPresenter.exchangeGet(Long.parseLong(accountId), "datetime.desc", 10, page);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void initView() {
        // First request, with the page value as it stands, normally 0.
        mPresenter.exchangeGet(Long.parseLong(accountId), "datetime.desc", 10, page);
        interactiveAdapter = new InteractiveAdapter(R.layout.item_interactive2, interactivesList);
        mRvInteractive.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvInteractive.setAdapter(interactiveAdapter);
        interactiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //点赞
                    case R.id.ll_dianzan:
                        // The row is queued before its request is sent, so exchangeUpPost can pair
                        // the reply with it; with taps on rows A then B, the first reply updates
                        // A.
                        tappedInteractives.add(interactivesList.get(position));
                        ExchangeUpPostBean upPostBean = new ExchangeUpPostBean();
                        // The id is turned into a long through its text, for example 57 becomes
                        // "57" and then 57L.
                        upPostBean.setExchangeUp(Long.parseLong("" + interactivesList.get(position).getId()));
                        String json1 = gson.toJson(upPostBean);
                        RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
                        mPresenter.exchangeUpPost(Long.parseLong(accountId), requestBody1);
                        break;
                    case R.id.ll_sc:
                        // Likes and sc share one queue, so mixed taps are paired with replies
                        // purely by order across both kinds.
                        tappedInteractives.add(interactivesList.get(position));
                        ExchangeScAddBean scAddBean = new ExchangeScAddBean();
                        scAddBean.setExchangeId(Long.parseLong("" + interactivesList.get(position).getId()));
                        String json = gson.toJson(scAddBean);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        mPresenter.exchangeScAdd(Long.parseLong(accountId), requestBody);
                        break;
                    // 发布者的主页
                    case R.id.iv_avatar:
                        // Sends the poster's account_id to the homepage as a String extra named
                        // "id".
                        Intent intent = new Intent(mActivity, PersonalHomepageActivity.class);
                        intent.putExtra("id", "" + interactivesList.get(position).getAccount_id());
                        startActivity(intent);
                        break;
                }
            }
        });
        interactiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the post with its id and dianzan count as String extras, for example "57"
                // and "4".
                Intent intent=new Intent(mActivity, ParentalInteractionActivity.class);
                intent.putExtra("exchangeId",""+interactivesList.get(position).getId());
                intent.putExtra("dianzan",""+interactivesList.get(position).getDianzan());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_interactive;
    }

    @Override
    protected void setListener() {
        mIvInteractive.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click made while logged out goes to LoginActivity instead of its own action.
        if (!isLogin) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.iv_interactive:
                startActivity(new Intent(mActivity, PublishingIssueActivity.class));
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so they are null until the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds after the base class has built the view, since the bindings look views up inside
        // it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void exchangeGet(List<Interactive> interactiveList) {
        // page 0 means a first load, refresh or release event, so the old rows go; otherwise the
        // new ten are appended.
        if (page == 0) {
            interactivesList.clear();
        }
        interactivesList.addAll(interactiveList);
        interactiveAdapter.setNewData(interactivesList);
    }

    @Override
    public void exchangeUpPost(Code code) {
        // poll returns null when nothing is queued, for example after onError cleared it, and the
        // reply is then dropped.
        Interactive tapped = tappedInteractives.poll();
        if (tapped == null) {
            return;
        }
        // A Code id of 1 adds one and sets the state to 1, and any other id subtracts one and sets
        // it to 0; dianzan 5 becomes 6 or 4.
        if (code.getId() == 1) {
            tapped.setDianzan(tapped.getDianzan() + 1);
            tapped.setDianzan_zhaungtai(1);
            // Redraws every row, because the position of the tapped row is not kept.
            interactiveAdapter.notifyDataSetChanged();
        } else {
            tapped.setDianzan(tapped.getDianzan() - 1);
            tapped.setDianzan_zhaungtai(0);
            interactiveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void exchangeScAdd(Code code) {
        // Same pairing as exchangeUpPost, taking from the shared queue.
        Interactive tapped = tappedInteractives.poll();
        if (tapped == null) {
            return;
        }
        // A Code id of 1 adds one to sc and sets sc_zhuangtai to 1, and any other id subtracts one
        // and sets it to 0.
        if (code.getId() == 1) {
            tapped.setSc(tapped.getSc() + 1);
            tapped.setSc_zhuangtai(1);
            interactiveAdapter.notifyDataSetChanged();
        } else {
            tapped.setSc(tapped.getSc() - 1);
            tapped.setSc_zhuangtai(0);
            interactiveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Empties the queue on any error, so later replies find no row and are ignored.
        tappedInteractives.clear();
        // Code 1001: blanks the saved token and asks for a new one with accountId and the refresh
        // token; accessToken then stores it and reloads.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvPassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);
            tvPassword.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            // Not cancelable, so the user must pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            // The window is read after show; it is widened to full width and given a transparent
            // ColorDrawable, so only the layout's own background shows.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Holds the 1011 dialog so its click listeners can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the new token before the repeated request, so that request goes out after the
        // save.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        // Asks again from the number of rows already shown, so a refresh during load-more fetches
        // that same page again and one after a like or collect adds no row twice.
        page = interactivesList.size();
        mPresenter.exchangeGet(Long.parseLong(accountId), "datetime.desc", 10, page);
    }

    /**
     * Runs on the main thread for every String posted on the EventBus; only "release" acts, and
     * other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String str) {
        switch (str) {
            case "release":
                // Reset to 0 so exchangeGet replaces the list and the new post shows in date order
                // from the top.
                page = 0;
                mPresenter.exchangeGet(Long.parseLong(accountId), "datetime.desc", 10, page);
                break;
        }
    }
}
