/*
 * Shows an invite-friends page with a back button and an invite button. Tapping invite inflates a
 * share sheet and shows it as a full-width dialog pinned to the bottom of the screen. In the
 * sheet, the send-to-friend option shows a centred custom toast with a fixed reward message and
 * then closes the sheet. The cancel option only closes the sheet.
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;

/**
 * 邀请好友
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.btn_invite)
    Button mBtnInvite;
    /**
     * The share sheet currently shown; it is reassigned on every invite tap, and the sheet's
     * listeners dismiss it through this field.
     */
    private AlertDialog dialog;
    @Override
    protected void initImmersionBar() {
        mImmersionBar  = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("邀请好友");
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mBtnInvite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_invite: // 邀请
                // A fresh sheet view and dialog are built on each tap, and the listeners below
                // reach this tap's dialog through the field.
                View view2 = LayoutInflater.from(mActivity).inflate(R.layout.dialog_share, null);
                TextView mTvSendFriend = view2.findViewById(R.id.tv_send_friend);
                TextView mTvSavePicture = view2.findViewById(R.id.tv_save_picture);
                TextView mTvIdentification = view2.findViewById(R.id.tv_identification);
                TextView mTvCancel = view2.findViewById(R.id.tv_cancel);
                mTvSendFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toast with a custom view: the toast_welfare layout replaces the default
                        // text, and gravity CENTER with zero offsets places it mid-screen.
                        Toast toast = new Toast(mActivity);
                        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.toast_welfare, null);
                        TextView mTvPrompt = inflate.findViewById(R.id.tv_prompt);
                        mTvPrompt.setText("好友已通过你分享的二维码开启育儿世界， 你已获得20积分");
                        toast.setView(inflate);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Closes the sheet after the toast is shown; the toast stays on screen
                        // independently of the dialog.
                        dialog.dismiss();
                    }
                });
                mTvCancel.setOnClickListener(new View.OnClickListener() { // 取消
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog = new AlertDialog.Builder(mActivity).setView(view2).create(); // 创建对话框
                dialog.show(); // 显示对话框
                // Gravity and width are applied to the window after show(), pinning the sheet to
                // the bottom edge at full width.
                Window window2 = dialog.getWindow(); // 获取窗口对象
                WindowManager.LayoutParams lp2 = window2.getAttributes();
                lp2.gravity = Gravity.BOTTOM; // 设置靠下
                lp2.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
                window2.setAttributes(lp2);
                // 设置背景透明
                window2.setBackgroundDrawable(new ColorDrawable());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base class onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invite;
    }
}
