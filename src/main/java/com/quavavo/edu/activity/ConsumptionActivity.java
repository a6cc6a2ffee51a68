/*
 * Hosts the purchase history as two swipeable tabs under a fixed title. initData() builds matching
 * lists of pages and titles. initView() reads them when it wires the ViewPager adapter and the
 * TabLayout, so initData() must have run first. The back arrow closes the screen.
 */
package com.quavavo.edu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.TabLayoutViewPagerAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.fragment.BuyCourseFragment;
import com.quavavo.edu.fragment.PaidConsultationFragment;

import java.util.ArrayList;

/**
 * 消费记录: the bought courses and the paid consultations in two tabs. The pages load their own
 * lists, so this screen has no presenter.
 */
public class ConsumptionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Index i of the fragment list pairs with index i of the title list.
     */
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitles;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_consumption;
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
        mFragments = new ArrayList<>();
        // Each page gets two empty strings as its arguments. The course page is added first, so it
        // opens as the first tab.
        mFragments.add(BuyCourseFragment.newInstance("", "")); // 课程
        mFragments.add(PaidConsultationFragment.newInstance("", "")); // 咨询
        mTitles = new ArrayList<>();
        // These titles are paired with the fragments by index, so both lists must keep the same
        // order and size.
        mTitles.add("课程");
        mTitles.add("咨询");
    }

    @Override
    protected void initView() {
        mTvTitle.setText("消费记录");
        // The adapter is given the activity's fragment manager, so the pages are owned by this
        // activity.
        mViewpager.setAdapter(new TabLayoutViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // Both pages stay alive, so switching tabs does not reload them.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // Tabs are built from the adapter's titles, which is why this call follows setAdapter.
        mTabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has this listener; any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
