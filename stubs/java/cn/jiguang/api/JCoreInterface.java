// Stand-in for JCore (cn.jiguang.sdk:jcore): not served by Maven Central; there is no push connection to start, so init reports success and does nothing else.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    private JCoreInterface() {
    }

    public static boolean init(Context context, boolean fromService) {
        return true;
    }
}
