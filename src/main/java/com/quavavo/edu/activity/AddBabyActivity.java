/*
 * Adds or edits a baby record: when the intent carries a Baby under "baby" the form is prefilled
 * and saving goes through the presenter's babyPut, otherwise through babyPost. The user picks one
 * of three fixed state strings, a date from a picker, and a photo from the camera or gallery after
 * a storage permission check. The photo is compressed and uploaded to Qiniu with a token the
 * presenter fetches when the screen opens, and the resulting URL in qiniukey travels with the save
 * request. The fields FilePath, newFile1, ossUploadToken and qiniukey carry data from launching
 * the camera, through the activity result and the upload, to the save. On success an EventBus
 * "babyPost" event is posted and the screen closes; onError handles token refresh, logout or a
 * login dialog depending on the code.
 */
package com.quavavo.edu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Baby;
import com.quavavo.edu.entity.BabyAddBean;
import com.quavavo.edu.entity.BabyPutBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.entity.QiniuToken;
import com.quavavo.edu.mvp.contract.MyBabyContract;
import com.quavavo.edu.mvp.model.MyBabyModel;
import com.quavavo.edu.mvp.presenter.MyBabyPresenter;
import com.quavavo.edu.util.MyUtils;
import com.quavavo.edu.util.imageutil.CompressHelper;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AddBabyActivity extends BaseActivity<MyBabyPresenter, MyBabyModel> implements View.OnClickListener, MyBabyContract.View {
    /**
     * ButterKnife.bind(this) in onCreate binds these fields to the views with the matching layout
     * ids.
     */
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.ll_pregnancy)
    LinearLayout mLlPregnancy;
    @BindView(R.id.iv_pregnancy)
    ImageView mIvPregnancy;
    @BindView(R.id.ll_boy)
    LinearLayout mLlBoy;
    @BindView(R.id.iv_boy)
    ImageView mIvBoy;
    @BindView(R.id.ll_girl)
    LinearLayout mLlGirl;
    @BindView(R.id.iv_girl)
    ImageView mIvGirl;
    @BindView(R.id.et_baby_name)
    EditText mEtBabyName;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.ll_choose_birthday)
    LinearLayout mLlChooseBirthday;
    @BindView(R.id.btn_finish)
    Button mBtnFinish;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_photo)
    FrameLayout mFlPhoto;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;


    /**
     * Replaced in initView by the "baby" intent extra, so a null value here means add mode and a
     * non-null one means edit mode.
     */
    private Baby babyDetail = new Baby();

    /**
     * Holds one of the three state strings set by the ll_boy, ll_girl and ll_pregnancy clicks;
     * while null, the finish button refuses to save.
     */
    private String babyzt;

    /**
     * Kept in a field so the button listeners created in onError can dismiss the dialog they
     * belong to.
     */
    private AlertDialog dialog;

    private PopupWindow mPopupWindow;
    private View popupWindow_view;

    /**
     * Absolute path the camera app is asked to write to; it is set when the camera is launched and
     * read back in onActivityResult for request 101.
     */
    private String FilePath;

    /**
     * Filled by requestPermissions() with the storage permissions not yet granted, and then passed
     * to the system permission request.
     */
    private ArrayList<String> permissions;

    /**
     * Number of granted entries counted in the most recent onRequestPermissionsResult.
     */
    private int size;

    private Uri uri;

    /**
     * Compressed copy of the chosen image; uploadImg uploads this field.
     */
    private File newFile1;

    private RequestBody body;

    /**
     * Upload token delivered asynchronously by ossUploadToken(); it stays null until that callback
     * runs, and uploadImg uses whatever value is present at upload time.
     */
    private String ossUploadToken;

    /**
     * Photo URL sent with the save request: null means no photo, edit mode starts with the
     * existing picture, and a successful upload replaces it.
     */
    private String qiniukey;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_baby;
    }

    @Override
    protected void initImmersionBar() {
        // The mView placeholder stands in for the status bar area, and keyboard handling is
        // enabled before init applies the settings.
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
        // getSerializableExtra returns null when no "baby" extra was sent, which selects add mode
        // below.
        babyDetail = (Baby) getIntent().getSerializableExtra("baby");
        // Requested on every open so that a token is normally present before the user picks a
        // photo; the response arrives later through ossUploadToken().
        mPresenter.ossUploadToken();
        if (babyDetail != null) {
            mTvTitle.setText("编辑宝宝");
            // Starting from the existing picture lets an edit pass the photo check without
            // uploading a new image.
            qiniukey = babyDetail.getPicture();
            Glide.with(mActivity).load(babyDetail.getPicture())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvPicture);
            mIvPhoto.setVisibility(View.GONE);

            mEtBabyName.setText(babyDetail.getName());
            // The stored age has the form yyyy-MM-ddTHH:mm:ss, so cutting it to the first ten
            // characters leaves yyyy-MM-dd, the same form that onClick later parses; this requires
            // an age string of at least ten characters.
            mTvBirthday.setText(babyDetail.getAge().replace("T", " ").substring(0, 10));
            // Both the field and the highlighted icon must match the stored state, or saving would
            // fail the null-state check even though an icon looks selected.
            babyzt = babyDetail.getBabyzt();
            if ("怀孕中".equals(babyDetail.getBabyzt())) {
                select(mIvPregnancy);
            } else if ("小公主".equals(babyDetail.getBabyzt())) {
                select(mIvGirl);
            } else if ("小王子".equals(babyDetail.getBabyzt())) {
                select(mIvBoy);
            }
        } else {
            mTvTitle.setText("添加宝宝");
        }
    }

    @Override
    protected void setListener() {
        // Every click is routed to the single onClick switch below.
        mIvBack.setOnClickListener(this);
        mLlBoy.setOnClickListener(this);
        mLlGirl.setOnClickListener(this);
        mLlPregnancy.setOnClickListener(this);
        mLlChooseBirthday.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);

        mFlPhoto.setOnClickListener(this);
    }

    /**
     * java.time types used in the save path exist on Android only from API 26, and
     * Activity.requestPermissions needs API 23.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                String name = mEtBabyName.getText().toString();
                String birthday = mTvBirthday.getText().toString();
                // The state check comes first, so no other field is validated until a state is
                // chosen.
                if (babyzt == null) {
                    ToastUtils.showShort("请选择孕育状态");
                    return;
                }

                // In the 怀孕中 branch the name may be empty and a missing photo becomes an empty
                // string, so only the date is required; in the other branch name, photo and date
                // are all required, checked in that order, and the first missing one shows a toast
                // and stops the save.
                if ("怀孕中".equals(babyzt)) {
                    if (qiniukey == null) {
                        qiniukey = "";
                    }
                    if (birthday.isEmpty()) {
                        ToastUtils.showShort("请选择日期");
                        return;
                    }
                    DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    // The text must match yyyy-MM-dd exactly, or parse throws
                    // DateTimeParseException; the nonzero second keeps LocalDateTime.toString from
                    // dropping seconds, so the age is sent as yyyy-MM-ddT00:00:01.
                    LocalDateTime localDateTime = LocalDateTime.parse(birthday + " 00:00:01", df);
                    if (babyDetail == null) {
                        BabyAddBean babyAddBean = new BabyAddBean();
                        babyAddBean.setName(name);
                        babyAddBean.setPicture(qiniukey);
                        babyAddBean.setBabyzt(babyzt);
                        babyAddBean.setAge(localDateTime + "");
                        String json = gson.toJson(babyAddBean);
                        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        // accountId is inherited and must be numeric, since Long.parseLong throws
                        // NumberFormatException otherwise.
                        mPresenter.babyPost(Long.parseLong(accountId), body);
                    } else {
                        BabyPutBean babyPutBean = new BabyPutBean();
                        // The id passes through its string form so that whatever type getId
                        // returns ends up as a long.
                        babyPutBean.setId(Long.parseLong(babyDetail.getId() + ""));
                        babyPutBean.setName(name);
                        babyPutBean.setPicture(qiniukey);
                        babyPutBean.setBabyzt(babyzt);
                        babyPutBean.setAge(localDateTime + "");
                        String json = gson.toJson(babyPutBean);
                        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        mPresenter.babyPut(Long.parseLong(accountId), body);
                    }
                } else {
                    // qiniukey is still null here if no upload has completed yet, including while
                    // an upload is still in flight, so the photo toast also appears in that case.
                    if (name.isEmpty()) {
                        ToastUtils.showShort("请填写宝宝姓名");
                        return;
                    }
                    if (qiniukey == null) {
                        ToastUtils.showShort("请上传宝宝照片");
                        return;
                    }
                    if (birthday.isEmpty()) {
                        ToastUtils.showShort("请选择日期");
                        return;
                    }

                    DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    LocalDateTime localDateTime = LocalDateTime.parse(birthday + " 00:00:01", df);
                    if (babyDetail == null) {
                        BabyAddBean babyAddBean = new BabyAddBean();
                        babyAddBean.setName(name);
                        babyAddBean.setPicture(qiniukey);
                        babyAddBean.setBabyzt(babyzt);
                        babyAddBean.setAge(localDateTime + "");
                        String json = gson.toJson(babyAddBean);
                        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        mPresenter.babyPost(Long.parseLong(accountId), body);
                    } else {
                        BabyPutBean babyPutBean = new BabyPutBean();
                        babyPutBean.setId(Long.parseLong(babyDetail.getId() + ""));
                        babyPutBean.setName(name);
                        babyPutBean.setPicture(qiniukey);
                        babyPutBean.setBabyzt(babyzt);
                        babyPutBean.setAge(localDateTime + "");
                        String json = gson.toJson(babyPutBean);
                        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        mPresenter.babyPut(Long.parseLong(accountId), body);
                    }
                }
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_boy:
                // The date field's hint changes with the state, while the selected date text
                // itself is kept.
                mTvBirthday.setHint("请填写宝宝的生日");
                select(mIvBoy);
                babyzt = "小王子";
                break;
            case R.id.ll_girl:
                mTvBirthday.setHint("请填写宝宝的生日");
                select(mIvGirl);
                babyzt = "小公主";
                break;
            case R.id.ll_pregnancy:
                mTvBirthday.setHint("请填写预产期");
                select(mIvPregnancy);
                babyzt = "怀孕中";
                break;
            case R.id.ll_choose_birthday:
                DatePicker datePicker = new DatePicker(this);
                // The picker only offers years from 2000 to 2030.
                datePicker.setRange(2000, 2030);
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picker's year, month and day strings are joined with dashes; the
                        // result is parsed later as yyyy-MM-dd when the user saves.
                        mTvBirthday.setText(year + "-" + month + "-" + day);
                    }
                });
                datePicker.show();
                break;

            case R.id.fl_photo:
                // With permissions already granted the chooser opens at once using request codes
                // 101 and 102; otherwise the request uses code 10001 and continues in
                // onRequestPermissionsResult.
                if (requestPermissions()) {
                    showPopupWindow(101, 102);
                } else {
                    requestPermissions(permissions.toArray(new String[permissions.size()]), 10001);
                }
                break;
            default:
                break;
        }
    }


    /**
     * All three icons are cleared before one is set, so exactly one state icon is selected at a
     * time.
     */
    private void select(ImageView view) {
        mIvPregnancy.setSelected(false);
        mIvBoy.setSelected(false);
        mIvGirl.setSelected(false);
        view.setSelected(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the bound fields are only usable once this call
        // has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int eid, String msg) {
        // Code 1001 clears the stored token and asks for a new one, sending the inherited token
        // field as the refresh token; the reply arrives in accessToken().
        if (eid == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if (eid == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (eid == 1011) {
            // Code 1011 shows a dialog that cannot be cancelled; both of its buttons clear the
            // stored login values and then open either ChangePasswordActivity or LoginActivity.
            View view1 = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView change_password = view1.findViewById(R.id.tv_change_password);
            TextView after = view1.findViewById(R.id.tv_login);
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
            after.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity).setView(view1).create();
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            // A default ColorDrawable has color 0, so the dialog's own background becomes
            // transparent and only the inflated layout shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other code simply shows the server message.
            ToastUtils.showShort(msg);
        }
    }

    /*
     * 获取令牌
     * */
    @Override
    public void accessToken(AccessToken bean) {
        // After the new token is stored, only the upload-token request is issued again here.
        spUtils.put("AuthenticationToken", bean.getAuthenticationToken());
        mPresenter.ossUploadToken();
    }

    @Override
    public void babyDel(Code bean) {

    }

    @Override
    public void babyGet(List<Baby> bean) {

    }

    @Override
    public void babyPost(Code bean) {
        ToastUtils.showShort("添加成功");
        // Both add and edit post the same "babyPost" string, so a subscriber refreshes in either
        // case.
        EventBus.getDefault().post("babyPost");
        finish();
    }

    @Override
    public void babyPut(Code bean) {
        ToastUtils.showShort("编辑成功");
        EventBus.getDefault().post("babyPost");
        finish();
    }

    @Override
    public void ossUploadToken(OssUploadToken token) {
        ossUploadToken = token.getV();
    }

    /**
     * * 请求权限
     */
    private boolean requestPermissions() {

        // Below API 23 permissions are granted at install time, so the check always passes there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions = new ArrayList<>();
            if (mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // Returns true only when neither storage permission is missing; otherwise the missing
            // ones remain in the permissions field for the request.
            return permissions.size() != 0 ? false : true;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The count is reset on each callback. For example, if two permissions were requested and
        // one was denied, size is 1 against a length of 2 and the toast is shown.
        size = 0;
        for (int i = 0; i < grantResults.length; i++) {
            // The popup opens only when every requested permission was granted.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                size++;
            }
        }
        switch (requestCode) {
            case 10001:
                // An empty result array, as when the request is interrupted, falls into the toast
                // branch because of the length check.
                if (grantResults.length > 0 && size == grantResults.length) {
                    showPopupWindow(101, 102);
                } else {
                    MyUtils.showToast(mActivity, "相关权限未开启");
                }
                break;
            case 10002:
                // Code 10002 opens the chooser with request codes 201 and 202 instead of 101 and
                // 102.
                if (grantResults.length > 0 && size == grantResults.length) {
                    showPopupWindow(201, 202);
                } else {
                    MyUtils.showToast(mActivity, "相关权限未开启");
                }
                break;
            default:
                break;
        }
    }


    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = null;
        switch (requestCode) {
            //相机
            case 101:
                // The camera returns no data here; the image is read from the FilePath chosen when
                // the camera was launched, and only on RESULT_OK.
                if (resultCode == RESULT_OK) {
                    Glide.with(mActivity).load(FilePath)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvPicture);
                    mIvPhoto.setVisibility(View.GONE);
                    file = new File(FilePath);
                }
                if (file != null) {
                    newFile1 = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
                    uploadImg(newFile1, 0);
                }
                break;
            case 102:
                // The gallery branch checks for returned data rather than resultCode, and converts
                // the content URI to a file path through MyUtils.getRealPathFromUri before
                // compressing.
                if (data != null) {
                    uri = data.getData();  //获取用户选择文件的URI
                    Glide.with(mActivity).load(uri)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvPicture);
                    mIvPhoto.setVisibility(View.GONE);
                    file = new File(MyUtils.getRealPathFromUri(mActivity, uri));
                }
                if (file != null) {
                    // The compressed file is stored in newFile1 before uploadImg is called,
                    // because the upload reads that field.
                    newFile1 = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);

                    uploadImg(newFile1, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拍照/相册选择/取消
     */
    public void showPopupWindow(int code1, int code2) {
        // code1 and code2 become the request codes for the camera and gallery results, which
        // onActivityResult matches.
        popupWindow_view = LayoutInflater.from(mActivity).inflate(R.layout.camera_layout, null);
        Button btn_camera = (Button) popupWindow_view.findViewById(R.id.camera_btn);
        Button btn_picture = (Button) popupWindow_view.findViewById(R.id.photo_btn);
        Button btn_cancel = (Button) popupWindow_view.findViewById(R.id.cancel_btn);

        //相机按钮
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                //调用相机
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                // The timestamp name gives each shot its own file under the quavavo folder.
                String fileName = System.currentTimeMillis() + ".jpg";// 照片命名
                String pathUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/quavavo";
                // FilePath is assigned before the camera starts so that onActivityResult can find
                // the written image.
                FilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/quavavo/" + fileName;
                File file = new File(pathUrl);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File document = new File(FilePath);
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    imageUri = FileProvider.getUriForFile(mActivity, "com.quavavo.edu.fileProvider", document);
                else
                    imageUri = Uri.fromFile(document);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                startActivityForResult(intent, code1);
                mPopupWindow.dismiss();
            }
        });
        //相册
        btn_picture.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The chooser lets the user pick any app that returns an image.
                intent.setType("image/*");  //选择图片
                // Only return URIs that can be opened with ContentResolver
                startActivityForResult(
                        Intent.createChooser(intent, "test"),
                        code2);
                mPopupWindow.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        //创建弹窗
        mPopupWindow = new PopupWindow(popupWindow_view
                , ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // A non-null background, together with focusable and outside-touchable, lets a touch
        // outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Pairs with the call that passes true after showing, so every way of dismissing
                // the popup makes the same call with false.
                MyUtils.setWindowAlpa(mActivity, false);
            }
        });
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
        }
        MyUtils.setWindowAlpa(mActivity, true);
    }


    public void uploadImg(File newFile, int i) {
        //创建上传对象
        UploadManager uploadManager;
        // Connections time out after 10 seconds and server responses after 60, uploads go over
        // HTTPS, and the zone comes from Config.
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(com.quavavo.edu.service.Config.getUploadZone())        // 设置上传区域
                .build();
        uploadManager = new UploadManager(config, 3);
        String uploadToken = ossUploadToken;

        // A null key leaves naming to the token and server; the callback runs later, so qiniukey
        // keeps its previous value until the upload finishes.
        uploadManager.put(newFile1, null, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //返回结果存放在jsonobject中
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                } else {
                    Log.i("qiniu", "Upload Fail");
                }
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                // On failure or an empty response the method returns early, so qiniukey keeps its
                // earlier value: null in add mode, the old picture in edit mode.
                if (!info.isOK() || res == null) {
                    return;
                }
                QiniuToken original = new Gson().fromJson(res.toString(), QiniuToken.class);
                // The key from the response JSON is appended to the base upload URL from Config,
                // and the full URL becomes the picture sent when saving.
                qiniukey = com.quavavo.edu.service.Config.getUploadUrl("https://files.example/") + original.getKey();
                Log.i("qiniu", qiniukey);
            }
        }, null);


    }
}
