/*
 * Shows the courses returned for the current account in a two-column grid and opens
 * WatchCourseActivity for a tapped course. initData builds the adapter over a shared list, and
 * initView asks the inherited presenter for the data. Results return through coursePay, which
 * needs that adapter to exist already, or through onError. A 1001 error refreshes the token, and
 * accessToken then repeats the request. Other codes lead to login, close the host activity, raise
 * a blocking dialog or show a toast.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.WatchCourseActivity;
import com.quavavo.edu.adapter.BuyCourseAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.BuyCourse;
import com.quavavo.edu.mvp.contract.BuyCourseContract;
import com.quavavo.edu.mvp.model.BuyCourseModel;
import com.quavavo.edu.mvp.presenter.BuyCoursePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class BuyCourseFragment extends BaseLazyFragment<BuyCoursePresenter, BuyCourseModel> implements View.OnClickListener, BuyCourseContract.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.rv_buy_course)
    RecyclerView mRvBuyCourse;
    Unbinder unbinder;
    /**
     * The single list shared by the adapter and the click listener. coursePay only appends to it,
     * so grid positions match the indexes here.
     */
    private List<BuyCourse> list = new ArrayList<>();
    private BuyCourseAdapter adapter;
    /**
     * Kept as a field because the dialog's button listeners exist before it is assigned, and they
     * dismiss it on click.
     */
    private AlertDialog dialog;

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * Stores the strings in the arguments Bundle, which the system restores when it re-creates the
     * fragment through the no-arg constructor.
     */
    public static BuyCourseFragment newInstance(String param1, String param2) {
        BuyCourseFragment fragment = new BuyCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments mean the fragment was not built through newInstance, and both params stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
        // Built once over list. coursePay later fills list and calls this adapter, so the adapter
        // must exist before the first response arrives.
        adapter = new BuyCourseAdapter(R.layout.item_buy_course, list);
        // Two columns, so five courses fill rows of 2, 2 and 1.
        mRvBuyCourse.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvBuyCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, WatchCourseActivity.class);
                // The extras are type "buy" and the course id as a String, so id 12 is sent as
                // "12".
                intent.putExtra("type", "buy");
                intent.putExtra("courseId", "" + list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // Long.parseLong throws NumberFormatException if accountId is not a number, before any
        // request goes out.
        mPresenter.coursePay(Long.parseLong(accountId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release mRvBuyCourse.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onError(int code, String error) {
        // Clears the token and asks for a new one with the account id and the refresh token in a
        // JSON body; accessToken receives the reply and retries.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            String s = gson.toJson(bean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(error)) {
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            // Each button resets the same login state before it opens its own screen and closes
            // the host.
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = inflate.findViewById(R.id.tv_change_password);
            TextView tv_login = inflate.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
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
            tv_login.setOnClickListener(new View.OnClickListener() {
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
            // Non-cancelable, so back and outside taps are ignored until a button is pressed.
            dialog = new AlertDialog.Builder(mActivity).setView(inflate).create();
            dialog.setCancelable(false);
            dialog.show();
            // After show(), the window is widened to MATCH_PARENT and its default background is
            // swapped for a blank ColorDrawable.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Every other error is only shown as a short toast.
            ToastUtils.showShort(error);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the new token and repeats the purchase request that failed with 1001.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.coursePay(Long.parseLong(accountId));
    }

    @Override
    public void coursePay(List<BuyCourse> listM) {
        // Appends to the shared list, so each successful response adds rows, then gives the
        // adapter the same list object it already holds.
        list.addAll(listM);
        adapter.setNewData(list);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_buy_course;
    }

    @Override
    public void onClick(View v) {

    }
}
