// Stand-in for RongCloud IMKit 4.x (io.rong.imkit), which no registry here serves.
package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cache of user infos, filled through RongIM.refreshUserInfoCache. A lookup answers from the
 * cache only (the app's provider itself reads this cache, so asking the provider here would loop).
 */
public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> mCache = new ConcurrentHashMap<>();

    private RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** The cached info of this user, or null. */
    public UserInfo getUserInfo(String userId) {
        return userId == null ? null : mCache.get(userId);
    }

    /** Stores or replaces the info of its user. */
    public void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            mCache.put(info.getUserId(), info);
        }
    }
}
