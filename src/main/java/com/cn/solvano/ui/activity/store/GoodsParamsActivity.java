package com.cn.solvano.ui.activity.store;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TStoreGoodsPramasRcvAdapter;
import com.cn.solvano.bean.store.GoodsDetail1;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.help.StoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品参数: the goods' spec sheet, opened from the goods detail page. The rows come from
 * StoreHelper (set by the caller just before starting this screen), the goods title from the
 * "title" extra; no request is made.
 */
public class GoodsParamsActivity extends BaseActivity<StorePresenter> implements IMeView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;

    private List<GoodsDetail1.BaseBean.GenericSpecFormatBean> mList;
    private TStoreGoodsPramasRcvAdapter mAdapter;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_goods_params;
    }

    @Override
    protected void initView() {
        // An absent "title" extra gives null, which TextView shows as empty text.
        tvTitle.setText(getIntent().getStringExtra("title"));
        // initData fills this same list instance, since the adapter was built around it;
        // reassigning mList would leave the adapter showing the old rows.
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TStoreGoodsPramasRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Copied, so the rows stay put if the detail page stores another goods' list meanwhile.
        mList.addAll(StoreHelper.getInstance().getmParamsList());
        // The rows went straight into the adapter's list, so the adapter has to be told to redraw.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * This screen sends no request, so there is never a result to handle.
     */
    @Override
    public void response(int flag, BaseBean bean) {

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
