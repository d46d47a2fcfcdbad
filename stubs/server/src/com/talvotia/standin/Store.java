/*
 * Keeps everything the app sends in this process's memory and registers the endpoint handlers that
 * read and write it, so nothing survives a restart. Users are keyed by id, and a request finds its
 * user by scanning for the matching token; handlers wrapped in auth answer 401 when no user
 * matches. SMS codes are stored per phone and type ("phone|type"), expire after five minutes, and
 * are removed once a check passes, so usergetcode must be called before every sign-in, bind or
 * phone check. Changing the mobile number needs a passed usercheckphone or
 * userchecksafebychangephone within the last ten minutes. All handlers run while the server holds
 * its own lock, so these collections are never touched by two requests at once.
 */
package com.talvotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import static com.talvotia.standin.Content.arr;
import static com.talvotia.standin.Content.obj;
import static com.talvotia.standin.Content.page;
import static com.talvotia.standin.Content.s;
import static com.talvotia.standin.StandInServer.fail;
import static com.talvotia.standin.StandInServer.needLogin;
import static com.talvotia.standin.StandInServer.ok;

/**
 * What the app sends, kept in memory: users and their tokens, SMS codes, profiles, security
 * answers, collections, history, likes, comments, followed topics, custom flash keywords,
 * questions, feedback and uploads, reports, behaviour logs and crash logs; and the endpoints that read and
 * write them.
 */
final class Store {

    static final long CODE_TTL = 5 * 60_000L;
    static final long VERIFY_TTL = 10 * 60_000L;
    static final String[] THIRD = {"", "wechat", "qq", "weibo"};

    static final class User {
        String id;
        String token;
        String mobile = "";
        String nickName;
        String portrait;
        String checkPortrait = "";
        String gender = "3";
        String address = "";
        String location = "";
        boolean realAuth;
        final Map<String, String> answers = new LinkedHashMap<>();
        /** bind type (wechat/qq/weibo) -> {openId, display name} */
        final Map<String, String[]> third = new LinkedHashMap<>();
        final LinkedHashMap<String, Long> collections = new LinkedHashMap<>();
        final LinkedHashMap<String, Long> history = new LinkedHashMap<>();
        final Set<String> praised = new LinkedHashSet<>();
        final Set<String> praisedComments = new LinkedHashSet<>();
        final LinkedHashSet<Long> topics = new LinkedHashSet<>();
        final Set<String> read = new TreeSet<>();
        final Set<String> readDays = new TreeSet<>();
        long phoneVerifiedUntil;
    }

    static final class Sms {
        String phone;
        int type;
        String code;
        String formToken;
        long expires;
    }

    static final class Comment {
        String commentId;
        String newsUrl;
        String userId;
        String nickName;
        String portrait;
        String comment;
        String createTime;
        int praiseNum;
    }

    private final Content content;
    private final SecureRandom random = new SecureRandom();
    private int nextUser = 10001;
    private int nextId = 1;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Sms> sms = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Integer> praiseCounts = new HashMap<>();
    final Map<String, List<String>> customHotWords = new LinkedHashMap<>();
    final List<JsonObject> questions = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> logs = new ArrayList<>();
    final List<JsonObject> crashLogs = new ArrayList<>();
    final Set<String> faceTickets = new HashSet<>();

    Store(Content content) {
        this.content = content;
        content.store = this;
        for (JsonElement e : content.site.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment m = new Comment();
            m.commentId = "c" + nextId++;
            m.newsUrl = s(c, "news");
            m.nickName = s(c, "nickName");
            m.portrait = content.img("avatar-" + m.commentId);
            m.comment = s(c, "comment");
            m.createTime = content.time(c.get("ago").getAsInt());
            m.praiseNum = c.get("praiseNum").getAsInt();
            comments.add(m);
        }
        comments.sort((a, b) -> b.createTime.compareTo(a.createTime));
    }

    // ---- users, tokens, SMS codes ------------------------------------------------------------

    User user(StandInServer.Req r) {
        if (r.token == null) return null;
        for (User u : users.values()) if (r.token.equals(u.token)) return u;
        return null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (!phone.isEmpty() && phone.equals(u.mobile)) return u;
        return null;
    }

    User newUser(String phone) {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.mobile = phone;
        u.nickName = "用户" + (phone.length() >= 4 ? phone.substring(phone.length() - 4) : u.id);
        u.portrait = content.img("avatar-default");
        users.put(u.id, u);
        return u;
    }

    static boolean validPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    String lastCode(String phone) {
        Sms last = null;
        for (Sms m : sms.values()) if (m.phone.equals(phone)) last = m;
        return last == null ? null : last.code;
    }

    /** Checks and uses up the code sent to phone (with one of the types); null when it is right. */
    String useCode(String phone, String captcha, String formToken, int... types) {
        for (int type : types) {
            Sms m = sms.get(phone + "|" + type);
            if (m == null) continue;
            if (System.currentTimeMillis() > m.expires) return "验证码已过期，请重新获取";
            if (!m.code.equals(captcha)) return "验证码错误";
            if (formToken != null && !formToken.equals(m.formToken)) return "验证码已失效，请重新获取";
            sms.remove(phone + "|" + type);
            return null;
        }
        return "请先获取验证码";
    }

    JsonObject profile(User u) {
        JsonObject bind = new JsonObject();
        for (int t = 1; t <= 3; t++) bind.addProperty(THIRD[t], u.third.containsKey(THIRD[t]) ? u.third.get(THIRD[t])[1] : "");
        return obj("token", u.token, "uid", u.id, "userId", u.id, "mobile", u.mobile, "nickName", u.nickName,
                "checkNickName", "", "portrait", u.portrait, "checkPortrait", u.checkPortrait, "gender", u.gender,
                "address", u.address, "location", u.location, "hasQuestion", !u.answers.isEmpty(), "realAuth", u.realAuth,
                "realauth", u.realAuth, "thirdBindInfo", bind, "wechatName", s(bind, "wechat"), "qqName", s(bind, "qq"),
                "sinaName", s(bind, "weibo"));
    }

    StandInServer.Res signIn(User u, int code, String message) {
        u.token = UUID.randomUUID().toString();
        return new StandInServer.Res(code, message, profile(u));
    }

    // ---- what tests read ---------------------------------------------------------------------

    JsonObject userState(String phone) {
        User u = byPhone(phone);
        return u == null ? null : StandInServer.GSON.toJsonTree(u).getAsJsonObject();
    }

    JsonObject state() {
        JsonObject o = new JsonObject();
        o.add("users", StandInServer.GSON.toJsonTree(users));
        o.add("sms", StandInServer.GSON.toJsonTree(sms));
        o.add("comments", StandInServer.GSON.toJsonTree(comments));
        o.add("customHotWords", StandInServer.GSON.toJsonTree(customHotWords));
        o.add("questions", arr(questions));
        o.add("feedback", arr(feedback));
        JsonObject files = new JsonObject();
        uploads.forEach((k, v) -> files.addProperty(k, v.length));
        o.add("uploads", files);
        o.add("reports", arr(reports));
        o.add("logs", arr(logs));
        o.add("crashLogs", arr(crashLogs));
        return o;
    }

    List<JsonObject> askedQuestions() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : questions) {
            l.add(0, obj("newsUrl", s(q, "id"), "url", "", "title", s(q, "content"), "abstracts", "问题已提交，等待相关部门回复",
                    "content", s(q, "content"), "createTime", s(q, "time"), "time", s(q, "time"), "styleType", 7, "newsType", 3,
                    "outerUrl", false, "isOuterUrl", false, "imgUrl", new JsonArray(), "tags", new JsonArray()));
        }
        return l;
    }

    JsonArray itemsOf(Map<String, Long> saved, int page, int size) {
        List<String> urls = new ArrayList<>(saved.keySet());
        Collections.reverse(urls);
        JsonArray a = new JsonArray();
        for (String url : page(urls, page, size)) {
            JsonObject it = content.itemOrBare(url);
            it.addProperty("saveTime", Content.format(saved.get(url)));
            a.add(it);
        }
        return a;
    }

    JsonObject commentItem(Comment c) {
        return obj("commentId", c.commentId, "comment", c.comment, "createTime", c.createTime, "nickName", c.nickName,
                "portrait", c.portrait, "praiseNum", c.praiseNum, "newsUrl", c.newsUrl);
    }

    // ---- routes ----------------------------------------------------------------------------------

    interface UserHandler {
        Object handle(StandInServer.Req r, User u) throws Exception;
    }

    /** A handler that needs a signed-in user; without one it answers 401. */
    StandInServer.Handler auth(UserHandler h) {
        return r -> {
            User u = user(r);
            return u == null ? needLogin() : h.handle(r, u);
        };
    }

    void routes(StandInServer s) {
        // --- sign-in by SMS code and account ---
        s.on("usergetcode", r -> {
            String phone = r.str("mobile");
            if (!validPhone(phone)) return fail(101, "手机号格式错误");
            int type = r.num("type", 1);
            Sms m = new Sms();
            m.phone = phone;
            m.type = type;
            m.code = String.format("%06d", random.nextInt(1_000_000));
            m.formToken = UUID.randomUUID().toString();
            m.expires = System.currentTimeMillis() + CODE_TTL;
            sms.remove(phone + "|" + type);
            sms.put(phone + "|" + type, m);
            // No SMS is delivered; the code only appears on the console, and tests read it back
            // through lastSmsCode.
            System.out.println("SMS to " + phone + ": " + m.code + " (type " + type + ")");
            return ok("验证码已发送", obj("fromToken", m.formToken, "formToken", m.formToken));
        });
        s.onAes("userlogin", r -> {
            String phone = r.str("mobile");
            if (!validPhone(phone)) return fail(0, "手机号格式错误");
            String err = useCode(phone, r.str("captcha"), r.str("formToken"), 1);
            if (err != null) return fail(0, err);
            User u = byPhone(phone);
            return signIn(u == null ? newUser(phone) : u, 1, "登录成功");
        });
        s.onAes("userthirdpartylogin", r -> {
            int type = r.num("loginType", 0);
            String openId = r.str("thirdOpenId");
            if (type < 1 || type > 3 || openId.isEmpty() || openId.equals("0")) return fail(0, "授权信息不完整");
            for (User u : users.values()) {
                String[] b = u.third.get(THIRD[type]);
                if (b != null && b[0].equals(openId)) return u.mobile.isEmpty() ? signIn(u, 108, "请绑定手机号") : signIn(u, 1, "登录成功");
            }
            User u = newUser("");
            u.third.put(THIRD[type], new String[]{openId, thirdName(type, openId)});
            return signIn(u, 108, "请绑定手机号");
        });
        // One-key login is refused every time, with or without a token, so the app has to fall
        // back to signing in with an SMS code.
        s.onAes("useronekeylogin", r -> fail(0, r.str("loginToken").isEmpty() ? "缺少一键登录凭证"
                : "一键登录凭证无法识别，请使用验证码登录"));
        s.onAes("usercheckstate", auth((r, u) -> ok(profile(u))));
        s.onAes("userlogout", auth((r, u) -> {
            u.token = null;
            return ok("已退出登录", new JsonObject());
        }));
        s.onAes("userbindphone", auth((r, u) -> {
            String phone = r.str("mobile");
            if (!validPhone(phone)) return fail(0, "手机号格式错误");
            User other = byPhone(phone);
            if (other != null && other != u) return fail(0, "该手机号已绑定其他账号");
            String err = useCode(phone, r.str("captcha"), r.str("formToken"), 2);
            if (err != null) return fail(0, err);
            u.mobile = phone;
            return ok("绑定成功", profile(u));
        }));
        s.onAes("userlogoutuser", auth((r, u) -> {
            String phone = r.str("mobile");
            if (!u.mobile.isEmpty()) {
                if (phone.isEmpty() || r.str("captcha").isEmpty()) return fail(-10, "参数有误");
                if (!phone.equals(u.mobile)) return fail(-13, "手机号有误");
                if (useCode(phone, r.str("captcha"), null, 4, 2) != null) return fail(-15, "验证码有误");
            }
            users.remove(u.id);
            return ok("账号已注销", new JsonObject());
        }));
        s.on("usergetsafequestion", r -> ok(content.site.get("securityQuestions")));
        s.onAes("usergetusersafequestion", auth((r, u) -> {
            if (u.answers.isEmpty()) return fail(0, "尚未设置密保问题");
            JsonArray a = new JsonArray();
            for (JsonElement e : content.site.getAsJsonArray("securityQuestions")) {
                if (u.answers.containsKey(s(e.getAsJsonObject(), "id"))) a.add(e);
            }
            return ok(a);
        }));
        s.onAes("usercreatesafequestion", auth((r, u) -> {
            Map<String, String> answers = answers(r);
            if (answers == null) return fail(0, "请回答全部密保问题");
            u.answers.clear();
            u.answers.putAll(answers);
            return ok("密保问题设置成功", new JsonObject());
        }));
        s.onAes("userchecksafebychangephone", auth((r, u) -> {
            Map<String, String> answers = answers(r);
            if (u.answers.isEmpty() || !u.answers.equals(answers)) return fail(-24, "密保问题验证未通过");
            u.phoneVerifiedUntil = System.currentTimeMillis() + VERIFY_TTL;
            return ok("验证通过", new JsonObject());
        }));
        s.onAes("usercheckphone", auth((r, u) -> {
            if (!r.str("mobile").equals(u.mobile)) return fail(0, "手机号与当前账号不一致");
            String err = useCode(u.mobile, r.str("captcha"), null, 3);
            if (err != null) return fail(0, err);
            u.phoneVerifiedUntil = System.currentTimeMillis() + VERIFY_TTL;
            return ok("验证通过", new JsonObject());
        }));
        s.on("userchangemobilephone", auth((r, u) -> {
            String phone = r.str("newMobile");
            if (!r.str("reMobile").equals(u.mobile)) return fail(0, "原手机号与当前账号不一致");
            if (System.currentTimeMillis() > u.phoneVerifiedUntil) return fail(0, "请先验证原手机号或密保问题");
            if (!validPhone(phone)) return fail(0, "手机号格式错误");
            if (phone.equals(u.mobile) || byPhone(phone) != null) return fail(0, "该手机号已被使用");
            String err = useCode(phone, r.str("captcha"), null, 3);
            if (err != null) return fail(0, err);
            u.mobile = phone;
            u.phoneVerifiedUntil = 0;
            u.token = UUID.randomUUID().toString();
            return ok("修改成功", obj("token", u.token));
        }));
        s.onAes("useredituserportrait", auth((r, u) -> {
            byte[] png;
            try {
                String b64 = r.str("portrait");
                png = Base64.getMimeDecoder().decode(b64.substring(b64.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                png = new byte[0];
            }
            if (png.length < 8) return fail(-29, "图片有误");
            String name = "avatar/" + u.id + "-" + nextId++ + ".png";
            uploads.put(name, png);
            u.portrait = content.base + "/files/" + name;
            return ok("头像已更新", profile(u));
        }));
        s.onAes("usereditusernickname", auth((r, u) -> {
            String nick = r.str("nickName");
            if (nick.isEmpty() || nick.length() > 16) return fail(109, "昵称不可用");
            for (User o : users.values()) if (o != u && nick.equals(o.nickName)) return fail(109, "昵称已被使用");
            u.nickName = nick;
            return ok("昵称已更新", profile(u));
        }));
        s.onAes("useredituserother", auth((r, u) -> {
            String g = r.str("gender");
            if (!g.isEmpty() && !g.matches("[123]")) return fail(0, "性别参数有误");
            if (!g.isEmpty()) u.gender = g;
            if (r.p.has("address")) u.address = r.str("address");
            if (r.p.has("location")) u.location = r.str("location");
            return ok("修改成功", profile(u));
        }));
        s.on("userbindthird", auth((r, u) -> {
            int type = r.num("bindType", 0);
            String openId = r.str("thirdOpenId");
            if (type < 1 || type > 3 || openId.isEmpty() || openId.equals("0")) return fail(0, "授权信息不完整");
            for (User o : users.values()) {
                String[] b = o.third.get(THIRD[type]);
                if (o != u && b != null && b[0].equals(openId)) return fail(0, "该账号已绑定其他用户");
            }
            u.third.put(THIRD[type], new String[]{openId, thirdName(type, openId)});
            return ok("绑定成功", null);
        }));
        s.on("userunbindthird", auth((r, u) -> {
            int type = r.num("unbindType", 0);
            if (type < 1 || type > 3 || u.third.remove(THIRD[type]) == null) return fail(0, "未绑定该账号");
            return ok("解绑成功", null);
        }));
        s.onAes("userrealAuth", auth((r, u) -> {
            // the face SDK's verification ticket, good for one verification
            if (r.str("ticket").isEmpty()) return fail(0, "缺少认证票据");
            if (!faceTickets.add(r.str("ticket"))) return fail(0, "认证票据已使用");
            u.realAuth = true;
            return ok("实名认证成功", profile(u));
        }));
        s.on("usergtuserreadcount", auth((r, u) -> ok(obj("newsCount", String.valueOf(u.read.size()),
                "readDays", String.valueOf(u.readDays.size())))));

        // --- collections, history, likes, comments ---
        s.on("userfavorite", auth((r, u) -> saveList(r, u.collections, "收藏成功", "取消收藏")));
        s.on("userhistory", auth((r, u) -> {
            for (String url : r.list("newsUrls")) if (r.num("opt", 1) == 1) markRead(u, url);
            return saveList(r, u.history, "已记录", "已删除");
        }));
        s.on("favoritelist", auth((r, u) -> ok(itemsOf(u.collections, r.page(), r.size(10)))));
        s.on("historylist", auth((r, u) -> ok(itemsOf(u.history, r.page(), r.size(10)))));
        s.on("userfavoritestatus", auth((r, u) -> ok(new JsonPrimitive(u.collections.containsKey(r.str("newsUrl"))))));
        s.on("usernewspraise", auth((r, u) -> {
            String url = r.str("newsUrl");
            if (url.isEmpty()) return fail(0, "缺少newsUrl");
            boolean on = r.num("opt", 1) == 1;
            if (on ? u.praised.add(url) : u.praised.remove(url)) praiseCounts.merge(url, on ? 1 : -1, Integer::sum);
            return ok(on ? "点赞成功" : "已取消点赞", obj("praiseNum", praiseCounts.getOrDefault(url, 0)));
        }));
        s.on("usercomment", auth((r, u) -> {
            String text = r.str("comment");
            if (r.str("newsUrl").isEmpty() || text.isEmpty()) return fail(0, "评论内容不能为空");
            Comment c = new Comment();
            c.commentId = "c" + nextId++;
            c.newsUrl = r.str("newsUrl");
            c.userId = u.id;
            c.nickName = u.nickName;
            c.portrait = u.portrait;
            c.comment = text;
            c.createTime = Content.format(System.currentTimeMillis());
            comments.add(0, c);
            return ok("评论成功", commentItem(c));
        }));
        s.on("usercommentlist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (Comment c : comments) if (c.newsUrl.equals(r.str("newsUrl"))) l.add(commentItem(c));
            return ok(obj("count", l.size(), "list", arr(page(l, r.page(), r.size(10)))));
        });
        s.on("usercommentpraise", auth((r, u) -> {
            for (Comment c : comments) {
                if (!c.commentId.equals(r.str("commentId"))) continue;
                boolean on = r.num("opt", 1) == 1;
                if (on ? u.praisedComments.add(c.commentId) : u.praisedComments.remove(c.commentId)) c.praiseNum += on ? 1 : -1;
                return ok(obj("praiseNum", c.praiseNum));
            }
            return fail(404, "评论不存在");
        }));

        // --- followed topics ("likes") ---
        s.on("userpreference", auth((r, u) -> {
            long id = r.num("preferenceId", 0);
            if (content.topic(id) == null) return fail(404, "喜欢号不存在");
            if (r.num("opt", 1) == 1) u.topics.add(id);
            else u.topics.remove(id);
            return ok(r.num("opt", 1) == 1 ? "已关注" : "已取消关注", null);
        }));
        s.on("preferencelist", r -> {
            // the recommended topics: those the user does not follow yet
            User u = user(r);
            List<JsonObject> l = new ArrayList<>();
            content.topics.forEach(e -> {
                long id = e.getAsJsonObject().get("preferenceId").getAsLong();
                if (u == null || !u.topics.contains(id)) l.add(content.topicItem(e.getAsJsonObject(), false));
            });
            return ok(obj("list", arr(page(l, r.page(), r.size(20)))));
        });
        s.on("preferencemylist", auth((r, u) -> {
            JsonArray a = new JsonArray();
            for (long id : u.topics) a.add(content.topicItem(content.topic(id), true));
            return ok(a);
        }));
        s.on("preferencegetnewscount", r -> {
            JsonArray a = new JsonArray();
            for (String id : r.list("preferenceIds")) {
                JsonObject t = content.topic(Content.id(id));
                if (t != null) a.add(obj("preferenceId", Content.id(id), "newsCount", content.topicItem(t, false).get("newsCount")));
            }
            return ok(a);
        });
        s.on("preferencegetbyid", r -> {
            User u = user(r);
            String pid = r.str("PreferenceId");
            List<Long> ids = new ArrayList<>();
            if (!pid.isEmpty()) ids.add(Content.id(pid));
            else if (u != null) ids.addAll(u.topics);
            List<JsonObject> l = content.byTopics(ids, r.num("articleType", 0));
            return ok(Content.listData(pid.isEmpty() ? "likes" : pid, "", content.items(page(l, r.page(), r.size(10)))));
        });
        s.on("preferencehomepage", r -> {
            User u = user(r);
            List<Long> ids = u == null ? Collections.emptyList() : new ArrayList<>(u.topics);
            return ok(obj("list", content.items(page(content.byTopics(ids, 0), 1, r.size(5)))));
        });

        // --- flash keywords, questions, feedback, reports, logs ---
        s.on("newsflashgetallhotwordlist", r -> ok(obj("hotWordList", content.flash.get("hotWords"),
                "hotFlashList", content.flash.get("hotFlash"), "userHotWordList", Content.strings(hotWords(r)))));
        s.on("newsflashcustomuserhotwordlist", r -> {
            List<String> words = hotWords(r);
            words.clear();
            words.addAll(r.list("hotwordList"));
            return ok(Content.strings(words));
        });
        s.onAes("addQuestion", auth((r, u) -> {
            String text = r.str("questionStr");
            if (text.length() < 5) return fail(0, "问题内容至少5个字");
            JsonObject q = obj("id", "ask" + nextId++, "userId", u.id, "type", r.str("type"), "content", text,
                    "time", Content.format(System.currentTimeMillis()), "status", "待回复");
            questions.add(q);
            return ok("提交成功", q);
        }));
        s.on("opinioninsert", r -> {
            if (r.str("content").isEmpty()) return fail(0, "请填写反馈内容");
            User u = user(r);
            JsonObject f = r.p.deepCopy();
            f.addProperty("groupNum", nextId++);
            f.addProperty("userId", u == null ? "" : u.id);
            f.addProperty("time", Content.format(System.currentTimeMillis()));
            f.add("files", new JsonArray());
            feedback.add(f);
            return ok("提交成功", obj("groupNum", f.get("groupNum").getAsInt()));
        });
        s.on("opinionuploadfile", r -> {
            Map<String, byte[]> files = Assets.multipart(r);
            String group = r.str("groupNum");
            JsonObject target = null;
            for (JsonObject f : feedback) if (s(f, "groupNum").equals(group)) target = f;
            if (target == null) return fail(0, "反馈不存在");
            if (files.isEmpty()) return fail(0, "没有收到文件");
            for (Map.Entry<String, byte[]> e : files.entrySet()) {
                String name = "feedback/" + group + "/" + e.getKey().replaceAll("[^\\w.-]", "_");
                uploads.put(name, e.getValue());
                target.getAsJsonArray("files").add(content.base + "/files/" + name);
            }
            return ok("上传成功", target.get("files"));
        });
        s.onAes("reportinsert", r -> {
            // a report names at least one type or says something
            if (r.str("newsUrl").isEmpty() || r.str("reportType").isEmpty() && r.str("content").isEmpty()) return fail(0, "请选择举报内容");
            User u = user(r);
            JsonObject rep = r.p.deepCopy();
            rep.addProperty("userId", u == null ? "" : u.id);
            rep.addProperty("time", Content.format(System.currentTimeMillis()));
            reports.add(rep);
            return ok("举报成功", obj("reportId", reports.size()));
        });
        s.on("useractionlog", r -> {
            String category = r.str("Category");
            if (category.isEmpty()) return fail(0, "缺少Category");
            JsonElement params = r.p.get("Parameters");
            if (params != null && params.isJsonPrimitive()) params = JsonParser.parseString(params.getAsString());
            User u = user(r);
            logs.add(obj("category", category, "parameters", params, "userId", u == null ? "" : u.id,
                    "deviceId", r.deviceId, "time", Content.format(System.currentTimeMillis())));
            if (u != null && category.equals("readNews") && params != null && params.isJsonArray()) {
                for (JsonElement p : params.getAsJsonArray()) markRead(u, s(p.getAsJsonObject(), "NewsUrl"));
            }
            return ok(null);
        });
        // CrashHandler's upload: POST ...?file_name=<name>, the log as a text/plain body
        s.on("file/upload", r -> {
            String text = new String(r.body, StandardCharsets.UTF_8);
            if (r.str("file_name").isEmpty() || text.isEmpty()) return fail(0, "缺少日志文件");
            crashLogs.add(obj("fileName", r.str("file_name"), "log", text, "deviceId", r.deviceId,
                    "time", Content.format(System.currentTimeMillis())));
            return ok("上传成功", null);
        });
    }

    private StandInServer.Res saveList(StandInServer.Req r, LinkedHashMap<String, Long> list, String added, String removed) {
        List<String> urls = r.list("newsUrls");
        // an empty list (the app's "delete" with nothing selected) changes nothing
        boolean add = r.num("opt", 1) == 1;
        for (String url : urls) {
            list.remove(url);
            if (add) list.put(url, System.currentTimeMillis());
        }
        return ok(add ? added : removed, null);
    }

    private void markRead(User u, String newsUrl) {
        if (newsUrl.isEmpty()) return;
        u.read.add(newsUrl);
        u.readDays.add(LocalDate.now().toString());
    }

    private List<String> hotWords(StandInServer.Req r) {
        User u = user(r);
        return customHotWords.computeIfAbsent(u != null ? "user:" + u.id : "device:" + r.deviceId, k -> new ArrayList<>());
    }

    /** The "answers" object {questionId: answer}; null when empty, unanswered or not a known question. */
    private Map<String, String> answers(StandInServer.Req r) {
        JsonElement e = r.p.get("answers");
        if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        if (e == null || !e.isJsonObject() || e.getAsJsonObject().size() == 0) return null;
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> a : e.getAsJsonObject().entrySet()) {
            String v = a.getValue().getAsString().trim();
            boolean known = false;
            for (JsonElement q : content.site.getAsJsonArray("securityQuestions")) known |= s(q.getAsJsonObject(), "id").equals(a.getKey());
            if (v.isEmpty() || !known) return null;
            out.put(a.getKey(), v);
        }
        return out;
    }

    private static String thirdName(int type, String openId) {
        String tail = openId.length() > 4 ? openId.substring(openId.length() - 4) : openId;
        return new String[]{"", "微信用户", "QQ用户", "微博用户"}[type] + tail;
    }
}
