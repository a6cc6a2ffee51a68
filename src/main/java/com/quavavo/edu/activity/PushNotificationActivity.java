/*
 * Shows five push-notification switches for the current account and saves changes through the
 * presenter. initView asks for the saved settings. tuisongGet then sets each switch from the first
 * returned record and copies the five values into int fields. A tap on a switch sends all five
 * values with only the tapped one flipped, and tuisongPost then reloads the settings. So the
 * fields, not the switch widgets, hold the state that later taps build on. onError handles token
 * expiry, forced password change and network failure, and accessToken stores a refreshed token and
 * reloads the settings.
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Push;
import com.quavavo.edu.entity.PushPost;
import com.quavavo.edu.mvp.contract.PushNotificationContract;
import com.quavavo.edu.mvp.model.PushNotificationModel;
import com.quavavo.edu.mvp.presenter.PushNotificationPresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PushNotificationActivity extends BaseActivity<PushNotificationPresenter, PushNotificationModel> implements View.OnClickListener, PushNotificationContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.switcher_new_message)
    Switch mSwitcherNewMessage;
    @BindView(R.id.switcher_advisory_message)
    Switch mSwitcherAdvisoryMessage;
    @BindView(R.id.switcher_various_activities)
    Switch mSwitcherVariousActivities;
    @BindView(R.id.switcher_course_update)
    Switch mSwitcherCourseUpdate;
    @BindView(R.id.switcher_article_release)
    Switch mSwitcherArticleRelease;
    /**
     * Request body and its JSON text from the latest tap; each tap overwrites both before handing
     * the body to the presenter.
     */
    private RequestBody body;
    private String json;
    /**
     * Kept in a field so that the 1011 dialog's button listeners, created before the dialog
     * itself, can dismiss it.
     */
    private AlertDialog dialog;

    //新消息推送
    private int newMessage;
    //资讯信息推送
    private int xixun;
    //活动推送
    private int huDong;
    //课程升级推送
    private int keCheng;
    //文章发布推送
    private int wenZi;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_push_notification;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * Only starts the load: the switches keep their layout defaults and the five flag fields stay
     * 0 until tuisongGet answers. parseLong throws NumberFormatException if accountId is not a
     * decimal number.
     */
    @Override
    protected void initView() {
        //获取推送设置
        mPresenter.tuisongGet(Long.parseLong(accountId));

    }

    @Override
    protected void setListener() {
        // These are plain click listeners, not checked-change listeners, so the setChecked calls
        // in tuisongGet send no requests.
        mIvBack.setOnClickListener(this);
        mSwitcherNewMessage.setOnClickListener(this);
        mSwitcherArticleRelease.setOnClickListener(this);
        mSwitcherCourseUpdate.setOnClickListener(this);
        mSwitcherVariousActivities.setOnClickListener(this);
        mSwitcherAdvisoryMessage.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // A fresh PushPost is built for each tap, and every switch case fills all five flags
        // because each save sends the complete set.
        PushPost post = new PushPost();
        int message;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.switcher_new_message:
                // Flips the stored value, not the widget state: 0 becomes 1 and any other value
                // becomes 0. With newMessage 1 and the rest 0, the body carries newxiaoxi 0 and
                // the other four unchanged.
                if (newMessage == 0) {
                    message = 1;
                } else {
                    message = 0;
                }
                post.setAccountId(Long.parseLong(accountId));
                post.setNewxiaoxi(message);
                post.setZixun(xixun);
                post.setHudong(huDong);
                post.setKecheng(keCheng);
                post.setWenzi(wenZi);
                json = gson.toJson(post);
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // The flag fields are not changed here; they update only when the reload that
                // follows the save reaches tuisongGet.
                mPresenter.tuisongPost(body);
                break;
            case R.id.switcher_advisory_message:
                // Same flip as for new messages, applied to the advisory flag alone.
                if (xixun == 0) {
                    message = 1;
                } else {
                    message = 0;
                }
                post.setAccountId(Long.parseLong(accountId));
                post.setNewxiaoxi(newMessage);
                post.setZixun(message);
                post.setHudong(huDong);
                post.setKecheng(keCheng);
                post.setWenzi(wenZi);
                json = gson.toJson(post);
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                mPresenter.tuisongPost(body);
                break;
            case R.id.switcher_various_activities:
                if (huDong == 0) {
                    message = 1;
                } else {
                    message = 0;
                }
                post.setAccountId(Long.parseLong(accountId));
                post.setNewxiaoxi(newMessage);
                post.setZixun(xixun);
                post.setHudong(message);
                post.setKecheng(keCheng);
                post.setWenzi(wenZi);
                json = gson.toJson(post);
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                mPresenter.tuisongPost(body);
                break;
            case R.id.switcher_course_update:
                if (keCheng == 0) {
                    message = 1;
                } else {
                    message = 0;
                }
                post.setAccountId(Long.parseLong(accountId));
                post.setNewxiaoxi(newMessage);
                post.setZixun(xixun);
                post.setHudong(huDong);
                post.setKecheng(message);
                post.setWenzi(wenZi);
                json = gson.toJson(post);
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                mPresenter.tuisongPost(body);
                break;
            case R.id.switcher_article_release:
                if (wenZi == 0) {
                    message = 1;
                } else {
                    message = 0;
                }
                post.setAccountId(Long.parseLong(accountId));
                post.setNewxiaoxi(newMessage);
                post.setZixun(xixun);
                post.setHudong(huDong);
                post.setKecheng(keCheng);
                post.setWenzi(message);
                json = gson.toJson(post);
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                mPresenter.tuisongPost(body);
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
    public void onError(int code, String message) {
        // Branches are tried in order, so a 1001 code takes the refresh path whatever the message
        // text.
        if (code == 1001) {
            //AuthenticationToken过期，重新获取
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            String json = gson.toJson(bean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(message)) {
            // Posts the string "address" to EventBus subscribers, then closes this screen.
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            //AuthenticationRefreshToken过期，请重新登录
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            //强制改密码
            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = dialogView.findViewById(R.id.tv_change_password);
            TextView tvLogin = dialogView.findViewById(R.id.tv_login);
            //修改密码
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons clear the same three stored values and differ only in the
                    // screen they open.
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            //重新登录
            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });

            dialog = new AlertDialog.Builder(mActivity)
                    .setView(dialogView)
                    .create();
            // Not cancelable, so back presses and outside taps do not close it; the user has to
            // pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            // Window attributes are changed after show(), and width MATCH_PARENT makes the dialog
            // span the screen width.
            Window window = dialog.getWindow();

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other code shows the message as a short toast.
            ToastUtils.showShort(message);
        }
    }

    /**
     * The save result is not used. The settings are loaded again, so the five flag fields follow
     * what was saved and the next tap flips the saved value.
     */
    @Override
    public void tuisongPost(Code code) {
        mPresenter.tuisongGet(Long.parseLong(accountId));
    }

    @Override
    public void tuisongGet(List<Push> pushes) {
        // Only the first record is read, and an empty list throws IndexOutOfBoundsException. A
        // switch is checked only when its value is exactly 1, and setChecked here overrides any
        // visual toggle left by the user's tap.
        if (pushes.get(0).getNewxiaoxi() == 1) {
            mSwitcherNewMessage.setChecked(true);
        } else {
            mSwitcherNewMessage.setChecked(false);
        }

        if (pushes.get(0).getZixun() == 1) {
            mSwitcherAdvisoryMessage.setChecked(true);
        } else {
            mSwitcherAdvisoryMessage.setChecked(false);
        }
        if (pushes.get(0).getHudong() == 1) {
            mSwitcherVariousActivities.setChecked(true);
        } else {
            mSwitcherVariousActivities.setChecked(false);
        }
        if (pushes.get(0).getKecheng() == 1) {
            mSwitcherCourseUpdate.setChecked(true);
        } else {
            mSwitcherCourseUpdate.setChecked(false);
        }
        if (pushes.get(0).getWenzi() == 1) {
            mSwitcherArticleRelease.setChecked(true);
        } else {
            mSwitcherArticleRelease.setChecked(false);
        }
        // The raw values are stored, not the checked states, and onClick flips these values on the
        // next tap.
        newMessage = pushes.get(0).getNewxiaoxi();
        xixun = pushes.get(0).getZixun();
        huDong = pushes.get(0).getHudong();
        keCheng = pushes.get(0).getKecheng();
        wenZi = pushes.get(0).getWenzi();
    }

    @Override
    public void accessToken(AccessToken token) {
        // Stores the new access token, then reloads the settings, which reach tuisongGet if the
        // call succeeds.
        spUtils.put("AuthenticationToken", token.getAuthenticationToken());
        mPresenter.tuisongGet(Long.parseLong(accountId));
    }
}
