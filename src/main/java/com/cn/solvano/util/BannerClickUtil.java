/*
 * Turns a banner's type code and data string into navigation. GOODS_DETAIL, TOPIC, ADD_PET and
 * USER_INDEX open an activity; JUMP_URL, DYNAMEIC_DETAIL, MALL_INDEX and SECKILL only show a
 * toast; NONE, MALL_SPECIAL and unknown types do nothing. Where data is used, it is passed to the
 * target activity as an intent extra.
 */
package com.cn.solvano.util;

import android.content.Context;
import android.content.Intent;

import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TOthersMainPageActivity;
import com.cn.solvano.ui.activity.home.TopicListActivity;
import com.cn.solvano.ui.activity.me.TMeEditPetInfoActivity;
import com.cn.solvano.ui.activity.store.GoodsDetailActivity;

public class BannerClickUtil {

    public static void goActivity(Context activity, String type, String data) {

            // Switching on a String throws NullPointerException when type is null, so callers must
            // pass a non-null type.
            switch (type) {
                case "NONE"://表示无跳转
                    break;
                case "GOODS_DETAIL"://表示跳转到商品详情
                    Intent storeDetail = new Intent(activity, GoodsDetailActivity.class);
                    // data must be a decimal integer here: "15" opens goods 15, while "abc" throws
                    // NumberFormatException, which nothing here catches.
                    storeDetail.putExtra("goodsId", Integer.parseInt(data));
                    activity.startActivity(storeDetail);
                    break;
                // The data string is not used for JUMP_URL; only a toast is shown.
                case "JUMP_URL"://表示跳转到网页。
                    ToastUtil.toastShortMessage("网页链接");
                    break;
                case "TOPIC":
                    Intent topic = new Intent(activity, TopicListActivity.class);
                    // The topic text is passed through as a String extra without parsing.
                    topic.putExtra("topic", data);
                    activity.startActivity(topic);
                    break;
                // Does nothing, the same as NONE and default.
                case "MALL_SPECIAL":
                    break;
                case "ADD_PET":
                    //跳转到添加宠物页面
                    Intent addPet=new Intent(MyApplication.getContext(), TMeEditPetInfoActivity.class);
                    // flag 1 is sent whatever the data is; this case ignores data.
                    addPet.putExtra("flag",1);
                    activity.startActivity(addPet);
                    break;
                case "DYNAMEIC_DETAIL":
                    ToastUtil.toastShortMessage("动态详情");
                    break;
                case "MALL_INDEX":
                    ToastUtil.toastShortMessage("商城首页");
                    break;
                case "USER_INDEX":
                    Intent userInfo = new Intent(MyApplication.getContext(), TOthersMainPageActivity.class);
                    // uid is parsed like goodsId and fails the same way on a non-numeric string.
                    userInfo.putExtra("uid",Integer.parseInt(data));
                    activity.startActivity(userInfo);
                    break;
                case "SECKILL":
                    ToastUtil.toastShortMessage("商品秒杀");
                    break;
                default:
                    break;
            }
        }
}
