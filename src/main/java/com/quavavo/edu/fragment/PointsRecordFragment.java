/*
 * Shows one filtered list of the account's redemption records and lets the user act on rows. The
 * param1 label picks the server filter in getData, and the presenter answers through shopbuyGet,
 * which refills the shared list and wires a new adapter. Row taps send cancel or sign requests,
 * and their success callbacks update the tapped row. Tapped rows wait in a first-in, first-out
 * queue between request and response. Errors go through onError, which refreshes the token and
 * reloads on code 1001, or sends the user to the login or password screen for some other codes.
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
import com.quavavo.edu.activity.OrderDetailsActivity;
import com.quavavo.edu.adapter.PointsRecordAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.RedemptionRecord;
import com.quavavo.edu.entity.ShopQianshouBean;
import com.quavavo.edu.mvp.contract.PointsRecordContract;
import com.quavavo.edu.mvp.model.PointsRecordModel;
import com.quavavo.edu.mvp.presenter.PointsRecordPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PointsRecordFragment extends BaseLazyFragment<PointsRecordPresenter, PointsRecordModel> implements View.OnClickListener, PointsRecordContract.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    @BindView(R.id.rv_point)
    RecyclerView mRvPoint;

    /**
     * Owned by the fragment and handed to each new adapter. shopbuyGet refills it in place, and
     * status changes made on its records show after notifyDataSetChanged.
     */
    private List<RedemptionRecord> list = new ArrayList<>();
    private PointsRecordAdapter adapter;
    /**
     * Rows whose cancel or sign request is in flight, oldest first. A tap appends, each success
     * callback polls the head, and onError empties it.
     */
    private final LinkedList<RedemptionRecord> tappedRecords = new LinkedList<>();
    /**
     * Kept in a field so the 1011 dialog's button listeners, which are created before the dialog,
     * can dismiss it.
     */
    private AlertDialog dialog;

    public PointsRecordFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments go in a Bundle so onCreate can read them back, including after the system
     * recreates the fragment.
     */
    public static PointsRecordFragment newInstance(String param1, String param2) {
        PointsRecordFragment fragment = new PointsRecordFragment();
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
        return R.layout.fragment_points_record;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Loading starts from the view setup hook; initData is left empty.
        getData();
    }

    @Override
    protected void initData() {

    }

    /**
     * The first label asks for eq.2, the second for eq.1 and the third for in.(3,4). Any other
     * label sends no request, so the list stays empty. accountId must parse as a long.
     */
    private void getData() {
        switch (mParam1) {
            case "已取消":
                mPresenter.shopbuyGet(Long.parseLong(accountId), "eq.2", null);
                break;
            case "待发货":
                mPresenter.shopbuyGet(Long.parseLong(accountId), "eq.1", null);
                break;
            case "已发货":
                mPresenter.shopbuyGet(Long.parseLong(accountId), "in.(3,4)", null);
                break;
        }
    }


    @Override
    public void onError(int code, String msg) {
        // Any failure empties the queue, so a later success callback cannot reach a row whose
        // request failed.
        tappedRecords.clear();
        // The stored token is blanked and a refresh request is built from accountId and the
        // refresh token. On success, accessToken() stores the new token and runs getData again,
        // which reloads the list but does not resend a failed tap.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);

        } else if ("网络出错".equals(msg)) {
            // A message equal to the fixed network-error text posts "address" on the EventBus and
            // closes the host activity.
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            // 1009 clears both tokens and the login flag, then replaces this screen with the login
            // screen.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            // 1011 shows a dialog offering a password change or a fresh login. Either button
            // clears both tokens and the login flag before leaving.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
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
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            // Not cancelable, so a back press or a tap outside cannot skip the choice.
            dialog.setCancelable(false);
            dialog.show();
            // Width and background are set after show(), once the dialog window exists. The
            // no-argument ColorDrawable is transparent, so only the inflated layout is visible.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Codes without their own branch just show the message as a toast.
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the refreshed token, then reloads the list.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        getData();
    }

    @Override
    public void shopbuyGet(List<RedemptionRecord> list) {
        // The parameter shadows the field. The field is cleared and refilled rather than replaced,
        // so it keeps the reference the adapter receives.
        this.list.clear();
        this.list.addAll(list);
        // Each load builds a new adapter and layout manager and registers the listeners again, so
        // a reload after a token refresh starts from a fresh binding.
        adapter = new PointsRecordAdapter(R.layout.item_point, this.list);
        mRvPoint.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvPoint.setAdapter(adapter);


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_sure:
                        // Each response updates the row its request was sent for, in the order
                        // of the taps.
                        // Status 1 sends a cancel request and status 3 sends a sign-for request.
                        // Statuses 2 and 4 only disable the button.
                        if (PointsRecordFragment.this.list.get(position).getZhuangtai() == 1) {
                            // The row is queued before the request is sent, so it is in place when
                            // the success callback polls.
                            tappedRecords.add(PointsRecordFragment.this.list.get(position));
                            ShopQianshouBean shopNumber = new ShopQianshouBean();
                            // The id goes through a string and back to a long, so it must print as
                            // a whole number.
                            shopNumber.setId(Long.parseLong("" + PointsRecordFragment.this.list.get(position).getId()));
                            String json = gson.toJson(shopNumber);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            mPresenter.shopBuyTuihuan(Long.parseLong(accountId), body);
                        } else if (PointsRecordFragment.this.list.get(position).getZhuangtai() == 2) {
                            view.setEnabled(false);
                        } else if (PointsRecordFragment.this.list.get(position).getZhuangtai() == 3) {
                            tappedRecords.add(PointsRecordFragment.this.list.get(position));
                            ShopQianshouBean shopQianshouBean = new ShopQianshouBean();
                            shopQianshouBean.setId(Long.parseLong("" + PointsRecordFragment.this.list.get(position).getId()));
                            String json = gson.toJson(shopQianshouBean);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            mPresenter.shopQianshou(Long.parseLong(accountId), body);
                        } else if (PointsRecordFragment.this.list.get(position).getZhuangtai() == 4) {
                            view.setEnabled(false);
                        }
                        // Statuses outside 1 to 4 reach here with no effect.
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
                // The order id is passed as a string extra under "id".
                intent.putExtra("id", "" + PointsRecordFragment.this.list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void shopQianshou(Code code) {
        ToastUtils.showShort("签收成功");
        // Example: taps on row A at status 3 and row B at status 1 queue [A, B]. This call takes A
        // and moves it from 3 to 4, and the cancel callback then takes B and moves it from 1 to 2.
        // Only a polled row still at 3 changes; any other polled row is dropped untouched.
        RedemptionRecord tapped = tappedRecords.poll();
        if (tapped != null && tapped.getZhuangtai()==3) {
            tapped.setZhuangtai(4);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void shopBuyTuihuan(Code code) {
        ToastUtils.showShort("取消成功");
        // Mirrors shopQianshou: only a polled row still at status 1 moves to 2. The toast shows
        // even when no row changes.
        RedemptionRecord tapped = tappedRecords.poll();
        if (tapped != null && tapped.getZhuangtai()==1) {
            tapped.setZhuangtai(2);
            adapter.notifyDataSetChanged();
        }
    }
}
