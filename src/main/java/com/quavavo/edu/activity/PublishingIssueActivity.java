/*
 * Collects a title, a message and pictures, then publishes them as an issue through the presenter.
 * Picked media come back from the picker or preview screen, are recompressed into local copies and
 * shown in a three-column grid that keeps a trailing "add" cell until it holds three paths. On
 * release, each compressed copy is uploaded with the storage token fetched at start-up. When the
 * collected URLs number as many as the compressed copies, they are joined with semicolons and
 * posted with the text. Presenter errors lead to a token refresh, a return to login or a
 * forced-logout dialog.
 */
package com.quavavo.edu.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PreviewActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.PicAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.entity.PublishingIssueBean;
import com.quavavo.edu.entity.QiniuToken;
import com.quavavo.edu.mvp.contract.PublishingIssueContract;
import com.quavavo.edu.mvp.model.PublishingIssueModel;
import com.quavavo.edu.mvp.presenter.PublishingIssuePresenter;
import com.quavavo.edu.util.MyUtils;
import com.quavavo.edu.util.imageutil.ImageCompress;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as the View side of the presenter contract; mPresenter, mActivity and mImmersionBar are
 * inherited from BaseActivity.
 */
public class PublishingIssueActivity extends BaseActivity<PublishingIssuePresenter, PublishingIssueModel> implements View.OnClickListener, PublishingIssueContract.View {


    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.et_position)
    EditText mEtPosition;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rv_icons)
    RecyclerView mRvIcons;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    private PopupWindow mPopupWindow;
    private View popupWindow_view;
    private SPUtils spUtils;
    /**
     * token holds the refresh token read in initView; onError sends it back with accountId when
     * code 1001 arrives.
     */
    private String token, accountId;
    private Uri uri;
    /**
     * size counts the granted entries of the latest permission result.
     */
    private int position, size;
    private File newFile1;
    private Gson gson = new Gson();
    /**
     * Rebuilt by requestPermissions() with only the storage permissions still missing, so the
     * add-cell click must call that method before passing this list to the system request.
     */
    private ArrayList<String> permissions;
    /**
     * ossUploadToken stays null until ossUploadToken() receives the presenter's answer; every
     * upload reads it from here.
     */
    private String message, title, ossUploadToken;
    private String FilePath;
    /**
     * Request body of the latest post, rebuilt before each exchangePost call.
     */
    private RequestBody body;
    /**
     * Forced-logout dialog, kept in a field so its button listeners can dismiss it.
     */
    private AlertDialog dialog;

    private PicAdapter picAdapter;
    /**
     * Raw paths shown in the grid, followed by the "add" marker while there are fewer than three
     * paths.
     */
    private ArrayList<String> piclist = new ArrayList<>();
    /**
     * Media chosen so far; passed whole to the preview screen, and replaced by whatever that
     * screen returns.
     */
    private ArrayList<Media> select = new ArrayList<>();
    /**
     * Compressed copies of the grid's images, in the same order; these, not the raw paths, are
     * what release uploads.
     */
    private ArrayList<String> selectpiclist = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Public URLs of finished uploads, appended in completion order, which may differ from the
     * order of selectpiclist.
     */
    private ArrayList<String> successpiclist = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        // Pads the status bar with mView and lets the layout move up for the soft keyboard.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        mTvTitle.setText("发布问题");
        // Credentials come from the "token" preference file.
        spUtils = SPUtils.getInstance("token");
        accountId = spUtils.getString("accountId");
        token = spUtils.getString("AuthenticationRefreshToken");
        // Requests the upload token up front; the answer arrives later in ossUploadToken().
        mPresenter.ossUploadToken();
        // The grid starts with only the add marker, so it shows a single add cell.
        piclist.add("add");
        picAdapter = new PicAdapter(R.layout.item_issue, piclist);
        mRvIcons.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvIcons.setAdapter(picAdapter);
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the image child reacts: the add cell opens the picker once storage
                // permissions are held, and any picture cell opens a preview of the whole
                // selection.
                if (view.getId() == R.id.img) {
                    if ("add".equals(adapter.getItem(position))) {
                        if (requestPermissions()) {
                            goImage();
                        } else {
                            requestPermissions(permissions.toArray(new String[permissions.size()]), 10001);
                        }
                    } else {
                        goPreviewActivity();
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
        // tv_save and iv_message get no listener, so taps on them do nothing here.
        mIvBack.setOnClickListener(this);
        mTvRelease.setOnClickListener(this);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_release:
                // Release uploads the compressed copies, not the raw grid paths.
                uploadImg(selectpiclist);
                break;
            default:
                break;
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_publishing_issue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Returns true when both storage permissions are already held, or below API 23, where
     * permissions are granted at install. For example, read granted and write denied leaves
     * permissions as [WRITE_EXTERNAL_STORAGE] and returns false.
     */
    private boolean requestPermissions() {
        boolean resurt = true;
        if (Build.VERSION.SDK_INT >= 23) {
            permissions = new ArrayList<>();
            if (mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() == 0) {
                //说明都权限都授予过了
                resurt = true;
            } else {
                resurt = false;
            }
        } else {
            resurt = true;
        }
        return resurt;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset so the count of an earlier request does not carry over.
        size = 0;
        // The picker opens only if the granted count equals the result count. An empty
        // grantResults does not open it.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                size++;
            }
        }
        // Results for other request codes are counted but otherwise ignored.
        if (requestCode == 10001) {
            if (grantResults.length > 0 && size == grantResults.length) {
                goImage();
            } else {
                MyUtils.showToast(mActivity, "相关权限未开启");
            }
        }
    }

    /**
     * The remaining slots are derived from piclist, which includes the add marker. With one
     * picture piclist has two entries, so 3 - 2 + 1 = 2 more may be picked. Select mode 100 is
     * passed to the picker unchanged.
     */
    void goImage() {
        Intent intent = new Intent(mActivity, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_size", 188743680L); //180MB
        intent.putExtra("max_select_count", 3 - piclist.size() + 1);
        startActivityForResult(intent, 200);
    }

    /**
     * Sends the whole selection under request code 300 and lets all of it stay selected; the
     * screen returns the list that was kept.
     */
    void goPreviewActivity() {
        Intent intent = new Intent(mActivity, PreviewActivity.class);
        intent.putExtra("pre_raw_List", select);
        intent.putExtra("max_select_count", select.size());
        startActivityForResult(intent, 300);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results count only when the result code equals the picker's value exactly, and
        // they are appended to select, so earlier picks stay.
        if (requestCode == 200 && resultCode == 19901026) {
            select.addAll(data.getParcelableArrayListExtra("select_result"));
            ArrayList<String> pathlist = new ArrayList<>();
            Log.i("select", "select.size" + select.size());
            for (Media s : select) {
                pathlist.add(s.path);
                Log.i("media", s.path);
                Log.e("media", "s:" + s.size);
            }
            // Every selected path is passed, not only the new ones, so the grid and the compressed
            // copies are rebuilt from scratch.
            loadAdpater(pathlist);
        }
        // Preview results replace select completely and are read whatever the resultCode.
        if (requestCode == 300) {
            select = data.getParcelableArrayListExtra("select_result");
            ArrayList<String> pathlist = new ArrayList<>();
            Log.i("select", "select.size" + select.size());
            for (Media s : select) {
                pathlist.add(s.path);
                Log.i("media", s.path);
                Log.e("media", "s:" + s.size);
            }
            loadAdpater(pathlist);
        }
    }

    /**
     * Rebuilds both lists from pathlist: piclist gets the raw paths and selectpiclist one
     * compressed copy per path, in the same order. exchangePost passes piclist itself after
     * clearing it, so both lists end empty and only the add marker is added back.
     */
    private void loadAdpater(ArrayList<String> pathlist) {
        piclist.clear();
        piclist.addAll(pathlist);
        selectpiclist.clear();
        for (int i = 0; i <pathlist.size(); i++) {
            // Each copy is written to /quavavo/ on external storage at quality 80. It is named by
            // the current millisecond, so every rebuild writes new files.
            String path =
                    ImageCompress.compressImage(pathlist.get(i), Environment.getExternalStorageDirectory().getAbsolutePath() + "/quavavo/" + System.currentTimeMillis() + ".jpg", 80);
            selectpiclist.add(path);
        }
        // Exactly three paths hide the add cell; zero to two paths keep it.
        if (piclist.size() != 3) {
            piclist.add("add");
        }
        System.out.println(selectpiclist);
        picAdapter.setNewData(piclist);
    }

    /**
     * The title is checked before the message, and only the first missing field is reported. Here
     * piclist is the list passed in (selectpiclist on release), not the grid field.
     */
    public void uploadImg(List<String> piclist) {
        message = mEtPosition.getText().toString();
        title = mEtTitle.getText().toString();
        if (title==null||"".equals(title)||title.isEmpty()) {
            ToastUtils.showShort("请输入标题");
        } else if (message==null||"".equals(message)||message.isEmpty()){
            ToastUtils.showShort("请输入反馈内容");
        } else{
            // Progress stays visible until exchangePost, the final error branch of onError or a
            // failed upload hides it.
            showProgress();
        // With no images the issue is posted at once with an empty picture field.
        if (piclist.size()==0) {
            PublishingIssueBean  publishingIssueBean = new PublishingIssueBean();
            publishingIssueBean.setExchangebt(title);
            publishingIssueBean.setMessage(message);
            publishingIssueBean.setMessagePicture("");
            String json = gson.toJson(publishingIssueBean);
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // accountId must parse as a long, otherwise Long.parseLong throws
            // NumberFormatException.
            mPresenter.exchangePost(Long.parseLong(accountId), body);
        }else {
            // Cleared so URLs from an earlier release are not counted again.
            successpiclist.clear();
            for (int i = 0; i < piclist.size(); i++) {
                File file = new File(piclist.get(i));
                Configuration config = new Configuration.Builder()
                        .connectTimeout(10)           // 连接超时,在连接之前检测阻塞使用此参数，单位s（秒）
                        .useHttps(true)               // 是否使用https上传域名
                        .responseTimeout(60)          // 服务器响应超时,单位s（秒）
                        .zone(com.quavavo.edu.service.Config.getUploadZone())        // 设置区域，指定不同区域的上传域名、备用域名、备用IP,
                        .build();
                // A new UploadManager is built for each file from the same settings.
                UploadManager uploadManager = new UploadManager(config,3);
                // No object key is passed; the stored key is read back from the response instead.
                uploadManager.put(file, null, ossUploadToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            // A failed file hides progress and shows a toast, while other files
                            // keep uploading. Nothing is posted, because the failure adds no URL
                            // and the count then never reaches the target.
                            hideProgress();
                            //如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
                            ToastUtils.showShort("反馈失败,请稍后再试");
                            return;
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        Gson gson = new Gson();
                        QiniuToken qiniuToken = gson.fromJson(res.toString(), QiniuToken.class);
                        String key1 = qiniuToken.getKey();
                        // The public URL is the media host (or the given upload server) plus the returned key.
                        String url = com.quavavo.edu.service.Config.getUploadUrl("https://oss.media.example/") + key1;
                        successpiclist.add(url);
                        Log.i("qiniu", key1);
                        // Only the callback whose success brings the URL count up to the number of
                        // compressed copies builds and sends the post.
                        if (successpiclist.size() == selectpiclist.size()) {
                            String message1 = "";
                            for (int i1 = 0; i1 <successpiclist.size() ; i1++) {
                                message1+=successpiclist.get(i1)+";";
                            }
                            // Drops the trailing separator, so "u1;u2;" becomes "u1;u2".
                            String substring = message1.substring(0,message1.lastIndexOf(";"));
                            PublishingIssueBean  publishingIssueBean = new PublishingIssueBean();
                            publishingIssueBean.setExchangebt(title);
                            publishingIssueBean.setMessage(message);
                            publishingIssueBean.setMessagePicture(substring);
                            String json = gson.toJson(publishingIssueBean);
                            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            mPresenter.exchangePost(Long.parseLong(accountId), body);
                        }
                    }
                }, null);


            }
        }
        }


    }
    @Override
    public void onError(int errorCode, String errorMessage) {
        // The stored access token is blanked before the refresh; accessToken() then stores the new
        // one and fetches a fresh upload token.
        if (errorCode == 1001) {
            spUtils.put("AuthenticationToken", "");
            //刷新accessToken
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(errorMessage)) {
            // Subscribers receive the plain string "address" before this screen closes.
            EventBus.getDefault().post("address");
            finish();
        } else if (errorCode == 1009) {
            //刷新token错误,未登录
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (errorCode == 1011) {
            // Both dialog buttons clear the stored tokens and the login flag before leaving; they
            // differ only in the screen they open.
            View VersionUpdateView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView mTvChangePassword, mTvLogin;
            mTvChangePassword = VersionUpdateView.findViewById(R.id.tv_change_password);
            mTvLogin = VersionUpdateView.findViewById(R.id.tv_login);
            mTvChangePassword.setOnClickListener(new View.OnClickListener() {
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
            mTvLogin.setOnClickListener(new View.OnClickListener() {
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
            AlertDialog.Builder versionUpdateDailog = new AlertDialog.Builder(mActivity)
                    .setView(VersionUpdateView);
            dialog = versionUpdateDailog.create();
            // Not cancelable, so the user has to pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is set through the window after show(), so the dialog spans the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // A ColorDrawable with no color is transparent, so only the inflated layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            hideProgress();
            ToastUtils.showShort(errorMessage);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.ossUploadToken();
    }

    @Override
    public void ossUploadToken(OssUploadToken ossUploadToken) {
        this.ossUploadToken = ossUploadToken.getV();
    }

    @Override
    public void exchangePost(Code data) {
        hideProgress();
        ToastUtils.showShort("发布成功");
        mEtPosition.setText("");
        mEtTitle.setText("");
        select.clear();
        piclist.clear();
        selectpiclist.clear();
        loadAdpater(piclist);
        EventBus.getDefault().post("release");
    }
}
