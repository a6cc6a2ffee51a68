/*
 * Shows the signed-in account's ExchangeScTwo items in a RecyclerView and opens
 * ParentalInteractionActivity for a tapped item. initView requests the items by account id through
 * the presenter, exchangeScTwo fills the shared list and installs the adapter, and onError handles
 * failed calls. Error code 1001 starts a token refresh whose reply, accessToken, stores the new
 * token and repeats the exchangeScTwo request. The RecyclerView reference is valid only between
 * the binding in onCreateView and the unbinding in onDestroyView.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ParentalInteractionActivity;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.adapter.HomepageInteractiveAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.ExchangeScTwo;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.mvp.contract.HomepageContract;
import com.quavavo.edu.mvp.model.HomepageModel;
import com.quavavo.edu.mvp.presenter.HomepagePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class HomepageInteractiveFragment extends BaseLazyFragment<HomepagePresenter, HomepageModel> implements View.OnClickListener, HomepageContract.View {


    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Kept as a field so the dialog's own button listeners in onError can dismiss it.
     */
    private AlertDialog dialog;
    private HomepageInteractiveAdapter homepageInteractiveAdapter;
    /**
     * Backing list for the adapter and the click handler; each exchangeScTwo call adds to it
     * without clearing it.
     */
    private List<ExchangeScTwo> list = new ArrayList<>();
    /**
     * Set by the binding class in onCreateView and reset to null in onDestroyView.
     */
    @BindView(R.id.rv_interactive)
    RecyclerView mRvInteractive;
    Unbinder unbinder;
    /**
     * 初始化沉浸式
     * Initializes the immersion bar.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    public HomepageInteractiveFragment() {

    }

    /**
     * A Bundle is used so the two strings survive when Android recreates the fragment through the
     * empty constructor.
     */
    public static HomepageInteractiveFragment newInstance(String param1, String param2) {
        HomepageInteractiveFragment fragment = new HomepageInteractiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments are present when the empty constructor was used directly.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_homepage_interactive;
    }

    @Override
    protected void initView() {
        // Long.parseLong throws NumberFormatException when accountId is null or not numeric, so no
        // request is made in that case.
        mPresenter.exchangeScTwo(Long.parseLong(accountId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding needs the view produced by the base class, so it comes after
        // super.onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onError(int code, String s) {
        // The checks run in order, so a 1001 code always refreshes, and a 1009 or 1011 carrying
        // the "网络出错" message is handled as a network error.
        if (code == 1001) {
            // Clears the stored token, then sends the account id and the refresh value in token as
            // a JSON body; accessToken gets the new token back.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(s)) {
            // Broadcasts the string "address" on the default EventBus and closes the host
            // activity.
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            // Wipes both stored tokens and the login flag, then opens LoginActivity and closes
            // this activity.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            // Each button clears the stored credentials, opens its own screen
            // (ChangePasswordActivity or LoginActivity) and finishes the activity. The dialog
            // field is assigned before show, so it is set when either listener runs.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out,null);
            TextView tvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            // Back press and outside taps cannot close it; only the two buttons do.
            dialog.setCancelable(false);
            dialog.show();
            // After show, the window is stretched to full width and given a transparent
            // ColorDrawable in place of the default background.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Every other error is reported only as a short toast.
            ToastUtils.showShort(s);
        }
    }
    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the refreshed token and retries the exchangeScTwo request that failed with code
        // 1001.
        spUtils.put("AuthenticationToken",accessToken.getAuthenticationToken());
        mPresenter.exchangeScTwo(Long.parseLong(accountId));
    }

    @Override
    public void accountInfo(List<AccountInfo> accountInfo) {

    }

    @Override
    public void writScTwo(List<WritScTwo> writScTwo) {

    }

    @Override
    public void exchangeScTwo(List<ExchangeScTwo> exchangeScTwo) {
        // Items are appended, so repeated loads keep earlier entries; a fresh adapter and layout
        // manager are installed over the same list each time.
        list.addAll(exchangeScTwo);
        homepageInteractiveAdapter = new HomepageInteractiveAdapter(R.layout.item_interactive, list);
        mRvInteractive.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvInteractive.setAdapter(homepageInteractiveAdapter);
        homepageInteractiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ParentalInteractionActivity.class);
                // position indexes the same list the adapter displays. The id goes under the
                // "exchangeId" key, and both values are passed as strings.
                intent.putExtra("exchangeId",""+list.get(position).getId());
                intent.putExtra("dianzan",""+list.get(position).getDianzan());
                startActivity(intent);
            }
        });
    }
}
