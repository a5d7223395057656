/*
 * Binds each special-spec group of a goods detail to a row with its title and a nested four-column
 * grid of its values, drawn by TStoreGoodsNorm2RcvAdapter. Tapping a value makes it the only
 * selected one in its group and refreshes the grid so the colors update. It then hands the group's
 * value list, the group row's position and the tapped value's position to the
 * ISelectedItemListener set through setmListener. That listener must be set before any tap, since
 * the click handler calls it without a null check.
 */
package com.cn.solvano.adapter.store;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.GoodsDetail1;

import java.util.List;

public class TStoreGoodsNorm1RcvAdapter extends BaseQuickAdapter<GoodsDetail1.BaseBean.SpecialSpecFormatBean, BaseViewHolder> {
    public TStoreGoodsNorm1RcvAdapter(List<GoodsDetail1.BaseBean.SpecialSpecFormatBean> data) {
        super(R.layout.item_goods_norm_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetail1.BaseBean.SpecialSpecFormatBean item) {
        helper.setText(R.id.tv_item_title, item.getTitle());
        List<GoodsDetail1.BaseBean.SpecialSpecFormatBean.ValueBean> valueBeans = item.getValue();
        RecyclerView rv = helper.getView(R.id.rcv_item);
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        TStoreGoodsNorm2RcvAdapter adapter = new TStoreGoodsNorm2RcvAdapter(valueBeans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every value is reset to state 0 before the tapped one gets 1, so a group has at
                // most one selected value. For example, tapping index 2 of three values leaves
                // states 0, 0, 1.
                for (int i = 0; i < valueBeans.size(); i++) {
                    valueBeans.get(i).setState(0);
                }
                //更改数据状态
                valueBeans.get(position).setState(1);
                // notifyDataSetChanged rebinds the nested grid so every value is recolored from
                // its new state. Only after that is the listener told about the choice.
                adapter.notifyDataSetChanged();
                //传出监听处理
                mListener.chooseList(valueBeans, helper.getLayoutPosition(), position);
            }
        });
    }

    /**
     * Receives selection changes from every group row. It is set through setmListener.
     */
    private ISelectedItemListener mListener;

    public void setmListener(ISelectedItemListener listener) {
        this.mListener = listener;
    }

    //传出的监听
    public interface ISelectedItemListener {
        /**
         * beans is the same list the nested grid shows, already updated. titlePosition is the
         * group row's layout position, and valuePosition is the tapped index within beans.
         */
        void chooseList(List<GoodsDetail1.BaseBean.SpecialSpecFormatBean.ValueBean> beans, int titlePosition, int
                valuePosition);
    }
}
