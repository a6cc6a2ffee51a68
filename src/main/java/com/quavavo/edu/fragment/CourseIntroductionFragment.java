/*
 * Shows one course's jieshao text in a WebView as the introduction tab. initView asks the
 * presenter for the course, using "eq." plus the id taken from the fragment arguments. courseGet
 * wraps the first row's text in an HTML page that resets spacing and caps image width, then loads
 * it. onError sorts failures: 1001 refreshes the access token and accessToken() repeats the same
 * query; 1009 and 1011 clear the session and leave; a network-error message posts an event and
 * closes the activity; anything else becomes a toast. The other presenter callbacks do nothing.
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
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

/**
 * 详情介绍, the middle tab of CourseDetailActivity: the course's introduction (jieshao, which may be
 * HTML) in a WebView. Only the courseGet and accessToken callbacks are used.
 */
public class CourseIntroductionFragment extends BaseLazyFragment<CourseDetailPresenter, CourseDetailModel> implements CourseDetailContract.View {
    /**
     * Bundle keys shared by newInstance and onCreate; changing one side alone would lose the
     * argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Course id string read in onCreate. If the fragment was made without arguments it stays null,
     * and the query value becomes "eq.null".
     */
    private String mParam1;
    private String mParam2;
    /**
     * Set in onCreateView and released in onDestroyView; the binding it returns is what fills
     * mWebview.
     */
    Unbinder unbinder;
    @BindView(R.id.webview)
    WebView mWebview;
    /**
     * Kept in a field so the 1011 dialog's button listeners can dismiss it; each 1011 error
     * replaces it with a new dialog.
     */
    private AlertDialog dialog;

    @Override
    protected void initImmersionBar() {
        // mImmersionBar is inherited; the bar is set up for this fragment with keyboard handling
        // on before init applies it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * param1 is the course id as a decimal string; param2 is not used.
     */
    public static CourseIntroductionFragment newInstance(String param1, String param2) {
        CourseIntroductionFragment fragment = new CourseIntroductionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments are stored in a Bundle because the system restores them when it re-creates the
        // fragment, and a plain field would be lost.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null, so later string concatenation yields "eq.null"
        // rather than a crash.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int setLayoutId() {
        // Layout id handed to the base class; onCreateView then binds views on the view it
        // returns.
        return R.layout.fragment_course_introduction;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Starts the only query this tab makes. The reply arrives in courseGet, or in onError when
        // the request fails.
        mPresenter.courseGet("eq." + mParam1);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills mWebview through CourseIntroductionFragment_ViewBinding and keeps the Unbinder so
        // onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view's WebView. unbind throws if called twice, so
        // each onCreateView must be matched by exactly one call here.
        unbinder.unbind();
    }

    @Override
    public void onError(int code, String msg) {
        // 1001: the stored token is dropped and a new one is requested with the refresh token;
        // accessToken() then repeats the request.
        if (code == 1001) {
            // The rejected token is blanked before the refresh call, so the stored value is never
            // that token while the refresh is pending.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            // Long.parseLong throws NumberFormatException if accountId is null or not a decimal
            // number, for example "abc".
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            // The refresh request is sent as UTF-8 JSON built by gson from the bean.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // This branch matches on message text rather than code and comes after the 1001 check,
            // so a 1001 is refreshed even with this message. It posts the string "address" on the
            // default EventBus and then closes the host activity.
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            // 1009 wipes the token, the refresh token and the login flag before opening the login
            // screen, so nothing from the old session is left stored.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            // Both choices clear the session before leaving; the dialog cannot be cancelled.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            // Both views come from the inflated dialog layout; if either id is missing,
            // findViewById returns null and setting the listener fails.
            TextView tvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    mActivity.finish();
                    // finish() does not tear the dialog down on its own, so the still-showing
                    // dialog is dismissed explicitly.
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
            // Without a cancel path the user must pick one of the two buttons, and both end the
            // session.
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            // Width and background are set after show(). MATCH_PARENT stretches the dialog across
            // the screen, and a new ColorDrawable has color 0, which is fully transparent, so the
            // layout's own background replaces the default frame.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other failure is only shown as a short toast, and the page keeps whatever it
            // already displays.
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the new token, then repeats the same query as initView, so a token refresh in the
        // middle of loading still fills the page.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.courseGet("eq." + mParam1);
    }

    @Override
    public void courseGet(List<RecommendedCourse> recommendedCourseList) {
        // An unknown course gives an empty list; CourseDetailActivity already closes then.
        if (recommendedCourseList.size() > 0) {
            // The style block sets borders, padding and margins to zero and caps images at 100%
            // width, so pictures in the text shrink to fit instead of overflowing. The viewport
            // tag matches the page to the device width.
            String html = "<!DOCTYPE html>\n" +
                    "<html lang=\"en\">\n" +
                    "<head>\n" +
                    "\t<meta charset=\"utf-8\">\n" +
                    "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />\n" +
                    "\t<style>body{border:0;padding:0;margin:0;}img{max-width:100%;border:0;display:block;vertical-align: middle;padding:0;margin:0;}p{border:0;padding:0;margin:0;}div{border:0;padding:0;margin:0;}</style>\n" +
                    "</head><body>"
                    + recommendedCourseList.get(0).getJieshao() +
                    "</body></html>";
            // With a null base URL, relative links in the text have nothing to resolve against.
            // The text is inserted unescaped, so its own tags render. Only the first row is used.
            mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            // JavaScript is enabled and a plain WebChromeClient is attached, in the same call that
            // loads the page.
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.setWebChromeClient(new WebChromeClient());
        }
    }

    /**
     * This and the following callbacks belong to CourseDetailContract.View. This tab starts only
     * courseGet and accessToken, so they do nothing.
     */
    @Override
    public void coursePayGet(List<CoursePayGet> coursePayGets) {

    }

    @Override
    public void coursetwoGet(List<CourseDetail> courseDetails) {

    }

    @Override
    public void courseExpertGet(List<RecommendedCourse> recommendedCourses) {

    }

    @Override
    public void courseplGet(List<Comment> comments) {

    }

    @Override
    public void coursenew(List<Coursenew> coursenews) {

    }

    @Override
    public void coursePayPost(Code code) {

    }

    @Override
    public void messageUpPost(Code code) {

    }

    @Override
    public void courseMessagePost(Code code) {

    }

    @Override
    public void payInfo(List<PayInfo> payInfos) {

    }
}
