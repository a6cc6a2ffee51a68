/*
 * Binds feedback entries: the content text, plus a reply marker that shows only when getReturnxx
 * holds a non-empty reply.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.IdeaGet;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<IdeaGet, BaseViewHolder> {


    public FeedbackAdapter(int layoutResId, @Nullable List<IdeaGet> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IdeaGet item) {
        helper.setText(R.id.tv_content, item.getNeirong());
        // The null test comes first so isEmpty never runs on null. The reply view is set to GONE
        // or VISIBLE in both branches because recycled rows carry the previous state.
        if (item.getReturnxx() == null || item.getReturnxx().isEmpty() || "".equals(item.getReturnxx())) {
            helper.setGone(R.id.tv_reply,false);
        }else {
            helper.setVisible(R.id.tv_reply,true);
        }
    }
}
