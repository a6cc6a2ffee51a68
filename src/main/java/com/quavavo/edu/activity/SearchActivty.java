/*
 * Search entry screen. On start it asks the presenter for the hot-search list and, when the user
 * is logged in, for the account's search history, and shows each list in a RecyclerView of
 * tappable entries. Results come back through historyGet and historyHot, which refill the backing
 * lists that the item click handlers also read by position. Pressing enter, tapping the search
 * button or tapping any entry opens SearchDetailActivity with the term in the "name" extra.
 * Presenter errors go to onError, which can refresh the access token; accessToken then reloads
 * both lists.
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * mPresenter, accountId, isLogin, token, spUtils, gson and mActivity are not declared here, so
 * they come from BaseActivity or its supertypes.
 */
public class SearchActivty extends BaseActivity<SearchPresenter, SearchModel> implements View.OnClickListener, SearchContract.View {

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
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    private SearchHistoryAdpater historyAdpater;
    private SearchHotAdapter hotAdapter;
    /**
     * The history adapter wraps this same list object, and its click handler indexes into it by
     * position, so its order must match what is shown.
     */
    private List<SearchHot> historyList = new ArrayList<>();
    /**
     * Backing list for the hot-search adapter, refilled in place by historyHot and indexed by
     * position on click.
     */
    private List<SearchHot> hotList = new ArrayList<>();
    /**
     * Kept in a field so the button handlers inside the dialog built in onError can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initImmersionBar() {
        // mView serves as the status-bar placeholder; the settings before it only take effect
        // through the final init call.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // History belongs to an account, so it is requested only when logged in; Long.parseLong
        // throws NumberFormatException if accountId is null or not numeric.
        if (isLogin)
            mPresenter.historyGet(Long.parseLong(accountId));
        // Hot searches are requested whether or not the user is logged in.
        mPresenter.historyHot();
        // Both adapters use the item_search_history layout and wrap the live lists, so later clear
        // and addAll calls on those lists change what they display.
        historyAdpater = new SearchHistoryAdpater(R.layout.item_search_history, historyList);
        mRvSearchHistory.setLayoutManager(new AutoLineFeedLayoutManager());
        mRvSearchHistory.setAdapter(historyAdpater);
        historyAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, SearchDetailActivity.class);
                // getHistory supplies the term, which SearchDetailActivity reads back as the
                // "name" extra.
                intent.putExtra("name", historyList.get(position).getHistory());
                startActivity(intent);
            }
        });

        hotAdapter = new SearchHotAdapter(R.layout.item_search_history, hotList);
        mRvSearchHot.setLayoutManager(new AutoLineFeedLayoutManager());
        mRvSearchHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, SearchDetailActivity.class);
                // Hot entries are also SearchHot objects, so the term again comes from getHistory.
                intent.putExtra("name", hotList.get(position).getHistory());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setListener() {
        // All three text views share onClick, which switches on the view id.
        mTvSearch.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvClearSearchHistory.setOnClickListener(this);
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //当按下回车键，keyCode文档解释：当控件为editText时，按回车键的keyCode值是66
                if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // The query is used as typed. Only an exactly empty string shows the prompt
                    // toast; whitespace-only input is not trimmed and is sent as a search.
                    String key = mEtSearch.getText().toString();
                    if (key.isEmpty()) {
                        ToastUtils.showShort("请输入搜索内容");
                    } else {
                        Intent intent = new Intent(mActivity, SearchDetailActivity.class);
                        intent.putExtra("name", key);
                        startActivity(intent);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default handling of the key.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear_search_history:
                // The delete request is sent only when logged in, with a body holding the JSON
                // Gson produces for null; when the server answers, deleteHistory reloads the list.
                AccessTokenBean accessTokenBean = new AccessTokenBean();
                accessTokenBean.setAccountId(null);
                accessTokenBean.setRefreshToken(null);
                String json = gson.toJson(null);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                if (isLogin)
                    mPresenter.deleteHistory(Long.parseLong(accountId), body);
                break;
            case R.id.tv_search:
                // Same empty check and launch as the enter-key path in setListener.
                String key = mEtSearch.getText().toString();
                if (key.isEmpty())
                    ToastUtils.showShort("请输入搜索内容");
                else {
                    Intent intent = new Intent(mActivity, SearchDetailActivity.class);
                    intent.putExtra("name", key);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns; SearchActivty_ViewBinding does the lookups
        // and throws if a required view id is missing from the layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // Clears the stored token, then posts the account id and the inherited token as refresh
        // token in JSON to get a new access token; on success, accessToken stores it and reloads
        // both lists.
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
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 1011) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView changePasswordView = view.findViewById(R.id.tv_change_password);
            TextView loginView = view.findViewById(R.id.tv_login);
            changePasswordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    Intent intent = new Intent(mActivity, ChangePasswordActivity.class);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                }
            });
            loginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                }
            });
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity).setView(view);
            dialog = dialogBuilder.create();
            dialog.setCancelable(false);
            // The window is adjusted after show. MATCH_PARENT makes the dialog span the screen
            // width, and the colourless ColorDrawable replaces the default dialog background.
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(p);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else
            ToastUtils.showShort(msg);
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the new token, then repeats both requests from initView; here the history request
        // is made without the isLogin check.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.historyGet(Long.parseLong(accountId));
        mPresenter.historyHot();
    }

    @Override
    public void historyGet(List<SearchHot> searchHotList) {
        // Clears and refills the same list object the adapter wraps, then hands it back through
        // setNewData; an empty response leaves the history section empty.
        historyList.clear();
        historyList.addAll(searchHotList);
        historyAdpater.setNewData(historyList);
    }

    @Override
    public void historyHot(List<SearchHot> searchHotList) {
        hotList.clear();
        hotList.addAll(searchHotList);
        hotAdapter.setNewData(hotList);
    }

    @Override
    public void deleteHistory(Code code) {
        // The Code result is not inspected; the history is fetched again so the list matches the
        // server after a delete.
        mPresenter.historyGet(Long.parseLong(accountId));
    }
}
