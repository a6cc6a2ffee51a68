/*
 * Shows one shop item and the delivery address for a points exchange, then posts the purchase. On
 * start it queries the account's addresses. A non-empty result fills the recipient fields, sets
 * addressId and only then requests the product, so the product rows stay blank when no address
 * exists. The user may pick another address in AddressActivity. The exchange button posts a JSON
 * purchase of quantity 1 and, on success, posts "exchange" on EventBus and closes. In onError,
 * code 1001 starts a token refresh whose reply in accessToken() reruns the address query and the
 * chain behind it.
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Address;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Product;
import com.quavavo.edu.entity.ShopBuyBean;
import com.quavavo.edu.mvp.contract.ConfirmExchangeContract;
import com.quavavo.edu.mvp.model.ConfirmExchangeModel;
import com.quavavo.edu.mvp.presenter.ConfirmExchangePresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmExchangeActivity extends BaseActivity<ConfirmExchangePresenter, ConfirmExchangeModel> implements View.OnClickListener, ConfirmExchangeContract.View {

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
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.iv_product)
    ImageView mIvProduct;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_money)
    TextView mTvProductMoney;
    @BindView(R.id.tv_product_number)
    TextView mTvProductNumber;
    @BindView(R.id.tv_delivery_method)
    TextView mTvDeliveryMethod;
    @BindView(R.id.tv_paying_points)
    TextView mTvPayingPoints;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;

    /**
     * Read from the "shopId" extra; it is parsed to a long for the purchase body and appended to
     * "eq." for the product query.
     */
    private String shopId;
    /**
     * Null means no usable address, and the exchange button refuses to post while it is null. It
     * is set from the first queried address or from the picker result, kept as a string and parsed
     * with Integer.parseInt when buying.
     */
    private String addressId;
    /**
     * Replaced by the Address returned from the picker; only its fields are copied to the views.
     */
    private Address address = new Address();
    /**
     * Kept in a field so the two button handlers of the code-1011 dialog can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // mView is handed to ImmersionBar as the view standing in for the status bar area.
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_confirm_exchange;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("确认兑换");
        shopId = getIntent().getStringExtra("shopId");
        // The same address query is repeated after a token refresh and on the "login"/"address"
        // events, so changes to its arguments must be made in all three places.
        mPresenter.addressGet(Long.parseLong(accountId), "in.(1,2)", "zhuangtai.desc");
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mLlAddress.setOnClickListener(this);
        mTvExchange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_address:
                // The picker is opened in choose mode; its answer is handled in onActivityResult
                // only when the request code is 10001 and the result code is 10002.
                Intent intent=new Intent(mActivity, AddressActivity.class);
                intent.putExtra("CHOOSE_ADDRESS_REQUEST",true);
                startActivityForResult(intent,10001);
                break;
            case R.id.tv_exchange:
                // Without an address no request is made; the user only sees a toast.
                if(addressId==null){
                    ToastUtils.showShort("请选择地址");
                }else {
                    ShopBuyBean shopBuyBean=new ShopBuyBean();
                    shopBuyBean.setShopId(Long.parseLong(shopId));
                    shopBuyBean.setAddressId(Integer.parseInt(addressId));
                    // The quantity is fixed at 1, which is why the single price is also shown as
                    // the points to pay.
                    shopBuyBean.setShuliang(1L);
                    String s=gson.toJson(shopBuyBean);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                    // A success reply arrives in shopBuyPost(); a failure goes through onError.
                    mPresenter.shopBuyPost(Long.parseLong(accountId),body);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field through ButterKnife; the views are unset until this has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // Code 1001 is checked first, so it wins even when the message is the network-error text.
        // The stored token is blanked and a refresh request is sent with the account id and the
        // refresh token. Only the address query is repeated afterwards, not a pending purchase.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean atb = new AccessTokenBean();
            atb.setAccountId(Long.parseLong(accountId));
            atb.setRefreshToken(token);
            String s = gson.toJson(atb);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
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
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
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
            AlertDialog.Builder dd = new AlertDialog.Builder(mActivity).setView(inflate);
            dialog = dd.create();
            dialog.setCancelable(false);
            dialog.show();
            // The window is changed after show(). Its width becomes MATCH_PARENT, and an empty
            // ColorDrawable, which is transparent by default, replaces the dialog background.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void accessToken(AccessToken token) {
        // The new token is stored before the address query is sent again; a non-empty answer then
        // also fetches the product.
        spUtils.put("AuthenticationToken", token.getAuthenticationToken());
        mPresenter.addressGet(Long.parseLong(accountId), "in.(1,2)", "zhuangtai.desc");
    }

    @Override
    public void shopGet(List<Product> shopItems) {
        // Only the first item is shown; an empty list leaves the product fields unfilled.
        if (shopItems.isEmpty()) {
            return;
        }
        Glide.with(mActivity).load(shopItems.get(0).getPicture()).into(mIvProduct);
        mTvProductName.setText(shopItems.get(0).getName());
        // "%.0f" drops the decimals with rounding, e.g. a price of 99.6 shows as "100" in both the
        // money and points rows.
        mTvProductMoney.setText(String.format("%.0f", shopItems.get(0).getPrice()));
        mTvPayingPoints.setText(String.format("%.0f", shopItems.get(0).getPrice()));
    }

    @Override
    public void addressGet(List<Address> addressAll) {
        // Only the first address is used, e.g. with two results the first one's id becomes
        // addressId. The product request is sent only from this branch.
        if(addressAll.size()>0){
            mTvName.setText("收件人："+addressAll.get(0).getName());
            mTvPhone.setText(""+addressAll.get(0).getPhone());
            mTvAddress.setText("收货地址："+addressAll.get(0).getAddress());
            addressId=""+addressAll.get(0).getId();
            mPresenter.shopGet("eq.2","eq."+shopId,10,0);
        }else {
            mTvName.setText("收件人：");
            mTvPhone.setText("");
            mTvAddress.setText("收货地址：");
            // Resetting to null blocks the exchange button until an address is picked.
            addressId=null;
        }
    }

    @Override
    public void shopBuyPost(Code code) {
        ToastUtils.showShort("兑换成功");
        // Subscribers to "exchange" are told before this screen closes.
        EventBus.getDefault().post("exchange");
        finish();
    }

    //注解订阅者 主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // "00" runs the same token refresh as error code 1001; "login" and "address" rerun the
        // address query.
        if ("00".equals(event)) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean atb = new AccessTokenBean();
            atb.setAccountId(Long.parseLong(accountId));
            atb.setRefreshToken(token);
            String s = gson.toJson(atb);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            mPresenter.accessToken(body);
        }else if("login".equals(event)||"address".equals(event)){
            mPresenter.addressGet(Long.parseLong(accountId), "in.(1,2)", "zhuangtai.desc");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, such as backing out of the picker, leaves the
        // current address as it is.
        if(resultCode==10002&&requestCode==10001){
            address= (Address) data.getSerializableExtra("Address");
            if(address!=null){
                mTvName.setText("收件人："+address.getName());
                mTvPhone.setText(""+address.getPhone());
                mTvAddress.setText("收货地址："+address.getAddress());
                addressId=""+address.getId();
            }else {
                // A null Address extra hides the whole address row and leaves addressId at its
                // previous value.
                mLlAddress.setVisibility(View.GONE);
            }
        }
    }
}
