/*
 * Shows the signed-in account's redemption records above three tabbed PointsRecordFragment pages.
 * initView asks the presenter for the records by accountId, and the reply, shopbuyGet, adds them
 * to the list shown by the adapter. Errors follow the same code-based handling as the other
 * screens. After a token refresh, accessToken stores the new token and repeats the record request.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.RedemptionRecordAdapter;
import com.quavavo.edu.adapter.TabLayoutViewPagerAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.RedemptionRecord;
import com.quavavo.edu.fragment.PointsRecordFragment;
import com.quavavo.edu.mvp.contract.RedemptionRecordContract;
import com.quavavo.edu.mvp.model.RedemptionRecordModel;
import com.quavavo.edu.mvp.presenter.RedemptionRecordPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class RedemptionRecordActivity extends BaseActivity<RedemptionRecordPresenter, RedemptionRecordModel> implements View.OnClickListener, RedemptionRecordContract.View {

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
    @BindView(R.id.rv_redemption_record)
    RecyclerView mRvRedemptionRecord;
    /**
     * Built over list itself; shopbuyGet adds to that list and hands it back.
     */
    private RedemptionRecordAdapter adapter;
    private List<RedemptionRecord> list = new ArrayList<>();
    /**
     * Kept in a field so that the dialog's button listeners, created before the dialog exists, can
     * dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_redemption_record;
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
        adapter = new RedemptionRecordAdapter(R.layout.item_redemption_record, list);
        mRvRedemptionRecord.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvRedemptionRecord.setAdapter(adapter);
        // Below the list, the orders by state in PointsRecordFragment's tabs (cancel, sign for, details).
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("已取消", "待发货", "已发货"));
        // One fragment per title, each created with that title and an empty second argument, in
        // the order of titles.
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String title : titles) {
            fragments.add(PointsRecordFragment.newInstance(title, ""));
        }
        // The pager and tab layout are looked up directly; they are not bound fields.
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // With three pages and a limit of three, every page stays alive once created, so switching
        // tabs does not rebuild it.
        viewpager.setOffscreenPageLimit(fragments.size());
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewpager);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("兑换记录");
        // Long.parseLong throws if accountId is not numeric.
        mPresenter.shopbuyGet(Long.parseLong(accountId));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // Code 1001 clears the stored token and sends accountId with the refresh token stored in
        // token; on success accessToken repeats the record request.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(requestBody);
        } else {
            if ("网络出错".equals(msg)) {
                EventBus.getDefault().post("address");
                finish();
            } else {
                // Code 1009 clears the token, the refresh token and the login flag, then opens
                // LoginActivity.
                if (code==1009){
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                }else if (code ==1011){
                    // Code 1011 shows a dialog whose two buttons clear the same three values and
                    // open ChangePasswordActivity or LoginActivity.
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
                    TextView tv_change_password = view.findViewById(R.id.tv_change_password);
                    TextView tv_login = view.findViewById(R.id.tv_login);
                    tv_change_password.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                        public void onClick(View view) {
                            spUtils.put("AuthenticationToken", "");
                            spUtils.put("AuthenticationRefreshToken", "");
                            spUtils.put("isLogin", false);
                            startActivity(new Intent(mActivity, LoginActivity.class));
                            finish();
                            dialog.dismiss();
                        }
                    });
                    dialog = new AlertDialog.Builder(mActivity).setView(view).create();
                    // Not cancelable, so only the two buttons close it.
                    dialog.setCancelable(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(layoutParams);
                    //去除dialog的背景颜色
                    window.setBackgroundDrawable(new ColorDrawable());
                }else{
                    // Other codes only show the message as a toast; no progress indicator is
                    // involved on this screen.
                    ToastUtils.showShort(msg);
                }
            }
        }
    }

    @Override
    public void accessToken(AccessToken list) {
        spUtils.put("AuthenticationToken", list.getAuthenticationToken());
        mPresenter.shopbuyGet(Long.parseLong(accountId));
    }

    @Override
    public void shopbuyGet(List<RedemptionRecord> list) {
        // Results are appended to what is already held; nothing is cleared first.
        this.list.addAll(list);
        adapter.setNewData(this.list);
    }
}
