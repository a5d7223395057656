package com.cn.solvano.bean.msg;

/**
 * A system message row, built locally from an IM message.
 */
public class SystemBean {

    private int messageId;
    private String sendTime;
    private String content;

    /**
     * This object is built by hand, not parsed. Every field is set here, and there are no setters.
     */
    public SystemBean(int messageId, String sendTime, String content) {
        this.messageId = messageId;
        this.sendTime = sendTime;
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getContent() {
        return content;
    }
}
