// Part of the server stand-in (see Server): study and tools. Live rooms ("liveRooms"), promoted
// technologies ("pushTechs"), lecture-hall videos ("lectureVideos"), background music ("music") and
// the pest library (crops "pestPlants", their disease and pest types "pestTypes", the entries
// "pestDiseases") are operator content from seed.json. What users post: farm diaries ("diaries", with
// "diaryLikes"; favourites go through share/addCollection with sourcesTable user_diary), video
// comments and replies (kept with the article comments in "baseComments", likes in "commentLikes"),
// watch records ("watchRecords"), deleted technologies and image-recognition tokens ("aipTokens").
// The image recognition of the other host answers from the pest library: the photo's mean byte value
// is compared with each entry's "tone". Posters' names and pictures come from "accounts".
package stubserver;

import static stubserver.Store.accountField;
import static stubserver.Store.dbl;
import static stubserver.Store.num;
import static stubserver.Store.row;
import static stubserver.Store.str;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class StudyApi {
    static void register(Server server) {
        Store store = server.store;

        // ---- live rooms: live ones first (state 1), then notices (2), then replays (4, 5) ----
        server.route("yunlive/getLiveByState.shtml", req -> {
            List<Map<String, Object>> rows = store.where("liveRooms", r -> true);
            rows.sort(Comparator.comparingInt((Map<String, Object> r) -> stateOrder(num(r.get("state"))))
                    .thenComparing(r -> str(r.get("LiveBeginTime")), Comparator.reverseOrder()));
            return Store.ok("result", Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10)));
        });

        // A room's page as the app's web view opens it
        server.route("yunlive/details.shtml", req -> {
            Map<String, Object> room = null;
            for (Map<String, Object> r : store.table("liveRooms")) if (num(r.get("Id")) == req.getInt("id", 0)) room = r;
            if (room == null) return "<html><body><p>直播间不存在</p></body></html>";
            return "<html><head><meta charset=\"utf-8\"><title>" + room.get("Title") + "</title></head><body><h3>"
                    + room.get("Title") + "</h3><p>" + room.get("Name") + " " + room.get("workunit") + "</p><p>"
                    + room.get("LiveBeginTime") + "</p><p>" + room.get("Intro") + "</p></body></html>";
        });

        // ---- promoted technologies ----
        server.route("subsidy/pushtech/list.shtml", req -> {
            int typeId = req.getInt("typeid", 0);
            String year = req.get("year", "");
            String title = req.get("title", "").trim();
            String dept = req.get("industrydept", "");
            List<Map<String, Object>> rows = store.where("pushTechs", r -> (typeId == 0 || num(r.get("typeid")) == typeId)
                    && (year.isEmpty() || year.equals(str(r.get("year"))))
                    && (title.isEmpty() || str(r.get("title")).contains(title))
                    && (dept.isEmpty() || dept.equals(str(r.get("dept")))));
            rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r.get("id"))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                Map<String, Object> out = new LinkedHashMap<>(row);
                out.put("href", server.baseUrl() + "mobile/subsidy/pushtech/detail.shtml?id=" + row.get("id"));
                list.add(out);
            }
            return Store.ok("list", list);
        });

        // The page a technology's href opens
        server.route("subsidy/pushtech/detail.shtml", req -> {
            Map<String, Object> row = store.find("pushTechs", req.getInt("id", 0));
            if (row == null) return "<html><body><p>该技术不存在</p></body></html>";
            return "<html><head><meta charset=\"utf-8\"><title>" + row.get("title") + "</title></head><body><h3>"
                    + row.get("title") + "</h3><p>" + row.get("dept") + " " + row.get("year") + "</p><p>"
                    + row.get("content") + "</p></body></html>";
        });

        server.route("subsidy/pushtech/del.shtml", req -> {
            if (req.getInt("accountId", 0) <= 0) return Store.fail("请先登录");
            int removed = 0;
            for (String id : req.get("ids", "").split(",")) {
                if (store.delete("pushTechs", num(id))) removed++;
            }
            return removed > 0 ? Store.ok("message", "删除成功") : Store.fail("该技术不存在");
        });

        // ---- lecture hall videos, their comments and replies ----
        server.route("transgenic/list2.shtml", req -> {
            int typeId = req.getInt("typeid", 0);
            int industry = req.getInt("industry", 0);
            List<Map<String, Object>> rows = store.where("lectureVideos", r -> (typeId == 0 || num(r.get("typeid")) == typeId)
                    && (industry == 0 || num(r.get("industry")) == industry));
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> lng(r.get("createtime"))).reversed());
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                Map<String, Object> out = new LinkedHashMap<>(row);
                int id = num(row.get("id"));
                out.put("reply", comments(store, id, "base_infos", 0).size());
                out.put("pic", absolute(server, row.get("pic")));
                out.put("videofile", absolute(server, row.get("videofile")));
                result.add(out);
            }
            return Store.ok("result", result);
        });

        // Each opening of a video counts as a view
        server.route("video/nativeDetail.shtml", req -> {
            Map<String, Object> row = store.find("lectureVideos", req.getInt("id", 0));
            if (row == null) return Store.fail("视频不存在");
            row.put("readcount", num(row.get("readcount")) + 1);
            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : new String[]{"id", "title", "content", "pic", "videofile", "shareUrl", "createtime"}) {
                info.put(key, key.equals("pic") || key.equals("videofile") ? absolute(server, row.get(key)) : row.get(key));
            }
            return Store.ok("info", info);
        });

        // A comment on a video, or with parentid a reply to a comment; no sourcetable means
        // base_infos, as baseComment/findAll reads it
        server.route("video/saveComment.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            String content = req.get("content", "").trim();
            int parentId = req.getInt("parentid", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            if (content.isEmpty()) return Store.fail("评论内容不能为空");
            Map<String, Object> parent = parentId > 0 ? store.find("baseComments", parentId) : null;
            if (parentId > 0 && parent == null) return Store.fail("该评论不存在");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sourceid", parent != null ? num(parent.get("sourceid")) : req.getInt("sourceid", 0));
            row.put("sourcetable", parent != null ? parent.get("sourcetable") : req.get("sourcetable", "base_infos"));
            row.put("parentid", parentId);
            row.put("accountid", accountId);
            row.put("content", content);
            row.put("createtime", System.currentTimeMillis());
            row.put("accountName", accountField(store, accountId, "name"));
            row.put("accountPic", accountField(store, accountId, "pic"));
            store.insert("baseComments", row);
            return Store.ok("message", parentId > 0 ? "回复成功" : "评论成功");
        });

        server.route("baseComment/findReplyAll.shtml", req -> {
            int parentId = req.getInt("parentId", 0);
            List<Map<String, Object>> rows = store.where("baseComments", r -> parentId > 0 && num(r.get("parentid")) == parentId);
            rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r.get("id"))));
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                result.add(reply(row));
            }
            return Store.ok("result", result);
        });

        server.route("baseComment/clickPraise.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int sourceId = req.getInt("sourceid", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            if (store.find("baseComments", sourceId) == null) return Store.fail("该评论不存在");
            if (!commentLikes(store, sourceId, accountId).isEmpty()) return Store.fail("已经赞过了");
            store.insert("commentLikes", row("sourceid", sourceId, "accountid", accountId));
            return Store.ok("message", "点赞成功");
        });

        server.route("baseComment/unClickUnPraise.shtml", req -> {
            List<Map<String, Object>> likes = commentLikes(store, req.getInt("sourceid", 0), req.getInt("accountid", 0));
            if (likes.isEmpty()) return Store.fail("还没有点赞");
            store.table("commentLikes").removeAll(likes);
            return Store.ok("message", "取消点赞");
        });

        // Where a viewer left a video: the seconds still unwatched and the total length; one row per
        // viewer and video, replaced on each report
        server.route("record/save.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int sourceId = req.getInt("sourceid", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            store.table("watchRecords").removeIf(r -> num(r.get("accountid")) == accountId && num(r.get("sourceid")) == sourceId);
            store.insert("watchRecords", row("accountid", accountId, "sourceid", sourceId, "title", req.get("title", ""),
                    "remaincount", req.getInt("remaincount", 0), "totallength", req.getInt("totallength", 0),
                    "createtime", System.currentTimeMillis()));
            return Store.ok();
        });

        // ---- background music for the video editor: paths on this server ----
        server.route("music/list.shtml", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> row : store.table("music")) {
                items.add(row("title", row.get("title"), "imageUrl", absolute(server, row.get("imageUrl")),
                        "path", absolute(server, row.get("path"))));
            }
            return Store.ok("items", items);
        });

        // ---- farm diaries ----
        // userId is the reader (for the like and favourite flags); accountId the author; ispublic 0
        // lists public diaries only; isCollection 0 the reader's favourites
        server.route("diary/list.shtml", req -> {
            int userId = req.getInt("userId", 0);
            int author = req.getInt("accountId", 0);
            String isPublic = req.get("ispublic", "");
            boolean collected = "0".equals(req.get("isCollection"));
            List<Map<String, Object>> rows = store.where("diaries", r -> (author == 0 || num(r.get("accountId")) == author)
                    && (isPublic.isEmpty() || isPublic.equals(str(r.get("ispublic"))))
                    && (!collected || !collections(store, userId, num(r.get("id"))).isEmpty()));
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> lng(r.get("createdate"))).reversed());
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                int id = num(row.get("id"));
                result.add(row("id", id, "title", row.get("title"), "content", row.get("content"),
                        "createdate", row.get("createdate"), "pics", row.get("pics"), "weather", row.get("weather"),
                        "like", !diaryLikes(store, id, userId).isEmpty()));
            }
            return Store.ok("result", result);
        });

        // A bare diary with status inside; a private diary is shown to its author only
        server.route("diary/details.shtml", req -> {
            int userId = req.getInt("userId", 0);
            Map<String, Object> row = store.find("diaries", req.getInt("id", 0));
            if (row == null) return Store.fail("该手记不存在");
            if (num(row.get("ispublic")) != 0 && num(row.get("accountId")) != userId) return Store.fail("该手记未公开");
            int id = num(row.get("id"));
            Map<String, Object> out = Store.ok();
            out.putAll(row);
            out.put("like", !diaryLikes(store, id, userId).isEmpty());
            out.put("collection", !collections(store, userId, id).isEmpty());
            return out;
        });

        // Writes a new diary, or with id rewrites the author's own; photos come as files
        server.route("diary/save.shtml", req -> {
            int userId = req.getInt("userId", 0);
            String title = req.get("title", "").trim();
            String content = req.get("content", "").trim();
            if (userId <= 0) return Store.fail("请先登录");
            if (title.isEmpty()) return Store.fail("请填写标题");
            if (content.isEmpty()) return Store.fail("请填写内容");
            int id = req.getInt("id", 0);
            Map<String, Object> row;
            if (id > 0) {
                row = store.find("diaries", id);
                if (row == null) return Store.fail("该手记不存在");
                if (num(row.get("accountId")) != userId) return Store.fail("只能修改自己的手记");
            } else {
                row = store.insert("diaries", row("accountId", userId, "createdate", System.currentTimeMillis(), "pics", ""));
            }
            row.put("title", title);
            row.put("content", content);
            row.put("ispublic", req.getInt("ispublic", 0));
            row.put("mood", req.getInt("mood", 0));
            row.put("weather", req.getInt("weather", 0));
            row.put("address", req.get("address", ""));
            List<String> pics = new ArrayList<>();
            for (Map.Entry<String, List<byte[]>> part : req.files.entrySet()) {
                for (byte[] file : part.getValue()) {
                    pics.add(store.saveFile("upload/diary/" + row.get("id") + "_" + pics.size() + ".jpg", file));
                }
            }
            if (!pics.isEmpty()) row.put("pics", String.join(",", pics));
            return Store.ok("message", "保存成功", "id", row.get("id"));
        });

        server.route("diary/delete.shtml", req -> {
            int id = req.getInt("id", 0);
            if (!store.delete("diaries", id)) return Store.fail("该手记不存在");
            store.table("diaryLikes").removeIf(r -> num(r.get("sourceid")) == id);
            store.table("collections").removeIf(r -> num(r.get("sourcesId")) == id && "user_diary".equals(r.get("sourcesTable")));
            return Store.ok("message", "删除成功");
        });

        server.route("diary/addLike.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int id = req.getInt("sourceid", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            if (store.find("diaries", id) == null) return Store.fail("该手记不存在");
            if (!diaryLikes(store, id, accountId).isEmpty()) return Store.fail("已经赞过了");
            store.insert("diaryLikes", row("sourceid", id, "accountid", accountId));
            return Store.ok("message", "点赞成功");
        });

        server.route("diary/deleteLike.shtml", req -> {
            List<Map<String, Object>> likes = diaryLikes(store, req.getInt("sourceid", 0), req.getInt("accountid", 0));
            if (likes.isEmpty()) return Store.fail("还没有点赞");
            store.table("diaryLikes").removeAll(likes);
            return Store.ok("message", "取消点赞");
        });

        // ---- the pest library (the other host that ApiConfig.PEST_BASE_URL names) ----
        server.route("pest/app/infoList/dictPlantlist", req -> {
            List<Map<String, Object>> plants = new ArrayList<>();
            for (Map<String, Object> row : Store.page(store.table("pestPlants"), req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                plants.add(row("id", row.get("id"), "name", row.get("name"), "coverPic", absolute(server, row.get("coverPic"))));
            }
            return plants;
        });

        server.route("pest/app/infoList/dictPlantTypelist", req -> {
            int plantId = req.getInt("id", 0);
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> row : store.where("pestTypes", r -> num(r.get("linkPlant")) == plantId)) {
                types.add(row("id", row.get("id"), "linkPlant", plantId, "name", row.get("name")));
            }
            return types;
        });

        server.route("pest/app/infoList/plantlist", req -> {
            int plantId = req.getInt("id", 0);
            int typeId = req.getInt("plantTypeId", 0);
            List<Map<String, Object>> rows = store.where("pestDiseases", r -> num(r.get("linkPlant")) == plantId
                    && (typeId == 0 || num(r.get("linkPlantType")) == typeId));
            List<Map<String, Object>> pager = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNum", 1), req.getInt("pageSize", 10))) {
                pager.add(disease(server, row));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("httpUrl", host(server));
            out.put("pager", pager);
            return out;
        });

        server.route("pest/app/infoList/pestDiseaseInfo", req -> {
            Map<String, Object> row = store.find("pestDiseases", req.getInt("id", 0));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("httpUrl", host(server));
            if (row == null) return out;
            out.put("pestDiseaseInfo", disease(server, row));
            List<Map<String, Object>> pics = new ArrayList<>();
            pics.add(row("id", row.get("id"), "entityId", row.get("id"), "annexName", row.get("name"), "type", "jpg",
                    "url", absolute(server, row.get("coverPic"))));
            out.put("listPic", pics);
            return out;
        });

        // ---- image recognition: a client-credentials token, then a photo in Base64 ----
        server.route("oauth/2.0/token", req -> {
            // Only grant_type is checked: client_id is stored as sent and client_secret is never
            // read, so any caller gets a token, unlike Baidu's token service, which refuses
            // unknown client credentials.
            if (!"client_credentials".equals(req.get("grant_type"))) {
                return row("error", "unsupported_grant_type", "error_description", "grant type not supported");
            }
            String token = UUID.randomUUID().toString();
            store.insert("aipTokens", row("token", token, "client", req.get("client_id", "")));
            // The reply promises thirty days, but a token here never lapses, since recognize only
            // checks that it is present in aipTokens.
            return row("access_token", token, "expires_in", 2592000);
        });
        server.route("rest/2.0/image-classify/v1/plant", req -> recognize(server, req, "disease"));
        server.route("rest/2.0/image-classify/v1/animal", req -> recognize(server, req, "pest"));
        server.route("rest/2.0/image-classify/v1/classify/ingredient", req -> recognize(server, req, "crop"));
    }

    /**
     * Entries of the kind (crops, or pest-library entries whose type is a disease or a pest), the
     * best first: score = 1 - |mean byte of the photo - entry tone| / 255, at most five; the first
     * baike_num carry the entry's picture and feature.
     */
    private static Object recognize(Server server, Server.Request req, String kind) {
        Store store = server.store;
        String token = req.get("access_token", "");
        if (store.where("aipTokens", r -> token.equals(r.get("token"))).isEmpty()) {
            return row("error_code", 110, "error_msg", "Access token invalid or no longer valid");
        }
        String image = req.get("image", "");
        if (image.isEmpty()) return row("error_code", 216200, "error_msg", "empty image");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            return row("error_code", 216201, "error_msg", "image format error");
        }
        if (bytes.length == 0) return row("error_code", 216200, "error_msg", "empty image");
        long sum = 0;
        for (byte b : bytes) sum += b & 0xff;
        double mean = (double) sum / bytes.length;

        List<Map<String, Object>> entries;
        if ("crop".equals(kind)) {
            entries = store.table("pestPlants");
        } else {
            entries = store.where("pestDiseases", r -> {
                Map<String, Object> type = store.find("pestTypes", num(r.get("linkPlantType")));
                return type != null && kind.equals(type.get("kind"));
            });
        }
        List<Map<String, Object>> ranked = new ArrayList<>(entries);
        // Baidu's recognition judges what the photo shows; here only the mean byte value counts,
        // so any two photos whose bytes have the same mean get the same ranking, whatever they
        // depict.
        ranked.sort(Comparator.comparingDouble(r -> Math.abs(mean - dbl(r.get("tone")))));
        int baikeNum = req.getInt("baike_num", 0);
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> entry : ranked.subList(0, Math.min(5, ranked.size()))) {
            // Baidu's score is the model's confidence; this one is only closeness of tones: a
            // photo of mean 128 and an entry of tone 100 give 1 - 28/255 = 0.890196, times 10000
            // rounds to 8902, so 0.8902.
            double score = Math.round((1 - Math.abs(mean - dbl(entry.get("tone"))) / 255) * 10000) / 10000.0;
            Map<String, Object> out = row("name", entry.get("name"), "score", score);
            if (result.size() < baikeNum) {
                out.put("baike_info", row("image_url", absolute(server, entry.get("coverPic")),
                        "description", entry.get("feature") == null ? "" : entry.get("feature")));
            }
            result.add(out);
        }
        return row("log_id", System.currentTimeMillis(), "result", result);
    }

    private static Map<String, Object> disease(Server server, Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[]{"id", "linkPlant", "linkPlantType", "name", "feature", "reation", "prevention"}) {
            out.put(key, row.get(key));
        }
        out.put("coverPic", absolute(server, row.get("coverPic")));
        return out;
    }

    /** Top-level comments (parentid 0) or the replies to one comment. */
    static List<Map<String, Object>> comments(Store store, int sourceId, String table, int parentId) {
        return store.where("baseComments", r -> num(r.get("sourceid")) == sourceId && table.equals(r.get("sourcetable"))
                && num(r.get("parentid")) == parentId);
    }

    /** A reply as the comment lists show it. */
    static Map<String, Object> reply(Map<String, Object> row) {
        return row("id", row.get("id"), "nickname", row.get("accountName"), "photo", row.get("accountPic"),
                "content", row.get("content"), "datetime", row.get("createtime"));
    }

    private static List<Map<String, Object>> commentLikes(Store store, int sourceId, int accountId) {
        return store.where("commentLikes", r -> num(r.get("sourceid")) == sourceId && num(r.get("accountid")) == accountId);
    }

    private static List<Map<String, Object>> diaryLikes(Store store, int diaryId, int accountId) {
        return store.where("diaryLikes", r -> num(r.get("sourceid")) == diaryId && num(r.get("accountid")) == accountId);
    }

    private static List<Map<String, Object>> collections(Store store, int accountId, int diaryId) {
        return store.where("collections", r -> num(r.get("accountId")) == accountId && num(r.get("sourcesId")) == diaryId
                && "user_diary".equals(r.get("sourcesTable")));
    }

    private static int stateOrder(int state) {
        return state == 1 ? 0 : state == 2 ? 1 : 2;
    }

    /** A relative path made a URL on this server; absolute URLs and empty values stay. */
    private static String absolute(Server server, Object path) {
        String p = str(path);
        return p.isEmpty() || p.startsWith("http") ? p : server.baseUrl() + p;
    }

    private static String host(Server server) {
        String base = server.baseUrl();
        return base.substring("http://".length(), base.lastIndexOf(':'));
    }

    private static long lng(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return Long.parseLong(str(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
