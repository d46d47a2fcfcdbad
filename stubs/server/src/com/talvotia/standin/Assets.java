/*
 * Builds on request the bytes and HTML pages that StandInServer replies with: generated PNG
 * images, a WAV tone, zipped H5 resource bundles with their MD5 hashes, a menu-icon zip, a zip
 * served as an Android package, stored uploads, and article, Q&A, event, service, catalog, shop
 * and config pages assembled from Content. The constructor zips each bundle once, so resourceList
 * and serve hand out the same bytes and matching hashes. serve chooses a reply by path prefix and
 * falls back to a 404.
 */
package com.talvotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.talvotia.standin.Content.i;
import static com.talvotia.standin.Content.s;

/**
 * Files and pages the stand-in builds on the fly: PNG images, WAV audio, the H5 template
 * bundles (zip + MD5), the bottom-menu icon zip, the update APK, article/video/gallery/Q&A/
 * event/service pages (cached copies with ?preload=1) and the H5 pages of the config.
 */
final class Assets {

    private final Content content;
    private final Store store;
    private final String base;
    /** bundle name -> (path in zip -> bytes); names as HtmlUtils/HtmlServiceUtils/HtmlQaUtils store them. */
    private final Map<String, Map<String, byte[]>> bundles = new LinkedHashMap<>();
    private final Map<String, byte[]> zips = new LinkedHashMap<>();
    private int orderSeq;

    Assets(Content content, Store store) {
        this.content = content;
        this.store = store;
        this.base = content.base;
        Map<String, byte[]> main = new LinkedHashMap<>();
        main.put("commoncss/article.css", utf8("body{margin:0;padding:16px;font:17px/1.7 sans-serif;color:#222}"
                + "h1{font-size:22px;line-height:1.4}.meta{color:#888;font-size:13px}img,video{width:100%;border-radius:6px}"
                + "figcaption{color:#666;font-size:14px;margin-bottom:12px}.answer{background:#f5f7fa;padding:12px}"));
        main.put("scripts/article.js", utf8("(function(){var n=window.NEWS,a=window.android;"
                + "if(!n||!a||!a.webViewApp)return;a.webViewApp(JSON.stringify({action:'getinfo',content:n}));"
                + "var imgs=document.getElementsByTagName('img');for(var i=0;i<imgs.length;i++){(function(k){imgs[k].onclick="
                + "function(){a.webViewApp(JSON.stringify({action:'getcontentimg',content:{index:k,imgList:n.imageUrl}}));};})(i);}"
                + "var c=document.getElementById('comments');if(c)c.onclick=function(){"
                + "a.webViewApp(JSON.stringify({action:'gotocommentlist',content:{}}));return false;};})();"));
        main.put("images/placeholder.png", png("placeholder", 64, 36));
        bundles.put("resource", main);
        Map<String, byte[]> service = new LinkedHashMap<>();
        service.put("index.html", utf8(page("城市服务", "commoncss/service.css", servicesHtml())));
        service.put("commoncss/service.css", utf8("body{font:16px/1.6 sans-serif;padding:12px}li{padding:8px 0}a{color:#1e6fd9}"));
        bundles.put("resourceService", service);
        Map<String, byte[]> qa = new LinkedHashMap<>();
        qa.put("index.html", utf8(page("问答", "commoncss/qa.css", questionsHtml(""))));
        qa.put("commoncss/qa.css", utf8("body{font:16px/1.6 sans-serif;padding:12px}.q{font-weight:bold}.answer{color:#444}"));
        bundles.put("resourceQa", qa);
        bundles.forEach((name, files) -> zips.put(name, zip(files)));
    }

    /** The JsBean of STATICRESOURCELIST (bare, no envelope). */
    JsonObject resourceList() {
        JsonObject v = content.site.getAsJsonObject("resources");
        return Content.obj("version", s(v, "version"), "zipUrl", base + "/h5res/resource.zip", "zipHash", md5(zips.get("resource")),
                "serviceversion", s(v, "serviceversion"), "servicezipUrl", base + "/h5res/resourceService.zip",
                "servicezipHash", md5(zips.get("resourceService")), "qaversion", s(v, "qaversion"),
                "qazipUrl", base + "/h5res/resourceQa.zip", "qazipHash", md5(zips.get("resourceQa")));
    }

    StandInServer.Reply serve(StandInServer.Req r, String path) {
        String[] seg = path.substring(1).split("/", 3);
        String last = path.substring(path.lastIndexOf('/') + 1);
        String stem = last.contains(".") ? last.substring(0, last.lastIndexOf('.')) : last;
        if (path.startsWith("/files/img/") || path.startsWith("/files/ad/")) return bytes("image/png", png(stem, 160, 90));
        if (path.startsWith("/files/audio/")) return bytes("audio/wav", wav());
        if (path.startsWith("/files/menu-icons-")) return bytes("application/zip", menuIcons());
        if (path.startsWith("/files/app-")) return bytes("application/vnd.android.package-archive",
                zip(Map.of("assets/about.txt", utf8("stand-in update package " + stem))));
        if (path.startsWith("/files/")) {
            byte[] b = store.uploads.get(path.substring(7));
            if (b != null) return bytes(path.endsWith(".png") ? "image/png" : "application/octet-stream", b);
        }
        if (seg[0].equals("h5res") && seg.length == 2 && zips.containsKey(stem)) return bytes("application/zip", zips.get(stem));
        if (seg[0].equals("h5res") && seg.length == 3 && bundles.containsKey(seg[1])) {
            byte[] b = bundles.get(seg[1]).get(seg[2]);
            if (b != null) return bytes(seg[2].endsWith(".css") ? "text/css" : seg[2].endsWith(".js")
                    ? "application/javascript" : seg[2].endsWith(".html") ? "text/html; charset=utf-8" : "image/png", b);
        }
        String html = null;
        if (seg[0].equals("h5") && seg.length == 2) html = h5(stem);
        if (seg[0].equals("page") && seg.length == 3) html = detail(seg[1], seg[2], r.str("preload").equals("1"));
        if (html != null) return StandInServer.Reply.text(200, "text/html; charset=utf-8", html);
        return StandInServer.Reply.text(404, "text/plain; charset=utf-8", "not found: " + path);
    }

    // ---- pages ------------------------------------------------------------------------------------

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String css, String body) {
        return "<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title><link rel=\"stylesheet\" href=\"" + css + "\"></head>\n<body>\n" + body + "\n</body></html>\n";
    }

    private String css(boolean preload) {
        return preload ? "commoncss/article.css" : base + "/h5res/resource/commoncss/article.css";
    }

    private String paragraphs(JsonElement body) {
        StringBuilder sb = new StringBuilder();
        if (body != null) body.getAsJsonArray().forEach(p -> sb.append("<p>").append(esc(p.getAsString())).append("</p>\n"));
        return sb.toString();
    }

    /** /page/{news|video|gallery|qa|event|service|catalog}/{id}; preload=1 gives the copy the app caches beside the bundle. */
    private String detail(String kind, String id, boolean preload) {
        String css = css(preload);
        switch (kind) {
            case "news":
            case "video":
            case "gallery": {
                JsonObject raw = content.raw(id);
                if (raw == null || !s(raw, "kind").equals(kind)) return null;
                JsonObject it = content.item(raw);
                List<String> imgs = content.images(raw);
                StringBuilder sb = new StringBuilder("<article><h1>").append(esc(s(raw, "title"))).append("</h1><p class=\"meta\">")
                        .append(esc(s(raw, "source"))).append(" ").append(s(it, "time")).append("</p>\n");
                if (kind.equals("video")) {
                    sb.append("<video controls src=\"").append(s(it, "videoUrl")).append("\" poster=\"").append(s(it, "poster")).append("\"></video>\n");
                } else if (kind.equals("gallery")) {
                    content.albumItems(raw).forEach(e -> sb.append("<figure><img src=\"").append(s(e.getAsJsonObject(), "url"))
                            .append("\"><figcaption>").append(esc(s(e.getAsJsonObject(), "caption"))).append("</figcaption></figure>\n"));
                } else if (!imgs.isEmpty()) {
                    sb.append("<img src=\"").append(imgs.get(0)).append("\">\n");
                }
                sb.append(paragraphs(raw.get("body")));
                for (int n = 1; n < imgs.size() && kind.equals("news"); n++) sb.append("<img src=\"").append(imgs.get(n)).append("\">\n");
                JsonObject info = Content.obj("title", s(raw, "title"), "newsUrl", id, "url", s(it, "url"), "shareUrl", s(it, "url"),
                        "descripiton", s(raw, "abstracts"), "img", s(it, "shareImg"), "imgUrl", s(it, "shareImg"),
                        "imageUrl", Content.strings(imgs), "newsType", String.valueOf(i(it, "newsType")), "time", s(it, "time"),
                        "videoUrl", it.has("videoUrl") ? s(it, "videoUrl") : "", "isOuterUrl", false,
                        "poster", base + "/files/img/poster-" + id + ".png");
                if (it.has("preferenceId")) {
                    info.add("preference", Content.obj("preferenceid", s(it, "preferenceId"), "title", s(it, "preferenceTitle"),
                            "icon", s(it, "preferenceIcon"), "height", 56));
                }
                sb.append("<p><a id=\"comments\" href=\"javascript:;\">查看评论</a></p>\n");
                sb.append("</article>\n<script>var NEWS=").append(StandInServer.GSON.toJson(info).replace("</", "<\\/"))
                        .append(";</script>\n<script src=\"").append(preload ? "scripts/article.js" : base + "/h5res/resource/scripts/article.js")
                        .append("\"></script>");
                return page(s(raw, "title"), css, sb.toString());
            }
            case "qa": {
                JsonObject q = content.question(id);
                if (q == null) return null;
                return page(s(q, "question"), css, "<h1>" + esc(s(q, "question")) + "</h1><p class=\"meta\">" + content.time(i(q, "ago"))
                        + "</p><div class=\"answer\"><p><b>" + esc(s(q, "from")) + "答复：</b></p><p>" + esc(s(q, "answer")) + "</p></div>");
            }
            case "event": {
                JsonObject e = content.event(id);
                if (e == null) return null;
                String state = new String[]{"即将开始", "进行中", "", "已结束"}[i(e, "status")];
                return page(s(e, "title"), css, "<h1>" + esc(s(e, "title")) + "</h1><img src=\"" + content.img(id) + "\"><p class=\"meta\">"
                        + s(e, "startDate") + " 至 " + s(e, "endDate") + " · " + state + " · 已报名" + i(e, "signups") + "人</p><p>地点："
                        + esc(s(e, "region") + s(e, "address")) + "</p><p>" + esc(s(e, "abstracts")) + "</p>");
            }
            case "service": {
                JsonObject sv = content.service((int) Content.id(id));
                if (sv == null) return null;
                StringBuilder sb = new StringBuilder("<h1>" + esc(s(sv, "name")) + "</h1><p class=\"meta\">" + esc(s(sv, "summary")) + "</p><ol>");
                sv.getAsJsonArray("guide").forEach(g -> sb.append("<li>").append(esc(g.getAsString())).append("</li>"));
                sb.append("</ol>");
                JsonObject shop = content.services.getAsJsonObject("shop");
                if (shop.getAsJsonArray("services").contains(sv.get("id"))) {
                    sb.append("<p><a href=\"").append(base).append("/h5/shop.html?sdk=rmt\">").append(esc(s(shop, "title"))).append("</a></p>");
                }
                return page(s(sv, "name"), css, sb.toString());
            }
            case "catalog": {
                StringBuilder sb = new StringBuilder();
                String name = "";
                for (JsonElement c : content.services.getAsJsonArray("catalogs")) if (s(c.getAsJsonObject(), "id").equals(id)) name = s(c.getAsJsonObject(), "name");
                for (JsonElement e : content.services.getAsJsonArray("services")) {
                    if (s(e.getAsJsonObject(), "catalog").equals(id)) sb.append(link(content.serviceItem(e.getAsJsonObject()), "name", "summary"));
                }
                return name.isEmpty() ? null : page(name, css, "<h1>" + esc(name) + "</h1><ul>" + sb + "</ul>");
            }
            default:
                return null;
        }
    }

    /**
     * The in-app shop (opened in the app's shop container because of sdk=rmt): each visit makes new order
     * numbers; its buttons hand the pay parameters of an order to window.rmt (openPay: Alipay, gopay: WeChat Pay)
     * and show the status the app answers. After gopay the app opens successUrl or failUrl.
     */
    private String shop(String css) {
        JsonObject shop = content.services.getAsJsonObject("shop");
        String self = base + "/h5/shop.html?sdk=rmt";
        StringBuilder sb = new StringBuilder("<h1>").append(esc(s(shop, "title"))).append("</h1><ul>");
        JsonObject orders = new JsonObject();
        for (JsonElement e : shop.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            String no = s(g, "id") + "-" + (++orderSeq);
            orders.add(s(g, "id"), Content.obj("openPay", Content.obj("alipay", Content.obj("order", "out_trade_no=" + no
                            + "&total_amount=" + s(g, "price") + "&subject=" + s(g, "name"))),
                    "gopay", Content.obj("type", "wx", "appId", "wx5tandin0a11b22c", "partnerid", "1900000109", "prepayid", "wx" + no,
                            "noncestr", md5(utf8(no)).substring(0, 16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                            "packageValue", "Sign=WXPay", "sign", md5(utf8(no + s(g, "price"))).toUpperCase(),
                            "successUrl", self + "&order=" + no + "&paid=1", "failUrl", self + "&order=" + no + "&paid=0")));
            sb.append("<li>").append(esc(s(g, "name"))).append(" ¥").append(s(g, "price"))
                    .append(" <button onclick=\"pay('").append(s(g, "id")).append("','openPay')\">支付宝</button>")
                    .append(" <button onclick=\"pay('").append(s(g, "id")).append("','gopay')\">微信支付</button></li>\n");
        }
        return page(s(shop, "title"), css, sb.append("</ul><p id=\"status\"></p>\n<script>var ORDERS=").append(StandInServer.GSON.toJson(orders))
                .append(";function pay(id,action){window.rmt.call(action,ORDERS[id][action],function(r){"
                        + "document.getElementById('status').textContent=r.status;});}</script>").toString());
    }

    private static String link(JsonObject o, String titleKey, String noteKey) {
        return "<li><a href=\"" + s(o, "url") + "\">" + esc(s(o, titleKey)) + "</a> " + esc(s(o, noteKey)) + "</li>\n";
    }

    private String servicesHtml() {
        StringBuilder sb = new StringBuilder("<h1>所有服务</h1>");
        for (JsonElement c : content.services.getAsJsonArray("catalogs")) {
            sb.append("<h2>").append(esc(s(c.getAsJsonObject(), "name"))).append("</h2><ul>");
            for (JsonElement e : content.services.getAsJsonArray("services")) {
                if (s(e.getAsJsonObject(), "catalog").equals(s(c.getAsJsonObject(), "id"))) sb.append(link(content.serviceItem(e.getAsJsonObject()), "name", "summary"));
            }
            sb.append("</ul>");
        }
        return sb.toString();
    }

    private String questionsHtml(String tab) {
        StringBuilder sb = new StringBuilder("<h1>问题广场</h1><ul>");
        for (JsonObject q : content.questions(tab)) {
            sb.append("<li><a class=\"q\" href=\"").append(base).append("/page/qa/").append(s(q, "id")).append("\">")
                    .append(esc(s(q, "question"))).append("</a><p class=\"answer\">").append(esc(s(q, "answer"))).append("</p></li>\n");
        }
        return sb.append("</ul>").toString();
    }

    /** The H5 pages the config names: agreements, the four lists, all services, hot search, Q&A square. */
    private String h5(String name) {
        String css = css(false);
        JsonObject pages = content.site.getAsJsonObject("pages");
        if (pages.has(name)) {
            JsonObject p = pages.getAsJsonObject(name);
            return page(s(p, "title"), css, "<h1>" + esc(s(p, "title")) + "</h1>\n" + paragraphs(p.get("body")));
        }
        switch (name) {
            case "services-more":
                return page("所有服务", css, servicesHtml());
            case "shop":
                return shop(css);
            case "qa-square":
                return page("问题广场", css, questionsHtml(""));
            case "qa-album": {
                StringBuilder sb = new StringBuilder();
                for (JsonElement t : content.qa.getAsJsonArray("tabs")) {
                    sb.append(questionsHtml(s(t.getAsJsonObject(), "specialId")).replace("问题广场", s(t.getAsJsonObject(), "title")));
                }
                return page("精选专辑", css, sb.toString());
            }
            case "hot-search": {
                StringBuilder sb = new StringBuilder("<h1>热搜榜</h1><ol>");
                for (JsonElement e : content.site.getAsJsonArray("hotSearch")) {
                    JsonObject h = e.getAsJsonObject();
                    JsonObject raw = content.raw(s(h, "news"));
                    sb.append("<li><a href=\"").append(raw == null ? "#" : content.pageUrl(raw)).append("\">").append(esc(s(h, "title")))
                            .append("</a> <span class=\"meta\">").append(i(h, "heat")).append("</span></li>\n");
                }
                return page("热搜榜", css, sb.append("</ol>").toString());
            }
            default:
                return null;
        }
    }

    // ---- uploads ------------------------------------------------------------------------------

    /**
     * The files of an upload: the file parts of a multipart/form-data body (its other fields are
     * added to the request parameters), or else the raw body named by the "fileName" parameter.
     */
    static Map<String, byte[]> multipart(StandInServer.Req r) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        int b = r.contentType.indexOf("boundary=");
        if (r.contentType.startsWith("multipart/") && b > 0) {
            String boundary = "--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(r.body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String data = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                String name = attr(headers, "name");
                String fileName = attr(headers, "filename");
                if (fileName != null) files.put(fileName.isEmpty() ? "file-" + files.size() : fileName, data.getBytes(StandardCharsets.ISO_8859_1));
                else if (name != null) r.p.addProperty(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (r.body.length > 0 && !new String(r.body, StandardCharsets.UTF_8).trim().startsWith("{")) {
            files.put(r.str("fileName").isEmpty() ? "file-" + r.body.length : r.str("fileName"), r.body);
        }
        return files;
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ---- bytes: PNG, WAV, zip, MD5 -------------------------------------------------------------

    private static StandInServer.Reply bytes(String type, byte[] b) {
        return new StandInServer.Reply(200, type, b);
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** A small gradient PNG whose colour follows the name. */
    static byte[] png(String name, int w, int h) {
        int c = name.hashCode();
        int r0 = 60 + (c & 0x7f), g0 = 60 + (c >> 8 & 0x7f), b0 = 60 + (c >> 16 & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int shade = 40 * y / h;
                raw.write(Math.min(255, r0 + shade));
                raw.write(Math.min(255, g0 + shade));
                raw.write(Math.min(255, b0 + shade));
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Two seconds of a quiet 440 Hz tone, 8 kHz 8-bit mono WAV. */
    static byte[] wav() {
        int n = 16000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put(utf8("RIFF")).putInt(36 + n).put(utf8("WAVEfmt ")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put(utf8("data")).putInt(n);
        for (int k = 0; k < n; k++) b.put((byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * k / 8000.0)));
        return b.array();
    }

    /** A zip with fixed entry times, so its MD5 stays the same from run to run. */
    static byte[] zip(Map<String, byte[]> files) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream zo = new ZipOutputStream(bo)) {
                for (Map.Entry<String, byte[]> e : files.entrySet()) {
                    ZipEntry z = new ZipEntry(e.getKey());
                    z.setTime(1717200000000L);
                    zo.putNextEntry(z);
                    zo.write(e.getValue());
                    zo.closeEntry();
                }
            }
            return bo.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Three flat icons per menu: {keyword}_default.png, {keyword}_chosen.png, {keyword}_icon.png. */
    private byte[] menuIcons() {
        Map<String, byte[]> icons = new LinkedHashMap<>();
        JsonArray menus = content.site.getAsJsonObject("bottomMenu").getAsJsonArray("menus");
        for (JsonElement m : menus) {
            String k = s(m.getAsJsonObject(), "keyword");
            icons.put(k + "_default.png", png(k, 48, 48));
            icons.put(k + "_chosen.png", png(k + "-chosen", 48, 48));
            icons.put(k + "_icon.png", png(k + "-icon", 48, 48));
        }
        return zip(icons);
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
