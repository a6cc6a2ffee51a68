/*
 * Shows the unanswered-message tab: a RecyclerView of Question rows, an empty-state text styled by
 * getRadiusGradientSpan, and a button that opens AdvisoryMessageActivity. It fills in the base
 * fragment's setup hooks (setLayoutId, initImmersionBar, initView, initData, setListener).
 * onCreateView binds the annotated view fields with ButterKnife on the root view that
 * super.onCreateView returns, and onDestroyView releases that binding. The list field is handed to
 * QuestionAdapter, so the rows come from whatever that list holds.
 */
package com.quavavo.edu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.AdvisoryMessageActivity;
import com.quavavo.edu.adapter.QuestionAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.Question;
import com.quavavo.edu.weight.LinearGradientFontSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息未回答
 */
public class MessageUnansweredFragment extends BaseLazyFragment implements View.OnClickListener {
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_writ_message)
    TextView mTvWritMessage;
    @BindView(R.id.rv_unanswered_message)
    RecyclerView mRvUnansweredMessage;
    @BindView(R.id.ll_unempty)
    LinearLayout mLlUnempty;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls the bound view fields, so
     * they must not be used after onDestroyView.
     */
    Unbinder unbinder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private QuestionAdapter adapter;
    /**
     * This same list instance is passed to QuestionAdapter in initData, so the fragment and the
     * adapter share one list.
     */
    private List<Question> list = new ArrayList<>();

    public MessageUnansweredFragment() {
        // Required empty public constructor
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message_unanswered;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * The arguments go into a Bundle so they survive when the fragment is recreated; onCreate
     * reads them back by the same keys.
     */
    public static MessageUnansweredFragment newInstance(String param1, String param2) {
        MessageUnansweredFragment fragment = new MessageUnansweredFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView() {
        // The whole empty-state string gets one span built from white (#FFFFFF) and black
        // (#000000).
        mTvEmpty.setText(getRadiusGradientSpan("这里空空如也～",
                Color.parseColor("#FFFFFF"), Color.parseColor("#000000")));
    }

    @Override
    protected void initData() {
        // Appends ten default-constructed Question objects; nothing here clears the list first, so
        // each call of initData adds ten more.
        for (int i = 0; i < 10; i++) {
            list.add(new Question());
        }
        // Besides the row layout and the shared list, the adapter receives a label string as its
        // third argument.
        adapter = new QuestionAdapter(R.layout.item_unanswered, list,"未回答");
        mRvUnansweredMessage.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvUnansweredMessage.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // Clicks go to onClick, which picks the action by view id.
        mTvWritMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_writ_message:
                startActivity(new Intent(mActivity, AdvisoryMessageActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the root returned by the base class, so the view fields are filled only
        // after super.onCreateView has produced that root.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind runs after super.onDestroyView; a second unbind would throw
        // IllegalStateException, as the generated binding class shows.
        unbinder.unbind();
    }

    /**
     * Wraps the text in a SpannableStringBuilder with one LinearGradientFontSpan over [0, length).
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end outside the span. An empty string
     * gets a zero-length span.
     */
    public static SpannableStringBuilder getRadiusGradientSpan(String text, int oldColor, int gradualColor) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        LinearGradientFontSpan LinearGradientFontSpan =
                new LinearGradientFontSpan(oldColor, gradualColor);
        spannableStringBuilder.setSpan(LinearGradientFontSpan, 0, spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
}
