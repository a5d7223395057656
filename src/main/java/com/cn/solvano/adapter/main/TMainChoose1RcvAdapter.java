/*
 * Builds the rows of a filter panel: each row shows a title and a 4-column grid of option chips,
 * bound through TMainChoose2RcvAdapter, and rows flagged as having a next level may also show a
 * 5-column grid of categories, bound through TMainChoose3RcvAdapter. Tapping a chip or a category
 * flips its 0/1 state in the bean lists themselves and then redraws the nested grid, so selections
 * survive rebinding. Category rows are single-choice and report the tapped chip's id through
 * IClickChildViewListener. Rows whose title contains "排序" are also single-choice, and the
 * remaining rows let several chips be on at once.
 */
package com.cn.solvano.adapter.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.main.PetCategoryBean;
import com.cn.solvano.bean.main.PetChooseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row's nested adapters are rebuilt on every bind, so all selection state lives only in the
 * beans.
 */
public class TMainChoose1RcvAdapter extends BaseQuickAdapter<PetChooseBean, BaseViewHolder> {

    /**
     * Every row with a next level gets this same list instance, so a category toggled in one row
     * shows as toggled wherever the list is bound.
     */
    private ArrayList<PetCategoryBean> cateList;

    // 接口回调
    private IClickChildViewListener mListener;

    public void setmListener(IClickChildViewListener mListener) {
        this.mListener = mListener;
    }

    public TMainChoose1RcvAdapter(@Nullable List<PetChooseBean> data) {
        super(R.layout.t_item_main_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetChooseBean item) {

        TMainChoose3RcvAdapter adapter3;
        helper.setText(R.id.tv_item_title, item.getTitle());

        RelativeLayout relativeLayout = helper.getView(R.id.rl_second);

        // The second-level grid shows only when the row has a next level and the category list is
        // non-null and non-empty; otherwise it is hidden.
        if (item.getHasNext()) {
            //有二级分类
            if (getCateList() != null && getCateList().size() > 0) {
                relativeLayout.setVisibility(View.VISIBLE);

                RecyclerView recyclerView = helper.getView(R.id.rcv_second);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
                adapter3 = new TMainChoose3RcvAdapter(getCateList());
                recyclerView.setAdapter(adapter3);

                // A tap on "see all" goes to this outer adapter's child-click listener, not to the
                // nested grid.
                helper.addOnClickListener(R.id.tv_see_all);
                adapter3.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes cateList directly because adapter3 was built on
                        // that same list.
                        PetCategoryBean bean = getCateList().get(position);
                        // Each category flips between 0 and 1 on its own, so several can be
                        // selected at once.
                        if (bean.getState() == 0) {
                            bean.setState(1);
                        } else {
                            bean.setState(0);
                        }
                        adapter3.notifyDataSetChanged();
                    }
                });

            } else {
                relativeLayout.setVisibility(View.GONE);
            }
        } else {
            //无二级分类
            relativeLayout.setVisibility(View.GONE);
        }


        RecyclerView recyclerView = helper.getView(R.id.rcv_item);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        TMainChoose2RcvAdapter adapter = new TMainChoose2RcvAdapter(item.getParams());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Rows with a next level are single-choice: the tapped chip's state is read, all
                // chips clear, then the tapped one toggles, so tapping the selected chip leaves none
                // selected.
                if (item.getHasNext()) {
                    //有下级分类
                    List<PetChooseBean.ParamsBean> params = item.getParams();
                    int state = item.getParams().get(i).getState();
                    for (int j = 0; j < params.size(); j++) {
                        params.get(j).setState(0);
                    }
                    item.getParams().get(i).setState(state == 0 ? 1 : 0);
                    // The id is reported even when the tap just cleared the chip, so the listener
                    // cannot tell a select from a deselect.
                    String cateId = params.get(i).getId();
                    if (mListener != null) {
                        mListener.clickCategoryOne(cateId);
                    }
                } else {
                    //无下级分类
                    if (item.getTitle().contains("排序")) {
                        //选择排序
                        List<PetChooseBean.ParamsBean> params = item.getParams();
                        // The states are cleared before the tapped one is read, so the read always
                        // gives 0 and the tapped chip always ends up at 1; tapping the chip that
                        // is already selected keeps it selected.
                        for (int j = 0; j < params.size(); j++) {
                            params.get(j).setState(0);
                        }
                        int state = item.getParams().get(i).getState();
                        item.getParams().get(i).setState(state == 0 ? 1 : 0);
                    } else {
                        //其它
                        int state = item.getParams().get(i).getState();
                        // Other rows flip only the tapped chip, so any number can be selected.
                        item.getParams().get(i).setState(state == 0 ? 1 : 0);
                    }
                }


                // Redrawing the whole grid is needed because one tap can change the state of every
                // chip in the row.
                baseQuickAdapter.notifyDataSetChanged();
            }
        });

    }

    // 接口回调
    public interface IClickChildViewListener {
        void clickCategoryOne(String cateId);
    }

    /**
     * The list is read only when rows bind, so setting it later changes nothing until the rows are
     * rebound.
     */
    public void setCateList(ArrayList<PetCategoryBean> cateList) {
        this.cateList = cateList;
    }

    public ArrayList<PetCategoryBean> getCateList() {
        return cateList;
    }
}
