// Stand-in for the JPush SDK (cn.jpush.android.api.TagAliasCallback), written from the app's
// callers: the answer to JPushInterface.setAlias (code 0 = set, with the alias and tags).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
