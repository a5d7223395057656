package com.cn.solvano.bean.dy;

/**
 * A topic offered on the publish screen, with the number of users who used it.
 */
public class DyTopic {

    private String title;
    /**
     * news is the number of users, not a news item.
     */
    private int news;

    public String getTitle() {
        return title;
    }

    public int getNews() {
        return news;
    }
}
