/*
 * Shows the Comment list returned by courseplGet in a RecyclerView and lets the user like items,
 * acting as the CourseDetailContract.View for CourseDetailPresenter. initView requests the
 * comments with accountId and param1, courseplGet(List<Comment>) renders the reply, and an
 * EventBus "comment" string repeats the request. Each like tap queues the tapped Comment in
 * likedComments before posting, and messageUpPost takes the queue head and adjusts its count. In
 * onError, code 1001 refreshes the access token and, through accessToken, reloads the comments.
 * Codes 1009 and 1011 and a fixed message text lead, directly or via a dialog, to finishing the
 * activity, and anything else becomes a toast.
 */
package com.quavavo.edu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.adapter.CommentAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Comment;
import com.quavavo.edu.entity.CourseDetail;
import com.quavavo.edu.entity.CoursePayGet;
import com.quavavo.edu.entity.Coursenew;
import com.quavavo.edu.entity.MessageUpPostBean;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.CourseDetailContract;
import com.quavavo.edu.mvp.model.CourseDetailModel;
import com.quavavo.edu.mvp.presenter.CourseDetailPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WonderfulIntroductionFragment extends BaseLazyFragment<CourseDetailPresenter, CourseDetailModel> implements View.OnClickListener,
        CourseDetailContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }


    private String mParam1;
    private String mParam2;


    /**
     * param1 must hold a decimal long such as "42": initView, accessToken and the "comment" event
     * all pass Long.parseLong(mParam1) to courseplGet, and text like "abc" throws
     * NumberFormatException.
     */
    public static WonderfulIntroductionFragment newInstance(String param1, String param2) {
        WonderfulIntroductionFragment fragment = new WonderfulIntroductionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null, and the later Long.parseLong(mParam1) throws.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_wonderful_introduction;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mPresenter.courseplGet(Long.parseLong(accountId), Long.parseLong(mParam1));
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Set in onCreateView and released in onDestroyView; mRvComment is non-null only between the
     * two.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    private CommentAdapter commentAdapter;
    /**
     * One list instance for the fragment's life: courseplGet refills it in place, and click
     * positions index into it.
     */
    private List<Comment> commentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must run on the returned view so mRvComment exists before courseplGet uses it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Kept as a field so the 1011 dialog's listeners can dismiss it; each 1011 error replaces it.
     */
    private AlertDialog dialog;


    @Override
    public void onError(int i, String msg) {
        // Any error empties the pending-like queue, so a messageUpPost reply arriving afterwards
        // polls null and changes nothing.
        likedComments.clear();
        // Order matters: 1001 is tested before the message text, but a matching message text wins
        // over 1009 and 1011. So i = 1009 with that text finishes the activity without clearing
        // login.
        if (i == 1001) {
            // Blank the stale access token, then post accountId and the stored refresh token as
            // JSON; accessToken below saves the new token and repeats the comment request.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean requestAccessTokenBean = new AccessTokenBean();
            requestAccessTokenBean.setAccountId(Long.parseLong(accountId));
            requestAccessTokenBean.setRefreshToken(token);
            String params = gson.toJson(requestAccessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            mActivity.finish();
        } else if (i == 1009) {
            // Clears both tokens and isLogin before opening LoginActivity.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else if (i == 1011) {
            // Both buttons clear the same three stored values, open their own screen, finish the
            // activity and dismiss dialog.
            View popupView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChange = popupView.findViewById(R.id.tv_change_password);
            TextView tvLogin = popupView.findViewById(R.id.tv_login);
            tvChange.setOnClickListener(new View.OnClickListener() {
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
            tvLogin.setOnClickListener(new View.OnClickListener() {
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
            dialog = new AlertDialog.Builder(mActivity).setView(popupView).create();
            //点击外部不消失
            dialog.setCancelable(false);
            //展示
            dialog.show();
            // Applied after show(): the window becomes full width, and its default background is
            // replaced by a ColorDrawable of colour 0, which is transparent.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
        } else {
            ToastUtils.showShort(msg);
        }
    }


    @Override
    public void accessToken(AccessToken accessToken) {
        // Saves the refreshed token, then retries the request initView made, which ends the 1001
        // path.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
        mPresenter.courseplGet(Long.parseLong(accountId), Long.parseLong(mParam1));
    }

    @Override
    public void courseGet(List<RecommendedCourse> recommendedCourses) {

    }

    @Override
    public void coursePayGet(List<CoursePayGet> coursePayGets) {

    }

    @Override
    public void courseExpertGet(List<RecommendedCourse> recommendedCourses) {

    }


    @Override
    public void coursetwoGet(List<CourseDetail> courseDetail) {

    }

    @Override
    public void courseplGet(List<Comment> comments) {
        // Refilling in place keeps the list object that click positions read from; an empty reply
        // leaves the list empty.
        commentList.clear();
        commentList.addAll(comments);
        // Every call builds a new adapter and layout manager, so each reload replaces the view's
        // contents, whether it is the first load, the retry after a refresh or a comment event.
        commentAdapter = new CommentAdapter(R.layout.item_comment, commentList);
        mRvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_like:
                        // messageUpPost applies each reply to the comment tapped for it, in the
                        // order of the taps.
                        likedComments.add(commentList.get(position));
                        MessageUpPostBean messageUpPostBean = new MessageUpPostBean();
                        // Going through text yields a long from whatever getId returns, provided
                        // its text is a decimal long; otherwise parsing throws.
                        messageUpPostBean.setCourseMessageId(Long.parseLong("" + commentList.get(position).getId()));
                        String params2 = gson.toJson(messageUpPostBean);
                        RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params2);
                        // The comment is queued before this request goes out, so its reply finds
                        // it at the head of likedComments.
                        mPresenter.messageUpPost(Long.parseLong(accountId), body2);

                        break;
                }
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void coursePayPost(Code code) {

    }

    /**
     * FIFO of comments awaiting a messageUpPost reply: taps add at the tail, replies poll the
     * head, and onError clears it.
     */
    private final LinkedList<Comment> likedComments = new LinkedList<>();

    @Override
    public void messageUpPost(Code code) {
        Comment liked = likedComments.poll();
        if (liked == null) {
            return;
        }
        // Code id 1 adds one to the count and sets online to "1"; any other id subtracts one and
        // sets "0", so a count of 5 becomes 6 or 4. The whole list redraws because the comment's
        // position is not kept.
        if (code.getId() == 1) {
            liked.setDianzan(liked.getDianzan() + 1);
            liked.setOnline("1");
            commentAdapter.notifyDataSetChanged();
        } else {
            liked.setDianzan(liked.getDianzan() - 1);
            liked.setOnline("0");
            commentAdapter.notifyDataSetChanged();

        }

    }





    @Override
    public void payInfo(List<PayInfo> payInfos) {

    }

    @Override
    public void courseMessagePost(Code code) {

    }

    @Override
    public void coursenew(List<Coursenew> courseDetail) {

    }
    /**
     * Runs on the main thread; only the string "comment" re-requests the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        if ("comment".equals(event)) {
            mPresenter.courseplGet(Long.parseLong(accountId), Long.parseLong(mParam1));
        }
    }
}
