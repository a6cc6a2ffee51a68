/*
 * Shows the current account's paid consultation orders in a RecyclerView. initView asks the
 * presenter for the orders of accountId, and the presenter answers through orderPay with the rows
 * or through onError with a code and message. Error code 1001 triggers a token refresh whose
 * result arrives in accessToken, which stores the new token and requests the orders again; other
 * codes log the user out, offer a choice dialog, close the host activity or show a toast.
 * accountId, token, spUtils, gson, mPresenter and mActivity are not declared here and are used as
 * base-class state.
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
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.adapter.PaidConsultationAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.OrderPay;
import com.quavavo.edu.mvp.contract.PaidConsultationContract;
import com.quavavo.edu.mvp.model.PaidConsultationModel;
import com.quavavo.edu.mvp.presenter.PaidConsultationPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the user's paid consultation orders.
 * Use the {@link PaidConsultationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PaidConsultationFragment extends BaseLazyFragment<PaidConsultationPresenter, PaidConsultationModel> implements View.OnClickListener, PaidConsultationContract.View {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.rv_paid_consultation)
    RecyclerView mRvPaidConsultation;
    Unbinder unbinder;

    /**
     * Backing list handed to each new adapter; it lives as long as the fragment and is refilled in
     * place by orderPay.
     */
    private List<OrderPay> list = new ArrayList<>();

    private PaidConsultationAdapter adapter;
    /**
     * Kept as a field so the button listeners of the code 1011 dialog can dismiss it; it is
     * assigned before the dialog is shown, so no click can find it null.
     */
    private AlertDialog dialog;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // keyboardEnable lets the immersion bar adjust the layout when the soft keyboard opens.
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * The framework recreates fragments through this no-argument constructor, which is why
     * parameters travel in the arguments Bundle rather than constructor arguments.
     */
    public PaidConsultationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PaidConsultationFragment.
     */
    public static PaidConsultationFragment newInstance(String param1, String param2) {
        PaidConsultationFragment fragment = new PaidConsultationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor directly instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_paid_consultation;
    }

    @Override
    protected void initView() {
        // accountId must hold a decimal number; Long.parseLong throws NumberFormatException for
        // null or non-numeric text.
        mPresenter.orderPay(Long.parseLong(accountId));
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view; binding afterwards fills mRvPaidConsultation through
        // PaidConsultationFragment_ViewBinding.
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
        // Releases the RecyclerView reference; it runs once per created view, since the binder
        // throws on a second unbind.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onError(int code, String message) {
        if (code == 1001) {
            // Token expired: request a new one with the refresh token
            spUtils.put("AuthenticationToken", "");
            // The field token is sent as the refresh token; the stored AuthenticationToken was
            // cleared just above, so the expired token is not kept.
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            String toJson = gson.toJson(bean);
            // The body is the Gson JSON of the bean with a UTF-8 JSON content type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(message)) {
            // Posts the plain string "address" on the default EventBus before closing the host
            // activity.
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = dialogView.findViewById(R.id.tv_change_password);
            TextView tvLogin = dialogView.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity).setView(dialogView).create();
            // Not cancelable, so back press or an outside tap cannot close it; the user must pick
            // one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            // The window is adjusted after show(), giving full width and an empty ColorDrawable,
            // whose colour is transparent, as background.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other code just shows the message as a short toast.
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void accessToken(AccessToken authenticationToken) {
        // The new token is stored before the retry so the repeated orderPay request can use it.
        spUtils.put("AuthenticationToken", authenticationToken.getAuthenticationToken());
        mPresenter.orderPay(Long.parseLong(accountId));
    }

    @Override
    public void orderPay(List<OrderPay> data) {
        // Replaces rather than appends, so a second call does not repeat rows already shown. The
        // adapter and layout manager are rebuilt on every call.
        list.clear();
        // An empty data list leaves the RecyclerView with no rows; a null one makes addAll throw
        // NullPointerException.
        list.addAll(data);
        adapter = new PaidConsultationAdapter(R.layout.item_paid_consultation, list);
        mRvPaidConsultation.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvPaidConsultation.setAdapter(adapter);
    }
}
