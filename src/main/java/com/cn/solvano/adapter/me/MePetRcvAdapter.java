/*
 * Shows the pet section of the profile page as a mixed list: pet beans become pet cards with
 * avatar, name, status and likes, and String entries become an add-pet tile. MultiTypeDelegate
 * maps each object's class to a view type, and convert switches on that type. Pet cards always
 * take half the screen width minus 20dp. The add tile's width depends on the separate list field:
 * half width when that list has an even size, full width when it is odd or null. The caller
 * supplies data after construction, and should call setList before binding so the add tile gets
 * the right width.
 */
package com.cn.solvano.adapter.me;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cn.solvano.R;
import com.cn.solvano.bean.me.MeUserInfo2;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.ScreenUtil;

import java.util.List;

// 我的 列表
public class MePetRcvAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    /**
     * This list is kept apart from the adapter's data and is used only to size the add tile.
     */
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    /**
     * The adapter starts without data, so items have to be supplied later through the adapter's
     * data methods.
     */
    public MePetRcvAdapter() {
        // 初始化，传空
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object entity) {
                // Pet beans map to type 1 and Strings to type 2; only these two types have layouts
                // registered below.
                if (entity instanceof MeUserInfo2.PetBean.DataBean) {
                    return 1;
                } else if (entity instanceof String) {
                    return 2;
                }
                return 0;
            }
        });
        getMultiTypeDelegate().
                registerItemType(1, R.layout.item_me_pet_has).
                registerItemType(2, R.layout.item_me_pet_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        switch (helper.getItemViewType()) {
            case 1:
                RelativeLayout rlPetHas = helper.getView(R.id.rl_pet_has);
                ViewGroup.LayoutParams layoutParams1 = rlPetHas.getLayoutParams();
                // Half the width left after 20dp of margins. On a 1080px screen at density 3, 20dp
                // is 60px, so the card is (1080 - 60) / 2 = 510px wide.
                layoutParams1.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(mContext, 20)) / 2;
                rlPetHas.setLayoutParams(layoutParams1);


                MeUserInfo2.PetBean.DataBean dataBean = (MeUserInfo2.PetBean.DataBean) item;
                Glide.with(mContext)
                        .load(dataBean.getAvatar())
                        .apply(GlideRequestOptionHelper.getOptCircle())
                        .into((ImageView) helper.getView(R.id.iv_pet));
                helper.setText(R.id.tv_pet_name, dataBean.getName());
                helper.setText(R.id.tv_pet_status, dataBean.getStatus_str());
                // A hot pet shows the colored heart, and any other pet shows the gray one.
                helper.setImageResource(R.id.iv_like, dataBean.isIs_hot() ? R.mipmap.t_ic_like : R.mipmap.t_ic_like_gray);
                // A count of 0 shows just "喜欢"; otherwise the count is appended, as in "喜欢3".
                if (dataBean.getLoved() == 0) {
                    helper.setText(R.id.tv_like_sum, "喜欢");
                } else {
                    helper.setText(R.id.tv_like_sum, "喜欢" + dataBean.getLoved());
                }
                helper.addOnClickListener(R.id.rl_like);
                break;
            case 2:
                if (getList() != null) {
                    // With size 2 the tile is half width like a pet card. With size 3 it takes the
                    // whole screen width, so it fills a row by itself.
                    if (getList().size() % 2 == 0) {
                        RelativeLayout rlPetAdd = helper.getView(R.id.rl_pet_add);
                        ViewGroup.LayoutParams layoutParams3 = rlPetAdd.getLayoutParams();
                        layoutParams3.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(mContext, 20)) / 2;
                        rlPetAdd.setLayoutParams(layoutParams3);
                    } else {
                        RelativeLayout rlPetAdd = helper.getView(R.id.rl_pet_add);
                        ViewGroup.LayoutParams layoutParams3 = rlPetAdd.getLayoutParams();
                        layoutParams3.width = ScreenUtil.getScreenWidth();
                        rlPetAdd.setLayoutParams(layoutParams3);
                    }
                } else {
                    // A null list gives the full-width tile, the same as an odd size.
                    RelativeLayout rlPetAdd = helper.getView(R.id.rl_pet_add);
                    ViewGroup.LayoutParams layoutParams3 = rlPetAdd.getLayoutParams();
                    layoutParams3.width = ScreenUtil.getScreenWidth();
                    rlPetAdd.setLayoutParams(layoutParams3);
                }

                break;
        }


    }


}
