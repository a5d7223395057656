/*
 * Holds one comment or mention notice: the sender's uid, avatar and nickname, a label, the text, a
 * time string and the post it points at. Values are read-only once filled.
 */
package com.cn.solvano.bean.msg;

/**
 * A comment or mention notice. type "dot_comment" or "dot_at" refers to a post (dynamic).
 */
public class CommentsAtBean {

    private String type;
    private int from_uid;
    private String from_avatar;
    private String from_nickname;
    private String label;
    private String content;
    /**
     * Kept as the string received, not as a number of seconds.
     */
    private String create_time;
    /**
     * Carries the post for both type strings; it is null when the response has no dynamic object.
     */
    private DynamicBean dynamic;

    public String getType() {
        return type;
    }

    public int getFrom_uid() {
        return from_uid;
    }

    public String getFrom_avatar() {
        return from_avatar;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public DynamicBean getDynamic() {
        return dynamic;
    }

    /**
     * The post commented on; type 1 is a picture post, 2 a video.
     */
    public static class DynamicBean {

        private int id;
        /**
         * An int code, separate from the outer notice's string type; it tells whether cover
         * belongs to a picture post or a video.
         */
        private int type;
        private String content;
        private String cover;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }
    }
}
