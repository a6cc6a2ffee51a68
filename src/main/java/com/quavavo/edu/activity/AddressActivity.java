/*
 * Shows the signed-in account's saved addresses in a list. From the list the user can edit or
 * delete an address, or, when the screen is opened with CHOOSE_ADDRESS_REQUEST, pick one and
 * return it to the caller. initView asks the presenter for the list, and the presenter answers
 * through the AddressContract.View callbacks: addressGet, addressDel, accessToken and onError. A
 * delete, a token refresh and some EventBus strings each end by requesting the list again. onError
 * maps server codes to a token refresh with the stored refresh token, or to clearing the stored
 * session and moving to the login or change-password screen.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.AddressAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Address;
import com.quavavo.edu.entity.AddressDelBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.mvp.contract.AddressContract;
import com.quavavo.edu.mvp.model.AddressModel;
import com.quavavo.edu.mvp.presenter.AddressPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseActivity<AddressPresenter, AddressModel> implements View.OnClickListener, AddressContract.View {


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
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.btn_add_address)
    Button mBtnAddAddress;
    /**
     * The adapter holds this same list instance, and click positions index into it, so it is
     * refilled in place and never replaced.
     */
    private List<Address> addressList = new ArrayList<>();
    private AddressAdapter addressAdapter;
    /**
     * Holds the session-expired dialog built for error 1011, so that dialog's own buttons can
     * dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Holds the delete-confirmation dialog. Both the row tap and the long press reassign it each
     * time the dialog opens.
     */
    private AlertDialog dialog1;
    /**
     * Read from the launching intent in initView. When true, tapping a row returns that address
     * instead of offering to delete it.
     */
    private boolean choose_address_request;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {

        // The adapter gets addressList itself, so the data shown and addressList.get(position)
        // refer to the same objects.
        addressAdapter = new AddressAdapter(R.layout.item_address, addressList);
        mRvAddress.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvAddress.setAdapter(addressAdapter);
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_edit:
                        Intent intent1 = new Intent(mActivity, AddAddressActivity.class);
                        // Passes the tapped address to the edit screen. No result is awaited here,
                        // so the list refreshes only through a later Event or presenter callback.
                        intent1.putExtra("address", (Serializable) addressList.get(position));
                        startActivity(intent1);
                        break;
                    case R.id.ll_address:
                        if (choose_address_request) {
                            Intent intent = new Intent();
                            intent.putExtra("Address", (Serializable) addressList.get(position));
                            // The caller receives the chosen address under the "Address" extra,
                            // with result code 10002.
                            setResult(10002, intent);
                            finish();
                        } else {
                            // Without choose mode, tapping the row opens the same delete
                            // confirmation as a long press.
                            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_prompt, null);
                            TextView tv_content = inflate.findViewById(R.id.tv_content);
                            TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
                            TextView tv_sure = inflate.findViewById(R.id.tv_sure);
                            tv_content.setText("确认删除地址？");
                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                }
                            });
                            tv_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AddressDelBean addressDelBean = new AddressDelBean();
                                    // The id is turned into text and parsed as a long, so any
                                    // numeric id type works. It must not be null, or parsing
                                    // throws NumberFormatException.
                                    addressDelBean.setId(Long.parseLong(addressList.get(position).getId() + ""));
                                    String addressDelJson = gson.toJson(addressDelBean);
                                    RequestBody addressDelBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), addressDelJson);
                                    // The result arrives in addressDel on success or in onError
                                    // otherwise.
                                    mPresenter.addressDel(Long.parseLong(accountId), addressDelBody);
                                    // The dialog closes right away and does not wait for the
                                    // server's answer.
                                    dialog1.dismiss();
                                }
                            });
                            dialog1 = new AlertDialog.Builder(mActivity).setView(inflate).create();
                            // Non-cancelable, so only the two buttons can close the dialog.
                            dialog1.setCancelable(false);
                            dialog1.show();
                            // The window is adjusted after show(). It is set to full width, and
                            // the no-argument ColorDrawable is transparent, so the custom layout
                            // sets the dialog's look.
                            Window dialogWindow = dialog1.getWindow();
                            WindowManager.LayoutParams p = dialogWindow.getAttributes();
                            p.width = WindowManager.LayoutParams.MATCH_PARENT;
                            dialogWindow.setAttributes(p);
                            dialogWindow.setBackgroundDrawable(new ColorDrawable());
                        }
                        break;
                }
            }
        });
        addressAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_prompt, null);
                TextView tv_content = inflate.findViewById(R.id.tv_content);
                TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
                TextView tv_sure = inflate.findViewById(R.id.tv_sure);
                tv_content.setText("确认删除地址？");
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressDelBean addressDelBean = new AddressDelBean();
                        addressDelBean.setId(Long.parseLong(addressList.get(position).getId() + ""));
                        String addressDelJson = gson.toJson(addressDelBean);
                        RequestBody addressDelBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), addressDelJson);
                        mPresenter.addressDel(Long.parseLong(accountId), addressDelBody);
                        dialog1.dismiss();
                    }
                });
                dialog1 = new AlertDialog.Builder(mActivity).setView(inflate).create();
                dialog1.setCancelable(false);
                dialog1.show();
                Window dialogWindow = dialog1.getWindow();
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                p.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(p);
                dialogWindow.setBackgroundDrawable(new ColorDrawable());
                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        mTvTitle.setText("地址管理");
        // Defaults to false, so a plain launch opens the screen in manage mode.
        choose_address_request = getIntent().getBooleanExtra("CHOOSE_ADDRESS_REQUEST", false);
        // The same accountId and the same two fixed filter and order strings are used by every
        // reload in this class, so a change to the query must be repeated in each call.
        mPresenter.addressGet(Long.parseLong(accountId), "in.(1,2)", "zhuangtai.desc");
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mBtnAddAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_address:
                startActivity(new Intent(mActivity, AddAddressActivity.class));
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void addressAdd(Code code) {

    }

    @Override
    public void addressGet(List<Address> addressList) {
        // Clearing and refilling keeps the list instance the adapter and the click handlers share.
        this.addressList.clear();
        this.addressList.addAll(addressList);
        // Passing the same list back makes the adapter redraw with the new contents.
        addressAdapter.setNewData(this.addressList);
    }

    @Override
    public void addressPut(Code code) {
    }

    @Override
    public void addressDel(Code code) {
        // After a delete the list is fetched from the server again instead of removing the row
        // locally.
        ToastUtils.showShort("删除成功");
        mPresenter.addressGet(Long.parseLong(accountId), "in.(1,2)", "zhuangtai.desc");
    }

    @Override
    public void onError(int code, String desc) {
        // 1001: request a new token with the refresh token
        if (code == 1001) {
            // The stale token is cleared before the refresh. The request carries the account id
            // and the stored refresh token, and its success lands in accessToken.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String accessTokenJson = gson.toJson(accessTokenBean);
            RequestBody accessTokenBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), accessTokenJson);
            mPresenter.accessToken(accessTokenBody);
        } else if ("网络出错".equals(desc)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            // 1009: clear the session and go back to login
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            // The dialog offers two exits, and both clear the stored tokens and the login flag
            // first.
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
            dialog = new AlertDialog.Builder(mActivity).setView(inflate).create();
            // Non-cancelable, so the user must choose change password or login.
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(p);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other code just shows the server's desc text as a toast.
            ToastUtils.showShort(desc);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // After a refresh only the list load is retried. A delete that failed with 1001 is not
        // sent again.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.addressGet(Long.parseLong(accountId), "in.(1,2)", "zhuangtai.desc");
    }

    /**
     * Runs on the main thread. "00" triggers the same token refresh as error 1001, and "login" or
     * "address" reload the list. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String string) {
        if ("00".equals(string)) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String accessTokenJson = gson.toJson(accessTokenBean);
            RequestBody accessTokenBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), accessTokenJson);
            mPresenter.accessToken(accessTokenBody);
        } else if ("login".equals(string) || "address".equals(string)) {
            mPresenter.addressGet(Long.parseLong(accountId), "in.(1,2)", "zhuangtai.desc");
        }
    }
}
