// Stand-in for RongCloud IMLib 4.x (io.rong.imlib), which no registry here serves.
package io.rong.imlib.model;

/**
 * Only the conversation types the app names.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE, SYSTEM
    }

    private Conversation() {
    }
}
