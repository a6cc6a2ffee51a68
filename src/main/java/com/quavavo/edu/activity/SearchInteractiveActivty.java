/*
 * Search page with a history list and a hot list. initView asks the presenter for both and
 * attaches one adapter to each RecyclerView, and the presenter answers through SearchContract.View
 * callbacks such as historyHot. onError handles failed calls: one error code starts a token
 * refresh whose answer reaches accessToken, which stores the new token and requests both lists
 * again. Other codes clear the stored login and move to the login or change-password page, or show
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.SearchHistoryAdpater;
import com.quavavo.edu.adapter.SearchHotAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.SearchHot;
import com.quavavo.edu.mvp.contract.SearchContract;
import com.quavavo.edu.mvp.model.SearchModel;
import com.quavavo.edu.mvp.presenter.SearchPresenter;
import com.quavavo.edu.weight.AutoLineFeedLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SearchInteractiveActivty extends BaseActivity<SearchPresenter, SearchModel> implements View.OnClickListener, SearchContract.View {


    @BindView(R.id.view)
    View mView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_clear_search_history)
    TextView mTvClearSearchHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView mRvSearchHistory;
    @BindView(R.id.rv_search_hot)
    RecyclerView mRvSearchHot;
    private SearchHistoryAdpater historyAdpater;
    /**
     * Seeded with empty entries in initView before its adapter is built.
     */
    private List<SearchHot> historyList = new ArrayList<>();
    /**
     * historyHot clears and refills this same list object rather than replacing it.
     */
    private List<SearchHot> hotList = new ArrayList<>();
    private SearchHotAdapter hotAdapter;
    /**
     * Kept in a field because the button listeners built in onError dismiss it through this field
     * when clicked.
     */
    private AlertDialog dialog;


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Dark status bar icons, with mView standing in for the status bar area; init applies the
        // earlier settings, so it comes last.
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_interactive;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {

        // History is requested only when logged in; accountId must parse as a long, or
        // NumberFormatException is thrown.
        if (isLogin) {
            mPresenter.historyGet(Long.parseLong(accountId));
        }
        mPresenter.historyHot();
        // Adds five empty SearchHot items, so the history list starts with five rows before any
        // reply.
        for (int i = 0; i < 5; i++) {
            historyList.add(new SearchHot());
        }
        historyAdpater = new SearchHistoryAdpater(R.layout.item_search_interactive, historyList);
        mRvSearchHistory.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSearchHistory.setAdapter(historyAdpater);
        hotAdapter = new SearchHotAdapter(R.layout.item_search_history, hotList);
        mRvSearchHot.setLayoutManager(new AutoLineFeedLayoutManager());
        mRvSearchHot.setAdapter(hotAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Reached after the refresh started in onError's first branch; the new token is stored
        // before both requests are repeated.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.historyGet(Long.parseLong(accountId));
        mPresenter.historyHot();
    }

    @Override
    public void historyHot(List<SearchHot> searchHots) {
        // Replaces the contents of the list the adapter already holds, then has the adapter redraw
        // with it.
        hotList.clear();
        hotList.addAll(searchHots);
        hotAdapter.setNewData(hotList);
    }

    @Override
    public void historyGet(List<SearchHot> searchHots) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void deleteHistory(Code code) {

    }

    @Override
    public void onError(int code, String info) {
        // Clears the stored token and sends the account id and refresh token as UTF-8 JSON to the
        // presenter; the reply arrives in accessToken, which reissues the list requests.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, json);
            mPresenter.accessToken(body);
        } else if (("网络出错").equals(info)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            // Wipes both stored tokens and the login flag before opening LoginActivity and closing
            // this page.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            // Builds a two-button dialog; both buttons clear the login state the same way the 1009
            // branch does, then open their own page.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = view.findViewById(R.id.tv_change_password);
            TextView tv_login = view.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            // Back presses and outside taps cannot close it, so the user must pick one of the two
            // buttons.
            dialog.setCancelable(false);
            dialog.show();
            // Set after show(): the window spans the full width, and the transparent ColorDrawable
            // leaves only the inflated layout visible.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other failure is shown as a short toast of info.
            ToastUtils.showShort(info);
        }
    }
}
