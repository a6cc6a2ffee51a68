/*
 * Hosts four pages (home, welfare, expert, mine) in a pager that changes page only through the
 * bottom tab bar. initData builds the fragment list, and initView hands it to the pager through
 * MyAdapter, so initData has to run before initView. A tab click sets the pager index and the
 * selected state of the tabs together. The back key needs two presses within two seconds to end
 * the process.
 */
package com.quavavo.edu.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.fragment.ExpertFragment;
import com.quavavo.edu.fragment.HomeFragment;
import com.quavavo.edu.fragment.MineFragment;
import com.quavavo.edu.fragment.WelfareFragment;
import com.quavavo.edu.weight.CustomViewPager;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view)
    CustomViewPager mView;
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.ll_welfare)
    LinearLayout mLlWelfare;
    @BindView(R.id.ll_expert)
    LinearLayout mLlExpert;
    @BindView(R.id.ll_mine)
    LinearLayout mLlMine;
    @BindView(R.id.fl_forDark)
    FrameLayout mFlForDark;
    private ArrayList<Fragment> mFragments;
    /**
     * Time in milliseconds of the last back press that showed the toast. It starts at 0, so the
     * first press always shows the toast.
     */
    private long mExittime;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initImmersionBar() {
//        设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        // The order of this list fixes each page's index: 0 is home, 1 welfare, 2 expert and 3
        // mine. onClick uses these same numbers.
        mFragments = new ArrayList<>();
        mFragments.add(HomeFragment.newInstance("", ""));
        mFragments.add(WelfareFragment.newInstance("", ""));
        mFragments.add(ExpertFragment.newInstance("", ""));
        mFragments.add(MineFragment.newInstance("", ""));
    }

    @Override
    protected void initView() {
        mView.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // The limit equals the page count (4), so once a page is created it stays alive while the
        // user switches tabs.
        mView.setOffscreenPageLimit(mFragments.size());
        mView.setScroll(false);
        // Matches the pager's starting page 0, since no tab click has happened yet.
        mLlHome.setSelected(true);
        // The frame may have no foreground, hence the null check. When it has one, alpha 0 makes
        // it fully transparent.
        if (mFlForDark.getForeground() != null) {
            mFlForDark.getForeground().setAlpha(0);
        }
    }

    @Override
    protected void setListener() {
        mLlHome.setOnClickListener(this);
        mLlWelfare.setOnClickListener(this);
        mLlExpert.setOnClickListener(this);
        mLlMine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case keeps the pager index and the highlighted tab in step. Any other id falls
        // through and changes nothing.
        switch (v.getId()) {
            case R.id.ll_home:
                mView.setCurrentItem(0);
                tabSelected(mLlHome);
                break;
            case R.id.ll_welfare:
                mView.setCurrentItem(1);
                tabSelected(mLlWelfare);
                break;
            case R.id.ll_expert:
                mView.setCurrentItem(2);
                tabSelected(mLlExpert);
                break;
            case R.id.ll_mine:
                mView.setCurrentItem(3);
                tabSelected(mLlMine);
                break;
        }
    }

    /**
     * Clears all four tabs first and then marks the given one, so exactly one tab ends up
     * selected.
     */
    private void tabSelected(LinearLayout ll) {
        mLlHome.setSelected(false);
        mLlWelfare.setSelected(false);
        mLlExpert.setSelected(false);
        mLlMine.setSelected(false);
        ll.setSelected(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Serves fragments straight from mFragments by position, so the count and order come from
     * initData.
     */
    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * 监听返回键，两秒内连按两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断触发onKeyDown的是不是back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Example: with mExittime 0, a press at time t gives a difference greater than
                // 2000, so the toast shows and t is stored. A second press at t+1500 gives 1500,
                // which is not above 2000, so the process exits. A press at t+2500 instead shows
                // the toast again.
                if (System.currentTimeMillis() - mExittime > 2000) {
                        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        mExittime = System.currentTimeMillis();
                } else {
                        System.exit(0);
                }
                // Returning true consumes the back key, so the default handling never runs for it.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
