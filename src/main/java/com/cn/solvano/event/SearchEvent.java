package com.cn.solvano.event;

/**
 * The keyword typed on the search screen, sent to every search tab.
 */
public class SearchEvent {

    /**
     * One event reaches every subscribed tab, so all reload with the same keyword.
     */
    private String content;

    public SearchEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
