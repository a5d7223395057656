package com.cn.solvano.bean.home;

import java.util.List;

/**
 * One page of the recommended feed (api/index/recommend). recommend is the cursor sent back with
 * the next page; round (banner) and hotTopic are used on page 1 only.
 */
public class ReCommendBean {

    /**
     * A cursor, not a page number: it cannot be computed locally, so the latest value must be kept
     * and sent back unchanged for the next page.
     */
    private String recommend;
    private List<DynamicBean> dynamic;
    /**
     * round and hotTopic are read only on page 1; later pages cannot be relied on to carry them.
     */
    private List<RoundBean> round;
    private List<HotTopicBean> hotTopic;

    public String getRecommend() {
        return recommend;
    }

    public List<DynamicBean> getDynamic() {
        return dynamic;
    }

    public List<RoundBean> getRound() {
        return round;
    }

    public List<HotTopicBean> getHotTopic() {
        return hotTopic;
    }

    /**
     * A post card; type 1 is a picture post, 2 a video (cover is then the video URL).
     */
    public static class DynamicBean {

        private int id;
        private int type;
        /**
         * A display label; branching on the post kind uses type.
         */
        private String type_str;
        /**
         * A picture URL for type 1 but the video URL for type 2, so check type before loading it
         * as an image.
         */
        private String cover;
        private List<String> topic;
        private List<TopicStructBean> topic_struct;
        private String content;
        private int hot;
        private boolean is_hot;
        /**
         * The author here has only nickname and avatar, with no id.
         */
        private UserBean user;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getType_str() {
            return type_str;
        }

        public String getCover() {
            return cover;
        }

        public List<String> getTopic() {
            return topic;
        }

        public List<TopicStructBean> getTopic_struct() {
            return topic_struct;
        }

        public String getContent() {
            return content;
        }

        public int getHot() {
            return hot;
        }

        /**
         * hot and is_hot change together when a like is toggled, so the count stays matched to the
         * liked state.
         */
        public void setHot(int hot) {
            this.hot = hot;
        }

        public boolean isIs_hot() {
            return is_hot;
        }

        public void setIs_hot(boolean is_hot) {
            this.is_hot = is_hot;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * A topic named in the content; its title is highlighted.
         */
        public static class TopicStructBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }

        /**
         * The author.
         */
        public static class UserBean {

            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }

    /**
     * A banner; jump_type and jump_params are handed to BannerClickUtil.
     */
    public static class RoundBean {

        /**
         * Same shape as FocusDynamicBean.RoundBean, but a separate type; the two cannot be
         * interchanged.
         */
        private String img;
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
     * A hot topic; news is its number of posts.
     */
    public static class HotTopicBean {

        private String title;
        private String cover;
        private int news;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getNews() {
            return news;
        }
    }
}
