/*
 * Part of the stub server (stand-in for the app's backend): 步步生金 (the steps of a period
 * exchanged for 爱心值, the rewards, totals, talent list and share, StepGoldService), a node
 * manager's earnings, business entries and ranks (EarningService), the node's monthly reports
 * (NodeMonthReportService), and recruitment posts: by area, the user's own, publishing and the
 * detail with its comments (ArticleService), with the area picker's districts (DistrictService).
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavio.act.common.service.facade.model.ActStepDetailDTO;
import com.ixvavio.act.common.service.facade.model.ActStepTotal;
import com.ixvavio.app.data.goldBean.ActPlantShareDTO;
import com.ixvavio.app.data.goldBean.SysConfigVauleDTO;
import com.ixvavio.appserv.common.service.facade.model.BusiVisitDTO;
import com.ixvavio.appserv.common.service.facade.model.BusinessDTO;
import com.ixvavio.appserv.common.service.facade.model.EarningDTO;
import com.ixvavio.appserv.common.service.facade.model.ProfitDTO;
import com.ixvavio.appserv.common.service.facade.model.ProfitDetailDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.DistrictVo;
import com.ixvavio.appserv.common.service.facade.model.vo.NodeMonthReportVo;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoldHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    private static final String STEP = FACADE + "StepGoldService.";
    private static final String EARNING = FACADE + "EarningService.";
    private static final String ARTICLE = FACADE + "ArticleService.";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The four periods of a day, in order, and the hour each one ends (as the app's DateUtils). */
    static final List<String> PERIODS = Arrays.asList("FIRST", "SECOND", "THIRD", "FOURTH");
    private static final int[] PERIOD_ENDS = {10, 14, 18, 24};
    /** Steps a period needs before it can be exchanged. */
    static final int STEP_THRESHOLD = 1000;
    /** Rows of the talent list. */
    static final int DAREN_SIZE = 5;
    static final String RECRUITMENT = "RECRUITMENT";

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(StubServer server) {
        server.register(STEP + "queryConfig", GoldHandlers::queryConfig);
        server.register(STEP + "exchangeSteps", GoldHandlers::exchangeSteps);
        server.register(STEP + "queryStepDetails", GoldHandlers::queryStepDetails);
        server.register(STEP + "queryStepTotal", GoldHandlers::queryStepTotal);
        server.register(STEP + "queryDarenList", GoldHandlers::queryDarenList);
        server.register(STEP + "queryContentShare", GoldHandlers::queryContentShare);
        server.register(STEP + "queryVaultList", GoldHandlers::queryVaultList);
        server.register(EARNING + "queryPartyIds", GoldHandlers::queryPartyIds);
        server.register(EARNING + "queryBusinessList", GoldHandlers::queryBusinessList);
        server.register(EARNING + "queryEarnings", GoldHandlers::queryEarnings);
        server.register(EARNING + "queryProfitDetails", GoldHandlers::queryProfitDetails);
        server.register(FACADE + "NodeMonthReportService.queryReports", GoldHandlers::queryReports);
        server.register(ARTICLE + "queryAreaArticles", GoldHandlers::queryAreaArticles);
        server.register(ARTICLE + "queryMyArticles", GoldHandlers::queryMyArticles);
        server.register(ARTICLE + "publishRecruitment", GoldHandlers::publishRecruitment);
        server.register(FACADE + "DistrictService.queryDistricts", GoldHandlers::queryDistricts);
    }

    // ---- 步步生金 ----

    private static int para(StubCall call, String key) throws FacadeException {
        JsonObject para = call.store().find("systemParas", "paraKey", key);
        if (para == null) {
            throw new FacadeException("SYSTEM_ERROR", "缺少参数 " + key);
        }
        return para.get("value").getAsInt();
    }

    /** The least and most 爱心值 one exchange gives (systemParas STEP_GOLD_LEAST, STEP_GOLD_MOST). */
    static Object queryConfig(StubCall call) throws FacadeException {
        SysConfigVauleDTO config = new SysConfigVauleDTO();
        config.setLeast(String.valueOf(para(call, "STEP_GOLD_LEAST")));
        config.setMost(String.valueOf(para(call, "STEP_GOLD_MOST")));
        return config;
    }

    /** The period (FIRST..FOURTH) this hour of the day falls in. */
    static String periodAt(int hour) {
        int i = 0;
        while (hour >= PERIOD_ENDS[i]) {
            i++;
        }
        return PERIODS.get(i);
    }

    /** The user's records of "stepRewards" (each exchange of a period, and other rewards). */
    private static List<JsonObject> rewardsOf(StubCall call, long partyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject reward : call.store().list("stepRewards")) {
            if (reward.get("partyId").getAsLong() == partyId) {
                found.add(reward);
            }
        }
        return found;
    }

    private static boolean isExchange(JsonObject reward) {
        return PERIODS.contains(MainTabHandlers.string(reward, "type"));
    }

    /**
     * args: period, its steps. The steps of the current period, 1000 at least, give a random
     * reward between the least and the most, once a period a day; a period already exchanged
     * answers 0.
     */
    static Object exchangeSteps(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String period = call.arg(0, String.class);
        Integer steps = call.arg(1, Integer.class);
        if (!PERIODS.contains(period) || steps == null) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        LocalDateTime now = LocalDateTime.now();
        if (!period.equals(periodAt(now.getHour()))) {
            throw new FacadeException("PERIOD_CLOSED", "不在该时间段内，不能兑换");
        }
        if (steps < STEP_THRESHOLD) {
            throw new FacadeException("STEP_NOT_ENOUGH", "该时间段步数未达到" + STEP_THRESHOLD + "步，暂不能兑换");
        }
        String today = now.toLocalDate().toString();
        for (JsonObject reward : rewardsOf(call, partyId)) {
            if (period.equals(MainTabHandlers.string(reward, "type")) && today.equals(MainTabHandlers.string(reward, "day"))) {
                return 0;
            }
        }
        int least = para(call, "STEP_GOLD_LEAST");
        int gold = least + RANDOM.nextInt(para(call, "STEP_GOLD_MOST") - least + 1);
        JsonObject reward = new JsonObject();
        reward.addProperty("partyId", partyId);
        reward.addProperty("day", today);
        reward.addProperty("type", period);
        reward.addProperty("stepNumber", steps);
        reward.addProperty("goldReward", gold);
        reward.addProperty("rewardTime", now.format(TIME));
        call.store().list("stepRewards").add(reward);
        return gold;
    }

    /** Today's exchanges of the user, one a period. */
    static Object queryStepDetails(StubCall call) throws FacadeException {
        String today = LocalDate.now().toString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject reward : rewardsOf(call, call.partyId())) {
            if (isExchange(reward) && today.equals(MainTabHandlers.string(reward, "day"))) {
                found.add(reward);
            }
        }
        return MainTabHandlers.toVos(found, ActStepDetailDTO.class);
    }

    /** Days the user exchanged on, his exchanges, and all the 爱心值 he received. */
    static Object queryStepTotal(StubCall call) throws FacadeException {
        Set<String> days = new LinkedHashSet<>();
        int conversions = 0;
        int gold = 0;
        for (JsonObject reward : rewardsOf(call, call.partyId())) {
            if (isExchange(reward)) {
                days.add(MainTabHandlers.string(reward, "day"));
                conversions++;
            }
            gold += reward.get("goldReward").getAsInt();
        }
        ActStepTotal total = new ActStepTotal();
        total.setDays(days.size());
        total.setConversions(conversions);
        total.setGoldCoins(gold);
        return total;
    }

    /** 达人榜: the users with the most steps exchanged, most first. */
    static Object queryDarenList(StubCall call) {
        Map<Long, Integer> steps = new HashMap<>();
        for (JsonObject reward : call.store().list("stepRewards")) {
            if (isExchange(reward)) {
                steps.merge(reward.get("partyId").getAsLong(), reward.get("stepNumber").getAsInt(), Integer::sum);
            }
        }
        List<Map.Entry<Long, Integer>> ranked = new ArrayList<>(steps.entrySet());
        ranked.sort(Map.Entry.<Long, Integer>comparingByValue().reversed());
        List<ActStepDetailDTO> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> entry : ranked.subList(0, Math.min(DAREN_SIZE, ranked.size()))) {
            JsonObject user = call.store().find("users", "partyId", String.valueOf(entry.getKey()));
            ActStepDetailDTO dto = new ActStepDetailDTO();
            dto.setShowName(user == null ? String.valueOf(entry.getKey()) : MainTabHandlers.string(user, "showName"));
            dto.setStepNumber(entry.getValue());
            list.add(dto);
        }
        return list;
    }

    /**
     * The share of the step page ("stepGoldShare"): its title and picture, a text with the user's
     * 爱心值, and the page, which names the user as the inviter.
     */
    static Object queryContentShare(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        List<JsonObject> shares = call.store().list("stepGoldShare");
        if (shares.isEmpty()) {
            return null;
        }
        JsonObject share = shares.get(0);
        ActStepTotal total = (ActStepTotal) queryStepTotal(call);
        String url = MainTabHandlers.string(share, "url") + "?inviter=" + user.get("partyId").getAsString();
        JsonObject dto = new JsonObject();
        dto.addProperty("title", MainTabHandlers.string(share, "title"));
        dto.addProperty("content", MainTabHandlers.string(user, "showName") + "走路已攒下" + total.getGoldCoins() + "g爱心值，一起来步步生金吧");
        dto.addProperty("image", MainTabHandlers.string(share, "image"));
        dto.addProperty("urlWB", url);
        dto.addProperty("urlQQ", url);
        dto.addProperty("urlWX", url);
        return GSON.fromJson(dto, ActPlantShareDTO.class);
    }

    /** args: page (from 1), size: the user's rewards, newest first. */
    static Object queryVaultList(StubCall call) throws FacadeException {
        List<JsonObject> rewards = rewardsOf(call, call.partyId());
        rewards.sort(Comparator.comparing((JsonObject reward) -> MainTabHandlers.string(reward, "rewardTime")).reversed());
        return MainTabHandlers.toVos(page(call, rewards, 0, 1), ActStepDetailDTO.class);
    }

    /** The page of the list that args i (page number, first is `first`) and i + 1 (size) name. */
    private static List<JsonObject> page(StubCall call, List<JsonObject> list, int i, int first) throws FacadeException {
        Integer pageNo = call.arg(i, Integer.class);
        Integer size = call.arg(i + 1, Integer.class);
        if (pageNo == null || size == null || pageNo < first || size <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        int from = Math.min(list.size(), (pageNo - first) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    // ---- 赚一点 ----

    /** The node of the session's user (his "nodePartyId"), or null when he manages none. */
    private static String nodeOf(StubCall call) throws FacadeException {
        return MainTabHandlers.string(LoginHandlers.sessionUser(call), "nodePartyId");
    }

    private static List<JsonObject> ofNode(StubCall call, String list, String node) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : call.store().list(list)) {
            if (node != null && node.equals(MainTabHandlers.string(record, "nodePartyId"))) {
                found.add(record);
            }
        }
        return found;
    }

    /** The node and organisation the user's profits belong to; none for a user without a node. */
    static Object queryPartyIds(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        Map<String, Long> ids = new HashMap<>();
        for (String key : new String[]{"nodePartyId", "orgPartyId"}) {
            if (user.has(key)) {
                ids.put(key, user.get(key).getAsLong());
            }
        }
        return ids;
    }

    /** The businesses of the user's node ("nodeBusinesses"). */
    static Object queryBusinessList(StubCall call) throws FacadeException {
        return MainTabHandlers.toVos(ofNode(call, "nodeBusinesses", nodeOf(call)), BusinessDTO.class);
    }

    /** The node's months of profits ("nodeProfits", by yearMonth yyyyMM), newest first. */
    private static List<JsonObject> months(StubCall call, String node) {
        List<JsonObject> months = ofNode(call, "nodeProfits", node);
        months.sort(Comparator.comparing((JsonObject month) -> MainTabHandlers.string(month, "yearMonth")).reversed());
        return months;
    }

    /** A month's profits as the app sees them: the month named "2026年11", with its total. */
    private static ProfitDetailDTO profit(JsonObject month) {
        ProfitDetailDTO dto = GSON.fromJson(month, ProfitDetailDTO.class);
        String yearMonth = MainTabHandlers.string(month, "yearMonth");
        dto.setMonth(yearMonth.substring(0, 4) + "年" + Integer.parseInt(yearMonth.substring(4)));
        BigDecimal total = BigDecimal.ZERO;
        for (BigDecimal part : new BigDecimal[]{dto.getMobileEchargeProfit(), dto.getLiveEchargeProfit(), dto.getEshopProfit()}) {
            total = part == null ? total : total.add(part);
        }
        dto.setTotalProfit(total);
        return dto;
    }

    /**
     * The user's node: the profits of its latest month and of all months, that month's detail,
     * its business entries and ranks ("busiVisits") and its businesses. Empty for a user
     * without a node.
     */
    static Object queryEarnings(StubCall call) throws FacadeException {
        String node = nodeOf(call);
        EarningDTO earnings = new EarningDTO();
        if (node == null) {
            return earnings;
        }
        List<JsonObject> months = months(call, node);
        ProfitDTO profit = new ProfitDTO();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject month : months) {
            total = total.add(profit(month).getTotalProfit());
        }
        profit.setTotal(total);
        if (!months.isEmpty()) {
            profit.setCurrentTotal(profit(months.get(0)).getTotalProfit());
            earnings.setProfitDetailDto(profit(months.get(0)));
        }
        earnings.setProfitDto(profit);
        List<JsonObject> visits = ofNode(call, "busiVisits", node);
        if (!visits.isEmpty()) {
            earnings.setBusiVisisDto(GSON.fromJson(visits.get(0), BusiVisitDTO.class));
        }
        earnings.setBusinessDtoList(MainTabHandlers.toVos(ofNode(call, "nodeBusinesses", node), BusinessDTO.class));
        return earnings;
    }

    /**
     * args: month (yyyyMM, "" for all), kind (INCOME), page (from 1), size: the node's monthly
     * profits, newest first.
     */
    static Object queryProfitDetails(StubCall call) throws FacadeException {
        String month = call.arg(0, String.class);
        if (!"INCOME".equals(call.arg(1, String.class))) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        List<JsonObject> months = new ArrayList<>();
        for (JsonObject record : months(call, nodeOf(call))) {
            if (month == null || month.isEmpty() || month.equals(MainTabHandlers.string(record, "yearMonth"))) {
                months.add(record);
            }
        }
        List<ProfitDetailDTO> page = new ArrayList<>();
        for (JsonObject record : page(call, months, 2, 1)) {
            page.add(profit(record));
        }
        return page;
    }

    /** args: page (from 1), size: the monthly reports of the user's node, newest first. */
    static Object queryReports(StubCall call) throws FacadeException {
        List<JsonObject> reports = ofNode(call, "monthReports", nodeOf(call));
        reports.sort(Comparator.comparing((JsonObject report) -> MainTabHandlers.string(report, "month")).reversed());
        return MainTabHandlers.toVos(page(call, reports, 0, 1), NodeMonthReportVo.class);
    }

    // ---- 招聘 ----

    private static List<JsonObject> recruitments(StubCall call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : call.store().list("articles")) {
            if (RECRUITMENT.equals(MainTabHandlers.string(article, "articleType")) && !"Y".equals(MainTabHandlers.string(article, "isDeleted"))) {
                found.add(article);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject article) -> article.get("id").getAsLong()).reversed());
        return found;
    }

    /**
     * args: publishType, groupId, province, city, county, town, village, page (from 1), size: the
     * recruitments whose work place lies in the area (the levels given must all match; none for
     * the whole country), newest first.
     */
    static Object queryAreaArticles(StubCall call) throws FacadeException {
        if (!RECRUITMENT.equals(call.arg(0, String.class))) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        String[] levels = {"province", "city", "county", "town", "village"};
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : recruitments(call)) {
            boolean inArea = true;
            for (int i = 0; i < levels.length; i++) {
                String wanted = call.arg(2 + i, String.class);
                if (wanted != null && !wanted.isEmpty() && !wanted.equals(MainTabHandlers.string(article, levels[i]))) {
                    inArea = false;
                }
            }
            if (inArea) {
                found.add(article);
            }
        }
        return MainTabHandlers.toVos(page(call, found, 7, 1), ArticleVo.class);
    }

    /** args: publishType, partyId, page (from 1), size: the user's own recruitments, newest first. */
    static Object queryMyArticles(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        Long of = call.arg(1, Long.class);
        if (!RECRUITMENT.equals(call.arg(0, String.class)) || of == null || of != partyId) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : recruitments(call)) {
            if (article.get("partyId").getAsLong() == partyId) {
                found.add(article);
            }
        }
        return MainTabHandlers.toVos(page(call, found, 2, 1), ArticleVo.class);
    }

    /**
     * arg 0: the form (content, contacts, tel, address with the work place's levels, images as
     * Base64, isSubject "Y" to forward it to the microblog). A new recruitment of the user; a
     * request id already published is not published twice.
     */
    static Object publishRecruitment(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        JsonObject form = call.arg(0, JsonObject.class);
        String content = form == null ? null : MainTabHandlers.string(form, "content");
        JsonObject address = form == null || !form.has("address") || form.get("address").isJsonNull() ? null : form.getAsJsonObject("address");
        if (content == null || content.trim().isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请输入招聘内容");
        }
        if (address == null || MainTabHandlers.string(address, "province") == null || MainTabHandlers.string(address, "province").isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请选择工作地点");
        }
        String requestId = MainTabHandlers.string(form, "requestId");
        JsonObject published = requestId == null ? null : call.store().find("articles", "requestId", requestId);
        if (published != null) {
            return published.get("id").getAsLong();
        }
        JsonObject article = new JsonObject();
        long id = call.store().nextId();
        article.addProperty("id", id);
        article.addProperty("requestId", requestId);
        article.addProperty("articleType", RECRUITMENT);
        article.add("partyId", user.get("partyId"));
        article.addProperty("showName", MainTabHandlers.string(user, "showName"));
        article.addProperty("userType", MainTabHandlers.string(user, "userType"));
        article.addProperty("article", content.trim());
        article.addProperty("contacts", MainTabHandlers.string(form, "contacts"));
        article.addProperty("contactsPhone", MainTabHandlers.string(form, "tel"));
        StringBuilder district = new StringBuilder();
        for (String level : new String[]{"province", "city", "county", "town", "village"}) {
            String name = MainTabHandlers.string(address, level);
            if (name != null && !name.isEmpty()) {
                article.addProperty(level, name);
                district.append(name);
            }
        }
        article.addProperty("district", district.toString());
        List<String> images = new ArrayList<>();
        if (form.has("images") && form.get("images").isJsonArray()) {
            for (int i = 0; i < form.getAsJsonArray("images").size(); i++) {
                String stored = call.store().putFile("recruitment" + id + "_" + i + ".jpg",
                        java.util.Base64.getDecoder().decode(form.getAsJsonArray("images").get(i).getAsString()));
                images.add("{server}/files/" + stored);
            }
        }
        article.addProperty("articleImgs", String.join(";", images));
        article.addProperty("dateTime", LocalDateTime.now().format(TIME));
        call.store().list("articles").add(article);
        if ("Y".equals(MainTabHandlers.string(form, "isSubject"))) {
            // Forwarded to the microblog: a post of the user in his area that links the recruitment.
            JsonObject post = new JsonObject();
            post.addProperty("id", call.store().nextId());
            post.addProperty("articleType", "SUBJECT");
            for (String field : new String[]{"partyId", "showName", "userType", "city", "county", "town"}) {
                post.add(field, user.get(field));
            }
            post.addProperty("shareUrl", "NATIVE:RECRUITMENT:" + id);
            post.addProperty("shareTitle", content.trim());
            post.addProperty("dateTime", article.get("dateTime").getAsString());
            call.store().list("articles").add(post);
        }
        return id;
    }

    /** arg 0: a district's code ("" for the provinces): the districts ("areas") under it. */
    static Object queryDistricts(StubCall call) {
        String parent = call.arg(0, String.class);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject area : call.store().list("areas")) {
            if ((parent == null ? "" : parent).equals(MainTabHandlers.string(area, "parentCode"))) {
                found.add(area);
            }
        }
        return MainTabHandlers.toVos(found, DistrictVo.class);
    }
}
