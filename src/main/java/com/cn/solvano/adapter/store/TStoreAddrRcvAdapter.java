/*
 * Shows a receiving address with its name and phone. Province, city, area and street are joined
 * with full-width spaces. The default address gets a "默认" tag drawn as a styled span at the end.
 */
package com.cn.solvano.adapter.store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.me.MeAddr;
import com.cn.solvano.util.SpanStringUtil;

import java.util.List;

public class TStoreAddrRcvAdapter extends BaseQuickAdapter<MeAddr, BaseViewHolder> {


    public TStoreAddrRcvAdapter(List<MeAddr> data) {
        super(R.layout.item_store_switch_addr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeAddr data) {
        helper.setText(R.id.tv_name, data.getRealname());
        helper.setText(R.id.tv_phone, data.getMobile());
        // The street is followed by two full-width spaces, which leave room before the default
        // tag.
        String addr = data.getProvince_str()+"　"+data.getCity_str()+"　"+data.getArea_str()+"　"+data.getAddress()+"　　";
        if(data.getIs_default() == 1){
            addr += "默认";
            // The span covers the last three characters: one full-width space plus the two
            // characters of "默认". For example, an address of length 18 becomes 20 after the tag,
            // so the span runs from 17 to 20.
            helper.setText(R.id.tv_addr, SpanStringUtil.setTxtImg(mContext,addr,addr.length()-3,addr.length()));
        }else {
            helper.setText(R.id.tv_addr, addr);
        }
    }
}
