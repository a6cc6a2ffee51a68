/*
 * Binds question rows whose status area depends on a title string fixed at construction, so every
 * row of one adapter takes the same branch. For "未回答" and "进行中" the status text is shown with its
 * own wording and color and the fraction block is hidden. Any other title, null included, hides
 * the status text and shows the fraction block.
 */
package com.quavavo.edu.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.Question;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    private String title;

    public QuestionAdapter(int layoutResId, @Nullable List<Question> data, String title) {
        super(layoutResId, data);
        this.title = title;
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        // The literal is the receiver of equals, so a null title falls through to the else branch
        // instead of throwing.
        if ("未回答".equals(title)) {
            helper.setText(R.id.tv_status, "等待回复");
            helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_fraction).setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#D7D7D7"));
        } else if ("进行中".equals(title)) {
            helper.setText(R.id.tv_status, "咨询中…");
            helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_fraction).setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#8C9AFA"));
        } else {
            helper.getView(R.id.tv_status).setVisibility(View.GONE);
            helper.getView(R.id.ll_fraction).setVisibility(View.VISIBLE);
        }
    }
}
