/*
 * Shows the user's collected articles and reacts to request errors. initView sends the presenter's
 * writScTwo request, and the reply comes back through writScTwo(). That method appends to the list
 * the adapter from initData displays, and tapping a row opens the article detail screen. Error
 * codes lead to a token refresh and retry, a forced logout, or a dialog that cannot be cancelled.
 * An EventBus "articleCollect" string clears the list and reloads it.
 */
package com.quavavo.edu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.quavavo.edu.adapter.CollectionArticleAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.ExchangeScTwo;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.mvp.contract.CollectionContract;
import com.quavavo.edu.mvp.model.CollectionModel;
import com.quavavo.edu.mvp.presenter.CollectionPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * [ ] - [收藏页面文章] - [收藏文章]
 */
public class CollectionArticleFragment extends BaseLazyFragment<CollectionPresenter, CollectionModel> implements View.OnClickListener,CollectionContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * This list is shared with the adapter: writScTwo() appends to it and the click listener
     * indexes it, so row positions match entries.
     */
    private List<WritScTwo> list=new ArrayList<>();
    private CollectionArticleAdapter adapter;
    /**
     * Kept as a field so the button listeners built in onError can dismiss the dialog, which is
     * assigned only after they are created.
     */
    private AlertDialog dialog;
    @BindView(R.id.rv_collection_article)
    RecyclerView mRvCollectionArticle;

    @Override
    protected void initImmersionBar() {
        //重写父类方法，避免沉浸状态栏与软键盘冲突失效
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);                  //解决软键盘与底部输入框冲突问题
        mImmersionBar.init();
    }

    public CollectionArticleFragment() {
        // Required empty public constructor
    }

    /**
     * The strings go into the argument Bundle, which onCreate reads back; arguments survive
     * fragment recreation, while constructor parameters would not.
     */
    public static CollectionArticleFragment newInstance(String param1, String param2) {
        CollectionArticleFragment fragment = new CollectionArticleFragment();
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
    protected int setLayoutId() {
        return R.layout.fragment_collection_article;
    }

    @Override
    protected void initData() {
        adapter=new CollectionArticleAdapter(R.layout.item_hot_article,list);
        mRvCollectionArticle.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCollectionArticle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ArticlesDetailActivity.class);
                // Position indexes the same list the adapter shows. Values travel as strings by
                // concatenation, so an id of 42 becomes "42".
                intent.putExtra("article",""+list.get(position).getId());
                intent.putExtra("dianzan",""+list.get(position).getDianzan());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Long.parseLong throws NumberFormatException if the inherited accountId is null or not
        // numeric.
        mPresenter.writScTwo(Long.parseLong(accountId),null);
    }

    @Override
    public void onError(int code, String msg) {
        // For code 1001 the stored token is blanked, and the account id and inherited refresh
        // token are sent as JSON; accessToken() then stores the new token and repeats the load.
        if(code==1001){
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String accessTokenJson = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), accessTokenJson);
            mPresenter.accessToken(requestBody);
        }else if("网络出错".equals(msg)){
            EventBus.getDefault().post("address");
            mActivity.finish();
        }else if(code==1009){
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        }else if(code==1011){
            // Code 1011 shows a dialog whose two buttons clear the same three preferences, then go
            // to password change or to login.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView btnChangePassword = view.findViewById(R.id.tv_change_password);
            TextView btnLogin = view.findViewById(R.id.tv_login);
            btnChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    mActivity.finish();
                    dialog.dismiss();
                }
            });
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    mActivity.finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            dialog.setCancelable(false);
            dialog.show();
            // The window is changed after show() so the dialog spans the full width, and a
            // transparent ColorDrawable replaces the default background.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }else{
            ToastUtils.showShort(msg);
        }
    }
    @Override
    public void onClick(View view) {

    }

    @Override
    public void exchangeScTwo(List<ExchangeScTwo> list) {

    }

    @Override
    public void writScTwo(List<WritScTwo> list) {
        // Replies are appended, not swapped in, so Event() empties the list before it reloads. The
        // adapter must already exist from initData.
        this.list.addAll(list);
        adapter.setNewData(this.list);
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // The refreshed token is stored, then the collection request is sent again.
        spUtils.put("AuthenticationToken",accessToken.getAuthenticationToken());
        mPresenter.writScTwo(Long.parseLong(accountId),null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // The list is emptied and the adapter notified so the old rows disappear at once, then the
        // request is sent again.
        if("articleCollect".equals(event)){
            list.clear();
            adapter.notifyDataSetChanged();
            mPresenter.writScTwo(Long.parseLong(accountId),null);
        }
    }
}
