// Part of the server stand-in (see Server): accounts and logging in. SMS codes ("smsCodes": a
// 6-digit code per phone and purpose, used once), registration, login by SMS code, by password
// (the app sends md5(phone#password)) and by a social account bound to a phone, the audit of a
// registration, password reset and change, profile (nickname, head image), invite codes, and what
// the start and home page show: the headlines and the app version.
// Accounts ("accounts": id = accountId, userId, phone, password, roleId, type, experttype, name,
// pic, isEnabled 0 ok / 1 disabled / 2 waiting for audit / 3 closed / 8 audit refused, xzqhCode,
// orgId, orgName, level, score, lastLoginTime, openid, uid) are what users register; the audits
// of registrations ("registerAudits": state 0 waiting, 2 refused, the operator's remark in info)
// go with them. Operator content from seed.json: the organisations one can join ("orgs"), the
// invite codes ("inviteCodes"), the app versions ("apkVersions") and an account whose audit an
// operator refused, with its audit.
package stubserver;

import static stubserver.Store.num;
import static stubserver.Store.row;
import static stubserver.Store.status;
import static stubserver.Store.str;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(Server server) {
        Store store = server.store;

        // ---- SMS codes: login and password reset (registered phones), register (new phones), binding ----
        server.route("account/getPasswordCode.shtml", req -> {
            String phone = req.get("phoneNumber", "");
            if (account(store, phone) == null) return status(500, "该手机号未注册");
            return sendCode(store, phone, "password");
        });
        server.route("account/getPhoneCode.shtml", req -> {
            String phone = req.get("phoneNumber", "");
            if (phone.isEmpty()) return status(500, "请输入手机号");
            if (account(store, phone) != null) return status(500, "该手机号已注册");
            return sendCode(store, phone, "register");
        });
        server.route("account/getBindPhoneCode.shtml", req -> {
            String phone = req.get("phoneNumber", "");
            if (phone.isEmpty()) return status(500, "请输入手机号");
            return sendCode(store, phone, "bind");
        });

        // ---- logging in ----
        server.route("user/getMessageLogin.shtml", req -> {
            String phone = req.get("phone", "");
            Map<String, Object> account = account(store, phone);
            if (account == null) return status(500, "该手机号未注册");
            if (!useCode(store, phone, "password", req.get("code", ""))) return status(500, "验证码错误");
            return login(store, account);
        });
        server.route("user/getLogin3.shtml", req -> {
            String phone = req.get("userName", "");
            Map<String, Object> account = account(store, phone);
            if (account == null || !md5(phone + "#" + str(account.get("password"))).equals(req.get("password", ""))) {
                return status(500, "用户名或密码错误");
            }
            return login(store, account);
        });
        server.route("user/getTocken.shtml", req -> {
            String openid = req.get("openid", "");
            String uid = req.get("uid", "");
            List<Map<String, Object>> bound = store.where("accounts", a -> !str(a.get("uid")).isEmpty()
                    && str(a.get("uid")).equals(uid) && str(a.get("openid")).equals(openid));
            if (bound.isEmpty()) return status(404, "请先绑定手机号");
            return login(store, bound.get(0));
        });
        server.route("user/getBindTokenPhoneCode.shtml", req -> {
            String phone = req.get("phone", "");
            if (!useCode(store, phone, "bind", req.get("code", ""))) return status(500, "验证码错误");
            Map<String, Object> account = account(store, phone);
            if (account == null) {
                account = newAccount(store, phone, "", "30002");
                account.put("name", req.get("name", ""));
                account.put("pic", req.get("iconurl", ""));
            }
            account.put("openid", req.get("openid", ""));
            account.put("uid", req.get("uid", ""));
            Map<String, Object> answer = login(store, account);
            answer.put("message", "绑定成功");
            return answer;
        });

        // ---- registering: 30002 一般用户, 30001-1 专家, 30001-2 农技人员 (with name, region, organisation, industry) ----
        server.route("account/register.shtml", req -> {
            String phone = req.get("phoneNumber", "");
            String password = req.get("passWord", "");
            String roleId = req.get("roleId", "30002");
            if (account(store, phone) != null) return status(500, "该手机号已注册");
            if (password.length() < 6 || password.length() > 20) return status(500, "密码为6-20位");
            if (!useCode(store, phone, "register", req.get("code", ""))) return status(500, "验证码错误");
            String invite = req.get("inviteCode", "");
            if (!invite.isEmpty() && store.where("inviteCodes", c -> invite.equals(str(c.get("code")))).isEmpty()) {
                return status(500, "邀请码有误");
            }
            Map<String, Object> account = newAccount(store, phone, password, roleId);
            if ("30001-2".equals(roleId)) {
                account.put("name", req.get("realName", ""));
                account.put("xzqhCode", req.get("xzqhCode", ""));
                account.put("orgId", num(req.get("orgId")));
                account.put("orgName", req.get("orgName", ""));
                account.put("level", req.get("orgLevel", ""));
                Map<String, Object> audit = new LinkedHashMap<>();
                audit.put("accountid", account.get("id"));
                audit.put("phone", phone);
                audit.put("createdate", System.currentTimeMillis());
                fillAudit(store, audit, req.get("realName", ""), req.get("xzqhCode", ""), req.get("IndustryTypeId", ""),
                        req.get("IndustryType", ""), req.get("orgId", ""), req.get("orgName", ""), req.get("orgSource", ""),
                        req.get("orgLevel", ""));
                audit.put("state", 0);
                audit.put("info", "");
                store.insert("registerAudits", audit);
            }
            Map<String, Object> answer = status(200, "注册成功");
            answer.put("msg", "注册成功");
            answer.put("accountId", account.get("id"));
            answer.put("userId", account.get("userId"));
            return answer;
        });
        server.route("invite/checkCode.shtml", req -> {
            String code = req.get("code", "");
            return "{\"status\":200,\"result\":" + !store.where("inviteCodes", c -> code.equals(str(c.get("code")))).isEmpty() + "}";
        });
        server.route("user/orgChoose.shtml", req -> {
            // the profile screens send the code as "code" or "xzqh" and the expert form reads "orgs"
            String code = trimZeros(req.get("xzqhCode", req.get("code", req.get("xzqh", ""))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> org : store.table("orgs")) {
                String orgCode = trimZeros(str(org.get("xzqhcode")));
                if (!code.isEmpty() && (code.startsWith(orgCode) || orgCode.startsWith(code))) {
                    list.add(row("id", org.get("id"), "name", org.get("name"), "level", org.get("level"), "type", org.get("id")));
                }
            }
            return Store.ok("list", list, "orgs", list);
        });
        server.route("account/improve.shtml", req -> {
            Map<String, Object> account = store.find("accounts", req.getInt("accountId", 0));
            if (account == null) return status(500, "账号不存在");
            if (!req.get("nickName", "").trim().isEmpty()) account.put("name", req.get("nickName", "").trim());
            List<byte[]> files = req.files.get("file");
            if (files != null && !files.isEmpty()) {
                account.put("pic", store.saveFile("upload/head/" + account.get("id") + "_" + System.currentTimeMillis() + ".jpg", files.get(0)));
            }
            return status(200, "提交成功");
        });

        // ---- the audit of a registration: read it, send it again after a refusal ----
        server.route("account/registerAudit.shtml", req -> {
            Map<String, Object> audit = audit(store, req.getInt("accountId", 0));
            if (audit == null) return status(500, "暂无审核信息");
            return Store.ok("result", new LinkedHashMap<>(audit));
        });
        server.route("account/improveAudit.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            Map<String, Object> account = store.find("accounts", accountId);
            Map<String, Object> audit = audit(store, accountId);
            if (account == null || audit == null) return status(500, "暂无审核信息");
            if (req.get("name", "").trim().isEmpty() || req.get("xzqhcode", "").isEmpty() || req.get("orgname", "").isEmpty()) {
                return status(500, "请填写完整信息");
            }
            fillAudit(store, audit, req.get("name", ""), req.get("xzqhcode", ""), req.get("coreexperttypeid", ""),
                    req.get("coreexperttype", ""), req.get("orgid", ""), req.get("orgname", ""), req.get("orgsource", ""),
                    req.get("level", ""));
            audit.put("state", 0);
            audit.put("info", "");
            account.put("name", req.get("name", ""));
            account.put("isEnabled", 2);
            return status(200, "提交成功，请等待审核");
        });

        // ---- passwords: reset by SMS code, change with the old one ----
        server.route("account/modifyPassword.shtml", req -> {
            String phone = req.get("phoneNumber", "");
            String password = req.get("passWord", "");
            Map<String, Object> account = account(store, phone);
            if (account == null) return status(500, "该手机号未注册");
            if (password.length() < 6 || password.length() > 20) return status(500, "密码为6-20位");
            if (!useCode(store, phone, "password", req.get("code", ""))) return status(500, "验证码错误");
            account.put("password", password);
            return status(200, "修改成功");
        });
        server.route("user/updatePwd.shtml", req -> {
            Map<String, Object> account = store.find("accounts", req.getInt("accountId", 0));
            String password = req.get("newPwd", "");
            if (account == null) return status(500, "账号不存在");
            if (!str(account.get("password")).equals(req.get("password", ""))) return status(500, "原密码错误");
            if (password.length() < 6 || password.length() > 20) return status(500, "密码为6-20位");
            account.put("password", password);
            return status(200, "修改成功");
        });

        // ---- the home page's headlines: the newest supply & demand items and articles ----
        server.route("qyvideo/headlines.shtml", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> d : store.table("demands")) {
                list.add(row("type", "demand", "sourceid", d.get("id"), "title", d.get("title"), "url", "",
                        "createtime", d.get("date")));
            }
            for (Map<String, Object> n : store.table("news")) {
                list.add(row("type", "baseinfo", "sourceid", n.get("id"), "title", n.get("title"),
                        "url", "mobile/baseInfos/detail.shtml?id=" + n.get("id"), "createtime", day(str(n.get("time")))));
            }
            list.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("createtime")).longValue()).reversed());
            return Store.ok("list", Store.page(list, 1, 10));
        });

        // ---- the newest app version of a type: a one-element array ----
        server.route("qynb/searchAPK.shtml", req -> {
            String type = req.get("versiontype", "1");
            List<Map<String, Object>> out = new ArrayList<>();
            store.where("apkVersions", v -> type.equals(str(v.get("versiontype")))).stream()
                    .max(Comparator.comparingInt(v -> num(v.get("address"))))
                    .ifPresent(v -> out.add(new LinkedHashMap<>(v)));
            // the download address (title) is a file of this server: the app hands it to DownloadManager as is
            for (Map<String, Object> v : out) {
                if (!str(v.get("title")).startsWith("http")) v.put("title", server.baseUrl() + str(v.get("title")));
            }
            return out;
        });
    }

    /** The account registered with this phone, or null. */
    static Map<String, Object> account(Store store, String phone) {
        if (phone == null || phone.isEmpty()) return null;
        List<Map<String, Object>> rows = store.where("accounts", a -> phone.equals(str(a.get("phone"))));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, Object> newAccount(Store store, String phone, String password, String roleId) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("phone", phone);
        account.put("password", password);
        account.put("roleId", roleId.startsWith("30001") ? 30001 : 30002);
        account.put("type", "30001-1".equals(roleId) ? 1 : "30001-2".equals(roleId) ? 2 : 0);
        account.put("experttype", "30001-1".equals(roleId) ? 1 : "30001-2".equals(roleId) ? 2 : 3);
        account.put("name", "");
        account.put("pic", "");
        account.put("isEnabled", 0);
        account.put("xzqhCode", "441800");
        account.put("score", 0);
        account.put("lastLoginTime", 0L);
        Map<String, Object> row = store.insert("accounts", account);
        row.put("userId", 10000 + num(row.get("id")));
        return row;
    }

    /** What a login answers: the account's status, or the account as LoginInfo reads it. */
    private static Map<String, Object> login(Store store, Map<String, Object> account) {
        int enabled = num(account.get("isEnabled"));
        if (enabled != 0) {
            String message = enabled == 1 ? "账号已禁用" : enabled == 2 ? "账号审核中，请耐心等待" : enabled == 3 ? "账号已注销"
                    : enabled == 8 ? "审核未通过，请重新提交信息" : "账号异常";
            Map<String, Object> answer = status(500, message);
            answer.put("isEnabled", enabled);
            answer.put("accountId", account.get("id"));
            return answer;
        }
        Map<String, Object> answer = status(200, "登录成功");
        answer.put("accountId", account.get("id"));
        answer.put("userId", account.get("userId"));
        answer.put("roleId", account.get("roleId"));
        answer.put("type", account.get("type"));
        answer.put("name", account.get("name"));
        answer.put("pic", account.get("pic"));
        answer.put("pass", account.get("password"));
        answer.put("isEnabled", 0);
        answer.put("xzqhCode", account.get("xzqhCode"));
        answer.put("orgcode", str(account.get("orgId")));
        answer.put("orgName", str(account.get("orgName")));
        answer.put("level", str(account.get("level")));
        answer.put("province", "广东省");
        answer.put("city", "清远市");
        answer.put("county", "");
        answer.put("score", num(account.get("score")));
        answer.put("pre_score", num(account.get("score")));
        answer.put("lastLoginTime", account.get("lastLoginTime"));
        answer.put("isManager", num(account.get("isManager")) == 1);
        answer.put("hasImuser", false);
        answer.put("showMall", 1);
        answer.put("showIntelligent", 1);
        answer.put("videoShow", 1);
        // the seconds of reading and watching that earn points, as the operator's rules set them
        answer.put("ydsc", seconds(store, "阅读文章"));
        answer.put("ljydsc", seconds(store, "累计阅读文章"));
        answer.put("gksc", seconds(store, "观看视频"));
        answer.put("ljgksc", seconds(store, "累计观看视频"));
        account.put("lastLoginTime", System.currentTimeMillis());
        return answer;
    }

    private static Object seconds(Store store, String rule) {
        for (Map<String, Object> r : store.table("scoreRules")) if (rule.equals(r.get("name"))) return r.get("seconds");
        return 0;
    }

    private static Map<String, Object> sendCode(Store store, String phone, String purpose) {
        store.table("smsCodes").removeIf(c -> phone.equals(c.get("phone")) && purpose.equals(c.get("purpose")));
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.insert("smsCodes", row("phone", phone, "purpose", purpose, "code", code, "time", System.currentTimeMillis()));
        return status(200, "验证码已发送");
    }

    /** True when the code is the one last sent to this phone for this purpose; it is then used up. */
    private static boolean useCode(Store store, String phone, String purpose, String code) {
        return store.table("smsCodes").removeIf(c -> phone.equals(c.get("phone")) && purpose.equals(c.get("purpose"))
                && !code.isEmpty() && code.equals(c.get("code")));
    }

    private static Map<String, Object> audit(Store store, int accountId) {
        List<Map<String, Object>> rows = store.where("registerAudits", a -> num(a.get("accountid")) == accountId);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static void fillAudit(Store store, Map<String, Object> audit, String name, String xzqhcode, String typeId,
                                  String type, String orgId, String orgName, String orgSource, String level) {
        audit.put("name", name);
        audit.put("xzqhcode", xzqhcode);
        audit.put("address", regionName(store, num(orgId)));
        audit.put("coreexperttypeid", num(typeId));
        audit.put("coreexperttype", type);
        audit.put("orgid", num(orgId));
        audit.put("orgname", orgName);
        audit.put("orgsource", num(orgSource));
        audit.put("level", level);
    }

    /** The region of the chosen organisation, as the audit shows it. */
    private static String regionName(Store store, int orgId) {
        Map<String, Object> org = store.find("orgs", orgId);
        return org == null ? "" : str(org.get("region"));
    }

    private static String trimZeros(String code) {
        String c = code.trim();
        while (c.endsWith("0")) c = c.substring(0, c.length() - 1);
        return c;
    }

    private static long day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) out.append(String.format("%02x", b & 0xff));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

}
