// Stand-in for RongCloud IMLib 4.x (io.rong.imlib), which no registry here serves.
package io.rong.imlib.model;

/**
 * One stored message. The stand-in has no message store, so it never hands out any.
 */
public class Message {

    private int messageId;
    private long sentTime;
    private MessageContent content;

    public int getMessageId() {
        return messageId;
    }

    /** Milliseconds since the epoch. */
    public long getSentTime() {
        return sentTime;
    }

    public MessageContent getContent() {
        return content;
    }
}
