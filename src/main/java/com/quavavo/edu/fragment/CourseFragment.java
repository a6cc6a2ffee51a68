/*
 * Lists the courses returned for the current account and opens a course's detail screen when one
 * is tapped. initView requests the courses through the presenter. The presenter answers through
 * courseExpertGet, which appends the results to a retained list and builds the adapter over it, or
 * through onError. onCreateView binds the RecyclerView with ButterKnife and onDestroyView unbinds
 * it, so the view field is valid only between the two. On code 1001, onError sends a token
 * refresh, and the accessToken callback repeats the course request.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.CourseDetailActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.adapter.ExpertHomeCourseAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.ReleaseContract;
import com.quavavo.edu.mvp.model.ReleaseModel;
import com.quavavo.edu.mvp.presenter.ReleasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CourseFragment extends BaseLazyFragment<ReleasePresenter, ReleaseModel> implements View.OnClickListener, ReleaseContract.View {

    @BindView(R.id.rv_course)
    RecyclerView mRvCourse;
    /**
     * Set by ButterKnife.bind in onCreateView; its unbind nulls mRvCourse and throws if called
     * twice.
     */
    Unbinder unbinder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private AlertDialog dialog;

    private String mParam1;
    private String mParam2;
    private ExpertHomeCourseAdapter adapter;
    /**
     * Backing list for the adapter; courseExpertGet adds to it rather than replacing it.
     */
    private List<RecommendedCourse> list = new ArrayList<>();

    public CourseFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments Bundle, which onCreate reads back into mParam1 and mParam2.
     */
    public static CourseFragment newInstance(String param1, String param2) {
        CourseFragment fragment = new CourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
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
        return R.layout.fragment_course;
    }

    @Override
    protected void initView() {
        // Sends the account id with an "eq." prefix, together with the fixed "eq.2", 999 and 0;
        // accessToken repeats exactly these arguments.
        mPresenter.courseExpertGet("eq." + accountId, "eq.2", 999, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout first; binding afterwards makes mRvCourse point into
        // the view that is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs after the base teardown and clears mRvCourse, so no callback may touch the list
        // view after this.
        unbinder.unbind();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Same order as in the catalog screen: code 1001 is checked before the network-error text, and
     * that text is checked before codes 1009 and 1011.
     */
    @Override
    public void onError(int code, final String msg) {
        if (code == 1001) {
            // The refresh body is Gson JSON of an AccessTokenBean holding the parsed account id
            // and the inherited token.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String content = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // Posts the string "address" on the default EventBus, then closes the host activity.
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            // Logs out locally by clearing both tokens and the login flag, then shows
            // LoginActivity and closes the host.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            // The dialog cannot be cancelled; each of its buttons clears the stored login state,
            // opens its own screen, closes the host and dismisses the dialog.
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = (TextView) inflate.findViewById(R.id.tv_change_password);
            TextView tv_login = (TextView) inflate.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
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
            tv_login.setOnClickListener(new View.OnClickListener() {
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
            // The click listeners read this field only when clicked, which is after this line has
            // run.
            dialog = new AlertDialog.Builder(mActivity).setView(inflate).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Stores the refreshed token and repeats the initView request with the same arguments.
     */
    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.courseExpertGet("eq." + accountId, "eq.2", 999, 0);
    }

    @Override
    public void writGet(List<Article> list) {

    }

    @Override
    public void courseExpertGet(List<RecommendedCourse> list) {
        // Appends rather than replaces: a call returning 3 items followed by one returning 2 gives
        // 5 rows.
        this.list.addAll(list);
        adapter = new ExpertHomeCourseAdapter(R.layout.item_expert_course, this.list);
        // getEmptyView comes from the base class and is what the list shows when it has no items.
        adapter.setEmptyView(getEmptyView());
        mRvCourse.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, CourseDetailActivity.class);
                // The field needs the CourseFragment.this qualifier because the parameter named
                // list hides it; the field is what the adapter shows, so positions match. The id
                // is sent as a string extra named "course".
                intent.putExtra("course", "" + CourseFragment.this.list.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
