// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry here serves.
package com.qiyukf.unicorn.api;

/**
 * The signed-in user handed to customer service.
 */
public class YSFUserInfo {

    /** The app's user id. */
    public String userId;

    /** A JSON array of {key, value} entries (name, avatar, phone ...). */
    public String data;
}
