/*
 * Loads the account's bought courses through coursePay, appends them to the list the adapter
 * shows, and lays them out in a two-column grid. A tap opens WatchCourseActivity with type "buy"
 * and the course id as a string. Only error code 1001 starts a token refresh, after which the load
 * is repeated. Every other error is shown as a toast. setListener uses the adapter created in
 * initData, so initData must run before it.
 */
package com.quavavo.edu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.BuyCourseAdapter;
import com.quavavo.edu.base.BaseActivity;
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

/**
 * Shows the account's bought courses (course-pay) in a two-column grid; a tap opens the course's lessons.
 */
public class MyCoursesActivity extends BaseActivity<BuyCoursePresenter, BuyCourseModel> implements View.OnClickListener, BuyCourseContract.View {

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.rv_my_courses)
    RecyclerView mRvMyCourses;
    /**
     * The same list object backs the adapter, and click positions index into it.
     */
    private List<BuyCourse> list = new ArrayList<>();
    private BuyCourseAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_courses;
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
        // The adapter receives the list itself, which coursePay fills.
        adapter = new BuyCourseAdapter(R.layout.item_buy_course, list);
        // With two columns, positions 0 and 1 share the first row, 2 and 3 the second, and so on.
        mRvMyCourses.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvMyCourses.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的课程");
        // accountId has to hold a numeric string, or parseLong throws before the request is sent.
        mPresenter.coursePay(Long.parseLong(accountId));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        // adapter is null unless initData has already run.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, WatchCourseActivity.class);
                intent.putExtra("type", "buy");
                // The id is turned into a string through concatenation, so it arrives as a String
                // extra.
                intent.putExtra("courseId", "" + list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void coursePay(List<BuyCourse> buyCourses) {
        // New courses are appended to whatever the list already holds, and the same list goes back
        // to the adapter.
        list.addAll(buyCourses);
        adapter.setNewData(list);
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the refreshed token and then repeats the request that failed with 1001.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.coursePay(Long.parseLong(accountId));
    }

    @Override
    public void onError(int code, String msg) {
        // 1001: a new access token is requested with the refresh token; accessToken() repeats the call.
        if (code == 1001) {
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            mPresenter.accessToken(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(bean)));
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
