/*
 * Loads the page given by the "url" intent extra into a WebView and offers a button that copies a
 * fixed text to the clipboard, confirming with a toast. All setup happens in initView; initData
 * and setListener are empty.
 */
package com.quavavo.edu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;

public class ExpertCertificationActivity2 extends BaseActivity {

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.btn_link)
    Button mBtnLink;
    @BindView(R.id.fl_pic)
    FrameLayout mFlPic;
    @BindView(R.id.webview)
    WebView mWebview;
    private String picUrl;
    private ClipboardManager myClipboard;
    private ClipData myClip;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_expert_certification;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The extra is passed to loadUrl unchecked, so a missing "url" reaches the WebView as
        // null.
        picUrl = getIntent().getStringExtra("url");
        myClipboard = (ClipboardManager) mActivity.getSystemService(CLIPBOARD_SERVICE);
        mWebview.loadUrl(picUrl);
        WebSettings settings = mWebview.getSettings();
        // A wide viewport together with overview mode fits the page to the screen width when it
        // first loads.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mBtnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied text is fixed and does not depend on picUrl.
                String text = "https://data.example/";
                // The clip is given an empty label; only its text matters for pasting.
                myClip = ClipData.newPlainText("", text);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShort("复制成功");
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views listed above through ExpertCertificationActivity2_ViewBinding.
        ButterKnife.bind(this);
    }

}
