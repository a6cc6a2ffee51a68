/*
 * Consultation screen that shows a web chat page and lets that page pick files. initView asks the
 * presenter for a temporary chat code, and chatCode builds the page URL from it, loads it and
 * installs the WebView clients. File-picker requests from the page, through the older
 * openFileChooser overloads or onShowFileChooser, store their callback and start a system picker.
 * Each path uses its own request code, and onActivityResult hands the chosen Uri back to the
 * matching callback and clears it. An expired token is refreshed in onError, and accessToken
 * stores it and requests the chat code again.
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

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
 * 咨询
 */
public class AdvisoryActivity extends BaseActivity<ChatPresenter, ChatModel> implements View.OnClickListener, ChatContract.View {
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
    @BindView(R.id.webview)
    WebView mWebview;
    /**
     * Request codes that tell onActivityResult which stored callback to answer: 1 for the
     * single-Uri callback, 2 for the Uri-array callback.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Set when a picker is launched and reset to null once answered, so each callback receives
     * exactly one value.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private String st;
    private AlertDialog dialog;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_advisory;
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
        mTvTitle.setText("咨询");

        // accountId must parse as a long or parseLong throws. The result arrives in chatCode.
        mPresenter.chatCode(Long.parseLong(accountId), false);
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
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // Clears the stored token and posts the account id with the refresh token as JSON. Success
        // lands in accessToken, which repeats the chat-code request.
        if (code == 1001) {//AuthenticationToken过期
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String jsonString = gson.toJson(accessTokenBean);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, jsonString);
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            finish();
        }else if (code==1009){
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity,LoginActivity.class));
            finish();
        }else if (code==1011){
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = inflate.findViewById(R.id.tv_change_password);
            TextView tvLogin = inflate.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity,ChangePasswordActivity.class));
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
                    startActivity(new Intent(mActivity,LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity).setView(inflate).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }else {
            // Other codes only show a toast, so the WebView stays blank if no chat code was
            // loaded.
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void chat(Chat data) {

    }

    @Override
    public void accessToken(AccessToken data) {
        spUtils.put("AuthenticationToken", data.getAuthenticationToken());
        // Retries with the refreshed token, leading back to chatCode.
        mPresenter.chatCode(Long.parseLong(accountId), false);
    }

    @Override
    public void chatCode(Code data) {
        // With base B, account 7 and code abc this loads B +
        // "chat/page?accountId=7&page=true&tmpCode=abc". The settings and clients below are set on
        // the same call.
        mWebview.loadUrl(Config.getBaseUrl() + "chat/page?accountId=" + accountId + "&page=true&tmpCode=" + data.getCode());
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setDomStorageEnabled(true);//可以使用localStorage
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);

        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        webSettings.setBuiltInZoomControls(true); // 放大缩小button
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        mWebview.setWebChromeClient(new WebChromeClient() {

            // Plain methods, not overrides, matched by name for older WebView picker requests. All
            // three forward to openFileChooserImpl, and the capture argument is ignored.
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooserImpl(uploadMsg, null);
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooserImpl(uploadMsg, acceptType);
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserImpl(uploadMsg, acceptType);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                openFileChooserImplForAndroid5(filePathCallback,acceptTypes);
                // Returning true means the app owns filePathCallback and must later call
                // onReceiveValue on it, which onActivityResult does.
                return true;
            }
        });

        /** 加载新链接时默认会调起外部浏览器而不是在应用内部的 WebView 中；
        需要开发者重写 WebViewClient 类 */
        mWebview.setWebViewClient(new WebViewClient() {
            /**
             * 该方法传回了新的url地址，如果使用webView.loadUrl(url）加载该新地址，
             * 仍然会在当前的webView中显示（注意：要考虑新打开页的关闭），如果想用外部浏览器显示，
             * 调用 startActivity（Intent）方法传入该地址。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器,自己传入的url可以跳走
                if (url == null) {
                    // A null URL is left to the WebView's default handling.
                    return false;
                }
                try {
                    // Non-http(s) schemes go to whatever app handles ACTION_VIEW for them.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自己处理，否则url会起作用
                }
                // 可以用 view.getUrl() 获得当前加载的网址
                view.loadUrl(url);
                // http and https links load in this same WebView. Returning true stops the WebView
                // from loading them a second time.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
    }

    private void openFileChooserImpl(ValueCallback<Uri> callback, String acceptType) {
        // Kept until onActivityResult so the picked file can be delivered to this callback.
        mUploadMessage = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (acceptType != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{acceptType});
        }
        // A result arrives in onActivityResult with request code 1.
        startActivityForResult(Intent.createChooser(intent, "文件选择"), FILECHOOSER_RESULTCODE);
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> value,String[] acceptTypes) {
        mUploadMessageForAndroid5 = value;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // Types are passed only when the array has a non-empty first entry; otherwise any file
        // type may be picked.
        if (acceptTypes != null && acceptTypes.length > 0 && !"".equals(acceptTypes[0])) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        }
        // Wraps the picker intent in a chooser by hand, with the same title used by the older
        // path.
        Intent it = new Intent(Intent.ACTION_CHOOSER);
        it.putExtra(Intent.EXTRA_INTENT, intent);
        it.putExtra(Intent.EXTRA_TITLE, "文件选择");
        startActivityForResult(it, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // No pending callback, so there is nothing to answer.
            if (null == mUploadMessage) return;
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            // A null result means nothing was picked or the picker was canceled.
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) return;
            // Cancellation or a missing intent both yield null.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                // An empty array still answers the callback when nothing was picked.
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }
}
