package com.cn.solvano.bean.home;

import java.util.List;

/**
 * One page of a user's posts (own page, other user's page, post search).
 */
public class DyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A post; type 1 is a picture post, 2 a video (cover is then the video URL). view is the
     * view count, hot the like count.
     */
    public static class DataBean {

        private int id;
        private int type;
        /**
         * A picture URL for type 1 but the video URL for type 2, so check type before loading it
         * as an image.
         */
        private String cover;
        private List<String> topic;
        /**
         * topic holds plain titles; only topic_struct titles are highlighted in content.
         */
        private List<TopicStructBean> topic_struct;
        private String content;
        private int view;
        private int hot;
        private boolean is_hot;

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

        public int getView() {
            return view;
        }

        public int getHot() {
            return hot;
        }

        /**
         * hot and is_hot are the only mutable fields, so a like can be shown without a reload.
         * Change them together so the count matches the liked state.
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
