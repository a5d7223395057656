/*
 * Holds a page of post comments: top-level comments each hold their own reply container, and
 * replies reuse the commenter type. Only the like flag and like count on comments and replies, a
 * comment's reply count and reply container, and the container's list have setters. Every other
 * field is read-only once filled.
 */
package com.cn.solvano.bean.home;

import java.util.List;

/**
 * One page of a post's comments (api/comments/lists): total count and the top-level comments,
 * each with the first of its replies.
 */
public class DyDetailCommentsBean {

    /**
     * total counts every comment on the post, while data holds only this page, so total can be
     * larger than data's size.
     */
    private int total;
    private List<DataBeanX> data;

    public int getTotal() {
        return total;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * A top-level comment. reply_num is the total number of replies; reply holds those loaded so
     * far. hot is the like count.
     */
    public static class DataBeanX {

        private int id;
        private CommentUserBean comment_user;
        private String content;
        private String create_time;
        /**
         * Comparing reply_num with the size of reply's list tells whether more replies remain:
         * with 5 and 1, four are still unloaded.
         */
        private int reply_num;
        /**
         * reply is a wrapper object, not a list; the replies sit one level down in its data field.
         */
        private ReplyBean reply;
        private boolean is_hot;
        private int hot;

        public int getId() {
            return id;
        }

        public CommentUserBean getComment_user() {
            return comment_user;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getReply_num() {
            return reply_num;
        }

        /**
         * Writable so the total can change locally, for example from 5 to 6 when a reply is
         * posted, without reloading the page.
         */
        public void setReply_num(int reply_num) {
            this.reply_num = reply_num;
        }

        public ReplyBean getReply() {
            return reply;
        }

        /**
         * setReply swaps the whole container, while ReplyBean.setData swaps only its list; either
         * replaces the loaded replies.
         */
        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        public boolean isIs_hot() {
            return is_hot;
        }

        /**
         * is_hot and hot move together on a like toggle: liking a comment with hot 3 gives is_hot
         * true and hot 4.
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

        /**
         * The commenter.
         */
        public static class CommentUserBean {

            /**
             * Replies reuse this same type, so a commenter carries the same two fields on a
             * comment and on a reply.
             */
            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * The loaded replies of a comment.
         */
        public static class ReplyBean {

            /**
             * Keeps the same data wrapper as the outer page, so replies are read as
             * reply.getData().
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * A reply; hot is the like count.
             */
            public static class DataBean {

                private int id;
                private CommentUserBean comment_user;
                private String content;
                private String create_time;
                private boolean is_hot;
                private int hot;

                public int getId() {
                    return id;
                }

                public CommentUserBean getComment_user() {
                    return comment_user;
                }

                public String getContent() {
                    return content;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public boolean isIs_hot() {
                    return is_hot;
                }

                /**
                 * Same pairing as on comments: unliking a reply with hot 4 gives is_hot false and
                 * hot 3.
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
            }
        }
    }
}
