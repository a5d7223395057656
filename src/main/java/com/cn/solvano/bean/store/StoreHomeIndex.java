/*
 * Models the store home reply in three independent parts: the banner list, one flash-sale block
 * with its end time and goods, and the category tabs. Gson fills each part by its JSON key and
 * nothing sets them later. A missing part stays null, so each getter needs its own check.
 */
package com.cn.solvano.bean.store;

import java.util.List;

/**
 * Store home page (api/mall/index/index): banners, the running flash sale and the category
 * tabs.
 */
public class StoreHomeIndex {

    private List<BannerBean> banner;
    /**
     * This is a single object, not a list, so a reply holds at most one flash-sale block.
     */
    private SeckillBean seckill;
    private List<CateBean> cate;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public SeckillBean getSeckill() {
        return seckill;
    }

    public List<CateBean> getCate() {
        return cate;
    }

    public static class BannerBean {

        private String img;
        /**
         * jump_type and jump_params are both kept as the strings sent, and nothing here interprets
         * them.
         */
        private String jump_type;
        private String jump_params;

        public String getImg() {
            return img;
        }

        public String getJump_type() {
            return jump_type;
        }

        public String getJump_params() {
            return jump_params;
        }
    }

    /**
     * end_time is in seconds.
     */
    public static class SeckillBean {

        /**
         * An int count of seconds. A countdown needs end_time * 1000L so the product does not
         * overflow int; for example, 3000000 * 1000 exceeds Integer.MAX_VALUE.
         */
        private int end_time;
        private List<GoodsBean> goods;

        public int getEnd_time() {
            return end_time;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private int id;
            private String pic;
            private String sale_price;
            private String active_price;

            public int getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getActive_price() {
                return active_price;
            }
        }
    }

    public static class CateBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
