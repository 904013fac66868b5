// Part of the server stand-in (see Server): short videos, the Qingyuan calling cards, the business
// directory and the weather service that the HeWeather client asks (under "weather/").
// Short videos ("qyVideos") are what users upload, with their comments ("qyVideoComments"); their
// likes and views go where the short-video pager sends them, the service-log endpoints of InfoApi
// (likes in "serviceLikes" by recordid, views in "visitcount"), and the grid's like endpoints here use
// the same table. A few seed videos, the calling cards ("topics"), the companies
// ("qynbCompanies") and the weather ("weatherCities", "weatherNow") are operator content from
// seed.json.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.id;
import static stubserver.Store.num;

class VideoApi {
    static void register(Server server) {
        Store store = server.store;

        // ---- short videos: the feed (lastId > 0 keeps the videos not newer than that one) ----
        server.route("qyvideo/list.shtml", req -> {
            int lastId = req.getInt("lastId", 0);
            List<Map<String, Object>> rows = store.where("qyVideos", r -> lastId <= 0 || id(r) <= lastId);
            return Store.ok("list", videoPage(store, rows, req));
        });

        server.route("qyvideo/myVideoList.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int lastId = req.getInt("lastId", 0);
            List<Map<String, Object>> rows = store.where("qyVideos", r -> num(r.get("accountId")) == accountId
                    && (lastId <= 0 || id(r) <= lastId));
            return Store.ok("list", videoPage(store, rows, req));
        });

        server.route("qyvideo/videoDetail.shtml", req -> {
            Map<String, Object> row = store.find("qyVideos", req.getInt("id", 0));
            if (row == null) return Store.fail("视频不存在");
            Map<String, Object> info = video(store, row, 0);
            info.put("images", info.remove("pics"));
            info.remove("isLike");
            return Store.ok("info", info);
        });

        server.route("qyvideo/upload.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            String title = req.get("title", "").trim();
            List<byte[]> video = req.files.get("file");
            if (accountId <= 0) return Store.fail("请先登录");
            if (title.isEmpty()) return Store.fail("请输入视频标题");
            if (video == null || video.isEmpty()) return Store.fail("请选择或拍摄视频");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountId", accountId);
            row.put("title", title);
            row.put("address", req.get("address", ""));
            row.put("createdate", System.currentTimeMillis());
            row.put("visitcount", 0);
            Map<String, Object> account = store.find("accounts", accountId);
            row.put("nickname", account == null ? "" : account.get("name"));
            row.put("photo", account == null ? "" : account.get("pic"));
            row = store.insert("qyVideos", row);
            row.put("video", store.saveFile("upload/qyvideo/" + row.get("id") + ".mp4", video.get(0)));
            List<byte[]> cover = req.files.get("videoImg");
            row.put("pics", cover == null || cover.isEmpty() ? ""
                    : store.saveFile("upload/qyvideo/" + row.get("id") + ".jpg", cover.get(0)));
            return Store.ok("message", "上传成功");
        });

        // Only the uploader deletes a video; its likes and comments go with it
        server.route("qyvideo/delete.shtml", req -> {
            int id = req.getInt("id", 0);
            Map<String, Object> row = store.find("qyVideos", id);
            if (row == null) return Store.fail("视频不存在");
            if (num(row.get("accountId")) != req.getInt("accountid", 0)) return Store.fail("只能删除自己的视频");
            store.delete("qyVideos", id);
            store.table("serviceLikes").removeIf(r -> num(r.get("recordid")) == id);
            store.table("qyVideoComments").removeIf(r -> num(r.get("sourceid")) == id);
            return Store.ok("message", "删除成功");
        });

        // ---- likes: status 1 = done, 0 = not done ----
        server.route("qyvideo/addLike.shtml", req -> {
            int id = req.getInt("sourceid", 0);
            int accountId = req.getInt("accountid", 0);
            if (accountId <= 0) return like(0, "请先登录");
            if (store.find("qyVideos", id) == null) return like(0, "视频不存在");
            if (liked(store, id, accountId)) return like(0, "已经点过赞了");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("recordid", id);
            row.put("accountid", accountId);
            store.insert("serviceLikes", row);
            return like(1, "点赞成功");
        });

        server.route("qyvideo/deleteLike.shtml", req -> {
            int id = req.getInt("sourceid", 0);
            int accountId = req.getInt("accountid", 0);
            boolean removed = store.table("serviceLikes").removeIf(r -> num(r.get("recordid")) == id
                    && num(r.get("accountid")) == accountId);
            return removed ? like(1, "取消点赞成功") : like(0, "还没有点赞");
        });

        // ---- comments ----
        server.route("qyvideo/commentList.shtml", req -> {
            int id = req.getInt("sourceid", 0);
            List<Map<String, Object>> rows = store.where("qyVideoComments", r -> num(r.get("sourceid")) == id);
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("createtime")).longValue()).reversed());
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("accountName", row.get("accountName"));
                out.put("accountPic", row.get("accountPic"));
                out.put("createtime", row.get("createtime"));
                out.put("content", row.get("content"));
                result.add(out);
            }
            return Store.ok("result", result);
        });

        server.route("qyvideo/saveComment.shtml", req -> {
            int id = req.getInt("sourceid", 0);
            int accountId = req.getInt("accountid", 0);
            String content = req.get("content", "").trim();
            if (accountId <= 0) return Store.fail("请先登录");
            if (store.find("qyVideos", id) == null) return Store.fail("视频不存在");
            if (content.isEmpty()) return Store.fail("请输入评论内容");
            Map<String, Object> account = store.find("accounts", accountId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sourceid", id);
            row.put("accountid", accountId);
            row.put("parentid", req.get("parentid", ""));
            row.put("content", content);
            row.put("createtime", System.currentTimeMillis());
            row.put("accountName", account == null ? "" : account.get("name"));
            row.put("accountPic", account == null ? "" : account.get("pic"));
            store.insert("qyVideoComments", row);
            return Store.ok("message", "评论成功");
        });

        // ---- Qingyuan calling cards, newest first ----
        server.route("topic/list1.shtml", req -> {
            List<Map<String, Object>> rows = store.where("topics", r -> true);
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("createtime")).longValue()).reversed());
            return Store.ok("list", Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10)));
        });

        // ---- business directory: paged, searched by a part of the name ----
        server.route("qynb/list.shtml", req -> {
            String name = req.get("name", "").trim();
            List<Map<String, Object>> rows = store.where("qynbCompanies", r -> name.isEmpty()
                    || String.valueOf(r.get("name")).contains(name));
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                Map<String, Object> out = new LinkedHashMap<>();
                for (String key : new String[]{"id", "name", "pic", "address", "linkman", "phone"}) out.put(key, row.get(key));
                result.add(out);
            }
            return Store.ok("message", result.isEmpty() ? "没有更多数据了" : "success", "result", result);
        });

        server.route("qynb/details.shtml", req -> {
            Map<String, Object> row = store.find("qynbCompanies", req.getInt("id", 0));
            if (row == null) return Store.fail("该企业不存在");
            return Store.ok("result", row);
        });

        // ---- the weather service (QWeather v2/v7 shapes, code "200" = found) ----
        server.route("weather/v2/city/lookup", req -> {
            // Only exact matches on pinyin, name or id are found and no key parameter is read,
            // unlike QWeather's city lookup, which needs a key and also finds partial names and
            // longitude,latitude coordinates.
            String location = req.get("location", "").trim().toLowerCase();
            List<Map<String, Object>> found = store.where("weatherCities", r -> location.equals(r.get("pinyin"))
                    || location.equals(r.get("name")) || location.equals(String.valueOf(r.get("id"))));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", found.isEmpty() ? "404" : "200");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : Store.page(found, 1, req.getInt("number", 10))) {
                Map<String, Object> city = new LinkedHashMap<>(row);
                city.put("id", String.valueOf(row.get("id")));
                list.add(city);
            }
            out.put("location", list);
            return out;
        });

        server.route("weather/v7/weather/now", req -> {
            String location = req.get("location", "");
            // The location must equal a stored one exactly and no key is read, where QWeather's
            // real-time weather needs a key and also takes longitude,latitude coordinates.
            List<Map<String, Object>> found = store.where("weatherNow", r -> location.equals(String.valueOf(r.get("location"))));
            Map<String, Object> out = new LinkedHashMap<>();
            if (found.isEmpty()) {
                out.put("code", "404");
                return out;
            }
            Map<String, Object> now = new LinkedHashMap<>(found.get(0));
            out.put("code", "200");
            out.put("fxLink", now.remove("fxLink"));
            now.remove("location");
            now.remove("id");
            out.put("now", now);
            return out;
        });
    }

    /** The page of videos, newest first, as the app reads them for the given viewer. */
    private static List<Map<String, Object>> videoPage(Store store, List<Map<String, Object>> rows, Server.Request req) {
        rows.sort(Comparator.comparingInt(Store::id).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
            list.add(video(store, row, req.getInt("accountid", 0)));
        }
        return list;
    }

    private static Map<String, Object> video(Store store, Map<String, Object> row, int viewer) {
        int id = id(row);
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.put("readcount", num(out.remove("visitcount")));
        out.put("likecount", store.where("serviceLikes", r -> num(r.get("recordid")) == id).size());
        out.put("replycount", store.where("qyVideoComments", r -> num(r.get("sourceid")) == id).size());
        out.put("isLike", viewer > 0 && liked(store, id, viewer));
        return out;
    }

    private static boolean liked(Store store, int id, int accountId) {
        return !store.where("serviceLikes", r -> num(r.get("recordid")) == id
                && num(r.get("accountid")) == accountId).isEmpty();
    }

    private static Map<String, Object> like(int status, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("message", message);
        return out;
    }
}
