// Stand-in for RongCloud IMLib 4.x (io.rong.message), which no registry here serves.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain text message.
 */
public class TextMessage extends MessageContent {

    private final String content;

    public TextMessage(String content) {
        this.content = content;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> words = new ArrayList<>();
        if (content != null) {
            words.add(content);
        }
        return words;
    }
}
