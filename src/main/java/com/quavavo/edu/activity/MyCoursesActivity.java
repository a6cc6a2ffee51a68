package com.quavavo.edu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.MyCoursesAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.RecommendedCourse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows courses in a two-column grid. Only the back button is handled.
 */
public class MyCoursesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.rv_my_courses)
    RecyclerView mRvMyCourses;
    private List<RecommendedCourse> list = new ArrayList<>();
    private MyCoursesAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_courses;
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
        // Adds ten empty RecommendedCourse entries, so the two-column grid shows 5 rows.
        for (int i = 0; i < 10; i++) {
            list.add(new RecommendedCourse());
        }
        // The adapter receives the list itself, which is already filled at this point.
        adapter = new MyCoursesAdapter(R.layout.item_my_courses, list);
        mRvMyCourses.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvMyCourses.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的课程");
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
