/*
 * Shows the user's collected interactive posts and handles request errors. initView sends the
 * presenter's exchangeScTwo request. Its reply arrives in exchangeScTwo(), which appends to the
 * shared list and only then builds the adapter, layout manager and click listener, so no rows show
 * before the first reply. Tapping a row opens the parental interaction screen. Error codes lead to
 * a token refresh and retry, a forced logout, or a dialog that cannot be cancelled. An EventBus
 * "interactiveCollect" string clears the list and reloads it.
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
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.ParentalInteractionActivity;
import com.quavavo.edu.adapter.CollectionInteractiveAdapter;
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
 * [ ] - [收藏页面互动] - [收藏互动]
 */
public class CollectionInteractiveFragment extends BaseLazyFragment<CollectionPresenter, CollectionModel>  implements View.OnClickListener,CollectionContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Every reply is appended here, and each adapter that exchangeScTwo() creates is handed this
     * same instance.
     */
    private List<ExchangeScTwo> list=new ArrayList<>();
    /**
     * Stays null until the first exchangeScTwo() reply, which is why Event() checks it.
     */
    private CollectionInteractiveAdapter adapter;
    /**
     * Kept as a field so the button listeners in onError can dismiss the dialog, which is created
     * after them.
     */
    private AlertDialog dialog;
    @BindView(R.id.rv_collection_interactive)
    RecyclerView mRvCollectionInteractive;

    @Override
    protected void initImmersionBar() {
        //重写父类方法，避免沉浸状态栏与软键盘冲突失效
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);                  //解决软键盘与底部输入框冲突问题
        mImmersionBar.init();
    }

    public CollectionInteractiveFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle carries both strings across fragment recreation, and onCreate reads
     * them back.
     */
    public static CollectionInteractiveFragment newInstance(String param1, String param2) {
        CollectionInteractiveFragment fragment = new CollectionInteractiveFragment();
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
        return R.layout.fragment_interactive_article;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Long.parseLong throws NumberFormatException if the inherited accountId is null or not
        // numeric. The reply goes to exchangeScTwo() or onError().
        mPresenter.exchangeScTwo(Long.parseLong(accountId));
    }

    @Override
    public void onError(int code, String msg) {
        // For code 1001 the stored token is blanked, and a JSON body holding the account id and
        // the inherited refresh token is sent; accessToken() then retries the load.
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
            // Code 1011 shows a dialog whose two buttons both clear the stored tokens and login
            // flag, then go to password change or to login.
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
            // With the dialog not cancelable, back or an outside tap cannot close it; only the two
            // buttons do.
            dialog.setCancelable(false);
            dialog.show();
            // After show(), the width is set to MATCH_PARENT and a transparent ColorDrawable
            // replaces the default background.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else{
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // The new token is saved before the request is repeated, so the retry runs with it.
        spUtils.put("AuthenticationToken",accessToken.getAuthenticationToken());
        mPresenter.exchangeScTwo(Long.parseLong(accountId));
    }

    @Override
    public void exchangeScTwo(List<ExchangeScTwo> list) {
        // Every reply appends, then installs a fresh adapter and layout manager that display the
        // whole accumulated list.
        this.list.addAll(list);
        adapter=new CollectionInteractiveAdapter(R.layout.item_interactive2,this.list);
        mRvCollectionInteractive.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCollectionInteractive.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ParentalInteractionActivity.class);
                // The qualified name reads the field rather than the method's list parameter, so
                // the position lines up with the accumulated list. Ids are sent as strings, so 7
                // becomes "7".
                intent.putExtra("exchangeId",""+CollectionInteractiveFragment.this.list.get(position).getId());
                intent.putExtra("dianzan",""+CollectionInteractiveFragment.this.list.get(position).getDianzan());
                startActivity(intent);
            }
        });
    }

    @Override
    public void writScTwo(List<WritScTwo> list) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        if("interactiveCollect".equals(event)){
            list.clear();
            // If no reply has arrived yet there is no adapter to notify. The list is cleared
            // either way, so the next reply starts from empty.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            mPresenter.exchangeScTwo(Long.parseLong(accountId));
        }
    }
}
