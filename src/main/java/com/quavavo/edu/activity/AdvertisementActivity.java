/*
 * Shows a splash advertisement and then decides where the app goes next. initView asks the
 * presenter for the announcement, and gonggaoGet takes the first entry, shows its picture, starts
 * a per-second countdown and posts a delayed jump to MainActivity. Tapping the image cancels that
 * jump and routes by the announcement text instead. Taps before gonggaoGet has created the handler
 * are ignored. onError refreshes an expired token through the presenter, and accessToken stores
 * the new token and requests the announcement again.
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.RecommendContract;
import com.quavavo.edu.mvp.model.RecommendModel;
import com.quavavo.edu.mvp.presenter.RecommendPresenter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 *  开屏页广告
 */
public class AdvertisementActivity extends BaseActivity<RecommendPresenter, RecommendModel> implements RecommendContract.View, View.OnClickListener {

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    /**
     * Countdown that starts at 4 and drops once per tick. Ticks at 0, 1, 2, 3 and 4 seconds give
     * 3, 2, 1, 0, -1, and the -1 tick cancels the timer.
     */
    private int recLen = 4;
    //倒计时
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Runs inside runOnUiThread, so recLen is only changed on the main thread, not
                    // on the Timer's background thread.
                    recLen--;
                    if (recLen < 0) {
                        timer.cancel();
                    }
                }
            });
        }
    };
    Timer timer = new Timer();
    /**
     * Null until gonggaoGet runs, which is why onClick and onDestroy check it before use.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * The first announcement's raw text. Its first four characters become name, the routing
     * marker, and the part after the first colon becomes title, the routing argument.
     */
    private String gonggao;
    private String name;
    private String title;
    private AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        // The result arrives in gonggaoGet, or in onError on failure.
        mPresenter.gonggaoGet("eq.5", "*,name_vw(*)");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mIvImg.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // Clears the stored token and sends the account id plus refresh token as a JSON body. A
        // successful refresh lands in accessToken. accountId must parse as a long.
        if (code == 1001) {//AuthenticationToken过期
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String jsonString = gson.toJson(accessTokenBean);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, jsonString);
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            finish();
        }else if (code==1009){
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity,LoginActivity.class));
            finish();
        }else if (code==1011){
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = inflate.findViewById(R.id.tv_change_password);
            TextView tvLogin = inflate.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity,ChangePasswordActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity,LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            // Not cancelable, so only its two buttons can close it.
            dialog = new AlertDialog.Builder(mActivity).setView(inflate).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }else {
            // Any other code only shows a toast.
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void writGet(List<Article> data) {

    }

    @Override
    public void writUpPost(Code data) {

    }

    @Override
    public void accessToken(AccessToken data) {
        spUtils.put("AuthenticationToken", data.getAuthenticationToken());
        mPresenter.gonggaoGet("eq.5", "*,name_vw(*)");
    }

    @Override
    public void courseGet(List<RecommendedCourse> data) {
    }

    @Override
    public void gonggaoGet(List<Announcement> data) {
        // Only the first entry is used, so an empty list makes get(0) throw.
        gonggao = data.get(0).getGonggao();
        // The marker is the first four characters: "less:42" gives "less". Text shorter than four
        // characters makes substring throw.
        name = gonggao.substring(0, 4);
        // Everything after the first colon: "less:42" gives "42". With no colon, indexOf returns
        // -1 and title is the whole text.
        title = gonggao.substring(gonggao.indexOf(":") + 1, gonggao.length());
        Glide.with(mActivity)
                .load(data.get(0).getPicture())
                .into(mIvImg);

        timer.schedule(task, 0, 1000);//立即开始，每秒执行一次

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                finish();
                //从闪屏界面跳转到首界面
                Intent intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
            }
        };
        // Opens MainActivity after 3 s unless a tap on the image or leaving the screen cancels it
        // first.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_img && handler != null) {
            // Drops the pending 3-second jump so MainActivity is not opened on top of the screen
            // chosen below.
            handler.removeCallbacksAndMessages(null);
            if ("less".equals(name)) {
                Intent intent = new Intent(mActivity, CourseDetailActivity.class);
                intent.putExtra("course", title);
                intent.putExtra("from", "adver");
                startActivity(intent);
            } else if ("mast".equals(name)) {
                Intent intent = new Intent(mActivity, ExpertHomeActivity.class);
                intent.putExtra("accountId", title);
                intent.putExtra("type", "expert");
                intent.putExtra("from", "adver");
                startActivity(intent);
            } else if ("http".equals(name) || "https".equals(name) || "www.".equals(name)) {
                Intent intent = new Intent(mActivity, WebActivity2.class);
                intent.putExtra("title", "公告");
                intent.putExtra("url", gonggao);
                intent.putExtra("type", "content");
                intent.putExtra("from", "adver");
                startActivity(intent);
            } else {
                startActivity(new Intent(mActivity, MainActivity.class));
            }
            // Runs for every tap once the announcement has arrived.
            timer.cancel();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stays null if no announcement ever arrived, since only gonggaoGet creates the handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
