/*
 * Sends the shop requests (home data, goods, cart, seckill lists, orders, payment, comments and
 * after-sale steps) through apiServer and hands each outcome to one IMeView. Every public method
 * follows the same path. It forwards its arguments to a matching apiServer call and wraps that
 * call in a BaseObserver built with the view and true. It then registers both with addDisposable
 * from BasePresenter. On success the raw BaseBean goes to baseView.response together with the
 * caller's flag, and on failure only the message goes to baseView.showError. The presenter keeps
 * no state between calls and needs no call order, so flag is the view's only way to match a reply
 * to its request.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IMeView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

/**
 * Bound to IMeView, so every result of every method here arrives through the same response method
 * and can be told apart only by its flag.
 */
public class StorePresenter extends BasePresenter<IMeView> {

    /**
     * The view given here is what the callbacks below reach as baseView.
     */
    public StorePresenter(IMeView baseView) {
        super(baseView);
    }

    /**
     * 玩转商城，获取banner及分类
     */
    public void shopHomeIndex(final int flag) {

        // Takes nothing besides flag, and the banner and category data come back inside the
        // untyped BaseBean, which is handed on unread.
        addDisposable(apiServer.shopHomeIndex(), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                // flag is never read here. It is passed back unchanged so the view can tell this
                // reply from those of other calls sharing response, and it is final so the
                // anonymous observer can capture it.
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                // Only the message string reaches the view and flag is dropped, so from this
                // callback alone the view cannot tell which request failed.
                baseView.showError(msg);
            }
        });

    }

    /**
     * 根据分类，获取商品
     *
     * @param flag
     * @param cateId
     * @param page
     */
    public void shopCateGoodsList(final int flag, Integer cateId, int page) {
        // cateId is a boxed Integer and is passed on without a null check. page is forwarded
        // unchanged, and this method does no paging arithmetic.
        addDisposable(apiServer.shopHomeCateGoodsList(cateId,page), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 根据商品id，获取商品详情
     * @param flag
     * @param id
     */
    public void shopGoodsDetail1(final int flag,int id,String token){
        // Sends the user token along with the goods id. shopGoodsDetail2 asks for details through
        // a separate apiServer method without a token.
        addDisposable(apiServer.shopGoodsDetail1(id,token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 根据商品id，获取商品详情
     * @param flag
     * @param id
     */
    public void shopGoodsDetail2(final int flag,int id){
        // Token-free counterpart of shopGoodsDetail1. Both report through the same response
        // method, so a view using both should give them different flags.
        addDisposable(apiServer.shopGoodsDetail2(id), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * 获取购物车里的商品数量
     * @param flag
     * @param token
     */
    public void shopCartGoodsNum(final int flag,String token){
        // Sends only the token, and the count itself stays inside the returned BaseBean and is not
        // read here.
        addDisposable(apiServer.shopCartGoodsNum(token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 玩转商城，猜你喜欢
     *
     * @param flag
     * @param goodsId
     */
    public void shopGuessLike(final int flag, int goodsId) {
        // goodsId is the only input besides flag, and the returned suggestions reach the view
        // unread.
        addDisposable(apiServer.shopGuessLike(goodsId), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 商品规格，切换商品颜色以及样式（规格）
     *
     * @param flag
     * @param goodsId
     * @param normId
     */
    public void shopSwitchNorm(final int flag, int goodsId, String normId) {
        // normId is a String forwarded as is after goodsId, and the presenter neither checks nor
        // splits it.
        addDisposable(apiServer.shopSwitchNorm(goodsId, normId), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 商品规格，添加商品到购物车
     *
     * @param flag
     * @param goodsId
     * @param normId
     */
    public void shopAddToCart(final int flag, int goodsId, String normId, int num, String token) {
        // Forwards goodsId, normId, num and token in declared order. num is not range-checked, so
        // zero or negative values reach apiServer unchanged.
        addDisposable(apiServer.shopAddToCart(goodsId, normId, num, token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 首页，获取购物车列表
     *
     * @param flag
     * @param token
     */
    public void shopCartList(final int flag, String token) {
        // Fetches the token holder's cart as a single BaseBean that the view must unpack.
        addDisposable(apiServer.shopCartList(token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 首页，购物车商品数量+1
     *
     * @param flag
     * @param cartId
     * @param token
     */
    public void shopCartAdd(final int flag, int cartId, String token) {
        // Each call sends one increment request for cartId. Nothing here serializes repeated taps,
        // so two quick calls are two independent requests.
        addDisposable(apiServer.shopCartAdd(cartId, token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 首页，购物车商品数量-1
     *
     * @param flag
     * @param cartId
     * @param token
     */
    public void shopCartSub(final int flag, int cartId, String token) {
        // Decrement counterpart of shopCartAdd with the same arguments. No check on the current
        // count is made here before the request is sent.
        addDisposable(apiServer.shopCartSub(cartId, token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 首页，购物车删除商品
     *
     * @param flag
     * @param token
     */
    public void shopCartDeleteGoods(final int flag, String token, String ids) {
        // Takes token before ids and passes them in that same order. ids is one String, so several
        // items would have to be packed into it by the caller.
        addDisposable(apiServer.shopCartDeleteGoods(token, ids), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 商品详情，获取评论列表
     *
     * @param flag
     * @param goodsId
     * @param page
     */
    public void shopGoodsComments(final int flag, int goodsId, int page) {
        // Sends goodsId and page with no token, so this request carries no user identity.
        addDisposable(apiServer.shopGoodsComments(goodsId, page), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 秒杀专区，秒杀商品
     *
     * @param flag
     * @param token
     */
    public void shopSeckillUp(final int flag, String token) {
        // Only the token is sent, with no seckill id or page, unlike shopSeckillDown below.
        addDisposable(apiServer.shopSeckillUp(token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 秒杀专区，秒杀结束
     *
     * @param flag
     * @param seckillId
     * @param page
     */
    public void shopSeckillDown(final int flag, String token, int seckillId, int page) {
        // Needs a seckillId and page in addition to token, forwarded in the order token,
        // seckillId, page.
        addDisposable(apiServer.shopSeckillDown(token, seckillId, page), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 商品下单，确定购买
     *
     * @param flag
     * @param token
     * @param type
     * @param goodsList
     */
    public void shopOrderConfirm(final int flag, String token, String type, String goodsList) {
        // type and goodsList are Strings passed through unparsed. A goodsList String of the same
        // name is also taken by shopSwitchAddr and shopCommitOrder.
        addDisposable(apiServer.shopOrderConfirm(token, type, goodsList), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 收货地址切换
     *
     * @param flag
     * @param token
     * @param addressId
     * @param goodsList
     */
    public void shopSwitchAddr(final int flag, String token, int addressId, String goodsList) {
        // The presenter does not remember the chosen addressId, so the caller has to pass it again
        // to shopCommitOrder.
        addDisposable(apiServer.shopSwitchAddr(token, addressId, goodsList), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 提交订单
     *
     * @param flag
     * @param token
     * @param type
     * @param addressId
     * @param payType
     * @param note
     */
    public void shopCommitOrder(final int flag, String token, String type, int addressId, String payType, String note, String goodsList) {
        // Forwards all six order fields in the same order as declared, minus flag. None of them,
        // including note, is validated here.
        addDisposable(apiServer.shopCommitOrder(token, type, addressId, payType, note, goodsList), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 我的订单
     *
     * @param flag
     * @param token
     * @param type
     * @param page
     */
    public void shopOrderList(final int flag, String token, int type, int page) {
        // type is an int here, unlike the String type of the confirm and commit calls. page is
        // forwarded unchanged.
        addDisposable(apiServer.shopOrderList(token, type, page), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 取消订单
     *
     * @param flag
     * @param token
     * @param orderNo
     */
    public void shopOrderCancel(final int flag, String token, String orderNo) {
        // Cancel, detail, confirm-receipt and refund all take the same token and orderNo pair and
        // differ only in the apiServer method called.
        addDisposable(apiServer.shopOrderCancel(token, orderNo), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 获取订单详情
     *
     * @param flag
     * @param token
     * @param orderNo
     */
    public void shopOrderDetail(final int flag, String token, String orderNo) {
        // A reply to this call and one to shopOrderCancel reach the same response method and are
        // told apart only by flag.
        addDisposable(apiServer.shopOrderDetail(token, orderNo), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 获取未评论的商品
     *
     * @param flag
     * @param token
     * @param page
     */
    public void shopOrderWaitComments(final int flag, String token, int page) {
        // Lists goods awaiting comments, page by page, for the token holder. The comment itself is
        // sent by shopOrderComments.
        addDisposable(apiServer.shopOrderWaitComments(token, page), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 商城，订单，待支付，立即支付
     *
     * @param flag
     * @param payType
     * @param orderNo
     * @param token
     */
    public void shopOrderPay(final int flag, String payType, String orderNo, String token) {
        // The method is declared with payType, orderNo, token, but apiServer receives them as
        // token, payType, orderNo. Callers must follow the declared order here, not the apiServer
        // one.
        addDisposable(apiServer.shopOrderPay(token, payType, orderNo), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 商城，订单，评论商品
     *
     * @param flag
     * @param orderSn
     * @param goodsId
     * @param indexs
     * @param score
     * @param content
     * @param images
     * @param token
     */
    public void shopOrderComments(final int flag, String orderSn, int goodsId, String indexs, int score, String content, String images, String token) {
        // Calls apiServer.shopOrderPublishComments, a method not named after this one. orderSn,
        // goodsId, indexs, score, content, images and token go through in declared order; images
        // is a single String and score is unchecked.
        addDisposable(apiServer.shopOrderPublishComments(orderSn, goodsId, indexs, score, content, images, token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 我的订单，确认收货
     *
     * @param flag
     * @param token
     * @param orderNo
     */
    public void shopOrderConfirmGoods(final int flag, String token, String orderNo) {
        // Confirms receipt of orderNo for the token holder, with the reply routed to response
        // under the caller's flag.
        addDisposable(apiServer.shopOrderConfirmGoods(token, orderNo), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 我的订单，申请退款
     *
     * @param flag
     * @param token
     * @param orderNo
     */
    public void shopOrderApplyRefund(final int flag, String token, String orderNo) {
        // Applies for a refund on the whole orderNo. Unlike shopOrderApplyAfterSale, it carries no
        // goods id, reason or images.
        addDisposable(apiServer.shopOrderApplyRefund(token, orderNo), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 申请售后
     */
    public void shopOrderApplyAfterSale(final int flag, String token, String orderNo, int type, int goodsId, String indexs, String reason, String desc, String images) {
        // Forwards eight values in declared order. type and goodsId are ints, while indexs,
        // reason, desc and images are Strings passed through unparsed.
        addDisposable(apiServer.shopOrderApplyAfterSale(token, orderNo, type, goodsId, indexs, reason, desc, images), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 售后订单列表
     */
    public void shopOrderApplyAfterSaleList(final int flag, String token, int page, String refundStatus, String orderSn) {
        // refundStatus and orderSn are Strings forwarded after token and page. Empty or null
        // filters are not treated specially here.
        addDisposable(apiServer.shopOrderApplyAfterSaleList(token, page, refundStatus, orderSn), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 售后订单详情
     *
     * @param flag
     * @param token
     * @param id
     */
    public void shopOrderApplyAfterSaleDetail(final int flag, String token, int id) {
        // Sends an int id, and an int id of the same name is what shopOrderApplyAfterCommitExpress
        // and shopOrderApplyAfterSaleCancel take.
        addDisposable(apiServer.shopOrderApplyAfterSaleDetail(token, id), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 提交快递单号
     *
     * @param flag
     * @param token
     * @param id
     * @param express_name
     * @param express_number
     */
    public void shopOrderApplyAfterCommitExpress(final int flag, String token, int id, String express_name, String express_number) {
        // Calls apiServer.shopOrderApplyAfterSaleDetailExpress, sending express_name and
        // express_number as given after token and id.
        addDisposable(apiServer.shopOrderApplyAfterSaleDetailExpress(token, id, express_name, express_number), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 售后订单，取消申请
     *
     * @param flag
     * @param token
     * @param id
     */
    public void shopOrderApplyAfterSaleCancel(final int flag, String token, int id) {
        // Withdraws the application for id, and the reply goes to response like every other call
        // here.
        addDisposable(apiServer.shopOrderApplyAfterSaleCancel(token, id), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 获取七牛云Token
     *
     * @param flag
     * @param type
     */
    public void getQiniuToken(final int flag, String type) {
        // type is the only argument forwarded. The returned token is not kept by this presenter,
        // so the caller must take it from the BaseBean passed to response.
        addDisposable(apiServer.getQiniuToken(type), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
