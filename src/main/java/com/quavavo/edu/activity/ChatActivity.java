/*
 * Shows one consultation chat as a web page inside a WebView, after two presenter calls succeed in
 * turn. initView() reads the ids and asks the presenter to open the chat, the chat() callback then
 * requests a temporary code, and chatCode() configures the WebView and loads the page with it.
 * Presenter failures come back through onError(). On an expired token (1001) it sends a refresh,
 * and its success in accessToken() restarts the sequence from chat(). Other codes clear the login
 * and leave, offer a choice dialog, close the screen, or show a toast.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Chat;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.mvp.contract.ChatContract;
import com.quavavo.edu.mvp.model.ChatModel;
import com.quavavo.edu.mvp.presenter.ChatPresenter;
import com.quavavo.edu.service.Config;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The chat of one consultation. "expertId" is the chat's cId (the order id, except after an
 * Alipay payment on the expert's page, which passes the expert's id); "type" is "online" or
 * "leave" from the welfare consultation. chat() opens the conversation, then the page is loaded
 * with a temporary code as AdvisoryActivity does it, from the API's own host.
 */
public class ChatActivity extends BaseActivity<ChatPresenter, ChatModel> implements View.OnClickListener, ChatContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.webview)
    WebView mWebview;
    /**
     * Read once in initView() and parsed with Long.parseLong at each chat request. A missing or
     * non-numeric extra throws there, before any request is sent.
     */
    private String expertId;
    /**
     * Kept in a field so the buttons of the 1011 dialog can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chat;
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
        expertId = getIntent().getStringExtra("expertId");
        // Any type other than "leave", including a missing extra, gets the online-consultation
        // title.
        mTvTitle.setText("leave".equals(getIntent().getStringExtra("type")) ? "留言咨询" : "在线咨询");
        // accountId must also be a numeric string, or parseLong throws before the request.
        mPresenter.chat(Long.parseLong(accountId), false, Long.parseLong(expertId), null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity through its generated binding.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // 1001 means the access token has expired. The stored token is blanked, and a refresh is
        // sent with the account id and the refresh token; accessToken() then repeats the chat
        // request.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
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
            // The field is assigned before show(), so the button listeners always dismiss this
            // very dialog.
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            // The window is adjusted after show() to full width, and the empty ColorDrawable gives
            // it a transparent background, so only the inflated layout is drawn.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other failure only shows a toast; the WebView stays blank.
            ToastUtils.showShort(msg);
        }
    }

    /**
     * The Chat result is not read; it only signals that the conversation exists.
     */
    @Override
    public void chat(Chat chat) {
        // The conversation exists; the page needs a temporary code.
        mPresenter.chatCode(Long.parseLong(accountId), false);
    }

    @Override
    public void chatCode(Code code) {
        // The settings are applied again on each call. JavaScript and DOM storage are enabled, and
        // wide viewport with overview mode fits the page to the screen width.
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWebview.setWebViewClient(new WebViewClient());
        // Example: with base URL B, accountId 12, expertId 34 and code abc, the page is B +
        // "chat/page?accountId=12&page=true&cId=34&tmpCode=abc".
        mWebview.loadUrl(Config.getBaseUrl() + "chat/page?accountId=" + accountId + "&page=true&cId=" + expertId + "&tmpCode=" + code.getCode());
    }

    @Override
    public void accessToken(AccessToken data) {
        // Only the access token is replaced; the stored refresh token is kept. The flow restarts
        // at chat(), so a fresh code is requested as well.
        spUtils.put("AuthenticationToken", data.getAuthenticationToken());
        mPresenter.chat(Long.parseLong(accountId), false, Long.parseLong(expertId), null);
    }
}
