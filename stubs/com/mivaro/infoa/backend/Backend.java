/*
 * Stand-in for the app's content backend (the snsis client api with its comments, likes, collects,
 * follows, shares, messages and programmes, the keyword, search and video recommendation services,
 * the ad server, the passport's user profiles and the club service's joins and list of a user's clubs), which
 * can't be had here. An HTTP server on 127.0.0.1 and a free port that answers the paths the app's
 * params classes and UrlConfig name, each computed from the Store and the request, in the JSON
 * shape of the result class the app reads. Paths are matched by their end, so every host prefix
 * the app builds (with or without /snsis-web/client) reaches the same answer. Point the app at it
 * with -Dinfoa.host=<url()> (HostOverride).
 */
package com.mivaro.infoa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every request from one Store. handle builds a Call from the query, the X-Infoa-User
 * header and a JSON body, and passes it to the first route whose pattern ends the path. The
 * route's JSON is written back. Routes read and change the Store directly, so a like, comment or
 * follow posted through one path shows up in the counts and flags that later requests compute.
 */
public class Backend {

    /** A seed file of one's own: -Dinfoa.seed=/path/seed.json; unset, the sample beside this class. */
    public static final String SEED_PROPERTY = "infoa.seed";
    /**
     * A classpath resource path, read through Backend.class.getResourceAsStream when infoa.seed is
     * unset or empty.
     */
    public static final String SAMPLE_SEED = "/com/mivaro/infoa/backend/seed.json";
    /**
     * The page size for feeds, comments, replies, tips, messages and video pages when a request
     * gives none. feed always uses it.
     */
    private static final int PAGE_SIZE = 10;
    /** The search service's page when a request names none: its results page asks 20, and its more pages count their end by it. */
    private static final int SEARCH_PAGE_SIZE = 20;
    /** The message boxes by the type number the interactive list asks for. */
    private static final String[] BOXES = {"system", "comment", "praise", "follow"};

    /** One request: its path's groups, and its query and JSON body fields as text. */
    static class Call {
        /**
         * Set by handle to the matcher of the route that matched, before the route runs, so a
         * route reads its path's groups through path.group(n).
         */
        Matcher path;
        /**
         * Query fields go in first and JSON body fields after, so a body field replaces a query
         * field of the same name. Insertion order is kept.
         */
        final Map<String, String> params = new LinkedHashMap<>();

        String get(String name) {
            return params.get(name);
        }

        /**
         * A missing field makes parseLong(null) throw NumberFormatException, and so does text that
         * is not a whole number. Either way the caller's default comes back; for example,
         * number("pageSize", 10) with pageSize "abc" gives 10.
         */
        long number(String name, long otherwise) {
            try {
                return Long.parseLong(params.get(name));
            } catch (RuntimeException e) {
                return otherwise;
            }
        }

        /** The signed-in user that the app's network layer names in the X-Infoa-User header; null when none. */
        String caller;

        /** Who asks: the user the request names, else the signed-in caller, else its token or device, else "guest". */
        String user() {
            // Checked in this order, and empty strings are skipped. A request with username "" and
            // logonAccId "a1" is therefore "a1", and the X-Infoa-User caller only counts when none
            // of the three request fields is set.
            for (String value : new String[]{params.get("username"), params.get("logonAccId"), params.get("userId"), caller,
                    params.get("token"), params.get("deviceToken")}) {
                if (value != null && value.length() > 0) {
                    return value;
                }
            }
            return "guest";
        }
    }

    /**
     * One path's handler. Its RuntimeExceptions are turned into a 500 reply by handle.
     */
    interface Route {
        JsonElement answer(Call call);
    }

    private final Store store;
    private final HttpServer server;
    /**
     * Keeps registration order, which is the order handle tries the patterns in. The first pattern
     * that finds a match wins.
     */
    private final Map<Pattern, Route> routes = new LinkedHashMap<>();

    public Backend(Store store) throws IOException {
        this.store = store;
        // Three paths give the same channel lists. Like every pattern, this one only has to match
        // the end of the path (route appends "$"), so any host prefix in front still reaches it.
        route("/(homeTabs\\.do|customization/queryAllChannels\\.do|queryUserChannelNewV3\\.do)", c -> ok(channels()));
        // Always the first page of the channel named by the first path segment.
        route("/hotChannelInfoRefreshNew/([^/]+)/.*\\.htm", c -> ok(feed(c.path.group(1), 1)));
        // [^/]* lets the channel segment be empty, and recommendChannel then swaps in the channel
        // of channelType 0.
        route("/ABrecomChannelInfoContinuRefresh/([^/]*)/.*\\.htm", c -> ok(feed(recommendChannel(c.path.group(1)), 1)));
        route("/ABHotChannelInfoRefresh/([^/]*)/.*\\.htm", c -> ok(feed(recommendChannel(c.path.group(1)), 1)));
        // The channel is the fourth segment after the path name; the three before it are not read.
        route("/subjectChannelInfoRefresh/[^/]*/[^/]*/[^/]*/([^/]+)/.*\\.htm", c -> ok(feed(c.path.group(1), 1)));
        route("/subjectInfoRefresh/[^/]*/[^/]*/[^/]*/([^/]+)/[^/]*\\.htm", c -> ok(feed(c.path.group(1), 1)));
        // The second group is the page number, counted from 1. Page 2 gives the channel's contents
        // 11 to 20.
        route("/(?:channelContentUpRefresh|specialChannelUpRefresh)/([^/]+)/(\\d+)/[^/]*\\.htm",
                c -> ok(feed(c.path.group(1), Integer.parseInt(c.path.group(2)))));
        // A topic page answers only when its id is a topic's or some content's channelId.
        // Otherwise retCode "2005" is sent, still with HTTP 200.
        route("/subject/info/(?:[^/]*/){3}([^/]+)/[^/]*\\.htm",
                c -> store.first("topics", "channelId", c.path.group(1)) != null || store.first("contents", "channelId", c.path.group(1)) != null
                        ? ok(feed(c.path.group(1), 1)) : failed("2005", "no such topic"));
        route("/subject/more/([^/]+)/(\\d+)/[^/]*\\.htm", c -> ok(feed(c.path.group(1), Integer.parseInt(c.path.group(2)))));
        // The path's first segment is the channel and its last is the versionTimestamp in ms that
        // an earlier feed reply handed out. num counts contents made after it.
        route("/recomRedRefreshNew/([^/]+)/(?:[^/]*/){3}([^/]*)\\.htm", c -> ok(object("num", newer(c.path.group(1), c.path.group(2)))));
        route("/queryContentDetails/([^/]+)/.*\\.htm", c -> detail(c.path.group(1)));
        // An unknown or missing newsId gives a null content, and related turns that into an empty
        // relCollection rather than a failure.
        route("/ABrelationNews\\.htm", c -> ok(listAs("relCollection", related(store.first("contents", "contentId", c.get("newsId"))))));
        // The content id is the fifth segment after PGC; the four before it are skipped.
        route("/vedio/detail/PGC/(?:[^/]*/){4}([^/]+)\\.htm", c -> detail(c.path.group(1)));
        route("/detail\\.api", this::videoSet);
        // Always page 1 of the recommended videos, with pageSize defaulting to 10.
        route("/video-detail-page/recommend\\.do", c -> videoPage(page(recommended(c.get("videoId")), 1, (int) c.number("pageSize", PAGE_SIZE))));
        route("/recommend", this::relatedVideos);
        route("/getWeChatSharePath\\.htm", this::sharePath);
        route("/queryUserRelate\\.do", this::userRelated);
        route("/comment/(queryHotAndFirst|queryPageList)\\.do", this::comments);
        route("/comment/(?:detail|commentDetailQuery)\\.htm", this::replies);
        route("/comment/publish\\.do", this::publish);
        route("/comment/like\\.do", this::likeComment);
        route("/comment/queryLikeRel\\.do", this::likeRelations);
        route("/comment/del\\.do", this::deleteComment);
        // type "1" keeps a like and any other type drops it, so sending the same type twice leaves
        // the store as it was after the first.
        route("/contentLike\\.do", c -> toggle("likes", c, "1".equals(c.get("type"))));
        // A non-null mark means the caller has a likes row for the content. flag is the number 1
        // or 0 here.
        route("/queryContentLike\\.do", c -> ok(object("flag", store.mark("likes", "contentId", c.get("contentId"), c.user()) != null ? 1 : 0)));
        route("/queryContentLikeCount\\.do", c -> ok(object("likeNum", store.count("likes", "contentId", c.get("contentId")))));
        route("/contentCollect\\.do", c -> toggle("collects", c, "1".equals(c.get("type"))));
        // Same check as queryContentLike, but flag is the text "1" or "0" rather than a number.
        route("/queryContentCollectStatus\\.do", c -> ok(object("flag", store.mark("collects", "contentId", c.get("contentId"), c.user()) != null ? "1" : "0")));
        route("/alterUserAttachedAuthor\\.do", c -> follow(c));
        route("/queryUserIsAttachedToAuthor\\.do", c -> ok(object("bFlag", store.mark("follows", "authorId", c.get("authorId"), c.user()) != null)));
        route("/queryUserIsAttachedToAuthorList\\.do", this::followedList);
        // With a null column, authors lists only the authors the caller follows.
        route("/queryRecommendAuthMyAttention\\.do", c -> ok(authors("authorList", c, null)));
        route("/authorClassifiedList/[^/]*/[^/]*/[^/]*\\.htm", c -> ok(tableAs("authorClassifiedList", "columns")));
        route("/authorByClassifiedList/([^/]+)/.*\\.htm", c -> ok(authors("authorEntityList", c, c.path.group(1))));
        route("/flowPrograInformation/([^/]+)\\.htm", c -> programme(c.path.group(1)));
        route("/search/queryKeywords\\.htm", c -> ok(Store.array(store.all("keywords"))));
        route("/sportsSearch\\.api", this::search);
        route("/sportsTips\\.api", this::tips);
        route("/packageList\\.api", this::packages);
        route("/goods/getGoodsGroup\\.htm", this::goods);
        route("/customization/queryMatchLabelList\\.do", c -> ok(tableAs("matchList", "competitions")));
        route("/customization/queryRecommendTeamList\\.do", c -> ok(tableAs("teamList", "teams")));
        // Teams whose matchId field equals the query's matchId; none when matchId is missing.
        route("/customization/queryMatchTeam\\.do", c -> ok(listAs("matchTeamList", store.where("teams", "matchId", c.get("matchId")))));
        route("/customization/queryRecommendPlayerList\\.do", c -> ok(tableAs("playerList", "players")));
        route("/firstLoginAndChannelRel\\.do", this::attend);
        route("/batchTeamPlayerFollow\\.do", this::followLabels);
        route("/queryTeamPlayerFollow\\.do", this::followState);
        // Rows are found by the key attend and followLabels store, the user and labelType joined
        // by "/". For user "u1" and labelType "1" the key is "u1/1".
        route("/getMyAttention\\.htm", c -> ok(listAs("dataList", store.where("attentions", "key", c.user() + "/" + c.get("labelType")))));
        route("/search/v1/noresult\\.htm", c -> ok(tableAs("recomSearchList", "searchRecommendations")));
        route("/message/getUnreadCount\\.htm", this::unread);
        route("/message/getSysMsgInfo\\.htm", c -> messages(c, "system"));
        // type selects the box by its index in BOXES: 0 system, 1 comment, 2 praise, 3 follow. 5
        // wraps to 5 % 4 = 1, comment. A negative type gives a negative index, which throws and
        // ends in the 500 reply.
        route("/message/getInteractiveMsgInfo\\.htm", c -> messages(c, BOXES[(int) c.number("type", 0) % BOXES.length]));
        route("/getProgramSchedule/([^/]+)\\.htm", this::schedule);
        route("/v1/sdsp/match", this::matchVideos);
        route("/queryRelatedMatchVideos\\.htm", this::relatedMatches);
        route("/live/v1/matchReal\\.do", this::matchScores);
        route("/promotion/award/getAwardDetail\\.htm", this::redPackets);
        route("/getMatchScoreRanksCustom/([^/]+)\\.htm", this::stages);
        route("/dataChannelRanks/getPlayerRanks/([^/]+)/([^/]*)\\.htm", this::playerRanks);
        route("/videoClassify/queryAllInDisplay\\.do", c -> ok(Store.array(store.all("videoClassifies"))));
        // pageNum below 1 is raised to 1. Contents are chosen by classifyId, with any kind of
        // content allowed.
        route("/recommendVideo/(?:getVideoByUser|downRefresh)\\.do", c -> videoPage(page(store.where("contents", "classifyId", c.get("classifyId")),
                Math.max(1, (int) c.number("pageNum", 1)), (int) c.number("pageSize", PAGE_SIZE))));
        route("/v3/query/multinonauthuserprofile\\.do", this::profiles);
        // The clubs joinClub stored under the caller, each row holding the club's id and clubName.
        route("/club/my/list/search", c -> ok(listAs("list", store.where("clubMembers", "user", c.user()))));
        route("/club/join", this::joinClub);
        route("/ikandelivery/ipadad", this::ads);
        // Echoes the caller's identity as the key. A request that names only a deviceToken
        // therefore gets that token back, and one naming nothing gets "guest".
        route("/deviceFingerprint\\.do", c -> {
            JsonObject reply = ok(null);
            reply.addProperty("success", true);
            reply.addProperty("key", c.user());
            return reply;
        });
        // The caller's first starCards row. With none, ok(null) leaves data out and the reply
        // carries only retCode and retMsg.
        route("/surpriseCard\\.do", c -> ok(store.first("starCards", "user", c.user())));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context for "/" sends every path to handle, which does its own matching.
        server.createContext("/", this::handle);
    }

    /** Starts on the seed that -Dinfoa.seed names, or on the sample seed. */
    public static Backend start() throws IOException {
        // An unset or empty property falls back to the sample resource.
        String file = System.getProperty(SEED_PROPERTY);
        InputStream in = file != null && file.length() > 0 ? new FileInputStream(file) : Backend.class.getResourceAsStream(SAMPLE_SEED);
        // The reader, and through it the stream, is closed once the Store has loaded, whether
        // loading succeeds or throws.
        try (Reader seed = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return start(Store.load(seed));
        }
    }

    public static Backend start(Store store) throws IOException {
        // The constructor only registers routes and binds the port; requests are answered only
        // after server.start().
        Backend backend = new Backend(store);
        backend.server.start();
        return backend;
    }

    /** The address to give -Dinfoa.host. */
    public String url() {
        // The port is the one the system picked at bind time, so it changes from one run to the
        // next.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        // A delay of 0 closes the listener at once, without waiting for exchanges still in
        // progress.
        server.stop(0);
    }

    private void route(String path, Route route) {
        // Appending "$" anchors the match to the end of the path only. find() then accepts any
        // prefix, so "/x/snsis-web/client/homeTabs.do" and "/homeTabs.do" both match.
        routes.put(Pattern.compile(path + "$"), route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call();
        // The raw query is split before decoding, so an encoded "&" or "=" inside a value does not
        // break the pairs apart.
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                // A pair with no "=" (eq -1) or an empty name (eq 0) is dropped. A repeated name
                // keeps its last value.
                if (eq > 0) {
                    call.params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        String caller = exchange.getRequestHeaders().getFirst("X-Infoa-User");
        // The header is URL-decoded, like query values, so an encoded user name comes through as
        // text.
        call.caller = caller != null ? decode(caller) : null;
        String body = read(exchange.getRequestBody());
        // Only a body starting with "{" is read as JSON. Form bodies and empty bodies add nothing.
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                // Strings and numbers are stored as their text. Arrays and objects are stored as
                // JSON text, which attend, followLabels and followedList parse again. A JSON null
                // is not a primitive, so it becomes the text "null".
                call.params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        // The reply sent when no pattern ends the path.
        JsonElement answer = failed("404", "no such path");
        int status = 404;
        String path = exchange.getRequestURI().getPath();
        for (Map.Entry<Pattern, Route> route : routes.entrySet()) {
            call.path = route.getKey().matcher(path);
            if (call.path.find()) {
                try {
                    answer = route.getValue().answer(call);
                    // A route's own failed(...) replies still go out with HTTP 200; only the
                    // retCode in the body tells the app that something went wrong.
                    status = 200;
                } catch (RuntimeException e) {
                    // Catching RuntimeException turns a route's parse errors and null lookups into
                    // a 500 JSON reply carrying the exception text as retMsg, instead of a dropped
                    // exchange.
                    answer = failed("500", String.valueOf(e));
                    status = 500;
                }
                // Stops at the first match, so route order decides between patterns that end the
                // same paths.
                break;
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Every answer serialises to at least "{}", so the length is never 0, which HttpExchange
        // would take as a chunked body.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String text) {
        try {
            // URLDecoder also turns "+" into a space. The IOException it declares (an unsupported
            // charset) does not arise for UTF-8.
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            return text;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns -1 at the end of the body. The loop also stops on 0, which a
        // blocking read with a non-empty buffer does not return.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    // ---- answers ----

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retCode", "0");
        reply.addProperty("retMsg", "success");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /**
     * The same envelope with no data, for a route's own refusal. The HTTP status stays whatever
     * handle sets.
     */
    private static JsonObject failed(String retCode, String retMsg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retCode", retCode);
        reply.addProperty("retMsg", retMsg);
        return reply;
    }

    /**
     * Chooses the Gson addProperty overload by the value's type. Any value that is not a Number or
     * Boolean is cast to String, so a null becomes a JSON null, and any other type such as a
     * Character throws ClassCastException.
     */
    private static JsonObject object(String name, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof Number) {
            object.addProperty(name, (Number) value);
        } else if (value instanceof Boolean) {
            object.addProperty(name, (Boolean) value);
        } else {
            object.addProperty(name, (String) value);
        }
        return object;
    }

    /**
     * Fields missing from the source stay missing from the target; they are never added as null.
     */
    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field)) {
                to.add(field, from.get(field));
            }
        }
    }

    /**
     * Like copy, but stores the value under another name, leaving the source's own field as it is.
     */
    private static void copyAs(JsonObject from, JsonObject to, String field, String as) {
        if (from.has(field)) {
            to.add(as, from.get(field));
        }
    }

    private static String now() {
        // Local time of the JVM in the same pattern that newer and time parse, so a comment
        // published here gets a createTime they can read back.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Pages are counted from 1 and page 0 or below is treated as the first page. With 25 rows and
     * size 10: page 3 gives rows 20 to 24, page 4 gives an empty list, and page 0 gives rows 0 to
     * 9. A negative size makes subList throw. The sub-list is a view of rows, not a copy.
     */
    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? Collections.<T>emptyList() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** aChannelList: the home channels in the seed's order; bChannelList: those marked "group":"b". */
    private JsonObject channels() {
        JsonArray a = new JsonArray();
        JsonArray b = new JsonArray();
        // A channel whose group is anything other than "b", including no group at all, goes to
        // aChannelList.
        for (JsonObject channel : store.all("channels")) {
            ("b".equals(Store.text(channel, "group")) ? b : a).add(channel);
        }
        JsonObject data = new JsonObject();
        data.add("aChannelList", a);
        data.add("bChannelList", b);
        return data;
    }

    /** A page of a channel's contents as the feed's items (ContentListEntity). */
    private JsonObject feed(String channelId, int page) {
        JsonObject channel = store.first("channels", "channelId", channelId);
        // When no home channel has the id, the topic row of that id supplies the page's header
        // fields.
        if (channel == null) {
            channel = store.first("topics", "channelId", channelId);
        }
        JsonArray items = new JsonArray();
        // Contents are kept in the store's order and paged by the fixed PAGE_SIZE. A page past the
        // end gives an empty contentList, not a failure.
        for (JsonObject content : page(store.where("contents", "channelId", channelId), page, PAGE_SIZE)) {
            items.add(item(content));
        }
        // the channel's or topic's row as the seed gives it: its name, hotSearch, banners (commonContinueEditonList), ...
        JsonObject data = channel != null ? channel.deepCopy() : new JsonObject();
        data.add("contentList", items);
        // versionTimestamp is sent as text and later comes back through recomRedRefreshNew into
        // newer. nowTimestamp goes out as a number.
        data.addProperty("versionTimestamp", String.valueOf(System.currentTimeMillis()));
        data.addProperty("nowTimestamp", System.currentTimeMillis());
        return data;
    }

    /** How many of the channel's contents were made after versionTimestamp (ms). */
    private int newer(String channelId, String versionTimestamp) {
        int count = 0;
        for (JsonObject content : store.where("contents", "channelId", channelId)) {
            try {
                // createTime must have the "yyyy-MM-dd HH:mm:ss" form. It is read in the JVM's
                // time zone, so it can be compared with the epoch ms in versionTimestamp.
                Date made = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(Store.text(content, "createTime"));
                // If versionTimestamp is not a number, parseLong throws and the content is not
                // counted. A bad stamp therefore gives a count of 0.
                if (made.getTime() > Long.parseLong(versionTimestamp)) {
                    count++;
                }
            } catch (Exception e) {
                // no time, or no timestamp: not counted
            }
        }
        return count;
    }

    private JsonObject item(JsonObject content) {
        String contentId = Store.text(content, "contentId");
        // The copy keeps the row's own title, cover and videoId beside the aliases added below, so
        // readers of either name find the value.
        JsonObject item = content.deepCopy(); // every field of the row as the seed gives it
        copyAs(content, item, "title", "contentTitle");
        copyAs(content, item, "cover", "contentCover");
        copyAs(content, item, "videoId", "vedioId");
        // Counts every comment carrying this contentId, replies included, since publish stores
        // contentId on replies too.
        item.addProperty("commentNum", store.count("comments", "contentId", contentId));
        if (content.has("pictures")) {
            JsonArray pictures = content.getAsJsonArray("pictures");
            JsonArray picCollection = new JsonArray();
            for (JsonElement picture : pictures) {
                picCollection.add(object("picUrl", picture.getAsString()));
            }
            // The same pictures array is sent twice, as threeCoverList holding plain URLs and,
            // through picCollection, as objects with picUrl. picCount is its length.
            item.add("threeCoverList", pictures);
            item.add("picCollection", picCollection);
            item.addProperty("picCount", pictures.size());
        }
        JsonObject author = store.first("authors", "authorId", Store.text(content, "authorId"));
        if (author != null) {
            // The author's nickName is repeated under both authorName and newsAuthorName. With no
            // matching author the four fields are left out.
            item.add("authorName", author.get("nickName"));
            item.add("newsAuthorName", author.get("nickName"));
            item.add("newsHeadPic", author.get("headPic"));
            item.add("newsAuthorId", author.get("authorId"));
        }
        return item;
    }

    /** contentBean (for InfoDetailResult, QryInfoResult, InfoPhotoList, InfoVideoDetailResult), its pictures and related items. */
    private JsonObject detail(String contentId) {
        JsonObject content = store.first("contents", "contentId", contentId);
        if (content == null) {
            // An unknown id gives retCode "1" with HTTP 200, for both the content and PGC video
            // detail paths.
            return failed("1", "no such content");
        }
        JsonObject bean = content.deepCopy(); // the row as the seed gives it (subjectType, resourceUrl, labelBeanList, ...)
        // likeNum and commentNum are counted from the likes and comments tables on each request,
        // replacing any counts in the seed row.
        bean.addProperty("likeNum", store.count("likes", "contentId", contentId));
        bean.addProperty("commentNum", store.count("comments", "contentId", contentId));
        JsonObject author = store.first("authors", "authorId", Store.text(content, "authorId"));
        if (author != null) {
            // The author's fields are placed flat on the bean, next to the content's own fields,
            // rather than nested.
            copy(author, bean, "nickName", "headPic", "authorType", "vFlag", "authentInfo");
        }
        JsonArray pictures = new JsonArray();
        if (content.has("pictures")) {
            for (JsonElement picture : content.getAsJsonArray("pictures")) {
                pictures.add(object("picUrl", picture.getAsString()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("contentBean", bean);
        data.add("picCollection", pictures);
        data.add("relCollection", Store.array(related(content)));
        return ok(data);
    }

    /** Up to 5 other contents of the content's channel (InfoRelativeEntity); none for no content. */
    private List<JsonObject> related(JsonObject content) {
        List<JsonObject> related = new ArrayList<>();
        // Candidates are the contents of the same channel, in store order. A null content gives an
        // empty loop, so an unknown newsId yields no related items.
        for (JsonObject other : content == null ? new ArrayList<JsonObject>() : store.where("contents", "channelId", Store.text(content, "channelId"))) {
            // The content itself is left out by reference. Once five are kept, the rest of the
            // loop adds nothing.
            if (other != content && related.size() < 5) {
                JsonObject rel = new JsonObject();
                rel.add("newsId", other.get("contentId"));
                rel.addProperty("newsType", Store.text(other, "contentType"));
                copy(other, rel, "title", "cover");
                copyAs(other, rel, "videoTime", "vedioDuration");
                // createTime is sent here as epoch ms; rows without a readable createTime leave
                // the field out.
                Long createTime = time(other);
                if (createTime != null) {
                    rel.addProperty("createTime", createTime);
                }
                rel.addProperty("commentNum", store.count("comments", "contentId", Store.text(other, "contentId")));
                related.add(rel);
            }
        }
        return related;
    }

    /** The AB recommendation asks with no channel (its page clears the id): then the channel of channelType 0. */
    private String recommendChannel(String channelId) {
        JsonObject channel = store.first("channels", "channelType", "0");
        // Only an empty id is replaced, and only when some channel has channelType "0". Any other
        // id, known or not, passes through unchanged.
        return channelId.isEmpty() && channel != null ? Store.text(channel, "channelId") : channelId;
    }

    /** The content that id names: by its videoId, else by its contentId; null when none. */
    private JsonObject video(String id) {
        // The videoId is tried first. An id that is one row's videoId and another row's contentId
        // therefore resolves to the first of those rows.
        JsonObject video = store.first("contents", "videoId", id);
        return video != null ? video : store.first("contents", "contentId", id);
    }

    /** The videos recommended beside the content that id names: the other videos of its channel. */
    private List<JsonObject> recommended(String id) {
        JsonObject video = video(id);
        List<JsonObject> others = videos(video == null ? new ArrayList<JsonObject>() : store.where("contents", "channelId", Store.text(video, "channelId")));
        // Takes out the first element equal to the video. A null video does nothing, because the
        // list is already empty.
        others.remove(video);
        return others;
    }

    /** Up to num recommended videos (VideoRelativeResult) less removeVideoIds; the app reads each id as a number, so those are listed. */
    private JsonElement relatedVideos(Call call) {
        JsonArray items = new JsonArray();
        // Without removeVideoIds, String.valueOf gives "null", which no numeric id equals, so
        // nothing is removed.
        List<String> removed = Arrays.asList(String.valueOf(call.get("removeVideoIds")).split(","));
        for (JsonObject row : recommended(call.get("video"))) {
            String id = Store.text(row, "videoId");
            // Only all-digit videoIds are kept, since each id is sent as a long. With
            // removeVideoIds "12,15" and num 2, the result is the first two numeric ids of the
            // channel's other videos that are neither 12 nor 15. num defaults to 50.
            if (id.matches("\\d+") && !removed.contains(id) && items.size() < call.number("num", 50)) {
                JsonObject item = object("id", Long.parseLong(id));
                copy(row, item, "title");
                item.add("extraData", object("videoPic", Store.text(row, "cover")));
                items.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        // Uses the video service's own envelope, errorCode and itemsSize, instead of retCode.
        reply.addProperty("errorCode", 0);
        reply.addProperty("itemsSize", items.size());
        reply.add("items", items);
        return reply;
    }

    /** The share path of the content that contentId names (ShareContentPathResult): its row's contentPath, wechatPath, title and cover. */
    private JsonElement sharePath(Call call) {
        // Looks the id up through video, so a videoId works here as well as a contentId.
        JsonObject content = video(call.get("contentId"));
        if (content == null) {
            return failed("1", "no such content");
        }
        JsonObject data = new JsonObject();
        copy(content, data, "contentPath", "wechatPath", "title", "cover");
        return ok(data);
    }

    /** The video that vid names (by videoId or contentId) and the videos of its channel, page s (from 1) of c of them (all when unnamed), as the video service gives them. */
    private JsonElement videoSet(Call call) {
        JsonObject video = video(call.get("vid"));
        JsonObject reply = new JsonObject();
        // A missing video gets the video service's error object (code and message), not the
        // retCode envelope.
        if (video == null) {
            JsonObject error = object("code", "1");
            error.addProperty("message", "no such video");
            reply.add("error", error);
            return reply;
        }
        JsonArray list = new JsonArray();
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject other : store.where("contents", "channelId", Store.text(video, "channelId"))) {
            // Only rows that have a videoId go into the playlist.
            if (other.has("videoId")) {
                videos.add(other);
            }
        }
        // s is the page number from 1 and c its size. c defaults to Integer.MAX_VALUE, so without
        // c page 1 holds every video of the channel.
        for (JsonObject other : page(videos, (int) call.number("s", 1), (int) call.number("c", Integer.MAX_VALUE))) {
            JsonObject link = new JsonObject();
            link.add("id", other.get("videoId"));
            link.add("title", other.get("title"));
            link.add("sloturl", other.get("cover"));
            link.add("durationSecond", other.get("videoTime"));
            link.add("createTime", other.get("createTime"));
            list.add(link);
        }
        // Values come from the matched row and are copied as they stand.
        reply.add("vid", video.get("videoId"));
        reply.add("title", video.get("title"));
        reply.add("onlinetime", video.get("createTime"));
        reply.add("description", video.get("content"));
        JsonObject v = new JsonObject();
        v.add("title", video.get("title"));
        // The same list goes out as v.playlink2 and as video_list.list.
        v.add("playlink2", list);
        reply.add("v", v);
        JsonObject videoList = new JsonObject();
        videoList.add("list", list);
        reply.add("video_list", videoList);
        return reply;
    }

    /** The caller's like, collect and follow flags for a content and its author. */
    private JsonElement userRelated(Call call) {
        String user = call.user();
        JsonObject data = new JsonObject();
        // Each flag is 1 when a row exists for this user and 0 otherwise. A missing contentId or
        // authorId is looked up as null.
        data.addProperty("likeFlag", store.mark("likes", "contentId", call.get("contentId"), user) != null ? 1 : 0);
        data.addProperty("collectionFlag", store.mark("collects", "contentId", call.get("contentId"), user) != null ? 1 : 0);
        data.addProperty("authorFlag", store.mark("follows", "authorId", call.get("authorId"), user) != null ? 1 : 0);
        return ok(data);
    }

    /**
     * Decorates a copy of one comment row for the given viewer. The counts are computed live:
     * likeNum from commentLikes and replyNum from direct replies, both sent as text. isLike
     * depends on who is asking.
     */
    private JsonObject comment(JsonObject row, String user) {
        String commId = Store.text(row, "commId");
        JsonObject comment = row.deepCopy();
        comment.addProperty("likeNum", String.valueOf(store.count("commentLikes", "commId", commId)));
        comment.addProperty("replyNum", String.valueOf(store.count("comments", "parentCommId", commId)));
        comment.addProperty("isLike", store.mark("commentLikes", "commId", commId, user) != null);
        // the content it was written on, as the comment pages name it
        JsonObject content = store.first("contents", "contentId", Store.text(row, "contentId"));
        // Comments whose content has gone from the store are sent without commTitleId, commTitle
        // and commTitleType.
        if (content != null) {
            comment.add("commTitleId", content.get("contentId"));
            comment.add("commTitle", content.get("title"));
            comment.add("commTitleType", content.get("contentType"));
        }
        return comment;
    }

    /** A content's comments, newest first, pageNo from 1 (0: the first page with the most liked as hot). */
    private JsonElement comments(Call call) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject row : store.where("comments", "contentId", call.get("contentId"))) {
            // Only rows with no parentCommId are top-level; replies are served by replies.
            // Inserting each at index 0 reverses the store's order, so the last one added comes
            // first.
            if (Store.text(row, "parentCommId") == null) {
                top.add(0, row);
            }
        }
        // pageNo 0 and page 1 both serve the first page; only 0 adds the hot list. A negative
        // pageNo is also served as page 1, but without a hot list.
        int pageNo = (int) call.number("pageNo", 1);
        JsonArray list = new JsonArray();
        for (JsonObject row : page(top, Math.max(1, pageNo), (int) call.number("pageSize", PAGE_SIZE))) {
            list.add(comment(row, call.user()));
        }
        JsonArray hot = new JsonArray();
        if (pageNo == 0) {
            // Hot comments are the first three top-level comments, in newest-first order, that
            // have at least one like; they are not sorted by like count. Each one also appears in
            // commentList if it falls on the page.
            for (JsonObject row : top) {
                JsonObject comment = comment(row, call.user());
                if (Integer.parseInt(Store.text(comment, "likeNum")) > 0 && hot.size() < 3) {
                    comment.addProperty("hotFlg", 1);
                    hot.add(comment);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("hotCommentList", hot);
        data.add("commentList", list);
        // The total counts every comment on the content, replies included, so it can exceed the
        // number of top-level rows.
        data.addProperty("allCommentTotal", String.valueOf(store.count("comments", "contentId", call.get("contentId"))));
        data.addProperty("versionTimestamp", String.valueOf(System.currentTimeMillis()));
        return ok(data);
    }

    /** The replies of one comment, with the comment itself (InfoCommentDetialData, CommentsDetialData). */
    private JsonElement replies(Call call) {
        // Direct replies only, in the store's order, unlike the newest-first top-level list.
        List<JsonObject> rows = store.where("comments", "parentCommId", call.get("commId"));
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows, Math.max(1, (int) call.number("pageNo", 1)), (int) call.number("pageSize", PAGE_SIZE))) {
            list.add(comment(row, call.user()));
        }
        JsonObject parent = store.first("comments", "commId", call.get("commId"));
        // A missing parent fails even when rows name it as their parent. The reply page is built
        // before this check but is not sent in that case.
        if (parent == null) {
            return failed("1", "no such comment");
        }
        JsonObject data = new JsonObject();
        data.add("comment", comment(parent, call.user()));
        // totalCount is the number of all direct replies, not just those on this page.
        data.addProperty("totalCount", rows.size());
        data.addProperty("currentTimestamp", String.valueOf(System.currentTimeMillis()));
        data.add("commentList", list);
        return ok(data);
    }

    private JsonElement publish(Call call) {
        String text = call.get("commContent");
        // Blank text, or a contentId that is missing or unknown, is refused with retCode "1".
        if (text == null || text.trim().isEmpty() || store.first("contents", "contentId", call.get("contentId")) == null) {
            return failed("1", "no comment or no such content");
        }
        String user = call.user();
        // Checked before the new row is added. firstCommFlag is therefore true only on the
        // caller's first comment on this content, replies included.
        boolean first = store.mark("comments", "contentId", call.get("contentId"), user) == null;
        JsonObject row = new JsonObject();
        // The id comes from the store's newId and is the commId that replies, likes and deletes
        // refer to later.
        row.addProperty("commId", store.newId());
        row.addProperty("contentId", call.get("contentId"));
        row.addProperty("contentType", call.get("contentType"));
        // The caller's id is stored as user, which deleteComment and mark compare against, and
        // repeated as userId and userNickName for display.
        row.addProperty("user", user);
        row.addProperty("userId", user);
        row.addProperty("userNickName", user);
        row.addProperty("commContent", text);
        row.addProperty("createTime", now());
        String parent = call.get("parentCommId");
        // parentCommId is set only for a non-empty value. Without it the row counts as top-level
        // in comments.
        if (parent != null && parent.length() > 0) {
            row.addProperty("parentCommId", parent);
            row.addProperty("replyUserId", call.get("replyUserId"));
        }
        store.add("comments", row);
        JsonObject data = new JsonObject();
        copy(row, data, "commId", "commContent", "createTime");
        data.addProperty("firstCommFlag", first);
        return ok(data);
    }

    /** isLike "1" or "true" likes the comment, anything else takes the like back. */
    private JsonElement likeComment(Call call) {
        JsonObject kept = store.mark("commentLikes", "commId", call.get("commId"), call.user());
        boolean like = "1".equals(call.get("isLike")) || "true".equals(call.get("isLike"));
        // Adds a row only when none is kept and removes one only when one is kept. Liking twice
        // leaves a single row, and unliking twice is harmless.
        if (like && kept == null) {
            JsonObject row = new JsonObject();
            row.addProperty("commId", call.get("commId"));
            row.addProperty("user", call.user());
            store.add("commentLikes", row);
        } else if (!like && kept != null) {
            store.remove("commentLikes", kept);
        }
        return ok(null);
    }

    /** For each of the comma-joined commIds, whether the caller likes it. */
    private JsonElement likeRelations(Call call) {
        JsonArray likeSet = new JsonArray();
        // commIds is required. Without it, split is called on null and the request ends in the 500
        // reply. Empty entries, as in "3,,4", are skipped.
        for (String commId : call.get("commIds").split(",")) {
            if (!commId.isEmpty()) {
                JsonObject relation = object("commId", commId);
                // isLike is sent as the text "true" or "false", not as a JSON boolean.
                relation.addProperty("isLike", String.valueOf(store.mark("commentLikes", "commId", commId, call.user()) != null));
                likeSet.add(relation);
            }
        }
        JsonObject data = new JsonObject();
        data.add("likeSet", likeSet);
        return ok(data);
    }

    /** Only the comment's writer may delete it. */
    private JsonElement deleteComment(Call call) {
        JsonObject row = store.first("comments", "commId", call.get("commId"));
        // The caller must equal the row's user field, as publish stored it. An unknown commId gets
        // the same refusal as somebody else's comment.
        if (row == null || !call.user().equals(Store.text(row, "user"))) {
            return failed("1", "no such comment of yours");
        }
        // Only this row is removed; rows replying to it are left in the store.
        store.remove("comments", row);
        return ok(null);
    }

    /** Keeps (on) or drops a like or collect of the caller's on contentId. */
    private JsonElement toggle(String table, Call call, boolean on) {
        String contentId = call.get("contentId");
        // The content must exist before anything changes, whether the request keeps or drops.
        if (store.first("contents", "contentId", contentId) == null) {
            return failed("1", "no such content");
        }
        JsonObject kept = store.mark(table, "contentId", contentId, call.user());
        // Like likeComment: keeping twice stores one row and dropping when none is kept does
        // nothing. The likes and collects tables share this contentId and user shape.
        if (on && kept == null) {
            JsonObject row = new JsonObject();
            row.addProperty("contentId", contentId);
            row.addProperty("user", call.user());
            store.add(table, row);
        } else if (!on && kept != null) {
            store.remove(table, kept);
        }
        return ok(null);
    }

    private JsonElement follow(Call call) {
        String authorId = call.get("authorId");
        // An unknown authorId gets retCode "1" and changes nothing.
        if (store.first("authors", "authorId", authorId) == null) {
            return failed("1", "no such author");
        }
        JsonObject kept = store.mark("follows", "authorId", authorId, call.user());
        // Only the text "true" follows; any other flag, or none, unfollows.
        boolean on = "true".equals(call.get("flag"));
        if (on && kept == null) {
            JsonObject row = new JsonObject();
            row.addProperty("authorId", authorId);
            row.addProperty("user", call.user());
            store.add("follows", row);
        } else if (!on && kept != null) {
            store.remove("follows", kept);
        }
        return ok(null);
    }

    /** Joins (opType 1) or leaves (0) the club that id names, kept under the caller as the user's clubs list it. */
    private JsonElement joinClub(Call call) {
        JsonObject club = store.first("clubs", "id", call.get("id"));
        if (club == null) {
            return failed("1", "no such club");
        }
        // The caller's membership is always removed first, so joining again replaces the row
        // instead of adding a second one.
        JsonObject kept = store.mark("clubMembers", "id", call.get("id"), call.user());
        if (kept != null) {
            store.remove("clubMembers", kept);
        }
        // Any opType other than "1", including a missing one, leaves the caller out of the club.
        if ("1".equals(call.get("opType"))) {
            JsonObject row = new JsonObject();
            copy(club, row, "id", "clubName");
            row.addProperty("user", call.user());
            store.add("clubMembers", row);
        }
        return ok(null);
    }

    /** A page of the club or post rows (ClubBean, TopicBean) one of whose fields holds the word; null when none does. */
    private JsonObject matching(String table, String kw, Call call, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : store.all(table)) {
            for (String field : fields) {
                String text = Store.text(row, field);
                // kw comes in lower-cased from search and each field is lower-cased too, so the
                // match ignores case. An empty kw matches nothing, and the method then returns
                // null.
                if (kw.length() > 0 && text != null && text.toLowerCase(Locale.ROOT).contains(kw)) {
                    found.add(row);
                    // The break stops after the first matching field, so a row that matches on
                    // several fields is added only once.
                    break;
                }
            }
        }
        if (found.isEmpty()) {
            return null;
        }
        JsonObject result = new JsonObject();
        // resultCount is the total number of matches. With 25 matches, pn 2 and ps 20, result
        // holds 5 rows and resultCount is 25.
        result.addProperty("resultCount", found.size());
        result.add("result", Store.array(page(found, Math.max(1, (int) call.number("pn", 1)), (int) call.number("ps", SEARCH_PAGE_SIZE))));
        return result;
    }

    /** The passport's profiles (nickname, facePic) of the comma-joined user names, from the users table. */
    private JsonElement profiles(Call call) {
        JsonArray result = new JsonArray();
        // Without users, String.valueOf gives the single name "null". Each name adds every users
        // row that has that username, and unknown names add nothing.
        for (String name : String.valueOf(call.get("users")).split(",")) {
            for (JsonObject user : store.where("users", "username", name)) {
                result.add(user);
            }
        }
        JsonObject reply = new JsonObject();
        // The passport-style envelope: errorCode "0" as text and result, with no retCode.
        reply.addProperty("errorCode", "0");
        reply.add("result", result);
        return reply;
    }

    /**
     * Keeps the order of the given list and only the rows that have a videoId field.
     */
    private static List<JsonObject> videos(List<JsonObject> contents) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject content : contents) {
            if (content.has("videoId")) {
                videos.add(content);
            }
        }
        return videos;
    }

    private static JsonObject listAs(String name, List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        // Wraps rows as one named array, the object form that several data fields take.
        data.add(name, Store.array(rows));
        return data;
    }

    /** Keeps the teams and players (labelBeanList) the caller picked, by label type, in place of those kept before. */
    private JsonElement attend(Call call) {
        if (call.get("channelIdList") != null) {
            // the channels the user follows ("7;9"), one row a user
            JsonObject rel = store.first("channelRels", "user", call.user());
            if (rel != null) {
                store.remove("channelRels", rel);
            }
            rel = new JsonObject();
            rel.addProperty("user", call.user());
            rel.addProperty("channelIdList", call.get("channelIdList"));
            store.add("channelRels", rel);
        }
        // type "2" with no labelBeanList returns here, after the channels have been stored.
        if (call.get("labelBeanList") == null && "2".equals(call.get("type"))) {
            return ok(null); // type 2 posts the channels alone: the teams and stars followed stay
        }
        // labelBeanList arrives as JSON text, either from the query or as a body array that handle
        // turned into text. Without it the list is empty, so the caller's follows are cleared.
        JsonArray labels = call.get("labelBeanList") != null ? JsonParser.parseString(call.get("labelBeanList")).getAsJsonArray() : new JsonArray();
        // Every follow of the caller's is removed before the new labels are stored, so the result
        // replaces the whole set rather than adding to it.
        for (JsonObject kept : store.all("attentions")) {
            if (call.user().equals(Store.text(kept, "user"))) {
                store.remove("attentions", kept);
            }
        }
        for (JsonElement label : labels) {
            JsonObject row = label.getAsJsonObject().deepCopy();
            row.addProperty("user", call.user());
            // The key is the user and labelType joined by "/", the value getMyAttention and
            // attention look rows up by.
            row.addProperty("key", call.user() + "/" + Store.text(row, "labelType"));
            store.add("attentions", row);
        }
        return ok(null);
    }

    /** Follows (type 1) or unfollows (type 0) the teams and players of labelBeanList, kept under the caller as getMyAttention lists them. */
    private JsonElement followLabels(Call call) {
        // labelBeanList is required. Without it the JSON parser gets null and the request ends in
        // the 500 reply.
        for (JsonElement label : JsonParser.parseString(call.get("labelBeanList")).getAsJsonArray()) {
            JsonObject row = label.getAsJsonObject().deepCopy();
            // Any earlier follow of the same label is removed first. type "1" then stores it
            // again, and any other type leaves it removed, so following twice keeps one row.
            JsonObject kept = attention(call.user(), Store.text(row, "labelId"), Store.text(row, "labelType"));
            if (kept != null) {
                store.remove("attentions", kept);
            }
            if ("1".equals(call.get("type"))) {
                row.addProperty("user", call.user());
                row.addProperty("key", call.user() + "/" + Store.text(row, "labelType"));
                store.add("attentions", row);
            }
        }
        return ok(null);
    }

    /** Whether the caller follows the team or player of labelId and labelType, as search reads it: flag 1 followed, 2 not. */
    private JsonElement followState(Call call) {
        // Followed gives 1 and not followed gives 2; it is never 0.
        return ok(object("flag", attention(call.user(), call.get("labelId"), call.get("labelType")) != null ? 1 : 2));
    }

    /** The user's follow of labelId of that labelType (a team and a player may share an id), or null. */
    private JsonObject attention(String user, String labelId, String labelType) {
        // The key narrows the search to the user's follows of one labelType, so a team and a
        // player with the same labelId are told apart.
        for (JsonObject row : store.where("attentions", "key", user + "/" + labelType)) {
            // String.valueOf turns a null labelId into "null", which matches only a row whose
            // labelId text is "null".
            if (String.valueOf(labelId).equals(Store.text(row, "labelId"))) {
                return row;
            }
        }
        return null;
    }

    private JsonObject tableAs(String name, String table) {
        JsonObject data = new JsonObject();
        data.add(name, Store.array(store.all(table)));
        return data;
    }

    /** The authors of a column (displayTypeId), or those the caller follows (column null), with their counts. */
    private JsonObject authors(String name, Call call, String column) {
        JsonArray list = new JsonArray();
        // A column gives that column's authors whether followed or not. A null column walks all
        // authors and keeps only those the caller follows.
        for (JsonObject row : column != null ? store.where("authors", "displayTypeId", column) : store.all("authors")) {
            String authorId = Store.text(row, "authorId");
            boolean followed = store.mark("follows", "authorId", authorId, call.user()) != null;
            if (column == null && !followed) {
                continue;
            }
            JsonObject author = new JsonObject();
            copy(row, author, "authorId", "headPic", "introductionRemark");
            author.add("authorName", row.get("nickName"));
            // publishNum and fansNum are counted live from contents and follows and sent as text.
            author.addProperty("publishNum", String.valueOf(store.count("contents", "authorId", authorId)));
            author.addProperty("fansNum", String.valueOf(store.count("follows", "authorId", authorId)));
            author.addProperty("isAttention", followed);
            list.add(author);
        }
        JsonObject data = new JsonObject();
        data.add(name, list);
        return data;
    }

    /** Whether the caller follows each of authorIdList. */
    private JsonElement followedList(Call call) {
        JsonArray list = new JsonArray();
        String ids = call.get("authorIdList");
        if (ids != null) {
            // authorIdList must be a JSON array of ids. Each id is echoed back as it came, and its
            // flag is looked up by its text form.
            for (JsonElement id : JsonParser.parseString(ids).getAsJsonArray()) {
                JsonObject row = new JsonObject();
                row.add("authorId", id);
                row.addProperty("bFlag", store.mark("follows", "authorId", id.getAsString(), call.user()) != null);
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("authorIdList", list);
        return ok(data);
    }

    /** A programme with its terms and the contents that belong to it (programId). */
    private JsonElement programme(String programId) {
        // A programme is several rows sharing a programId, one for each term. Its name and
        // introduction are taken from the first of them.
        List<JsonObject> terms = store.where("programmes", "programId", programId);
        if (terms.isEmpty()) {
            return failed("1", "no such programme");
        }
        JsonObject data = new JsonObject();
        data.add("programId", terms.get(0).get("programId"));
        data.add("programName", terms.get(0).get("programTitle"));
        copy(terms.get(0), data, "introduction");
        JsonArray termList = new JsonArray();
        for (JsonObject term : terms) {
            // Every term row needs programTerm as a number; a row without it makes the request end
            // in the 500 reply.
            termList.add(object("term", term.get("programTerm").getAsInt()));
        }
        data.add("termList", termList);
        JsonArray contents = new JsonArray();
        for (JsonObject content : store.where("contents", "programId", programId)) {
            JsonObject row = new JsonObject();
            row.add("contentId", content.get("contentId"));
            row.add("contentTitle", content.get("title"));
            row.add("contentCover", content.get("cover"));
            row.add("contentLengthTime", content.get("videoTime"));
            row.add("type", content.get("contentType"));
            contents.add(row);
        }
        data.add("programContentList", contents);
        return ok(data);
    }

    /** Up to cnt titles that hold kw, as typing hints; a cnt of 0 (its callers set none) is a page. */
    private JsonElement tips(Call call) {
        JsonArray words = new JsonArray();
        String kw = call.get("kw") != null ? call.get("kw").toLowerCase(Locale.ROOT) : "";
        for (JsonObject content : store.all("contents")) {
            String title = Store.text(content, "title");
            // cnt above 0 caps the words; 0, a missing value or a negative one caps them at
            // PAGE_SIZE. With cnt missing and 15 matching titles, 10 words come back. An empty kw
            // gives an empty list, and duplicate titles are kept.
            if (kw.length() > 0 && title != null && title.toLowerCase(Locale.ROOT).contains(kw) && words.size() < (call.number("cnt", 0) > 0 ? call.number("cnt", 0) : PAGE_SIZE)) {
                words.add(object("word", title));
            }
        }
        return ok(words);
    }

    /**
     * kw over each kind's table, a page (pn from 1, ps a page, 20 when none) of each kind that scope asks for (0: all; or a comma list of
     * 1 teams, 2 players, 4 PP authors, 5 videos, 6 clubs, 7 posts, 8 news, 9 VIP packages, 10 lives), as SearchResult's retMap.
     */
    private JsonElement search(Call call) {
        // The keyword is trimmed and lower-cased once; each title and field is lower-cased before
        // the comparison.
        String kw = call.get("kw") != null ? call.get("kw").trim().toLowerCase(Locale.ROOT) : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject content : store.all("contents")) {
            String title = Store.text(content, "title");
            if (kw.length() > 0 && title != null && title.toLowerCase(Locale.ROOT).contains(kw)) {
                found.add(content);
            }
        }
        List<JsonObject> articles = new ArrayList<>(found);
        // Rows with a videoId belong to the video kind, so news holds only those without one.
        articles.removeAll(videos(found)); // videos are the video kind's rows
        JsonArray news = new JsonArray();
        // The news page uses pn and ps, with ps defaulting to 20. A page past the end gives an
        // empty result while resultCount still counts every article.
        for (JsonObject content : page(articles, Math.max(1, (int) call.number("pn", 1)), (int) call.number("ps", SEARCH_PAGE_SIZE))) {
            JsonObject bean = new JsonObject();
            bean.add("id", content.get("contentId"));
            bean.add("type", content.get("contentType"));
            bean.add("videoId", content.get("videoId"));
            copy(content, bean, "title");
            JsonArray covers = new JsonArray();
            if (content.has("cover")) {
                covers.add(content.get("cover"));
            }
            // Picture contents send their pictures array. Others send their single cover, or an
            // empty array when there is no cover. number is the picture count, 0 without pictures.
            bean.add("coverPics", content.has("pictures") ? content.get("pictures") : covers);
            bean.addProperty("number", content.has("pictures") ? content.getAsJsonArray("pictures").size() : 0);
            Long updateTime = time(content);
            if (updateTime != null) {
                bean.addProperty("updateTime", updateTime);
            }
            bean.addProperty("commentCount", store.count("comments", "contentId", Store.text(content, "contentId")));
            news.add(bean);
        }
        JsonObject retMap = new JsonObject();
        // A missing scope is "0", which asks for every kind.
        String scope = call.get("scope") != null ? call.get("scope") : "0";
        if (asks(scope, "8")) {
            JsonObject newsResult = new JsonObject();
            newsResult.addProperty("resultCount", articles.size());
            newsResult.add("result", news);
            retMap.add("news", newsResult);
        }
        // Unlike news, the video kind is added only when at least one video matched.
        if (asks(scope, "5") && !videos(found).isEmpty()) {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject content : videos(found)) {
                JsonObject video = new JsonObject();
                video.add("id", content.get("videoId"));
                copy(content, video, "title");
                // the row opens the video page of its channelId, a number (the video's id), when vt is 3 (a single video)
                if (Store.text(content, "videoId").matches("\\d+")) {
                    video.add("channelId", content.get("videoId"));
                }
                video.addProperty("vt", 3);
                video.add("coverPic", content.get("cover"));
                video.add("duration", content.get("videoTime"));
                videos.add(video);
            }
            JsonObject videoResult = new JsonObject();
            videoResult.addProperty("resultCount", videos.size());
            videoResult.add("result", Store.array(page(videos, Math.max(1, (int) call.number("pn", 1)), (int) call.number("ps", SEARCH_PAGE_SIZE))));
            retMap.add("video", videoResult);
        }
        // club and topic are added even when matching returns null, which puts a JSON null in
        // retMap.
        if (asks(scope, "6")) {
            retMap.add("club", matching("clubs", kw, call, "clubName"));
        }
        if (asks(scope, "7")) {
            retMap.add("topic", matching("posts", kw, call, "title", "contentTxt"));
        }
        // Each row holds the scope code, the retMap name, the table and the fields searched. For
        // example, team searches teamName, teamEnName and city in the teams table and is answered
        // under "team".
        String[][] kinds = {{"1", "team", "teams", "teamName", "teamEnName", "city"}, {"2", "player", "players", "playerName", "playerEnName"},
                {"9", "vippackage", "vipPackages", "title", "description"}};
        for (String[] kind : kinds) {
            // A kind that was not asked for, or found nothing, is left out of retMap. The kinds
            // that answer get isShow 1.
            JsonObject result = asks(scope, kind[0]) ? matching(kind[2], kw, call, Arrays.copyOfRange(kind, 3, kind.length)) : null;
            if (result != null) {
                result.addProperty("isShow", 1);
                retMap.add(kind[1], result);
            }
        }
        if (asks(scope, "4")) {
            retMap.add("pp", ppAuthors(kw, call));
        }
        if (asks(scope, "10")) {
            retMap.add("gamelivenew", lives(kw, call));
        }
        JsonObject reply = new JsonObject();
        JsonArray keywords = new JsonArray();
        // The keyword goes back as it was sent, not trimmed or lower-cased. A missing kw becomes a
        // JSON null inside the array.
        keywords.add(call.get("kw"));
        reply.add("keywords", keywords);
        reply.add("retMap", retMap);
        // Search uses errCode rather than the retCode envelope.
        reply.addProperty("errCode", 0);
        return reply;
    }

    private static boolean asks(String scope, String kind) {
        // "0" asks for every kind only when it is the whole scope. "0,5" does not equal "0" and so
        // asks for kind 5 alone. "1,10" asks for 1 and 10 but not 0.
        return scope.equals("0") || Arrays.asList(scope.split(",")).contains(kind);
    }

    /** A content's createTime in ms, or null. */
    private static Long time(JsonObject content) {
        try {
            // A missing createTime or one not in "yyyy-MM-dd HH:mm:ss" ends in the catch, so
            // callers get null.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(Store.text(content, "createTime")).getTime();
        } catch (Exception e) {
            return null; // no time given
        }
    }

    /** The authors whose nickName holds kw and who wrote something, each with its newest content (PPBean); null when none. */
    private JsonObject ppAuthors(String kw, Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.all("authors")) {
            String name = Store.text(row, "nickName");
            JsonObject newest = null;
            for (JsonObject content : store.where("contents", "authorId", Store.text(row, "authorId"))) {
                Long made = time(content);
                // The first content starts as newest. A later one replaces it when its own time
                // parses and the current newest has no time or an earlier one. A content without a
                // time never replaces one that has a time.
                if (newest == null || made != null && (time(newest) == null || made > time(newest))) {
                    newest = content;
                }
            }
            // An author needs at least one content to be listed, besides a nickName holding the
            // keyword.
            if (kw.length() > 0 && name != null && name.toLowerCase(Locale.ROOT).contains(kw) && newest != null) {
                JsonObject author = new JsonObject();
                author.add("id", row.get("authorId"));
                author.add("name", row.get("nickName"));
                author.add("facePic", row.get("headPic"));
                author.add("introduction", row.get("introductionRemark"));
                JsonObject news = new JsonObject();
                news.add("id", newest.get("contentId"));
                copy(newest, news, "title", "content", "videoId");
                news.add("newsType", newest.get("contentType"));
                Long updateTime = time(newest);
                // updateTime is sent as text, or as a JSON null when the newest content has no
                // readable createTime.
                news.addProperty("updateTime", updateTime != null ? String.valueOf(updateTime) : null);
                JsonArray covers = new JsonArray();
                if (newest.has("cover")) {
                    covers.add(newest.get("cover"));
                }
                news.add("cover", newest.has("pictures") ? newest.get("pictures") : covers);
                JsonObject pp = new JsonObject();
                pp.add("author", author);
                pp.add("news", news);
                rows.add(pp);
            }
        }
        if (rows.isEmpty()) {
            return null;
        }
        JsonObject result = new JsonObject();
        result.addProperty("resultCount", rows.size());
        result.add("result", Store.array(page(rows, Math.max(1, (int) call.number("pn", 1)), (int) call.number("ps", SEARCH_PAGE_SIZE))));
        return result;
    }

    /**
     * The matches whose team or league names hold kw, as live rows (LiveBean) by startTime (ms); null when none. The more
     * page (more=true) pages from now: "forward" those not yet started, "backward" the earlier ones, the latest first page.
     */
    private JsonObject lives(String kw, Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject match : store.all("matches")) {
            // A match is taken once, on the first of the three names that holds the keyword.
            for (String field : new String[]{"homeTeamName", "guestTeamName", "leagueName"}) {
                String text = Store.text(match, field);
                if (kw.length() > 0 && text != null && text.toLowerCase(Locale.ROOT).contains(kw)) {
                    JsonObject live = match.deepCopy();
                    // The copy drops vod, which only the match video path sends.
                    live.remove("vod");
                    live.add("sdspMatchId", match.get("matchId"));
                    copyAs(match, live, "homeScore", "homeTeamScore");
                    copyAs(match, live, "guestScore", "guestTeamScore");
                    rows.add(live);
                    break;
                }
            }
        }
        // Sorted by startTime from earliest to latest; a match without startTime counts as 0 and
        // sorts first.
        rows.sort((a, b) -> Long.compare(start(a), start(b)));
        int pn = Math.max(1, (int) call.number("pn", 1));
        List<JsonObject> shown = page(rows, pn, (int) call.number("ps", SEARCH_PAGE_SIZE));
        if ("true".equals(call.get("more"))) {
            List<JsonObject> side = new ArrayList<>();
            boolean forward = !"backward".equals(call.get("action"));
            for (JsonObject row : rows) {
                // Forward keeps matches starting now or later, in ascending order. Backward keeps
                // earlier ones and inserts each at index 0, giving latest first. A missing
                // startTime is 0, so it always falls on the backward side.
                if ((start(row) >= System.currentTimeMillis()) == forward) {
                    side.add(forward ? side.size() : 0, row);
                }
            }
            shown = new ArrayList<>(page(side, pn, (int) call.number("ps", SEARCH_PAGE_SIZE)));
            if (!forward) {
                // A backward page is put back in ascending order. If past starts are 1, 2, 3 and 4
                // with ps 2, side is [4, 3, 2, 1], page 1 is [4, 3], and the reply sends [3, 4].
                Collections.reverse(shown);
            }
        }
        if (shown.isEmpty()) {
            return null;
        }
        JsonObject result = new JsonObject();
        // resultCount is the number of all matches found, even when more narrows the page to one
        // side.
        result.addProperty("resultCount", rows.size());
        result.add("gameResult", Store.array(shown));
        return result;
    }

    private static long start(JsonObject live) {
        return live.has("startTime") ? live.get("startTime").getAsLong() : 0;
    }

    /** The VIP packages that id names (comma-joined packageIds) as the member list (SearchMemberResult). */
    private JsonElement packages(Call call) {
        JsonArray list = new JsonArray();
        // Without id the single id is "null". Ids with no vipPackages row are skipped, and
        // duplicates are listed twice.
        for (String id : String.valueOf(call.get("id")).split(",")) {
            JsonObject row = store.first("vipPackages", "packageId", id);
            if (row != null) {
                JsonObject member = new JsonObject();
                member.add("id", row.get("packageId"));
                member.add("type", row.get("packageType"));
                copy(row, member, "title", "description", "logo", "isRelateTeam");
                list.add(member);
            }
        }
        JsonObject root = new JsonObject();
        root.add("list", list);
        // The list goes under root, beside a success envelope that has no data.
        JsonObject reply = ok(null);
        reply.add("root", root);
        return reply;
    }

    /** The goods of the VIP packages that goodsGroupIds names (SearchPackageInfoResult): each package row's goodsList. */
    private JsonElement goods(Call call) {
        JsonArray data = new JsonArray();
        for (String id : String.valueOf(call.get("goodsGroupIds")).split(",")) {
            JsonObject row = store.first("vipPackages", "packageId", id);
            if (row != null) {
                JsonObject group = new JsonObject();
                group.add("goodsGroupCode", row.get("packageId"));
                // A package without goodsList sends an empty list. goodsGroupCode repeats the
                // package's id.
                group.add("goodsList", row.has("goodsList") ? row.get("goodsList") : new JsonArray());
                data.add(group);
            }
        }
        JsonObject reply = ok(data);
        // code "0" is added beside retCode, making two success markers.
        reply.addProperty("code", "0");
        return reply;
    }

    /** Messages newer than the times the app last read, by box (system, comment, follow, praise). */
    private JsonElement unread(Call call) {
        JsonObject data = new JsonObject();
        long total = 0;
        // Counts per box against that box's own <box>LastTime parameter, which defaults to 0 so
        // that every message counts. With systemLastTime 1000 and system messages at times 900 and
        // 1500, systemCount is 1.
        for (String box : new String[]{"system", "comment", "follow", "praise"}) {
            long count = 0;
            for (JsonObject message : store.where("messages", "box", box)) {
                // Each message row needs a numeric time; a row without one makes the request end
                // in the 500 reply.
                if (message.get("time").getAsLong() > call.number(box + "LastTime", 0)) {
                    count++;
                }
            }
            data.addProperty(box + "Count", count);
            total += count;
        }
        data.addProperty("totalCount", total);
        return ok(data);
    }

    /** A page of one box, newest first: the system box, or the interactive one that type names (1 comment, 2 praise, 3 follow). */
    private JsonElement messages(Call call, String box) {
        List<JsonObject> rows = new ArrayList<>();
        long last = 0;
        for (JsonObject message : store.where("messages", "box", box)) {
            JsonObject shown = message.deepCopy();
            shown.remove("box");
            // The copy drops time and box. last is the newest time in the whole box, not just this
            // page, and it is the value the app sends back as the LastTime that unread compares
            // against.
            last = Math.max(last, shown.remove("time").getAsLong());
            // Inserting at index 0 reverses the store's order, so the last message added comes
            // first.
            rows.add(0, shown);
        }
        JsonObject data = new JsonObject();
        data.add("msgList", Store.array(page(rows, Math.max(1, (int) call.number("pageNum", 1)), (int) call.number("pageSize", PAGE_SIZE))));
        data.addProperty("totalCount", rows.size());
        data.addProperty("lastTime", last);
        data.addProperty(box + "LastTime", last);
        return ok(data);
    }

    /** Up to count ads of the positions pos names ("510091_510092"). */
    private JsonElement ads(Call call) {
        JsonArray ads = new JsonArray();
        // pos holds position ids joined by "_", and they are read in that order.
        for (String posid : String.valueOf(call.get("pos")).split("_")) {
            for (JsonObject ad : store.where("ads", "posid", posid)) {
                // count limits the total over all positions, not each one, and defaults to 1. With
                // pos "A_B", count 2, one ad at A and three at B, the reply holds A's ad and B's
                // first ad.
                if (ads.size() < call.number("count", 1)) {
                    ads.add(ad);
                }
            }
        }
        return ok(ads);
    }

    /** The programmes released on the day of the given time (ms). */
    private JsonElement schedule(Call call) {
        // The path segment must be a number of ms; other text makes parseLong throw and the
        // request end in the 500 reply.
        long time = Long.parseLong(call.path.group(1));
        long day = 24L * 3600 * 1000;
        JsonArray terms = new JsonArray();
        for (JsonObject programme : store.all("programmes")) {
            long release = programme.get("releaseTime").getAsLong();
            // Integer division by 86,400,000 compares whole days counted from the epoch in UTC,
            // not local calendar days. Both 5 and 86,399,999 are day 0, while 86,400,000 is day 1.
            if (release / day == time / day) {
                terms.add(programme);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("systemTime", System.currentTimeMillis());
        data.add("termList", terms);
        return ok(data);
    }

    /** Videos as the video list's modules and the quick-watch rows (content): a page of a video category (classifyId), or the recommended ones. */
    private JsonElement videoPage(List<JsonObject> rows) {
        JsonArray content = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject video = new JsonObject();
            copy(row, video, "contentId", "title", "videoId", "authorId");
            video.add("coverImg", row.get("cover"));
            // videoTime is read as seconds and written as minutes:seconds, without wrapping into
            // hours. 125 gives "02:05" and 3,700 gives "61:40". A row without videoTime gives
            // "00:00".
            long seconds = row.has("videoTime") ? row.get("videoTime").getAsLong() : 0;
            video.addProperty("duration", String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
            JsonObject author = store.first("authors", "authorId", Store.text(row, "authorId"));
            if (author != null) {
                video.add("author", author.get("nickName"));
                video.add("authorImage", author.get("headPic"));
            }
            // The comment count is sent as text and includes replies.
            video.addProperty("commentNum", String.valueOf(store.count("comments", "contentId", Store.text(row, "contentId"))));
            content.add(video);
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        data.addProperty("pageVersion", String.valueOf(System.currentTimeMillis()));
        return ok(data);
    }

    /** A match with its videos (InfoMatchResult): one entry, or none when the seed has no such match. */
    private JsonElement matchVideos(Call call) {
        JsonArray list = new JsonArray();
        // matchId should name at most one match. An unknown or missing one gives count "0" and an
        // empty list.
        for (JsonObject match : store.where("matches", "matchId", call.get("matchId"))) {
            JsonObject entry = new JsonObject();
            entry.add("sdspMatchId", match.get("matchId"));
            entry.add("competitionId", match.get("competitionId"));
            entry.add("hostTeam", match.get("homeTeamName"));
            entry.add("guestTeam", match.get("guestTeamName"));
            // A match without vod sends an empty vod array rather than leaving the field out.
            entry.add("vod", match.has("vod") ? match.get("vod") : new JsonArray());
            list.add(entry);
        }
        JsonObject reply = ok(null);
        // count is sent as text next to the success envelope, and list sits at the top level
        // rather than under data.
        reply.addProperty("count", String.valueOf(list.size()));
        reply.add("list", list);
        return reply;
    }

    /** The matches of matchId's competition, for the match menu (InfoMatchMenuResult's matchVideos). */
    private JsonElement relatedMatches(Call call) {
        JsonObject match = store.first("matches", "matchId", call.get("matchId"));
        JsonArray list = new JsonArray();
        // An unknown matchId gives an empty list. Otherwise every match of the same competition is
        // listed, the asked match included.
        for (JsonObject row : match == null ? new ArrayList<JsonObject>() : store.where("matches", "competitionId", Store.text(match, "competitionId"))) {
            JsonObject bean = row.deepCopy();
            bean.remove("vod");
            list.add(bean);
        }
        JsonObject data = new JsonObject();
        data.add("matchVideos", list);
        return ok(data);
    }

    /** The live state and score of each match of the comma-separated matchId (LiveSectionData). */
    private JsonElement matchScores(Call call) {
        JsonArray list = new JsonArray();
        // matchId may join several ids with commas. Unknown ids are skipped and the rest keep
        // their order.
        for (String matchId : String.valueOf(call.get("matchId")).split(",")) {
            JsonObject match = store.first("matches", "matchId", matchId);
            if (match != null) {
                JsonObject section = new JsonObject();
                section.add("matchId", match.get("matchId"));
                section.add("status", match.get("matchStatus"));
                section.add("homeTeamScore", match.get("homeScore"));
                section.add("guestTeamScore", match.get("guestScore"));
                list.add(section);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** The red packet activity (the first "redPackets" row), what is left of its sum, and the awards the device drew. */
    private JsonElement redPackets(Call call) {
        List<JsonObject> activities = store.all("redPackets");
        if (activities.isEmpty()) {
            return ok(null);
        }
        JsonObject data = activities.get(0).deepCopy();
        // Every award, from any device, counts against the sum. With sumAmount 100 and awards of
        // 30.5 and 20, left is 49.5.
        double left = Double.parseDouble(Store.text(data, "sumAmount"));
        for (JsonObject award : store.all("awards")) {
            left -= Double.parseDouble(Store.text(award, "awardRecordAmount"));
        }
        // The rest is cut to a whole number and never goes below 0, so 49.5 becomes "49".
        // receiveFinish turns to "1" once nothing is left.
        data.addProperty("surplusAmount", String.valueOf((long) Math.max(0, left)));
        data.addProperty("receiveFinish", left > 0 ? "0" : "1");
        // Only the requesting device's awards are listed, although all awards reduce the sum.
        data.add("awardList", Store.array(store.where("awards", "deviceId", call.get("deviceId"))));
        return ok(data);
    }

    /** A competition's stages (MatchDataJson): its "stages" rows, each a stage and its groups or knockout matches. */
    private JsonElement stages(Call call) {
        JsonArray stages = new JsonArray();
        // The competition comes from the path. Its stage rows are sent in store order with only
        // their stage and data fields.
        for (JsonObject row : store.where("stages", "competitionId", call.path.group(1))) {
            JsonObject stage = new JsonObject();
            copy(row, stage, "stage", "data");
            stages.add(stage);
        }
        JsonObject data = new JsonObject();
        data.add("stages", stages);
        return ok(data);
    }

    /** A competition's player ranks (MatchPlayerRankModel): its "playerRanks" rows by itemCode in the seed's order, each item's rows as its values. */
    private JsonElement playerRanks(Call call) {
        Map<String, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject row : store.where("playerRanks", "competitionId", call.path.group(1))) {
            String code = Store.text(row, "itemCode");
            // An empty second path segment asks for every item. Otherwise only rows with that
            // itemCode are kept.
            if (call.path.group(2).isEmpty() || call.path.group(2).equals(code)) {
                JsonObject item = items.get(code);
                // The LinkedHashMap keeps items in the order their first row appears. Rows of
                // goals, assists and goals give two items, goals holding two values.
                if (item == null) {
                    item = new JsonObject();
                    copy(row, item, "itemCode", "itemName");
                    item.add("valueList", new JsonArray());
                    items.put(code, item);
                }
                // Each value is a copy without the three fields that already identify the item and
                // the competition.
                JsonObject value = row.deepCopy();
                value.remove("competitionId");
                value.remove("itemCode");
                value.remove("itemName");
                item.getAsJsonArray("valueList").add(value);
            }
        }
        return ok(listAs("list", new ArrayList<>(items.values())));
    }
}
