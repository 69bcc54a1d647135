// Stand-in for the JPush push SDK: no push service here; alias, tags and the registration id are kept in memory.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static String registrationId;
    private static String alias;
    private static Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        // Unlike JPush, which gets the id from its server, the id here comes from the package name
        // at once.
        registrationId = context.getPackageName() + ".device";
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
    }

    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> value) {
        tags = new HashSet<>(value);
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }
}
