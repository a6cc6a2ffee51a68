/*
 * Feeds an endlessly scrolling list of consultation messages. getItemCount reports
 * Integer.MAX_VALUE, and getItem and getItemViewType wrap each position back into the real data
 * with a modulo, so the same rows repeat in a cycle.
 */
package com.quavavo.edu.adapter;

import android.util.Log;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.Zixunlunbo;

import java.util.List;

public class AdvisoryMessageAdapter extends BaseQuickAdapter<Zixunlunbo, BaseViewHolder> {

    public AdvisoryMessageAdapter(int layoutResId, @Nullable List<Zixunlunbo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Zixunlunbo item) {
        helper.setText(R.id.tv_content, item.getNeirong())
                .setText(R.id.tv_time, item.getXianshidate().replace("T", " "))
                .setText(R.id.tv_reply, item.getHuifu() + "");
    }

    @Nullable
    @Override
    public Zixunlunbo getItem(int position) {
        // Wraps the unbounded adapter position onto the data list: with 3 items, position 7 maps
        // to index 1.
        int num = position % getData().size();
        return getData().get(num);
    }

    @Override
    public int getItemViewType(int position) {
        // Header views count toward the cycle length here, unlike in getItem.
        int numItems = getHeaderLayoutCount() + getData().size();
        // Falls back to a divisor of 1 when there are no items or headers.
        int newPosition = position % (numItems > 0 ? numItems : 1);
        Log.d("TEST", "newPosition：" + newPosition);
        return super.getItemViewType(newPosition);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
