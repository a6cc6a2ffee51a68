/*
 * Shows search results as a single article list in one RecyclerView, where each row opens the
 * article detail screen. The fragment is created through newInstance, which stores the result list
 * in the arguments bundle. onCreate reads the list back, and initView copies every item into the
 * adapter's list without looking at its type. Presenter errors go to onError: code 1001 starts a
 * token refresh saved by accessToken, and other codes close the screen, redirect to login, show a
 * forced re-login dialog or show a toast.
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ArticlesDetailActivity;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.adapter.SearchArticleAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Search;
import com.quavavo.edu.mvp.contract.SearchDetailContract;
import com.quavavo.edu.mvp.model.SearchDetailModel;
import com.quavavo.edu.mvp.presenter.SearchDetailPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SearchArticleFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SearchArticleFragment extends BaseLazyFragment<SearchDetailPresenter, SearchDetailModel> implements SearchDetailContract.View {
    /**
     * Keys shared by newInstance and onCreate so the arguments round-trip under the same names.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set by onCreate from the arguments; initView copies it without a null check, so instances
     * must come from newInstance.
     */
    private List<Search> mParam1;
    private String mParam2;

    /**
     * Package-private so the binding class in the same package can assign it.
     */
    @BindView(R.id.rv_article)
    RecyclerView mRvArticle;

    /**
     * The adapter holds this same list instance, so the click handler can index it by adapter
     * position.
     */
    private SearchArticleAdapter articleAdapter;
    private List<Search> articleList = new ArrayList<>();

    /**
     * A field so the button listeners, created before the dialog, can dismiss it when clicked.
     */
    private android.app.AlertDialog dialog;

    public SearchArticleFragment() {
        // Required empty public constructor
    }

    /**
     * The cast throws ClassCastException if the given List implementation is not Serializable.
     */
    public static SearchArticleFragment newInstance(List<Search> param1, String param2) {
        SearchArticleFragment fragment = new SearchArticleFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.keyboardEnable(true);
        // init() applies the dark status-bar text and keyboard settings chained above, so it must
        // come last.
        mImmersionBar.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (List<Search>) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_article;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Every item is shown as an article row whatever its type. An empty list gives an empty
        // RecyclerView, and nothing is hidden.
        articleList.addAll(mParam1);
        articleAdapter = new SearchArticleAdapter(R.layout.item_hot_article4, articleList);
        mRvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvArticle.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 文章
                Intent intent = new Intent(mActivity, ArticlesDetailActivity.class);
                // The item's getAccount_id travels as a String extra under the key "article".
                intent.putExtra("article", "" + articleList.get(position).getAccount_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onError(int type, String message) {
        // For codes other than 1001, a message equal to the exact text compared below takes the
        // close-screen path before the 1009 and 1011 checks.
        switch (type) {
            case 1001:
                // The stored token is cleared first; the replacement is saved by accessToken when
                // the presenter replies.
                spUtils.put("AuthenticationToken", "");
                AccessTokenBean bean = new AccessTokenBean();
                // Long.parseLong throws NumberFormatException if the inherited accountId is null
                // or not a plain integer, and no refresh is sent.
                bean.setAccountId(Long.parseLong(accountId));
                bean.setRefreshToken(token);
                String json = gson.toJson(bean);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                mPresenter.accessToken(requestBody);
                break;
            default:
                if ("网络出错".equals(message)) {
                    EventBus.getDefault().post("address");
                    mActivity.finish();
                } else {
                    // Code 1009 clears both tokens and the login flag, then opens login and closes
                    // the host activity.
                    if (type == 1009) {
                        spUtils.put("AuthenticationToken", "");
                        spUtils.put("AuthenticationRefreshToken", "");
                        spUtils.put("isLogin", false);
                        startActivity(new Intent(mActivity, LoginActivity.class));
                        mActivity.finish();
                    } else if (type == 1011) {
                        // Code 1011 shows a dialog whose two buttons clear the same credentials
                        // before opening password change or login.
                        View v = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
                        TextView tvChangePassword = (TextView) v.findViewById(R.id.tv_change_password);
                        TextView tvLogin = (TextView) v.findViewById(R.id.tv_login);

                        tvChangePassword.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                spUtils.put("AuthenticationToken", "");
                                spUtils.put("AuthenticationRefreshToken", "");
                                spUtils.put("isLogin", false);
                                startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                                mActivity.finish();
                                // finish() only schedules the close, so the dialog is dismissed
                                // while its window is still attached.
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
                                mActivity.finish();
                                dialog.dismiss();
                            }
                        });

                        dialog = new android.app.AlertDialog.Builder(mActivity).setView(v).create();
                        // Not cancelable, so the user must pick one of the two buttons.
                        dialog.setCancelable(false);
                        dialog.show();
                        Window dialogWindow = dialog.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        // Widens the shown dialog's window to the full screen width.
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        dialogWindow.setAttributes(lp);

                        // A ColorDrawable without a color is transparent, removing the default
                        // dialog frame.
                        dialogWindow.setBackgroundDrawable(new ColorDrawable());
                    } else {
                        // Any other error is shown as a short toast with the server message.
                        ToastUtils.showShort(message);
                    }
                }
                break;
        }
    }

    @Override
    public void accessToken(AccessToken token) {
        // Saves the token returned by the refresh started for code 1001.
        spUtils.put("AuthenticationToken", token.getAuthenticationToken());
    }

    @Override
    public void sousuoOne(List<Search> secList) {
    }
}
