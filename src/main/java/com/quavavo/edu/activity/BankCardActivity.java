/*
 * Lists the account's bank cards in a RecyclerView. initData attaches a BankCardAdapter to the
 * shared list, and initView requests the cards for accountId. The reply arrives in cardGet, which
 * replaces the list contents, or in onError. On code 1001, onError requests a fresh access token;
 * accessToken stores it and calls cardGet on the presenter again. Codes 1009 and 1011 and the
 * network-error message leave the screen in different ways, and anything else becomes a toast.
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
import com.quavavo.edu.adapter.BankCardAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.BankCard;
import com.quavavo.edu.mvp.contract.BankCardContract;
import com.quavavo.edu.mvp.model.BankCardModel;
import com.quavavo.edu.mvp.presenter.BankCardPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 银行卡: the bank cards of the account.
 */
public class BankCardActivity extends BaseActivity<BankCardPresenter, BankCardModel> implements View.OnClickListener, BankCardContract.View {

    /**
     * Status-bar placeholder passed to ImmersionBar.
     */
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Receives its layout manager and adapter in initData.
     */
    @BindView(R.id.rv_bank_card)
    RecyclerView mRvBankCard;
    /**
     * Shared with the adapter; each reply replaces its contents.
     */
    private List<BankCard> list = new ArrayList<>();
    /**
     * cardGet uses this, so initData has to run before the first reply.
     */
    private BankCardAdapter adapter;
    /**
     * Field rather than local so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Uses mView as the status bar view, keeping the content below the system bar.
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        // Applies the settings configured above; calls made after this are not part of the setup.
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        // Built over the same list object that cardGet refills, so the instance never changes.
        adapter = new BankCardAdapter(R.layout.item_bank_card, list);
        mRvBankCard.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvBankCard.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("银行卡");
        // accountId must hold a decimal number; otherwise Long.parseLong throws
        // NumberFormatException here.
        mPresenter.cardGet(Long.parseLong(accountId));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields through BankCardActivity_ViewBinding against the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // 1001: the stored token is dropped and a new one is requested with the refresh token;
        // accessToken() then repeats the request.
        if (code == 1001) {
            // The stale access token is cleared, and the refresh request carries accountId and the
            // stored refresh token.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // Reached only when the code is not 1001 and the message equals the network-error
            // text. Posts "address" on the default EventBus, then closes the screen.
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            // Clears the access token, the refresh token and the login flag, then replaces this
            // screen with LoginActivity.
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
            // Assigned after both listeners are attached but before show(), so any tap finds the
            // dialog set.
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            // Stretches the dialog to full width. An argument-less ColorDrawable is transparent,
            // so it hides the default dialog frame.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Falls back to showing the server's message.
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the refreshed token, then fetches the cards again for the same account.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.cardGet(Long.parseLong(accountId));
    }

    @Override
    public void cardGet(List<BankCard> cards) {
        // Replaces the contents rather than the list object, so the adapter and this field share
        // one instance. cards must not be null.
        list.clear();
        list.addAll(cards);
        adapter.setNewData(list);
    }
}
