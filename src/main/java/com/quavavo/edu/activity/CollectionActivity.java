/*
 * Hosts two collection lists as swipeable tabs under a fixed title. initData() builds matching
 * lists of pages and titles. initView() reads both lists when it wires the ViewPager adapter and
 * the TabLayout, so it depends on initData() having run first. The back arrow closes the screen.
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
import com.quavavo.edu.fragment.CollectionArticleFragment;
import com.quavavo.edu.fragment.CollectionInteractiveFragment;

import java.util.ArrayList;

/**
 * 我的收藏: the collected articles and the collected interactions in two tabs. The pages load their
 * own lists, so this screen has no presenter.
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener {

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
        return R.layout.activity_collection;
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
        // Both pages get two empty strings as their arguments. The order of these adds decides
        // which page is first.
        mFragments.add(CollectionArticleFragment.newInstance("", "")); // 文章
        mFragments.add(CollectionInteractiveFragment.newInstance("", "")); // 互动
        mTitles = new ArrayList<>();
        // These titles must stay in the same order as the fragments above, since the adapter pairs
        // them by index.
        mTitles.add("文章");
        mTitles.add("互动");
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的收藏");
        // The adapter takes the activity's fragment manager, so the pages belong to this activity.
        mViewpager.setAdapter(new TabLayoutViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // Both pages stay alive, so switching tabs does not reload them.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is given this listener, so no other id reaches this switch.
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
