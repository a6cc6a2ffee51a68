/*
 * Shows the lessons of one course in a list and opens the playback screen for a tapped lesson.
 * newInstance stores the course id and a second string in the fragment arguments, and onCreate
 * reads them back. initView then asks the presenter for the lessons, using the inherited account
 * id and the course id parsed as longs. The presenter answers through coursenew, which builds the
 * list, or through onError. For code 1001, onError requests a new token, and the accessToken
 * callback stores it and repeats the lesson request.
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
import com.quavavo.edu.activity.WatchCourseActivity;
import com.quavavo.edu.adapter.CourseCatalogAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Comment;
import com.quavavo.edu.entity.CourseDetail;
import com.quavavo.edu.entity.CoursePayGet;
import com.quavavo.edu.entity.Coursenew;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.CourseDetailContract;
import com.quavavo.edu.mvp.model.CourseDetailModel;
import com.quavavo.edu.mvp.presenter.CourseDetailPresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CourseCatalogFragment extends BaseLazyFragment<CourseDetailPresenter, CourseDetailModel> implements View.OnClickListener, CourseDetailContract.View {

    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same strings for the
     * arguments to be read back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rv_course_catalog)
    RecyclerView mRvCourseCatalog;
    /**
     * Course id as text; initView and accessToken pass it to Long.parseLong, so a null or
     * non-numeric value throws NumberFormatException there.
     */
    private String mParam1;
    private String mParam2;
    private CourseCatalogAdapter adapter;
    /**
     * Kept in a field so the click listeners built in onError can dismiss a dialog that is only
     * created after them.
     */
    private AlertDialog dialog;

    public CourseCatalogFragment() {
        // Required empty public constructor
    }


    /**
     * The values go into the arguments Bundle rather than the constructor, because the framework
     * restores arguments when it recreates the fragment through the empty constructor.
     */
    public static CourseCatalogFragment newInstance(String param1, String param2) {
        CourseCatalogFragment fragment = new CourseCatalogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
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
        return R.layout.fragment_course_catalog;
    }

    @Override
    protected void initView() {
        // Both the inherited accountId and mParam1 must parse as longs, or the request is never
        // sent.
        mPresenter.coursenew(Long.parseLong(accountId)
                , Long.parseLong(mParam1));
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
     * Branches are tested in order: code 1001 refreshes the token even if msg is the network-error
     * text, and that text takes priority over codes 1009 and 1011.
     */
    @Override
    public void onError(int code, final String msg) {
        if (code == 1001) {
            // The stored token is cleared, then Gson turns an AccessTokenBean holding the account
            // id and the inherited token into the JSON body of the refresh request.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String content = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // Posts the plain string "address" on the default EventBus, then closes the host
            // activity.
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            // Clears both tokens and the login flag before opening LoginActivity, and finishes the
            // host so Back does not return here.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            // Builds a dialog whose two buttons each clear the same three stored values, then open
            // ChangePasswordActivity or LoginActivity and close the host.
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
            // The listeners above read the dialog field only when clicked, and by then this
            // assignment has run.
            dialog = new AlertDialog.Builder(mActivity).setView(inflate).create();
            dialog.setCancelable(false);
            dialog.show();
            // Width and background are set after show(); the empty ColorDrawable is transparent,
            // so only the inflated layout shows, stretched to full width.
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
     * Finishes the 1001 path of onError: saves the new token and sends the same lesson request as
     * initView.
     */
    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.coursenew(Long.parseLong(accountId)
                , Long.parseLong(mParam1));
    }

    /**
     * This and the following callbacks up to messageUpPost come from the shared contract and do
     * nothing on this screen.
     */
    @Override
    public void courseGet(List<RecommendedCourse> list) {

    }

    @Override
    public void courseExpertGet(List<RecommendedCourse> list) {

    }

    @Override
    public void coursePayGet(List<CoursePayGet> list) {

    }

    @Override
    public void coursePayPost(Code code) {

    }

    @Override
    public void coursetwoGet(List<CourseDetail> list) {

    }

    @Override
    public void payInfo(List<PayInfo> list) {

    }

    @Override
    public void courseplGet(List<Comment> list) {

    }

    @Override
    public void courseMessagePost(Code code) {

    }

    @Override
    public void messageUpPost(Code code) {

    }

    /**
     * A new adapter is built over the received list on every call; the click listener indexes
     * baseResult directly, so positions match the rows shown.
     */
    @Override
    public void coursenew(List<Coursenew> baseResult) {
        adapter = new CourseCatalogAdapter(R.layout.item_course_catalog, baseResult);
        mRvCourseCatalog.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCourseCatalog.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items whose getXz() is 0 open playback; any other value shows a toast. The
                // intent carries type "shi", the course id and the tapped position as courseName,
                // so tapping the third row sends "2".
                if (baseResult.get(position).getXz() == 0) {
                    if (baseResult.get(position).getXz() == 0) {
                        Intent intent = new Intent(mActivity, WatchCourseActivity.class);
                        intent.putExtra("type", "shi");
                        intent.putExtra("courseId", "" + mParam1);
                        intent.putExtra("courseName", "" + position);
                        startActivity(intent);
                        // Finishing the host means leaving playback does not return to this list.
                        mActivity.finish();
                    } else {
                        ToastUtils.showShort("请先购买课程");
                    }
                } else {
                    ToastUtils.showShort("本节课程需购买之后才可播放哦");
                }
            }
        });
    }
}
