/*
 * Binds a single-line pick list for a pet dialog whose items may be sex options (MePetSex) or cut
 * options (MePetCut). Both types write their title into the same text view.
 */
package com.cn.solvano.adapter.me;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.me.MePetCut;
import com.cn.solvano.bean.me.MePetSex;

import java.util.List;

// 宠物信息 弹窗列表
public class MePetAddRcvAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    public MePetAddRcvAdapter(@Nullable List<Object> data) {
        super(R.layout.dialog_pet_add_or_edit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // An item of any other type gets no text set, so the row keeps whatever its layout or an
        // earlier bind left.
        if (item instanceof MePetSex) {
            helper.setText(R.id.tv_txt1, ((MePetSex) item).getTitle());
        } else if (item instanceof MePetCut) {
            helper.setText(R.id.tv_txt1, ((MePetCut) item).getTitle());
        }
    }
}
