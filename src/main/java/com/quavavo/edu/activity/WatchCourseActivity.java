/*
 * Shows one lesson of a course and lets the user switch between the course's lessons. initView
 * picks one of two loading paths from the "type" extra: coursenew when it is "shi",
 * coursetwoGetAll otherwise. Each successful response starts the next request in a chain: lessons,
 * then teacher data (courseGet), then follow state (guanzhuGet), then recommended courses
 * (courseLike). A lesson's lx value decides how it is shown: "2" plays audio through MediaPlayer
 * with a SeekBar that a Timer refreshes, "0" shows text only, and any other value plays video in
 * NiceVideoPlayer. The fields mediaPlayer, timer, isSeekBarChanging and currentPosition are shared
 * by the lesson-switch handlers, the play button and onStop/onDestroy, which tear the player down
 * in a set order. onError can refresh the token and then repeat the first request.
 */
package com.quavavo.edu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.ClassAdapter;
import com.quavavo.edu.adapter.CourseLikeAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.CourseDetail;
import com.quavavo.edu.entity.CourseLike;
import com.quavavo.edu.entity.Coursenew;
import com.quavavo.edu.entity.GuanzhuBean;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.VideoBean;
import com.quavavo.edu.mvp.contract.WatchCourseContract;
import com.quavavo.edu.mvp.model.WatchCourseModel;
import com.quavavo.edu.mvp.presenter.WatchCoursePresenter;
import com.quavavo.edu.weight.MyScrollview;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The base class is parameterised with the presenter and model for this screen; the base class
 * supplies mPresenter, accountId, token, spUtils, gson and mActivity. This class is also the
 * scroll listener for MyScrollview and the view contract that receives every presenter callback
 * below.
 */
public class WatchCourseActivity extends BaseActivity<WatchCoursePresenter, WatchCourseModel>
implements View.OnClickListener, MyScrollview.OnScrollListener, WatchCourseContract.View {
    /**
     * ButterKnife fills all of these bound views when onCreate calls ButterKnife.bind after
     * super.onCreate.
     */
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.iv_avator)
    ImageView mIvAvator;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_teacher_title)
    TextView mTvTeacherTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_add_attention)
    TextView mTvAddAttention;
    @BindView(R.id.rv_class)
    RecyclerView mRvClass;
    @BindView(R.id.rv_class_name)
    RecyclerView mRvClassName;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_music)
    ImageView mIvMusic;
    @BindView(R.id.music_cur)
    TextView mMusicCur;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.music_length)
    TextView mMusicLength;
    @BindView(R.id.ll_music)
    LinearLayout mLlMusic;
    @BindView(R.id.tv_change_batch)
    TextView mTvChangeBatch;
    @BindView(R.id.ll_attention)
    LinearLayout mLlAttention;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.scroll)
    MyScrollview mScroll;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_back_one)
    ImageView mIvBackOne;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_share_one)
    ImageView mIvShareOne;
    @BindView(R.id.headerParent)
    LinearLayout mHeaderParent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Lessons from the coursetwoGetAll path. Index i here matches index i in videoList and
     * position i in the lesson strip, so one adapter position can address all three.
     */
    private List<CourseDetail> classList = new ArrayList<>();
    /**
     * Lessons from the coursenew path, indexed the same way as videoList.
     */
    private List<Coursenew> classList2 = new ArrayList<>();
    private List<Integer> positionList = new ArrayList<>();
    private ClassAdapter classAdapter;
    /**
     * Backs courseAdapter. courseLike clears it and refills it with each batch, so it only ever
     * holds the latest batch.
     */
    private List<CourseLike> recommendedCourseList = new ArrayList<>();
    private CourseLikeAdapter courseAdapter;
    /**
     * courseId and type come from the intent. courseName is parsed as an int index into classList2
     * on the coursenew path. expertId stays null until courseGet runs, and the follow click checks
     * for that.
     */
    private String courseId, courseName, type, expertId;
    /**
     * Holds the most recently built dialog so that its button listeners can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Built by splitting the teacher's comma-separated menu string. Only menu[0] is sent with
     * recommendation requests. It is null until courseGet has run, so the change-batch button does
     * nothing before then.
     */
    private String[] menu;
    /**
     * Offset sent with each recommendation request. It moves forward in steps of 3, matching the
     * page size of 3, and courseLike sets it back to 0 when a batch comes back empty.
     */
    private int page = 0;
    /**
     * Current playback speed multiplier, moved through its fixed cycle by resolveSpeed. It is kept
     * across lesson switches, so the speed label is reset to this value.
     */
    private float mFloat = 1;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * Audio position in milliseconds, saved on pause or stop. The play button seeks to it after
     * start, so playback resumes where it left off. initMediaPlayer resets it to 0 for each new
     * track.
     */
    private int currentPosition;
    /**
     * Fires every 50 ms while audio is playing. It is set to null whenever it is cancelled, so
     * "timer != null" means a schedule may be running.
     */
    private Timer timer;
    /**
     * True while the user drags the thumb, and also after the player has been torn down. While it
     * is true, ticks that are still queued leave the SeekBar and time label alone.
     */
    private boolean isSeekBarChanging;//互斥变量，在进度条和计时器之间传递
    /**
     * Turns millisecond values into minute:second text; for example, 83000 ms is shown as "01:23".
     */
    private SimpleDateFormat format;
    /**
     * videoUrl is the current lesson's media URL, or its cover image for text lessons, or null;
     * the share action reads it. subCourse is the current lesson id that goes into the share link.
     */
    private String videoUrl, subCourse;
    /**
     * One VideoBean per lesson. Its select flag marks which lesson is current, and ClassAdapter
     * renders the strip from this list.
     */
    private List<VideoBean> videoList = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        // Layout that holds the player, the audio bar, the lesson strip, the rich-text WebView and
        // the recommendations.
        return R.layout.activity_watch_course;
    }

    @Override
    protected void initImmersionBar() {
        // Status-bar styling: dark status icons with a 0.2 alpha argument, and keyboardEnable so
        // the layout can adjust when a keyboard opens.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        // Adapter and list for recommended courses. The list object is reused, and courseLike
        // refills it later.
        courseAdapter = new CourseLikeAdapter(R.layout.item_like_course, recommendedCourseList);
        mRvClass.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvClass.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped recommendation. The numeric id is turned
                // into a string by appending "".
                Intent intent = new Intent(mActivity, CourseDetailActivity.class);
                intent.putExtra("course",recommendedCourseList.get(position).getId()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // The spinner shown here is hidden by courseLike at the end of the load chain, or by the
        // default branch of onError.
        showProgress();
        courseId = getIntent().getStringExtra("courseId");
        type = getIntent().getStringExtra("type");
        courseName = getIntent().getStringExtra("courseName");
        // Both branches need accountId and courseId to be numeric strings, because Long.parseLong
        // throws NumberFormatException on a null or non-numeric value.
        if ("shi".equals(type)) {
            mPresenter.coursenew(Long.parseLong(accountId), Long.parseLong(courseId));
        } else {
            // Filter values are sent with an "eq." prefix; the second one is the literal "eq.2".
            mPresenter.coursetwoGetAll(Long.parseLong(accountId), "eq." + courseId, "eq." + "2");
        }
        // Toolbar background and title start fully transparent; onScroll fades them in as the page
        // scrolls.
        mToolbar.getBackground().setAlpha(0);
        mTvTitle.setAlpha(0);
    }

    @Override
    protected void setListener() {
        // Reapplies the toolbar alpha from the current scroll offset after every layout pass, so
        // the toolbar matches the scroll position even when layout changes without a scroll event.
        mHeaderParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(mScroll.getScrollY());
            }
        });
        // Both back icons and both share icons are registered because only one of each pair is
        // visible at a time, depending on whether the lesson has media.
        mScroll.setOnScrollListener(this);
        mIvBack.setOnClickListener(this);
        mTvChangeBatch.setOnClickListener(this);
        mLlAttention.setOnClickListener(this);
        mIvBackOne.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvShareOne.setOnClickListener(this);
        mTvChangeBatch.setOnClickListener(this);

    }

    @Override
    @SuppressLint("Range")
    public void onScroll(int scrollY) {
        // Clamps the offset to the 0–255 drawable alpha range. Examples: scrollY 100 gives
        // background alpha 100 and title alpha 100/255 ≈ 0.39, while scrollY 400 is capped to 255
        // and gives a title alpha of 1.0.
        if (scrollY >= 255) {
            scrollY = 255;
        }
        //设置toolbar透明度
        mToolbar.getBackground().setAlpha(scrollY);
        mTvTitle.setAlpha(scrollY / 255f);
    }

    @Override
    public void onClick(View v) {
        GuanzhuBean guanzhuBean;
        RequestBody body;
        String requestBody;
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_one:
                finish();
                break;
            case R.id.iv_share:
            case R.id.iv_share_one:
                // With no media URL the share text uses a fixed text-media parameter; otherwise
                // videoUrl is placed in the media parameter. Both forms carry subCourse as the
                // resource.
                if (videoUrl == null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.course-portal.example/api/markdown-viewer?domain=chapter&resource=" + subCourse + "&media=txt");
                    startActivity(Intent.createChooser(sendIntent, "分享"));
                } else {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.course-portal.example/api/markdown-viewer?domain=chapter&resource=" + subCourse + "&media=" + videoUrl);
                    startActivity(Intent.createChooser(sendIntent, "分享"));
                }
                break;
            case R.id.ll_attention:
                // expertId is only set by courseGet, so a tap that comes before the teacher data
                // arrives is ignored.
                if (expertId == null) {
                    break;
                }
                // Sends the teacher's account id as a JSON body together with the caller's own
                // accountId. The result arrives in guanzhuPost, which sets the button state.
                guanzhuBean = new GuanzhuBean();
                guanzhuBean.setAccountToId(Long.parseLong(expertId));
                requestBody = gson.toJson(guanzhuBean);
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
                mPresenter.guanzhuPost(Long.parseLong(accountId), body);
                break;
            case R.id.tv_change_batch:
                // menu is null until courseGet has run, and the request below needs menu[0].
                if (menu == null) {
                    break;
                }
                // Moves to the next batch of 3: offsets go 0, 3, 6, and so on. When an offset
                // returns nothing, courseLike sets it back to 0 and asks again.
                page = page + 3;
                mPresenter.courseLike(Long.parseLong(courseId), menu[0], 3, page);
                break;
        }
    }

    /**
     * 切换倍数
     */

    private void switchPlayVideoSpeed(View v) {
        // resolveSpeed moves the speed one step through its cycle. The label shows the float's
        // string form, for example "1.25X", or "1.0X" when the speed has wrapped back to 1.
        mFloat = resolveSpeed(mFloat);
        TextView textView = (TextView) v;
        textView.setText(mFloat + "X");
        // The player is restarted and then given the new speed, in that order.
        mNiceVideoPlayer.restart();
        mNiceVideoPlayer.setSpeed(mFloat);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns; the @BindView fields are null before this
        // call.
        ButterKnife.bind(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        //离开页面时释放播放器
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        // Cancels the progress timer and clears the reference, so the play button later starts a
        // fresh Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Blocks any tick that is already queued from writing to the SeekBar after the stop.
        isSeekBarChanging = true;

        // Saves the audio position before pausing, and switches the icon back to "start", so the
        // next play tap resumes from the saved spot.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            mIvMusic.setImageResource(R.drawable.music_start);
        }
        format = new SimpleDateFormat("mm:ss");
    }

    @Override
    protected void onDestroy() {
        // Frees the MediaPlayer before the activity goes away. Setting the field to null lets
        // later null checks see that no player exists.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If the player manager reports that it handled the back press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }


    @Override
    public void onError(int code, String msg) {
        // The branches are tried in order. Because the message check comes before the 1009 and
        // 1011 checks, a 1009 response whose msg equals that text takes the message branch and
        // does not go to login.
        if (code == 1001) {
            // Clears the stored auth token and asks for a new one using the refresh token. On
            // success, accessToken repeats the first request.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String requestBody = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            // Posts the string "address" on the default EventBus and then closes this screen.
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            // Clears both tokens and the login flag, then opens the login screen in place of this
            // one.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            // A dialog that cannot be cancelled and offers two ways out. Both buttons clear the
            // stored credentials and close this screen; one opens password change and the other
            // opens login.
            View viewNew = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView textView = viewNew.findViewById(R.id.tv_change_password);
            TextView textView1 = viewNew.findViewById(R.id.tv_login);
            textView.setOnClickListener(new View.OnClickListener() {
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
            textView1.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity).setView(viewNew).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Makes the dialog window match the screen width. The empty ColorDrawable has color 0,
            // which is transparent, so only the inflated layout shows.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            // Any other error ends the loading spinner and shows the message as a short toast.
            hideProgress();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken data) {
        // Stores the refreshed token and then repeats exactly the request that initView issued for
        // the current type.
        spUtils.put("AuthenticationToken", data.getAuthenticationToken());
        if ("shi".equals(type)) {
            mPresenter.coursenew(Long.parseLong(accountId), Long.parseLong(courseId));
        } else {
            mPresenter.coursetwoGetAll(Long.parseLong(accountId), "eq." + courseId, "eq." + "2");
        }
    }

    @Override
    public void coursetwoGetAll(List<CourseDetail> data) {
        // If no lessons come back, the screen shows a toast and closes. Otherwise the first
        // lesson, at index 0, is displayed.
        if (data.size() == 0) {
            ToastUtils.showShort("暂无内容");
            finish();
        } else {
            // Both lists are rebuilt from scratch, so a repeated response, for example after a
            // token refresh, does not duplicate entries.
            classList.clear();
            videoList.clear();
            classList.addAll(data);
            subCourse = classList.get(0).getId() + "";
            // Any lx other than "0" means the lesson has media, so the back and share icons for
            // the media layout are shown and the toolbar is made visible.
            if (!"0".equals(classList.get(0).getLx())) {
                mIvBack.setVisibility(View.VISIBLE);
                mIvBackOne.setVisibility(View.GONE);
                mIvShare.setVisibility(View.VISIBLE);
                mIvShareOne.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.GONE);
                mToolbar.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.size(); i++) {
                    // Builds one strip entry per lesson from its name, video URL and zhuangtai
                    // turned into a string. All entries start unselected, and the next step
                    // selects entry 0.
                    videoList.add(new VideoBean(classList.get(i).getName(), classList.get(i).getVideo(), classList.get(i).getZhuangtai() + "", false));
                }
                videoList.get(0).setSelect(true);
                videoUrl = classList.get(0).getVideo();
                if ("2".equals(classList.get(0).getLx())) {
                    // Audio branch: the video player is made INVISIBLE, which keeps its layout
                    // space, while the cover picture and the music bar take over. initMediaPlayer
                    // prepares the track.
                    mNiceVideoPlayer.setPlayerType(222);
                    mNiceVideoPlayer.setVisibility(View.INVISIBLE);
                    mIvPicture.setVisibility(View.VISIBLE);
                    mLlMusic.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).
                            load(classList.get(0).getViewp())
                            .into(mIvPicture);
                    initMediaPlayer(videoUrl);
                } else {
                    // Video branch: the video player is shown, and the picture and music bar are
                    // removed from the layout.
                    mNiceVideoPlayer.setPlayerType(111);
                    mNiceVideoPlayer.setVisibility(View.VISIBLE);
                    mIvPicture.setVisibility(View.GONE);
                    mLlMusic.setVisibility(View.GONE);
                }
                // The URL is passed to the video player in both media branches, including audio,
                // where the player stays invisible.
                mNiceVideoPlayer.setUp(videoUrl, null);
                TxVideoPlayerController controller = new TxVideoPlayerController(this);
                controller.setTitle("");
                // The controller's cover image is loaded from viewp with a banner placeholder and
                // a cross-fade.
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.banner);
                Glide.with(this).load(classList.get(0).getViewp()).apply(options).
                        transition(DrawableTransitionOptions.withCrossFade()).into(controller.imageView());
                mNiceVideoPlayer.setController(controller);
                //设置播放倍数
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TextView switchPlaySpeed = findViewById(R.id.clarity);
                    switchPlaySpeed.setVisibility(View.VISIBLE);
                    switchPlaySpeed.setText(mFloat + "X");
                    switchPlaySpeed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switchPlayVideoSpeed(v);
                        }
                    });
                }
            } else {
                mNiceVideoPlayer.setVisibility(View.GONE);
                mIvPicture.setVisibility(View.GONE);
                mLlMusic.setVisibility(View.GONE);
                mIvBack.setVisibility(View.GONE);
                mIvBackOne.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.VISIBLE);
                mToolbar.setVisibility(View.GONE);
                // A text-only lesson shares its cover image URL as the media parameter. A null or
                // empty cover leaves videoUrl null, so the share action uses the text-media form.
                if ("".equals(classList.get(0).getViewp()) || classList.get(0).getViewp() == null) {
                    videoUrl = null;
                } else {
                    videoUrl = classList.get(0).getViewp();
                }
            }
            mTvCourseName.setText(classList.get(0).getName());
            mTvContent.setText(classList.get(0).getWord());
            // Wraps the lesson's rich text in a page that removes margins and limits images to
            // 100% width, so the content fits the screen width.
            String s1 = "<!DOCTYPE html>\n" +
                    "<html lang=\"en\">\n" +
                    "<head>\n" +
                    "\t<meta charset=\"utf-8\">\n" +
                    "\t<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                    "\t\n" +
                    "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />\n" +
                    "\n" +
                    "\t<title>detail</title>\n" +
                    "\n" +
                    "\t<style>body{border:0;padding:0;margin:0;}img{max-width:100%;border:0;display:block;vertical-align: middle;padding:0;margin:0;}p{border:0;padding:0;margin:0;}div{border:0;padding:0;margin:0;}</style>\n" +
                    "</head><body>"
                    + classList.get(0).getWord() +
                    "</body></html>";
            // Loaded with a null base URL, as UTF-8 HTML.
            mWebview.loadDataWithBaseURL(null, s1, "text/html", "utf-8", null);
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.setWebChromeClient(new WebChromeClient());
            // The adapter is rebuilt each time lessons arrive, and it receives the type extra.
            classAdapter = new ClassAdapter(R.layout.item_class, videoList, type);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // The lessons form a horizontal strip.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvClassName.setLayoutManager(linearLayoutManager);
            mRvClassName.setAdapter(classAdapter);
            // Only taps on tv_content inside an item switch lessons; other child views fall
            // through to default.
            classAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_content:
                            // Marks only the tapped position as selected and redraws the strip.
                            subCourse = classList.get(position).getId() + "";
                            for (int i = 0; i < videoList.size(); i++) {
                                if (i == position) {
                                    videoList.get(i).setSelect(true);
                                } else {
                                    videoList.get(i).setSelect(false);
                                }
                            }
                            classAdapter.notifyDataSetChanged();
                            // Tears down the current media before loading the new lesson: release
                            // the video, stop tick writes, cancel the timer, release the audio,
                            // and then replace mediaPlayer with a fresh instance.
                            mNiceVideoPlayer.releasePlayer();
                            //在切换播放器之前停掉进度条刷新线程
                            isSeekBarChanging = true;
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            // Release happens after the timer is cancelled, so no later tick reads
                            // a released player. The new instance is assigned so the field never
                            // points at a released one.
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                            }
                            format = new SimpleDateFormat("mm:ss");
                            mediaPlayer = new MediaPlayer();
                            // Resets the SeekBar to 0 so the previous track's progress is not left
                            // on screen.
                            mSeekBar.setProgress(0);
                            if (!"0".equals(classList.get(position).getLx())) {
                                mIvBack.setVisibility(View.VISIBLE);
                                mIvBackOne.setVisibility(View.GONE);
                                mLlEmpty.setVisibility(View.GONE);
                                mToolbar.setVisibility(View.VISIBLE);

                                videoUrl = classList.get(position).getVideo();
                                if ("2".equals(classList.get(position).getLx())) {
                                    // Shows a spinner while the audio source is set up;
                                    // initMediaPlayer hides it once preparation has started.
                                    showProgress();
                                    mNiceVideoPlayer.setPlayerType(222);
                                    mNiceVideoPlayer.setVisibility(View.INVISIBLE);
                                    mIvPicture.setVisibility(View.VISIBLE);
                                    mLlMusic.setVisibility(View.VISIBLE);
                                    Glide.with(mActivity).load(classList.get(position).getViewp())
                                            .into(mIvPicture);
                                    initMediaPlayer(videoUrl);
                                } else {
                                    mNiceVideoPlayer.setPlayerType(111);
                                    mNiceVideoPlayer.setVisibility(View.VISIBLE);
                                    mIvPicture.setVisibility(View.GONE);
                                    mLlMusic.setVisibility(View.GONE);
                                }
                                mNiceVideoPlayer.setUp(videoUrl, null);
                                TxVideoPlayerController controller = new TxVideoPlayerController(mActivity);
                                controller.setTitle("");
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.banner);
                                Glide.with(mActivity).load(classList.get(position).getViewp()).apply(options).
                                        transition(DrawableTransitionOptions.withCrossFade()).into(controller.imageView());
                                mNiceVideoPlayer.setController(controller);
                                //设置播放倍数
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    // Here the speed label is looked up inside the player view,
                                    // not through the activity.
                                    TextView switchPlaySpeed = mNiceVideoPlayer.findViewById(R.id.clarity);
                                    switchPlaySpeed.setVisibility(View.VISIBLE);
                                    switchPlaySpeed.setText(mFloat + "X");
                                    switchPlaySpeed.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switchPlayVideoSpeed(v);
                                        }
                                    });
                                }
                            } else {
                                mNiceVideoPlayer.setVisibility(View.GONE);
                                mIvPicture.setVisibility(View.GONE);
                                mLlMusic.setVisibility(View.GONE);
                                mIvBack.setVisibility(View.GONE);
                                mIvBackOne.setVisibility(View.VISIBLE);
                                mLlEmpty.setVisibility(View.VISIBLE);
                                mToolbar.setVisibility(View.GONE);
                                // Text-only lessons show the share icon that goes with the back
                                // icon of the empty layout.
                                mIvShare.setVisibility(View.VISIBLE);
                                mIvShareOne.setVisibility(View.GONE);
                                if ("".equals(classList.get(position).getViewp()) || classList.get(position).getViewp() == null) {
                                    videoUrl = null;
                                } else {
                                    videoUrl = classList.get(position).getViewp();
                                }
                            }
                            mTvCourseName.setText(classList.get(position).getName());
                            mTvContent.setText(classList.get(position).getWord());
                            String s1 = "<!DOCTYPE html>\n" +
                                    "<html lang=\"en\">\n" +
                                    "<head>\n" +
                                    "\t<meta charset=\"utf-8\">\n" +
                                    "\t<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                                    "\t\n" +
                                    "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />\n" +
                                    "\n" +
                                    "\t<title>detail</title>\n" +
                                    "\n" +
                                    "\t<style>body{border:0;padding:0;margin:0;}img{max-width:100%;border:0;display:block;vertical-align: middle;padding:0;margin:0;}p{border:0;padding:0;margin:0;}div{border:0;padding:0;margin:0;}</style>\n" +
                                    "</head><body>"
                                    + classList.get(position).getWord() +
                                    "</body></html>";
                            mWebview.loadDataWithBaseURL(null, s1, "text/html", "utf-8", null);
                            mWebview.getSettings().setJavaScriptEnabled(true);
                            mWebview.setWebChromeClient(new WebChromeClient());

                            break;
                        default:
                            break;
                    }
                }
            });

            // After the lessons are shown, the chain continues with teacher information.
            mPresenter.courseGet("eq." + courseId);
        }
    }

    @Override
    public void courseExpertGet(List<RecommendedCourse> data) {

    }

    @Override
    public void coursetwoGet(List<CourseDetail> data) {

    }

    @Override
    public void courseGet(List<RecommendedCourse> data) {
        // Uses only the first record. A fixed suffix is appended to the avatar URL, and the image
        // is cropped into a circle.
        Glide.with(mActivity).load(data.get(0).getAvatar() + "!80.80")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mIvAvator);
        mTvTeacherName.setText(data.get(0).getNickname());
        mTvTeacherTitle.setText(data.get(0).getTouxian());
        // Example: a menu of "a,b" gives ["a","b"], and only "a" is sent with recommendation
        // requests.
        menu = data.get(0).getMenu().split(",");
        expertId = data.get(0).getAccount_id() + "";
        // Looks up whether the current account follows this teacher; the result arrives in
        // guanzhuGet.
        mPresenter.guanzhuGet(Long.parseLong(accountId), "eq." + expertId, null, 10, 0);
    }


    @Override
    public void courseLike(List<CourseLike> data) {
        // An empty batch at a non-zero offset wraps back to offset 0 and asks again. For example,
        // page 6 returns nothing, page becomes 0 and a new request goes out, while this call still
        // shows the empty batch until that reply arrives.
        if (data.size() == 0 && page != 0) {
            page = 0;
            mPresenter.courseLike(Long.parseLong(courseId), menu[0], 3, page);
        }
        recommendedCourseList.clear();
        recommendedCourseList.addAll(data);
        courseAdapter.setNewData(recommendedCourseList);
        // Ends the spinner shown in initView, because this is the last step of the load chain.
        hideProgress();
    }

    @Override
    public void guanzhuGet(List<Attention> data) {
        // A non-empty result with a zhuangtai other than 1 leaves the follow button unchanged;
        // only an empty result sets it to the unfollowed state.
        if (data.size() != 0) {
            if (data.get(0).getZhuangtai() == 1) {
                mLlAttention.setSelected(true);
                mTvAddAttention.setSelected(true);
                mTvAddAttention.setText("已关注");
            }
        } else {
            mLlAttention.setSelected(false);
            mTvAddAttention.setSelected(false);
            mTvAddAttention.setText("关注");
        }

        // Continues the chain by loading recommendations at the current page offset.
        mPresenter.courseLike(Long.parseLong(courseId), menu[0], 3, page);
    }

    @Override
    public void guanzhuPost(Code code) {
        // A returned id of 1 marks the teacher as followed; any other id shows the unfollowed
        // state.
        if (code.getId() == 1) {
            mLlAttention.setSelected(true);
            mTvAddAttention.setSelected(true);
            mTvAddAttention.setText("已关注");
        } else {
            mLlAttention.setSelected(false);
            mTvAddAttention.setSelected(false);
            mTvAddAttention.setText("关注");
        }
    }

    @Override
    public void coursenew(List<Coursenew> data) {
        classList2.clear();
        videoList.clear();
        classList2.addAll(data);
        // courseName must parse to a valid index into the returned list. For example, "2" selects
        // the third lesson. A non-numeric value throws, and an out-of-range index throws
        // IndexOutOfBoundsException.
        subCourse = classList2.get(Integer.parseInt(courseName)).getId() + "";
        if (!"0".equals(classList2.get(Integer.parseInt(courseName)).getLx())) {
            mIvBack.setVisibility(View.VISIBLE);
            mIvBackOne.setVisibility(View.GONE);
            mIvShare.setVisibility(View.VISIBLE);
            mIvShareOne.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.GONE);
            mToolbar.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                // On this path the third VideoBean value is xz, not zhuangtai. The item click
                // reads it back through getZhaungtai to decide whether the lesson can be opened.
                videoList.add(new VideoBean(classList2.get(i).getName(), classList2.get(i).getVideo(), classList2.get(i).getXz() + "", false));
            }
            videoList.get(Integer.parseInt(courseName)).setSelect(true);
            videoUrl = classList2.get(Integer.parseInt(courseName)).getVideo();
            if ("2".equals(classList2.get(Integer.parseInt(courseName)).getLx())) {
                mNiceVideoPlayer.setPlayerType(222);
                mNiceVideoPlayer.setVisibility(View.INVISIBLE);
                mIvPicture.setVisibility(View.VISIBLE);
                mLlMusic.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(classList2.get(Integer.parseInt(courseName)).getViewp()).into(mIvPicture);
                initMediaPlayer(videoUrl);
            } else {
                mNiceVideoPlayer.setPlayerType(111);
                mNiceVideoPlayer.setVisibility(View.VISIBLE);
                mIvPicture.setVisibility(View.GONE);
                mLlMusic.setVisibility(View.GONE);
            }
            mNiceVideoPlayer.setUp(videoUrl, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setTitle("");
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.banner);
            Glide.with(this).load(classList2.get(Integer.parseInt(courseName)).getViewp()).apply(options).
                    transition(DrawableTransitionOptions.withCrossFade()).into(controller.imageView());
            mNiceVideoPlayer.setController(controller);
            //设置播放倍数
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TextView switchPlaySpeed = findViewById(R.id.clarity);
                switchPlaySpeed.setVisibility(View.VISIBLE);
                switchPlaySpeed.setText(mFloat + "X");
                switchPlaySpeed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchPlayVideoSpeed(v);
                    }
                });
            }
        } else {
            mNiceVideoPlayer.setVisibility(View.GONE);
            mIvPicture.setVisibility(View.GONE);
            mLlMusic.setVisibility(View.GONE);
            mIvBack.setVisibility(View.GONE);
            mIvBackOne.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.GONE);
            if ("".equals(classList2.get(Integer.parseInt(courseName)).getViewp()) || classList2.get(Integer.parseInt(courseName)).getViewp() == null) {
                videoUrl = null;
            } else {
                videoUrl = classList2.get(Integer.parseInt(courseName)).getViewp();
            }
        }
        mTvCourseName.setText(classList2.get(Integer.parseInt(courseName)).getName());
        mTvContent.setText(classList2.get(Integer.parseInt(courseName)).getWord());
        String s1 = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "\t<meta charset=\"utf-8\">\n" +
                "\t<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                "\t\n" +
                "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />\n" +
                "\n" +
                "\t<title>detail</title>\n" +
                "\n" +
                "\t<style>body{border:0;padding:0;margin:0;}img{max-width:100%;border:0;display:block;vertical-align: middle;padding:0;margin:0;}p{border:0;padding:0;margin:0;}div{border:0;padding:0;margin:0;}</style>\n" +
                "</head><body>"
                + classList2.get(Integer.parseInt(courseName)).getWord() +
                "</body></html>";
        mWebview.loadDataWithBaseURL(null, s1, "text/html", "utf-8", null);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        classAdapter = new ClassAdapter(R.layout.item_class, videoList, type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvClassName.setLayoutManager(linearLayoutManager);
        mRvClassName.setAdapter(classAdapter);
        classAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_content:
                        // subCourse and the selection highlight change before the lock check
                        // below, so tapping a locked lesson still moves the highlight to it.
                        subCourse = classList2.get(position).getId() + "";
                        for (int i = 0; i < videoList.size(); i++) {
                            if (i == position) {
                                videoList.get(i).setSelect(true);
                            } else {
                                videoList.get(i).setSelect(false);
                            }
                        }
                        classAdapter.notifyDataSetChanged();
                        // This teardown runs before the lock check, so tapping a locked lesson
                        // also stops whatever was playing.
                        mNiceVideoPlayer.releasePlayer();
                        //在切换播放器之前停掉进度条刷新线程
                        isSeekBarChanging = true;
                        if (timer != null) {
                            timer.cancel();
                        }
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        format = new SimpleDateFormat("mm:ss");
                        mediaPlayer = new MediaPlayer();
                        // Only entries whose stored value is "0" open; any other value shows the
                        // purchase dialog instead.
                        if ("0".equals(videoList.get(position).getZhaungtai())) {
                            if (!"0".equals(classList2.get(position).getLx())) {
                                mIvBack.setVisibility(View.VISIBLE);
                                mIvBackOne.setVisibility(View.GONE);
                                mLlEmpty.setVisibility(View.GONE);
                                mToolbar.setVisibility(View.VISIBLE);

                                // From here on the steps repeat the coursetwoGetAll switch logic,
                                // applied to classList2.
                                videoUrl = classList2.get(position).getVideo();
                                if ("2".equals(classList2.get(position).getLx())) {
                                    showProgress();
                                    mNiceVideoPlayer.setPlayerType(222);
                                    mNiceVideoPlayer.setVisibility(View.INVISIBLE);
                                    mIvPicture.setVisibility(View.VISIBLE);
                                    mLlMusic.setVisibility(View.VISIBLE);
                                    Glide.with(mActivity).load(classList2.get(position).getViewp()).into(mIvPicture);
                                    initMediaPlayer(videoUrl);
                                } else {
                                    mNiceVideoPlayer.setPlayerType(111);
                                    mNiceVideoPlayer.setVisibility(View.VISIBLE);
                                    mIvPicture.setVisibility(View.GONE);
                                    mLlMusic.setVisibility(View.GONE);
                                }
                                mNiceVideoPlayer.setUp(videoUrl, null);
                                TxVideoPlayerController controller = new TxVideoPlayerController(mActivity);
                                controller.setTitle("");
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.banner);
                                Glide.with(mActivity).load(classList2.get(position).getViewp()).apply(options).
                                        transition(DrawableTransitionOptions.withCrossFade()).into(controller.imageView());
                                mNiceVideoPlayer.setController(controller);
                                //设置播放倍数
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    TextView switchPlaySpeed = mNiceVideoPlayer.findViewById(R.id.clarity);
                                    switchPlaySpeed.setVisibility(View.VISIBLE);
                                    switchPlaySpeed.setText(mFloat + "X");
                                    switchPlaySpeed.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switchPlayVideoSpeed(v);
                                        }
                                    });
                                }
                            } else {
                                mNiceVideoPlayer.setVisibility(View.GONE);
                                mIvPicture.setVisibility(View.GONE);
                                mLlMusic.setVisibility(View.GONE);
                                mIvBack.setVisibility(View.GONE);
                                mIvBackOne.setVisibility(View.VISIBLE);
                                mLlEmpty.setVisibility(View.VISIBLE);
                                mToolbar.setVisibility(View.GONE);
                                mIvShare.setVisibility(View.VISIBLE);
                                mIvShareOne.setVisibility(View.GONE);
                                if ("".equals(classList2.get(position).getViewp()) || classList2.get(position).getViewp() == null) {
                                    videoUrl = null;
                                } else {
                                    videoUrl = classList2.get(position).getViewp();
                                }
                            }
                            mTvCourseName.setText(classList2.get(position).getName());
                            mTvContent.setText(classList2.get(position).getWord());
                            String s1 = "<!DOCTYPE html>\n" +
                                    "<html lang=\"en\">\n" +
                                    "<head>\n" +
                                    "\t<meta charset=\"utf-8\">\n" +
                                    "\t<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                                    "\t\n" +
                                    "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />\n" +
                                    "\n" +
                                    "\t<title>detail</title>\n" +
                                    "\n" +
                                    "\t<style>body{border:0;padding:0;margin:0;}img{max-width:100%;border:0;display:block;vertical-align: middle;padding:0;margin:0;}p{border:0;padding:0;margin:0;}div{border:0;padding:0;margin:0;}</style>\n" +
                                    "</head><body>"
                                    + classList2.get(position).getWord() +
                                    "</body></html>";
                            mWebview.loadDataWithBaseURL(null, s1, "text/html", "utf-8", null);
                            mWebview.getSettings().setJavaScriptEnabled(true);
                            mWebview.setWebChromeClient(new WebChromeClient());
                        } else {
                            // Purchase dialog: the cancel button dismisses it, and the buy button
                            // opens AskExpertsActivity with type "course" and this courseId.
                            View view1 = LayoutInflater.from(mActivity).inflate(R.layout.dialog_tobuy, null);
                            TextView textView = view1.findViewById(R.id.tv_cancel);
                            TextView textView1 = view1.findViewById(R.id.tv_buy);
                            textView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mActivity, AskExpertsActivity.class);
                                    intent.putExtra("type", "course");
                                    intent.putExtra("id", courseId);
                                    startActivity(intent);
                                }
                            });
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog = new AlertDialog.Builder(mActivity).setView(view1).create();
                            dialog.show();
                            Window window = dialog.getWindow();
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                            //去掉黑边
                            window.setAttributes(attributes);
                            window.setBackgroundDrawable(new ColorDrawable());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Same continuation as the other path: teacher information, then follow state, then
        // recommendations.
        mPresenter.courseGet("eq." + courseId);
    }


    private void initMediaPlayer(String url) {
        // Attaches the listener that pauses timer writes while the thumb is being dragged.
        mSeekBar.setOnSeekBarChangeListener(new MySeekBar());
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        format = new SimpleDateFormat("mm:ss");
        // Frees any earlier player before creating a new one, so only one MediaPlayer is held at a
        // time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Each new track starts from the beginning when play is pressed.
        currentPosition = 0;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            // Preparation runs in the background. Its callback is delivered to this thread's
            // looper only after this method returns, so the listener set after prepareAsync still
            // receives it.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The SeekBar max is the track length in milliseconds, so progress values and
                    // seek positions use the same unit.
                    mSeekBar.setMax(mediaPlayer.getDuration());
                    mMusicLength.setText(format.format(mediaPlayer.getDuration()) + "");
                    mMusicCur.setText("00:" + "00");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIvMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //数据源未加载完成时，禁止点击播放
                if ("00:00".equals(mMusicLength.getText().toString())) {
                    ToastUtils.showShort("数据加载中");
                } else {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        // Starts playback and then jumps to the saved position. On the first play
                        // currentPosition is 0.
                        mediaPlayer.seekTo(currentPosition);
                        mIvMusic.setImageResource(R.drawable.music_stop);
                        // Clears the flag before the timer starts, so the first ticks can update
                        // the bar.
                        isSeekBarChanging = false;
                        //开启计时器
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            Runnable updateUI = new Runnable() {
                                @Override
                                public void run() {
                                    // The time label is changed on the UI thread, because the
                                    // timer runs on its own thread.
                                    mMusicCur.setText(format.format(mediaPlayer.getCurrentPosition()) + "");
                                }

                            };

                            @Override
                            public void run() {
                                //互斥变量，如果正在改变，不允许计时器刷新控件
                                if (!isSeekBarChanging) {
                                    // Progress is read from the player on the timer thread. The
                                    // matching text update is posted to the UI thread through
                                    // updateUI.
                                    mSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    WatchCourseActivity.this.runOnUiThread(updateUI);
                                }
                            }
                        }, 0, 50);//每0.05s执行一次
                    } else {
                        // Pauses first and then records the position, so the saved value is where
                        // playback actually stopped.
                        mediaPlayer.pause();
                        currentPosition = mediaPlayer.getCurrentPosition();
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        mIvMusic.setImageResource(R.drawable.music_start);
                    }
                }

            }
        });
        // Hides the spinner as soon as preparation has been started, without waiting for
        // onPrepared.
        hideProgress();
    }

    /**
     * Speed cycle: 1 → 1.25 → 1.5 → 1.75 → 2 → 1. The exact float comparisons work because these
     * values are exact in binary. Any other input is returned unchanged; for example, 0.5f stays
     * 0.5f.
     */
    public static float resolveSpeed(float mFloat) {
        if (mFloat == 1) {             //1X
            mFloat = 1.25f;            //1.25X
        } else if (mFloat == 1.25f) {    //1.25X
            mFloat = 1.5f;            //1.5X
        } else if (mFloat == 1.5f) {     //1.5X
            mFloat = 1.75f;           //1.75X
        } else if (mFloat == 1.75f) {    //1.75X
            mFloat = 2f;                //2X
        } else if (mFloat == 2f) {     //2X
            mFloat = 1f;               //1X
        }
        return mFloat;
    }


    /**
     * Lets the user drag the audio position. While a drag is in progress, the timer does not
     * overwrite the thumb; when the drag ends, playback jumps to where the thumb was released.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops timer ticks from moving the thumb while the finger is on it.
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            // The progress value is in milliseconds because the SeekBar max was set to the track
            // duration, so it can be passed straight to seekTo.
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }
}
