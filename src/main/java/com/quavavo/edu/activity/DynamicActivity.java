/*
 * Shows one of two notification lists for the current account: comments or likes, chosen by the
 * "type" intent extra. initView asks the presenter for that list, and the presenter answers
 * through tongzhiPl or tongzhiDz, which append the rows and attach a new adapter to the single
 * RecyclerView. Failures come back through onError. There, code 1001 starts a token refresh whose
 * reply in accessToken repeats the same list request, while other codes clear the stored login or
 * show a forced-logout dialog. The type field is read by both initView and accessToken, so the
 * retry always fetches the same kind of list as the first request.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.TongzhiDzAdapter;
import com.quavavo.edu.adapter.TongzhiPlAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.TongzhiDz;
import com.quavavo.edu.entity.TongzhiPl;
import com.quavavo.edu.mvp.contract.DynamicContract;
import com.quavavo.edu.mvp.model.DynamicModel;
import com.quavavo.edu.mvp.presenter.DynamicPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses the inherited mPresenter, accountId, token, spUtils, gson and mActivity. accountId must
 * parse as a long, or every list or token request throws NumberFormatException before reaching the
 * presenter.
 */
public class DynamicActivity extends BaseActivity<DynamicPresenter, DynamicModel> implements View.OnClickListener, DynamicContract.View {


    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rv_dynamic)
    RecyclerView mRvDynamic;
    /**
     * Only the exact string "comment" selects the comment list; null or any other value selects
     * likes.
     */
    private String type;
    private TongzhiPlAdapter tongzhiPlAdapter;
    private TongzhiDzAdapter tongzhiDzAdapter;
    /**
     * These lists back the adapters and are only appended to, never cleared, so a second response
     * of the same type adds its rows after the ones already shown.
     */
    private List<TongzhiPl> tongzhiPlList = new ArrayList<>();
    private List<TongzhiDz> tongzhiDzList = new ArrayList<>();
    /**
     * Kept in a field because the dialog's button listeners are created before the dialog exists
     * and must dismiss it when clicked.
     */
    private AlertDialog dialog;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // mView is sized to the status bar height so the title bar is laid out below it.
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The title text and the request are chosen together, so the heading always matches the
        // list that was requested.
        type = getIntent().getStringExtra("type");
        if ("comment".equals(type)) {
            mTvTitle.setText("所有评论");
            mPresenter.tongzhiPl(Long.parseLong(accountId));
        } else {
            mTvTitle.setText("赞");
            mPresenter.tongzhiDz(Long.parseLong(accountId));
        }
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
        // Fills the @BindView fields through DynamicActivity_ViewBinding, which looks up each id
        // in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String error) {
        // Code 1001: clears the stored access token and posts the account id plus refresh token as
        // JSON; the answer arrives in accessToken, which then re-requests the list.
        if (code == 1001) {
            //重新获取token
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean beanRequest = new AccessTokenBean();
            beanRequest.setAccountId(Long.parseLong(accountId));
            beanRequest.setRefreshToken(token);
            String jsonRequest = gson.toJson(beanRequest);
            RequestBody requestBodyClock = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest);
            mPresenter.accessToken(requestBodyClock);
        } else if ("网络出错".equals(error)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            //清除登录状态并跳转登录
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            //退出登录弹窗
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = inflate.findViewById(R.id.tv_change_password);
            TextView tv_login = inflate.findViewById(R.id.tv_login);
            // Both buttons clear the same three stored values and finish this activity; they
            // differ only in the screen they open.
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
            // With cancel disabled, back or an outside touch cannot close the dialog, so the only
            // way out is one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            //对话框宽度铺满
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(error);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Only the access token is replaced; the refresh token already held is kept for the next
        // refresh.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        if ("comment".equals(type)) {
            mPresenter.tongzhiPl(Long.parseLong(accountId));
        } else {
            mPresenter.tongzhiDz(Long.parseLong(accountId));
        }


    }

    @Override
    public void tongzhiPl(List<TongzhiPl> tongzhiPls) {
        // Each response replaces the layout manager and adapter, so click positions index into the
        // accumulated list, including rows from earlier responses.
        tongzhiPlList.addAll(tongzhiPls);
        tongzhiPlAdapter = new TongzhiPlAdapter(R.layout.item_dynamic, tongzhiPlList);
        mRvDynamic.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvDynamic.setAdapter(tongzhiPlAdapter);
        tongzhiPlAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_content:
                        // Routing needs an exact match on the Lx text; rows matching none of the
                        // three do nothing. The row id goes out as a string under a key that
                        // differs per target screen.
                        if ("互动评论通知".equals(tongzhiPlList.get(position).getLx())) {
                            Intent intent = new Intent(mActivity, ParentalInteractionActivity.class);
                            intent.putExtra("exchangeId", tongzhiPlList.get(position).getId() + "");
                            startActivity(intent);
                        } else if ("文章评论通知".equals(tongzhiPlList.get(position).getLx())) {
                            Intent intent = new Intent(mActivity, ArticlesDetailActivity.class);
                            intent.putExtra("article", tongzhiPlList.get(position).getId() + "");
                            startActivity(intent);
                        } else if ("课程评论通知".equals(tongzhiPlList.get(position).getLx())) {
                            Intent intent = new Intent(mActivity, CourseDetailActivity.class);
                            intent.putExtra("course", tongzhiPlList.get(position).getId() + "");
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void tongzhiDz(List<TongzhiDz> tongzhiDzs) {
        tongzhiDzList.addAll(tongzhiDzs);
        tongzhiDzAdapter = new TongzhiDzAdapter(R.layout.item_dynamic, tongzhiDzList);
        mRvDynamic.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvDynamic.setAdapter(tongzhiDzAdapter);
        tongzhiDzAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_content:
                        // Same routing as the comment list, keyed by the like texts; for example,
                        // an Lx of "赞了这篇文章" with id 42 opens ArticlesDetailActivity with article
                        // "42".
                        if ("赞了这个互动".equals(tongzhiDzList.get(position).getLx())) {
                            Intent intent = new Intent(mActivity, ParentalInteractionActivity.class);
                            intent.putExtra("exchangeId", tongzhiDzList.get(position).getId() + "");
                            startActivity(intent);
                        } else if ("赞了这篇文章".equals(tongzhiDzList.get(position).getLx())) {
                            Intent intent = new Intent(mActivity, ArticlesDetailActivity.class);
                            intent.putExtra("article", tongzhiDzList.get(position).getId() + "");
                            startActivity(intent);
                        } else if ("赞了这篇课程评论".equals(tongzhiDzList.get(position).getLx())) {
                            Intent intent = new Intent(mActivity, CourseDetailActivity.class);
                            intent.putExtra("course", tongzhiDzList.get(position).getId() + "");
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }
}
