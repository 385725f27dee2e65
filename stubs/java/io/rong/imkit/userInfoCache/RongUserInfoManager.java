// Stand-in for RongCloud IM kit (io.rong.imkit.userInfoCache.RongUserInfoManager), written from
// the app's callers: the cache of chat users and groups that RongIM.refresh*InfoCache fills.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized Group getGroupInfo(String groupId) {
        return groups.get(groupId);
    }

    public synchronized UserInfo getUserInfo(String userId) {
        return users.get(userId);
    }

    public synchronized void setGroupInfo(Group group) {
        if (group != null && group.getId() != null) {
            groups.put(group.getId(), group);
        }
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            users.put(userInfo.getUserId(), userInfo);
        }
    }
}
