// Part of the server stand-in (see Server): what many screens share (sensitive-word check, ...).
package stubserver;

import java.util.Map;

class CommonApi {
    static void register(Server server) {
        // 敏感词校验: 400 with the word found, 200 when the content holds none
        server.route("sensitive/judgementword.shtml", request -> {
            String content = request.get("content", "");
            for (Map<String, Object> word : server.store.table("sensitiveWords")) {
                if (content.contains((String) word.get("word"))) {
                    Map<String, Object> answer = Store.fail("含有敏感词：" + word.get("word"));
                    return answer;
                }
            }
            return Store.ok();
        });
    }
}
