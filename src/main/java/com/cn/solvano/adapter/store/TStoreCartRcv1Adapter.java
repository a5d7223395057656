/*
 * Shows the cart as a list of groups. Each group is a list of cart items shown by its own inner
 * adapter. A child click in an inner list goes to mListener with the outer row position and the
 * inner item position, so the host can find the item at data[outer][inner].
 */
package com.cn.solvano.adapter.store;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.StoreCart;

import java.util.List;

public class TStoreCartRcv1Adapter extends BaseQuickAdapter<List<StoreCart.DataBean>, BaseViewHolder> {


    public void setmListener(ICartSecondListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Must be set before any inner child click happens, since the callback is invoked without a
     * null check.
     */
    private ICartSecondListener mListener;

    public TStoreCartRcv1Adapter(List<List<StoreCart.DataBean>> data) {
        super(R.layout.item_store_goods_cart1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<StoreCart.DataBean> data) {
        RecyclerView rcv = helper.getView(R.id.rcv_second);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        // A new inner adapter and child-click listener are made on each bind, so a recycled row
        // shows and reports this group's items.
        TStoreCartRcv2Adapter adapter = new TStoreCartRcv2Adapter(data);
        rcv.setAdapter(adapter);

        //二级回调
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer position comes from the holder at click time, so it stays correct
                // after rows shift.
                mListener.clickSecond(view, helper.getLayoutPosition(),position);
            }
        });
    }

    public interface ICartSecondListener {
        void clickSecond(View view, int postion1, int postion2);
    }
}
