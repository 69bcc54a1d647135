// Stand-in for the LeanCloud SDK: an in-memory object store on this machine instead of the cloud.
package com.avos.avoscloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AVOSCloud {
    static final List<AVObject> objects = new ArrayList<>();

    public static void initialize(Context context, String appId, String appKey) {
    }
}
