package com.quavavo.edu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.Address;

import java.util.List;

/**
 * Binds an address row. Taps on iv_edit and ll_address go to the item child click listener.
 */
public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable List<Address> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.ll_address);
        // tv_default is shown only when getZhuangtai() is 2. Any other value makes it gone.
        if (item.getZhuangtai() == 2) {
            helper.setVisible(R.id.tv_default, true);
        } else {
            helper.setGone(R.id.tv_default, false);
        }

        String address = item.getAddress();
        // The address holds two parts joined by the first ';'. Detail text is filled when there is
        // a second part, and cleared otherwise. The first part always fills tv_address.
        String[]array = address.split(";", 2);
        if (array.length==2){
            helper.setText(R.id.tv_address_detail,array[1]);
        } else {
            helper.setText(R.id.tv_address_detail, "");
        }
        helper.setText(R.id.tv_address, array[0]).setText(R.id.tv_name, item.getName() + "   " + item.getPhone());

    }
}
