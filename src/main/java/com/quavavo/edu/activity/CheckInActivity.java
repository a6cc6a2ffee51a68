/*
 * Drives a daily check-in screen that shows the user's points, a seven-day streak in a step view,
 * a check-in button and a link to a points-rule image. Loading is a chain: initView shows progress
 * and requests points, pointsmaxGet then requests the streak, qianDaoIsseven rebuilds the steps
 * and requests settings, and systemSetting hides the progress. A successful check-in updates the
 * view locally and restarts the chain. onError handles token refresh, forced logout and network
 * failure, while the checkIn flag, set by the streak and check-in replies, keeps onClick from
 * posting again.
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quavavo.edu.entity.MyIntegral;
import com.quavavo.edu.entity.QianDaoIsseven;
import com.quavavo.edu.entity.SignInList;
import com.quavavo.edu.entity.StepBean;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.CheckInContract;
import com.quavavo.edu.mvp.model.CheckInModel;
import com.quavavo.edu.mvp.presenter.CheckInPresenter;
import com.quavavo.edu.weight.StepsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CheckInActivity extends BaseActivity<CheckInPresenter, CheckInModel> implements View.OnClickListener, CheckInContract.View {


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
    @BindView(R.id.switcher)
    Switch mSwitcher;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_role)
    TextView mTvRole;
    @BindView(R.id.ll_activity_rules)
    LinearLayout mLlActivityRules;
    @BindView(R.id.step_view)
    StepsView mStepView;
    @BindView(R.id.btn_check_in)
    Button mBtnCheckIn;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.iv_save)
    ImageView mIvSave;

    /**
     * Streak count taken from the last qianDaoIsseven reply; qiandaoPost animates the step at this
     * index and derives the remaining days from it.
     */
    private int position;
    /**
     * Entries handed to mStepView; the list is cleared and refilled with seven entries whenever a
     * streak reply arrives.
     */
    private ArrayList<StepBean> mStepBeans = new ArrayList<>();
    /**
     * Grows by every list passed to qiandaoGet; addAll keeps earlier entries, so repeated replies
     * accumulate.
     */
    private List<SignInList> signInLists = new ArrayList<>();
    /**
     * Holds "yes" once today is known to be checked in, "no" when the streak reply says it is
     * still open, and null before any reply; onClick posts a check-in for anything but "yes".
     */
    private String checkIn;
    /**
     * Value of the JIFENGUIZE setting, passed to PhotoActivity as PhotoUrl; it is null until
     * systemSetting finds that key.
     */
    private String pointsRule;

    private String time;
    /**
     * Kept in a field so the listeners built in onError can dismiss it; it is assigned before
     * show(), so it is set by the time a click arrives.
     */
    private AlertDialog dialog;
    /*
        * 沉浸式状态栏
        * */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        // Seven starting entries with the same layout qianDaoIsseven builds for a streak of 2, so
        // the step view has content until the first reply rebuilds it.
        mStepBeans.add(new StepBean( 1,"第一天"));
        mStepBeans.add(new StepBean( 1,"第二天"));
        mStepBeans.add(new StepBean( 0,"第三天"));
        mStepBeans.add(new StepBean( -1,"第四天"));
        mStepBeans.add(new StepBean( -1,"第五天"));
        mStepBeans.add(new StepBean( -1,"第六天"));
        mStepBeans.add(new StepBean( 2,"第七天"));
        mStepView.setStepNum(mStepBeans);
    }
    /*
          * 数据填充
          * */
    @Override
    protected void initView() {
        mTvTitle.setText("签到");
        // Today's date in yyyy-MM-dd form, kept in the time field.
        time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        // Progress stays up through the whole load chain and is hidden by systemSetting, or by
        // onError's last branch.
        showProgress();
        // Long.parseLong throws NumberFormatException if accountId is null or not a decimal
        // number, and the chain does not start.
        mPresenter.pointsmaxGet(Long.parseLong(accountId));

    }
    /** 设置监听事件 */
    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mBtnCheckIn.setOnClickListener(this);
        mTvRole.setOnClickListener(this);

    }
    /** 布局ID */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_check_in;
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case  R.id.btn_check_in:
                  // Only the exact string "yes" blocks the post; null or "no" sends it.
                  if("yes".equals(checkIn)){
                      ToastUtils.showShort("今日已签到");
                  }else {
                      mPresenter.qiandaoPost(Long.parseLong(accountId));
                  }
                break;
            case R.id.tv_role:
                  intent  = new Intent(mActivity, PhotoActivity.class);
                  // pointsRule is still null here if systemSetting has not yet found the
                  // JIFENGUIZE key.
                  intent.putExtra("PhotoUrl", pointsRule);
                  startActivity(intent);
                  break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the bound ids up in this activity's window, so the layout must be set
        // by the time super.onCreate returns; a missing id throws here.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // The branches are tested in order, so code 1001 takes the refresh path even when msg is
        // also the network-error text.
        if (code == 1001) {
            // Clears the stored token, then asks for a new one with the account id and the token
            // field as refresh token; on success accessToken stores it and restarts the load
            // chain, which also ends the progress.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            //将封装好的bean通过gson转为json
            String jsonStr = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // Posts the string "address" on the default EventBus before closing, so any subscriber
            // for String events receives it.
            EventBus.getDefault().post("address");
            this.finish();
        } else if (code == 1009) {
            // Clears both stored tokens and the isLogin flag, then replaces this screen with
            // LoginActivity.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            // Both dialog buttons clear the same stored credentials and close this activity; they
            // differ only in the screen they open next.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView change_password = view.findViewById(R.id.tv_change_password);
            TextView login = view.findViewById(R.id.tv_login);
            change_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            login.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            // Not cancelable, so back or an outside tap cannot dismiss it; the user has to pick
            // one of the two actions.
            dialog.setCancelable(false);
            dialog.show();

            // After show(), the window is stretched to full width and given a ColorDrawable with
            // its default colour, which is transparent, so only the inflated layout draws.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Only this branch hides the progress itself; the others restart the chain, finish the
            // activity, or leave the screen under the dialog.
            hideProgress();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Stores the refreshed token and repeats the whole load from the points request instead of
        // resending the one that failed.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.pointsmaxGet(Long.parseLong(accountId));
    }

    @Override
    public void qiandaoGet(List<SignInList> list) {
        signInLists.addAll(list);
    }

    @Override
    public void qianDaoIsseven(QianDaoIsseven qianDaoIsseven) {
            // Entries follow the streak count v1: indices below v1 get 1, index v1 gets 0, later
            // ones get -1, and the seventh keeps 2 unless reached. For v1 = 3 that gives
            // 1,1,1,0,-1,-1,2; v1 = 6 makes the seventh 0; v1 = 7 makes all seven 1.
            position = qianDaoIsseven.getData().getV1();
            // A v1 outside 0 to 7 matches no branch, which leaves the list empty and the step view
            // not updated.
            mStepBeans.clear();
            if(qianDaoIsseven.getData().getV1()==0){
                mStepBeans.add(new StepBean( 0,"第一天"));
                mStepBeans.add(new StepBean( -1,"第二天"));
                mStepBeans.add(new StepBean( -1,"第三天"));
                mStepBeans.add(new StepBean( -1,"第四天"));
                mStepBeans.add(new StepBean( -1,"第五天"));
                mStepBeans.add(new StepBean( -1,"第六天"));
                mStepBeans.add(new StepBean( 2,"第七天"));
                mStepView.setStepNum(mStepBeans);
            }else if(qianDaoIsseven.getData().getV1()==1){
                mStepBeans.add(new StepBean( 1,"第一天"));
                mStepBeans.add(new StepBean( 0,"第二天"));
                mStepBeans.add(new StepBean( -1,"第三天"));
                mStepBeans.add(new StepBean( -1,"第四天"));
                mStepBeans.add(new StepBean( -1,"第五天"));
                mStepBeans.add(new StepBean( -1,"第六天"));
                mStepBeans.add(new StepBean( 2,"第七天"));
                mStepView.setStepNum(mStepBeans);
            }else if(qianDaoIsseven.getData().getV1()==2){
                mStepBeans.add(new StepBean( 1,"第一天"));
                mStepBeans.add(new StepBean( 1,"第二天"));
                mStepBeans.add(new StepBean( 0,"第三天"));
                mStepBeans.add(new StepBean( -1,"第四天"));
                mStepBeans.add(new StepBean( -1,"第五天"));
                mStepBeans.add(new StepBean( -1,"第六天"));
                mStepBeans.add(new StepBean( 2,"第七天"));
                mStepView.setStepNum(mStepBeans);
            }else if(qianDaoIsseven.getData().getV1()==3){
                mStepBeans.add(new StepBean( 1,"第一天"));
                mStepBeans.add(new StepBean( 1,"第二天"));
                mStepBeans.add(new StepBean( 1,"第三天"));
                mStepBeans.add(new StepBean( 0,"第四天"));
                mStepBeans.add(new StepBean( -1,"第五天"));
                mStepBeans.add(new StepBean( -1,"第六天"));
                mStepBeans.add(new StepBean( 2,"第七天"));
                mStepView.setStepNum(mStepBeans);
            }else if(qianDaoIsseven.getData().getV1()==4){
                mStepBeans.add(new StepBean( 1,"第一天"));
                mStepBeans.add(new StepBean( 1,"第二天"));
                mStepBeans.add(new StepBean( 1,"第三天"));
                mStepBeans.add(new StepBean( 1,"第四天"));
                mStepBeans.add(new StepBean( 0,"第五天"));
                mStepBeans.add(new StepBean( -1,"第六天"));
                mStepBeans.add(new StepBean( 2,"第七天"));
                mStepView.setStepNum(mStepBeans);
            }else if(qianDaoIsseven.getData().getV1()==5){
                mStepBeans.add(new StepBean( 1,"第一天"));
                mStepBeans.add(new StepBean( 1,"第二天"));
                mStepBeans.add(new StepBean( 1,"第三天"));
                mStepBeans.add(new StepBean( 1,"第四天"));
                mStepBeans.add(new StepBean( 1,"第五天"));
                mStepBeans.add(new StepBean( 0,"第六天"));
                mStepBeans.add(new StepBean( 2,"第七天"));
                mStepView.setStepNum(mStepBeans);
            }else if(qianDaoIsseven.getData().getV1()==6){
                mStepBeans.add(new StepBean( 1,"第一天"));
                mStepBeans.add(new StepBean( 1,"第二天"));
                mStepBeans.add(new StepBean( 1,"第三天"));
                mStepBeans.add(new StepBean( 1,"第四天"));
                mStepBeans.add(new StepBean( 1,"第五天"));
                mStepBeans.add(new StepBean( 1,"第六天"));
                mStepBeans.add(new StepBean( 0,"第七天"));
                mStepView.setStepNum(mStepBeans);
            }else if(qianDaoIsseven.getData().getV1()==7){
                mStepBeans.add(new StepBean( 1,"第一天"));
                mStepBeans.add(new StepBean( 1,"第二天"));
                mStepBeans.add(new StepBean( 1,"第三天"));
                mStepBeans.add(new StepBean( 1,"第四天"));
                mStepBeans.add(new StepBean( 1,"第五天"));
                mStepBeans.add(new StepBean( 1,"第六天"));
                mStepBeans.add(new StepBean( 1,"第七天"));
                mStepView.setStepNum(mStepBeans);
            }
        // Days left before the double-points day: v1 = 3 gives 4, shown in the second text, while
        // v1 = 7 gives 0 and the first text.
        int sum = 7 - qianDaoIsseven.getData().getV1();
            if(sum == 0){
                mTvCheck.setText("今日可得到双倍积分");
            }else {
                mTvCheck.setText("再连续签到"+sum+"天，即可获得双倍积分");
            }

            // isV2 tells whether today is already checked in; it sets both the button's look and
            // the checkIn flag that onClick reads.
            if(qianDaoIsseven.getData().isV2()){
                mBtnCheckIn.setBackgroundResource(R.drawable.btn_gray_shape);
                mBtnCheckIn.setText("今日已签到");
                checkIn = "yes";
            }else {
                mBtnCheckIn.setBackgroundResource(R.drawable.btn_shape);
                mBtnCheckIn.setText("立即签到");
                checkIn = "no";
            }
        // Next step of the chain; systemSetting ends it by hiding the progress.
        mPresenter.systemSetting("eq.JIFENGUIZE");

    }

    @Override
    public void qiandaoPost(Code code) {
        // The Code argument is not read, and reaching this method is treated as success. The step
        // at the pre-check-in streak index is animated, then the same done state as in
        // qianDaoIsseven is applied.
        mStepView.startSignAnimation(position);
        mBtnCheckIn.setBackgroundResource(R.drawable.btn_gray_shape);
        mBtnCheckIn.setText("今日已签到");
        checkIn = "yes";
        // Counts today's check-in: position 2 becomes 3 days done, so 7 - 3 = 4 remain, while
        // position 6 gives 0 and the double-points text.
        int sum =  7 - (position+1);
            if(sum == 0){
                mTvCheck.setText("今日可得到双倍积分");
            }else {
                mTvCheck.setText("再连续签到"+sum+"天，即可获得双倍积分");
            }
           // Reloads the points and then the streak, whose reply rebuilds mStepView from the
           // server's new count.
           mPresenter.pointsmaxGet(Long.parseLong(accountId));
            ToastUtils.showShort("签到成功");
    }

    @Override
    public void systemSetting(List<SystemSetting> settingList) {
        // Scans the whole list: if the key appears more than once the last value wins, and if it
        // is absent pointsRule keeps its previous value.
        for(int i =0;i<settingList.size();i++){
            if("JIFENGUIZE".equals(settingList.get(i).getSetting_key())){
                pointsRule = settingList.get(i).getValue_string();
            }
        }
        // Last callback of the load chain, so the progress from initView, or from a restarted
        // chain, ends here.
        hideProgress();
    }

    @Override
    public void pointsmaxGet(List<MyIntegral> myIntegrallist) {
        // Reads only the first element, so the list must hold at least one entry; the string
        // concatenation turns the points value into text.
        mTvIntegral.setText(""+myIntegrallist.get(0).getJifen());
        // Points first, then the streak: this call continues the load chain.
        mPresenter.qianDaoIsseven(Long.parseLong(accountId));
    }


    /**
     * 打开浏览器的方法
     *
     * @param context 上下文
     * @param url 要浏览的资源地址
     */
    public  static void openBrowser(final Context context, final String url) {
        // Starts a VIEW intent for url, then separately offers an activity picker for the same uri
        // typed as application/pdf. Only the second start is inside the try, so a missing handler
        // for the first throws ActivityNotFoundException to the caller.
        Intent intent= new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
        Uri uri = Uri.parse(url);
        //Intent它不但可以指定要启动的组件，
        //还可以在不知道指定组件的情况下根据Intent所设置的动作(Action)、类别(Category)、数据(Data)等条件去寻找满足条件的组件。
        // ACTION_PICK_ACTIVITY：Activity选择器，打开选择器后可以选择一个Activity
        Intent intent2 = new Intent(Intent.ACTION_PICK_ACTIVITY);
        //type单位是"/"左边是大类，如text、image、audio等，右边是子类，
        // 如html、plain 、jpeg、midi等。
        // 这里，设置为application/pdf
        intent2.setDataAndType(uri, "application/pdf");
        // FLAG_ACTIVITY_CLEAR_TOP 此标志用于启动一个Activity的时候，
        // 若栈中已存在这个Activity实例，则在这个栈中它之上的实例都会被移除出这个栈。
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent2);
        }catch (ActivityNotFoundException e){
            ToastUtils.showShort("错误");
        }
    }
}
