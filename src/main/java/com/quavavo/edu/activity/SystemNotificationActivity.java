/*
 * Shows a list of notifications fetched through the presenter and handles its error codes.
 * initData attaches an adapter backed by the list field, and initView sets the title and calls
 * tongzhiGet. The presenter answers through tongzhiGet(List) or onError. On code 1001 the stored
 * token is cleared and a refresh is requested, and the accessToken callback stores the new token
 * and repeats the fetch.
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
import com.quavavo.edu.adapter.SystemNotificationAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.SystemNotification;
import com.quavavo.edu.mvp.contract.SystemNotificationContract;
import com.quavavo.edu.mvp.model.SystemNotificationModel;
import com.quavavo.edu.mvp.presenter.SystemNotificationPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知中心
 */

public class SystemNotificationActivity extends BaseActivity<SystemNotificationPresenter, SystemNotificationModel> implements View.OnClickListener, SystemNotificationContract.View {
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
    @BindView(R.id.rv_system_notification)
    RecyclerView mRvSystemNotification;

    private SystemNotificationAdapter adapter;
    /**
     * The adapter is given this same list instance; tongzhiGet appends to it rather than replacing
     * it.
     */
    private List<SystemNotification> list = new ArrayList<>();
    /**
     * Kept as a field so the dialog's own button handlers can dismiss it; it is assigned before
     * show, so it is set by the time either button can be tapped.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_system_notification;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        adapter = new SystemNotificationAdapter(R.layout.item_system_notification,list);
        mRvSystemNotification.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSystemNotification.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("通知中心");
        // Results arrive later in tongzhiGet or onError, and tongzhiGet relies on the adapter
        // built in initData.
        mPresenter.tongzhiGet();
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // Code 1001 is tested first, so it takes the refresh path even if its message matches the
        // text checked next.
        if(code == 1001){
            // Clears the old token, then posts the account id and refresh token as a JSON body;
            // accountId must parse as a long, or parseLong throws.
            spUtils.put("AuthenticationToken","");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String jsonObj = gson.toJson(accessTokenBean);
            RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj);
            mPresenter.accessToken(json);
        }else if("网络出错".equals(msg)){
            // On the network-error message, posts the string "address" to EventBus subscribers and
            // closes this screen.
            EventBus.getDefault().post("address");
            finish();
        }else if(code == 1009){ //1009 重新登录
            // Clears both tokens and the login flag before opening the login screen.
            spUtils.put("AuthenticationToken","");
            spUtils.put("AuthenticationRefreshToken","");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        }else if(code == 1011){
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);
            // Both dialog buttons clear the same three stored values and finish this screen; they
            // differ only in the activity they open.
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });

            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            // Non-cancelable, so back presses and outside taps can't dismiss it; the user has to
            // pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is changed after show, when the dialog window exists, and a default
            // ColorDrawable is transparent, which drops the standard dialog background.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }else{
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the refreshed token, then repeats the notification fetch that failed with 1001.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.tongzhiGet();
    }

    @Override
    public void tongzhiGet(List<SystemNotification> tongzhi) {
        // Appends, then hands the same list back to the adapter, so a second successful call shows
        // both batches.
        list.addAll(tongzhi);
        adapter.setNewData(list);
    }
}
