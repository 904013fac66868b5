// Part of the server stand-in (see Server): farm-condition reports, service logs with their replies,
// likes and tracks, news and policy articles with their comments, comment likes and favourites,
// collections, and the technology search.
// Operator content from seed.json: the articles ("news"), the technologies ("technologies"), the
// activities a manager pushes items to ("projectTypes"), the names of the log types ("serviceTypes")
// and of the report types ("agriTypes"), and the regions where the log form shows its tip
// ("showRegions"). What users post: reports ("agriInfos"), logs ("serviceRecords"), log replies
// ("serviceReplies") and likes ("serviceLikes"), article comments ("baseComments") and their likes
// ("commentLikes"), favourites ("favourites"), collections ("collections"), pushes ("pushes") and
// tracks ("tracks", with "trackLikes" and "trackFeels"). Posters' names and pictures come from
// "accounts" (name, pic).
package stubserver;

import static stubserver.Store.accountField;
import static stubserver.Store.dbl;
import static stubserver.Store.num;
import static stubserver.Store.row;
import static stubserver.Store.status;
import static stubserver.Store.str;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class InfoApi {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    static void register(Server server) {
        Store store = server.store;

        // ---- news and policy articles: typeid 1 agricultural news, 2 technology news; 0 or none all ----
        server.route("baseInfos/findAllBaseByTypeId.shtml", req -> newsPage(server, req, ""));
        server.route("baseInfos/findByMergeTypeid.shtml", req -> newsPage(server, req, req.get("title", "").trim()));

        // The article page the list's href opens; each opening counts as a read
        server.route("baseInfos/detail.shtml", req -> {
            Map<String, Object> row = store.find("news", req.getInt("id", 0));
            if (row == null) return page("文章不存在", "");
            row.put("clicknum", num(row.get("clicknum")) + 1);
            return page(str(row.get("title")), str(row.get("time")) + " " + str(row.get("sourcename")) + "<p>" + str(row.get("content")));
        });

        // ---- comments on an article (or any source table) and their likes ----
        server.route("baseComment/findAll.shtml", req -> {
            int sourceId = req.getInt("sourceid", 0);
            String table = req.get("sourcetable", "base_infos");
            int accountId = req.getInt("accountid", req.getInt("accountId", 0));
            List<Map<String, Object>> rows = store.where("baseComments", r -> num(r.get("sourceid")) == sourceId
                    && table.equals(r.get("sourcetable")) && num(r.get("parentid")) == 0);
            rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r.get("id"))).reversed());
            int pageNo = req.getInt("pageNo", 1);
            int pageSize = req.getInt("pageSize", 10);
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, pageNo, pageSize)) {
                int id = num(row.get("id"));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("id", id);
                out.put("accountName", row.get("accountName"));
                out.put("accountPic", row.get("accountPic"));
                out.put("loginName", row.get("accountName"));
                out.put("content", row.get("content"));
                out.put("createtime", row.get("createtime"));
                out.put("time", time((Long) row.get("createtime"), "yyyy-MM-dd HH:mm"));
                out.put("likeNum", store.where("commentLikes", r -> num(r.get("sourceid")) == id).size());
                out.put("accountLikeId", store.where("commentLikes", r -> num(r.get("sourceid")) == id
                        && num(r.get("accountid")) == accountId).isEmpty() ? 0 : accountId);
                // replies to a comment (video/saveComment with parentid, StudyApi): their count and the first three
                List<Map<String, Object>> replies = StudyApi.comments(store, sourceId, table, id);
                List<Map<String, Object>> reply = new ArrayList<>();
                for (Map<String, Object> r : replies.subList(0, Math.min(3, replies.size()))) reply.add(StudyApi.reply(r));
                out.put("parentid", 0);
                out.put("replyCount", replies.size());
                out.put("reply", reply);
                result.add(out);
            }
            return Store.ok("pageNo", pageNo, "isLastPage", pageNo * pageSize >= rows.size(), "result", result);
        });

        // The client sends sourceid with a trailing space
        server.route("baseComment/addComment.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            String content = req.get("content", "").trim();
            if (accountId <= 0) return Store.fail("请先登录");
            if (content.isEmpty()) return Store.fail("评论内容不能为空");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sourceid", req.getInt("sourceid", 0));
            row.put("sourcetable", req.get("sourcetable", "base_infos"));
            row.put("accountid", accountId);
            row.put("content", content);
            row.put("createtime", System.currentTimeMillis());
            row.put("accountName", accountField(store, accountId, "name"));
            row.put("accountPic", accountField(store, accountId, "pic"));
            store.insert("baseComments", row);
            return Store.ok("message", "评论成功");
        });

        // Comment likes answer status 1 for done, 0 for nothing to do
        server.route("baseComment/addLike.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int sourceId = req.getInt("sourceid", 0);
            if (!store.where("commentLikes", r -> num(r.get("sourceid")) == sourceId && num(r.get("accountid")) == accountId).isEmpty()) {
                return status(0, "已经赞过了");
            }
            store.insert("commentLikes", row("sourceid", sourceId, "accountid", accountId));
            return status(1, "点赞成功");
        });

        server.route("baseComment/deleteLike.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int sourceId = req.getInt("sourceid", 0);
            boolean removed = store.table("commentLikes").removeIf(r -> num(r.get("sourceid")) == sourceId && num(r.get("accountid")) == accountId);
            return status(removed ? 1 : 0, removed ? "取消成功" : "没有点过赞");
        });

        // ---- favourite articles: isShare answers the bare text false when not a favourite ----
        server.route("baseInfos/isShare.shtml", req -> favourites(store, req).isEmpty() ? "false" : "true");

        server.route("baseInfos/shareSave.shtml", req -> {
            if (req.getInt("accountId", 0) <= 0) return state(0, "请先登录");
            if (!favourites(store, req).isEmpty()) return state(0, "已收藏");
            store.insert("favourites", row("sourceid", req.getInt("id", 0), "accountId", req.getInt("accountId", 0),
                    "shareType", req.getInt("shareType", 1)));
            return state(1, "收藏成功");
        });

        server.route("baseInfos/shareDelete.shtml", req -> {
            List<Map<String, Object>> rows = favourites(store, req);
            store.table("favourites").removeAll(rows);
            return state(rows.isEmpty() ? 0 : 1, rows.isEmpty() ? "未收藏" : "取消成功");
        });

        // ---- collections of any source table (service_record, base_agri_info, ...) ----
        server.route("share/addCollection.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            if (!collections(store, req).isEmpty()) return Store.fail("已经收藏过了");
            store.insert("collections", row("accountId", accountId, "sourcesId", req.getInt("sourcesId", 0),
                    "sourcesTable", req.get("sourcesTable", "")));
            return Store.ok("message", "收藏成功");
        });

        server.route("share/deleteCollection.shtml", req -> {
            List<Map<String, Object>> rows = collections(store, req);
            if (rows.isEmpty()) return Store.fail("还没有收藏");
            store.table("collections").removeAll(rows);
            return Store.ok("message", "取消收藏成功");
        });

        // ---- farm-condition reports ----
        server.route("agriInfo/addAgriInfo.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            String title = req.get("title", "").trim();
            String content = req.get("content", "").trim();
            int type = req.getInt("type", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            if (type <= 0) return Store.fail("请选择上报类别");
            if (title.isEmpty()) return Store.fail("提交标题不能为空");
            if (content.isEmpty()) return Store.fail("提交内容不能为空");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountid", accountId);
            row.put("title", title);
            row.put("content", content);
            row.put("type", type);
            for (String key : new String[]{"address", "province", "city", "county", "longitude", "latitude", "code"}) {
                row.put(key, req.get(key, ""));
            }
            row.put("ispublic", req.getInt("ispublic", 1));
            row.put("istop", 0);
            row.put("createtime", System.currentTimeMillis());
            row = store.insert("agriInfos", row);
            saveMedia(store, req, row, "upload/agri/");
            return Store.ok("message", "提交成功");
        });

        // AccountId alone: that account's reports (with ispublic, only those); isCollection: the
        // account's collected reports; neither: every public report.
        server.route("agriInfo/list1.shtml", req -> {
            String accountId = req.get("AccountId", "");
            String address = req.get("Address", "");
            String type = req.get("Type", "");
            String find = req.get("findContent", "").trim();
            String isPublic = req.get("ispublic", "");
            boolean collected = "1".equals(req.get("isCollection"));
            List<Map<String, Object>> rows = store.where("agriInfos", r -> {
                if (collected) {
                    if (store.where("collections", c -> accountId.equals(String.valueOf(c.get("accountId")))
                            && num(c.get("sourcesId")) == num(r.get("id")) && "base_agri_info".equals(c.get("sourcesTable"))).isEmpty()) return false;
                } else if (!accountId.isEmpty()) {
                    if (!accountId.equals(String.valueOf(r.get("accountid")))) return false;
                    if (!isPublic.isEmpty() && !isPublic.equals(String.valueOf(r.get("ispublic")))) return false;
                } else if (num(r.get("ispublic")) != 1) {
                    return false;
                }
                return (address.isEmpty() || address.equals(r.get("province")) || str(r.get("address")).contains(address))
                        && (type.isEmpty() || type.equals(String.valueOf(r.get("type"))))
                        && (find.isEmpty() || str(r.get("title")).contains(find) || str(r.get("content")).contains(find));
            });
            rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r.get("istop")))
                    .thenComparingInt(r -> num(r.get("id"))).reversed());
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                Map<String, Object> out = new LinkedHashMap<>();
                for (String key : new String[]{"id", "title", "content", "address", "createtime", "istop", "pics", "videofile", "videoimgpath"}) {
                    out.put(key, row.get(key));
                }
                int poster = num(row.get("accountid"));
                out.put("nickname", accountField(store, poster, "name"));
                out.put("photo", accountField(store, poster, "pic"));
                out.put("role", accountField(store, poster, "roleName"));
                out.put("type", typeName(store, "agriTypes", row.get("type")));
                result.add(out);
            }
            return Store.ok("result", result);
        });

        // Answers msg, not message
        server.route("agriInfo/delete.shtml", req -> {
            int id = req.getInt("id", 0);
            Map<String, Object> answer = new LinkedHashMap<>();
            boolean deleted = store.delete("agriInfos", id);
            if (deleted) {
                store.table("collections").removeIf(c -> num(c.get("sourcesId")) == id && "base_agri_info".equals(c.get("sourcesTable")));
            }
            answer.put("status", deleted ? 200 : 400);
            answer.put("msg", deleted ? "删除成功" : "该农情不存在");
            return answer;
        });

        // The report page that the detail screen opens
        server.route("agriInfo/detail.shtml", req -> {
            Map<String, Object> row = store.find("agriInfos", req.getInt("id", 0));
            if (row == null) return page("农情不存在", "");
            StringBuilder body = new StringBuilder(typeName(store, "agriTypes", row.get("type")) + " " + str(row.get("address"))
                    + " " + time((Long) row.get("createtime"), "yyyy-MM-dd HH:mm") + "<p>" + str(row.get("content")));
            for (String pic : str(row.get("pics")).split(",")) {
                if (!pic.isEmpty()) body.append("<img src=\"").append(server.baseUrl()).append(pic).append("\">");
            }
            return page(str(row.get("title")), body.toString());
        });

        // ---- activities a manager pushes a report or a log to ----
        server.route("auditInfos/listProjectType.shtml", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : store.table("projectTypes")) {
                list.add(row("id", String.valueOf(row.get("id")), "name", row.get("name"), "selected", false));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 200);
            answer.put("list", list);
            return answer;
        });
        server.route("auditInfos/pushAgriActivites.shtml", req -> push(store, req, "agriInfos", "base_agri_info"));
        server.route("auditInfos/pushActivites.shtml", req -> push(store, req, "serviceRecords", "service_record"));

        // ---- service logs ----
        Server.Route uploadLog = req -> {
            int accountId = req.getInt("accountid", 0);
            String content = req.get("content", "").trim();
            if (accountId <= 0) return Store.fail("请先登录");
            if (content.isEmpty()) return Store.fail("填报信息不能为空");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountid", accountId);
            row.put("title", req.get("title", "").trim());
            row.put("content", content);
            row.put("servicetype", req.getInt("servicetype", 1));
            for (String key : new String[]{"serviceplace", "longitude", "latitude", "province", "city", "county", "servicetime", "xzqhcode"}) {
                row.put(key, req.get(key, ""));
            }
            row.put("ispublic", Boolean.parseBoolean(req.get("ispublic", "true")));
            row.put("audiolen", req.getInt("audiolen", 0));
            row.put("visitcount", 0);
            row.put("istop", 0);
            row.put("createtime", System.currentTimeMillis());
            row = store.insert("serviceRecords", row);
            saveMedia(store, req, row, "upload/log/");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", row.get("id"));
            result.put("title", row.get("title"));
            result.put("content", content);
            result.put("servicetype", row.get("servicetype"));
            result.put("accountid", accountId);
            return Store.ok("message", "提交成功", "result", result);
        };
        server.route("serviceRecord/upload.shtml", uploadLog);
        server.route("serviceRecord/uploadServiceRecord.shtml", uploadLog);

        // Every log, newest first (below lastId when given), searched by findContent and filtered by
        // servicetype; serviceId asks for that one log.
        server.route("serviceRecord/alllist.shtml", req -> {
            int lastId = req.getInt("lastId", 0);
            int serviceId = req.getInt("serviceId", 0);
            int serviceType = req.getInt("servicetype", 0);
            String find = req.get("findContent", "").trim();
            List<Map<String, Object>> rows = store.where("serviceRecords", r -> (lastId <= 0 || num(r.get("id")) < lastId)
                    && (serviceId <= 0 || num(r.get("id")) == serviceId)
                    && (serviceType <= 0 || num(r.get("servicetype")) == serviceType)
                    && (find.isEmpty() || str(r.get("title")).contains(find) || str(r.get("content")).contains(find)
                    || str(accountField(store, num(r.get("accountid")), "name")).contains(find)));
            return logPage(store, req, rows, req.getInt("accountId", 0));
        });

        // My logs, or with isCollection=1 the logs I collected
        server.route("serviceRecord/myLogList.shtml", req -> {
            int accountId = req.getInt("accountId", req.getInt("AccountId", 0));
            int lastId = req.getInt("lastId", 0);
            boolean collected = "1".equals(req.get("isCollection"));
            List<Map<String, Object>> rows = store.where("serviceRecords", r -> (lastId <= 0 || num(r.get("id")) < lastId)
                    && (collected ? !store.where("collections", c -> num(c.get("accountId")) == accountId
                    && num(c.get("sourcesId")) == num(r.get("id")) && "service_record".equals(c.get("sourcesTable"))).isEmpty()
                    : num(r.get("accountid")) == accountId));
            return logPage(store, req, rows, accountId);
        });

        server.route("serviceRecord/delRecord.shtml", req -> {
            int id = req.getInt("id", 0);
            Map<String, Object> row = store.find("serviceRecords", id);
            if (row == null) return Store.fail("该日志不存在");
            int accountId = req.getInt("accountId", 0);
            if (num(row.get("accountid")) != accountId && num(accountField(store, accountId, "isManager")) != 1) return Store.fail("只能删除自己的日志");
            store.delete("serviceRecords", id);
            store.table("serviceReplies").removeIf(r -> num(r.get("serviceid")) == id);
            store.table("serviceLikes").removeIf(r -> num(r.get("recordid")) == id);
            return Store.ok("message", "删除成功");
        });

        server.route("serviceRecord/logClickPraise.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int recordId = req.getInt("recordid", 0);
            Map<String, Object> log = store.find("serviceRecords", recordId);
            // the short-video pager likes its videos here too (VideoApi)
            if (log == null) log = store.find("qyVideos", recordId);
            if (accountId <= 0) return Store.fail("请先登录");
            if (log == null) return Store.fail("该日志不存在");
            if (!logLikes(store, recordId, accountId).isEmpty()) return Store.fail("已经点过赞了");
            store.insert("serviceLikes", row("recordid", recordId, "accountid", accountId));
            Map<String, Object> serRe = new LinkedHashMap<>();
            serRe.put("id", recordId);
            serRe.put("title", log.get("title"));
            serRe.put("content", log.get("content"));
            serRe.put("pointpraise", logLikes(store, recordId, 0).size());
            return Store.ok("message", "点赞成功", "accountid", accountId, "recordid", recordId, "ispointted", 1,
                    "photo", accountField(store, accountId, "pic"), "SerRe", serRe);
        });

        server.route("serviceRecord/logClickUnPraise.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int recordId = req.getInt("recordid", 0);
            List<Map<String, Object>> likes = logLikes(store, recordId, accountId);
            if (likes.isEmpty()) return Store.fail("还没有点赞");
            store.table("serviceLikes").removeAll(likes);
            return Store.ok("message", "取消点赞", "photo", accountField(store, accountId, "pic"));
        });

        server.route("serviceRecord/getServiceRecordComment.shtml", req -> {
            int id = req.getInt("id", 0);
            List<Map<String, Object>> rows = store.where("serviceReplies", r -> num(r.get("serviceid")) == id);
            rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r.get("id"))).reversed());
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                result.add(row("accountName", row.get("accountname"), "accountPic", row.get("photo"),
                        "content", row.get("content"), "createtime", row.get("createtime")));
            }
            return Store.ok("result", result);
        });

        server.route("serviceRecord/getServiceRecordLike.shtml", req -> {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> like : logLikes(store, req.getInt("id", 0), 0)) ids.add(String.valueOf(like.get("accountid")));
            return Store.ok("rows", ids.size(), "likeAccIds", String.join(";", ids));
        });

        server.route("serviceRecord/serviceClick.shtml", req -> {
            Map<String, Object> row = store.find("serviceRecords", req.getInt("id", 0));
            // the short-video pager counts its views here too (VideoApi)
            if (row == null) row = store.find("qyVideos", req.getInt("id", 0));
            if (row == null) return Store.fail("该日志不存在");
            row.put("visitcount", num(row.get("visitcount")) + 1);
            return Store.ok();
        });

        // Logs with a video, for the short-video feed
        server.route("serviceRecord/videoList.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            int lastId = req.getInt("lastId", 0);
            List<Map<String, Object>> rows = store.where("serviceRecords", r -> !str(r.get("videofile")).isEmpty()
                    && (lastId <= 0 || num(r.get("id")) < lastId));
            rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r.get("id"))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                int id = num(row.get("id"));
                int poster = num(row.get("accountid"));
                Map<String, Object> out = row("id", id, "accountId", poster, "content", row.get("content"),
                        "createtime", time((Long) row.get("createtime"), "yyyy-MM-dd HH:mm"), "serviceplace", row.get("serviceplace"),
                        "photo", accountField(store, poster, "pic"), "nickName", accountField(store, poster, "name"),
                        "roleName", accountField(store, poster, "roleName"), "videofile", row.get("videofile"),
                        "videoimgpath", row.get("videoimgpath"), "clicknum", row.get("visitcount"));
                out.put("likeCount", logLikes(store, id, 0).size());
                out.put("isLike", !logLikes(store, id, accountId).isEmpty());
                out.put("replyCount", store.where("serviceReplies", r -> num(r.get("serviceid")) == id).size());
                list.add(out);
            }
            return Store.ok("list", list);
        });

        // A reply to a log; parentid names the reply it answers
        server.route("serviceRecordReply/addReply.shtml", req -> {
            int serviceId = req.getInt("serviceid", 0);
            int accountId = req.getInt("accountid", 0);
            String content = req.get("content", "").trim();
            if (accountId <= 0) return Store.fail("请先登录");
            if (store.find("serviceRecords", serviceId) == null) return Store.fail("该日志不存在");
            if (content.isEmpty()) return Store.fail("评论内容不能为空");
            Map<String, Object> parent = store.find("serviceReplies", req.getInt("parentid", 0));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("serviceid", serviceId);
            row.put("accountid", accountId);
            row.put("accountname", accountField(store, accountId, "name"));
            row.put("photo", accountField(store, accountId, "pic"));
            row.put("content", content);
            row.put("parentid", parent == null ? 0 : parent.get("id"));
            row.put("toaccountid", parent == null ? 0 : parent.get("accountid"));
            row.put("toaccountname", parent == null ? "" : parent.get("accountname"));
            row.put("createtime", System.currentTimeMillis());
            row = store.insert("serviceReplies", row);
            return Store.ok("message", "评论成功", "result", row);
        });

        // Whether the log form shows its tip in this region; status is a boolean here
        server.route("user/getIsShow.shtml", req -> {
            String code = req.get("xzqhCode", "");
            boolean show = false;
            for (Map<String, Object> region : store.table("showRegions")) {
                if (!code.isEmpty() && code.startsWith(str(region.get("code")))) show = true;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", show);
            return answer;
        });

        // ---- tracks: a log's path, and the day's track that the location service records ----
        server.route("serviceRecordPath/save.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            Map<String, Object> row = track(accountId, req.getInt("serviceid", 0), req.get("location", "[]"));
            row.put("distance", dbl(req.get("distance", "0")));
            row.put("seconds", req.getInt("seconds", 0));
            row = store.insert("tracks", row);
            List<byte[]> pic = req.files.get("pic");
            row.put("pic", pic == null || pic.isEmpty() ? "" : store.saveFile("upload/track/" + row.get("id") + ".png", pic.get(0)));
            return Store.ok("id", row.get("id"));
        });

        server.route("serviceRecordPath/detail.shtml", req -> {
            Map<String, Object> row = store.find("tracks", req.getInt("id", 0));
            if (row == null) return Store.fail("该轨迹不存在");
            int accountId = num(row.get("accountid"));
            double distance = dbl(row.get("distance"));
            int rank = 1 + store.where("tracks", r -> dbl(r.get("distance")) > distance).size();
            Map<String, Object> answer = Store.ok();
            for (String key : new String[]{"id", "serviceId", "accountid", "createtime", "pic", "seconds", "distance", "location"}) {
                answer.put(key, row.get(key));
            }
            answer.put("likecount", String.valueOf(store.where("trackLikes", r -> num(r.get("souceId")) == num(row.get("id"))).size()));
            answer.put("rank", String.valueOf(rank));
            answer.put("accountName", accountField(store, accountId, "name"));
            answer.put("accountPhoto", accountField(store, accountId, "pic"));
            answer.put("accountLevel", accountField(store, accountId, "workunit"));
            return answer;
        });

        // One fix of the location service: begins a new track or extends the account's last one
        server.route("system_traject/save.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            List<Map<String, Object>> mine = store.where("tracks", r -> num(r.get("accountid")) == accountId && num(r.get("serviceId")) == 0);
            Map<String, Object> row;
            if (Boolean.parseBoolean(req.get("isbegin", "false")) || mine.isEmpty()) {
                row = store.insert("tracks", track(accountId, 0, "[]"));
            } else {
                row = mine.get(mine.size() - 1);
            }
            List<Map<String, Object>> stops = GSON.fromJson(str(row.get("location")), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            Map<String, Object> stop = GSON.fromJson(req.get("location", "{}"), new TypeToken<Map<String, Object>>() {
            }.getType());
            Map<String, Object> last = stops.isEmpty() ? null : stops.get(stops.size() - 1);
            if (last != null && str(last.get("address")).equals(str(stop.get("address")))) {
                @SuppressWarnings("unchecked")
                List<Object> points = (List<Object>) last.get("location");
                @SuppressWarnings("unchecked")
                List<Object> added = (List<Object>) stop.get("location");
                points.addAll(added);
            } else {
                stops.add(stop);
            }
            row.put("location", GSON.toJson(stops));
            row.put("distance", dbl(req.get("distance", "0")));
            row.put("seconds", (int) ((System.currentTimeMillis() - (Long) row.get("createtime")) / 1000));
            return Store.ok("id", row.get("id"));
        });

        server.route("system_traject/getYear.shtml", req -> {
            Set<String> years = new LinkedHashSet<>();
            for (Map<String, Object> row : myTracks(store, req.getInt("accountid", 0))) years.add(time((Long) row.get("createtime"), "yyyy"));
            return new ArrayList<>(years);
        });

        server.route("system_traject/getMonth.shtml", req -> {
            String year = req.get("year", "");
            Set<String> months = new LinkedHashSet<>();
            for (Map<String, Object> row : myTracks(store, req.getInt("accountid", 0))) {
                if (time((Long) row.get("createtime"), "yyyy").equals(year)) months.add(time((Long) row.get("createtime"), "MM"));
            }
            return new ArrayList<>(months);
        });

        server.route("system_traject/getTrajectoryList.shtml", req -> {
            String month = req.get("year", "") + "-" + req.get("month", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : myTracks(store, req.getInt("accountid", 0))) {
                if (!time((Long) row.get("createtime"), "yyyy-MM").equals(month)) continue;
                List<Map<String, Object>> stops = GSON.fromJson(str(row.get("location")), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                list.add(row("id", row.get("id"), "address", stops.isEmpty() ? "" : stops.get(0).get("address"),
                        "createdate", row.get("createtime"), "distance", row.get("distance"), "image", row.get("pic")));
            }
            return Store.ok("list", list);
        });

        // Accounts ranked by the distance of this month's tracks
        server.route("system_traject/trackRanking.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            String month = time(System.currentTimeMillis(), "yyyy-MM");
            Map<Integer, Double> distances = new LinkedHashMap<>();
            Map<Integer, Object> lastTrack = new LinkedHashMap<>();
            for (Map<String, Object> row : store.table("tracks")) {
                if (!time((Long) row.get("createtime"), "yyyy-MM").equals(month)) continue;
                int account = num(row.get("accountid"));
                distances.merge(account, dbl(row.get("distance")), Double::sum);
                lastTrack.put(account, row.get("id"));
            }
            List<Integer> ranked = new ArrayList<>(distances.keySet());
            ranked.sort(Comparator.comparingDouble((Integer a) -> distances.get(a)).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Integer account : Store.page(ranked, req.getInt("pagination", 1), req.getInt("pageSize", 10))) {
                list.add(row("id", lastTrack.get(account), "accountid", account, "name", accountField(store, account, "name"),
                        "photo", accountField(store, account, "pic"), "distance", distances.get(account)));
            }
            Map<String, Object> answer = Store.ok("message", list.isEmpty() ? "暂无排名" : "success", "list", list);
            if (distances.containsKey(accountId)) {
                answer.put("mylist", row("distance", distances.get(accountId), "rank", ranked.indexOf(accountId) + 1,
                        "name", accountField(store, accountId, "name"), "photo", accountField(store, accountId, "pic")));
            }
            return answer;
        });

        server.route("system_traject/trackLike.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            int trackId = req.getInt("souceId", 0);
            if (store.find("tracks", trackId) == null) return Store.fail("该轨迹不存在");
            if (store.where("trackLikes", r -> num(r.get("souceId")) == trackId && num(r.get("accountId")) == accountId).isEmpty()) {
                store.insert("trackLikes", row("souceId", trackId, "accountId", accountId));
            }
            return Store.ok("likecount", store.where("trackLikes", r -> num(r.get("souceId")) == trackId).size());
        });

        server.route("system_traject/trackUnliked.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            int trackId = req.getInt("souceId", 0);
            store.table("trackLikes").removeIf(r -> num(r.get("souceId")) == trackId && num(r.get("accountId")) == accountId);
            return Store.ok("likecount", store.where("trackLikes", r -> num(r.get("souceId")) == trackId).size());
        });

        // How the account felt about the service of a track; one answer per account, the last counts
        server.route("system_traject/trackFeel.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            int trackId = req.getInt("souceId", 0);
            if (store.find("tracks", trackId) == null) return Store.fail("该轨迹不存在");
            store.table("trackFeels").removeIf(r -> num(r.get("souceId")) == trackId && num(r.get("accountId")) == accountId);
            store.insert("trackFeels", row("souceId", trackId, "accountId", accountId, "feelType", req.getInt("feelType", 0)));
            return Store.ok("message", "提交成功");
        });

        // The service record written for a track, and read back
        server.route("system_traject/addServiceRecord.shtml", req -> {
            Map<String, Object> row = store.find("tracks", req.getInt("id", 0));
            if (row == null) return Store.fail("该轨迹不存在");
            for (String key : new String[]{"servicetype", "serviceuser", "industry", "content"}) row.put(key, req.get(key, ""));
            return Store.ok("message", "提交成功");
        });

        server.route("system_traject/getServiceRecordById.shtml", req -> {
            Map<String, Object> row = store.find("tracks", req.getInt("id", 0));
            if (row == null || row.get("servicetype") == null) return Store.fail("没有服务记录");
            return Store.ok("result", row("industry", row.get("industry"), "serviceuser", row.get("serviceuser"),
                    "servicetype", row.get("servicetype"), "content", row.get("content")));
        });

        // ---- technologies: the search and the page it opens ----
        server.route("technology/list.shtml", req -> {
            String title = req.get("title", "").trim();
            String year = req.get("year", "");
            List<Map<String, Object>> rows = store.where("technologies", r -> (title.isEmpty() || str(r.get("title")).contains(title))
                    && (year.isEmpty() || year.equals(String.valueOf(r.get("year")))));
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                result.add(row("id", row.get("id"), "title", row.get("title"),
                        "href", server.baseUrl() + "mobile/technology/detail.shtml?id=" + row.get("id")));
            }
            return Store.ok("result", result);
        });

        server.route("technology/detail.shtml", req -> {
            Map<String, Object> row = store.find("technologies", req.getInt("id", 0));
            return row == null ? page("技术不存在", "") : page(str(row.get("title")), str(row.get("content")));
        });
    }

    private static Map<String, Object> newsPage(Server server, Server.Request req, String title) {
        int typeId = req.getInt("typeid", 0);
        List<Map<String, Object>> rows = server.store.where("news", r -> (typeId <= 0 || typeId == num(r.get("typeid")))
                && (title.isEmpty() || str(r.get("title")).contains(title)));
        rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r.get("istop")))
                .thenComparing(r -> str(r.get("time"))).thenComparingInt(r -> num(r.get("id"))).reversed());
        int pageNo = req.getInt("pageNo", 1);
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : Store.page(rows, pageNo, req.getInt("pageSize", 10))) {
            int id = num(row.get("id"));
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : new String[]{"id", "title", "pic", "time", "sourcename", "clicknum", "istop"}) out.put(key, row.get(key));
            out.put("href", server.baseUrl() + "mobile/baseInfos/detail.shtml?id=" + id);
            out.put("typeName", typeId == 2 ? "科技动态" : "农业新闻");
            out.put("commentNum", server.store.where("baseComments", r -> num(r.get("sourceid")) == id
                    && "base_infos".equals(r.get("sourcetable"))).size());
            out.put("collectnum", server.store.where("favourites", r -> num(r.get("sourceid")) == id).size());
            out.put("sharenum", 0);
            out.put("isRead", 0);
            result.add(out);
        }
        return Store.ok("pageNo", pageNo, "result", result);
    }

    /** Page of logs as the lists parse them, newest first; praise says whether accountId liked each. */
    private static Map<String, Object> logPage(Store store, Server.Request req, List<Map<String, Object>> rows, int accountId) {
        rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r.get("istop")))
                .thenComparingInt(r -> num(r.get("id"))).reversed());
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
            int id = num(row.get("id"));
            int poster = num(row.get("accountid"));
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : new String[]{"id", "title", "content", "serviceplace", "istop", "pics", "videofile", "videoimgpath",
                    "audiofile", "audiolen", "visitcount"}) {
                out.put(key, row.get(key));
            }
            out.put("accountId", poster);
            out.put("accountName", accountField(store, poster, "name"));
            out.put("photo", accountField(store, poster, "pic"));
            out.put("roleName", accountField(store, poster, "roleName"));
            out.put("serviceArea", accountField(store, poster, "servicearea"));
            out.put("typeName", typeName(store, "serviceTypes", row.get("servicetype")));
            out.put("createtime", time((Long) row.get("createtime"), "yyyy-MM-dd HH:mm"));
            out.put("fmtDate", time((Long) row.get("createtime"), "yyyy-MM-dd HH:mm:ss"));
            out.put("pics_small", row.get("pics"));
            out.put("pic", !str(row.get("pics")).isEmpty());
            out.put("video", !str(row.get("videofile")).isEmpty());
            out.put("audio", !str(row.get("audiofile")).isEmpty());
            List<Map<String, Object>> likes = logLikes(store, id, 0);
            List<Map<String, Object>> praiseList = new ArrayList<>();
            boolean praise = false;
            for (Map<String, Object> like : likes) {
                int liker = num(like.get("accountid"));
                praise |= liker == accountId;
                praiseList.add(row("accountId", liker, "accountName", accountField(store, liker, "name")));
            }
            out.put("pointpraise", likes.size());
            out.put("praise", praise);
            out.put("praiseList", praiseList);
            List<Map<String, Object>> replyList = new ArrayList<>();
            for (Map<String, Object> reply : store.where("serviceReplies", r -> num(r.get("serviceid")) == id)) {
                replyList.add(row("id", reply.get("id"), "accountid", reply.get("accountid"), "accountname", reply.get("accountname"),
                        "toaccountname", reply.get("toaccountname"), "content", reply.get("content")));
            }
            out.put("replyList", replyList);
            List<Map<String, Object>> paths = store.where("tracks", r -> num(r.get("serviceId")) == id);
            out.put("havepath", !paths.isEmpty());
            out.put("pathId", paths.isEmpty() ? 0 : paths.get(0).get("id"));
            data.add(out);
        }
        return Store.ok("data", data);
    }

    /**
     * Files of a report or log. With isVideo or isAudio the file that is no picture (told by its
     * bytes) is the video or voice, and a picture beside a video its cover; otherwise every file is a
     * picture.
     */
    private static void saveMedia(Store store, Server.Request req, Map<String, Object> row, String folder) {
        List<String> pics = new ArrayList<>();
        List<byte[]> images = new ArrayList<>();
        List<byte[]> media = new ArrayList<>();
        boolean video = Boolean.parseBoolean(req.get("isVideo", "false"));
        boolean audio = Boolean.parseBoolean(req.get("isAudio", "false"));
        for (List<byte[]> files : req.files.values()) {
            for (byte[] file : files) ((video || audio) && !isImage(file) ? media : images).add(file);
        }
        String id = String.valueOf(row.get("id"));
        if (!media.isEmpty()) {
            row.put(video ? "videofile" : "audiofile", store.saveFile(folder + id + (video ? ".mp4" : ".mp3"), media.get(0)));
            if (video && !images.isEmpty()) row.put("videoimgpath", store.saveFile(folder + id + "_cover.jpg", images.get(0)));
        } else {
            for (byte[] image : images) pics.add(store.saveFile(folder + id + "_" + pics.size() + ".jpg", image));
        }
        row.put("pics", String.join(",", pics));
    }

    private static boolean isImage(byte[] file) {
        return file.length > 3 && ((file[0] == (byte) 0xFF && file[1] == (byte) 0xD8)
                || (file[0] == (byte) 0x89 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G'));
    }

    private static Map<String, Object> push(Store store, Server.Request req, String table, String sourceTable) {
        int id = req.getInt("id", 0);
        String typeId = req.get("typeId", "");
        if (store.find(table, id) == null) return Store.fail("推送的内容不存在");
        boolean known = false;
        for (Map<String, Object> type : store.table("projectTypes")) known |= typeId.equals(String.valueOf(type.get("id")));
        if (!known) return Store.fail("没有该活动");
        store.insert("pushes", row("sourceid", id, "sourcetable", sourceTable, "typeId", typeId, "accountId", req.getInt("accountId", 0)));
        return Store.ok("message", "推送成功");
    }

    private static Map<String, Object> track(int accountId, int serviceId, String location) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountid", accountId);
        row.put("serviceId", serviceId);
        row.put("location", location);
        row.put("distance", 0.0);
        row.put("seconds", 0);
        row.put("pic", "");
        row.put("createtime", System.currentTimeMillis());
        return row;
    }

    private static List<Map<String, Object>> myTracks(Store store, int accountId) {
        List<Map<String, Object>> rows = store.where("tracks", r -> num(r.get("accountid")) == accountId);
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> (Long) r.get("createtime")).reversed());
        return rows;
    }

    private static List<Map<String, Object>> logLikes(Store store, int recordId, int accountId) {
        return store.where("serviceLikes", r -> num(r.get("recordid")) == recordId && (accountId == 0 || num(r.get("accountid")) == accountId));
    }

    private static List<Map<String, Object>> favourites(Store store, Server.Request req) {
        return store.where("favourites", r -> num(r.get("sourceid")) == req.getInt("id", 0)
                && num(r.get("accountId")) == req.getInt("accountId", 0) && num(r.get("shareType")) == req.getInt("shareType", 1));
    }

    private static List<Map<String, Object>> collections(Store store, Server.Request req) {
        return store.where("collections", r -> num(r.get("accountId")) == req.getInt("accountId", 0)
                && num(r.get("sourcesId")) == req.getInt("sourcesId", 0) && req.get("sourcesTable", "").equals(r.get("sourcesTable")));
    }

    private static String typeName(Store store, String table, Object code) {
        for (Map<String, Object> type : store.table(table)) {
            if (String.valueOf(type.get("id")).equals(String.valueOf(code))) return str(type.get("name"));
        }
        return "";
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static Map<String, Object> state(int state, String message) {
        return row("state", state, "message", message);
    }

    private static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
