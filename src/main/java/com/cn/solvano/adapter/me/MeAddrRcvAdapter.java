/*
 * Binds a saved-address row: name, phone number, and an address line made from province, city,
 * area and street. A default address gets the "默认" label appended, which is handed to
 * SpanStringUtil as a span range. Taps on the edit area go to the adapter's child-click listener.
 */
package com.cn.solvano.adapter.me;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.me.MeAddr;
import com.cn.solvano.util.SpanStringUtil;

import java.util.List;

public class MeAddrRcvAdapter extends BaseQuickAdapter<MeAddr, BaseViewHolder> {


    public MeAddrRcvAdapter(@Nullable List<MeAddr> data) {
        super(R.layout.item_addr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeAddr item) {

        helper.setText(R.id.tv_name, item.getRealname());
        helper.setText(R.id.tv_phone, item.getMobile());
        // The parts are joined with full-width spaces, and two more full-width spaces are added at
        // the end before any label.
        String addr = item.getProvince_str() + "　" + item.getCity_str() + "　" + item.getArea_str() + "　" + item.getAddress() + "　　";

        if (item.getIs_default() == 1) {
            addr = addr + "默认";
            helper.setText(R.id.tv_addr, SpanStringUtil.setTxtImg(mContext, addr, addr.length() - 3, addr.length()));
        } else {
            helper.setText(R.id.tv_addr, addr);
        }
        helper.addOnClickListener(R.id.rl_edit);

    }
}
