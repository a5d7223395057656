package com.cn.solvano.bean.home;

import java.util.List;

/**
 * One page of the following feed (api/index/follows). hotTopic and round are mixed into the list
 * on page 1.
 */
public class FocusDynamicBean {

    private List<DynamicBean> dynamic;
    /**
     * Read only on page 1, so later pages cannot be relied on to carry them.
     */
    private List<HotTopicBean> hotTopic;
    private List<RoundBean> round;

    public List<DynamicBean> getDynamic() {
        return dynamic;
    }

    public List<HotTopicBean> getHotTopic() {
        return hotTopic;
    }

    public List<RoundBean> getRound() {
        return round;
    }

    /**
     * A post; type 1 is a picture post (pic_list), 2 a video (cover is then the video URL).
     * view is the view count, hot the like count, comments the comment count as a string;
     * create_at, when it was posted, is a Unix time in seconds.
     */
    public static class DynamicBean {

        private int id;
        private int type;
        /**
         * Filled for type 1; for type 2 the media is in cover, the video URL.
         */
        private List<String> pic_list;
        private String cover;
        private String address;
        private List<String> topic;
        private List<TopicStructBean> topic_struct;
        private String content;
        private int view;
        private int hot;
        private boolean is_hot;
        /**
         * A string, unlike view and hot, so it must be parsed before any arithmetic.
         */
        private String comments;
        /**
         * Seconds, not milliseconds: multiply by 1000 before comparing with
         * System.currentTimeMillis, e.g. 90 becomes 90000. A long, so that product does not
         * overflow.
         */
        private long create_at;
        private UserBean user;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public List<String> getPic_list() {
            return pic_list;
        }

        public String getCover() {
            return cover;
        }

        public String getAddress() {
            return address;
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

        public int getView() {
            return view;
        }

        public int getHot() {
            return hot;
        }

        /**
         * hot and is_hot change together when a like is toggled in the list, so the shown count
         * stays matched to the liked state.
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

        public String getComments() {
            return comments;
        }

        public long getCreate_at() {
            return create_at;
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

            private int id;
            private String avatar;
            private String nickname;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }

    /**
     * A hot topic; news is its number of posts.
     */
    public static class HotTopicBean {

        /**
         * Same shape as ReCommendBean.HotTopicBean, but a separate type; one cannot be passed
         * where the other is expected.
         */
        private String title;
        private int news;
        private String cover;

        public String getTitle() {
            return title;
        }

        public int getNews() {
            return news;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * A banner; jump_type and jump_params are handed to BannerClickUtil.
     */
    public static class RoundBean {

        private String img;
        /**
         * Strings passed on as received; no parsing happens in this class.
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
}
