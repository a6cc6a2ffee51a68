/*
 * Binds a selectable list of class videos whose text view reflects each item's select flag.
 * setSelect marks exactly one item as selected and redraws the list. When the adapter type is
 * "shi", a lock icon is shown or hidden depending on the item's status.
 */
package com.quavavo.edu.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    private List<Integer> positionList = new ArrayList<>();
    /**
     * Only the value "shi" turns on the lock-icon handling in convert.
     */
    private String type;

    public ClassAdapter(int layoutResId, @Nullable List<VideoBean> data, String type) {
        super(layoutResId, data);
        this.positionList = positionList;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        helper.addOnClickListener(R.id.tv_content);
        helper.setText(R.id.tv_content, item.getName());
        TextView tv_content = helper.getView(R.id.tv_content);
        // Selection comes from the item's flag, which setSelect maintains, so the highlight
        // follows the data rather than the view.
        tv_content.setSelected(item.getSelect());

        // For any other type the lock icon is left as the layout defines it.
        if ("shi".equals(type)) {
            if ("0".equals(item.getZhaungtai())) {
                helper.setGone(R.id.iv_lock, false);
            } else {
                helper.setVisible(R.id.iv_lock, true);
            }
        }

    }

    /**
     * Sets the flag only on the item at position and clears all others. An out-of-range position
     * therefore leaves nothing selected. The whole adapter is then refreshed.
     */
    public void setSelect(List<VideoBean> mList, int position) {
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).setSelect(true);
            } else {
                mList.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
