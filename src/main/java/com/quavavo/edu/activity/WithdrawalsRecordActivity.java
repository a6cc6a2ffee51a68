/*
 * Shows a withdrawal-record list whose rows expand and collapse when their time area is tapped.
 * initData fills the list with three default-constructed WithdrawRecord objects and attaches them
 * through WithdrawRecordAdapter. This class makes no request for data. The expanded state is kept
 * in each row's views, not in the records.
 */
package com.quavavo.edu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.WithdrawRecordAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.WithdrawRecord;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsRecordActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.rv_withdraw_record)
    RecyclerView mRvWithdrawRecord;
    private WithdrawRecordAdapter adapter;
    private List<WithdrawRecord> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdrawals_record;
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
        // Adds three default-constructed records, so the list shows three rows, drawn from
        // whatever an empty record holds.
        for (int i = 0; i < 3; i++) {
            list.add(new WithdrawRecord());
        }
        adapter = new WithdrawRecordAdapter(R.layout.item_withdraw_record, list);
        mRvWithdrawRecord.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvWithdrawRecord.setAdapter(adapter);
        // BaseQuickAdapter passes the tapped child view as the view argument, so both findViewById
        // calls search inside that child.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecyclerView rvRecord = view.findViewById(R.id.rv_record);
                ImageView ivChoose = view.findViewById(R.id.iv_choose);
                if (view.getId() == R.id.ll_time) {
                    // The selected state of the arrow icon doubles as the expanded flag: selected
                    // means the nested list is visible, so each tap flips both together.
                    if (ivChoose.isSelected()) {
                        rvRecord.setVisibility(View.GONE);
                        ivChoose.setSelected(false);
                    } else {
                        rvRecord.setVisibility(View.VISIBLE);
                        ivChoose.setSelected(true);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        mTvTitle.setText("提现记录");
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
