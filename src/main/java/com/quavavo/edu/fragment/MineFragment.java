/*
 * Builds the account page: it loads the signed-in account through MinePresenter, shows the
 * nickname and avatar, switches rows between a "Master" layout and the ordinary one, and sends row
 * clicks to other activities. Data moves in a chain: initView calls getData, the accountInfo
 * callback fills the header and then asks for systemSetting, and that callback stores picUrl for
 * the expert-certification row. A token failure re-enters the same chain. An EventBus "00" string
 * or error code 1001 blanks the stored token and requests a new one, and accessToken saves the new
 * token and calls getData again. Other error codes clear login state or show a dialog.
 */
package com.quavavo.edu.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.AboutUsActivity;
import com.quavavo.edu.activity.AddressActivity;
import com.quavavo.edu.activity.AdvisoryActivity;
import com.quavavo.edu.activity.AttentionActivity;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.CheckInActivity;
import com.quavavo.edu.activity.CollectionActivity;
import com.quavavo.edu.activity.CommonProblemActivity;
import com.quavavo.edu.activity.ConsumptionActivity;
import com.quavavo.edu.activity.ExpertCertificationActivity2;
import com.quavavo.edu.activity.FeedbackActivity;
import com.quavavo.edu.activity.InviteFriendsActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.MyBabyActivity;
import com.quavavo.edu.activity.MyCoursesActivity;
import com.quavavo.edu.activity.MyScoresActivity;
import com.quavavo.edu.activity.MyfansActvity;
import com.quavavo.edu.activity.PersonalInformationActivity;
import com.quavavo.edu.activity.ReleaseActivity;
import com.quavavo.edu.activity.SettingActivity;
import com.quavavo.edu.activity.WalletActivity;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.MineContract;
import com.quavavo.edu.mvp.model.MineModel;
import com.quavavo.edu.mvp.presenter.MinePresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseLazyFragment<MinePresenter, MineModel> implements View.OnClickListener
        , MineContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.iv_avator)
    ImageView mIvAvator;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_certification)
    TextView mTvCertification;
    @BindView(R.id.ll_personal_information)
    LinearLayout mLlPersonalInformation;
    @BindView(R.id.ll_attention)
    LinearLayout mLlAttention;
    @BindView(R.id.ll_course)
    LinearLayout mLlCourse;
    @BindView(R.id.ll_collection)
    LinearLayout mLlCollection;
    @BindView(R.id.ll_integral)
    LinearLayout mLlIntegral;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_baby)
    LinearLayout mLlBaby;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.ll_common_problem)
    LinearLayout mLlCommonProblem;
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.ll_invite_friends)
    LinearLayout mLlInviteFriends;
    @BindView(R.id.ll_release)
    LinearLayout mLlRelease;
    @BindView(R.id.ll_consumption)
    LinearLayout mLlConsumption;
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;
    @BindView(R.id.ll_fans)
    LinearLayout mLlFans;
    @BindView(R.id.ll_bill_inquiry)
    LinearLayout mLlBillInquiry;
    @BindView(R.id.ll_general_user)
    LinearLayout mLlGeneralUser;
    @BindView(R.id.ll_about_us)
    LinearLayout mLlAboutUs;
    @BindView(R.id.ll_my_consultation)
    LinearLayout mLlMyConsultation;
    @BindView(R.id.tv_my_consultation)
    TextView mTvMyConsultation;
    @BindView(R.id.iv_renzheng)
    ImageView mIvRenzheng;
    @BindView(R.id.ll_expert_certification)
    LinearLayout mLlExpertCertification;
    @BindView(R.id.ll_advisory)
    LinearLayout mLlAdvisory;
    @BindView(R.id.view_advisory)
    View mViewAdvisory;
    @BindView(R.id.tv_advisory)
    TextView mTvAdvisory;
    @BindView(R.id.view_bill_inquiry)
    View mViewBillInquiry;
    @BindView(R.id.view_baby)
    View mViewBaby;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view)
    View mView;

    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Holds the most recently built dialog. The button listeners read this field only when
     * clicked, so they dismiss whatever dialog it refers to at that moment.
     */
    private AlertDialog dialog;
    /**
     * Written only by systemSetting. It stays null until that response arrives, and a tap on the
     * certification row before then passes null as the "url" extra.
     */
    private String picUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        // The view bound to R.id.view is handed to ImmersionBar as the status bar view.
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }


    private String mParam1;
    private String mParam2;


    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings are stored as fragment arguments so they survive recreation; onCreate reads
     * them back by the same keys.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The account request is started as soon as the views are set up, before the clipboard
        // manager is fetched.
        getData();
        myClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

    }

    private void getData() {

        // accountId is parsed here, so a null or non-numeric value makes Long.parseLong throw
        // NumberFormatException before any request is sent. The reply comes back through
        // accountInfo or onError.
        mPresenter.accountInfo(Long.parseLong(accountId));
    }

    private void showKnow() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_expert_notice, null);
        TextView tv_know = view.findViewById(R.id.tv_know);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());

    }

    @Override
    protected void setListener() {
        mLlPersonalInformation.setOnClickListener(this);
        mLlAttention.setOnClickListener(this);
        mLlCourse.setOnClickListener(this);
        mLlCollection.setOnClickListener(this);
        mLlIntegral.setOnClickListener(this);
        mLlAddress.setOnClickListener(this);
        mLlBaby.setOnClickListener(this);
        mLlSetting.setOnClickListener(this);
        mLlCommonProblem.setOnClickListener(this);
        mLlFeedback.setOnClickListener(this);
        mLlInviteFriends.setOnClickListener(this);
        mLlRelease.setOnClickListener(this);
        mLlConsumption.setOnClickListener(this);
        mLlCheck.setOnClickListener(this);
        mLlFans.setOnClickListener(this);
        mLlBillInquiry.setOnClickListener(this);
        mLlAboutUs.setOnClickListener(this);
        mLlAdvisory.setOnClickListener(this);
        mLlMyConsultation.setOnClickListener(this);
        mLlExpertCertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ExpertCertificationActivity2.class);
                // picUrl is read at click time, so the extra carries the latest value from
                // systemSetting, or null if none has arrived yet.
                intent.putExtra("url", picUrl);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case opens one activity with no extras. ll_my_consultation and ll_advisory both
        // open AdvisoryActivity, and ll_advisory is visible only in the Master layout that
        // accountInfo sets.
        switch (v.getId()) {
            case R.id.ll_personal_information:
                startActivity(new Intent(mActivity, PersonalInformationActivity.class));
                break;
            case R.id.ll_invite_friends:
                //邀请好友
                startActivity(new Intent(mActivity, InviteFriendsActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.ll_course:
                startActivity(new Intent(mActivity, MyCoursesActivity.class));
                break;
            case R.id.ll_baby:
                startActivity(new Intent(mActivity, MyBabyActivity.class));
                break;
            case R.id.ll_attention:
                startActivity(new Intent(mActivity, AttentionActivity.class));
                break;
            case R.id.ll_fans:
                startActivity(new Intent(mActivity, MyfansActvity.class));
                break;
            case R.id.ll_release:
                startActivity(new Intent(mActivity, ReleaseActivity.class));
                break;
            case R.id.ll_consumption:
                //消费
                startActivity(new Intent(mActivity, ConsumptionActivity.class));
                break;
            case R.id.ll_bill_inquiry:
                //钱包
                startActivity(new Intent(mActivity, WalletActivity.class));
                break;
            case R.id.ll_my_consultation:
                //我的咨询
                startActivity(new Intent(mActivity, AdvisoryActivity.class));
                break;
            case R.id.ll_advisory:
                startActivity(new Intent(mActivity, AdvisoryActivity.class));
                break;
            case R.id.ll_check:
                //签到
                startActivity(new Intent(mActivity, CheckInActivity.class));
                break;
            case R.id.ll_integral:
                //我的积分
                startActivity(new Intent(mActivity, MyScoresActivity.class));
                break;
            case R.id.ll_address:
                startActivity(new Intent(mActivity, AddressActivity.class));
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.ll_collection:
                startActivity(new Intent(mActivity, CollectionActivity.class));
                break;
            case R.id.ll_common_problem:
                startActivity(new Intent(mActivity, CommonProblemActivity.class));
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            // Ids with no case do nothing here. The expert-certification row never reaches this
            // method because it has its own listener.
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //  EventBus fragment通信接收信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String string) {
        // Each string is compared with the constant first, so a null event matches no branch.
        // "log" and "login" do the same thing: reload login data through getLoginMsg, then request
        // account info.
        if ("log".equals(string)) {
            getLoginMsg();
            getData();
        } else if ("00".equals(string)) {
            // The old token is blanked before the refresh request, so if the refresh fails no
            // outdated token stays stored.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            // The JSON body carries the inherited accountId and token (as the refresh token),
            // serialized with gson. This block repeats the code-1001 branch of onError.
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String content = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            mPresenter.accessToken(requestBody);
        } else if ("login".equals(string)) {
            getLoginMsg();
            getData();
        } else if ("avatar".equals(string)) {
            // "avatar" only requests the account info again, and its callback reloads the avatar
            // image.
            getData();
        }
    }

    @Override
    public void onError(int code, String message) {
        // Branches are checked in order. A code of 1001 refreshes the token even when the message
        // is also the network-error text, and that message test runs before codes 1009 and 1011
        // are checked.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String content = gson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            mPresenter.accessToken(requestBody);
        } else if ("网络出错".equals(message)) {
            // Posts "address" on the bus and closes the host activity; this fragment's own Event
            // handler has no branch for that string.
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (code == 1009) {
            // Code 1009 blanks both tokens and sets isLogin to false, then opens LoginActivity and
            // finishes the host.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (code == 1011) {
            // Code 1011 builds a two-button dialog. Both buttons clear the same three preferences,
            // then open ChangePasswordActivity or LoginActivity, finish the host and dismiss.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = view.findViewById(R.id.tv_change_password);
            TextView tv_login = view.findViewById(R.id.tv_login);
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
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            // With setCancelable(false), back presses and taps outside do not close the dialog, so
            // the user has to pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is applied after show(). The ColorDrawable created with no color is
            // transparent, so only the inflated layout's own background is visible.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other error only shows its message as a short toast.
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the new authentication token and reruns getData, which sends again the account
        // request that failed with 1001. If that request fails with 1001 once more, the refresh
        // cycle repeats.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        getData();
    }

    @Override
    public void accountInfo(List<AccountInfo> accountInfo) {
        // Only the first element is used, so an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        mTvNickName.setText(accountInfo.get(0).getNickname());
        // "!100.100" is appended to the avatar URL, so an avatar ending in a.jpg is requested as
        // a.jpg!100.100. CircleCrop crops the image to a circle before it goes into mIvAvator.
        Glide.with(mActivity)
                .load(accountInfo.get(0).getAvatar() + "!100.100")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mIvAvator);
        // Any other value of anon, including null, takes the else branch. Each branch shows again
        // the rows that the other branch hides, so a change of role restores them.
        if ("Master".equals(anon)) {

            // Master layout: hides attention, consumption and the general-user block, and shows
            // fans, release, advisory, bill inquiry, their dividers and the certification icon.
            mLlAttention.setVisibility(View.GONE);
            mLlConsumption.setVisibility(View.GONE);
            mLlGeneralUser.setVisibility(View.GONE);
            mLlFans.setVisibility(View.VISIBLE);
            mLlRelease.setVisibility(View.VISIBLE);
            mLlAdvisory.setVisibility(View.VISIBLE);
            mViewAdvisory.setVisibility(View.VISIBLE);
            mLlBillInquiry.setVisibility(View.VISIBLE);
            mViewBillInquiry.setVisibility(View.VISIBLE);
            mIvRenzheng.setVisibility(View.VISIBLE);
            mTvCertification.setVisibility(View.GONE);
        } else {
            mLlAttention.setVisibility(View.VISIBLE);
            mLlConsumption.setVisibility(View.VISIBLE);
            mLlGeneralUser.setVisibility(View.VISIBLE);
            mLlFans.setVisibility(View.GONE);
            mLlRelease.setVisibility(View.GONE);
            mLlAdvisory.setVisibility(View.GONE);
            mViewAdvisory.setVisibility(View.GONE);
            mLlBillInquiry.setVisibility(View.GONE);
            mViewBillInquiry.setVisibility(View.GONE);
            mIvRenzheng.setVisibility(View.GONE);
            // mTvCertification is hidden in both branches. The system-setting request below is
            // sent only after the account info has been applied, which makes it the next link in
            // the chain.
            mTvCertification.setVisibility(View.GONE);
        }
        //获取系统设置
        mPresenter.systemSetting();
    }

    @Override
    public void systemSetting(List<SystemSetting> systemSetting) {
        // Scans every entry. If the key appears more than once the last match wins, and if it
        // never appears picUrl keeps its previous value.
        for (int i = 0; i < systemSetting.size(); i++) {

            // The constant is on the left of equals, so entries with a null key are skipped and do
            // not throw.
            if ("ZHUANJIA-RENZHENG".equals(systemSetting.get(i).getSetting_key())) {
                picUrl = systemSetting.get(i).getValue_string();
            }
        }
    }
}
