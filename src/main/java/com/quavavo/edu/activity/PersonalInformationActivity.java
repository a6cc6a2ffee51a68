/*
 * Lets the signed-in user view and edit their own avatar, nickname, birthday and gender. initView
 * loads the current account info and an upload token. Each edit dialog or picker saves one field
 * through put, which sends a single-key JSON body to the presenter's account-info PUT. A
 * successful save in accountInfoPut shows a toast, posts "avatar" on the EventBus and reloads the
 * shown values. Changing the avatar first needs storage-read permission; the picked image is then
 * compressed and uploaded with the stored token before its URL is saved. Error codes are handled
 * as on the homepage screen, and a refreshed token repeats both start-up requests.
 */
package com.quavavo.edu.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.entity.QiniuToken;
import com.quavavo.edu.entity.ZhuyeFabu;
import com.quavavo.edu.entity.ZhuyeHuida;
import com.quavavo.edu.mvp.contract.PersonalContract;
import com.quavavo.edu.mvp.model.PersonalModel;
import com.quavavo.edu.mvp.presenter.PersonalPresenter;
import com.quavavo.edu.service.Config;
import com.quavavo.edu.util.MyUtils;
import com.quavavo.edu.util.imageutil.CompressHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Works on the logged-in account's accountId from the base class, not on an id from the intent.
 */
public class PersonalInformationActivity extends BaseActivity<PersonalPresenter, PersonalModel> implements View.OnClickListener, PersonalContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.ll_avator)
    LinearLayout mLlAvator;
    @BindView(R.id.iv_avator)
    ImageView mIvAvator;
    @BindView(R.id.ll_nick_name)
    LinearLayout mLlNickName;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.ll_gender)
    LinearLayout mLlGender;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.ll_homepage)
    LinearLayout mLlHomepage;
    @BindView(R.id.ll_expert_homepage)
    LinearLayout mLlExpertHomepage;
    /**
     * Views of the gender dialog, found again each time that dialog is opened.
     */
    private ImageView iv_male;
    private ImageView iv_female;
    private LinearLayout ll_male;
    private LinearLayout ll_female;
    /**
     * Shared by the gender dialog and the 1011 dialog from onError; their listeners dismiss
     * whichever dialog this field holds when they run.
     */
    private AlertDialog dialog;
    /**
     * Upload token stored by ossUploadToken. It is null until that reply arrives, and it is the
     * token the avatar upload sends.
     */
    private String ossUploadToken;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_information;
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

    }

    @Override
    protected void initView() {
        mTvTitle.setText("个人信息");
        //个人信息查询
        mPresenter.accountInfo(Long.parseLong(accountId));
        // Fetched up front so an avatar upload does not have to wait for a token.
        mPresenter.ossUploadToken();
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mLlAvator.setOnClickListener(this);
        mLlNickName.setOnClickListener(this);
        mLlBirthday.setOnClickListener(this);
        mLlGender.setOnClickListener(this);
        mLlHomepage.setOnClickListener(this);
        mLlExpertHomepage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_gender:
                // Choosing an option sets the tick icons and the label, saves the value through
                // put, then closes the dialog.
                View viewGender = LayoutInflater.from(mActivity).inflate(R.layout.dialog_gender, null);
                iv_male = viewGender.findViewById(R.id.iv_male);
                iv_female = viewGender.findViewById(R.id.iv_female);
                ll_male = viewGender.findViewById(R.id.ll_male);
                ll_female = viewGender.findViewById(R.id.ll_female);
                ll_male.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        iv_male.setVisibility(View.VISIBLE);
                        iv_female.setVisibility(View.GONE);
                        mTvGender.setText("男");
                        put("gender", "男");
                        dialog.dismiss();
                    }
                });
                ll_female.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        iv_male.setVisibility(View.GONE);
                        iv_female.setVisibility(View.VISIBLE);
                        mTvGender.setText("女");
                        put("gender", "女");
                        dialog.dismiss();
                    }
                });
                dialog = new AlertDialog.Builder(mActivity)
                        .setView(viewGender)
                        .create();
                dialog.show();

                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                // The dialog is pinned to the bottom at full width (-1 is MATCH_PARENT), and its
                // default frame is replaced by an empty ColorDrawable.
                params.gravity = Gravity.BOTTOM;
                params.width = -1;
                dialogWindow.setAttributes(params);
                dialogWindow.setBackgroundDrawable(new ColorDrawable());
                break;
            case R.id.ll_homepage:
                startActivity(new Intent(mActivity, HomepageActivity.class));  //个人主页
                break;
            case R.id.ll_expert_homepage:
                startActivity(new Intent(mActivity, ExpertDetailsActivity.class));  //专家主页
                break;
            case R.id.ll_nick_name:
                // The edit box starts with the shown nickname, and OK saves whatever text is
                // there, empty included. The label is not set here; it updates when accountInfoPut
                // reloads the account.
                final EditText etNickName = new EditText(mActivity);
                etNickName.setText(mTvNickName.getText());
                new AlertDialog.Builder(mActivity).setTitle("修改昵称").setView(etNickName).setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                put("nickname", etNickName.getText().toString());
                            }
                        }).show();
                break;
            case R.id.ll_birthday:
                DatePicker datePicker = new DatePicker(this);
                // Years are limited to 1950 through 2030. The picked parts are joined with
                // hyphens, for example "1990", "05", "12" gives "1990-05-12", which is shown and
                // saved as is.
                datePicker.setRange(1950, 2030);
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        mTvBirthday.setText(year + "-" + month + "-" + day);
                        put("birthday", year + "-" + month + "-" + day);
                    }
                });
                datePicker.show();
                break;
            case R.id.ll_avator:
                // Without read permission, the request is made with code 10001 and the picker
                // opens later from onRequestPermissionsResult. With permission, the image picker
                // opens at once under request code 102.
                if (mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 102);
                }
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
        // Same branches in the same order as on the homepage screen: 1001 refreshes the token, a
        // network failure closes the page, 1009 forces login, 1011 shows the blocking dialog, and
        // anything else is a toast.
        if (code == 1001) {
            //登录过期,直接刷新token
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String accessTokenJson = gson.toJson(accessTokenBean);
            RequestBody accessTokenRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), accessTokenJson);
            mPresenter.accessToken(accessTokenRequestBody);
        } else if ("网络出错".equals(message)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = view.findViewById(R.id.tv_change_password);
            TextView tv_login = view.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class)); //修改密码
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
            dialog = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .create();
            dialog.setCancelable(false);
            dialog.show();

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = -1;
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        // Repeats both start-up requests, so the upload token is also fetched again after a
        // refresh.
        mPresenter.accountInfo(Long.parseLong(accountId));
        mPresenter.ossUploadToken();
    }

    /**
     * Saves one field of the account through account-info (PUT).
     */
    private void put(String key, String value) {
        // For example, put("gender", "男") sends the body {"gender":"男"}; each request carries only
        // that one field.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        mPresenter.accountInfoPut(Long.parseLong(accountId), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes on only if the first result is a grant; after a denial nothing happens until the
        // avatar row is tapped again.
        if (requestCode == 10001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 102);
        }
    }

    /**
     * The picked picture is compressed and uploaded to Qiniu as AddBabyActivity does it; its URL is
     * then saved as the avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 is the image picker; a cancelled pick brings no data and is ignored.
        if (requestCode == 102 && data != null && data.getData() != null) {
            // The picked content URI is turned into a file path and compressed; the compressed
            // file is what gets uploaded.
            File file = CompressHelper.getDefault(getApplicationContext()).compressToFile(new File(MyUtils.getRealPathFromUri(mActivity, data.getData())));
            com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                    .connectTimeout(10).useHttps(true).responseTimeout(60).zone(Config.getUploadZone()).build();
            // No key is passed. The key returned in the reply body is read through QiniuToken and
            // appended to the upload base URL from Config, and the result is saved as the avatar.
            new UploadManager(config, 3).put(file, null, ossUploadToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // On failure only a toast appears and the avatar is left as it was.
                    if (info.isOK()) {
                        put("avatar", Config.getUploadUrl("https://files.example/") + gson.fromJson(res.toString(), QiniuToken.class).getKey());
                    } else {
                        ToastUtils.showShort("上传失败");
                    }
                }
            }, null);
        }
    }

    @Override
    public void accountInfoPut(Code data) {
        ToastUtils.showShort("修改成功");
        // MineFragment reloads the nickname and avatar on "avatar".
        EventBus.getDefault().post("avatar");
        // Reloading fetches the saved values from the server, which is how a new nickname or
        // avatar becomes visible.
        mPresenter.accountInfo(Long.parseLong(accountId));
    }

    @Override
    public void ossUploadToken(OssUploadToken data) {
        // Overwrites any earlier token; every refresh through accessToken fetches a new one.
        ossUploadToken = data.getV();
    }

    @Override
    public void zhuyeFabu(List<ZhuyeFabu> data) {

    }

    @Override
    public void zhuyeHuida(List<ZhuyeHuida> data) {

    }

    @Override
    public void exchangeGet(List<Interactive> data) {

    }

    @Override
    public void accountInfo(List<AccountInfo> accountInfo) {
        // Only the first entry is used. The avatar loads from its plain URL, without the homepage
        // screen's suffix. The birthday keeps only the text before "T", so "1990-05-12T00:00:00"
        // shows as "1990-05-12"; a null birthday would throw.
        Glide.with(mActivity).load(accountInfo.get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvAvator);
        mTvNickName.setText(accountInfo.get(0).getNickname());
        mTvGender.setText(accountInfo.get(0).getGender());
        mTvBirthday.setText(accountInfo.get(0).getBirthday().split("T")[0]);
    }
}
