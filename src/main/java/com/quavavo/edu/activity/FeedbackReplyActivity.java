/*
 * Displays one feedback entry handed over by FeedbackListActivity: its text, up to three pictures,
 * its date and any reply. initView takes the IdeaGet from the "detail" extra and fills the bound
 * views; no presenter or network call is involved.
 */
package com.quavavo.edu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.IdeaGet;

public class FeedbackReplyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_opinion)
    TextView mTvOpinion;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.iv_two)
    ImageView mIvTwo;
    @BindView(R.id.iv_three)
    ImageView mIvThree;
    @BindView(R.id.ll_picture)
    LinearLayout mLlPicture;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_reply)
    TextView mTvReply;
    @BindView(R.id.ll_reply)
    LinearLayout mLlReply;
    /**
     * Replaced in initView by the entry from the intent. The starting intent must carry a "detail"
     * extra, because a missing one makes detail null and the next call fails.
     */
    private IdeaGet detail = new IdeaGet();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback_reply;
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

    }

    @Override
    protected void initView() {
        mTvTitle.setText("意见反馈");
        detail = (IdeaGet) getIntent().getSerializableExtra("detail");
        mTvOpinion.setText(detail.getNeirong());
        // picture holds semicolon-separated image addresses, and String.split drops trailing empty
        // pieces. So "" gives one empty piece, "a;" gives one piece and ";" gives none, and both
        // empty cases hide the picture row.
        String[] split = detail.getPicture().split(";");
        if (split.length == 0 || (split.length == 1 && split[0].isEmpty())) {
            mLlPicture.setVisibility(View.GONE);
        } else if (split.length == 1) {
            // A lone picture is cropped to a circle. The unused slots become INVISIBLE rather than
            // GONE, so the first keeps its place in the row.
            Glide.with(mActivity).load(split[0]).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvOne);
            mIvTwo.setVisibility(View.INVISIBLE);
            mIvThree.setVisibility(View.INVISIBLE);
        } else if (split.length == 2) {
            Glide.with(mActivity).load(split[0]).into(mIvOne);
            Glide.with(mActivity).load(split[1]).into(mIvTwo);
            mIvThree.setVisibility(View.INVISIBLE);
        } else if (split.length == 3) {
            Glide.with(mActivity).load(split[0]).into(mIvOne);
            Glide.with(mActivity).load(split[1]).into(mIvTwo);
            Glide.with(mActivity).load(split[2]).into(mIvThree);
        }
        // Keeps the first ten characters of datetime; a shorter string throws
        // StringIndexOutOfBoundsException.
        mTvTime.setText(detail.getDatetime().substring(0,10));
        mTvReply.setText(detail.getReturnxx());
        // The text is set before this test, and a null or empty reply then hides the whole reply
        // block.
        if ("".equals(detail.getReturnxx()) || detail.getReturnxx()==null) {
            mLlReply.setVisibility(View.GONE);
        }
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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定
        ButterKnife.bind(this);
    }
}
