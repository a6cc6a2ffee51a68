/*
 * Shows the users this account follows in a vertical RecyclerView. initData wraps the shared list
 * in an AttentionAdapter, and initView asks the presenter for the follows. The presenter answers
 * through guanzhuGet, which refills the list, or through onError. Code 1001 starts a token
 * refresh; its reply, accessToken, saves the new token and repeats the same guanzhuGet call. Other
 * codes or messages send the user to login, open a choice dialog, close the screen or show a
 * toast. mPresenter, spUtils, gson, accountId, token and mActivity are not declared here and come
 * through BaseActivity.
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
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.AttentionAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.mvp.contract.AttentionContract;
import com.quavavo.edu.mvp.model.AttentionModel;
import com.quavavo.edu.mvp.presenter.AttentionPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的关注: the users the account follows, in one request.
 */
public class AttentionActivity extends BaseActivity<AttentionPresenter, AttentionModel> implements View.OnClickListener, AttentionContract.View {

    /**
     * Placeholder view that ImmersionBar treats as the status bar area in initImmersionBar.
     */
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Holds the follow rows; its layout manager and adapter are set in initData.
     */
    @BindView(R.id.rv_attention)
    RecyclerView mRvAttention;
    /**
     * Shared with the adapter; each reply replaces its contents.
     */
    private List<Attention> list = new ArrayList<>();
    /**
     * Created in initData; guanzhuGet uses it, so initData must have run before a reply arrives.
     */
    private AttentionAdapter adapter;
    /**
     * Kept in a field so the click listeners built in onError can dismiss the 1011 dialog they
     * belong to.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Passes mView to ImmersionBar as the status bar view, so content starts below the system
        // bar.
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        // The settings above take effect only when init() is called, so it comes last.
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        // The adapter gets the same list instance that guanzhuGet later clears and refills.
        adapter = new AttentionAdapter(R.layout.item_attention, list);
        mRvAttention.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvAttention.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        // The title is set in code, so the shared title bar layout can serve every screen.
        mTvTitle.setText("我的关注");
        // No followed-user filter and no keyword: all follows, limit 999 from offset 0.
        mPresenter.guanzhuGet(Long.parseLong(accountId), null, null, 999, 0);
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only iv_back is given this listener in setListener, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through AttentionActivity_ViewBinding, which searches the
        // window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // 1001: the stored token is dropped and a new one is requested with the refresh token;
        // accessToken() then repeats the request.
        if (code == 1001) {
            // The access token is blanked first, before the refresh request is sent.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            // Sends the bean as a JSON body with an explicit UTF-8 content type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // The message text is checked before 1009 and 1011, so a network-error message wins
            // over those codes. Code 1001 is tested first, so a 1001 with that message still
            // refreshes. The "address" event goes to any EventBus subscriber before this screen
            // closes.
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            // Code 1009 wipes both tokens and the login flag, opens the login screen and closes
            // this one.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            // Both choices clear the session before leaving; the dialog cannot be cancelled.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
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
            tvLogin.setOnClickListener(new View.OnClickListener() {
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
            // The dialog is assigned here, after the listeners are set, but before any tap can run
            // them, so their dialog.dismiss() sees this instance.
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            // Widens the dialog to the full screen width. The no-argument ColorDrawable has color
            // 0, which makes the window background transparent, so only the inflated layout's own
            // background shows.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other code just shows the message text as a short toast.
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the new token and then repeats the original request with the same arguments. If
        // that request fails with 1001 again, onError starts another refresh.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.guanzhuGet(Long.parseLong(accountId), null, null, 999, 0);
    }

    @Override
    public void guanzhuGet(List<Attention> attentions) {
        // Clears the list and refills it in place, so the adapter keeps the same instance. An
        // empty reply leaves an empty list. attentions must not be null, or addAll throws.
        list.clear();
        list.addAll(attentions);
        adapter.setNewData(list);
    }
}
