/*
 * Shows the signed-in account's feedback entries as a list and opens a detail screen for the
 * tapped entry. initView asks the presenter for the entries of accountId. The presenter answers
 * through the FeedbackContract.View callbacks: ideGet fills the RecyclerView, and onError chooses
 * between renewing the token, leaving the screen, forcing a fresh login or offering a choice
 * dialog. A renewed token arrives in accessToken, which stores it and repeats the list request.
 * Preferences in spUtils hold the token, refresh token and login flag that these branches clear.
 */
package com.quavavo.edu.activity;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.FeedbackAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.IdeaGet;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.mvp.contract.FeedbackContract;
import com.quavavo.edu.mvp.model.FeedbackModel;
import com.quavavo.edu.mvp.presenter.FeedbackPresenter;

import java.io.Serializable;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class FeedbackListActivity extends BaseActivity<FeedbackPresenter, FeedbackModel> implements View.OnClickListener, FeedbackContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rv_feedback)
    RecyclerView mRvFeedback;
    private FeedbackAdapter adapter;
    /**
     * Held as a field so the two button listeners built in onError can dismiss the dialog they
     * belong to.
     */
    private AlertDialog dialog;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback_list;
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

    }

    @Override
    protected void initView() {
        mTvTitle.setText("意见反馈");
        // accountId is an inherited string, and Long.parseLong throws NumberFormatException if it
        // is null or not a plain number, before any request goes out.
        mPresenter.ideGet(Long.parseLong(accountId));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view given this listener in setListener, so any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        // Branches are checked in order, so the message test below wins over codes 1009 and 1011
        // when both match; any case that matches nothing only shows the message as a short toast.
        if (requestCode == 1001) {
            // Clears the stored token first, then posts accountId and the refresh token as a JSON
            // body; the reply lands in accessToken, which stores the new token and repeats the
            // list request.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            String s = gson.toJson(bean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(errorMsg)) {
            // Posts the plain string event "address" on the default EventBus before closing, so
            // any subscriber registered for String events is told.
            EventBus.getDefault().post("address");
            finish();
        } else if (requestCode == 1009) {
            // Wipes both tokens and the login flag so the login screen starts from a signed-out
            // state, then closes this screen.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (requestCode == 1011) {
            // Builds a dialog whose two buttons both sign the user out in the same way and differ
            // only in the next screen: ChangePasswordActivity or LoginActivity.
            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = dialogView.findViewById(R.id.tv_change_password);
            TextView tvLogin = dialogView.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity).setView(dialogView).create();
            // Not cancelable, so the back key and outside taps cannot close it; the user must pick
            // one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            // Stretches the dialog window to full width and replaces its background with a
            // transparent ColorDrawable (color 0), so the inflated layout supplies the visible
            // background.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Only the authentication token is replaced, and the refresh token held in token stays as
        // it is. The list request then repeats with the same accountId.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.ideGet(Long.parseLong(accountId));
    }

    @Override
    public void ossUploadToken(OssUploadToken ossUploadToken) {

    }

    @Override
    public void ideGet(List<IdeaGet> baseResult) {
        // Each response builds a fresh adapter and layout manager, replacing whatever list was
        // shown before.
        adapter = new FeedbackAdapter(R.layout.item_feedback, baseResult);
        mRvFeedback.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvFeedback.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, FeedbackReplyActivity.class);
                // The tapped entry travels as the "detail" extra that FeedbackReplyActivity reads
                // back. The cast requires IdeaGet to be Serializable, and position indexes the
                // same baseResult list the adapter shows.
                intent.putExtra("detail", (Serializable) baseResult.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void ideaPost(Code code) {

    }
}
