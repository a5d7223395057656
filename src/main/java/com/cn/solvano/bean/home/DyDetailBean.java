package com.cn.solvano.bean.home;

import java.util.List;

/**
 * Result of api/dynamic/detail.
 */
public class DyDetailBean {

    private DynamicBean dynamic;

    public DynamicBean getDynamic() {
        return dynamic;
    }

    /**
     * The post. uid is the author's id; follow_type is the viewer's relation to the author
     * (0 not followed, 1 followed, 2 mutual, 3 follows back). cover is the picture or the video;
     * pic_list holds the pictures. comments is the comment count as a string.
     */
    public static class DynamicBean {

        /**
         * uid is a primitive and reads 0 when absent, while user can be null.
         */
        private int uid;
        private int follow_type;
        private UserBean user;
        private List<String> topic;
        private List<TopicStructBean> topic_struct;
        private String content;
        private String create_time;
        private String address;
        private boolean is_hot;
        private int hot;
        /**
         * A string, unlike hot, so it must be parsed before any arithmetic.
         */
        private String comments;
        /**
         * For a video post cover is the video itself, so check the post kind before showing it as
         * a picture.
         */
        private String cover;
        private List<String> pic_list;

        public int getUid() {
            return uid;
        }

        public int getFollow_type() {
            return follow_type;
        }

        /**
         * The only relation field with a setter: the follow state changes in place after a follow
         * or unfollow, within codes 0 to 3.
         */
        public void setFollow_type(int follow_type) {
            this.follow_type = follow_type;
        }

        public UserBean getUser() {
            return user;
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

        public String getCreate_time() {
            return create_time;
        }

        public String getAddress() {
            return address;
        }

        public boolean isIs_hot() {
            return is_hot;
        }

        /**
         * Like state and like count are changed together; updating one without the other leaves
         * the count out of step with the liked state.
         */
        public void setIs_hot(boolean is_hot) {
            this.is_hot = is_hot;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public String getComments() {
            return comments;
        }

        public String getCover() {
            return cover;
        }

        public List<String> getPic_list() {
            return pic_list;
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

        /**
         * A topic named in the content; its title is highlighted.
         */
        public static class TopicStructBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
