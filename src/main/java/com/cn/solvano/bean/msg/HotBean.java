/*
 * Holds one like notice with sender details and two possible targets, a post and a pet. A caller
 * uses the type string to pick between getDynamic() and getPet(). All values are read-only.
 */
package com.cn.solvano.bean.msg;

/**
 * A like notice. type "dot_hot_dynamic" refers to a post (dynamic), "dot_hot_pet" to a pet.
 */
public class HotBean {

    private String type;
    private int from_uid;
    private String from_avatar;
    private String from_nickname;
    private String label;
    private String create_time;
    /**
     * dynamic and pet share one notice, and nothing here makes sure only one of them is set.
     * Checking type before reading either avoids acting on a null.
     */
    private DynamicBean dynamic;
    private PetBean pet;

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

    public String getCreate_time() {
        return create_time;
    }

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public PetBean getPet() {
        return pet;
    }

    /**
     * The liked post; type 1 is a picture post, 2 a video.
     */
    public static class DynamicBean {

        private int id;
        /**
         * Uses the same int codes as the post in the comment notice, but lives in its own class
         * here.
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

    /**
     * The liked pet.
     */
    public static class PetBean {

        /**
         * Only name and avatar are carried, so a liked pet cannot be matched by id from this
         * notice.
         */
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
