/*
 * Lists points records. Each row shows a gain or spend label, the points amount with a sign, the
 * time trimmed to 19 characters after 'T' is replaced, and the points name.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.MonthScores;

import java.util.List;

public class MonthScoresAdapter extends BaseQuickAdapter<MonthScores, BaseViewHolder> {

    public MonthScoresAdapter(int layoutResId, @Nullable List<MonthScores> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MonthScores item) {
        // Example: a status of 1 with 5 points shows "获得" (gained) and "+5". Any other status
        // shows "支出" (spent) and the number unchanged, so a minus sign appears only if the value
        // itself is negative.
        if (item.getZhuangtai() == 1) {
            helper.setText(R.id.tv_month, "获得");
            helper.setText(R.id.tv_score, "+" + item.getPoints());
        } else {
            helper.setText(R.id.tv_month, "支出");
            helper.setText(R.id.tv_score, "" + item.getPoints());
        }
        helper.setText(R.id.tv_time, item.getDatetime().replace("T", " ").substring(0, 19))
                .setText(R.id.tv_name, item.getPoints_name());
    }
}
