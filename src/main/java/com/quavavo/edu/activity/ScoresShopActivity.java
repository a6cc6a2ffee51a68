/*
 * Lists the point-shop products in a two-column grid and reacts to the server's error codes.
 * initView asks the presenter for the products, and the reply arrives in shopGet, which refills
 * the one list the adapter shows. An expired token (1001) leads to a refresh. Its reply, in
 * accessToken, stores the new token and sends the same product request again. The screen is
 * registered on EventBus through its @Subscribe method, so a posted "exchange" reloads the grid
 * while it is open.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.ProductAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Product;
import com.quavavo.edu.mvp.contract.ScoresShopContract;
import com.quavavo.edu.mvp.model.ScoresShopModel;
import com.quavavo.edu.mvp.presenter.ScoresShopPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分商城: the products on sale. "兑换" on a product opens ConfirmExchangeActivity for it; the
 * title-bar action opens the redemption records.
 */
public class ScoresShopActivity extends BaseActivity<ScoresShopPresenter, ScoresShopModel> implements View.OnClickListener, ScoresShopContract.View {

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    /**
     * Shared with the adapter; each reply replaces its contents.
     */
    private List<Product> list = new ArrayList<>();
    private ProductAdapter adapter;
    /**
     * Kept in a field so the dialog's own click listeners can dismiss it. It is set before show(),
     * so it is never null when they run.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scores_shop;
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
        adapter = new ProductAdapter(R.layout.item_product, list);
        mRvProduct.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvProduct.setAdapter(adapter);
        // position is an index into list. That is the same list the adapter shows, so the product
        // matches the tapped row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_exchange:
                        // ConfirmExchangeActivity parses shopId as a number.
                        Intent intent = new Intent(mActivity, ConfirmExchangeActivity.class);
                        // The id goes out as text; for example, id 17 becomes "17".
                        intent.putExtra("shopId", "" + list.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        mTvTitle.setText("积分商城");
        mTvSave.setText("兑换记录");
        mTvSave.setVisibility(View.VISIBLE);
        // "eq.2" asks for the products on sale; limit 999 from offset 0.
        mPresenter.shopGet("eq.2", 999, 0);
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
                startActivity(new Intent(mActivity, RedemptionRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This second bind runs after BaseActivity's onCreate has already bound the views and
        // requested the products.
        ButterKnife.bind(this);
    }

    /**
     * Branches are tried in order, so code 1001 wins even when msg is "网络出错". Any other code with
     * another message only shows msg as a toast.
     */
    @Override
    public void onError(int code, String msg) {
        // 1001: the stored token is dropped and a new one is requested with the refresh token;
        // accessToken() then repeats the request.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            // accountId and token are the values BaseActivity read at onCreate. Long.parseLong
            // throws if accountId is empty or not a number.
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // The "address" String goes to every subscriber on the default bus.
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            // Code 1009 clears the access token, the refresh token and the login flag, then
            // replaces this screen with the login screen.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            // Both choices clear the session before leaving; the dialog cannot be cancelled.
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
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            // The width is set through the window after show(), and MATCH_PARENT makes the dialog
            // span the screen. The empty ColorDrawable has colour 0, so it leaves the dialog's own
            // layout as the only visible background.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Errors with no special handling only show msg, and the grid keeps what it last
            // showed.
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // The new access token replaces the one cleared in onError. The product request is then
        // repeated with the same arguments as in initView.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.shopGet("eq.2", 999, 0);
    }

    @Override
    public void shopGet(List<Product> products) {
        // The list is cleared and refilled in place, not replaced, because the adapter holds this
        // same instance. products must not be null, or addAll throws. An empty reply empties the
        // grid.
        list.clear();
        list.addAll(products);
        adapter.setNewData(list);
    }

    /**
     * ConfirmExchangeActivity posts "exchange" after a redemption; the stock shown changes, so the
     * products are loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String str) {
        // Any other String on the default bus also arrives here and is ignored, including the
        // "address" this screen posts itself.
        if ("exchange".equals(str)) {
            mPresenter.shopGet("eq.2", 999, 0);
        }
    }
}
