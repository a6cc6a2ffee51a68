/*
 * Shows the notification center screen: a title, an unread-count badge fed by the "message" string
 * extra, a list of notices, and three entries that open system notices or the comment and like
 * streams. setLayoutId, initImmersionBar, initData, initView and setListener override BaseActivity
 * hooks, and onCreate binds the annotated view fields with ButterKnife after super.onCreate.
 * initData fills noticeList and hands that same list to NoticeAdapter. onClick routes taps by view
 * id and reuses the intent field for the two DynamicActivity cases.
 */
package com.quavavo.edu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.NoticeAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.Notice;

import java.util.ArrayList;
import java.util.List;

/*通知中心*/
public class NotificationCenterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.ll_system_notification)
    LinearLayout mLlSystemNotification;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.ll_awesome)
    LinearLayout mLlAwesome;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.iv_red)
    ImageView mIvRed;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    private NoticeAdapter noticeAdapter;
    /**
     * Backing list for noticeAdapter; the adapter is built on this same list instance in initData.
     */
    private List<Notice> noticeList = new ArrayList<>();
    private Intent intent;
    /**
     * Unread count parsed from the "message" extra; it stays 0 when the extra is absent, which
     * hides the badge.
     */
    private int mess;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_notification_center;
    }

    /**
     * 初始化ImmersionBar
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Uses mView as the status bar spacer for the immersive bar.
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        // Adds ten default-constructed Notice entries, so the list renders ten rows without any
        // loaded data.
        for (int i = 0; i < 10; i++) {
            noticeList.add(new Notice());
        }
        noticeAdapter = new NoticeAdapter(R.layout.item_notice, noticeList);
        mRvMessage.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvMessage.setAdapter(noticeAdapter);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("动态");
        String message = getIntent().getStringExtra("message");
        if (null != message) {
            // A non-numeric extra makes parseInt throw NumberFormatException here.
            mess = Integer.parseInt(message);
        }
        if (mess > 0) {
            mTvNumber.setVisibility(View.VISIBLE);
            // Caps the badge: "5" shows "5", while "99" or "150" shows "99+". Below 99 the
            // original string is shown rather than mess.
            if (mess >= 99) {
                mTvNumber.setText("99+");
            } else {
                mTvNumber.setText(message);
            }
        } else {
            mTvNumber.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mLlSystemNotification.setOnClickListener(this);
        mLlAwesome.setOnClickListener(this);
        mLlComment.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //ButterKnife绑定当前页面，布局中使用的控件ID通过ButterKnife获得
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_system_notification://系统通知
                Intent intent1 = new Intent(mActivity, SystemNotificationActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_comment://评论
                // The comment and like entries open the same DynamicActivity and differ only in
                // the "type" extra, "comment" or "awesome".
                intent = new Intent(mActivity, DynamicActivity.class);
                intent.putExtra("type", "comment");
                startActivity(intent);
                break;
            case R.id.ll_awesome://赞
                intent = new Intent(mActivity, DynamicActivity.class);
                intent.putExtra("type", "awesome");
                startActivity(intent);
                break;
        }
    }
}
