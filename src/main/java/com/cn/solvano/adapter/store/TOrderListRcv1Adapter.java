/*
 * Binds the order list: each row shows an order's time, status, item count, freight and total,
 * plus a nested list of its goods. showFlag picks which action buttons to show from the order
 * status and pay status. A CountdownView counts down to the payment deadline of orders with status
 * 0. The countdown is restarted when a row is attached and stopped when it is detached. When it
 * reaches zero, the row position and order number go to the listener so the host can cancel the
 * order.
 */
package com.cn.solvano.adapter.store;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.OrderListBean;
import com.cn.solvano.util.CalculateUtil;

import java.util.ArrayList;
import java.util.List;

public class TOrderListRcv1Adapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    public void setmListener(ICountDownEndListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Optional receiver of countdown-end events; if it is null, an ended countdown does nothing.
     */
    private ICountDownEndListener mListener;

    public TOrderListRcv1Adapter(List<OrderListBean.DataBean> data) {
        super(R.layout.item_store_order1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean data) {
        helper.setText(R.id.tv_time, "下单时间：" + data.getCreate_time_str());
        helper.setText(R.id.tv_order_state, data.getStatus_str());
        helper.setText(R.id.tv_num, "共" + data.getBuy_goods_num() + "件");
        // The free-shipping label only appears when the freight string is exactly "0.00"; "0" or
        // "0.0" would show as "(含运费0)".
        helper.setText(R.id.tv_express_price, data.getFreight_price().equals("0.00") ? "(免运费)" : "(含运费" + data.getFreight_price() + ")");
        // Parses both price strings as doubles, so each must be numeric; for example, order price
        // "12.50" and freight "5.00" add to 17.5, printed as "17.50".
        helper.setText(R.id.tv_total_price, String.format("%.2f", CalculateUtil.add(Double.valueOf(data.getOrder_price()), Double.valueOf(data.getFreight_price()))));
        RecyclerView rcv = helper.getView(R.id.rcv_goods);
        // A new layout manager and goods adapter are created on every bind, so the inner list
        // always shows this row's goods.
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        TOrderListRcv2Adapter adapter = new TOrderListRcv2Adapter(data.getGoods());
        rcv.setAdapter(adapter);

        List<View> views = new ArrayList<>();
        LinearLayout ll_wait_pay = helper.getView(R.id.ll_wait_pay);
        LinearLayout ll_btns_others = helper.getView(R.id.ll_btns_others);
        LinearLayout ll_wait_comments = helper.getView(R.id.ll_wait_comments);
        TextView tv_recevie_payback = helper.getView(R.id.tv_recevie_payback);
        LinearLayout ll_wait_receive = helper.getView(R.id.ll_wait_receive);
        // showFlag finds these views by index (0 wait-pay, 1 refund text, 2 wait-receive, 3 other
        // buttons, 4 wait-comments), so the order added here must match its switch.
        views.add(ll_wait_pay);//待支付
        views.add(tv_recevie_payback);
        views.add(ll_wait_receive);//待收货
        views.add(ll_btns_others);
        views.add(ll_wait_comments);//待评论

        showFlag(data.getStatus(), views, helper, data);
        CountdownView count = helper.getView(R.id.countdown);
        // Bind must also start or reset the timer, since a recycled row may still hold the
        // previous order's countdown.
        refreshTime(data, count);

        count.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                if (mListener != null) {
                    // Uses the holder's current layout position when the timer ends, not the
                    // position at bind time, because rows may have moved since then.
                    mListener.cancelOrder(helper.getLayoutPosition(), data.getOrder_sn());
                }
            }
        });

        helper.addOnClickListener(R.id.tv_cancel);//取消订单
        helper.addOnClickListener(R.id.rl_pay);//立即付款
        helper.addOnClickListener(R.id.tv_recevie_payback);
        helper.addOnClickListener(R.id.tv_confirm);
        helper.addOnClickListener(R.id.tv_apply_after_pay);
        helper.addOnClickListener(R.id.tv_apply_payback);//申请售后、申请详情

        RelativeLayout rl = helper.getView(R.id.rl_root);
        // Passes touches on the inner goods list to the root layout and returns its result, so a
        // touch on a goods item is handled by the row itself.
        rcv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rl.onTouchEvent(event);
            }
        });
    }

    /**
     * Hides every group, and the after-sale button, first, then shows those for the status;
     * unknown status leaves all hidden.
     */
    private void showFlag(int status, List<View> views, BaseViewHolder helper, OrderListBean.DataBean data) {
        //还原所有控件可见状态
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_apply_payback).setVisibility(View.GONE);

        switch (status) {
            case 0:
                views.get(0).setVisibility(View.VISIBLE);
                break;
            case 1:
                views.get(3).setVisibility(View.VISIBLE);
                break;
            case 2:
                // For status 2, the refund text (index 1) is first shown with the group and then
                // decided by pay status: 0 keeps it visible, and any other value hides it.
                views.get(1).setVisibility(View.VISIBLE);
                views.get(2).setVisibility(View.VISIBLE);

                TextView tv_recevie_payback = helper.getView(R.id.tv_recevie_payback);
                if (data.getPay_status() == 0) {
                    tv_recevie_payback.setVisibility(View.VISIBLE);
                } else {
                    tv_recevie_payback.setVisibility(View.GONE);
                }
                break;
            case 3:
                views.get(3).setVisibility(View.VISIBLE);

                TextView tv_apply_payback = helper.getView(R.id.tv_apply_payback);
                tv_apply_payback.setVisibility(View.VISIBLE);

                // A pay status outside 1–4 leaves the button visible with whatever text the
                // recycled view already had.
                switch (data.getPay_status()) {

                    case 1:
                        tv_apply_payback.setText("申请售后");
                        break;
                    case 2:
                        tv_apply_payback.setText("申请详情");
                        break;
                    case 3:
                        tv_apply_payback.setText("已退款");
                        break;
                    case 4:
                        tv_apply_payback.setText("部分退款");
                        break;
                }

                break;
            case 4:
                views.get(3).setVisibility(View.VISIBLE);

                // Status 4 shows the other-buttons group but keeps the after-sale button hidden.
                TextView tv_apply_payback4 = helper.getView(R.id.tv_apply_payback);
                tv_apply_payback4.setVisibility(View.GONE);
                break;
            case 5:
            case 6:
                views.get(3).setVisibility(View.VISIBLE);

                TextView tv_apply_payback5_6 = helper.getView(R.id.tv_apply_payback);
                tv_apply_payback5_6.setVisibility(View.VISIBLE);
                tv_apply_payback5_6.setText("申请详情");
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Restarts the countdown when a row scrolls back into view, because detaching stops it;
        // only an empty data list is guarded against.
        int adapterPosition = holder.getAdapterPosition();
        if (getData().size() == 0) {
            return;
        }
        OrderListBean.DataBean dataBean = getData().get(adapterPosition);
        CountdownView count = holder.getView(R.id.countdown);
        refreshTime(dataBean, count);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        CountdownView count = holder.getView(R.id.countdown);

        if (count != null) {
            // Stops the timer of a row that leaves the window, so off-screen rows do not keep
            // ticking.
            count.stop();//一定把控件停止掉
        }
    }

    private void refreshTime(OrderListBean.DataBean dataBean, CountdownView count) {
        if (dataBean.getStatus() == 0) {
            long dead_time = dataBean.getDead_time();
            // dead_time is in seconds, so it is scaled to milliseconds before the current time is
            // subtracted; a deadline 600 s away gives 600000 ms, and a deadline already passed
            // gives a negative value.
            count.start(dead_time * 1000 - System.currentTimeMillis());

        } else {
            count.stop();
            // Orders that are not waiting for payment show a stopped timer reading all zeros.
            count.allShowZero();
        }
    }

    /**
     * Implemented by the host to handle an order whose payment countdown has ended, given its row
     * position and order number.
     */
    public interface ICountDownEndListener {
        void cancelOrder(int position, String orderSn);
    }
}
