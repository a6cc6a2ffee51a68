/*
 * Collects a feedback text and optional pictures, uploads the pictures, then posts the feedback
 * through the presenter. initView() requests an upload token and builds a three-column grid whose
 * add tile opens the media picker. onActivityResult() appends the chosen files and compresses each
 * one into selectpiclist. On submit, text alone is posted at once; otherwise uploadImg() sends
 * each compressed file, and once every upload has a URL it joins them and calls ideaPost().
 * Uploads depend on ossUploadToken() having stored the token first.
 */
package com.quavavo.edu.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.PicAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.IdeaGet;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.entity.QiniuToken;
import com.quavavo.edu.mvp.contract.FeedbackContract;
import com.quavavo.edu.mvp.model.FeedbackModel;
import com.quavavo.edu.mvp.presenter.FeedbackPresenter;
import com.quavavo.edu.service.Config;
import com.quavavo.edu.util.MyUtils;
import com.quavavo.edu.util.imageutil.CompressHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 意见反馈: text and up to three pictures. The pictures go to Qiniu with the token of
 * oss-upload-token; idea-post then gets {neirong, picture} with the URLs joined by ";". The
 * title bar's 我的反馈 opens FeedbackListActivity.
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter, FeedbackModel> implements View.OnClickListener, FeedbackContract.View {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rv_icons)
    RecyclerView mRvIcons;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Kept in a field so the buttons of the 1011 dialog can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Shows the piclist entries, and its child clicks on the add tile open the picker.
     */
    private PicAdapter picAdapter;
    /**
     * Grid items: the picked paths, then the "add" tile while there are fewer than three.
     */
    private ArrayList<String> piclist = new ArrayList<>();
    /**
     * Compressed copies of the picked files; these are uploaded.
     */
    private ArrayList<String> selectpiclist = new ArrayList<>();
    /**
     * URLs of finished uploads.
     */
    private ArrayList<String> successpiclist = new ArrayList<>();
    /**
     * Set by ossUploadToken() from the response's v value. It is null until that response arrives,
     * and it is replaced after a token refresh.
     */
    private String ossUploadToken;
    /**
     * Captured when the button is pressed, so ideaPost() sends this text even if the uploads
     * finish later.
     */
    private String content;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("意见反馈");
        mTvSave.setText("我的反馈");
        mTvSave.setVisibility(View.VISIBLE);
        // The token request starts as soon as the screen opens, before the user can submit.
        mPresenter.ossUploadToken();
        // The grid starts with only the add tile.
        piclist.add("add");
        picAdapter = new PicAdapter(R.layout.item_issue, piclist);
        mRvIcons.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvIcons.setAdapter(picAdapter);
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the image view of the add tile reacts; tapping a picture that was already
                // picked does nothing.
                if (view.getId() == R.id.img && "add".equals(adapter.getItem(position))) {
                    // Only read access is checked, but both storage permissions are requested.
                    // Below API 23 no runtime check is needed, so the picker opens at once.
                    if (Build.VERSION.SDK_INT >= 23 && mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
                    } else {
                        goImage();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                startActivity(new Intent(mActivity, FeedbackListActivity.class));
                break;
            case R.id.btn_submit:
                content = mEtContent.getText().toString();
                // Only an exactly empty text is refused; text made of spaces counts as content.
                if ("".equals(content)) {
                    ToastUtils.showShort("请输入反馈内容");
                } else if (selectpiclist.size() == 0) {
                    showProgress();
                    ideaPost("");
                } else {
                    showProgress();
                    // The progress indicator stays up until ideaPost() succeeds or a failure path
                    // hides it.
                    uploadImg();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10001) {
            // Only the first result, read access, decides whether the picker opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goImage();
            } else {
                MyUtils.showToast(mActivity, "相关权限未开启");
            }
        }
    }

    private void goImage() {
        Intent intent = new Intent(mActivity, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_size", 188743680L); //180MB
        // piclist holds the "add" tile too.
        intent.putExtra("max_select_count", 3 - piclist.size() + 1);
        // The request code 200 is matched in onActivityResult(). Example: with one picture plus
        // the add tile, piclist holds 2 entries, so 3 - 2 + 1 = 2 more may be picked; with no
        // pictures the limit is 3.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code combined with this picker result code is handled; a cancelled
        // pick leaves all the lists unchanged.
        if (requestCode == 200 && resultCode == 19901026) {
            ArrayList<Media> select = data.getParcelableArrayListExtra("select_result");
            // The add tile is removed so that new paths follow the earlier ones, and it is put
            // back at the end only if there is room.
            piclist.remove("add");
            for (Media media : select) {
                piclist.add(media.path);
                // The grid gets the original path and the upload list gets the compressed copy, so
                // each picked file adds one entry to each list.
                File file = CompressHelper.getDefault(getApplicationContext()).compressToFile(new File(media.path));
                selectpiclist.add(file.getAbsolutePath());
            }
            // Example: one earlier picture plus two new ones gives 3 paths and no add tile; one
            // plus one gives 2, and the tile returns.
            if (piclist.size() < 3) {
                piclist.add("add");
            }
            picAdapter.setNewData(piclist);
        }
    }

    private void uploadImg() {
        // Cleared so that a repeated submit counts only the successes of this round.
        successpiclist.clear();
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .zone(Config.getUploadZone())
                .build();
        UploadManager uploadManager = new UploadManager(config, 3);
        for (int i = 0; i < selectpiclist.size(); i++) {
            // With a null key, the stored name comes from the upload response, whose key builds
            // the URL. The callbacks fire as uploads finish, so the URLs are added in completion
            // order, not in the order the files were picked.
            uploadManager.put(new File(selectpiclist.get(i)), null, ossUploadToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // A failed file hides the progress indicator and shows a toast. The success
                    // count can then never reach the total, so nothing is posted for this submit.
                    if (!info.isOK()) {
                        Log.i("qiniu", "Upload Fail " + info);
                        hideProgress();
                        ToastUtils.showShort("反馈失败,请稍后再试");
                        return;
                    }
                    QiniuToken qiniuToken = new Gson().fromJson(res.toString(), QiniuToken.class);
                    successpiclist.add(Config.getUploadUrl("https://oss.media.example/") + qiniuToken.getKey());
                    // Sent once, when every picture has its URL.
                    if (successpiclist.size() == selectpiclist.size()) {
                        StringBuilder picture = new StringBuilder();
                        for (int i1 = 0; i1 < successpiclist.size(); i1++) {
                            // Example: the URLs a and b give "a;b"; a single URL is used alone,
                            // with no separator.
                            picture.append(i1 == 0 ? "" : ";").append(successpiclist.get(i1));
                        }
                        ideaPost(picture.toString());
                    }
                }
            }, null);
        }
    }

    private void ideaPost(String picture) {
        Map<String, String> map = new HashMap<>();
        // The text goes under "neirong", and the joined URLs or an empty string go under
        // "picture".
        map.put("neirong", content);
        map.put("picture", picture);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
        // The account id is parsed here, so it must be a numeric string; success arrives in the
        // ideaPost(Code) callback.
        mPresenter.ideaPost(Long.parseLong(accountId), body);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // For 1001, the access token is blanked and a refresh is sent with the refresh token. The
        // indicator is hidden in accessToken(), and the feedback is not resent.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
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
            TextView tvChangePassword = view.findViewById(R.id.tv_change_password);
            TextView tvLogin = view.findViewById(R.id.tv_login);
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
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
            // Assigned before show(), so the button listeners always dismiss this dialog.
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Only this branch hides the indicator itself; the others close the screen or hand
            // over to the refresh.
            hideProgress();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken body) {
        spUtils.put("AuthenticationToken", body.getAuthenticationToken());
        // A feedback that met the expired token is sent again by the user.
        hideProgress();
        // A new upload token is fetched as well, replacing the one requested in initView().
        mPresenter.ossUploadToken();
    }

    @Override
    public void ossUploadToken(OssUploadToken entity) {
        ossUploadToken = entity.getV();
    }

    @Override
    public void ideGet(List<IdeaGet> entity) {

    }

    @Override
    public void ideaPost(Code entity) {
        // On success the indicator is hidden and the screen closes; the entered text and the
        // pictures are not kept.
        hideProgress();
        ToastUtils.showShort("反馈成功");
        finish();
    }
}
