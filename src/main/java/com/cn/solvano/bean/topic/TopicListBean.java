package com.cn.solvano.bean.topic;

import java.util.List;

/**
 * One page of posts under a topic (api/topic/dynamicList).
 */
public class TopicListBean {

    private List<DynamicBean> dynamic;

    public List<DynamicBean> getDynamic() {
        return dynamic;
    }

    /**
     * A post; type 1 is a picture post, 2 a video (cover is then the video URL). hot, the like
     * count, comes as a string.
     */
    public static class DynamicBean {

        private int id;
        private int type;
        private String cover;
        /**
         * topic holds plain names, and topic_struct holds the titles to highlight in content.
         */
        private List<String> topic;
        private List<TopicStructBean> topic_struct;
        private String content;
        /**
         * A local like change is written back as text through setHot, for example "12" becoming
         * "13". Parsing non-numeric text throws.
         */
        private String hot;
        /**
         * Set with setIs_hot alongside setHot so the shown state and the count change together.
         */
        private boolean is_hot;
        private UserBean user;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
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

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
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
}
