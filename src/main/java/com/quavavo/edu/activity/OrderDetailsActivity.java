/*
 * Shows one redeemed-item order, chosen by the "id" intent extra, and acts as the
 * PointsRecordContract view for PointsRecordPresenter. initView requests the order with shopbuyGet
 * for the current account. The presenter answers through shopbuyGet, whose first record fills the
 * name, address, image, price, time and order number, or through onError. Error code 1001 asks for
 * a new access token using the stored refresh token; accessToken then saves it and sends the same
 * order request again. Other codes clear the login and leave the page, show a two-choice dialog,
 * close the page or show a toast.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.RedemptionRecord;
import com.quavavo.edu.mvp.contract.PointsRecordContract;
import com.quavavo.edu.mvp.model.PointsRecordModel;
import com.quavavo.edu.mvp.presenter.PointsRecordPresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/*订单详情*/
public class OrderDetailsActivity extends BaseActivity<PointsRecordPresenter, PointsRecordModel> implements View.OnClickListener, PointsRecordContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_product)
    ImageView mIvProduct;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    /**
     * Kept as a field so that the 1011 dialog's button listeners, which are created before the
     * dialog, can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Order id from the intent. It is kept so the request can be repeated after a token refresh.
     */
    private String id;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * 初始化ImmersionBar
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("订单详情");
        id = getIntent().getStringExtra("id");
        // accountId is inherited from BaseActivity and must be a decimal string, or parseLong
        // throws. The id is sent with an "eq." prefix, so id 42 becomes "eq.42".
        mPresenter.shopbuyGet(Long.parseLong(accountId), null, "eq." + id);
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //ButterKnife绑定当前页面，布局中使用的控件ID通过ButterKnife获得
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    /**
     * shopQianshou and shopBuyTuihuan are contract callbacks that have no effect on this screen.
     */
    @Override
    public void shopQianshou(Code code) {

    }

    @Override
    public void shopBuyTuihuan(Code code) {

    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the new token under "AuthenticationToken", the key that onError cleared, then
        // reissues the order request with the saved id.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.shopbuyGet(Long.parseLong(accountId), null, "eq." + id);
    }

    @Override
    public void shopbuyGet(List<RedemptionRecord> beanList) {
        // Only the first record is read; the name and phone are joined by four spaces.
        mTvName.setText(beanList.get(0).getAddress_name() + "    " + beanList.get(0).getPhone());
        mTvAddress.setText(beanList.get(0).getAddress());
        Glide.with(mActivity).load(beanList.get(0).getPicture()).into(mIvProduct);
        mTvProductName.setText(beanList.get(0).getName());
        // Formats the price with two decimals in the default locale, so 12.5 becomes "12.50".
        mTvIntegral.setText(String.format("%.2f", beanList.get(0).getPrice()));
        // For a timestamp shaped like yyyy-MM-ddTHH:mm:ss.SSS, replacing "T" and keeping 19
        // characters leaves "yyyy-MM-dd HH:mm:ss". A shorter string makes substring throw.
        mTvTime.setText(beanList.get(0).getDatetime().replace("T", " ").substring(0, 19));
        mTvOrder.setText(beanList.get(0).getId() + "");
    }

    @Override
    public void onError(int code, String msg) {
        // The branches are checked in order, so a message of "网络出错" is handled as a network error
        // for any code other than 1001.
        if (code == 1001) {
            // Clears the old token, then sends a refresh request built from the account id and the
            // refresh token held in token. Success arrives in accessToken.
            spUtils.put("AuthenticationToken", "");
            //封装请求参数
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            String json = gson.toJson(bean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(requestBody);//更新token
        } else if ("网络出错".equals(msg)) {
            // Posts the string "address" on the default EventBus, then closes the page.
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            // Clears both tokens and the login flag before opening LoginActivity. The page
            // finishes so that back does not return to it.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 1011) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView mTvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView mTvLogin = view.findViewById(R.id.tv_login);
            mTvChangePassword.setOnClickListener(new View.OnClickListener() {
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
            mTvLogin.setOnClickListener(new View.OnClickListener() {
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
            // The dialog is not cancelable, so the user must pick one of its two buttons, and both
            // clear the stored login state.
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Stretches the dialog to full width and replaces its window background with an empty
            // ColorDrawable, so only the inflated layout shows.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other error only shows msg in a short toast.
            ToastUtils.showShort(msg);
        }
    }
}
