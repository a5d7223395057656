/*
 * Declares the app's server endpoints for Retrofit. Each method of the nested interface names an
 * HTTP method and a path relative to BASE_URL, and its parameters become query values, form fields
 * or both. Retrofit builds the implementation at runtime, and each call returns an Observable that
 * sends one request per subscription and emits the parsed BaseBean, typed where a bean class is
 * given. Paths have no leading slash, so they extend the base URL's own path instead of replacing
 * it. User calls pass a token string explicitly; there is no header or shared session state here.
 */
package com.cn.solvano.http;

import com.cn.solvano.bean.common.AreaBean;
import com.cn.solvano.bean.common.QiNiuTokenBean;
import com.cn.solvano.bean.common.WxLoginState;
import com.cn.solvano.bean.home.FocusDynamicBean;
import com.cn.solvano.bean.home.FocusUser;
import com.cn.solvano.bean.home.Pet;
import com.cn.solvano.bean.home.ReCommendBean;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.bean.main.PetCategoryBean;
import com.cn.solvano.bean.main.PetChooseBean;
import com.cn.solvano.bean.me.MeFocus;
import com.cn.solvano.ui.base.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds only static members: the URL constants and the WAZApi interface. Nothing here creates a
 * Retrofit instance. Callers must build one with BASE_URL and pass WAZApi to its create method
 * before any endpoint can be called, and every endpoint then resolves against that one base URL.
 */
public class API {

    /**
     * Changing this moves every endpoint in WAZApi and also OTHER_USER_INFO, which is built from
     * it when the class loads. The system property solvano.base_url overrides it.
     */
    public static final String BASE_URL = System.getProperty("solvano.base_url", "https://test.petapp.example/");
    /**
     * Absolute form of the user home path that mePersonalInfo posts to. It suits code that takes a
     * full URL rather than a Retrofit method, such as the send methods of HttpSimpleUtil. The
     * concatenation relies on BASE_URL ending in a slash: a property value without one would join
     * host and path with no separator.
     */
    public static final String OTHER_USER_INFO = BASE_URL + "api/user/index";




    /**
     * 存放所有的接口
     */
    public interface WAZApi {


        /**
         * Declared with a raw BaseBean, like most methods here, so the payload has no compile-time
         * type and callers must cast or inspect it. Typed methods such as getArea name the payload
         * class as BaseBean's type argument instead. This one takes no arguments and sends no
         * token, so it can run before any login.
         */
        @GET("api/options/startup")
        Observable<BaseBean> getAds();


        /**
         * 获取地址列表
         *
         * @param region_id
         * @return
         */
        @GET("api/filters/region")
        Observable<BaseBean<List<AreaBean>>> getArea(@Query("region_id") int region_id);

        /*********************
         * 获取验证码
         *******************/
        @POST("api/login/sendSms")
        @FormUrlEncoded
        Observable<BaseBean<Object>> getCode(@Field("mobile") String mobile, @Field("type") String type);

        /**
         * Reaches the same login path as loginByCheckCode but lets the caller choose the form
         * fields. Each map entry becomes one field, so its keys must use the same names
         * loginByCheckCode sends, such as mobile and code. Unlike that method, lat and lng go
         * nowhere unless put in the map, and then they travel in the body rather than the URL.
         * Retrofit rejects a null map, key or value with IllegalArgumentException when the call is
         * built.
         */
        @POST("api/login/index")
        @FormUrlEncoded
        Observable<BaseBean<User>> loginBangPhone(@FieldMap Map<String, Object> maps);


        /**
         * The type query chooses which upload token is returned, and the payload is typed as
         * QiNiuTokenBean. No user token is sent, so nothing in this request ties it to a signed-in
         * user.
         */
        @GET("api/qiniu/token")
        Observable<BaseBean<QiNiuTokenBean>> getQiniuToken(@Query("type") String type);

        /**
         * 隐私政策
         */
        @GET("api/options/policy")
        Observable<BaseBean<String>> getSecretDeal();

        /**
         * 用户协议
         */
        @GET("api/options/agreement")
        Observable<BaseBean<String>> getUserDeal();


        /*********************
         * 修改密码
         *
         * @param mobile   手机号
         * @param code     验证码
         * @param password 密码
         *******************/
        @POST("api/login/modifyPassword")
        @FormUrlEncoded
        Observable<BaseBean<String>> modifyPwd(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);


        /*********************
         * 验证码登录
         *******************/
        @POST("api/login/index")
        @FormUrlEncoded
        Observable<BaseBean<User>> loginByCheckCode(@Field("mobile") String mobile, @Field("code") String code, @Query("lat") double lat, @Query("lng") double lng);


        /*********************
         * 登录退出
         *******************/
        @POST("api/login/logout")
        @FormUrlEncoded
        Observable<BaseBean> loginQuit(@Field("token") String token);


        /*********************
         * 密码登录
         * @param mobile 手机号
         * @param password 密码
         *******************/
        @POST("api/login/password")
        @FormUrlEncoded
        Observable<BaseBean<User>> loginByPwd(@Field("mobile") String mobile, @Field("password") String password, @Query("lat") double lat, @Query("lng") double lng);


        /*********************
         * 获取用户信息
         *
         *******************/
        @POST("api/my/index/index")
        @FormUrlEncoded
        Observable<BaseBean> myCenterInfo(@Field("token") String token);




        /*********************
         * 宠物展示首页
         *
         *******************/
        @GET("api/my/pet/index")
        Observable<BaseBean> myPetList( @Query("token") String token);



        /*********************
         * 宠物详情
         *
         *******************/
        @POST("api/my/pet/detail")
        @FormUrlEncoded
        Observable<BaseBean> getPetInfo(@Field("pet_id") int pet_id, @Field("token") String token);

        /*********************
         * 删除宠物
         *******************/
        @POST("api/my/pet/delete")
        @FormUrlEncoded
        Observable<BaseBean> petDelete(@Field("pet_id") int pet_id, @Field("token") String token);




        /**
         * 个人中心订单列表
         *
         * @param token
         * @return
         */
        @POST("api/my/index/mall")
        @FormUrlEncoded
        Observable<BaseBean> orderNum(@Field("token") String token);



        /**
         * 个人中心我的关注
         *
         * @param token
         * @return
         */
        @POST("api/my/user/follows")
        @FormUrlEncoded
        Observable<BaseBean<MeFocus>> myFocusList(@Field("page") int page, @Field("token") String token);



        /**
         * 个人中心我的粉丝
         *
         * @param token
         * @return
         */
        @POST("api/my/user/fans")
        @FormUrlEncoded
        Observable<BaseBean<MeFocus>> myFansList(@Field("page") int page, @Field("token") String token);



        /**
         * 个人中心黑名单
         *
         * @param token
         * @return
         */
        @POST("api/my/black/users")
        @FormUrlEncoded
        Observable<BaseBean> myBlackList(@Field("page") int page, @Field("token") String token);


        /**
         * 移除黑名单
         *
         * @param token
         * @return
         */
        @POST("api/my/black/cancel")
        @FormUrlEncoded
        Observable<BaseBean> removeBlacklist(@Field("to_uid") int to_uid, @Field("token") String token);



        /**
         * 意见反馈
         *
         * @param token
         * @return
         */
        @GET("api/my/feedback/index")
        Observable<BaseBean> commitOpinion(@Query("token") String token, @Query("content") String content);


        /**
         * 编辑个人信息
         ***/
        @POST("api/user/profile")
        @FormUrlEncoded
        Observable<BaseBean> meUpdateInfo(@Field("nickname") String nickname, @Field("avatar") String avatar,
                                          @Field("sex") Integer sex, @Field("birthday") String birthday,
                                          @Field("signature") String signature, @Field("province") Integer province,
                                          @Field("city") Integer city, @Field("area") Integer area, @Field("token") String token);




        /*********************
         * 获取一起遛模块
         * @param page 页码
         * @param lat 纬度
         * @param lng 经度
         * @param sex 宠物性别 (0-不限 1-公 2-母)
         * @param sterilize 是否绝育 (0-否1-是)
         * @param status 是否领养 (0-否1-是)
         * @param cate 宠物类型(0-不限 具体数据id)
         * @param breed  宠物品种
         * @param sort  排序
         *******************/
        @GET("api/index/index")
        Observable<BaseBean<Pet>> homePlayTogether(@Query("page") int page, @Query("lat") double lat, @Query("lng") double lng,
                                                   @Query("sex") String sex, @Query("sterilize") Integer sterilize, @Query("status") String status, @Query("cate") Integer cate,
                                                   @Query("breed") String breed, @Query("sort") String sort);



        /**
         * Because this is a GET, the token goes in the URL query string, while the POST methods
         * put their token in the form body under the same name. Retrofit leaves a null token out
         * of the query altogether instead of sending an empty value.
         */
        @GET("api/ad/index")
        Observable<BaseBean> mainNewAds(@Query("token") String token);


        /*********************
         * 首页的公告
         *******************/
        @GET("api/notice/index")
        Observable<BaseBean> mainMsgNotice(@Query("token") String token);

        /*********************
         * 消息列表
         *******************/
        @GET("api/notice/lists")
        Observable<BaseBean> msgZanCommentsList(@Query("type") String type, @Query("token") String token, @Query("page") int page);


        /*********************
         * 瓦逛推荐
         * @param type 类型（dynamic动态，shop商城，game游戏)
         * @param page 页码
         *******************/
        @GET("api/index/recommend")
        Observable<BaseBean<ReCommendBean>> mainRecommend(@Query("page") int page, @Query("recommend") String type, @Query("token") String token);

        /*********************
         * 推荐关注用户
         *******************/
        @POST("api/follow/recommend")
        @FormUrlEncoded
        Observable<BaseBean<List<FocusUser>>> mainRecommendFocus(@Field("page") int page, @Field("limit") int limit, @Field("token") String token);




        /*********************
         * 获取关注列表
         *******************/
        @GET("api/index/follows")
        Observable<BaseBean<FocusDynamicBean>> mainFocusFollows(@Query("page") int page, @Query("token") String token);


        /***
         * 商城首页
         */
        @GET("api/mall/index/index")
        Observable<BaseBean> shopHomeIndex();


        /**
         * Fetches the header data for one topic named by its text rather than an id. Retrofit
         * percent-encodes the value, so spaces, '&' or '#' in a topic arrive intact.
         * topicQueryList below lists that topic's posts page by page with the same topic string.
         */
        @GET("api/topic/aggregation")
        Observable<BaseBean> topicHeadInfo(@Query("topic") String topic);

        /**
         * 话题动态列表
         */
        @GET("api/topic/dynamicList")
        Observable<BaseBean> topicQueryList(@Query("topic") String topic, @Query("type") String type, @Query("page") int page, @Query("token") String token);


        /**
         * 用户首页
         */
        @POST("api/user/index")
        @FormUrlEncoded
        Observable<BaseBean> mePersonalInfo(@Field("uid") int uid, @Field("token") String token);

        /**
         * 用户动态列表
         */
        @POST("api/user/dynamic")
        @FormUrlEncoded
        Observable<BaseBean> meMyDy(@Field("page") int page, @Field("uid") int uid, @Field("token") String token);





        /**
         * 话题搜索列表
         */
        @GET("api/topic/search")
        Observable<BaseBean> topicSearch(@Query("title") String title);








        /**
         * Takes the same parameters as homePlayTogether, on the nearby path. The String and
         * Integer filters may be null, and Retrofit drops a null query value entirely. For
         * example, page 1 with sex null, sterilize 1 and the other filters null gives
         * page=1&lat=…&lng=…&sterilize=1. The primitive page, lat and lng are always sent, so a
         * 0.0 coordinate goes out as the value 0.0, not as a missing one.
         */
        @GET("api/index/nearby")
        Observable<BaseBean> homeNearbyPerson(@Query("page") int page, @Query("lat") double lat, @Query("lng") double lng,
                                              @Query("sex") String sex, @Query("sterilize") Integer sterilize, @Query("status") String status, @Query("cate") Integer cate,
                                              @Query("breed") String breed, @Query("sort") String sort);


        /**
         * 顶部搜索反馈
         * @param page
         * @param type
         * @param keyword
         * @param token
         * @return
         */
        @POST("api/search/index")
        @FormUrlEncoded
        Observable<BaseBean> homeSearch(@Field("page") int page, @Field("type") int type, @Field("keyword") String keyword, @Field("token") String token);


        /**
         * 用户举报
         * @param to_uid
         * @param type
         * @param content
         * @param token
         * @return
         */
        @POST("api/complaint/index")
        @FormUrlEncoded
        Observable<BaseBean> userToPolice(@Field("to_uid") int to_uid, @Field("cate") String type, @Field("content") String content, @Field("pics") String pics, @Field("token") String token);


        /**
         * Returns the walk filter options as a list of PetChooseBean and takes no arguments and no
         * token. Among the option methods below, only petCut and petVaccine send a token.
         * mainPetCategory takes its own pet_id.
         */
        @GET("api/filters/walk")
        Observable<BaseBean<List<PetChooseBean>>> mainChoose();

        /**
         * 根据条件获取宠物小类
         */
        @GET("api/filters/petCate")
        Observable<BaseBean<List<PetCategoryBean>>> mainPetCategory(@Query("pet_id") int pet_id);

        /**
         * 宠物性别选项
         */
        @GET("api/filters/petSex")
        Observable<BaseBean> petGender();

        /**
         * 宠物状态选项
         */
        @GET("api/filters/petStatus")
        Observable<BaseBean> petStatus();

        /**
         * 宠物绝育选项
         */
        @GET("api/filters/petSterilize")
        Observable<BaseBean> petCut(@Query("token") String token);

        /**
         * 宠物疫苗选项
         */
        @GET("api/filters/petVaccine")
        Observable<BaseBean> petVaccine(@Query("token") String token);


        /**
         * 个人主页关注
         */
        @POST("api/follow/follow")
        @FormUrlEncoded
        Observable<BaseBean> followOther(@Field("to_uid") int to_uid, @Field("token") String token);




        /**
         * 获取动态详情
         *
         * @param dynamic_id
         * @return
         */
        @GET("api/dynamic/detail")
        Observable<BaseBean> dyDetail(@Query("dynamic_id") int dynamic_id, @Query("token") String token);

        /**
         * Likes a post through a GET, with dynamic_id and token in the query. Nothing here
         * prevents repeats: each subscription sends another request, and what a second like does
         * is up to the server's reply.
         */
        @GET("api/dynamic/hot")
        Observable<BaseBean> zanDy(@Query("dynamic_id") int dynamic_id, @Query("token") String token);

        /**
         * 发送评论
         *
         * @param dynamic_id 动态id
         * @param content    内容
         * @param user       用户对象
         * @param comment_id 评论id
         * @param token
         * @return
         */
        @GET("api/comments/index")
        Observable<BaseBean> sendComments(@Query("dynamic_id") int dynamic_id, @Query("content") String content,
                                          @Query("user") String user, @Query("comment_id") Integer comment_id, @Query("token") String token);

        /**
         * Counterpart of zanDy for one comment. comment_id identifies the comment, and no
         * dynamic_id is sent with it.
         */
        @GET("api/comments/love")
        Observable<BaseBean> dyZanComments(@Query("comment_id") int comment_id, @Query("token") String token);

        /**
         * 评论列表
         *
         * @param dynamic_id 动态id
         * @param comment_id 评论id
         * @param page
         * @param token
         * @return
         */
        @GET("api/comments/lists")
        Observable<BaseBean> dyCommentList(@Query("dynamic_id") int dynamic_id, @Query("comment_id") Integer comment_id, @Query("page") int page, @Query("token") String token);

        /**
         * 取关当前用户
         */
        @POST("api/follow/cancel")
        @FormUrlEncoded
        Observable<BaseBean> cancelFollowOther(@Field("to_uid") int to_uid, @Field("token") String token);

        /**
         * 加入黑名单
         *
         * @param to_uid
         * @return
         */
        @POST("api/user/block")
        @FormUrlEncoded
        Observable<BaseBean> addToBlacklist(@Field("to_uid") int to_uid, @Field("token") String token);
        /**
         * Overload of the addToBlacklist above, with the same path but no token field, so the form
         * body holds only to_uid. Java chooses between the two by argument count: a call with a
         * single int reaches this one.
         */
        @POST("api/user/block")
        @FormUrlEncoded
        Observable<BaseBean> addToBlacklist(@Field("to_uid") int to_uid);

        /**
         * 用户关注列表/her
         */
        @POST("api/user/follows")
        @FormUrlEncoded
        Observable<BaseBean> getFocusList(@Field("to_uid") int to_uid, @Field("page") int page);



        /**
         * 用户粉丝列表/her
         */
        @POST("api/user/fans")
        @FormUrlEncoded
        Observable<BaseBean> getFans(@Field("to_uid") int to_uid, @Field("page") int page);





        /**
         * 添加宠物
         *
         * @param token
         * @return
         */
        @POST("api/my/pet/create")
        @FormUrlEncoded
        Observable<BaseBean> petAddNew(@Field("name") String name, @Field("avatar") String avatar, @Field("sex") String sex,
                                       @Field("birthday") String birthday, @Field("status") int status,
                                       @Field("cate") int cate, @Field("breed") int breed, @Field("sterilize") int sterilize, @Field("vaccine") int vaccine, @Field("token") String token);


        /*********************
         * 密码修改
         *************************/
        @POST("api/my/account/password")
        @FormUrlEncoded
        Observable<BaseBean> accountUpdatePwd(@Field("password") String password,
                                              @Field("new_password") String new_password,
                                              @Field("new_re_password") String new_re_password,
                                              @Field("token") String token);



        /***
         * 修改宠物信息（字符串值）
         */
        @POST("api/my/pet/modify")
        @FormUrlEncoded
        Observable<BaseBean> petEditInfoStr(@Field("pet_id") int pet_id, @Field("type") String type, @Field("value") String value, @Field("token") String token);

        /***
         * 修改宠物信息（整数值）
         */
        @POST("api/my/pet/modify")
        @FormUrlEncoded
        Observable<BaseBean> petEditInfoInt(@Field("pet_id") int pet_id, @Field("type") String type, @Field("value") int value, @Field("token") String token);


        /**
         * Same path and query as topicSearch, with the same raw return type, so either method
         * produces an identical request for the same title. A null title omits the query and sends
         * the bare path.
         */
        @GET("api/topic/search")
        Observable<BaseBean> dySearchTopic(@Query("title") String title);

        /*********************
         * 发布动态
         * @param content 内容
         * @param type 类型（9图，1视频，2原创)
         * @param pic_list  图片
         * @param address 地址
         *******************/
        @POST("api/dynamic/publish")
        @FormUrlEncoded
        Observable<BaseBean> dyPublishDy(@Field("content") String content, @Field("type") int type, @Field("pic_list") String pic_list, @Field("address") String address, @Field("user") String user, @Field("lng") double lng, @Field("lat") double lat, @Field("token") String token);

        /*********************
         * 宠物点赞
         *******************/
        @POST("api/pet/hot")
        @FormUrlEncoded
        Observable<BaseBean> meLikePet(@Field("pet_id") int pet_id, @Field("token") String token);


        /**
         * 配置文件
         */
        @GET("api/options/common")
        Observable<BaseBean<WxLoginState>> getWxState();

        /**
         * 微信绑定
         */
        @POST("api/my/account/bindWx")
        @FormUrlEncoded
        Observable<BaseBean> wxBind(@Field("code") String code, @Field("state") String state, @Field("token") String token);
        /**
         * 微信解绑绑定
         */
        @POST("api/my/account/unbindWx")
        @FormUrlEncoded
        Observable<BaseBean> wxUnbind(@Field("token") String token);

        /**
         * 微信登录
         */
        @POST("api/weixin/login")
        @FormUrlEncoded
        Observable<BaseBean> loginByWx(@Field("code")String code, @Field("state")String state);
        /***
         *
         * 动态投诉
         * @param dynamic_id 动态id
         * @param cate 投诉类型 -
         * @param content 内容
         * @param pics 图片
         * @param token
         */
        @POST("api/dynamic/complaint")
        @FormUrlEncoded
        Observable<BaseBean> dyToPolice(@Field("dynamic_id") int dynamic_id, @Field("cate") String cate, @Field("content") String content, @Field("pics") String pics, @Field("token") String token);
        /**
         * Reports a post, like dyToPolice: the same path and fields, with the user's token.
         */
        @POST("api/dynamic/complaint")
        @FormUrlEncoded
        Observable<BaseBean> sendToPolice(@Field("dynamic_id") int dynamic_id, @Field("cate") String cate, @Field("content") String content, @Field("pics") String pics, @Field("token") String token);

        /*********************
         * 商品的类别列表
         * @param cate_id 上级id
         * @param page 页码
         *******************/
        @GET("api/mall/category/index")
        Observable<BaseBean> shopHomeCateGoodsList(@Query("cate_id") Integer cate_id, @Query("page") int page);


        /*********************
         * 商城首页获取秒杀id
         *******************/
        @GET("api/mall/secKill/index")
        Observable<BaseBean> shopSeckillUp(@Query("token") String token);


        /*********************
         * 商城秒杀商品卡片列表
         * @param seckill_id 秒杀id
         * @param page 页码
         *******************/
        @GET("api/mall/seckill/goodsList")
        Observable<BaseBean> shopSeckillDown(@Query("token") String token, @Query("seckill_id") int seckill_id, @Query("page") int page);


        /*********************
         * 商品详情接口1
         * @param goods_id 商品id
         *******************/
        @GET("api/mall/goods/index")
        Observable<BaseBean> shopGoodsDetail1(@Query("goods_id") int goods_id, @Query("token") String token);

        /*********************
         * 商品详情接口2
         * @param goods_id 商品id
         *******************/
        @GET("api/mall/goods/detail")
        Observable<BaseBean> shopGoodsDetail2(@Query("goods_id") int goods_id);

        /*********************
         * 商品评论
         * @param goods_id  商品id
         * @param page 页码
         *******************/
        @GET("api/mall/evaluate/index")
        Observable<BaseBean> shopGoodsComments(@Query("goods_id") int goods_id, @Query("page") int page);

        /*********************
         * 切换商品规格
         *******************/
        @GET("api/mall/goods/switchSpec")
        Observable<BaseBean> shopSwitchNorm(@Query("goods_id") int goods_id, @Query("indexs") String indexs);

        /**
         * Takes only goods_id and sends no token, so a given goods id always yields the same
         * request whoever is signed in.
         */
        @GET("api/mall/recommend/guessLike")
        Observable<BaseBean> shopGuessLike(@Query("goods_id") int goods_id);

        /*************
         * 根据条件获取购物车列表
         ******************/
        @GET("api/mall/cart/index")
        Observable<BaseBean> shopCartList(@Query("token") String token);


        /***
         * 加入购物车
         * @param goods_id 商品id
         * @param indexs 索引
         * @param goods_num 商品数量
         */

        @GET("api/mall/cart/addToCart")
        Observable<BaseBean> shopAddToCart(@Query("goods_id") int goods_id, @Query("indexs") String indexs,
                                           @Query("goods_num") int goods_num, @Query("token") String token);

        /**
         * Increments one cart row, named by its cart_id rather than by goods_id and the indexs
         * string that shopAddToCart used. shopCartSub below takes the same pair of arguments on
         * the decrement path.
         */
        @GET("api/mall/cart/increment")
        Observable<BaseBean> shopCartAdd(@Query("cart_id") int cart_id, @Query("token") String token);

        /**
         * Returns a raw BaseBean like shopCartAdd. Any new quantity must therefore be read from
         * the untyped payload or fetched again with shopCartList.
         */
        @GET("api/mall/cart/decrement")
        Observable<BaseBean> shopCartSub(@Query("cart_id") int cart_id, @Query("token") String token);

        /**
         * cart_id is a String here, while increment and decrement take an int. A caller can
         * therefore pass whatever text form the server accepts, and this interface fixes no format
         * for it.
         */
        @GET("api/mall/cart/deleteGoods")
        Observable<BaseBean> shopCartDeleteGoods(@Query("cart_id") String cart_id, @Query("token") String token);

        /**
         * Sends only the token; the count comes back inside an untyped payload.
         */
        @GET("api/mall/cart/goodsNum")
        Observable<BaseBean> shopCartGoodsNum(@Query("token") String token);

        /**
         * First step of checkout. The goods_list string is sent as given, and the result is what
         * shopCommitOrder expects as its own goods_list. The order is confirm, then shopSwitchAddr
         * with that same goods_list if the address changes, then submit, then shopOrderPay with
         * the order_sn. type is a String here, as it is in shopCommitOrder.
         */
        @GET("api/mall/order/confirm")
        Observable<BaseBean> shopOrderConfirm(@Query("token") String token, @Query("type") String type, @Query("goods_list") String goods_list);


        /*********************
         * 订单支付
         *******************/
        @GET("api/mall/pay/prepay")
        Observable<BaseBean> shopOrderPay(@Query("token") String token, @Query("pay_type") String pay_type, @Query("order_sn") String order_sn);


        /*********************
         * 用户端评论
         * @param order_sn 订单号
         * @param goods_id 宠品id
         * @param indexs 索引
         * @param score 1----5（好差）评分
         * @param content 评论内容
         * @param pic_list 图片列表
         * @param token
         *******************/
        @GET("api/mall/evaluate/publish")
        Observable<BaseBean> shopOrderPublishComments(@Query("order_sn") String order_sn, @Query("goods_id") int goods_id,
                                                      @Query("indexs") String indexs, @Query("score") int score,
                                                      @Query("content") String content, @Query("pic_list") String pic_list, @Query("token") String token);


        /******************
         * 提交订单
         *
         * @param token
         * @param user_note 备注
         * @param type 1-直接提交订单，2-购物车转订单

         * @param goods_list 调用确认订单返回的数据
         * @param address_id 地址id
         * @return
         */
        @GET("api/mall/order/submitOrder")
        Observable<BaseBean> shopCommitOrder(@Query("token") String token, @Query("type") String type,
                                             @Query("address_id") int address_id,
                                             @Query("pay_type") String pay_type,
                                             @Query("note") String user_note,
                                             @Query("goods_list") String goods_list);


        /***
         * 更新用户位置信息
         */
        @GET("api/index/location")
        Observable<BaseBean> updateUserAddr(@Query("lat") double lat, @Query("lng") double lng, @Query("token") String token);

        /**
         * Buys against an ad by its ad_id on the parkTickets path. It is a GET, so the token
         * travels in the query, and the result is untyped.
         */
        @GET("api/parkTickets/buy")
        Observable<BaseBean> mainNewAdsPay(@Query("ad_id") int ad_id, @Query("token") String token);


        /*********************
         * 切换地址
         * @param token
         * @param address_id 地址id
         * @param goods_list 商品列表
         *******************/
        @GET("api/mall/order/switchAddress")
        Observable<BaseBean> shopSwitchAddr(@Query("token") String token, @Query("address_id") int address_id, @Query("goods_list") String goods_list);

        /*********************
         * 收货地址列表
         *******************/
        @GET("api/my/address/index")
        Observable<BaseBean> addrList(@Query("token") String token);

        /*********************
         * 新增收货地址
         *******************/
        @GET("api/my/address/create")
        Observable<BaseBean> addrAdd(@Query("realname") String realname, @Query("mobile") String mobile,
                                     @Query("province") int province, @Query("city") int city, @Query("area") int area,
                                     @Query("address") String address, @Query("default") int isDefault, @Query("token") String token);

        /*********************
         * 修改收货地址
         *******************/
        @GET("api/my/address/modify")
        Observable<BaseBean> addrEdit(@Query("address_id") int address_id, @Query("realname") String realname,
                                      @Query("mobile") String mobile, @Query("province") int province, @Query("city") int city,
                                      @Query("area") int area, @Query("address") String address, @Query("default") int isDefault,
                                      @Query("token") String token);

        /*********************
         * 删除收货地址
         *******************/
        @GET("api/my/address/delete")
        Observable<BaseBean> addrDelete(@Query("address_id") int address_id, @Query("token") String token);

        /*********************
         * 获取版本信息
         *******************/
        @GET("api/version/index")
        Observable<BaseBean> checkVersion(@Query("version") String version, @Query("platform") int platform);

        /*********************
         *
         * 请求订单列表
         * @param type  订单类型(0-全部,1-待支付，2-待收货,3-待评价；)
         * @param page 页
         *******************/
        @GET("api/my/order/index")
        Observable<BaseBean> shopOrderList(@Query("token") String token, @Query("type") int type, @Query("page") int page);


        /*********************
         * 订单详情
         * @param order_sn
         *******************/
        @GET("api/my/order/detail")
        Observable<BaseBean> shopOrderDetail(@Query("token") String token, @Query("order_sn") String order_sn);

        /*********************
         * 申请退款
         *******************/
        @GET("api/my/order/applyRefund")
        Observable<BaseBean> shopOrderApplyRefund(@Query("token") String token, @Query("order_sn") String order_sn);

        /*********************
         * 取消订单
         *******************/
        @GET("api/my/order/cancelOrder")
        Observable<BaseBean> shopOrderCancel(@Query("token") String token, @Query("order_sn") String order_sn);

        /*********************
         * 确认收货
         *
         * @param order_sn
         *
         *******************/
        @GET("api/my/order/confirmOrder")
        Observable<BaseBean> shopOrderConfirmGoods(@Query("token") String token, @Query("order_sn") String order_sn);


        /*********************
         * 待发表评价订单
         *
         * @param page
         *
         *******************/
        @GET("api/my/order/evaluate")
        Observable<BaseBean> shopOrderWaitComments(@Query("token") String token, @Query("page") int page);

        /*********************
         * 订单商品申请售后
         *
         * @param order_sn 订单编号
         * @param type 售后类型
         * @param goods_id 商品id
         * @param indexs string 商品规格
         * @param reason 售后原因
         * @param String 售后描述
         * @param pic_list 售后图片
         * @param token
         *
         *******************/
        @GET("api/my/order/applyAfterSale")
        Observable<BaseBean> shopOrderApplyAfterSale(@Query("token") String token, @Query("order_sn") String order_sn, @Query("type") int type,
                                                     @Query("goods_id") int goods_id, @Query("indexs") String indexs,
                                                     @Query("reason") String reason, @Query("String") String String, @Query("pic_list") String pic_list);

        /*********************
         * 售后详情
         *
         * @param oa_id 售后id
         *******************/
        @GET("api/my/afterSale/detail")
        Observable<BaseBean> shopOrderApplyAfterSaleDetail(@Query("token") String token, @Query("oa_id") int oa_id);

        /**
         *
         * 售后列表
         * @param token
         * @param page
         * @param type（0=全部；1=待审核；2=待回寄商家；3=待商家收货；4=维权完成；5=维权失败）
         * @param order_sn
         * @return
         */
        @GET("api/my/afterSale/index")
        Observable<BaseBean> shopOrderApplyAfterSaleList(@Query("token") String token, @Query("page") int page, @Query("type") String type, @Query("order_sn")String order_sn);



        /**
         * Cancels one after-sale request by the same oa_id that shopOrderApplyAfterSaleDetail
         * takes. As a GET, both the token and the id go in the query.
         */
        @GET("api/my/afterSale/cancel")
        Observable<BaseBean> shopOrderApplyAfterSaleCancel(@Query("token") String token, @Query("oa_id") int oa_id);


        /**
         * Submits return shipping for one after-sale request. The carrier name and tracking number
         * travel as query values, which Retrofit percent-encodes, so spaces or non-ASCII text
         * arrive intact. Null strings are left out of the query.
         */
        @GET("api/my/afterSale/express")
        Observable<BaseBean> shopOrderApplyAfterSaleDetailExpress(@Query("token") String token, @Query("oa_id") int oa_id, @Query("express_name") String express_name, @Query("express_number") String express_number);
    }


}
