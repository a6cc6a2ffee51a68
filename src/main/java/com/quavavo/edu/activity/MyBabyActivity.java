/*
 * Lists the account's babies and lets the user add, edit or delete them. Every load goes through
 * mPresenter.babyGet, and its result is appended to babyList, the same list the adapter shows. For
 * this reason each reload clears babyList first. A delete posts the id and reloads once the
 * presenter reports success. Error code 1001 and the EventBus string "00" both request a new
 * access token, and accessToken() then clears the list and reloads. Codes 1009 and 1011 drop the
 * stored tokens and the login flag and leave for the login or change-password screen.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.MyBabyAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AddressDelBean;
import com.quavavo.edu.entity.Baby;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.mvp.contract.MyBabyContract;
import com.quavavo.edu.mvp.model.MyBabyModel;
import com.quavavo.edu.mvp.presenter.MyBabyPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBabyActivity extends BaseActivity<MyBabyPresenter, MyBabyModel> implements View.OnClickListener, MyBabyContract.View {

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
    @BindView(R.id.rv_baby)
    RecyclerView mRvBaby;
    private MyBabyAdapter myBabyAdapter;
    /**
     * Shared with the adapter and indexed by click position. A reload must clear it before calling
     * babyGet, because babyGet appends.
     */
    private List<Baby> babyList = new ArrayList<>();//用于存储宝宝信息的列表
    /**
     * Holds the sign-out prompt shown for code 1011. It is kept as a field so the button listeners
     * can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Holds the delete confirmation dialog. It is kept as a field so its own cancel and confirm
     * listeners can close it.
     */
    private AlertDialog dialog1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_baby;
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
        myBabyAdapter = new MyBabyAdapter(R.layout.item_my_baby, babyList);
        mRvBaby.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvBaby.setAdapter(myBabyAdapter);
        // ll_modify opens AddBabyActivity with the chosen Baby under "baby", while ll_delete asks
        // for confirmation. Clicks on any other child view do nothing.
        myBabyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_modify:
                        Intent intent = new Intent(mActivity, AddBabyActivity.class);
                        // The cast needs Baby to be Serializable. Otherwise it throws
                        // ClassCastException when tapped.
                        intent.putExtra("baby", (Serializable) babyList.get(position));
                        startActivity(intent);
                        break;
                    case R.id.ll_delete:
                        View detailView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_prompt, null);
                        TextView tvContent = detailView.findViewById(R.id.tv_content);
                        TextView tvCancel = detailView.findViewById(R.id.tv_cancel);
                        TextView tvSure = detailView.findViewById(R.id.tv_sure);
                        tvContent.setText("确认删除宝宝？");
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AddressDelBean addressDelBean = new AddressDelBean();
                                // The id passes through its string form to become a long, whatever
                                // numeric type getId() returns. It is then sent as the JSON body
                                // of the delete request.
                                addressDelBean.setId(Long.parseLong(babyList.get(position).getId() + ""));
                                String json = gson.toJson(addressDelBean);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                                // The dialog closes without waiting. On success, the presenter's
                                // babyDel callback shows a toast and reloads the list.
                                mPresenter.babyDel(Long.parseLong(accountId), body);
                                dialog1.dismiss();
                            }
                        });
                        dialog1 = new AlertDialog.Builder(mActivity)
                                .setView(detailView)
                                .create();
                        // Back and outside taps are blocked, so only the cancel or confirm buttons
                        // close the dialog.
                        dialog1.setCancelable(false);
                        dialog1.show();
                        // Stretches the dialog to full width and replaces its frame with a
                        // ColorDrawable, which is transparent by default.
                        Window window1 = dialog1.getWindow();
                        WindowManager.LayoutParams params1 = window1.getAttributes();
                        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽度全屏
                        window1.setAttributes(params1);
                        window1.setBackgroundDrawable(new ColorDrawable());//设置对话框背景
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的宝宝");
        mTvSave.setText("添加");
        mTvSave.setVisibility(View.VISIBLE);
        // The filter is the string "eq.1". The list is still empty at this point, so no clear is
        // needed before this first load.
        mPresenter.babyGet(Long.parseLong(accountId), "eq." + 1);
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                Intent intent = new Intent(mActivity, AddBabyActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // Clears the stored token and requests a new one with the refresh token. accessToken()
        // then repeats the load.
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
        } else {
            // Code 1009 clears both tokens and the login flag before the login screen opens, so no
            // stale session is reused.
            if (code == 1009) {
                spUtils.put("AuthenticationToken", "");
                spUtils.put("AuthenticationRefreshToken", "");
                spUtils.put("isLogin", false);
                startActivity(new Intent(mActivity, LoginActivity.class));
                finish();

            } else if (code == 1011) {
                View detailView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
                TextView tvChangePassword = detailView.findViewById(R.id.tv_change_password);
                TextView tvLogin = detailView.findViewById(R.id.tv_login);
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
                dialog = new AlertDialog.Builder(mActivity)
                        .setView(detailView)
                        .create();
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽度全屏
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable());//设置对话框背景

            } else {
                // Any other code shows the server message as a toast.
                ToastUtils.showShort(msg);
            }
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        babyList.clear();
        mPresenter.babyGet(Long.parseLong(accountId), "eq." + 1);
    }

    /**
     * Left empty because the contract requires these callbacks, but nothing is uploaded or posted
     * here.
     */
    @Override
    public void ossUploadToken(OssUploadToken ossUploadToken) {

    }

    @Override
    public void babyGet(List<Baby> babyList) {
        this.babyList.addAll(babyList);
        myBabyAdapter.setNewData(this.babyList);
    }

    @Override
    public void babyDel(Code code) {
        ToastUtils.showShort("删除成功");
        babyList.clear();
        mPresenter.babyGet(Long.parseLong(accountId), "eq." + 1);
    }

    @Override
    public void babyPost(Code code) {

    }

    @Override
    public void babyPut(Code code) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String str) {
        if ("00".equals(str)) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);

        } else if ("login".equals(str)) {
            babyList.clear();
            mPresenter.babyGet(Long.parseLong(accountId), "eq." + 1);

        } else if ("babyPost".equals(str)) {
            babyList.clear();
            mPresenter.babyGet(Long.parseLong(accountId), "eq." + 1);

        }
    }
}
