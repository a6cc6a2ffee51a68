/*
 * Shows the courses of one account in a RecyclerView and reacts to the presenter's errors.
 * initView sends the course request, and the courseGet callback appends the results to courseList
 * and installs a new adapter. Error 1001 sends a token-refresh request; the accessToken callback
 * then stores the new token and repeats the same course request. Other errors may send the user to
 * login, show a forced re-login dialog, close the host activity or show a toast. These paths use
 * base-class state such as mPresenter, spUtils, accountId and token.
 */
package com.quavavo.edu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.adapter.ExpertClassAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.ExpertDetailsContract;
import com.quavavo.edu.mvp.model.ExpertDetailsModel;
import com.quavavo.edu.mvp.presenter.ExpertDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ExpertClassFragment extends BaseLazyFragment<ExpertDetailsPresenter, ExpertDetailsModel> implements View.OnClickListener,
        ExpertDetailsContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Set in onCreateView and released in onDestroyView, so mRvClass is only usable between those
     * two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_class)
    RecyclerView mRvClass;
    /**
     * Never cleared, so every courseGet result is added after the ones before it, including when a
     * token refresh repeats the request.
     */
    private List<RecommendedCourse> courseList;
    private ExpertClassAdapter expertClassAdapter;
    /**
     * Holds the 1011 dialog. Its button listeners read this field at click time, after it has been
     * assigned and shown.
     */
    private AlertDialog dialog;

    public ExpertClassFragment() {
        courseList = new ArrayList<>();

    }

    @Override
    protected void initImmersionBar() {
        // init() applies the keyboard setting made before it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * Stores both strings in the arguments Bundle, where onCreate reads them back.
     */
    public static ExpertClassFragment newInstance(String param1, String param2) {
        ExpertClassFragment fragment = new ExpertClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Filter values are formed by prefixing "eq.", so accountId "17" becomes "eq.17".
        // accessToken repeats this exact call, so a change here belongs there too.
        mPresenter.courseGet("eq." + 2, "eq." + accountId, 999, 0);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_expert_class;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view the superclass returns; mRvClass stays null
        // until this runs.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onError(int code, String message) {
        // The stored token is blanked, and a JSON body with the account id and refresh token is
        // sent. accountId must parse as a long, or Long.parseLong throws.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String accessToken = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), accessToken);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(message)) {
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            View view = LayoutInflater.from(mActivity).inflate(
                    R.layout.dialog_login_out, null);
            TextView changePassword = view
                    .findViewById(R.id.tv_change_password);
            TextView login = view
                    .findViewById(R.id.tv_login);
            changePassword
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            spUtils.put("AuthenticationToken", "");
                            spUtils.put("AuthenticationRefreshToken", "");
                            spUtils.put("isLogin", false);
                            startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                            mActivity.finish();
                            dialog.dismiss();
                        }
                    });
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    mActivity.finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window
                    .getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            //去除系统框
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // If this repeated request fails with 1001 again, onError starts another refresh.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.courseGet("eq." + 2, "eq." + accountId, 999, 0);
    }


    @Override
    public void accountInfo(List<AccountInfo> accountInfos) {

    }

    @Override
    public void courseGet(List<RecommendedCourse> recommendedCourseList) {
        // The new adapter wraps courseList itself, so it shows the accumulated list. A layout
        // manager and adapter are set anew on each call.
        courseList.addAll(recommendedCourseList);
        expertClassAdapter = new ExpertClassAdapter(R.layout.item_expert_class, courseList);
        mRvClass.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvClass.setAdapter(expertClassAdapter);

    }

    @Override
    public void writGet(List<Article> articleList) {

    }
}
