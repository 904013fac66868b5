// Part of the server stand-in (see Server): my area and the community pages. The profile of experts,
// technicians and ordinary users (selectById / find*ById, improveExpert / improveMember / editAccount,
// the ID card upload, an expert's organisation choice), the album ("moments" with "momentLikes"),
// follows and fans ("relations": accountid follows experaccountid), feedback letters ("privateMsgs"),
// points ("scoreRecords": completing the profile once, signing in once a day, and reading, watching and
// sharing as the "scoreRules" with a type allow earn points), the
// sign-in page ("signIns"), and the forum: articles ("boardThreads"), their replies ("threadReplies")
// and praises ("threadPraises"), the plates and the team achievements.
// Accounts are AccountApi's ("accounts", id = accountId: userId, name, pic, experttype 1 expert /
// 2 technician / 3 other, phone, xzqhCode, orgId, orgName, score = the points total); the profile
// adds servicearea, majortype, products, myattention, crop, cropaddress, idcardfront, idcardback. A
// write for an account that is not stored yet adds it. AccountApi also serves the avatar upload and
// the organisations of a region ("orgs" in seed.json).
// Operator content from seed.json: the forum plates ("forums"), the team achievements
// ("achievements") and the points rules ("scoreRules"); tag names (categories, varieties, fields,
// posts) come from QaApi's "qaTags".
package stubserver;

import static stubserver.Store.id;
import static stubserver.Store.num;
import static stubserver.Store.row;
import static stubserver.Store.str;
import static stubserver.Store.time;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MineApi {
    static final int PROFILE_SCORE = 10;
    static final int SIGN_IN_SCORE = 2;

    static void register(Server server) {
        Store store = server.store;

        // ---- profile: experts, technicians and special roles read "data"; users and managers a flat bean ----
        server.route("expert/selectById.shtml", req -> {
            Map<String, Object> a = account(store, req);
            if (a == null) return Store.ok("data", null);
            Map<String, Object> data = row("name", a.get("name"), "photo", url(server, a.get("pic")), "xzqhcode", num(a.get("xzqhCode")),
                    "followers", following(store, id(a)).size(), "fans", fans(store, id(a)).size(),
                    "idcardfront", str(a.get("idcardfront")), "idcardback", str(a.get("idcardback")),
                    "majortype", str(a.get("majortype")), "majorName", String.join(",", tagNames(store, a.get("majortype"))),
                    "myattention", str(a.get("myattention")), "myattentionList", tagNames(store, a.get("myattention")),
                    "products", str(a.get("products")), "productsList", tagNames(store, a.get("products")),
                    "organizationcode", a.get("orgId") == null ? null : str(a.get("orgId")), "orgName", str(a.get("orgName")),
                    "servicearea", str(a.get("servicearea")), "telephone", str(a.get("phone")));
            return Store.ok("data", data);
        });
        Server.Route member = req -> {
            Map<String, Object> a = account(store, req);
            if (a == null) return Store.ok();
            Map<String, Object> out = Store.ok("name", a.get("name"), "pic", url(server, a.get("pic")), "xzqhcode", str(a.get("xzqhCode")),
                    "followers", following(store, id(a)).size(), "fans", fans(store, id(a)).size(),
                    "crop", str(a.get("crop")), "productsList", tagNames(store, a.get("crop")),
                    "myattention", str(a.get("myattention")), "myattentionList", tagNames(store, a.get("myattention")),
                    "cropaddress", str(a.get("cropaddress")), "phone", str(a.get("phone")));
            return out;
        };
        server.route("coreMember/findMemberById.shtml", member);
        server.route("coreMember/findDeptById.shtml", member);

        // ---- profile writes: the answer carries the points before and after (the first complete profile earns points) ----
        server.route("account/improveExpert.shtml", req -> {
            Map<String, Object> a = accountFor(store, req.getInt("accountId", 0), req);
            if (a == null) return Store.fail("请先登录");
            a.put("name", req.get("name", ""));
            if (!req.get("xzqhcode", "").isEmpty()) a.put("xzqhCode", req.get("xzqhcode"));
            if (!req.get("servicearea", "").isEmpty()) a.put("servicearea", req.get("servicearea"));
            Map<String, Object> org = store.find("orgs", req.getInt("organizationcode", 0));
            a.put("orgId", org == null ? 0 : id(org));
            a.put("orgName", org == null ? "" : org.get("name"));
            a.put("majortype", req.get("majortype", ""));
            a.put("products", wrapped(req.get("products", "")));
            a.put("myattention", wrapped(req.get("myattention", "")));
            return improved(store, a);
        });
        server.route("account/improveMember.shtml", req -> {
            Map<String, Object> a = accountFor(store, req.getInt("accountId", 0), req);
            if (a == null) return Store.fail("请先登录");
            a.put("name", req.get("name", ""));
            if (!req.get("xzqhcode", "").isEmpty()) a.put("xzqhCode", req.get("xzqhcode"));
            a.put("crop", wrapped(req.get("crop", "")));
            a.put("myattention", wrapped(req.get("myattention", "")));
            return improved(store, a);
        });
        server.route("ate_ah/mobileAhAccount/editAccount.shtml", req -> {
            Map<String, Object> a = accountFor(store, req.getInt("accountId", 0), req);
            if (a == null) return Store.fail("请先登录");
            if (req.get("name") != null) a.put("name", req.get("name"));
            int total = total(store, id(a));
            return Store.ok("message", "修改成功", "pre_score", total, "score", total);
        });
        server.route("expert/uploadIDcard.shtml", req -> {
            int userId = req.getInt("userId", 0);
            List<Map<String, Object>> found = store.where("accounts", r -> num(r.get("userId")) == userId);
            List<byte[]> file = req.files.get("file");
            String side = "back".equals(req.get("type")) ? "back" : "front";
            if (found.isEmpty() || file == null || file.isEmpty()) return Store.fail("上传失败");
            Map<String, Object> a = found.get(0);
            a.put("idcard" + side, store.saveFile("upload/idcard/" + id(a) + "_" + side + ".jpg", file.get(0)));
            return Store.ok("message", "上传成功");
        });

        // ---- the units an expert can choose in a region (AccountApi's "orgs"); type is the unit's id ----
        server.route("user/orgChooseExpert.shtml", req -> {
            String code = trimZeros(req.get("xzqhCode", ""));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : store.where("orgs", o -> !code.isEmpty() && str(o.get("xzqhcode")).startsWith(code))) {
                list.add(row("id", o.get("id"), "name", o.get("name"), "type", o.get("id")));
            }
            return Store.ok("list", list);
        });

        // ---- album: newest first; pics is a comma list of paths under the server ----
        server.route("moments/mylist.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            List<Map<String, Object>> rows = store.where("moments", m -> num(m.get("accountid")) == accountId);
            rows.sort(Comparator.comparingInt((Map<String, Object> m) -> num(m.get("id"))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                Map<String, Object> author = store.find("accounts", accountId);
                List<String> likers = likers(store, id(m));
                out.add(row("moments", m, "lastdate", time(m.get("createtime")),
                        "friendList", List.of(row("id", accountId, "oldName", field(author, "name"), "oldPhoto", url(server, field(author, "pic")),
                                "userId", num(field(author, "userId")))),
                        "likename", likers, "likenameno", likers.size(), "comment", new ArrayList<>(), "commentno", 0));
            }
            return out;
        });
        server.route("moments/upload.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            String content = req.get("content", "").trim();
            if (accountId <= 0) return Store.fail("请先登录");
            if (content.isEmpty()) return Store.fail("输入内容");
            Map<String, Object> m = store.insert("moments", row("accountid", accountId, "content", content, "address", req.get("address", ""),
                    "type", req.getInt("type", 1), "createtime", System.currentTimeMillis(), "pics", ""));
            List<String> pics = new ArrayList<>();
            List<byte[]> files = req.files.getOrDefault("file", new ArrayList<>());
            for (int i = 0; i < files.size(); i++) {
                pics.add(store.saveFile("upload/moments/" + id(m) + "_" + i + ".jpg", files.get(i)));
            }
            m.put("pics", String.join(",", pics));
            return Store.ok("message", "发布成功");
        });
        server.route("moments/addLike.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int momentId = req.getInt("sourceid", 0);
            if (store.find("moments", momentId) == null) return Store.fail("动态不存在");
            String message = "点赞成功";
            if (store.where("momentLikes", l -> num(l.get("accountid")) == accountId && num(l.get("sourceid")) == momentId).isEmpty()) {
                store.insert("momentLikes", row("accountid", accountId, "sourceid", momentId));
            } else {
                message = "已点赞";
            }
            List<String> likers = likers(store, momentId);
            return Store.ok("message", message, "likename", likers, "likenameno", likers.size());
        });
        server.route("moments/delete.shtml", req -> {
            Map<String, Object> m = store.find("moments", req.getInt("id", 0));
            if (m == null) return Store.fail("动态不存在");
            if (num(m.get("accountid")) != req.getInt("accountid", 0)) return Store.fail("只能删除自己的动态");
            store.delete("moments", id(m));
            store.table("momentLikes").removeIf(l -> num(l.get("sourceid")) == id(m));
            return Store.ok("message", "删除成功");
        });

        // ---- follows: the answer carries the new state and both counts of the one followed ----
        server.route("relation/concerned.shtml", req -> {
            int me = req.getInt("accountid", 0);
            int other = req.getInt("experaccountid", 0);
            if (me <= 0 || other <= 0 || me == other) return row("state", 0, "fans", fans(store, other).size(), "concerned", following(store, other).size());
            if (!follows(store, me, other)) store.insert("relations", row("accountid", me, "experaccountid", other));
            return row("state", 1, "fans", fans(store, other).size(), "concerned", following(store, other).size());
        });
        server.route("relation/unconcerned.shtml", req -> {
            int me = req.getInt("accountid", 0);
            int other = req.getInt("experaccountid", 0);
            store.table("relations").removeIf(r -> num(r.get("accountid")) == me && num(r.get("experaccountid")) == other);
            return row("state", 0, "fans", fans(store, other).size(), "concerned", following(store, other).size());
        });
        // one user's space as a one-element array: counts, whether I follow them, their latest questions
        server.route("relation/list.shtml", req -> {
            int me = req.getInt("accountid", 0);
            int other = req.getInt("experaccountid", 0);
            Map<String, Object> a = store.find("accounts", other);
            if (a == null) return new ArrayList<>();
            List<Map<String, Object>> asked = store.where("questions", q -> num(q.get("accountid")) == other);
            asked.sort(Comparator.comparingInt((Map<String, Object> q) -> num(q.get("id"))).reversed());
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> q : asked.subList(0, Math.min(3, asked.size()))) {
                questions.add(row("id", id(q), "accountid", other, "accountName", field(a, "name"), "accountPic", url(server, field(a, "pic")),
                        "content", q.get("content"), "address", Store.address(store, q.get("xzqhcode"), str(q.get("address"))), "phonename", str(q.get("phonename")),
                        "time", time(q.get("time")), "readcount", num(q.get("readcount")),
                        "likeCount", store.where("qaLikes", l -> num(l.get("questionid")) == id(q)).size(),
                        "replyCount", store.where("qaReplies", r -> num(r.get("questionid")) == id(q)).size()));
            }
            int likes = 0;
            for (Map<String, Object> r : store.where("qaReplies", r -> num(r.get("accountid")) == other)) {
                likes += store.where("qaPraises", p -> num(p.get("replyid")) == id(r)).size();
            }
            List<Object> out = new ArrayList<>();
            out.add(row("experaccountid", other, "typeid", num(field(a, "experttype")), "name", field(a, "name"), "photo", url(server, field(a, "pic")),
                    "state", follows(store, me, other) ? 1 : 0, "fans", fans(store, other).size(), "concerned", following(store, other).size(),
                    "qacount", asked.size(), "likecount", likes, "agriCount", store.where("agriInfos", r -> num(r.get("accountid")) == other).size(),
                    "serviceCount", String.valueOf(store.where("serviceRecords", r -> num(r.get("accountid")) == other).size()),
                    "scoreCount", total(store, other), "productsList", tagNames(store, a.get("products")), "question", questions));
            return out;
        });
        // reltype 1: the people I follow; 2: my fans (state 1 where I follow back); name filters by name
        server.route("relation/myconcerned.shtml", req -> {
            int me = req.getInt("accountid", 0);
            boolean fansList = req.getInt("reltype", 1) == 2;
            String name = req.get("name", "").trim();
            List<Map<String, Object>> people = new ArrayList<>();
            for (int other : fansList ? fans(store, me) : following(store, me)) {
                Map<String, Object> a = store.find("accounts", other);
                if (!name.isEmpty() && !str(field(a, "name")).contains(name)) continue;
                Map<String, Object> p = row("id", other, "oldName", field(a, "name"), "oldPhoto", url(server, field(a, "pic")),
                        "products", String.join(",", tagNames(store, a == null ? null : (a.get("products") != null ? a.get("products") : a.get("crop")))),
                        "typeId", num(field(a, "experttype")), "userId", num(field(a, "userId")), "tecTitle", field(a, "tecTitle"));
                if (fansList) p.put("state", follows(store, me, other) ? 1 : 0);
                else p.put("notAttention", false);
                people.add(p);
            }
            List<Map<String, Object>> page = Store.page(people, req.getInt("pageNo", 1), 10);
            return fansList ? row("concerned", page.size(), "systemUrl", "", "friendList", page) : row("friendList", page);
        });

        // ---- feedback letters: the list (newest first), the upload, and one letter as a page ----
        server.route("private/msg/list.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            List<Map<String, Object>> rows = store.where("privateMsgs", m -> num(m.get("fromaccountid")) == accountId);
            rows.sort(Comparator.comparingInt((Map<String, Object> m) -> num(m.get("id"))).reversed());
            int pageNo = req.getInt("pageNo", 1);
            int pageSize = req.getInt("pageSize", 10);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : Store.page(rows, pageNo, pageSize)) {
                Map<String, Object> item = new LinkedHashMap<>(m);
                List<String> urls = new ArrayList<>();
                for (String p : str(m.get("pic")).split(",")) if (!p.isEmpty()) urls.add(server.baseUrl() + p);
                item.put("picList", urls);
                out.add(item);
            }
            return row("status", "200", "pageNo", String.valueOf(pageNo), "isLastPage", String.valueOf(pageNo * pageSize >= rows.size()), "result", out);
        });
        server.route("private/msg/upload.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            String msg = req.get("msg", "").trim();
            int typeId = req.getInt("typeid", 0);
            String[] types = {"", "使用问题", "意见建议", "举报投诉"};
            if (accountId <= 0) return row("status", "400", "message", "请先登录");
            if (msg.isEmpty()) return row("status", "400", "message", "反馈的内容不能为空!");
            if (typeId < 1 || typeId >= types.length) return row("status", "400", "message", "反馈类型不能为空");
            Map<String, Object> m = store.insert("privateMsgs", row("fromaccountid", accountId, "toaccountid", req.getInt("toaccountid", -1),
                    "title", req.get("title", ""), "msg", msg, "type", typeId, "typeName", types[typeId], "xzqhcode", req.getInt("xzqhcode", 0),
                    "createtime", System.currentTimeMillis(), "replyid", 0, "replyMsg", "", "fromName", field(store.find("accounts", accountId), "name")));
            List<String> pics = new ArrayList<>();
            List<byte[]> files = req.files.getOrDefault("file", new ArrayList<>());
            for (int i = 0; i < files.size(); i++) pics.add(store.saveFile("upload/msg/" + id(m) + "_" + i + ".jpg", files.get(i)));
            m.put("pic", String.join(",", pics));
            return row("status", "200", "message", "上传成功");
        });
        server.route("private/msg/findOne.shtml", req -> {
            Map<String, Object> m = store.find("privateMsgs", req.getInt("id", 0));
            if (m == null) return page("信息详情", "<p>信息不存在</p>");
            String reply = str(m.get("replyMsg")).isEmpty() ? "暂未回复" : esc(str(m.get("replyMsg")));
            return page("信息详情", "<p>" + esc(str(m.get("typeName"))) + "</p><p>" + esc(str(m.get("msg"))) + "</p><p>" + time(m.get("createtime"))
                    + "</p><hr><p>回复：" + reply + "</p>");
        });

        // ---- points: status 0 the gains, 1 the losses, none all; totals over all records ----
        Server.Route scores = req -> {
            int accountId = req.getInt("accountid", 0);
            int status = req.getInt("status", -1);
            List<Map<String, Object>> rows = store.where("scoreRecords", r -> num(r.get("accountid")) == accountId
                    && (status == -1 || (status == 1) == Boolean.TRUE.equals(r.get("isdelete"))));
            rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r.get("id"))).reversed());
            int pageNo = req.getInt("pageNo", 1);
            int pageSize = req.getInt("pageSize", 15);
            int history = 0;
            for (Map<String, Object> r : store.where("scoreRecords", r -> num(r.get("accountid")) == accountId)) {
                if (!Boolean.TRUE.equals(r.get("isdelete"))) history += num(r.get("score"));
            }
            return row("status", 200, "mess", "success", "accountid", accountId, "href", server.baseUrl() + "user/scoreRule.shtml",
                    "totalscore", total(store, accountId), "htotalscore", history, "isLastPage", pageNo * pageSize >= rows.size(),
                    "scorelist", Store.page(rows, pageNo, pageSize));
        };
        server.route("user/getAccountScore.shtml", scores);
        server.route("user/getScoreByAccountId.shtml", req -> Store.ok("score", total(store, req.getInt("accountid", 0))));
        // reading, watching and sharing (the rules with a type): the rule's points once a source a day, up to its daily
        // limit; isScore tells that the limit is reached
        server.route("user/addReadScore.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int sourceId = req.getInt("sourceid", 0);
            Map<String, Object> rule = null;
            for (Map<String, Object> r : store.table("scoreRules")) {
                if (r.get("type") != null && num(r.get("type")) == req.getInt("type", -2) && num(r.get("readType")) == req.getInt("readType", -2)) rule = r;
            }
            if (rule == null || store.find("accounts", accountId) == null) return Store.fail("积分规则不存在");
            String name = str(rule.get("name"));
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<Map<String, Object>> earned = store.where("scoreRecords", r -> num(r.get("accountid")) == accountId
                    && name.equals(r.get("meatName")) && time(r.get("createTime")).startsWith(today));
            int before = total(store, accountId);
            int count = earned.size();
            if (count < num(rule.get("limit")) && earned.stream().noneMatch(r -> num(r.get("value")) == sourceId)) {
                addScore(store, accountId, name, num(rule.get("score")), sourceId);
                count++;
            }
            return Store.ok("pre_score", before, "score", total(store, accountId), "isScore", count >= num(rule.get("limit")));
        });
        server.route("user/scoreRule.shtml", req -> {
            StringBuilder body = new StringBuilder("<ul>");
            for (Map<String, Object> r : store.table("scoreRules")) body.append("<li>").append(esc(str(r.get("name")))).append("：+").append(r.get("score")).append("</li>");
            return page("积分规则", body.append("</ul>").toString());
        });
        // the sign-in page: "签到" signs in once a day for points; the page lists the days signed in
        server.route("sign/list.shtml", req -> signPage(store, req.getInt("accountid", 0)));
        server.route("sign/sign.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (accountId > 0 && store.where("signIns", s -> num(s.get("accountid")) == accountId && today.equals(s.get("day"))).isEmpty()) {
                store.insert("signIns", row("accountid", accountId, "day", today));
                addScore(store, accountId, "每日签到", SIGN_IN_SCORE, 0);
            }
            return signPage(store, accountId);
        });

        // ---- forum: plates, articles (newest first; isDigest lists all), one article, praise, replies ----
        server.route("bbs/getForums.shtml", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : store.table("forums")) {
                out.add(row("forumid", f.get("id"), "forumName", f.get("name"), "industrytype", f.get("industrytype"),
                        "articleNum", store.where("boardThreads", t -> num(t.get("forumid")) == id(f)).size()));
            }
            return Store.ok("result", out);
        });
        server.route("boardThreads/publishsave2.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            String title = req.get("title", "").trim();
            String content = req.get("content", "").trim();
            if (accountId <= 0) return Store.fail("请先登录");
            if (store.find("forums", req.getInt("forumid", 0)) == null) return Store.fail("请选择板块");
            if (title.isEmpty() || content.isEmpty()) return Store.fail("请输入标题和内容");
            store.insert("boardThreads", row("accountId", accountId, "forumid", req.getInt("forumid", 0), "typeid", req.getInt("typeid", 0),
                    "title", title, "content", content, "createTime", System.currentTimeMillis(), "readCount", 0));
            return Store.ok("message", "发布成功");
        });
        server.route("boardThreads/list.shtml", req -> {
            int me = req.getInt("accountId", 0);
            String find = req.get("findContent", "").trim();
            List<Map<String, Object>> rows = store.where("boardThreads", t -> find.isEmpty() || str(t.get("title")).contains(find) || str(t.get("content")).contains(find));
            rows.sort(Comparator.comparingInt((Map<String, Object> t) -> num(t.get("id"))).reversed());
            int pageNo = req.getInt("pageNo", 1);
            int pageSize = req.getInt("pageSize", 10);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : Store.page(rows, pageNo, pageSize)) {
                Map<String, Object> a = store.find("accounts", num(t.get("accountId")));
                out.add(row("id", t.get("id"), "accountId", t.get("accountId"), "name", field(a, "name"), "photo", url(server, field(a, "pic")),
                        "roleType", num(field(a, "experttype")), "title", t.get("title"), "content", t.get("content"),
                        "createTime", time(t.get("createTime")), "readCount", num(t.get("readCount")),
                        "replyCount", replies(store, id(t)).size(), "pointpraise", praises(store, id(t)).size(),
                        "ispointpraise", praised(store, id(t), me)));
            }
            return row("status", 200, "pageNo", pageNo, "isLastPage", pageNo * pageSize >= rows.size(), "result", out);
        });
        server.route("boardThreads/appDetail.shtml", req -> {
            Map<String, Object> t = store.find("boardThreads", req.getInt("id", 0));
            if (t == null) return Store.fail("文章不存在");
            return row("id", t.get("id"), "title", t.get("title"), "content", t.get("content"),
                    "accountname", field(store.find("accounts", num(t.get("accountId"))), "name"), "readcount", num(t.get("readCount")),
                    "replycount", replies(store, id(t)).size(), "pointpraise", praises(store, id(t)).size(),
                    "islike", praised(store, id(t), req.getInt("accountId", 0)));
        });
        // the article page the app shows in its web view; each view counts as a read
        server.route("boardThreads/detail.shtml", req -> {
            Map<String, Object> t = store.find("boardThreads", req.getInt("id", 0));
            if (t == null) return page("文章详情", "<p>文章不存在</p>");
            t.put("readCount", num(t.get("readCount")) + 1);
            StringBuilder body = new StringBuilder("<h4>" + esc(str(t.get("title"))) + "</h4><p>" + esc(str(t.get("content"))) + "</p><hr>");
            for (Map<String, Object> r : replies(store, id(t))) {
                body.append("<p>").append(esc(str(r.get("accountname")))).append("：").append(esc(str(r.get("content")))).append("</p>");
            }
            return page("文章详情", body.toString());
        });
        server.route("boardThreads/clickPraise.shtml", req -> {
            int me = req.getInt("accountid", 0);
            int threadId = req.getInt("recordid", 0);
            if (store.find("boardThreads", threadId) == null || me <= 0) return Store.fail("点赞失败");
            if (praised(store, threadId, me)) return Store.fail("已点赞");
            store.insert("threadPraises", row("accountid", me, "recordid", threadId));
            return Store.ok("pointpraise", praises(store, threadId).size());
        });
        server.route("boardThreads/unClickUnPraise.shtml", req -> {
            int me = req.getInt("accountid", 0);
            int threadId = req.getInt("recordid", 0);
            if (!praised(store, threadId, me)) return Store.fail("未点赞");
            store.table("threadPraises").removeIf(p -> num(p.get("accountid")) == me && num(p.get("recordid")) == threadId);
            return Store.ok("pointpraise", praises(store, threadId).size());
        });
        server.route("boardThreads/ajaxpublish.shtml", req -> {
            int threadId = req.getInt("parentid", 0);
            String content = req.get("content", "").trim();
            if (store.find("boardThreads", threadId) == null) return Store.fail("文章不存在");
            if (content.isEmpty()) return Store.fail("请输入评论内容");
            store.insert("threadReplies", row("parentid", threadId, "accountid", req.getInt("accountid", 0), "accountname", req.get("accountname", ""),
                    "content", content, "createTime", System.currentTimeMillis()));
            return Store.ok("message", "评论成功");
        });
        // team achievements of an industry (operator content), paged
        server.route("bbs/getAchiByIndustryId.shtml", req -> {
            int industry = req.getInt("industryId", 0);
            List<Map<String, Object>> rows = store.where("achievements", r -> industry == 0 || num(r.get("industryId")) == industry);
            int pageNo = req.getInt("pageNo", 1);
            int pageSize = req.getInt("pageSize", 10);
            return row("status", 200, "pageNo", pageNo, "isLastPage", pageNo * pageSize >= rows.size(), "list", Store.page(rows, pageNo, pageSize));
        });
        server.route("bbs/achiDetail.shtml", req -> {
            Map<String, Object> r = store.find("achievements", req.getInt("id", 0));
            if (r == null) return page("成果详情", "<p>成果不存在</p>");
            return page(esc(str(r.get("name"))), "<p>" + esc(str(r.get("field"))) + "</p><p>" + esc(str(r.get("content"))) + "</p><p>联系人："
                    + esc(str(r.get("contacts"))) + " " + esc(str(r.get("fax"))) + "</p>");
        });
    }

    /** The account a read asks for: by accountId, else by userId (or the expert's "id", which is the userId). */
    private static Map<String, Object> account(Store store, Server.Request req) {
        Map<String, Object> a = store.find("accounts", req.getInt("accountId", 0));
        if (a != null) return a;
        int userId = req.getInt("userId", req.getInt("id", 0));
        List<Map<String, Object>> found = store.where("accounts", r -> userId != 0 && num(r.get("userId")) == userId);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The account a write is for, added when not stored yet (the form's "id" is the userId). */
    private static Map<String, Object> accountFor(Store store, int accountId, Server.Request req) {
        if (accountId <= 0) return null;
        Map<String, Object> a = store.find("accounts", accountId);
        if (a == null) a = store.insert("accounts", row("id", accountId, "userId", req.getInt("id", 0), "name", ""));
        return a;
    }

    private static Map<String, Object> improved(Store store, Map<String, Object> a) {
        int before = total(store, id(a));
        if (store.where("scoreRecords", r -> num(r.get("accountid")) == id(a) && "完善资料".equals(r.get("meatName"))).isEmpty()) {
            addScore(store, id(a), "完善资料", PROFILE_SCORE, 0);
        }
        return Store.ok("message", "修改成功", "pre_score", before, "score", total(store, id(a)));
    }

    /** A points record (value: what earned it, where a rule counts sources); the account's score (its total) goes up with it. */
    private static void addScore(Store store, int accountId, String name, int score, int value) {
        store.insert("scoreRecords", row("accountid", accountId, "meatName", name, "score", score, "isdelete", false,
                "type", 0, "value", value, "createTime", System.currentTimeMillis()));
        Map<String, Object> a = store.find("accounts", accountId);
        if (a != null) a.put("score", num(a.get("score")) + score);
    }

    private static int total(Store store, int accountId) {
        return num(field(store.find("accounts", accountId), "score"));
    }

    private static String signPage(Store store, int accountId) {
        StringBuilder body = new StringBuilder("<p><a id=\"sign\" href=\"sign.shtml?accountid=" + accountId + "\">签到</a></p><ul>");
        for (Map<String, Object> s : store.where("signIns", s -> num(s.get("accountid")) == accountId)) {
            body.append("<li>").append(s.get("day")).append(" 已签到</li>");
        }
        return page("签到", body.append("</ul><p>当前积分：").append(total(store, accountId)).append("</p>").toString());
    }

    private static List<Integer> following(Store store, int accountId) {
        List<Integer> out = new ArrayList<>();
        for (Map<String, Object> r : store.where("relations", r -> num(r.get("accountid")) == accountId)) out.add(num(r.get("experaccountid")));
        return out;
    }

    private static List<Integer> fans(Store store, int accountId) {
        List<Integer> out = new ArrayList<>();
        for (Map<String, Object> r : store.where("relations", r -> num(r.get("experaccountid")) == accountId)) out.add(num(r.get("accountid")));
        return out;
    }

    private static boolean follows(Store store, int me, int other) {
        return following(store, me).contains(other);
    }

    private static List<String> likers(Store store, int momentId) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> l : store.where("momentLikes", l -> num(l.get("sourceid")) == momentId)) {
            out.add(str(field(store.find("accounts", num(l.get("accountid"))), "name")));
        }
        return out;
    }

    private static List<Map<String, Object>> replies(Store store, int threadId) {
        return store.where("threadReplies", r -> num(r.get("parentid")) == threadId);
    }

    private static List<Map<String, Object>> praises(Store store, int threadId) {
        return store.where("threadPraises", p -> num(p.get("recordid")) == threadId);
    }

    private static boolean praised(Store store, int threadId, int accountId) {
        return !store.where("threadPraises", p -> num(p.get("recordid")) == threadId && num(p.get("accountid")) == accountId).isEmpty();
    }

    /** Names of the tags whose ids a comma list holds, in its order (",3,7," or "3,7"). */
    private static List<String> tagNames(Store store, Object ids) {
        List<String> out = new ArrayList<>();
        for (String part : str(ids).split(",")) {
            if (part.trim().isEmpty()) continue;
            Map<String, Object> tag = store.find("qaTags", num(part.trim()));
            out.add(tag == null ? part.trim() : str(tag.get("name")));
        }
        return out;
    }

    /** The comma-wrapped id form the profile screens read back (",3,7,"), or "" for none. */
    private static String wrapped(String ids) {
        String inner = ids.replaceAll("^,+|,+$", "");
        return inner.isEmpty() ? "" : "," + inner + ",";
    }

    private static String trimZeros(String code) {
        int end = code.length();
        while (end > 1 && code.charAt(end - 1) == '0') end--;
        return code.substring(0, end);
    }

    /** A picture path kept under the server as the full URL the app loads; full URLs and "" stay. */
    private static String url(Server server, Object path) {
        String p = str(path);
        return p.isEmpty() || p.startsWith("http") ? p : server.baseUrl() + p;
    }

    private static Object field(Map<String, Object> row, String key) {
        return row == null || row.get(key) == null ? "" : row.get(key);
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

}
