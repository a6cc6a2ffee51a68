/*
 * Shows the user's invite page, with a share image and a QR code, both built from the user's
 * invite code. initView requests account info, and AccountInfo stores the invite code before
 * requesting system settings. systemSetting then reads the share URL and image URL prefixes,
 * appends the code to each, loads the image and draws the QR code. The click handlers copy url +
 * code to the clipboard or download imageUrl + code once storage permission is held. onError
 * either refreshes the token and restarts the chain, or sends the user to login or password
 * change.
 */
package com.quavavo.edu.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.InviteContract;
import com.quavavo.edu.mvp.model.InviteModel;
import com.quavavo.edu.mvp.presenter.InvitePresenter;
import com.quavavo.edu.util.ImgUtils2;
import com.quavavo.edu.weight.ZXingUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀请好友页面
 */
public class InviteFriendsActivity extends BaseActivity<InvitePresenter, InviteModel> implements View.OnClickListener, InviteContract.View {

    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.iv_coopy)
    ImageView mIvCoopy;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.iv_copy)
    ImageView mIvCopy;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.webview)
    WebView mWebview;
    /**
     * Invite code taken from the first AccountInfo entry and appended to url and imageUrl. It
     * stays null until AccountInfo runs, and Java string concatenation would then append the text
     * "null".
     */
    private String code;
    /**
     * Both bitmaps encode the same url + code: bitmap is 660x662 and shown in mIvCode, bitmap2 is
     * 360x362.
     */
    private Bitmap bitmap, bitmap2;
    private ClipboardManager myClipboard;
    /**
     * Prefixes read in systemSetting: url from SHARE_URL, picUrl from IMAGE_STRING, imageUrl from
     * SHARE_IMG.
     */
    private String url, picUrl, imageUrl;
    private ClipData myClip;
    /**
     * Kept as a field so the dialog's own button listeners, created before the dialog exists, can
     * dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initView() {
        // Hidden again in systemSetting, or in the 1011 and fallback branches of onError.
        showProgress();
        // Long.parseLong throws NumberFormatException if the inherited accountId is null or not
        // numeric.
        mPresenter.AccountInfo(Long.parseLong(accountId));
        // Fetched once here and reused by both copy buttons in onClick.
        myClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        //复制链接
        mIvCoopy.setOnClickListener(this);
        //复制链接
        mIvCopy.setOnClickListener(this);
        //保存
        mIvSave.setOnClickListener(this);
        mIvBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both copy buttons put the same plain-text link, url + code, on the clipboard under
            // an empty label.
            case R.id.iv_coopy:
                myClip = ClipData.newPlainText("", url + code);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShort("复制成功");
                break;
            case R.id.iv_copy:
                myClip = ClipData.newPlainText("", url + code);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShort("复制成功");
                break;
            case R.id.iv_save:
                String[] permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // 判断权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 1);
                } else {
                    ImgUtils2.donwloadImg(this, imageUrl + code);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the live permission state instead of grantResults. A denial therefore does
        // nothing, and any other request code is ignored.
        if (requestCode == 1 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ImgUtils2.donwloadImg(this, imageUrl + code);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // 1001: clears the stored token and posts the account id with the refresh token.
        // accessToken() then saves the new token and repeats the AccountInfo request.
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
            Intent intent1 = new Intent(mActivity, LoginActivity.class);
            startActivity(intent1);
            finish();
        } else if (code == 1011) {
            hideProgress();
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView mTvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView mTvLogin = view.findViewById(R.id.tv_login);
            mTvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    Intent intent1 = new Intent(mActivity, ChangePasswordActivity.class);
                    startActivity(intent1);
                    finish();
                    dialog.dismiss();

                }
            });
            mTvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    Intent intent1 = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent1);
                    finish();
                    dialog.dismiss();
                }
            });
            // Assigned before show() so that the listeners above can reach it through the field.
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Stretches the dialog to full width. A ColorDrawable built with no argument has
            // colour 0, so the default window frame is removed.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            hideProgress();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the refreshed token, then restarts the AccountInfo → systemSetting chain.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.AccountInfo(Long.parseLong(accountId));
    }

    @Override
    public void systemSetting(List<SystemSetting> list) {
        // Scans every setting. A repeated key overwrites the earlier value, and a key that is
        // missing leaves its field null.
        for (int i = 0; i < list.size(); i++) {
            if ("SHARE_URL".equals(list.get(i).getSetting_key())) {
                url = list.get(i).getValue_string();
            } else if ("IMAGE_STRING".equals(list.get(i).getSetting_key())) {
                picUrl = list.get(i).getValue_string();
            } else if ("SHARE_IMG".equals(list.get(i).getSetting_key())) {
                imageUrl = list.get(i).getValue_string();
            }
        }

        // Runs after the loop, because the image URL is only known once SHARE_IMG has been read.
        Glide.with(mActivity).load(imageUrl + code).into(mIvImg);
        bitmap = ZXingUtils.createQRImage(url + code, 660, 662, null);
        bitmap2 = ZXingUtils.createQRImage(url + code, 360, 362, null);
        // Only the larger QR bitmap is displayed.
        mIvCode.setImageBitmap(bitmap);
        hideProgress();
    }


    @Override
    public void AccountInfo(List<AccountInfo> list) {
        // Takes only the first entry, so an empty list throws IndexOutOfBoundsException. Settings
        // are requested only after the code is set, so systemSetting never builds URLs before the
        // code exists.
        code = list.get(0).getInvite_code();
        mPresenter.systemSetting();
    }

    /**
     * Copies backBitmap at the origin, then draws myBitmap1 at (width − 750, height − 800) and
     * myBitmap2 at (0, height − 600). For a 1080x1920 background that gives (330, 1120) and (0,
     * 1320).
     */
    private Bitmap mergeBitmap(Bitmap backBitmap, Bitmap myBitmap1, Bitmap myBitmap2) {
        Bitmap bitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), backBitmap.getConfig());
        Canvas mmcanvas = new Canvas(bitmap);
        mmcanvas.drawBitmap(backBitmap, new Matrix(), null);
        mmcanvas.drawBitmap(myBitmap1, backBitmap.getWidth() - 750, backBitmap.getHeight() - 800, null);
        mmcanvas.drawBitmap(myBitmap2, 0, backBitmap.getHeight() - 600, null);

        return bitmap;
    }


}
