// Stand-in for ShareSDK (cn.sharesdk): keeps the platforms' settings and hands out platforms by name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, HashMap<String, Object>> devInfo = new HashMap<>();

    public static void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
        devInfo.put(platform, info);
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
