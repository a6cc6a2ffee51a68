/*
 * Lists help entries in a RecyclerView and opens a detail screen for the tapped entry. initData()
 * sets up the adapter over the shared list, initView() asks the presenter for the entries, and
 * helpGet() replaces the list contents when they arrive. Presenter failures come back through
 * onError(). An expired token (1001) triggers a refresh, and its success in accessToken() requests
 * the entries again. Other codes clear the login, offer a choice dialog, close the screen, or show
 * a toast.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.CommonProblemAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Help;
import com.quavavo.edu.mvp.contract.CommonProblemContract;
import com.quavavo.edu.mvp.model.CommonProblemModel;
import com.quavavo.edu.mvp.presenter.CommonProblemPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 常见问题: the help entries of help-get; a row opens ProblemDetailActivity with its Help under
 * "title".
 */
public class CommonProblemActivity extends BaseActivity<CommonProblemPresenter, CommonProblemModel> implements View.OnClickListener, CommonProblemContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_problem)
    RecyclerView mRvProblem;
    /**
     * Created in initData(); helpGet() calls it, so it must exist before the first response
     * arrives.
     */
    private CommonProblemAdapter adapter;
    /**
     * Shared with the adapter: helpGet() refills this same list.
     */
    private List<Help> list = new ArrayList<>();
    /**
     * Kept in a field so the buttons of the 1011 dialog can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void initData() {
        // The adapter and the click listener both use the list field itself, so after a refill a
        // position always indexes the current entries.
        adapter = new CommonProblemAdapter(R.layout.item_common_problem, list);
        mRvProblem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvProblem.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ProblemDetailActivity.class);
                // The whole Help object is passed under the key "title". putExtra accepts it only
                // because Help is Serializable or Parcelable, and ProblemDetailActivity reads it
                // back from that key.
                intent.putExtra("title", list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        mTvTitle.setText("常见问题");
        // The only request for the list. It is repeated after a token refresh and nowhere else.
        mPresenter.helpGet();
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
        // For 1001, the old access token is blanked, and a refresh body with the account id and
        // the refresh token is posted. The list request is repeated in accessToken().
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
            // Assigned before show(), so the listeners above always refer to this instance when
            // dismissing.
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // All other errors only show a toast; the list keeps its current contents.
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken body) {
        // Only the access token is stored again; the refresh token stays as it was.
        spUtils.put("AuthenticationToken", body.getAuthenticationToken());
        mPresenter.helpGet();
    }

    @Override
    public void helpGet(List<Help> entity) {
        // Clearing and refilling keeps the same list object that the adapter and the click
        // listener hold. An empty response leaves an empty list.
        list.clear();
        list.addAll(entity);
        adapter.setNewData(list);
    }
}
