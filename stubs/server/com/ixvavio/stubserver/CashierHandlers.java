/*
 * Part of the stub server (stand-in for the app's backend): the merchant cashier of a merchant
 * user (his shop, the amounts of an order after the shop's discount, payment with the payer's pay
 * code, the order's status, the paid orders' messages fetched by the app's polling), and the
 * business figures of a bank service station ("bankNodes": the node manager's own party, under
 * a bank's account manager, nodeManagerPartyId): the daily
 * imports of its bank, 众邦宝 and financial figures ("nodeImports", dated days before today), their
 * trend by month or year, their history, the province ranking of the stations and the flowers and
 * rewards the stations give each other ("nodeGifts").
 * The payer's wallet can't be had: a payment above PASSWORD_ABOVE waits for the payer's password,
 * which this stand-in of the payer gives PAYER_CONFIRM_MS after the scan.
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavio.app.data.zbbbean.ZbImportSubtotalDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.AgentDetailVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BankAchieveVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FinanceImportVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantInfoVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantOrderVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantSubAmountVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.NodeAchieveDetailVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashierHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.";
    private static final String MERCHANT = FACADE + "app.AccountantMerchantService.";
    private static final String BANK = FACADE + "app.BankAchieveService.";
    private static final String ZBB = FACADE + "app.ZbbAchieveService.";
    /** Above this amount the payer's wallet asks him for his password before it pays. */
    static final BigDecimal PASSWORD_ABOVE = new BigDecimal("1000");
    /** The payer gives his password this long after the scan. */
    static final long PAYER_CONFIRM_MS = 5000;
    static final String PAYING = "01";
    static final String PAID = "02";

    private static final Gson GSON = new Gson();

    public static void register(StubServer server) {
        server.register(MERCHANT + "queryMerchantStatus", CashierHandlers::queryMerchantStatus);
        server.register(MERCHANT + "queryAccountant", CashierHandlers::queryAccountant);
        server.register(MERCHANT + "queryMerchantBusiness", call -> queryAccountant(call).get("merchantManageUrl"));
        server.register(MERCHANT + "queryDefaultMerchant", call -> GSON.fromJson(merchantOf(call), MerchantInfoVo.class));
        server.register(MERCHANT + "queryOrderAmounts", CashierHandlers::queryOrderAmounts);
        server.register(MERCHANT + "scanPay", CashierHandlers::scanPay);
        server.register(MERCHANT + "queryOrderStatus", CashierHandlers::queryOrderStatus);
        server.register(FACADE + "MessageService.queryPushMsg", CashierHandlers::queryPushMsg);
        server.register(BANK + "queryNodePartyId", call -> nodeOf(call).get("nodePartyId").getAsLong());
        server.register(BANK + "queryAgentDetail", CashierHandlers::queryAgentDetail);
        server.register(BANK + "queryBankAchieve", CashierHandlers::queryBankAchieve);
        server.register(BANK + "queryFinanceImport", call -> financeVos(page(imports(call, nodeOf(call), "FINANCE"), 1, 1)));
        server.register(BANK + "queryFinanceRecords", call -> financeVos(page(call, 0, imports(call, nodeOf(call), "FINANCE"))));
        server.register(BANK + "queryAchieveTrend", call -> trend(call, "BANK", 0));
        server.register(BANK + "queryAchieveHistory", call -> history(call, "BANK"));
        server.register(BANK + "queryMyRanking", CashierHandlers::queryMyRanking);
        server.register(BANK + "queryProvinceRanking", CashierHandlers::queryProvinceRanking);
        server.register(BANK + "sendFlower", call -> give(call, "FLOWER"));
        server.register(BANK + "sendReward", call -> give(call, "REWARD"));
        server.register(BANK + "queryFlowerList", call -> gifts(call, "FLOWER"));
        server.register(BANK + "queryRewardList", call -> gifts(call, "REWARD"));
        server.register(ZBB + "queryImportSubtotal", CashierHandlers::queryImportSubtotal);
        server.register(ZBB + "queryAchieveTrend", call -> trend(call, "ZBB", 1));
        server.register(ZBB + "queryAchieveHistory", call -> history(call, "ZBB"));
    }

    // ---- the merchant cashier ----

    /** The shop of the session's user; a user who has none has not opened the cashier. */
    static JsonObject merchantOf(StubCall call) throws FacadeException {
        JsonObject merchant = call.store().find("merchants", "partyId", String.valueOf(call.partyId()));
        if (merchant == null) {
            throw new FacadeException("MERCHANT_NOT_OPENED", "您还未开通帐房功能");
        }
        return merchant;
    }

    /** The session user's shop of this shop code. */
    private static JsonObject merchantOf(StubCall call, String shopCode) throws FacadeException {
        JsonObject merchant = merchantOf(call);
        if (!merchant.get("shopCode").getAsString().equals(shopCode)) {
            throw new FacadeException("MERCHANT_NOT_FOUND", "店铺不存在");
        }
        return merchant;
    }

    /** Whether the session's user has a shop (the home's scan button then opens the cashier). */
    static Object queryMerchantStatus(StubCall call) throws FacadeException {
        return call.store().find("merchants", "partyId", String.valueOf(call.partyId())) != null;
    }

    /** The shop's order list and management pages. */
    static Map<String, String> queryAccountant(StubCall call) throws FacadeException {
        String shop = "?shopCode=" + merchantOf(call).get("shopCode").getAsString();
        Map<String, String> urls = new HashMap<>();
        urls.put("merchantOrderUrl", para(call, "MERCHANT_ORDER_URL") + shop);
        urls.put("merchantManageUrl", para(call, "MERCHANT_MANAGE_URL") + shop);
        return urls;
    }

    private static String para(StubCall call, String key) {
        JsonObject para = call.store().find("systemParas", "paraKey", key);
        return para == null ? null : para.get("value").getAsString();
    }

    /** A positive amount of yuan with at most two decimals. */
    static BigDecimal amount(String text) throws FacadeException {
        try {
            BigDecimal amount = new BigDecimal(text);
            if (amount.signum() > 0 && amount.scale() <= 2) {
                return amount.setScale(2, RoundingMode.UNNECESSARY);
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new FacadeException("PARAM_ERROR", "金额格式不正确");
    }

    /** The shop's discount: reduceAmount off an order of fullAmount or more; "0" when none. */
    static String discount(JsonObject merchant, BigDecimal amount) {
        if (merchant.has("fullAmount") && amount.compareTo(new BigDecimal(merchant.get("fullAmount").getAsString())) >= 0) {
            return new BigDecimal(merchant.get("reduceAmount").getAsString()).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
        }
        return "0";
    }

    /** args: shopCode, amount: the order's amount, the discount, what the payer pays and its code. */
    static Object queryOrderAmounts(StubCall call) throws FacadeException {
        JsonObject merchant = merchantOf(call, call.arg(0, String.class));
        BigDecimal amount = amount(call.arg(1, String.class));
        String sub = discount(merchant, amount);
        MerchantSubAmountVo vo = new MerchantSubAmountVo();
        vo.setOrderAmount(amount.toPlainString());
        vo.setSubAmount(sub);
        vo.setRealAmount(amount.subtract(new BigDecimal(sub)).toPlainString());
        vo.setUrl(para(call, "MERCHANT_PAY_URL") + "?shopCode=" + merchant.get("shopCode").getAsString() + "&amount=" + vo.getRealAmount());
        return vo;
    }

    /**
     * args: the payer's pay code (18 digits, a wallet's: 10-15 or 25-30 first), amount, shopCode:
     * the order, kept in "merchantOrders"; paid at once, or waiting for the payer's password
     * above PASSWORD_ABOVE.
     */
    static Object scanPay(StubCall call) throws FacadeException {
        String payCode = call.arg(0, String.class);
        JsonObject merchant = merchantOf(call, call.arg(2, String.class));
        BigDecimal amount = amount(call.arg(1, String.class));
        if (payCode == null || !payCode.matches("(1[0-5]|2[5-9]|30)\\d{16}")) {
            throw new FacadeException("PAY_CODE_INVALID", "付款码无效，请扫描顾客的付款码");
        }
        BigDecimal real = amount.subtract(new BigDecimal(discount(merchant, amount)));
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "MO" + LocalDate.now().toString().replace("-", "") + call.store().nextId());
        order.add("partyId", merchant.get("partyId"));
        order.add("shopCode", merchant.get("shopCode"));
        order.addProperty("payCode", payCode);
        order.addProperty("orderAmount", amount.toPlainString());
        order.addProperty("realAmount", real.toPlainString());
        order.addProperty("createdAt", System.currentTimeMillis());
        order.addProperty("orderStatus", PAYING);
        call.store().list("merchantOrders").add(order);
        if (real.compareTo(PASSWORD_ABOVE) <= 0) {
            pay(call, order);
        }
        return orderVo(order);
    }

    /** arg 0: orderNo: the session's shop's order and its status. */
    static Object queryOrderStatus(StubCall call) throws FacadeException {
        JsonObject merchant = merchantOf(call);
        JsonObject order = call.store().find("merchantOrders", "orderNo", call.arg(0, String.class));
        if (order == null || !order.get("shopCode").equals(merchant.get("shopCode"))) {
            throw new FacadeException("ORDER_NOT_FOUND", "订单不存在");
        }
        confirmDue(call, order);
        return orderVo(order);
    }

    /** An order waiting for the payer's password is paid once he has given it. */
    private static void confirmDue(StubCall call, JsonObject order) {
        if (PAYING.equals(order.get("orderStatus").getAsString())
                && System.currentTimeMillis() - order.get("createdAt").getAsLong() >= PAYER_CONFIRM_MS) {
            pay(call, order);
        }
    }

    /** The order is paid: the shop's owner gets a MERCHANT_PAY message ("pushMsgs"). */
    private static void pay(StubCall call, JsonObject order) {
        String real = order.get("realAmount").getAsString();
        order.addProperty("orderStatus", PAID);
        order.addProperty("alertTip", "收款" + real + "元");
        JsonObject msg = new JsonObject();
        msg.addProperty("id", call.store().nextId());
        msg.add("partyId", order.get("partyId"));
        msg.addProperty("msgType", "MERCHANT_PAY");
        msg.addProperty("msgTitle", "收款通知");
        msg.add("message", order.get("alertTip"));
        msg.addProperty("msgSource", "orderNo=" + order.get("orderNo").getAsString() + "&orderAmount=" + real);
        msg.addProperty("createTime", System.currentTimeMillis());
        call.store().list("pushMsgs").add(msg);
    }

    private static MerchantOrderVo orderVo(JsonObject order) {
        MerchantOrderVo vo = new MerchantOrderVo();
        vo.setOrderNo(order.get("orderNo").getAsString());
        vo.setOrderAmount(order.get("realAmount").getAsString());
        vo.setOrderStatus(order.get("orderStatus").getAsString());
        vo.setAlertTip(MainTabHandlers.string(order, "alertTip"));
        return vo;
    }

    /** The session user's messages not fetched yet, oldest first; each is fetched once. */
    static Object queryPushMsg(StubCall call) throws FacadeException {
        String partyId = String.valueOf(call.partyId());
        for (JsonObject order : call.store().list("merchantOrders")) {
            if (partyId.equals(order.get("partyId").getAsString())) {
                confirmDue(call, order);
            }
        }
        List<MsgVo> msgs = new ArrayList<>();
        for (JsonObject msg : call.store().list("pushMsgs")) {
            if (partyId.equals(msg.get("partyId").getAsString()) && !msg.has("fetched")) {
                msg.addProperty("fetched", true);
                JsonObject copy = msg.deepCopy();
                copy.remove("createTime");
                MsgVo vo = GSON.fromJson(copy, MsgVo.class);
                vo.setCreateTime(new Date(msg.get("createTime").getAsLong()));
                msgs.add(vo);
            }
        }
        return msgs;
    }

    // ---- the bank service station ----

    /** The station of the session's user; anyone else is no member of a station. */
    static JsonObject nodeOf(StubCall call) throws FacadeException {
        JsonObject node = call.store().find("bankNodes", "nodePartyId", String.valueOf(call.partyId()));
        if (node == null) {
            throw new FacadeException("NOT_NODE_MEMBER", "您还不是网点成员");
        }
        return node;
    }

    static Object queryAgentDetail(StubCall call) throws FacadeException {
        nodeOf(call);
        AgentDetailVo vo = new AgentDetailVo();
        vo.setOperateUrl(para(call, "BANK_OPERATE_URL"));
        vo.setProfitUrl(para(call, "BANK_PROFIT_URL"));
        vo.setMyRankUrl(para(call, "BANK_MY_RANK_URL"));
        return vo;
    }

    /** The station's imports of this kind (BANK, ZBB, FINANCE), newest first. */
    static List<JsonObject> imports(StubCall call, JsonObject node, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : call.store().list("nodeImports")) {
            if (kind.equals(record.get("kind").getAsString()) && record.get("nodePartyId").equals(node.get("nodePartyId"))) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparingInt(record -> record.get("daysAgo").getAsInt()));
        return found;
    }

    static LocalDate dateOf(JsonObject record) {
        return LocalDate.now().minusDays(record.get("daysAgo").getAsInt());
    }

    private static long millis(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Page pageNo (from 1) of size records. */
    static List<JsonObject> page(List<JsonObject> records, int pageNo, int size) {
        int from = Math.min(records.size(), (pageNo - 1) * size);
        return records.subList(from, Math.min(records.size(), from + size));
    }

    /** The page the call asks for with args i (pageNo from 1) and i + 1 (pageSize). */
    private static List<JsonObject> page(StubCall call, int i, List<JsonObject> records) throws FacadeException {
        Integer pageNo = call.arg(i, Integer.class);
        Integer size = call.arg(i + 1, Integer.class);
        if (pageNo == null || size == null || pageNo < 1 || size <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        return page(records, pageNo, size);
    }

    private static BankAchieveVo achieveVo(JsonObject record) {
        BankAchieveVo vo = GSON.fromJson(record, BankAchieveVo.class);
        vo.setImportDate(dateOf(record).toString());
        return vo;
    }

    private static List<FinanceImportVo> financeVos(List<JsonObject> records) {
        List<FinanceImportVo> vos = new ArrayList<>();
        for (JsonObject record : records) {
            FinanceImportVo vo = GSON.fromJson(record, FinanceImportVo.class);
            vo.setImportDate(new Date(millis(dateOf(record))));
            vos.add(vo);
        }
        return vos;
    }

    /** arg 0: the station (the user's own): its latest bank figures, null before any import. */
    static Object queryBankAchieve(StubCall call) throws FacadeException {
        JsonObject node = nodeOf(call);
        Long nodePartyId = call.arg(0, Long.class);
        if (nodePartyId == null || nodePartyId != node.get("nodePartyId").getAsLong()) {
            throw new FacadeException("NOT_NODE_MEMBER", "您还不是该网点成员");
        }
        List<JsonObject> imports = imports(call, node, "BANK");
        return imports.isEmpty() ? null : achieveVo(imports.get(0));
    }

    /** args: pageNo (from 1), pageSize: the station's earlier figures of the kind, newest first. */
    static Object history(StubCall call, String kind) throws FacadeException {
        List<BankAchieveVo> vos = new ArrayList<>();
        for (JsonObject record : page(call, 0, imports(call, nodeOf(call), kind))) {
            vos.add(achieveVo(record));
        }
        return vos;
    }

    /** The station's latest 众邦宝 figures (customers as totalCount), null before any import. */
    static Object queryImportSubtotal(StubCall call) throws FacadeException {
        JsonObject node = nodeOf(call);
        List<JsonObject> imports = imports(call, node, "ZBB");
        if (imports.isEmpty()) {
            return null;
        }
        JsonObject latest = imports.get(0);
        ZbImportSubtotalDTO dto = new ZbImportSubtotalDTO();
        dto.setNodePartyId(node.get("nodePartyId").getAsString());
        dto.setBalance(latest.get("balance").getAsString());
        dto.setTotalCount(latest.get("cardCount").getAsString());
        dto.setMonthAverage(latest.get("monthAverage").getAsString());
        dto.setYearAverage(latest.get("yearAverage").getAsString());
        dto.setImportDate(dateOf(latest).toString());
        return dto;
    }

    /**
     * args from i: year, month, type (B balance, C cards or customers, Y year average, M month
     * average): one point for each import of that month, oldest first; for month 0 the year's
     * twelve months, each with its last import's figure (none for a month without imports).
     */
    static Object trend(StubCall call, String kind, int i) throws FacadeException {
        Integer year = call.arg(i, Integer.class);
        Integer month = call.arg(i + 1, Integer.class);
        String type = call.arg(i + 2, String.class);
        String field = type == null ? null : type.equals("B") ? "balance" : type.equals("C") ? "cardCount"
                : type.equals("Y") ? "yearAverage" : type.equals("M") ? "monthAverage" : null;
        if (year == null || month == null || month < 0 || month > 12 || field == null) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        List<JsonObject> imports = imports(call, nodeOf(call), kind);
        List<NodeAchieveDetailVo> points = new ArrayList<>();
        if (month != 0) {
            for (int k = imports.size() - 1; k >= 0; k--) {
                LocalDate date = dateOf(imports.get(k));
                if (date.getYear() == year && date.getMonthValue() == month) {
                    points.add(point(date, imports.get(k), field));
                }
            }
            return points;
        }
        for (int m = 1; m <= 12; m++) {
            NodeAchieveDetailVo point = point(LocalDate.of(year, m, 1), null, field);
            for (JsonObject record : imports) {
                if (dateOf(record).getYear() == year && dateOf(record).getMonthValue() == m) {
                    point.setValue(new BigDecimal(record.get(field).getAsString()));
                    break;
                }
            }
            points.add(point);
        }
        return points;
    }

    private static NodeAchieveDetailVo point(LocalDate date, JsonObject record, String field) {
        NodeAchieveDetailVo point = new NodeAchieveDetailVo();
        point.setDateTime(millis(date));
        if (record != null) {
            point.setValue(new BigDecimal(record.get(field).getAsString()));
        }
        return point;
    }

    /** The stations of the province, by their latest balance, largest first. */
    private static List<JsonObject> ranking(StubCall call, JsonObject node) {
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonObject other : call.store().list("bankNodes")) {
            if (other.get("province").equals(node.get("province"))) {
                nodes.add(other);
            }
        }
        nodes.sort(Comparator.comparing((JsonObject other) -> latestBank(call, other, "balance")).reversed());
        return nodes;
    }

    private static BigDecimal latestBank(StubCall call, JsonObject node, String field) {
        List<JsonObject> imports = imports(call, node, "BANK");
        return imports.isEmpty() ? BigDecimal.ZERO : new BigDecimal(imports.get(0).get(field).getAsString());
    }

    /**
     * A station's row as the viewer sees it: rank, latest balance and cards, flowers and rewards
     * received, whether he may still give it a flower or reward today (mark "0"; never to his
     * own), and whether the station uses the app (isLogin "yes").
     */
    private static JsonObject rankingRow(StubCall call, JsonObject node, int rank, JsonObject viewerNode) {
        JsonObject row = new JsonObject();
        row.addProperty("balanceRank", String.valueOf(rank));
        row.addProperty("nodePartyId", node.get("nodePartyId").getAsString());
        row.addProperty("nodeManagerPartyId", node.get("nodeManagerPartyId").getAsString());
        row.add("nodeName", node.get("nodeName"));
        row.addProperty("balance", latestBank(call, node, "balance").toPlainString());
        row.addProperty("cardCount", latestBank(call, node, "cardCount").toPlainString());
        row.addProperty("flowers", String.valueOf(giftsTo(call, node, "FLOWER").size()));
        row.addProperty("rewords", String.valueOf(giftsTo(call, node, "REWARD").size()));
        row.addProperty("mark", mayGive(call, viewerNode, node, "FLOWER") ? "0" : "1");
        row.addProperty("rewarksMark", mayGive(call, viewerNode, node, "REWARD") ? "0" : "1");
        row.addProperty("isLogin", call.store().find("users", "partyId", node.get("nodePartyId").getAsString()) != null ? "yes" : "no");
        return row;
    }

    static Object queryMyRanking(StubCall call) throws FacadeException {
        JsonObject node = nodeOf(call);
        List<JsonObject> nodes = ranking(call, node);
        return rankingRow(call, node, nodes.indexOf(node) + 1, node);
    }

    static Object queryProvinceRanking(StubCall call) throws FacadeException {
        JsonObject node = nodeOf(call);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> nodes = ranking(call, node);
        for (int i = 0; i < nodes.size(); i++) {
            rows.add(rankingRow(call, nodes.get(i), i + 1, node));
        }
        return rows;
    }

    /** The gifts of this kind the station received, newest first. */
    private static List<JsonObject> giftsTo(StubCall call, JsonObject node, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject gift : call.store().list("nodeGifts")) {
            if (kind.equals(gift.get("kind").getAsString()) && gift.get("toNodePartyId").equals(node.get("nodePartyId"))) {
                found.add(0, gift);
            }
        }
        found.sort(Comparator.comparing((JsonObject gift) -> gift.get("sendDate").getAsString()).reversed());
        return found;
    }

    private static boolean mayGive(StubCall call, JsonObject from, JsonObject to, String kind) {
        if (from == to) {
            return false;
        }
        String today = LocalDate.now().toString();
        for (JsonObject gift : giftsTo(call, to, kind)) {
            if (gift.get("fromPartyId").equals(from.get("nodePartyId")) && today.equals(gift.get("sendDate").getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** The station of args 0 (nodePartyId) and 1 (its account manager's partyId). */
    private static JsonObject node(StubCall call) throws FacadeException {
        JsonObject node = call.store().find("bankNodes", "nodePartyId", call.arg(0, String.class));
        if (node == null || !node.get("nodeManagerPartyId").getAsString().equals(call.arg(1, String.class))) {
            throw new FacadeException("NODE_NOT_FOUND", "网点不存在");
        }
        return node;
    }

    /** args: the station, its manager: the user's station gives it one flower or reward, once a day. */
    static Object give(StubCall call, String kind) throws FacadeException {
        JsonObject from = nodeOf(call);
        JsonObject to = node(call);
        String what = kind.equals("FLOWER") ? "送花" : "打赏";
        if (from == to) {
            throw new FacadeException("OWN_NODE", "不能给自己的网点" + what);
        }
        if (!mayGive(call, from, to, kind)) {
            throw new FacadeException("GIVEN_TODAY", "今天已经" + what + "过了");
        }
        JsonObject gift = new JsonObject();
        gift.addProperty("kind", kind);
        gift.add("fromPartyId", from.get("nodePartyId"));
        gift.add("toNodePartyId", to.get("nodePartyId"));
        gift.addProperty("sendDate", LocalDate.now().toString());
        call.store().list("nodeGifts").add(gift);
        return true;
    }

    /**
     * args: the station, its manager, pageNo (from 1), pageSize: who gave it flowers or rewards
     * (the giver's station, else the giver) and when, newest first.
     */
    static Object gifts(StubCall call, String kind) throws FacadeException {
        call.partyId();
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject gift : page(call, 2, giftsTo(call, node(call), kind))) {
            JsonObject giver = call.store().find("bankNodes", "nodePartyId", gift.get("fromPartyId").getAsString());
            if (giver == null) {
                giver = call.store().find("users", "partyId", gift.get("fromPartyId").getAsString());
            }
            Map<String, String> row = new HashMap<>();
            row.put("nodeName", giver == null ? null : MainTabHandlers.string(giver, giver.has("nodeName") ? "nodeName" : "showName"));
            row.put("sendDate", gift.get("sendDate").getAsString());
            rows.add(row);
        }
        return rows;
    }
}
