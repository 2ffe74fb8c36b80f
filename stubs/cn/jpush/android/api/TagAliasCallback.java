// Stand-in for JPush's alias/tags callback (see JPushInterface.java).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
