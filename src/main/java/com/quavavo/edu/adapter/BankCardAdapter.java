/*
 * Binds bank-card rows by copying the bank, card number and holder name straight into text views.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.BankCard;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {

    public BankCardAdapter(int layoutResId, @Nullable List<BankCard> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCard item) {
        helper.setText(R.id.tv_bank, item.getBank())
                .setText(R.id.tv_card_number, item.getCard_number())
                .setText(R.id.tv_name, item.getName());
    }
}
