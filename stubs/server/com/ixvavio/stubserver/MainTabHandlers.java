/*
 * Part of the stub server (stand-in for the app's backend): the facade methods the first screen
 * of the main page's tabs calls (MainActivity): the home tab's business grid, headlines,
 * banners, operating positions and newest authors (XLAppIndexPageService), the user's profile
 * (UserService.queryUserInfo), the circle tab's article feed
 * by filter (ArticleService), the discovery tab's channels, banners and channel news
 * (DiscoryService), and the mine tab's grouped menu and the version check.
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvavio.appserv.common.service.facade.model.vo.AppVersionVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BannerVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessV2;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MapVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainTabHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    private static final String INDEX = FACADE + "XLAppIndexPageService.";
    /** Headlines and authors shown on the home page at most. */
    private static final int HOME_LIST_SIZE = 10;

    private static final Gson GSON = new Gson();

    public static void register(StubServer server) {
        server.register(INDEX + "queryBusiness", MainTabHandlers::queryBusiness);
        server.register(INDEX + "queryShortcutBusiness", MainTabHandlers::queryBusiness);
        server.register(INDEX + "queryIndexMsg", MainTabHandlers::queryIndexMsg);
        server.register(INDEX + "queryOperatePosition", MainTabHandlers::queryOperatePosition);
        server.register(INDEX + "queryNewArticleUser", MainTabHandlers::queryNewArticleUser);
        server.register(INDEX + "queryMineBusiness", MainTabHandlers::queryMineBusiness);
        server.register(INDEX + "queryBanner", MainTabHandlers::queryBanner);
        server.register(FACADE + "UserService.queryUserInfo", MainTabHandlers::queryUserInfo);
        server.register(FACADE + "AppVersionService.checkVersion", MainTabHandlers::checkVersion);
        server.register(FACADE + "ArticleService.queryArticlesByFilter", MainTabHandlers::queryArticlesByFilter);
        // The follow page asks for its filter (FOLLOW, CITY, COUNTY, TOWN) under this name.
        server.register(FACADE + "ArticleService.queryArticles", MainTabHandlers::queryArticlesByFilter);
        server.register(FACADE + "DiscoryService.queryChannels", MainTabHandlers::queryChannels);
        server.register(FACADE + "DiscoryService.queryBanners", MainTabHandlers::queryBanners);
        server.register(FACADE + "DiscoryService.queryChannelMsgs", MainTabHandlers::queryChannelMsgs);
    }

    /**
     * The user type of the call's session: the stored user's type, "visitor" without a session.
     */
    static String userType(StubCall call) {
        long partyId;
        try {
            partyId = call.partyId();
        } catch (FacadeException e) {
            return "visitor";
        }
        JsonObject user = call.store().find("users", "partyId", String.valueOf(partyId));
        return user != null && user.has("userType") ? user.get("userType").getAsString() : "user";
    }

    /**
     * The stored businesses of this place ("homeFirst", "home", "mine") that the caller's user
     * type may see (a business without "userTypes" is for everyone), in stored order.
     */
    static List<JsonObject> businesses(StubCall call, String place) {
        String userType = userType(call);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject business : call.store().list("businesses")) {
            if (!place.equals(string(business, "place"))) {
                continue;
            }
            if (business.has("userTypes") && !contains(business.get("userTypes").getAsJsonArray(), userType)) {
                continue;
            }
            found.add(business);
        }
        return found;
    }

    /** The home grid: the first (large) businesses and the others, for the caller's user type. */
    static Object queryBusiness(StubCall call) {
        BusinessV2 business = new BusinessV2();
        business.setFirstBusinessVos(toVos(businesses(call, "homeFirst"), BusinessVo.class));
        business.setBusinessVos(toVos(businesses(call, "home"), BusinessVo.class));
        return business;
    }

    /** The newest published headline messages, newest first. */
    static Object queryIndexMsg(StubCall call) {
        List<JsonObject> msgs = new ArrayList<>(call.store().list("indexMsgs"));
        msgs.sort(Comparator.comparingLong((JsonObject msg) -> msg.get("id").getAsLong()).reversed());
        return toVos(msgs.subList(0, Math.min(HOME_LIST_SIZE, msgs.size())), MsgVo.class);
    }

    /** The operating positions (banners under the grid) in stored order. */
    static Object queryOperatePosition(StubCall call) {
        return toVos(call.store().list("operatePositions"), BannerVo.class);
    }

    /**
     * The users who published the newest articles, newest first, each once: the authors of the
     * stored "articles" (by descending id) looked up in "users".
     */
    static Object queryNewArticleUser(StubCall call) {
        List<JsonObject> articles = articles(call);
        articles.sort(Comparator.comparingLong((JsonObject article) -> article.get("id").getAsLong()).reversed());
        Set<String> partyIds = new LinkedHashSet<>();
        for (JsonObject article : articles) {
            String partyId = string(article, "partyId");
            if (partyId != null) {
                partyIds.add(partyId);
            }
        }
        List<UserVo> users = new ArrayList<>();
        for (String partyId : partyIds) {
            JsonObject user = call.store().find("users", "partyId", partyId);
            if (user != null && users.size() < HOME_LIST_SIZE) {
                users.add(GSON.fromJson(user, UserVo.class));
            }
        }
        return users;
    }

    /** The home page's banners (logged-in users) in stored order. */
    static Object queryBanner(StubCall call) {
        return toVos(call.store().list("homeBanners"), BannerVo.class);
    }

    /** The user of the party id given (arg 0), else the session's user, as the session's user sees him. */
    static Object queryUserInfo(StubCall call) throws FacadeException {
        Long partyId = call.arg(0, Long.class);
        if (partyId == null) {
            partyId = call.partyId();
        }
        JsonObject user = call.store().find("users", "partyId", String.valueOf(partyId));
        if (user == null) {
            throw new FacadeException("USER_NOT_FOUND", "用户不存在");
        }
        return MineHandlers.userVo(call, user);
    }

    /** The mine tab's menu: its businesses by their "group", groups in the order first met. */
    static Object queryMineBusiness(StubCall call) {
        Map<String, List<BusinessVo>> groups = new LinkedHashMap<>();
        for (JsonObject business : businesses(call, "mine")) {
            String group = string(business, "group");
            groups.computeIfAbsent(group == null ? "" : group, key -> new ArrayList<>())
                    .add(GSON.fromJson(business, BusinessVo.class));
        }
        return groups;
    }

    /**
     * The newest stored version of the platform (arg 0) above the caller's version code (arg 1),
     * or null when the caller is up to date.
     */
    static Object checkVersion(StubCall call) throws FacadeException {
        String platform = call.arg(0, String.class);
        Integer versionCode = call.arg(1, Integer.class);
        if (platform == null || versionCode == null) {
            throw new FacadeException("PARAM_ERROR", "版本信息为空");
        }
        JsonObject newest = null;
        for (JsonObject version : call.store().list("appVersions")) {
            if (!platform.equals(string(version, "platform"))) {
                continue;
            }
            int code = version.get("versionCode").getAsInt();
            if (code > versionCode && (newest == null || code > newest.get("versionCode").getAsInt())) {
                newest = version;
            }
        }
        return newest == null ? null : GSON.fromJson(newest, AppVersionVo.class);
    }

    /**
     * One page (args: filterType, pageNo, pageSize) of the circle's articles: FOLLOW those of the
     * session user and of the users he follows ("follows": partyId, followPartyId); CITY, COUNTY
     * and TOWN those of his home area; NEWEST all, newest first; HOTSPOT all, most read and
     * praised first; DAY, YESTERDAY, BEFORE and WEEK the hot ones of today, yesterday, the day
     * before yesterday and the last seven days (by the article's dateTime "yyyy-MM-dd ...").
     */
    static Object queryArticlesByFilter(StubCall call) throws FacadeException {
        String filter = call.arg(0, String.class);
        Integer pageNo = call.arg(1, Integer.class);
        Integer pageSize = call.arg(2, Integer.class);
        if (filter == null || pageNo == null || pageSize == null || pageNo < 0 || pageSize <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        List<JsonObject> found = new ArrayList<>();
        Comparator<JsonObject> newestFirst = Comparator.comparingLong((JsonObject a) -> a.get("id").getAsLong()).reversed();
        Comparator<JsonObject> order = Comparator.comparingInt(MainTabHandlers::hotness).reversed().thenComparing(newestFirst);
        LocalDate today = LocalDate.now();
        if ("FOLLOW".equals(filter) || "CITY".equals(filter) || "COUNTY".equals(filter) || "TOWN".equals(filter)) {
            String partyId = String.valueOf(call.partyId());
            JsonObject user = call.store().find("users", "partyId", partyId);
            Set<String> authors = new LinkedHashSet<>();
            authors.add(partyId);
            for (JsonObject follow : call.store().list("follows")) {
                if (partyId.equals(string(follow, "partyId"))) {
                    authors.add(string(follow, "followPartyId"));
                }
            }
            String areaField = filter.toLowerCase();
            for (JsonObject article : articles(call)) {
                if ("FOLLOW".equals(filter)) {
                    if (authors.contains(string(article, "partyId"))) {
                        found.add(article);
                    }
                } else if (user != null && string(user, areaField) != null
                        && string(user, areaField).equals(string(article, areaField))) {
                    found.add(article);
                }
            }
            order = newestFirst;
        } else if ("NEWEST".equals(filter)) {
            found.addAll(articles(call));
            order = newestFirst;
        } else if ("HOTSPOT".equals(filter)) {
            found.addAll(articles(call));
        } else if ("DAY".equals(filter) || "YESTERDAY".equals(filter) || "BEFORE".equals(filter) || "WEEK".equals(filter)) {
            for (JsonObject article : articles(call)) {
                LocalDate day = dayOf(article);
                if (day == null) {
                    continue;
                }
                long age = ChronoUnit.DAYS.between(day, today);
                if (("DAY".equals(filter) && age == 0) || ("YESTERDAY".equals(filter) && age == 1)
                        || ("BEFORE".equals(filter) && age == 2) || ("WEEK".equals(filter) && age >= 0 && age < 7)) {
                    found.add(article);
                }
            }
        } else {
            throw new FacadeException("PARAM_ERROR", "未知的筛选: " + filter);
        }
        found.sort(order);
        int from = Math.min(found.size(), pageNo * pageSize);
        return CircleHandlers.postVos(call, found.subList(from, Math.min(found.size(), from + pageSize)));
    }

    /**
     * The stored articles that are not deleted, but for the posts in an organisation's circle and
     * the recruitments (the recruitment page lists them).
     */
    static List<JsonObject> articles(StubCall call) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject article : call.store().list("articles")) {
            if (!"Y".equals(string(article, "isDeleted")) && string(article, "groupId") == null
                    && !"RECRUITMENT".equals(string(article, "articleType")) && CircleHandlers.visible(call, article)) {
                articles.add(article);
            }
        }
        return articles;
    }

    private static int hotness(JsonObject article) {
        return count(article, "readCount") + count(article, "praiseCount") + count(article, "replyCount");
    }

    static int count(JsonObject record, String field) {
        JsonElement element = record.get(field);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    private static LocalDate dayOf(JsonObject article) {
        String dateTime = string(article, "dateTime");
        if (dateTime == null || dateTime.length() < 10) {
            return null;
        }
        try {
            return LocalDate.parse(dateTime.substring(0, 10));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The discovery channels (key, name as value): the user's saved ones, else all in stored order. */
    static Object queryChannels(StubCall call) {
        List<MapVo> saved = DiscoveryHandlers.savedChannels(call);
        if (saved != null) {
            return saved;
        }
        List<MapVo> channels = new ArrayList<>();
        for (JsonObject channel : call.store().list("channels")) {
            MapVo vo = new MapVo();
            vo.setKey(string(channel, "key"));
            vo.setValue(string(channel, "value"));
            channels.add(vo);
        }
        return channels;
    }

    /** The discovery tab's banners in stored order. */
    static Object queryBanners(StubCall call) {
        return toVos(call.store().list("discoveryBanners"), BannerVo.class);
    }

    /** One page (args: channelKey, pageNo, pageSize) of a channel's news, newest first. */
    static Object queryChannelMsgs(StubCall call) throws FacadeException {
        String channel = call.arg(0, String.class);
        Integer pageNo = call.arg(1, Integer.class);
        Integer pageSize = call.arg(2, Integer.class);
        if (channel == null || pageNo == null || pageSize == null || pageNo < 0 || pageSize <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject msg : call.store().list("news")) {
            if (channel.equals(string(msg, "channel"))) {
                news.add(msg);
            }
        }
        news.sort(Comparator.comparingLong((JsonObject msg) -> msg.get("id").getAsLong()).reversed());
        int from = Math.min(news.size(), pageNo * pageSize);
        return toVos(news.subList(from, Math.min(news.size(), from + pageSize)), MsgVo.class);
    }

    static <T> List<T> toVos(List<JsonObject> records, Class<T> type) {
        List<T> vos = new ArrayList<>();
        for (JsonObject record : records) {
            vos.add(GSON.fromJson(record, type));
        }
        return vos;
    }

    static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) {
            if (value.equals(element.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static String string(JsonObject record, String field) {
        JsonElement element = record.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
