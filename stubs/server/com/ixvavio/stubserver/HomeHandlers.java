/*
 * Part of the stub server (stand-in for the app's backend): the home tab of a logged-in user, its
 * village (the village group of the user's area, with the village's newest affair), the
 * operating activities it shows as pop-ups, bottom banner and floating icon (ActService), the
 * timers of those activities, the count of business taps, the all-services page, the groups a
 * scanned code names and joining them, the games, and the search of businesses and posts.
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvavio.act.common.service.facade.model.ActivityDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.ActivityVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.VillageVo;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    private static final String INDEX = FACADE + "XLAppIndexPageService.";
    private static final String ACT = "com.ixvavio.act.common.service.facade.ActService.";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final Gson GSON = new Gson();

    public static void register(StubServer server) {
        server.register(INDEX + "queryVillage", HomeHandlers::queryVillage);
        server.register(INDEX + "queryActivityTimer", HomeHandlers::queryActivityTimer);
        server.register(INDEX + "queryActivityCountdown", HomeHandlers::queryActivityCountdown);
        server.register(INDEX + "closeActivity", HomeHandlers::closeActivity);
        server.register(INDEX + "clickBusiness", HomeHandlers::clickBusiness);
        server.register(INDEX + "queryAllBusiness", HomeHandlers::queryAllBusiness);
        server.register(ACT + "selectAct", HomeHandlers::selectAct);
        server.register(ACT + "open", HomeHandlers::openActivity);
        server.register(FACADE + "GroupService.queryGroupByQrCode", HomeHandlers::queryGroupByQrCode);
        server.register(FACADE + "GroupService.joinGroup", HomeHandlers::joinGroup);
        server.register(FACADE + "GameService.queryGames", HomeHandlers::queryGames);
        server.register(FACADE + "GameService.clickGame", HomeHandlers::clickGame);
        server.register(FACADE + "SearchService.search", HomeHandlers::search);
        server.register(FACADE + "ArticleService.searchArticles", HomeHandlers::searchArticles);
    }

    /**
     * The village group of the user's area ("groups" of groupType VILLAGE with the user's county
     * and town): status "Y" when the user is one of its members, isManager when he manages it;
     * and its newest affair ("villageAffairs" of the group). An empty village when his area has
     * none.
     */
    static Object queryVillage(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        long partyId = user.get("partyId").getAsLong();
        VillageVo village = new VillageVo();
        JsonObject group = villageGroupOf(call, user);
        if (group == null) {
            return village;
        }
        GroupVo vo = groupVo(group);
        vo.setStatus(isMember(group, partyId) && "Y".equals(MainTabHandlers.string(group, "status")) ? "Y" : "N");
        vo.setIsManager(group.has("managerPartyId") && group.get("managerPartyId").getAsLong() == partyId);
        vo.setCount(group.has("members") ? group.getAsJsonArray("members").size() : 0);
        village.setGroupVo(vo);
        JsonObject newest = null;
        for (JsonObject affair : call.store().list("villageAffairs")) {
            if (group.get("id").getAsString().equals(MainTabHandlers.string(affair, "groupId"))
                    && (newest == null || affair.get("id").getAsLong() > newest.get("id").getAsLong())) {
                newest = affair;
            }
        }
        if (newest != null) {
            village.setArticleVo(GSON.fromJson(newest, ArticleVo.class));
        }
        return village;
    }

    /** The group as the app sees it, without its stored member ids. */
    static GroupVo groupVo(JsonObject group) {
        JsonObject copy = group.deepCopy();
        copy.remove("members");
        return GSON.fromJson(copy, GroupVo.class);
    }

    static JsonObject villageGroupOf(StubCall call, JsonObject user) {
        String county = MainTabHandlers.string(user, "county");
        String town = MainTabHandlers.string(user, "town");
        for (JsonObject group : call.store().list("groups")) {
            if ("VILLAGE".equals(MainTabHandlers.string(group, "groupType")) && county != null && town != null
                    && county.equals(MainTabHandlers.string(group, "county")) && town.equals(MainTabHandlers.string(group, "town"))) {
                return group;
            }
        }
        return null;
    }

    static boolean isMember(JsonObject group, long partyId) {
        if (group.has("members")) {
            for (JsonElement member : group.getAsJsonArray("members")) {
                if (member.getAsLong() == partyId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The stored activities of the user's county ("activities" with his "county"). */
    private static List<JsonObject> activitiesOf(StubCall call, JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        String county = MainTabHandlers.string(user, "county");
        for (JsonObject activity : call.store().list("activities")) {
            if (county != null && county.equals(MainTabHandlers.string(activity, "county"))) {
                found.add(activity);
            }
        }
        return found;
    }

    private static LocalDateTime time(JsonObject activity, String field) {
        String text = MainTabHandlers.string(activity, field);
        return text == null ? null : LocalDateTime.parse(text, TIME);
    }

    private static boolean running(JsonObject activity, LocalDateTime now) {
        LocalDateTime start = time(activity, "startTime");
        LocalDateTime end = time(activity, "endTime");
        return (start == null || !start.isAfter(now)) && (end == null || now.isBefore(end));
    }

    /** The user's record of what he did with the activity ("closed", "opened", "shown" on a day). */
    private static JsonObject record(StubCall call, long partyId, long activityId, String action) {
        for (JsonObject record : call.store().list("activityRecords")) {
            if (record.get("partyId").getAsLong() == partyId && record.get("activityId").getAsLong() == activityId
                    && action.equals(MainTabHandlers.string(record, "action"))) {
                return record;
            }
        }
        return null;
    }

    private static void keep(StubCall call, long partyId, long activityId, String action, String day) {
        JsonObject record = record(call, partyId, activityId, action);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("partyId", partyId);
            record.addProperty("activityId", activityId);
            record.addProperty("action", action);
            call.store().list("activityRecords").add(record);
        }
        record.addProperty("day", day);
    }

    /**
     * The running activities of the user's county, each with whether to show it now: a bottom
     * banner (showType 3) until the user closed it, a floating icon (5) always, a one-image box
     * (1) until he opened it, and a box at most once a day; the other pop-ups (0, 2, 4) once a
     * day.
     */
    static Object selectAct(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        long partyId = user.get("partyId").getAsLong();
        LocalDateTime now = LocalDateTime.now();
        String today = LocalDate.now().toString();
        List<ActivityDTO> found = new ArrayList<>();
        for (JsonObject activity : activitiesOf(call, user)) {
            if (!running(activity, now)) {
                continue;
            }
            long id = activity.get("id").getAsLong();
            int showType = activity.get("showType").getAsInt();
            boolean show;
            if (showType == 3) {
                show = record(call, partyId, id, "closed") == null;
            } else if (showType == 5) {
                show = true;
            } else {
                JsonObject shown = record(call, partyId, id, "shown");
                show = (shown == null || !today.equals(MainTabHandlers.string(shown, "day")))
                        && record(call, partyId, id, "opened") == null;
                if (show) {
                    keep(call, partyId, id, "shown", today);
                }
            }
            ActivityDTO dto = GSON.fromJson(activity, ActivityDTO.class);
            dto.setShow(show);
            found.add(dto);
        }
        return found;
    }

    /** args: activity id, user's party id: the user opened the activity (a one-image box). */
    static Object openActivity(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        Long id = call.arg(0, Long.class);
        Long userId = call.arg(1, Long.class);
        if (id == null || userId == null || userId != partyId) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        activity(call, id);
        keep(call, partyId, id, "opened", LocalDate.now().toString());
        return true;
    }

    /** args: showType, activity id: the user closed it (the bottom banner), for good. */
    static Object closeActivity(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        Long id = call.arg(1, Long.class);
        if (id == null) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        activity(call, id);
        keep(call, partyId, id, "closed", LocalDate.now().toString());
        return true;
    }

    private static JsonObject activity(StubCall call, long id) throws FacadeException {
        JsonObject activity = call.store().find("activities", "id", String.valueOf(id));
        if (activity == null) {
            throw new FacadeException("ACTIVITY_NOT_FOUND", "活动不存在");
        }
        return activity;
    }

    /** Seconds until the first of the user's running activities with an end time ends; 0 for none. */
    static Object queryActivityTimer(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        LocalDateTime now = LocalDateTime.now();
        long seconds = 0;
        for (JsonObject activity : activitiesOf(call, user)) {
            LocalDateTime end = time(activity, "endTime");
            if (end != null && running(activity, now)) {
                long left = Duration.between(now, end).getSeconds();
                seconds = seconds == 0 ? left : Math.min(seconds, left);
            }
        }
        return (int) seconds;
    }

    /** Seconds until the next of the user's activities starts; 0 for none. */
    static Object queryActivityCountdown(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        LocalDateTime now = LocalDateTime.now();
        long seconds = 0;
        for (JsonObject activity : activitiesOf(call, user)) {
            LocalDateTime start = time(activity, "startTime");
            if (start != null && start.isAfter(now)) {
                long left = Duration.between(now, start).getSeconds();
                seconds = seconds == 0 ? left : Math.min(seconds, left);
            }
        }
        return (int) seconds;
    }

    /** arg 0: busiCode: counts one tap of the user on the business ("businessClicks"). */
    static Object clickBusiness(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String busiCode = call.arg(0, String.class);
        if (busiCode == null || call.store().find("businesses", "busiCode", busiCode) == null) {
            throw new FacadeException("BUSINESS_NOT_FOUND", "业务不存在");
        }
        for (JsonObject click : call.store().list("businessClicks")) {
            if (click.get("partyId").getAsLong() == partyId && busiCode.equals(MainTabHandlers.string(click, "busiCode"))) {
                click.addProperty("count", click.get("count").getAsInt() + 1);
                return true;
            }
        }
        JsonObject click = new JsonObject();
        click.addProperty("partyId", partyId);
        click.addProperty("busiCode", busiCode);
        click.addProperty("count", 1);
        call.store().list("businessClicks").add(click);
        return true;
    }

    /**
     * Every business the caller's user type may see that belongs to a section, by section
     * ("section"), sections in the order first met.
     */
    static Map<String, List<BusinessVo>> queryAllBusiness(StubCall call) {
        Map<String, List<BusinessVo>> sections = new LinkedHashMap<>();
        String userType = MainTabHandlers.userType(call);
        for (JsonObject business : call.store().list("businesses")) {
            String section = MainTabHandlers.string(business, "section");
            if (section == null || (business.has("userTypes")
                    && !MainTabHandlers.contains(business.getAsJsonArray("userTypes"), userType))) {
                continue;
            }
            sections.computeIfAbsent(section, key -> new ArrayList<>()).add(GSON.fromJson(business, BusinessVo.class));
        }
        return sections;
    }

    /**
     * The group whose QR code is the scanned text (arg 0), with its member count and whether the
     * user is one of them (isExist); null when no group has that code.
     */
    static Object queryGroupByQrCode(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String code = call.arg(0, String.class);
        JsonObject group = code == null ? null : call.store().find("groups", "qrCode", code);
        if (group == null) {
            return null;
        }
        GroupVo vo = groupVo(group);
        vo.setCount(group.has("members") ? group.getAsJsonArray("members").size() : 0);
        vo.setIsExist(isMember(group, partyId));
        vo.setIsManager(group.has("managerPartyId") && group.get("managerPartyId").getAsLong() == partyId);
        return vo;
    }

    /** arg 0: group id: the user becomes a member; a dissolved group (status not "Y") refuses. */
    static Object joinGroup(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        Long id = call.arg(0, Long.class);
        JsonObject group = id == null ? null : call.store().find("groups", "id", String.valueOf(id));
        if (group == null) {
            throw new FacadeException("GROUP_NOT_FOUND", "群组不存在");
        }
        if (!"Y".equals(MainTabHandlers.string(group, "status"))) {
            throw new FacadeException("GROUP_DISSOLVED", "该群已解散");
        }
        if (!isMember(group, partyId)) {
            if (!group.has("members")) {
                group.add("members", new com.google.gson.JsonArray());
            }
            group.getAsJsonArray("members").add(partyId);
        }
        return true;
    }

    /** The games ("games") in stored order, with how many times each was opened. */
    static Object queryGames(StubCall call) {
        return MainTabHandlers.toVos(call.store().list("games"), ActivityVo.class);
    }

    /** arg 0: game id: counts one opening of the game. */
    static Object clickGame(StubCall call) throws FacadeException {
        Long id = call.arg(0, Long.class);
        JsonObject game = id == null ? null : call.store().find("games", "id", String.valueOf(id));
        if (game == null) {
            throw new FacadeException("GAME_NOT_FOUND", "游戏不存在");
        }
        game.addProperty("clickNum", (game.has("clickNum") ? game.get("clickNum").getAsInt() : 0) + 1);
        return true;
    }

    /**
     * args: type ("ALL" businesses and posts, "ICON" businesses only), keyword: the businesses of
     * the all-services page whose name or section holds the keyword, and the posts whose title or
     * text holds it, newest first.
     */
    static Object search(StubCall call) throws FacadeException {
        String type = call.arg(0, String.class);
        String key = call.arg(1, String.class);
        if (key == null || key.trim().isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请输入搜索内容");
        }
        key = key.trim();
        BusinessArticleVo result = new BusinessArticleVo();
        List<BusinessVo> businesses = new ArrayList<>();
        for (List<BusinessVo> section : queryAllBusiness(call).values()) {
            for (BusinessVo business : section) {
                JsonObject stored = call.store().find("businesses", "busiCode", business.getBusiCode());
                if (business.getBusiName().contains(key) || MainTabHandlers.string(stored, "section").contains(key)) {
                    businesses.add(business);
                }
            }
        }
        result.setBusinessVo(businesses);
        if (!"ICON".equals(type)) {
            result.setArticleVo(MainTabHandlers.toVos(postsWith(call, key), ArticleVo.class));
        }
        return result;
    }

    private static List<JsonObject> postsWith(StubCall call, String key) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : MainTabHandlers.articles(call)) {
            String title = MainTabHandlers.string(article, "title");
            String text = MainTabHandlers.string(article, "article");
            if ((title != null && title.contains(key)) || (text != null && text.contains(key))) {
                found.add(article);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject article) -> article.get("id").getAsLong()).reversed());
        return found;
    }

    /** One page (args: type, keyword, pageNo, pageSize) of the posts holding the keyword. */
    static Object searchArticles(StubCall call) throws FacadeException {
        String key = call.arg(1, String.class);
        Integer pageNo = call.arg(2, Integer.class);
        Integer pageSize = call.arg(3, Integer.class);
        if (key == null || key.trim().isEmpty() || pageNo == null || pageSize == null || pageNo < 0 || pageSize <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        List<JsonObject> found = postsWith(call, key.trim());
        int from = Math.min(found.size(), pageNo * pageSize);
        return MainTabHandlers.toVos(found.subList(from, Math.min(found.size(), from + pageSize)), ArticleVo.class);
    }
}
