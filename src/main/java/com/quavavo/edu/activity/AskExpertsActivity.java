/*
 * Shows a confirm-order screen for either a course or a paid expert consultation, and takes the
 * user through payment with Alipay. The intent's type and id choose which one. Once system
 * settings arrive, supplying the agreement link and the consultation time, the presenter is asked
 * for the course or expert to display. A tap on pay creates a course purchase or a consultation
 * order. The new order's id then leads to payment info, whose order string goes to the Alipay SDK
 * on a worker thread. The result returns through a main-thread Handler that opens the course
 * player or the chat. Presenter errors may renew the token, force a new login or just show a
 * toast.
 */
package com.quavavo.edu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.CousePayBean;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.OrderPostBean;
import com.quavavo.edu.entity.OrdersvwGet;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.PayResult;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.AskExpertsContracrt;
import com.quavavo.edu.mvp.model.AskExpertsModel;
import com.quavavo.edu.mvp.presenter.AskExpertsPresenter;
import com.quavavo.edu.weight.StringFormatUtil;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * As the contract's View, its overridden callbacks such as courseGet, orderPost and onError
 * receive server results from the presenter. The fields below carry state between one callback and
 * the next.
 */
public class AskExpertsActivity extends BaseActivity<AskExpertsPresenter, AskExpertsModel> implements View.OnClickListener, AskExpertsContracrt.View{


    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    /**
     * "course" selects the course flow. Any other value, null included, takes the expert-order
     * flow.
     */
    private String type;
    private String id;
    private String code;
    private String url;
    /**
     * Consultation time from the ZIXUN-TIME setting, appended to the expert text. It stays null if
     * that setting is absent.
     */
    private String time;
    private String s;
    private RequestBody body;
    /**
     * Id of the consultation order returned by orderPost. It is reused for the payment request and
     * passed as expertId to ChatActivity.
     */
    private String code1;
    private AlertDialog dialog;
    private String orderinfo;
    private String prompt;
    private String codeId;

    @Override
    protected void initImmersionBar() {
        // Pads the status-bar placeholder mView and lets the bar adjust for the soft keyboard.
        // init applies the options set before it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        mTvTitle.setText("确认订单");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        code = intent.getStringExtra("code");
        prompt = intent.getStringExtra("prompt");
        // The notice is visible only when the caller passed prompt "离线" (offline). Otherwise it
        // takes no space.
        if ("离线".equals(prompt)){
            mTvPrompt.setVisibility(View.VISIBLE);
        }else {
            mTvPrompt.setVisibility(View.GONE);
        }

        // Starts the load chain. The systemSetting callback requests the item to display, so
        // nothing else is fetched here.
        mPresenter.systemSetting();
        // Colours the agreement title inside the no-refund notice with gray_black. Tapping
        // mTvProtocol opens the agreement.
        StringFormatUtil stringFormatUtil = new StringFormatUtil(this, "注意：订单不支持退款、转让，提交订单则表示您同意《用户付费协议》", "《用户付费协议》", R.color.gray_black).fillColor();
        mTvProtocol.setText(stringFormatUtil.getResult());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ask_experts;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                // Both branches post a JSON body. id and accountId must be numeric strings, or
                // Long.parseLong throws NumberFormatException before any request is sent.
                if ("course".equals(type)){
                    CousePayBean cousePayBean = new CousePayBean();
                    cousePayBean.setCourse(Long.parseLong(id));
                    s = gson.toJson(cousePayBean);
                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                    mPresenter.coursePayPost(Long.parseLong(accountId), body);
                }else {
                    OrderPostBean orderPostBean = new OrderPostBean();
                    orderPostBean.setAccountToId(Long.parseLong(id));
                    orderPostBean.setLeixing(0);
                    s = gson.toJson(orderPostBean);
                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                    mPresenter.orderPost(Long.parseLong(accountId),body);
                }
                break;
            case R.id.tv_protocol:
                // url is filled by systemSetting from the YHXY entry. The page is opened with type
                // "pdf" and the agreement title.
                intent = new Intent(mActivity,WebActivity2.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("url",url);
                intent.putExtra("type", "pdf");
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in the activity's current content.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String error) {
        // For code 1001 the stored token is blanked and a new one is requested with the refresh
        // token. accessToken then restarts the load from systemSetting rather than retrying the
        // failed call.
        if (code == 1001){
            spUtils.put("AuthenticationToken","");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String s = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            mPresenter.accessToken(body);
        }else if ("网络出错".equals(error)){
            EventBus.getDefault().post("address");
            finish();
        }else if (code == 1009){
            spUtils.put("AuthenticationToken","");
            spUtils.put("AuthenticationRefreshToken","");
            spUtils.put("isLogin",false);
            startActivity(new Intent(mActivity,LoginActivity.class));
            finish();
        }else if (code == 1011){
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out,null);
            TextView tvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin",false);
                    startActivity(new Intent(mActivity,ChangePasswordActivity.class));
                    finish();
                    // dialog is the field assigned below before show, so it is set by the time a
                    // button can be tapped.
                    dialog.dismiss();
                }
            });
            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken","");
                    spUtils.put("AuthenticationRefreshToken","");
                    spUtils.put("isLogin",false);
                    startActivity(new Intent(mActivity,LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            dialog.setCancelable(false);
            dialog.show();
            // The window is changed after show so the dialog spans the screen width. The empty,
            // transparent ColorDrawable replaces the default framed background.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }else {
            ToastUtils.showShort(error);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken",accessToken.getAuthenticationToken());
        mPresenter.systemSetting();
    }

    @Override
    public void courseGet(List<RecommendedCourse> list) {
        // Needs a non-empty list and uses only its first element. An empty result would throw
        // IndexOutOfBoundsException.
        Glide.with(mActivity).load(list.get(0).getPicture()).into(mIvPicture);
        mTvContent.setText(list.get(0).getName());
        mTvName.setText(list.get(0).getNickname());
        // The price is shown with two decimals, so 12.5 becomes "12.50". The same value fills both
        // the item price and the amount to pay.
        mTvMoney.setText(String.format("%.2f", list.get(0).getPrice()));
        mTvPayMoney.setText(String.format("%.2f", list.get(0).getPrice()));
    }

    @Override
    public void mationTuijian(List<Expert> list) {
        Glide.with(mActivity).load(list.get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvPicture);
        // time is already set because systemSetting issues this request only after storing it.
        mTvContent.setText(list.get(0).getNickname() + "专家在线咨询"+ time);
        mTvName.setText(list.get(0).getNickname());
        mTvMoney.setText(String.format("%.2f", list.get(0).getZxjiage()));
        mTvPayMoney.setText(String.format("%.2f", list.get(0).getZxjiage()));
    }

    @Override
    public void payInfo(List<PayInfo> list) {
        // An empty list ends the flow silently, with no toast and no payment screen.
        if (list.size() == 0){
            return;
        }
        orderinfo = list.get(0).getPay_info();
        alipay(list.get(0).getPay_info());
    }

    @Override
    public void coursePayPost(Code code) {
        // The course order id goes to payInfo with second argument 1. Consultations pass 2.
        codeId = code.getId() + "";
        mPresenter.payInfo(Long.parseLong(code.getId()+""),1);
    }

    @Override
    public void orderPost(Code code) {
        code1 = code.getId() + "";
        // Before paying, the new order's state is looked up with the filter "eq." plus its id.
        mPresenter.ordersvwGet(Long.parseLong(accountId),"eq." + code.getId());
    }

    @Override
    public void ordersvwGet(List<OrdersvwGet> ordersvwGet) {

        // Only the first row is read, so the list must be non-empty. jyzt 3 skips payment and
        // opens the chat at once; any other value requests payment info for the order.
        if (ordersvwGet.get(0).getJyzt() == 3){
            finish();
            Intent intent = new Intent(mActivity, ChatActivity.class);
            intent.putExtra("expertId", code1);
            startActivity(intent);
        }else {
            mPresenter.payInfo(Long.parseLong(code1), 2);
        }
    }

    @Override
    public void systemSetting(List<SystemSetting> list) {
        // Scans every entry. If a key repeats, the last value wins, and keys other than YHXY and
        // ZIXUN-TIME are ignored.
        for (int i = 0; i < list.size(); i++) {
            if ("YHXY".equals(list.get(i).getSetting_key())){
                url = list.get(i).getValue_string();
            }else if ("ZIXUN-TIME".equals(list.get(i).getSetting_key())){
                time = list.get(i).getValue_string();
            }
        }
        // Requested here rather than in initView, so url and time are filled before the item
        // arrives.
        if ("course".equals(type)){
            mPresenter.courseGet("eq." + id);
        }else {
            mPresenter.mationTuijian("eq." + id);
        }
    }

    /**
     * 调支付宝支付
     *
     * @param orderInfo 服务器支付接口返回的订单信息串
     */
    public void alipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // handed to mHandler instead of touching views here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AskExpertsActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                // what 0 is the only case mHandler handles.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //支付宝支付
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // msg.obj is the map returned by payV2. PayResult reads it, including
                    // resultStatus.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功");
                        // "pay" is posted before finish so listeners can react. A course then
                        // opens WatchCourseActivity with type "buy" and its id, and a consultation
                        // opens ChatActivity with the order id from code1.
                        EventBus.getDefault().post("pay");
                        finish();
                        if ("course".equals(type)){
                            Intent intent = new Intent(mActivity, WatchCourseActivity.class);
                            intent.putExtra("type", "buy");
                            intent.putExtra("courseId", id);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(mActivity, ChatActivity.class);
                            intent.putExtra("expertId", code1);
                            startActivity(intent);
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付失败");
                    }

                    break;
            }
        }
    };
}
