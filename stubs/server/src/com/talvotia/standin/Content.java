package com.talvotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.talvotia.standin.StandInServer.fail;
import static com.talvotia.standin.StandInServer.ok;

/**
 * The stand-in's content: the data files (with "{base}" replaced by the server's address and
 * "ago" minutes turned into times) and the read-only endpoints computed from them: channels,
 * feeds, search, flash news, services, Q&A, events, weather, ads, menus.
 */
final class Content {

    final String base;
    final long now = System.currentTimeMillis();
    final JsonObject config;
    final JsonObject site;
    final JsonObject services;
    final JsonObject qa;
    final JsonObject flash;
    final JsonArray channels;
    final JsonArray topics;
    final JsonArray events;
    /** Raw news items by id, newest first. */
    final Map<String, JsonObject> news = new LinkedHashMap<>();
    Store store;

    Content(String base) throws IOException {
        this.base = base;
        config = load("config.json").getAsJsonObject();
        site = load("site.json").getAsJsonObject();
        services = load("services.json").getAsJsonObject();
        qa = load("qa.json").getAsJsonObject();
        flash = load("flash.json").getAsJsonObject();
        channels = load("channels.json").getAsJsonArray();
        topics = load("topics.json").getAsJsonArray();
        events = load("events.json").getAsJsonArray();
        List<JsonObject> all = new ArrayList<>();
        load("news.json").getAsJsonArray().forEach(e -> all.add(e.getAsJsonObject()));
        all.sort((a, b) -> Integer.compare(a.get("ago").getAsInt(), b.get("ago").getAsInt()));
        all.forEach(o -> news.put(o.get("id").getAsString(), o));
    }

    /** Reads a data file from -Dstandin.data, stubs/server/data, or the class path (standin/). */
    private JsonElement load(String name) throws IOException {
        String text;
        Path dir = Paths.get(System.getProperty("standin.data", "stubs/server/data"));
        if (Files.isRegularFile(dir.resolve(name))) {
            text = Files.readString(dir.resolve(name));
        } else {
            try (InputStream in = Content.class.getResourceAsStream("/standin/" + name)) {
                if (in == null) throw new IOException("data file not found: " + name + " (set -Dstandin.data)");
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return JsonParser.parseString(text.replace("{base}", base));
    }

    // ---- small helpers -----------------------------------------------------------------------

    /** The time of data written "ago" minutes before the server started. */
    String time(int minutesAgo) {
        return format(now - minutesAgo * 60000L);
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    String img(String name) {
        return base + "/files/img/" + name + ".png";
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int i(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonArray strings(Collection<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A numeric id, or -1 when the text is not one. */
    static long id(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static <T> List<T> page(List<T> l, int page, int size) {
        return slice(l, (page - 1) * size, size);
    }

    static <T> List<T> slice(List<T> l, int skip, int limit) {
        if (skip >= l.size() || skip < 0) return Collections.emptyList();
        return l.subList(skip, Math.min(l.size(), skip + limit));
    }

    /** Whether the text holds any of the query's space-separated words. */
    static boolean has(String text, String q) {
        for (String word : q.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty() && text.toLowerCase(Locale.ROOT).contains(word)) return true;
        }
        return false;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) o.add((String) kv[k], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[k], (Boolean) v);
            else o.addProperty((String) kv[k], v == null ? null : v.toString());
        }
        return o;
    }

    // ---- news items ----------------------------------------------------------------------------

    List<JsonObject> all(Predicate<JsonObject> filter) {
        return news.values().stream().filter(filter).collect(Collectors.toList());
    }

    JsonObject raw(String id) {
        return news.get(id);
    }

    String pageUrl(JsonObject raw) {
        return base + "/page/" + s(raw, "kind") + "/" + s(raw, "id");
    }

    List<String> images(JsonObject raw) {
        List<String> l = new ArrayList<>();
        for (int n = 1; n <= i(raw, "imgs"); n++) l.add(img(s(raw, "id") + "-" + n));
        return l;
    }

    JsonObject topic(long id) {
        for (JsonElement e : topics) {
            if (e.getAsJsonObject().get("preferenceId").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A news item in the shape of the list beans (MainNewsReq.DataBean.ListBeanX and kin). */
    JsonObject item(JsonObject raw) {
        String id = s(raw, "id");
        String kind = s(raw, "kind");
        String url = pageUrl(raw);
        List<String> imgs = images(raw);
        String time = time(i(raw, "ago"));
        JsonObject o = obj("newsUrl", id, "url", url, "title", s(raw, "title"), "abstracts", s(raw, "abstracts"),
                "infoSource", s(raw, "source"), "time", time, "publishTime", time, "styleType", i(raw, "styleType"),
                "newsType", kind.equals("video") ? 2 : kind.equals("news") ? 1 : 3, "outerUrl", false, "isOuterUrl", false,
                "tags", raw.get("tags"), "imgUrl", strings(imgs), "shareurl", url, "shareTitle", s(raw, "title"),
                "shareSubTitle", s(raw, "abstracts"), "shareImg", imgs.isEmpty() ? "" : imgs.get(0),
                "showcomment", 1, "surePraise", 1, "hideComment", 0, "version", raw.has("version") ? i(raw, "version") : 1,
                "state", 0, "liveStatus", 0, "videoType", 0, "position", 0);
        if (raw.has("topic")) {
            JsonObject t = topic(raw.get("topic").getAsLong());
            o.addProperty("preferenceId", t.get("preferenceId").getAsLong());
            o.addProperty("preferenceTitle", s(t, "title"));
            o.addProperty("preferenceIcon", img(s(t, "icon")));
            o.add("preference", topicItem(t, false));
        }
        if (kind.equals("news")) {
            // the read-aloud audio of an article, as articleaudiolist gives it
            o.addProperty("mandarinAudioes", base + "/files/audio/" + id + "-pth.wav");
            o.addProperty("shanghaineseAudioes", base + "/files/audio/" + id + "-sh.wav");
        }
        if (kind.equals("video")) {
            o.addProperty("videoUrl", base + "/files/video/" + id + ".mp4");
            o.addProperty("duration", s(raw, "duration"));
            o.addProperty("videoDuration", s(raw, "duration"));
            o.addProperty("videoSize", raw.get("videoSize").getAsLong());
            o.addProperty("poster", imgs.isEmpty() ? "" : imgs.get(0));
        }
        if (kind.equals("gallery")) {
            o.addProperty("albumItemsCount", imgs.size());
            JsonArray album = new JsonArray();
            album.add(obj("title", s(raw, "title"), "url", url, "coverImg", imgs.get(0), "createTime", time,
                    "abstractInfo", s(raw, "abstracts"), "albumItems", albumItems(raw)));
            o.add("albumList", album);
        }
        return o;
    }

    JsonArray albumItems(JsonObject raw) {
        JsonArray a = new JsonArray();
        List<String> imgs = images(raw);
        JsonArray captions = raw.has("album") ? raw.getAsJsonArray("album") : new JsonArray();
        for (int n = 0; n < imgs.size(); n++) {
            String caption = n < captions.size() ? captions.get(n).getAsString() : s(raw, "title");
            a.add(obj("url", imgs.get(n), "caption", caption, "author", s(raw, "source"), "source", s(raw, "source")));
        }
        return a;
    }

    JsonArray items(List<JsonObject> raws) {
        JsonArray a = new JsonArray();
        raws.forEach(r -> a.add(item(r)));
        return a;
    }

    /** The item for a newsUrl; unknown ones (service or outer pages) keep only what is known. */
    JsonObject itemOrBare(String newsUrl) {
        JsonObject raw = raw(newsUrl);
        if (raw != null) return item(raw);
        boolean web = newsUrl.startsWith("http");
        return obj("newsUrl", newsUrl, "url", web ? newsUrl : "", "title", "", "styleType", 7, "newsType", 3,
                "outerUrl", web, "isOuterUrl", web, "imgUrl", new JsonArray(), "tags", new JsonArray());
    }

    /** The envelope data of MainNewsReq. */
    static JsonObject listData(Object listId, String title, JsonArray list) {
        return obj("listId", listId, "title", title, "list", list);
    }

    // ---- the home feed and row types -------------------------------------------------------
    // Row blocks (banner, flash, hot search, services) carry no newsUrl: the app drops later rows
    // whose title or newsUrl equals an earlier one's (DataUtils.removeDuplicate).
    JsonObject bannerRow() {
        JsonArray carousel = new JsonArray();
        for (JsonObject raw : all(r -> r.has("banner"))) {
            JsonObject it = item(raw);
            it.addProperty("picTitle", s(raw, "title"));
            carousel.add(it);
        }
        return obj("styleType", 2, "title", "焦点", "carouselList", carousel);
    }

    JsonObject flashRow() {
        JsonArray easy = new JsonArray();
        for (JsonElement e : slice(flashItems(), 0, 5)) {
            JsonObject f = e.getAsJsonObject();
            // the row shows three tags per item: its keywords, then the day's hot words
            JsonArray tags = f.getAsJsonArray("keywords").deepCopy();
            for (JsonElement w : flash.getAsJsonArray("hotWords")) if (tags.size() < 3 && !tags.contains(w)) tags.add(w);
            easy.add(obj("id", f.get("id").getAsInt(), "content", s(f, "content"), "keywords", tags));
        }
        return obj("styleType", 3, "title", "快讯", "easyList", easy);
    }

    /**
     * A video collection (styleType 13): its videos in the given order, in its colours. Rows have
     * no newsUrl: the app drops list items whose newsUrl (or title) repeats another's.
     */
    JsonObject videoBundleRow(JsonObject b) {
        JsonArray videos = new JsonArray();
        for (JsonElement id : b.getAsJsonArray("videos")) videos.add(item(raw(id.getAsString())));
        return obj("styleType", 13, "title", s(b, "title"), "videoList", videos, "hasMore", "1",
                "fontColor", s(b, "fontColor"), "backGroundColor", s(b, "backGroundColor"));
    }

    JsonObject hotRow() {
        JsonArray hot = new JsonArray();
        int rank = 0;
        for (JsonElement e : site.getAsJsonArray("hotSearch")) {
            JsonObject h = e.getAsJsonObject();
            hot.add(obj("title", s(h, "title"), "status", rank++ < 2 ? 1 : 0, "newsid", s(h, "news")));
        }
        return obj("styleType", 9, "title", "热搜", "hotNewsList", hot);
    }

    JsonObject serviceRow() {
        return obj("styleType", 23, "title", "常用服务", "services", serviceList(services.getAsJsonArray("recommend")));
    }

    /** The video feed's hot tags: the tags of the videos, each searched by videohotwordvideo. */
    JsonObject tagRow() {
        JsonArray tags = new JsonArray();
        for (JsonObject v : all(x -> s(x, "kind").equals("video"))) {
            for (JsonElement t : v.getAsJsonArray("tags")) {
                JsonObject tag = obj("tag", t.getAsString());
                if (!t.getAsString().equals("视频") && !tags.contains(tag)) tags.add(tag);
            }
        }
        return obj("styleType", 12, "title", "视频热词", "tagList", tags);
    }

    /**
     * The gallery bundle row: every gallery's album, opened as the TuJi list, shared as the first
     * album's page. It has a newsUrl of its own: the app's list drops an item whose newsUrl repeats
     * an earlier one (DataUtils.removeDuplicate).
     */
    JsonObject galleryRow() {
        JsonArray albums = new JsonArray();
        for (JsonObject raw : all(r -> s(r, "kind").equals("gallery"))) albums.addAll(item(raw).getAsJsonArray("albumList"));
        JsonObject first = albums.get(0).getAsJsonObject();
        return obj("styleType", 17, "title", "影像合集", "albumList", albums, "albumItemsCount", albums.size(), "newsUrl", "row-albums",
                "url", s(first, "url"), "shareurl", s(first, "url"), "shareTitle", "影像合集", "poster", s(first, "coverImg"), "newsType", 3);
    }

    /** Channel 9: the page of news, with the banner, flash, hot-search, service and gallery rows on page 1. */
    JsonArray home(int page, int size) {
        JsonArray out = new JsonArray();
        List<JsonObject> items = page(all(r -> true), page, size);
        if (page == 1) {
            out.add(bannerRow());
            out.add(flashRow());
        }
        for (int n = 0; n < items.size(); n++) {
            out.add(item(items.get(n)));
            if (page == 1 && n == 2) out.add(hotRow());
            if (page == 1 && n == 5) out.add(serviceRow());
            if (page == 1 && n == 8) out.add(galleryRow());
        }
        return out;
    }

    JsonObject channel(int id) {
        for (JsonElement e : channels) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean inRemarks(JsonObject raw, List<String> ids) {
        return ids.contains(s(raw, "remark")) || ids.contains(s(raw, "area"));
    }

    /** News of topics (all topics when ids is empty), filtered by LikeActivity's articleType. */
    List<JsonObject> byTopics(Collection<Long> ids, int articleType) {
        String kind = articleType == 1 ? "news" : articleType == 2 ? "video" : articleType == 8 ? "gallery" : "";
        return all(r -> r.has("topic") && (ids.isEmpty() || ids.contains(r.get("topic").getAsLong()))
                && (kind.isEmpty() || kind.equals(s(r, "kind"))));
    }

    JsonObject topicItem(JsonObject t, boolean subscribed) {
        long id = t.get("preferenceId").getAsLong();
        List<JsonObject> its = byTopics(Collections.singleton(id), 0);
        String last = its.isEmpty() ? "" : time(i(its.get(0), "ago"));
        long recent = its.stream().filter(r -> i(r, "ago") < 24 * 60).count();
        return obj("id", id, "preferenceId", id, "title", s(t, "title"), "icon", img(s(t, "icon")), "abstracts", s(t, "abstracts"),
                "newsCount", its.size(), "newsCountRecently", String.valueOf(recent), "lastNewsDate", last,
                "createTime", s(t, "createTime"), "isSubscribe", subscribed, "subscribe", subscribed,
                "isTop", false, "hasMsg", recent > 0, "istop", false, "like", subscribed);
    }

    // ---- flash news ----------------------------------------------------------------------------

    List<JsonElement> flashItems() {
        List<JsonElement> l = new ArrayList<>();
        flash.getAsJsonArray("items").forEach(l::add);
        return l;
    }

    JsonObject flashItem(JsonObject f) {
        String id = s(f, "id");
        List<String> imgs = new ArrayList<>();
        for (int n = 1; n <= i(f, "images"); n++) imgs.add(img("flash-" + id + "-" + n));
        JsonObject o = obj("id", f.get("id").getAsInt(), "content", s(f, "content"), "publishTime", time(i(f, "ago")),
                "time", time(i(f, "ago")), "keywords", f.get("keywords"), "images", strings(imgs), "imgUrl", strings(imgs),
                "voiceUrl", base + "/files/audio/flash-" + id + "-pth.wav", "shVoiceUrl", base + "/files/audio/flash-" + id + "-sh.wav",
                "poster", imgs.isEmpty() ? "" : imgs.get(0), "isplay", false, "duration", "00:15", "newsType", 1,
                "newsUrl", s(f, "news"), "title", s(f, "content"), "infoSource", "快讯");
        if (f.has("news") && raw(s(f, "news")) != null) o.addProperty("url", pageUrl(raw(s(f, "news"))));
        return o;
    }

    // ---- services ------------------------------------------------------------------------------

    JsonObject service(int id) {
        for (JsonElement e : services.getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject serviceItem(JsonObject s) {
        int id = s.get("id").getAsInt();
        return obj("id", id, "name", s(s, "name"), "icon", img("service-" + id), "url", base + "/page/service/" + id,
                "summary", s(s, "summary"), "serviceName", s(s, "name"), "serviceIcon", img("service-" + id),
                "requestUrl", base + "/page/service/" + id, "serviceSummary", s(s, "summary"));
    }

    JsonArray serviceList(JsonArray ids) {
        JsonArray a = new JsonArray();
        ids.forEach(e -> a.add(serviceItem(service(e.getAsInt()))));
        return a;
    }

    JsonArray catalogs() {
        JsonArray a = new JsonArray();
        for (JsonElement e : services.getAsJsonArray("catalogs")) {
            JsonObject c = e.getAsJsonObject();
            a.add(obj("name", s(c, "name"), "icon", img(s(c, "icon")), "url", base + "/page/catalog/" + s(c, "id")));
        }
        return a;
    }

    JsonArray blocks() {
        JsonArray out = new JsonArray();
        for (JsonElement e : services.getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject d = obj("name", s(b, "name"));
            switch (i(b, "styleType")) {
                case 2: d.add("content", services.get("tips")); break;
                case 3: d.add("contentAd", obj("imageUrl", img(s(b, "image")), "url", base + "/page/service/" + s(b, "service"))); break;
                case 4: d.add("catalogs", catalogs()); break;
                case 5:
                    List<JsonObject> its = byTopics(Collections.singleton(b.get("topic").getAsLong()), 0);
                    d.add("newsList", items(its));
                    d.add("catalogs", catalogs());
                    break;
                default: d.add("services", serviceList(b.getAsJsonArray("services")));
            }
            out.add(obj("styleType", i(b, "styleType"), "data", d));
        }
        return out;
    }

    // ---- Q&A -------------------------------------------------------------------------------------

    List<JsonObject> questions(String tab) {
        List<JsonObject> l = new ArrayList<>();
        qa.getAsJsonArray("questions").forEach(e -> l.add(e.getAsJsonObject()));
        if (!tab.isEmpty() && !tab.equals("qa-latest")) l.removeIf(q -> !s(q, "tab").equals(tab));
        l.sort((a, b) -> Integer.compare(i(a, "ago"), i(b, "ago")));
        return l;
    }

    JsonObject question(String id) {
        for (JsonObject q : questions("")) if (s(q, "id").equals(id)) return q;
        return null;
    }

    /** A Q&A entry as a list item (GoAskListAdapter rows, search results). */
    JsonObject qaItem(JsonObject q) {
        String url = base + "/page/qa/" + s(q, "id");
        String t = time(i(q, "ago"));
        return obj("newsUrl", s(q, "id"), "url", url, "title", s(q, "question"), "abstracts", s(q, "answer"),
                "content", s(q, "question"), "createTime", t, "time", t, "infoSource", s(q, "from"), "styleType", 7,
                "newsType", 3, "outerUrl", false, "isOuterUrl", false, "imgUrl", new JsonArray(), "tags", new JsonArray(),
                "shareurl", url, "showcomment", 1, "surePraise", 1);
    }

    JsonArray askPage() {
        JsonArray out = new JsonArray();
        JsonArray carousel = new JsonArray();
        for (JsonObject q : slice(questions(""), 0, 2)) {
            carousel.add(obj("content", s(q, "question"), "url", base + "/page/qa/" + s(q, "id"),
                    "imgUrls", strings(List.of(img("qa-" + s(q, "id"))))));
        }
        out.add(obj("styleType", 23, "carouselList", carousel));
        out.add(obj("styleType", 25, "submitBar", img("qa-submit-bar")));
        out.add(obj("styleType", 24, "qusetionList", base + "/h5/qa-square.html", "QAAlbumList", base + "/h5/qa-album.html"));
        out.add(obj("styleType", 26, "baseUrl", base + "/h5/qa-square.html", "remarkList", qa.get("remarks")));
        JsonArray ql = new JsonArray();
        for (JsonObject q : questions("")) {
            ql.add(obj("question", obj("content", s(q, "question"), "url", base + "/page/qa/" + s(q, "id")),
                    "answer", obj("content", s(q, "answer"), "coverImg", img("qa-" + s(q, "id")))));
        }
        out.add(obj("styleType", 27, "questionList", ql));
        return out;
    }

    // ---- events ----------------------------------------------------------------------------------

    JsonObject eventItem(JsonObject e) {
        String url = base + "/page/event/" + s(e, "id");
        return obj("title", s(e, "title"), "imgUrl", strings(List.of(img(s(e, "id")))), "url", url, "newsUrl", s(e, "id"),
                "newsType", 3, "isOuterUrl", false, "outerUrl", false, "state", i(e, "status"), "startDate", s(e, "startDate"),
                "endDate", s(e, "endDate"), "address", s(e, "address"), "regionId", i(e, "regionId"),
                "region", s(e, "region"), "abstracts", s(e, "abstracts"), "signUpNum", i(e, "signups"));
    }

    JsonObject event(String id) {
        for (JsonElement e : events) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---- config, update, search --------------------------------------------------------------

    /** The flat config: every ConfigBean key pointing back at this server. */
    JsonObject config() {
        JsonObject out = new JsonObject();
        JsonObject values = config.getAsJsonObject("values");
        JsonObject pages = config.getAsJsonObject("pages");
        for (JsonElement k : config.getAsJsonArray("keys")) {
            String key = k.getAsString();
            if (values.has(key)) out.add(key, values.get(key));
            else if (pages.has(key)) out.addProperty(key, base + "/h5/" + s(pages, key) + ".html");
            else out.addProperty(key, base + "/api/" + key);
        }
        return out;
    }

    void setUpdate(int versionCode, String versionName, boolean force) {
        JsonObject u = site.getAsJsonObject("update");
        u.addProperty("versionCode", versionCode);
        u.addProperty("versionName", versionName);
        config.getAsJsonObject("values").addProperty("forceupdate", force ? "1" : "0");
    }

    boolean matches(JsonObject raw, String q) {
        StringBuilder sb = new StringBuilder(s(raw, "title")).append(s(raw, "abstracts")).append(raw.get("tags"));
        if (raw.has("body")) sb.append(raw.get("body"));
        return has(sb.toString(), q);
    }

    List<JsonObject> matchingServices(String q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : services.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            if (has(s(s, "name") + s(s, "summary"), q)) l.add(serviceItem(s));
        }
        return l;
    }

    List<JsonObject> matchingQuestions(String q) {
        return questions("").stream().filter(x -> has(s(x, "question") + s(x, "answer"), q)).collect(Collectors.toList());
    }

    List<JsonObject> matchingTopics(String q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : topics) {
            JsonObject t = e.getAsJsonObject();
            if (has(s(t, "title") + s(t, "abstracts"), q)) l.add(topicItem(t, false));
        }
        return l;
    }

    JsonObject hotNews(String hotNewsId) {
        JsonArray hot = site.getAsJsonArray("hotSearch");
        try {
            int rank = Integer.parseInt(hotNewsId);
            if (rank >= 1 && rank <= hot.size()) return raw(s(hot.get(rank - 1).getAsJsonObject(), "news"));
        } catch (NumberFormatException ignored) {
            // a news id
        }
        return raw(hotNewsId);
    }

    /** SearchResultBean data: news, the hot item, topics, services and questions matching q. */
    JsonObject searchResult(String q, String hotNewsId, int page, int size) {
        JsonObject top = hotNewsId.isEmpty() || hotNewsId.equals("0") ? null : hotNews(hotNewsId);
        List<JsonObject> found = all(r -> matches(r, q) && r != top);
        JsonObject d = obj("newsList", items(page(found, page, size)),
                "topNews", top != null && page == 1 ? items(List.of(top)) : new JsonArray());
        if (page == 1) {
            List<JsonObject> prefs = matchingTopics(q);
            if (!prefs.isEmpty()) d.add("preference", arr(prefs));
            d.add("recommendServiceList", arr(matchingServices(q)));
            JsonArray ql = new JsonArray();
            matchingQuestions(q).forEach(x -> ql.add(qaItem(x)));
            d.add("question", obj("title", "相关问答", "list", ql));
        }
        return d;
    }

    // ---- routes ----------------------------------------------------------------------------------

    void routes(StandInServer s) {
        s.on("navbarlist", r -> ok(channels));
        s.on("fnewslist", r -> {
            int ch = r.num("channelId", 0);
            JsonObject c = ch == 0 ? null : channel(ch);
            if (c == null || i(c, "channelType") == 9) return ok(listData("home", "要闻", home(r.page(), r.size(10))));
            List<JsonObject> l = all(x -> s(x, "remark").equals(s(c, "remarkId")));
            return ok(listData(ch, s(c, "title"), items(page(l, r.page(), r.size(10)))));
        });
        s.on("fnewsvideolist", r -> {
            List<JsonObject> videos = page(all(x -> s(x, "kind").equals("video")), r.page(), r.size(10));
            JsonArray l = new JsonArray();
            for (JsonElement e : items(videos)) {
                l.add(e);
                // the video collections, then the video tags, follow the first video of page 1
                if (r.page() == 1 && l.size() == 1) {
                    site.getAsJsonArray("videoBundles").forEach(b -> l.add(videoBundleRow(b.getAsJsonObject())));
                    l.add(tagRow());
                }
            }
            return ok(listData("video", "视频", l));
        });
        s.on("specialspecialnewslistbyremark", r -> {
            int skip = r.num("skipCount", 0);
            int limit = r.num("limitCount", 10);
            String special = r.str("specialUrl");
            if (!special.isEmpty()) {
                JsonObject c = new JsonObject();
                for (JsonElement e : channels) if (s(e.getAsJsonObject(), "specialUrl").equals(special)) c = e.getAsJsonObject();
                JsonObject d = listData(special, s(c, "title"), items(slice(all(x -> s(x, "special").equals(special)), skip, limit)));
                d.addProperty("introduce", s(c, "introduce"));
                d.addProperty("url", base + "/api/specialspecialnewslistbyremark?specialUrl=" + special);
                return ok(d);
            }
            List<String> ids = r.list("remarkIds");
            // no district chosen yet: all local news
            List<JsonObject> l = ids.isEmpty() ? all(x -> x.has("area")) : all(x -> inRemarks(x, ids));
            return ok(listData(String.join(",", ids), "", items(slice(l, skip, limit))));
        });
        s.on("recommendlist", r -> {
            JsonObject cur = raw(r.str("newsUrl"));
            if (cur == null) return fail(404, "文章不存在");
            List<JsonObject> l = all(x -> x != cur && (s(x, "topic").equals(s(cur, "topic")) && cur.has("topic")
                    || s(x, "remark").equals(s(cur, "remark"))));
            l.addAll(all(x -> x != cur && !l.contains(x)));
            return ok(listData(s(cur, "id"), "相关推荐", items(page(l, r.page(), r.size(5)))));
        });
        s.on("articleaudiolist", r -> {
            JsonObject cur = raw(r.str("newsUrl"));
            if (cur == null || !s(cur, "kind").equals("news")) return fail(404, "该内容没有音频");
            String a = base + "/files/audio/" + s(cur, "id");
            return ok(obj("pthUrl", a + "-pth.wav", "hyUrl", a + "-sh.wav"));
        });
        s.on("getnewssameinfo", r -> {
            JsonObject cur = raw(r.str("newsUrl"));
            return ok(obj("version", cur == null ? 0 : cur.has("version") ? i(cur, "version") : 1, "isRemove", cur == null));
        });
        s.on("appletgetbynewsurl", r -> {
            JsonObject cur = raw(r.str("newsUrl"));
            if (cur == null || i(cur, "imgs") == 0) return fail(404, "图集不存在");
            return ok(obj("title", s(cur, "title"), "albumItems", albumItems(cur)));
        });
        s.on("navbargetregion", r -> {
            JsonArray a = new JsonArray();
            site.getAsJsonArray("areas").forEach(e -> {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("selector", false);
                a.add(o);
            });
            return ok(a);
        });
        s.on("axactivitygetactivitylist", r -> {
            int state = r.num("state", 2);
            int region = r.num("regionId", -1);
            String q = r.str("searchContent");
            List<JsonObject> l = new ArrayList<>();
            events.forEach(e -> l.add(e.getAsJsonObject()));
            l.removeIf(e -> (state == 0 || state == 1 || state == 3) && i(e, "status") != state
                    || region > 0 && i(e, "regionId") != region || !q.isEmpty() && !has(s(e, "title") + s(e, "abstracts"), q));
            if (r.num("sortType", 1) == 1) l.sort((a, b) -> s(b, "startDate").compareTo(s(a, "startDate")));
            else l.sort((a, b) -> Integer.compare(i(b, "signups"), i(a, "signups")));
            JsonArray out = new JsonArray();
            page(l, r.page(), r.size(20)).forEach(e -> out.add(eventItem(e)));
            return ok(out);
        });
        s.on("activitygetactivities", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : site.getAsJsonArray("myActivities")) {
                JsonObject m = e.getAsJsonObject();
                a.add(obj("name", s(m, "name"), "activityImg", img(s(m, "image")), "activityUrl", base + "/page/event/" + s(m, "event")));
            }
            return ok(a);
        });
        s.on("searchhotspotlist", r -> {
            JsonArray a = new JsonArray();
            int rank = 1;
            for (JsonElement e : site.getAsJsonArray("hotSearch")) {
                JsonObject h = e.getAsJsonObject();
                a.add(obj("title", s(h, "title"), "newsid", rank++, "newsUrl", s(h, "news"), "heat", i(h, "heat")));
            }
            return ok(a);
        });
        s.on("userweather", r -> {
            String city = r.str("city").replace("市", "");
            JsonArray all = site.getAsJsonArray("weather");
            JsonObject w = all.get(0).getAsJsonObject();
            for (JsonElement e : all) if (!city.isEmpty() && city.contains(s(e.getAsJsonObject(), "city"))) w = e.getAsJsonObject();
            JsonObject d = w.deepCopy();
            d.addProperty("bgImg", img(s(w, "bgImg")));
            d.add("domainNames", strings(List.of("127.0.0.1")));
            return ok(d);
        });
        s.on("DomainNameGPS", r -> ok(obj("city", s(site.getAsJsonArray("weather").get(0).getAsJsonObject(), "city"), "domainNames",
                strings(List.of(base.replaceAll("^https?://", "").replaceAll(":\\d+$", ""))))));
        s.on("recommendservicelist", r -> ok(serviceList(services.getAsJsonArray("recommend"))));
        s.on("serviceshome", r -> ok(obj("blocks", blocks())));
        s.on("topcatalogs", r -> ok(obj("topCatalogs", catalogs())));
        s.on("navbargetnavbarservices", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : services.getAsJsonArray("topRecommended")) {
                JsonObject t = e.getAsJsonObject();
                a.add(obj("id", i(t, "id"), "services", serviceList(t.getAsJsonArray("services")), "content", t.get("content")));
            }
            return ok(a);
        });
        s.on("qahomepage", r -> ok(askPage()));
        s.on("getqalist", r -> {
            String tab = r.str("url");
            if (tab.isEmpty() || tab.startsWith("http")) {
                JsonArray tabs = new JsonArray();
                for (JsonElement e : qa.getAsJsonArray("tabs")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.addProperty("url", base + "/api/getqalist");
                    tabs.add(t);
                }
                return ok(tabs);
            }
            List<JsonObject> l = new ArrayList<>();
            if (tab.equals("qa-latest")) l.addAll(store.askedQuestions());
            questions(tab).forEach(q -> l.add(qaItem(q)));
            JsonObject d = listData(tab, "", arr(slice(l, r.num("skipCount", 0), r.num("limitCount", 10))));
            d.addProperty("shareUrl", base + "/h5/qa-square.html");
            d.addProperty("url", base + "/h5/qa-square.html");
            return ok(d);
        });
        s.on("searchget", r -> {
            String q = r.str("query");
            if (r.method.equals("POST")) {
                List<JsonObject> l = new ArrayList<>();
                matchingQuestions(q).forEach(x -> l.add(qaItem(x)));
                JsonObject d = listData(r.str("specialUrl"), "问答搜索", arr(page(l, r.page(), r.size(20))));
                d.addProperty("introduce", "与“" + q + "”相关的问答");
                return ok(d);
            }
            JsonArray hot = new JsonArray();
            site.getAsJsonArray("hotSearch").forEach(e -> hot.add(obj("title", s(e.getAsJsonObject(), "title"))));
            JsonArray ql = new JsonArray();
            slice(questions(""), 0, 3).forEach(x -> ql.add(qaItem(x)));
            return ok(obj("hotspotList", hot, "recommendServiceList", serviceList(services.getAsJsonArray("recommend")),
                    "question", obj("title", "大家都在问", "list", ql),
                    "specialNewsList", items(slice(all(x -> x.has("special")), 0, 3))));
        });
        s.on("searchlist", r -> {
            if (r.str("query").isEmpty()) return fail(0, "请输入搜索内容");
            return ok(searchResult(r.str("query"), "", r.page(), r.size(20)));
        });
        s.on("searchhotsearchresult", r -> ok(searchResult(r.str("query"), r.str("hotNewsId"), r.page(), r.size(20))));
        s.on("searchlistV2", r -> {
            String q = r.str("query");
            int type = r.num("QueryType", 1);
            List<JsonObject> l = new ArrayList<>();
            if (type == 1) all(x -> matches(x, q)).forEach(x -> l.add(item(x)));
            if (type == 2) l.addAll(matchingServices(q));
            if (type == 3) matchingQuestions(q).forEach(x -> l.add(qaItem(x)));
            if (type == 4) l.addAll(matchingTopics(q));
            return ok(arr(page(l, r.page(), r.size(10))));
        });
        s.on("videohotwordvideo", r -> ok(items(page(all(x -> s(x, "kind").equals("video") && matches(x, r.str("query"))),
                r.page(), r.size(10)))));
        s.on("newsflashgetflashlist", r -> {
            List<String> words = r.list("hotwordList");
            words.addAll(r.list("hotFlashList"));
            List<JsonElement> l = flashItems();
            if (!words.isEmpty()) {
                l.removeIf(e -> {
                    for (String w : words) {
                        if (e.getAsJsonObject().getAsJsonArray("keywords").contains(new JsonPrimitive(w))
                                || has(s(e.getAsJsonObject(), "content"), w)) return false;
                    }
                    return true;
                });
            }
            JsonArray pageItems = new JsonArray();
            page(l, r.page(), r.size(50)).forEach(e -> pageItems.add(flashItem(e.getAsJsonObject())));
            return ok(obj("page", pageItems, "index", r.page(), "total", l.size()));
        });
        s.on("newsflashsearchhotwordbykeyword", r -> {
            String q = r.str("keyword");
            List<String> l = new ArrayList<>();
            flash.getAsJsonArray("hotWords").forEach(e -> l.add(e.getAsString()));
            flash.getAsJsonArray("items").forEach(e -> e.getAsJsonObject().getAsJsonArray("keywords").forEach(k -> {
                if (!l.contains(k.getAsString())) l.add(k.getAsString());
            }));
            l.removeIf(w -> !has(w, q) && !has(q, w));
            return ok(obj("page", strings(page(l, r.page(), r.size(16))), "index", r.page(), "total", l.size()));
        });
        s.on("manageadsads", r -> {
            JsonArray slot = new JsonArray();
            for (JsonElement e : site.getAsJsonArray("ads")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject target = raw(s(a, "news"));
                JsonObject o = obj("fileUrl", base + "/files/ad/" + s(a, "image") + ".png", "probability", i(a, "probability"),
                        "showSecond", i(a, "showSecond"), "url", target == null ? "" : pageUrl(target));
                if (target != null) {
                    o.addProperty("title", s(target, "title"));
                    o.addProperty("newsUrl", s(target, "id"));
                }
                slot.add(o);
            }
            JsonArray data = new JsonArray();
            data.add(slot);
            return ok(data);
        });
        s.on("bottommenulist", r -> {
            JsonObject m = site.getAsJsonObject("bottomMenu");
            JsonArray menus = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("menus")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                String k = s(o, "keyword");
                o.addProperty("iconDefault", k + "_default.png");
                o.addProperty("iconChosen", k + "_chosen.png");
                o.addProperty("icon", k + "_icon.png");
                if (!o.has("url")) o.addProperty("url", "");
                menus.add(o);
            }
            return ok(obj("iconTimeStamp", s(m, "iconTimeStamp"), "menus", menus,
                    "iconUrl", base + "/files/menu-icons-" + s(m, "iconTimeStamp") + ".zip"));
        });
        s.on("FloatingMenu1", r -> {
            JsonObject f = site.getAsJsonObject("floatingMenu");
            JsonObject target = raw(s(f, "news"));
            return ok(obj("isOpen", i(f, "isOpen"), "width", i(f, "width"), "height", i(f, "height"), "logoUrl", img(s(f, "logo")),
                    "url", pageUrl(target), "title", s(target, "title"), "videoUrl", "", "newsUrl", s(target, "id"),
                    "newsType", 1, "isOuterUrl", 0));
        });
        s.on("Fluttering", r -> {
            JsonObject d = site.getAsJsonObject("theme").deepCopy();
            d.addProperty("fluImg", img(s(d, "fluImg")));
            return ok(d);
        });
        s.on("staticResourceList", r -> new StandInServer.Reply(200, "application/json; charset=utf-8",
                StandInServer.GSON.toJson(s.assets.resourceList()).getBytes(StandardCharsets.UTF_8)));
        s.on("eastnewsplusandroid", r -> {
            JsonObject u = site.getAsJsonObject("update");
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n<versionCode>" + i(u, "versionCode")
                    + "</versionCode>\n<verionName>" + s(u, "versionName") + "</verionName>\n<size>" + s(u, "size")
                    + "</size>\n<updateContent>" + s(u, "content") + "</updateContent>\n<location>" + base + "/files/app-"
                    + i(u, "versionCode") + ".apk</location>\n</update>\n";
            return StandInServer.Reply.text(200, "text/xml; charset=utf-8", xml);
        });
    }
}
