// Bridge of the cached article pages with the app ("android" is the WebView's JavaScript interface).
(function () {
    function send(action, content) {
        if (window.android && android.webViewApp) {
            android.webViewApp(JSON.stringify({ action: action, content: content || {} }));
        }
    }
    // The app answers getwordsize with callback_wordsize({code, data:{wordSize:"1".."3"}}).
    window.callback_wordsize = function (res) {
        var size = res && res.data ? String(res.data.wordSize) : "2";
        document.body.className = "size" + size;
    };
    window.callback_getuserinfo = function () {};
    window.callback_zanclick = function () {};
    window.callback_preferenceclick = function () {};
    window.callback_commentinfo = function () {};
    window.callback_userlocation = function () {};
    document.addEventListener("DOMContentLoaded", function () {
        var a = document.getElementById("article");
        if (a) {
            // Tell the app what this page shows (title, ids, time) for share, collect and comments.
            send("getinfo", {
                title: a.getAttribute("data-title"),
                newsUrl: a.getAttribute("data-news-url"),
                newsType: a.getAttribute("data-news-type"),
                url: a.getAttribute("data-url"),
                time: a.getAttribute("data-time")
            });
        }
        send("getwordsize");
        // The comments link opens the app's comment list.
        var comments = document.getElementById("comments");
        if (comments) {
            comments.onclick = function () {
                send("gotocommentlist");
                return false;
            };
        }
    });
})();
