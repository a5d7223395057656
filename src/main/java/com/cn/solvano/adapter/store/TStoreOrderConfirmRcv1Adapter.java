/*
 * Binds each group of the order-confirmation goods list to a row holding a nested vertical list of
 * its goods, its freight fee and a note field. When the user presses the keyboard's Done action in
 * the note field, the row drops focus and hides the keyboard. It then reports the row's layout
 * position and the typed text to the IPayNoteListener set via setmListener. A note is reported
 * only on Done.
 */
package com.cn.solvano.adapter.store;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.StoreConfirmOrder;
import com.cn.solvano.util.KeyBoardUtil;

import java.util.List;

public class TStoreOrderConfirmRcv1Adapter extends BaseQuickAdapter<StoreConfirmOrder.GoodsListBeanX, BaseViewHolder> {
    /**
     * The list is taken without a type parameter, so each element must be a GoodsListBeanX when it
     * is bound.
     */
    public TStoreOrderConfirmRcv1Adapter(List data) {
        super(R.layout.item_store_order_confirm1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreConfirmOrder.GoodsListBeanX item) {
        RecyclerView rv = helper.getView(R.id.rcv_second);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        TStoreOrderConfirmRcv2Adapter adapter2 = new TStoreOrderConfirmRcv2Adapter(item.getGoods_list());
        rv.setAdapter(adapter2);
        helper.setText(R.id.tv_fee, item.getFreight_price());

        //备注输入框事件
        EditText etNote = helper.getView(R.id.et_note);
        etNote.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE is consumed by returning true. Other actions return false
                // so the system handles them as usual.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    etNote.clearFocus();
                    String note = etNote.getText().toString();
                    //收键盘
                    KeyBoardUtil.hideKeyBoard(etNote);
                    // The listener is optional here. Without one, the note is read but not passed
                    // on.
                    if (null != mListener) {
                        mListener.note(helper.getLayoutPosition(), note);
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    private IPayNoteListener mListener;

    public void setmListener(IPayNoteListener listener) {
        this.mListener = listener;
    }

    public interface IPayNoteListener {
        /**
         * position is the group row's layout position, and note is the field's full text at the
         * moment Done was pressed.
         */
        void note(int position, String note);
    }
}
