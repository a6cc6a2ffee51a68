/*
 * Shows a paged list of recommended courses that can be filtered by category. Loading starts with
 * the presenter's menu request. Its reply, menuget, builds a horizontal category bar, resets the
 * filter and offset, and asks for the first ten courses; that reply, courseGet, fills the course
 * list. The fields page and type hold the current offset and category text. Pull-to-refresh,
 * load-more and category clicks all set them before requesting courses. onError can request a new
 * access token, and accessToken then restarts the whole sequence from the menu request.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.CourseAdapter;
import com.quavavo.edu.adapter.CourseTypeAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.CourseType;
import com.quavavo.edu.entity.Menu;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.RecommendedCourseContract;
import com.quavavo.edu.mvp.model.RecommendedCourseModel;
import com.quavavo.edu.mvp.presenter.RecommendedCoursePresenter;
import com.quavavo.edu.weight.AutoLineFeedLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class RecommendedCourseActivity extends BaseActivity<RecommendedCoursePresenter, RecommendedCourseModel> implements View.OnClickListener, RecommendedCourseContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_early_education)
    TextView mTvEarlyEducation;
    @BindView(R.id.tv_conservation)
    TextView mTvConservation;
    @BindView(R.id.tv_growing_up)
    TextView mTvGrowingUp;
    @BindView(R.id.tv_health)
    TextView mTvHealth;
    @BindView(R.id.iv_choose)
    ImageView mIvChoose;
    @BindView(R.id.rv_course)
    RecyclerView mRvCourse;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_course_type)
    RecyclerView mRvCourseType;
    /**
     * Built over recommendedCourseList itself, so changes to that list appear once the adapter is
     * notified or given the list again.
     */
    private CourseAdapter courseAdapter;
    private List<RecommendedCourse> recommendedCourseList = new ArrayList<>();
    /**
     * Offset sent as the last argument of courseGet. It steps by 10 (0, 10, 20) to match the page
     * size of 10, and a value of 0 also tells courseGet to replace the list rather than append to
     * it.
     */
    private int page = 0;
    /**
     * Backs the category bar. Index 0 is the entry added in menuget, and adapter positions equal
     * indexes in this list.
     */
    private List<CourseType> menuList = new ArrayList<>();
    private CourseTypeAdapter courseTypeAdapter;
    /**
     * Category name placed in the like pattern. It is empty for the first entry, which gives
     * "like.**".
     */
    private String type = "";
    /**
     * Kept in a field so that the dialog's button listeners, which are created before the dialog,
     * can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recommended_course;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // ImmersionBar sizes mView to the status bar height, so the content below it starts under
        // the status bar.
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        courseAdapter = new CourseAdapter(R.layout.item_course, recommendedCourseList);
        mRvCourse.setLayoutManager(new AutoLineFeedLayoutManager());
        mRvCourse.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes recommendedCourseList directly, which relies on the adapter
                // showing that same list. The id is passed as a string extra named "course".
                Intent intent = new Intent(mActivity, CourseDetailActivity.class);
                intent.putExtra("course", recommendedCourseList.get(i).getId() + "");
                startActivity(intent);

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The offset is reset and the menu reloaded. Because menuget reselects the first
                // entry and empties type, a refresh also drops any chosen category.
                page = 0;
                mPresenter.menuget();
                // Ends the refresh indicator after 1000 ms, whether or not the responses have
                // arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more does not trigger while the list is too short to fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Starting from 0, the first load-more asks for offset 10 and the next for 20.
                // Because page is not 0, courseGet appends these results.
                page = page + 10;
                mPresenter.courseGet("eq.2", "like.*" + type + "*", 10, page);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void initView() {
        mTvTitle.setText("推荐课程");
        mTvAll.setSelected(true);
        // The progress indicator stays until courseGet or the generic branch of onError hides it.
        showProgress();
        mPresenter.menuget();
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTvConservation.setOnClickListener(this);
        mTvHealth.setOnClickListener(this);
        mTvGrowingUp.setOnClickListener(this);
        mTvEarlyEducation.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                tabSelected(mTvAll);
                break;
            case R.id.tv_conservation:
                tabSelected(mTvConservation);
                break;
            case R.id.tv_early_education:
                tabSelected(mTvEarlyEducation);
                break;
            case R.id.tv_growing_up:
                tabSelected(mTvGrowingUp);
                break;
            case R.id.tv_health:
                tabSelected(mTvHealth);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the selected state of the five fixed tabs and selects the given one. Only the
     * selection changes: type, the list and any request are left alone.
     */
    private void tabSelected(TextView textView) {
        mTvAll.setSelected(false);
        mTvConservation.setSelected(false);
        mTvEarlyEducation.setSelected(false);
        mTvGrowingUp.setSelected(false);
        mTvHealth.setSelected(false);
        textView.setSelected(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the annotated views up in this activity's window, so the layout must
        // already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void courseGet(List<RecommendedCourse> list) {
        // Page 0 replaces the list and any other offset appends to it. For example, after a
        // load-more at offset 10, the new results follow the first ten.
        if (page == 0) {
            recommendedCourseList.clear();
        }
        recommendedCourseList.addAll(list);
        // Hands back the same list instance the adapter already holds, so it redraws with the
        // merged contents.
        courseAdapter.setNewData(recommendedCourseList);
        hideProgress();
    }

    @Override
    public void menuget(List<Menu> list) {
        // Rebuilt on every reply: a menu of n entries yields n + 1 categories, with the fixed
        // label first.
        menuList.clear();
        menuList.add(new CourseType("全部",false));
        for (int i = 0; i < list.size(); i++) {
            menuList.add(new CourseType(list.get(i).getName(),false));
        }
        // Selecting the first entry and clearing type and page makes the bar match the unfiltered
        // first request below.
        menuList.get(0).setSelect(true);
        type = "";
        page = 0;
        // A new adapter and click listener are created each time menuget runs, on first load,
        // refresh and token renewal alike.
        courseTypeAdapter = new CourseTypeAdapter(R.layout.item_course_type, menuList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvCourseType.setLayoutManager(linearLayoutManager);
        mRvCourseType.setAdapter(courseTypeAdapter);
        courseTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only a click on the tv_type child of an item changes the category.
                if (view.getId() == R.id.tv_type) {
                    // Single selection: exactly the clicked index is marked and all others are
                    // cleared.
                    for (int j = 0; j < menuList.size(); j++) {
                        if (j == i) {
                            menuList.get(j).setSelect(true);
                        } else {
                            menuList.get(j).setSelect(false);
                        }
                    }
                    courseTypeAdapter.notifyDataSetChanged();
                    // The match is by label text, so a server entry whose name equals the fixed
                    // first label also maps to an empty filter.
                    if ("全部".equals(menuList.get(i).getName())) {
                        type = "";
                    } else {
                        type = menuList.get(i).getName();
                    }
                    page = 0;
                    // The old category's courses are cleared before the request so they don't
                    // linger, and page 0 makes courseGet replace the list.
                    recommendedCourseList.clear();
                    courseAdapter.notifyDataSetChanged();
                    mPresenter.courseGet("eq.2", "like.*" + type + "*", 10, page);
                }
            }
        });
        // With the defaults set above, the first request is courseGet("eq.2", "like.**", 10, 0).
        mPresenter.courseGet("eq.2", "like.*" + type + "*", 10, page);

    }


    @Override
    public void onError(int code, String msg) {
        // Code 1001 clears the stored token and sends accountId with the refresh token stored in
        // token as a JSON body. On success accessToken stores the new token and reloads.
        // Long.parseLong throws if accountId is not numeric.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(requestBody);
        } else {
            // Exact text comparison. On a match, the string "address" is posted on the default
            // EventBus and the screen closes.
            if ("网络出错".equals(msg)) {
                EventBus.getDefault().post("address");
                finish();
            } else {
                if (code==1009){
                    // Code 1009 clears the token, the refresh token and the login flag, then opens
                    // LoginActivity.
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                }else if (code ==1011){
                    // Code 1011 shows a dialog with two choices. Each clears the same three stored
                    // values, then opens either ChangePasswordActivity or LoginActivity.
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
                    // Not cancelable, so the user must press one of the two buttons to leave it.
                    dialog.setCancelable(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    // The window attributes are changed after show() so the full-width setting
                    // applies to the dialog's window.
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(layoutParams);
                    //去除dialog的背景颜色
                    window.setBackgroundDrawable(new ColorDrawable());
                }else{
                    // Any other code hides the progress indicator and shows the server message as
                    // a toast.
                    hideProgress();
                    ToastUtils.showShort(msg);
                }
            }
        }
    }

    @Override
    public void accessToken(AccessToken list) {
        // Stores the new token, then reruns the menu request, which restarts at offset 0 with the
        // first category.
        spUtils.put("AuthenticationToken", list.getAuthenticationToken());
        mPresenter.menuget();
    }
}
