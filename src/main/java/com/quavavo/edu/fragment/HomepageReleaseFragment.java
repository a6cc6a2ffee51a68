/*
 * Shows one account's list of ZhuyeFabu rows in a RecyclerView, and opens
 * ParentalInteractionActivity for a tapped row. The account id comes in as the first String
 * argument. initView parses it with Long.parseLong and asks the PersonalPresenter for the rows,
 * and the zhuyeFabu callback appends them to the list the adapter shares. onError sorts failures
 * by code: 1001 clears the stored token and requests a new one, after which accessToken stores it
 * and repeats the fetch. 1009 and 1011 clear the stored login and send the user to log in or
 * change password, and other messages are toasted.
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
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.ParentalInteractionActivity;
import com.quavavo.edu.adapter.HomepageReleaseAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.entity.ZhuyeFabu;
import com.quavavo.edu.entity.ZhuyeHuida;
import com.quavavo.edu.mvp.contract.PersonalContract;
import com.quavavo.edu.mvp.model.PersonalModel;
import com.quavavo.edu.mvp.presenter.PersonalPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class HomepageReleaseFragment extends BaseLazyFragment<PersonalPresenter, PersonalModel> implements PersonalContract.View {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Turns on the library's keyboard handling for this fragment's bar before init applies the
     * settings.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_homepage_release;
    }

    @Override
    protected void setListener() {

    }

    /**
     * Filled from R.id.rv_release by HomepageReleaseFragment_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.rv_release)
    RecyclerView mRvRelease;

    private HomepageReleaseAdapter adapter;
    /**
     * The single list object handed to the adapter in initData; zhuyeFabu appends to it, so click
     * positions index this same list.
     */
    private List<ZhuyeFabu> list = new ArrayList<>();
    /**
     * mParam1 must hold a decimal account id, because initView and accessToken pass it to
     * Long.parseLong, which throws NumberFormatException on null or non-numeric text.
     */
    private String mParam1;
    private String mParam2;

    public HomepageReleaseFragment() {
    }

    /**
     * Puts both strings into the arguments Bundle, so they come back through getArguments in
     * onCreate even when the system recreates the fragment with the empty constructor.
     */
    public static HomepageReleaseFragment newInstance(String param1, String param2) {
        HomepageReleaseFragment fragment = new HomepageReleaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor; both fields
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
        adapter = new HomepageReleaseAdapter(R.layout.item_interactive2, list);
        mRvRelease.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvRelease.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both extras are sent as Strings built by concatenation; for example, id 42 and
                // dianzan 3 arrive as "42" and "3".
                Intent intent=new Intent(mActivity, ParentalInteractionActivity.class);
                intent.putExtra("exchangeId",""+list.get(position).getId());
                intent.putExtra("dianzan",""+list.get(position).getDianzan());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // Starts the only list request of this screen; its result arrives in zhuyeFabu, or in
        // onError if it fails.
        mPresenter.zhuyeFabu(Long.parseLong(mParam1));
    }

    @Override
    public void onError(int code, String msg) {
        // Code 1001: blanks the saved AuthenticationToken, then posts accountId and the refresh
        // token as JSON to accessToken; its success callback stores the new token and repeats the
        // fetch.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvPassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);
            tvPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    mActivity.finish();
                    // dialog is assigned below, before show, so it is set by the time either
                    // button can be clicked.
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
                    mActivity.finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            // Not cancelable, so back or an outside touch cannot close it; the user must pick one
            // of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            // The window is read after show, then widened to MATCH_PARENT; the ColorDrawable with
            // default color 0 makes the frame transparent, so only the inflated layout's own
            // background shows.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Holds the 1011 dialog so its two click listeners can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * This screen only requests zhuyeFabu and accessToken, so the contract's other result
     * callbacks do nothing here.
     */
    @Override
    public void accountInfo(List<AccountInfo> accountInfoList) {

    }

    @Override
    public void accountInfoPut(Code code) {

    }

    @Override
    public void exchangeGet(List<Interactive> interactiveList) {

    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the new token first, so the repeated zhuyeFabu request goes out after it is
        // saved.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.zhuyeFabu(Long.parseLong(mParam1));
    }

    @Override
    public void ossUploadToken(OssUploadToken ossUploadToken) {

    }

    @Override
    public void zhuyeFabu(List<ZhuyeFabu> zhuyeFabuList) {
        // Appends rather than replaces, so each delivery adds its rows after the current ones;
        // setNewData receives the same list object the adapter already holds.
        list.addAll(zhuyeFabuList);
        adapter.setNewData(list);
    }

    @Override
    public void zhuyeHuida(List<ZhuyeHuida> zhuyeHuidaList) {

    }
}
