package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Address;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.mvp.contract.AddressContract;
import com.quavavo.edu.mvp.model.AddressModel;
import com.quavavo.edu.mvp.presenter.AddressPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds an address, or edits the one passed as a Serializable Address under "address". After a save
 * it posts "address", on which AddressActivity and ConfirmExchangeActivity reload, and closes.
 */
public class AddAddressActivity extends BaseActivity<AddressPresenter, AddressModel> implements View.OnClickListener, AddressContract.View {

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_area)
    EditText mEtArea;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.cb_default)
    CheckBox mCbDefault;
    /**
     * null when adding; the address being edited otherwise.
     */
    private Address address;
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_address;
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
        address = (Address) getIntent().getSerializableExtra("address");
    }

    @Override
    protected void initView() {
        mTvSave.setText("保存");
        mTvSave.setVisibility(View.VISIBLE);
        if (address == null) {
            mTvTitle.setText("添加地址");
        } else {
            mTvTitle.setText("编辑地址");
            mEtName.setText(address.getName());
            mEtPhone.setText(address.getPhone());
            // The stored address is "area;detail", the form AddressAdapter splits it in.
            String[] array = address.getAddress().split(";", 2);
            mEtArea.setText(array[0]);
            if (array.length == 2) {
                mEtAddress.setText(array[1]);
            }
            mCbDefault.setChecked(address.getZhuangtai() == 2);
        }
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
                save();
                break;
        }
    }

    /**
     * Sends the form as address-post (adding) or address-put (editing). zhuangtai 2 marks the
     * default address, 1 a normal one.
     */
    private void save() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String area = mEtArea.getText().toString().trim();
        String detail = mEtAddress.getText().toString().trim();
        if ("".equals(name)) {
            ToastUtils.showShort("请填写收货人");
        } else if ("".equals(phone)) {
            ToastUtils.showShort("请填写手机号码");
        } else if ("".equals(area)) {
            ToastUtils.showShort("请填写所在地区");
        } else if ("".equals(detail)) {
            ToastUtils.showShort("请填写详细地址");
        } else {
            Map<String, Object> map = new HashMap<>();
            if (address != null) {
                map.put("id", Long.parseLong(address.getId() + ""));
            }
            map.put("name", name);
            map.put("phone", phone);
            map.put("address", area + ";" + detail);
            map.put("zhuangtai", mCbDefault.isChecked() ? 2 : 1);
            String json = gson.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            if (address == null) {
                mPresenter.addressAdd(Long.parseLong(accountId), body);
            } else {
                mPresenter.addressPut(Long.parseLong(accountId), body);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // 1001: the stored token is dropped and a new one is requested with the refresh token;
        // accessToken() then repeats the request.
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
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        save();
    }

    @Override
    public void addressAdd(Code code) {
        ToastUtils.showShort("添加成功");
        EventBus.getDefault().post("address");
        finish();
    }

    @Override
    public void addressPut(Code code) {
        ToastUtils.showShort("编辑成功");
        EventBus.getDefault().post("address");
        finish();
    }

    @Override
    public void addressGet(List<Address> addressList) {

    }

    @Override
    public void addressDel(Code code) {

    }
}
