/*
 * Lists the fans of the signed-in account in batches of ten, with pull-to-refresh and load-more.
 * The field page is a row offset, not a page index: refresh resets it to 0, and load-more adds 10
 * before asking the presenter for ten more rows. toguanzhuGet clears the list only when page is 0
 * and otherwise appends, so the offset decides whether a response replaces or extends the list.
 * Errors refresh the access token and repeat the last request, log out, show a dialog, close the
 * screen or show a toast.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.MyfansAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Fans;
import com.quavavo.edu.mvp.contract.MyfansContract;
import com.quavavo.edu.mvp.model.MyfansModel;
import com.quavavo.edu.mvp.presenter.MyfansPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MyfansActvity extends BaseActivity<MyfansPresenter, MyfansModel> implements View.OnClickListener, MyfansContract.View {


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
    @BindView(R.id.rv_fans)
    RecyclerView mRvFans;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Shared with the adapter; each response is added to this list, and the whole list is handed
     * back.
     */
    private List<Fans> list = new ArrayList<>();
    private MyfansAdapter adapter;
    private AlertDialog dialog;
    /**
     * Row offset of the next request; it grows by 10 on each load-more, e.g. 0, 10, 20.
     */
    private int page = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_fans;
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
        adapter = new MyfansAdapter(R.layout.item_fans, list);
        mRvFans.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvFans.setAdapter(adapter);
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 first makes toguanzhuGet clear the list before it adds the reply.
                page = 0;
                mPresenter.toguanzhuGet(Long.parseLong(accountId), 10, page);
                // Ends the refresh animation after 1000 ms, whether or not the response has
                // arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more stays off while the rows do not fill the screen, so a short first batch does
        // not trigger a second request.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With batches of 10, the third batch is requested from offset 20 and appended
                // after the 20 rows already shown.
                page+=10;
                mPresenter.toguanzhuGet(Long.parseLong(accountId), 10, page);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的粉丝");
        // The first request uses offset 0, so its reply replaces the empty list.
        mPresenter.toguanzhuGet(Long.parseLong(accountId), 10, page);
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
    public void onError(int type, String value) {
        // Type 1001 is checked first and the network-error text next, so that text takes
        // precedence over the 1009 and 1011 codes.
        if (type == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            String object = gson.toJson(bean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object);
            // accessToken() below stores the new token and repeats the request.
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(value)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (type == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (type == 1011) {
            final View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = inflate.findViewById(R.id.tv_change_password);
            TextView tv_login = inflate.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    finish();
                    // dialog is read only at click time, after the assignment below has run.
                    dialog.dismiss();
                }
            });
            tv_login.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity).setView(inflate).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽全屏
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other error only shows its message as a toast, and the list keeps its current
            // rows.
            ToastUtils.showShort(value);
        }
    }


    @Override
    public void accessToken(AccessToken mData) {
        spUtils.put("AuthenticationToken", mData.getAuthenticationToken());
        // Repeats the request at the current offset, so a failed load-more is retried rather than
        // started again from 0.
        mPresenter.toguanzhuGet(Long.parseLong(accountId), 10, page);
    }

    @Override
    public void toguanzhuGet(List<Fans> mData) {
        // Only a reply for offset 0 replaces the list; every other reply is appended after the
        // rows already shown.
        if(page == 0){
            list.clear();
        }
        list.addAll(mData);
        adapter.setNewData(list);

    }
}
