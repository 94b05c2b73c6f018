/*
 * Stand-in for the JCore collection switch (cn.jiguang.api.utils), which no registry here serves.
 * No data is collected on this host, so the consent switch has nothing to turn on.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean enable) {
    }
}
