// Part of the server stand-in (see Server): questions and answers (techQA), their likes, praises,
// adoptions, comments and reports, the question tags, the experts and technicians one can ask, the
// expert conversation on a question with its evaluation, and the assistant's chat host (faqcommon),
// which answers from the stored questions and answers.
// Operator content from seed.json: the question tags ("qaTags": typeid 7 categories, 6 varieties,
// each under a parentid), the report types ("reportTypes"), the experts ("experts", with accountId)
// and technicians ("technicians", serving the region of their xzqhcode) and the evaluation labels
// ("evaluationTags"); the names of region codes ("regions", see Store.address). What users post:
// questions ("questions"), answers and their comments ("qaReplies", parentid 0 for an answer),
// question likes ("qaLikes"), answer praises ("qaPraises"), reports ("reports"), conversation
// messages ("expertReplies") and evaluations ("evaluations"). Collections are InfoApi's
// ("collections", sourcesTable knowledge_tech_question). Names and pictures come from "accounts"
// (name, pic, experttype: 1 expert, 2 technician, 3 other; isManager).
package stubserver;

import static stubserver.Store.accountField;
import static stubserver.Store.num;
import static stubserver.Store.row;
import static stubserver.Store.str;
import static stubserver.Store.time;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class QaApi {
    static final String COLLECTION_TABLE = "knowledge_tech_question";

    static void register(Server server) {
        Store store = server.store;

        // ---- question list: code 3 my questions, 4 questions I answered, 8 questions I commented
        // on, 9 local (xzqhcode prefix), others all; isCollection lists what AccountId collected ----
        server.route("techQA/questionList.shtml", req -> {
            int me = req.getInt("followaccountid", 0);
            String code = req.get("code", "");
            String xzqh = req.get("xzqhcode", "");
            String content = req.get("content", "").trim();
            int type = req.getInt("type", 0);
            int variety = req.getInt("varieties", 0);
            int lastId = req.getInt("lastId", 0);
            boolean collected = !req.get("isCollection", "").isEmpty();
            int collector = req.getInt("AccountId", me);
            List<Map<String, Object>> rows = store.where("questions", q -> {
                int id = num(q.get("id"));
                if (lastId > 0 && id > lastId) return false;
                if (!content.isEmpty() && !str(q.get("content")).contains(content)) return false;
                if (type != 0 && !tagIds(q).contains(type)) return false;
                if (variety != 0 && !tagIds(q).contains(variety)) return false;
                if (collected && store.where("collections", c -> num(c.get("accountId")) == collector
                        && num(c.get("sourcesId")) == id && COLLECTION_TABLE.equals(c.get("sourcesTable"))).isEmpty()) return false;
                switch (code) {
                    case "3":
                        return num(q.get("accountid")) == me;
                    case "4":
                        return !store.where("qaReplies", r -> num(r.get("questionid")) == id && num(r.get("parentid")) == 0
                                && num(r.get("accountid")) == me).isEmpty();
                    case "8":
                        return !store.where("qaReplies", r -> num(r.get("questionid")) == id && num(r.get("parentid")) != 0
                                && num(r.get("accountid")) == me).isEmpty();
                    case "9":
                        return xzqh.isEmpty() || str(q.get("xzqhcode")).startsWith(xzqh);
                    default:
                        return true;
                }
            });
            rows.sort(Comparator.comparingInt((Map<String, Object> q) -> num(q.get("id"))).reversed());
            int pageNo = req.getInt("pageNo", 1);
            int pageSize = req.getInt("pageSize", 10);
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> q : Store.page(rows, pageNo, pageSize)) result.add(listItem(server, q, me));
            return row("status", 200, "topCount", 0, "pageNo", pageNo,
                    "isLastPage", pageNo * pageSize >= rows.size(), "result", result);
        });

        // ---- one question; each view counts as a read ----
        server.route("techQA/Details.shtml", req -> {
            Map<String, Object> q = store.find("questions", req.getInt("quesId", 0));
            if (q == null) return Store.fail("问题不存在");
            q.put("readcount", num(q.get("readcount")) + 1);
            int me = req.getInt("likeAccountid", 0);
            Map<String, Object> question = questionFields(server, q);
            question.put("isfollow", 0);
            question.put("posttime", question.get("time"));
            return row("status", 200, "isShow", me > 0, "question", question);
        });

        // ---- ask: multipart, pictures under "file" ----
        server.route("techQA/addQuestion.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            String content = req.get("content", "").trim();
            if (accountId <= 0) return Store.fail("请先登录");
            if (content.isEmpty()) return Store.fail("请输入内容");
            Map<String, Object> q = store.insert("questions", row("accountid", accountId, "content", content,
                    "address", req.get("address", ""), "xzqhcode", req.get("xzqhcode", ""), "roleType", req.get("roleType", ""),
                    "phonename", req.get("phonename", ""), "tags", req.get("tags", ""), "expertid", req.getInt("expertid", 0),
                    "isques", req.getInt("isques", 0), "time", System.currentTimeMillis(), "readcount", 0,
                    "iscompleted", 0, "state", 0));
            q.put("pics", savePictures(server, req, "upload/qa/q" + q.get("id")));
            return Store.ok("message", "提问成功", "questionId", q.get("id"), "score", 0, "pre_score", 0);
        });

        // ---- answers (parentid 0) of a question ----
        server.route("techQA/findListReply.shtml", req -> {
            int questionId = req.getInt("quesId", 0);
            int me = req.getInt("likeAccountid", 0);
            Map<String, Object> q = store.find("questions", questionId);
            if (q == null) return Store.fail("问题不存在");
            List<Map<String, Object>> rows = answers(store, questionId);
            int pageNo = req.getInt("pageNo", 1);
            int pageSize = req.getInt("pageSize", 10);
            List<Map<String, Object>> result = new ArrayList<>();
            Set<Integer> accIds = new LinkedHashSet<>();
            for (Map<String, Object> r : rows) accIds.add(num(r.get("accountid")));
            for (Map<String, Object> r : Store.page(rows, pageNo, pageSize)) result.add(replyItem(server, r, me));
            return row("status", 200, "replyCount", rows.size(), "state", num(q.get("state")), "pageNo", pageNo,
                    "isLastPage", pageNo * pageSize >= rows.size(), "accIds", new ArrayList<>(accIds), "result", result);
        });

        server.route("techQA/quesDetail.shtml", req -> {
            int questionId = req.getInt("quesId", 0);
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> r : Store.page(answers(store, questionId), req.getInt("pageNo", 1), req.getInt("pageSize", 15))) {
                result.add(replyItem(server, r, req.getInt("likeAccountid", 0)));
            }
            return Store.ok("result", result);
        });

        // ---- answer: multipart, pictures under "file"; a closed question takes no more answers ----
        server.route("techQA/addReplyAndroid.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            Map<String, Object> q = store.find("questions", req.getInt("questionid", 0));
            String content = req.get("content", "").trim();
            if (accountId <= 0) return Store.fail("请先登录");
            if (q == null) return Store.fail("问题不存在");
            if (num(q.get("iscompleted")) == 1) return Store.fail("该问题已关闭回复");
            if (content.isEmpty()) return Store.fail("请输入内容");
            Map<String, Object> r = store.insert("qaReplies", row("questionid", q.get("id"), "accountid", accountId,
                    "content", content, "address", req.get("address", ""), "phonename", req.get("phonename", ""),
                    "time", System.currentTimeMillis(), "parentid", 0, "replyid", 0));
            r.put("pics", savePictures(server, req, "upload/qa/r" + r.get("id")));
            return Store.ok("message", "回答成功", "score", 0, "pre_score", 0);
        });

        // ---- comment on an answer (parentid), optionally to one of its comments (replyid) ----
        server.route("techQA/addReplyComment.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            Map<String, Object> answer = store.find("qaReplies", req.getInt("parentid", 0));
            String content = req.get("content", "").trim();
            if (accountId <= 0) return Store.fail("请先登录");
            if (answer == null) return Store.fail("回复不存在");
            if (content.isEmpty()) return Store.fail("请输入评论");
            store.insert("qaReplies", row("questionid", answer.get("questionid"), "accountid", accountId,
                    "content", content, "address", req.get("address", ""), "phonename", req.get("phonename", ""),
                    "time", System.currentTimeMillis(), "parentid", answer.get("id"), "replyid", req.getInt("replyid", 0), "pics", ""));
            return Store.ok("message", "评论成功", "score", 0, "pre_score", 0);
        });

        // ---- comments of one answer ----
        server.route("techQA/replyDetail.shtml", req -> {
            int replyId = req.getInt("replyId", 0);
            int me = req.getInt("likeAccountid", 0);
            List<Map<String, Object>> rows = store.where("qaReplies", r -> num(r.get("parentid")) == replyId && replyId != 0);
            rows.sort(Comparator.comparingInt(r -> num(r.get("id"))));
            int pageNo = req.getInt("pageNo", 1);
            int pageSize = req.getInt("pageSize", 15);
            List<Map<String, Object>> result = new ArrayList<>();
            Set<Integer> accIds = new LinkedHashSet<>();
            for (Map<String, Object> r : Store.page(rows, pageNo, pageSize)) {
                Map<String, Object> item = replyItem(server, r, me);
                Map<String, Object> to = store.find("qaReplies", num(r.get("replyid")));
                item.put("replyId", replyId);
                item.put("replyAccountId", to == null ? 0 : num(to.get("accountid")));
                item.put("replyAccountName", to == null ? null : accountField(store, num(to.get("accountid")), "name"));
                result.add(item);
                accIds.add(num(r.get("accountid")));
            }
            return row("status", 200, "replyId", replyId, "pageNo", pageNo, "isLastPage", pageNo * pageSize >= rows.size(),
                    "accIds", new ArrayList<>(accIds), "result", result);
        });

        server.route("techQA/getReply.shtml", req -> bareReply(server, req.getInt("replyid", 0)));
        server.route("techQA/findReplyById.shtml", req -> bareReply(server, req.getInt("replyId", 0)));

        // ---- question likes: status 1 done, 0 not done ----
        server.route("techQA/addLike.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int questionId = req.getInt("sourceid", 0);
            if (accountId <= 0 || store.find("questions", questionId) == null || !likes(store, questionId, accountId).isEmpty()) {
                return row("status", 0, "message", "已点赞");
            }
            store.insert("qaLikes", row("questionid", questionId, "accountid", accountId));
            return row("status", 1, "message", "点赞成功");
        });

        server.route("techQA/deleteLike.shtml", req -> {
            List<Map<String, Object>> rows = likes(store, req.getInt("sourceid", 0), req.getInt("accountid", 0));
            store.table("qaLikes").removeAll(rows);
            return row("status", rows.isEmpty() ? 0 : 1, "message", rows.isEmpty() ? "取消点赞失败" : "取消点赞成功");
        });

        // ---- answer praises ----
        server.route("techQA/clickPraise.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int replyId = req.getInt("answerId", 0);
            if (accountId <= 0 || store.find("qaReplies", replyId) == null) return Store.fail("点赞失败");
            if (praises(store, replyId, accountId).isEmpty()) {
                store.insert("qaPraises", row("replyid", replyId, "accountid", accountId));
            }
            return Store.ok("score", 0, "pre_score", 0);
        });

        server.route("techQA/clickUnpraise.shtml", req -> {
            store.table("qaPraises").removeAll(praises(store, req.getInt("answerId", 0), req.getInt("accountid", 0)));
            return Store.ok("score", 0, "pre_score", 0);
        });

        // ---- the asker adopts an answer; iscompleted 1 also closes the question to answers ----
        server.route("techQA/clickAccept.shtml", req -> {
            Map<String, Object> q = store.find("questions", req.getInt("questionid", 0));
            Map<String, Object> r = store.find("qaReplies", req.getInt("replyid", 0));
            if (q == null || r == null || num(r.get("questionid")) != num(q.get("id"))) return Store.fail("采纳失败");
            if (num(q.get("accountid")) != req.getInt("accountid", 0)) return Store.fail("只有提问者可以采纳");
            if (num(q.get("state")) != 0) return Store.fail("已经采纳过了");
            q.put("state", r.get("id"));
            q.put("iscompleted", req.getInt("iscompleted", 0) == 1 ? 1 : 0);
            return Store.ok("message", "采纳成功");
        });

        // ---- delete: the owner or a manager ----
        server.route("techQA/deleteQues.shtml", req -> {
            Map<String, Object> q = store.find("questions", req.getInt("quesId", 0));
            int accountId = req.getInt("accountid", 0);
            if (q == null) return Store.fail("问题不存在");
            if (num(q.get("accountid")) != accountId && num(accountField(store, accountId, "isManager")) != 1) return Store.fail("无权删除");
            int id = num(q.get("id"));
            store.delete("questions", id);
            for (Map<String, Object> r : store.where("qaReplies", x -> num(x.get("questionid")) == id)) {
                store.table("qaPraises").removeIf(p -> num(p.get("replyid")) == num(r.get("id")));
            }
            store.table("qaReplies").removeIf(r -> num(r.get("questionid")) == id);
            store.table("qaLikes").removeIf(l -> num(l.get("questionid")) == id);
            store.table("collections").removeIf(c -> num(c.get("sourcesId")) == id && COLLECTION_TABLE.equals(c.get("sourcesTable")));
            return Store.ok("message", "删除成功", "score", 0, "pre_score", 0);
        });

        server.route("techQA/deleteReply.shtml", req -> {
            Map<String, Object> r = store.find("qaReplies", req.getInt("replyId", 0));
            int accountId = req.getInt("accountid", 0);
            if (r == null) return Store.fail("回复不存在");
            if (num(r.get("accountid")) != accountId && num(accountField(store, accountId, "isManager")) != 1) return Store.fail("无权删除");
            int id = num(r.get("id"));
            store.delete("qaReplies", id);
            store.table("qaReplies").removeIf(c -> num(c.get("parentid")) == id);
            store.table("qaPraises").removeIf(p -> num(p.get("replyid")) == id);
            for (Map<String, Object> q : store.where("questions", x -> num(x.get("state")) == id)) {
                q.put("state", 0);
                q.put("iscompleted", 0);
            }
            return Store.ok("message", "删除成功");
        });

        // ---- a manager turns a question into the other kind (isques) ----
        server.route("techQA/updateQues.shtml", req -> {
            Map<String, Object> q = store.find("questions", req.getInt("id", 0));
            if (q == null) return Store.fail("问题不存在");
            q.put("isques", req.getInt("isques", 0));
            return Store.ok("message", "转换成功");
        });

        // ---- tags under a parent: bare array ----
        server.route("knowledge/getTags.shtml", req -> {
            int typeId = req.getInt("typeId", 0);
            int parentId = req.getInt("parentid", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> tag : store.where("qaTags", t -> num(t.get("typeid")) == typeId && num(t.get("parentid")) == parentId)) {
                out.add(row("id", tag.get("id"), "name", tag.get("name"), "parentid", tag.get("parentid"),
                        "typeid", tag.get("typeid"), "checked", false));
            }
            return out;
        });

        // ---- reports ----
        server.route("report/typelist.shtml", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : store.table("reportTypes")) out.add(row("id", t.get("id"), "name", t.get("name")));
            return Store.ok("result", out);
        });

        server.route("report/add.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int type = req.getInt("type", 0);
            String content = req.get("content", "").trim();
            if (accountId <= 0) return Store.fail("请先登录");
            if (store.find("reportTypes", type) == null) return Store.fail("请选择举报类型");
            if (content.isEmpty()) return Store.fail("请输入描述");
            store.insert("reports", row("type", type, "sourceid", req.get("sourceid", ""), "sourcetype", req.get("sourcetype", ""),
                    "accountid", accountId, "content", content, "time", System.currentTimeMillis()));
            return Store.ok("message", "举报成功");
        });

        // ---- experts and technicians one can ask ----
        server.route("qynb/findByExpertList.shtml", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : Store.page(store.table("experts"), req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                out.add(row("id", e.get("id"), "accountId", e.get("accountId"), "name", e.get("name"), "photo", str(e.get("photo")),
                        "tecTitle", e.get("tecTitle"), "workUnit", e.get("workUnit"), "posts", e.get("posts"), "products", e.get("products"),
                        "industrytype", num(e.get("industrytype")), "isChief", num(e.get("isChief")),
                        "partitionType", str(e.get("partitionType")), "verify", num(e.get("verify"))));
            }
            return Store.ok("result", out);
        });

        server.route("account/qylist.shtml", req -> {
            String xzqh = req.get("xzqhCode", "");
            List<Map<String, Object>> rows = store.where("technicians", t -> xzqh.isEmpty() || str(t.get("xzqhcode")).startsWith(xzqh));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                out.add(row("id", t.get("id"), "nickname", t.get("nickname"), "photo", str(t.get("photo")), "role", t.get("role"),
                        "rolytype", num(t.get("rolytype")), "servicearea", Store.address(store, t.get("xzqhcode"), ""), "workunit", t.get("workunit"),
                        "xzqhcode", num(t.get("xzqhcode")), "industryType", num(t.get("industryType"))));
            }
            return Store.ok("syslist", out);
        });

        // ---- the conversation on a question put to an expert ----
        server.route("expertTechQA/expertDetails.shtml", req -> {
            Map<String, Object> q = store.find("questions", req.getInt("quesId", 0));
            if (q == null) return Store.fail("问题不存在");
            int me = req.getInt("followaccountid", 0);
            int owner = num(q.get("accountid"));
            int expertAccount = expertAccountId(store, num(q.get("expertid")));
            List<Map<String, Object>> rows = store.where("expertReplies", r -> num(r.get("questionid")) == num(q.get("id")));
            rows.sort(Comparator.comparingInt(r -> num(r.get("id"))));
            boolean answered = false;
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                int author = num(r.get("accountid"));
                if (author != owner) answered = true;
                result.add(row("id", r.get("id"), "questionid", r.get("questionid"), "accountid", author,
                        "accountName", accountField(store, author, "name"), "accountPic", accountField(store, author, "pic"),
                        "content", str(r.get("content")), "time", time(r.get("time")), "pic", str(r.get("pic")),
                        "roleType", author == owner ? 0 : 1, "experttype", author == owner ? 0 : 1,
                        "videofile", str(r.get("videofile")), "videoimgpath", str(r.get("videoimgpath")), "videolen", num(r.get("videolen")),
                        "audiofile", str(r.get("audiofile")), "audiolen", num(r.get("audiolen"))));
            }
            boolean evaluated = !store.where("evaluations", e -> num(e.get("questionid")) == num(q.get("id")) && num(e.get("accountid")) == owner).isEmpty();
            Map<String, Object> question = questionFields(server, q);
            question.put("isShow", me == owner && answered && !evaluated);
            question.put("canReply", me != 0 && me == expertAccount);
            question.put("industryType", num(q.get("industrytype")));
            for (String key : Arrays.asList("videofile", "videoimgpath", "audiofile")) question.put(key, "");
            question.put("videolen", 0);
            question.put("audiolen", 0);
            Map<String, Object> expert = expert(store, num(q.get("expertid")));
            Map<String, Object> replys = row("expertName", expert == null ? "" : expert.get("name"),
                    "expertPic", expert == null ? "" : str(expert.get("photo")), "result", result);
            return row("status", 200, "question", question, "replys", replys);
        });

        // ---- a message in the conversation: text, or one picture, voice or video under the file parts ----
        server.route("expertTechQA/addReplyExpert.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            Map<String, Object> q = store.find("questions", req.getInt("questionid", 0));
            if (accountId <= 0) return Store.fail("请先登录");
            if (q == null) return Store.fail("问题不存在");
            boolean pic = Boolean.parseBoolean(req.get("isPic", "false"));
            boolean video = Boolean.parseBoolean(req.get("isVideo", "false"));
            boolean audio = Boolean.parseBoolean(req.get("isAudio", "false"));
            String content = req.get("content", "").trim();
            if (content.isEmpty() && req.fileCount() == 0) return Store.fail("请输入内容");
            Map<String, Object> r = store.insert("expertReplies", row("questionid", q.get("id"), "accountid", accountId,
                    "content", content, "time", System.currentTimeMillis(), "atAccounts", req.get("atAccounts", ""),
                    "audiolen", req.getInt("audiolen", 0), "videolen", req.getInt("videolen", 0)));
            String folder = "upload/expert/" + r.get("id");
            List<byte[]> main = req.files.get("file");
            if (video && main != null && !main.isEmpty()) {
                r.put("videofile", store.saveFile(folder + ".mp4", main.get(0)));
                List<byte[]> cover = req.files.get("videoImg");
                if (cover != null && !cover.isEmpty()) r.put("videoimgpath", store.saveFile(folder + "_cover.jpg", cover.get(0)));
            } else if (audio && main != null && !main.isEmpty()) {
                r.put("audiofile", store.saveFile(folder + ".mp3", main.get(0)));
            } else if (pic) {
                String pics = savePictures(server, req, folder);
                r.put("pic", pics.contains(",") ? pics.substring(0, pics.indexOf(',')) : pics);
            }
            return Store.ok("message", "回复成功");
        });

        // ---- people in a question, to @ them: bare array ----
        server.route("expertTechQA/getAllQuePeople.shtml", req -> {
            Map<String, Object> q = store.find("questions", req.getInt("quesid", 0));
            int me = req.getInt("accountid", 0);
            Set<Integer> ids = new LinkedHashSet<>();
            if (q != null) {
                ids.add(num(q.get("accountid")));
                for (Map<String, Object> r : store.table("expertReplies")) if (num(r.get("questionid")) == num(q.get("id"))) ids.add(num(r.get("accountid")));
                for (Map<String, Object> r : store.table("qaReplies")) if (num(r.get("questionid")) == num(q.get("id"))) ids.add(num(r.get("accountid")));
            }
            ids.remove(me);
            List<Map<String, Object>> people = new ArrayList<>();
            for (int id : ids) people.add(row("accountId", id, "name", accountField(store, id, "name")));
            return Store.page(people, req.getInt("pageNo", 1), req.getInt("pageSize", 20));
        });

        // ---- evaluation of the expert who answered ----
        server.route("evaluation/selectById.shtml", req -> {
            Map<String, Object> e = expert(store, req.getInt("expertId", 0));
            if (e == null) return Store.fail("专家不存在");
            List<String> labels = new ArrayList<>();
            for (Map<String, Object> t : store.table("evaluationTags")) labels.add(str(t.get("name")));
            return Store.ok("result", row("photo", str(e.get("photo")), "name", e.get("name"), "tecTitle", e.get("tecTitle"),
                    "verify", num(e.get("verify")), "allEvaluation", labels));
        });

        server.route("evaluation/save.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            int questionId = req.getInt("questionid", 0);
            Map<String, Object> q = store.find("questions", questionId);
            if (q == null || num(q.get("accountid")) != accountId) return Store.fail("只有提问者可以评价");
            if (!store.where("evaluations", e -> num(e.get("questionid")) == questionId && num(e.get("accountid")) == accountId).isEmpty()) {
                return Store.fail("已经评价过了");
            }
            for (String score : Arrays.asList("speedscore", "servicescore", "questionscore")) {
                int value = req.getInt(score, 0);
                if (value < 1 || value > 5) return Store.fail("请选择评分");
            }
            store.insert("evaluations", row("expertid", req.getInt("expertid", 0), "questionid", questionId, "accountid", accountId,
                    "speedscore", req.getInt("speedscore", 0), "servicescore", req.getInt("servicescore", 0),
                    "questionscore", req.getInt("questionscore", 0), "content", req.get("content", ""), "type", req.get("type", "")));
            return Store.ok("message", "评价成功");
        });

        // ---- the assistant's chat host: answers with the adopted (or first) answer of the stored
        // question that shares the most characters with the query ----
        server.route("faqcommon/", req -> {
            String query = req.get("query", "").trim();
            Map<String, Object> best = null;
            int bestScore = 0;
            for (Map<String, Object> q : store.table("questions")) {
                if (answers(store, num(q.get("id"))).isEmpty()) continue;
                int score = overlap(query, str(q.get("content")));
                if (score > bestScore) {
                    bestScore = score;
                    best = q;
                }
            }
            // a match shares at least two two-character words with the query (one for a short query)
            if (best == null || bestScore < Math.min(2, query.length() - 1)) {
                return row("status", "200", "msg", "", "reply", "", "replytag", 0, "postid", "", "html", "");
            }
            Map<String, Object> answer = store.find("qaReplies", num(best.get("state")));
            if (answer == null) answer = answers(store, num(best.get("id"))).get(0);
            return row("status", "200", "msg", "", "reply", str(answer.get("content")), "replytag", 1,
                    "postid", String.valueOf(answer.get("id")), "html", "");
        });

        // ---- who gave the assistant's answer (qaId is the answer's id) ----
        server.route("video/searchQAPhoto.shtml", req -> {
            Map<String, Object> answer = store.find("qaReplies", req.getInt("qaId", 0));
            if (answer == null) return Store.fail("没有找到");
            int author = num(answer.get("accountid"));
            return row("aname", accountField(store, author, "name"), "aphoto", accountField(store, author, "pic"),
                    "atime", ((Number) answer.get("time")).longValue());
        });
    }

    /** A question row in the list shape (NJHomeMineListBean.ResultBean). */
    private static Map<String, Object> listItem(Server server, Map<String, Object> q, int me) {
        Store store = server.store;
        int id = num(q.get("id"));
        Map<String, Object> item = questionFields(server, q);
        int likes = store.where("qaLikes", l -> num(l.get("questionid")) == id).size();
        item.put("posttime", item.get("time"));
        item.put("isLike", !likes(store, id, me).isEmpty());
        item.put("likeCount", likes);
        item.put("queslikecount", likes);
        item.put("isdelete", me != 0 && (me == num(q.get("accountid")) || num(accountField(store, me, "isManager")) == 1));
        item.put("isshow", false);
        item.put("countdown", 0);
        item.put("href", "");
        item.put("pics_small", item.get("pics"));
        item.put("type", q.get("isques"));
        item.put("istop", 0);
        return item;
    }

    /** Fields a question has in every shape. */
    private static Map<String, Object> questionFields(Server server, Map<String, Object> q) {
        Store store = server.store;
        int id = num(q.get("id"));
        int owner = num(q.get("accountid"));
        List<String> tagNames = new ArrayList<>();
        for (int tag : tagIds(q)) {
            Map<String, Object> t = store.find("qaTags", tag);
            if (t != null) tagNames.add(str(t.get("name")));
        }
        int experttype = num(accountField(store, owner, "experttype"));
        return row("id", id, "accountid", owner, "accountName", accountField(store, owner, "name"),
                "accountPic", accountField(store, owner, "pic"), "content", q.get("content"), "address", Store.address(store, q.get("xzqhcode"), str(q.get("address"))),
                "time", time(q.get("time")), "readcount", num(q.get("readcount")), "tags", tagNames, "products", new ArrayList<>(),
                "replyCount", answers(store, id).size(), "likeCount", store.where("qaLikes", l -> num(l.get("questionid")) == id).size(),
                "iscompleted", num(q.get("iscompleted")), "state", num(q.get("state")), "experttype", experttype,
                "roleid", num(accountField(store, owner, "roleid")), "roletype", experttype,
                "expertid", num(q.get("expertid")), "phonename", str(q.get("phonename")), "pics", paths(str(q.get("pics"))));
    }

    /** An answer or comment in the reply shape (NewReplyBean.ResultBean). */
    private static Map<String, Object> replyItem(Server server, Map<String, Object> r, int me) {
        Store store = server.store;
        int id = num(r.get("id"));
        int author = num(r.get("accountid"));
        int experttype = num(accountField(store, author, "experttype"));
        int praises = store.where("qaPraises", p -> num(p.get("replyid")) == id).size();
        return row("id", id, "questionid", num(r.get("questionid")), "accountid", author,
                "accountName", accountField(store, author, "name"), "accountPic", accountField(store, author, "pic"),
                "address", str(r.get("address")), "content", r.get("content"), "time", time(r.get("time")),
                "likeCount", praises, "pointPraise", praises, "isPraise", !praises(store, id, me).isEmpty(),
                "isdelete", me != 0 && me == author, "replyCount", store.where("qaReplies", c -> num(c.get("parentid")) == id).size(),
                "roleType", experttype, "roleName", roleName(experttype), "experttype", experttype,
                "phonename", str(r.get("phonename")), "href", "", "products", new ArrayList<>(), "pics", paths(str(r.get("pics"))),
                "deletetime", 0);
    }

    private static Object bareReply(Server server, int replyId) {
        Map<String, Object> r = server.store.find("qaReplies", replyId);
        return r == null ? Store.fail("回复不存在") : replyItem(server, r, 0);
    }

    private static List<Map<String, Object>> answers(Store store, int questionId) {
        List<Map<String, Object>> rows = store.where("qaReplies", r -> num(r.get("questionid")) == questionId && num(r.get("parentid")) == 0);
        rows.sort(Comparator.comparingInt(r -> num(r.get("id"))));
        return rows;
    }

    private static List<Map<String, Object>> likes(Store store, int questionId, int accountId) {
        return store.where("qaLikes", l -> num(l.get("questionid")) == questionId && num(l.get("accountid")) == accountId);
    }

    private static List<Map<String, Object>> praises(Store store, int replyId, int accountId) {
        return store.where("qaPraises", p -> num(p.get("replyid")) == replyId && num(p.get("accountid")) == accountId);
    }

    private static List<Integer> tagIds(Map<String, Object> q) {
        List<Integer> ids = new ArrayList<>();
        for (String tag : str(q.get("tags")).split(",")) {
            if (num(tag) != 0) ids.add(num(tag));
        }
        return ids;
    }

    /** Saves every uploaded picture; returns their full URLs, comma-joined. */
    private static String savePictures(Server server, Server.Request req, String prefix) {
        List<String> urls = new ArrayList<>();
        for (List<byte[]> files : req.files.values()) {
            for (byte[] file : files) {
                urls.add(server.baseUrl() + server.store.saveFile(prefix + "_" + urls.size() + ".jpg", file));
            }
        }
        return String.join(",", urls);
    }

    private static List<Map<String, Object>> paths(String pics) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String pic : pics.split(",")) if (!pic.isEmpty()) out.add(row("path", pic));
        return out;
    }

    private static Map<String, Object> expert(Store store, int expertId) {
        Map<String, Object> e = store.find("experts", expertId);
        if (e != null) return e;
        Map<String, Object> t = store.find("technicians", expertId);
        return t == null ? null : row("name", t.get("nickname"), "photo", t.get("photo"), "tecTitle", t.get("role"),
                "verify", 0, "accountId", t.get("id"));
    }

    private static int expertAccountId(Store store, int expertId) {
        Map<String, Object> e = expert(store, expertId);
        return e == null ? 0 : num(e.get("accountId"));
    }

    private static String roleName(int experttype) {
        return experttype == 1 ? "专家" : experttype == 2 ? "农技人员" : "";
    }

    /** How many distinct two-character words of a appear in b. */
    private static int overlap(String a, String b) {
        Set<String> seen = new LinkedHashSet<>();
        for (int i = 0; i + 2 <= a.length(); i++) {
            String word = a.substring(i, i + 2);
            if (word.trim().length() == 2 && b.contains(word)) seen.add(word);
        }
        return seen.size();
    }

}
