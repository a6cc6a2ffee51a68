/*
 * Shows the course sales records for the current account in a list. Setup sets the title and asks
 * the presenter for the records, and the presenter answers through salesCourse on success or
 * onError on failure. The list field is shared with the adapter: replies are appended to it and
 * the adapter is handed the same instance. onError picks the reaction from the return code and
 * message. An expired token triggers a refresh request whose reply, accessToken, stores the new
 * token and asks for the records again.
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
import com.quavavo.edu.adapter.CoursePurchaseAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.CoursePurchase;
import com.quavavo.edu.mvp.contract.CoursePurchaseContract;
import com.quavavo.edu.mvp.model.CoursePurchaseModel;
import com.quavavo.edu.mvp.presenter.CoursePurchasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the screen and as the view side of the purchase contract, so the presenter's replies
 * arrive in onError, accessToken and salesCourse.
 */
public class CoursePurchaseActivity extends BaseActivity<CoursePurchasePresenter, CoursePurchaseModel> implements View.OnClickListener, CoursePurchaseContract.View {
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
    @BindView(R.id.rv_course_purchase)
    RecyclerView mRvCoursePurchase;
    private CoursePurchaseAdapter adapter;
    /**
     * Same instance the adapter displays, so changes here are what the list shows.
     */
    private List<CoursePurchase> list = new ArrayList<>();
    /**
     * Kept as a field so the button handlers, created before the dialog exists, can dismiss it
     * when clicked.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_course_purchase;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // mView acts as the status-bar placeholder, and keyboardEnable lets the layout adjust when
        // the soft keyboard opens.
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        adapter = new CoursePurchaseAdapter(R.layout.item_course_purchase, list);
        mRvCoursePurchase.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCoursePurchase.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("课程销售记录");
        // accountId is parsed as a long; a non-numeric or null value throws NumberFormatException
        // here.
        mPresenter.salesCourse(Long.parseLong(accountId));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is given this listener, so it is the only id handled.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind searches the window's decor view, so the layout from setLayoutId must be in place
        // once super.onCreate returns.
        ButterKnife.bind(this);
    }

    /**
     * Checks run in order: code 1001 first, then the exact message "网络出错", then 1009, then 1011.
     * For example, code 1009 arriving with that message takes the network branch and closes the
     * screen without clearing the login. Anything unmatched is shown as a short toast.
     */
    @Override
    public void onError(int retCode, String retMsg) {
        //accessToken失效
        if (retCode == 1001) {
            // The stale token is cleared first; the inherited token value is sent as the refresh
            // token together with the account id.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            String obj = gson.toJson(bean);
            // The bean is serialized with Gson and sent as a UTF-8 JSON body to the presenter's
            // token request.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(retMsg)) {
            // Posts the string event "address" on the default EventBus, then closes this screen.
            EventBus.getDefault().post("address");
            finish();
        } else if (1009 == retCode) {
            // Clears both stored tokens and the login flag before opening the login screen, so the
            // user has to sign in again.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(CoursePurchaseActivity.this.mActivity, LoginActivity.class));
            finish();
        } else if (1011 == retCode) {
            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = (TextView) dialogView.findViewById(R.id.tv_change_password);
            TextView tvLogin = (TextView) dialogView.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons clear the same three stored values and then differ only in the
                    // screen they open.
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
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(dialogView)
                    .create();
            // Not cancelable, so the user must choose one of the two buttons to leave the dialog.
            dialog.setCancelable(false);
            dialog.show();
            // The window is adjusted after show(): its width is set to match the parent, and an
            // empty ColorDrawable (color 0, transparent) replaces the default background.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(retMsg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.salesCourse(Long.parseLong(accountId));
    }

    @Override
    public void salesCourse(List<CoursePurchase> coursePurchaseList) {
        // Records are appended, not replaced: with 3 items shown, a reply of 2 leaves 5 in the
        // list.
        list.addAll(coursePurchaseList);
        adapter.setNewData(list);
    }
}
