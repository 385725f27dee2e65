/*
 * Part of the stub server (stand-in for the app's backend): the account book (FilofaxService).
 * A user's accounts ("filofaxAccounts") with their balances, the bill categories (the seeded ones
 * for everyone, "filofaxCategories" without a partyId, and the user's own), the bills
 * ("filofaxDetails": an income, IN, adds its amount to the account's balance, a spending, OUT,
 * takes it off), the budgets of a period ("filofaxBudgets"), the period and day figures the detail
 * and daily detail pages show, and the address of the chart page with the month's figures.
 */
package com.ixvavio.stubserver;

import com.google.gson.JsonObject;
import com.ixvavio.appserv.common.service.facade.model.vo.BudgetTotalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.DailyDetailTotalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.DailyProportionVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxAccountVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxCategoryVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxDetailVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ProportionTotalVo;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilofaxHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.FilofaxService.";
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    /** Amounts stay under eight integer digits, as the app's inputs allow. */
    private static final BigDecimal MAX_AMOUNT = new BigDecimal("100000000");

    public static void register(StubServer server) {
        server.register(FACADE + "queryAccountBook", FilofaxHandlers::queryAccountBook);
        server.register(FACADE + "queryAccounts", FilofaxHandlers::queryAccounts);
        server.register(FACADE + "queryAccount", FilofaxHandlers::queryAccount);
        server.register(FACADE + "addAccount", FilofaxHandlers::addAccount);
        server.register(FACADE + "updateAccount", FilofaxHandlers::updateAccount);
        server.register(FACADE + "updateBalance", FilofaxHandlers::updateBalance);
        server.register(FACADE + "deleteAccount", FilofaxHandlers::deleteAccount);
        server.register(FACADE + "queryCategories", FilofaxHandlers::queryCategories);
        server.register(FACADE + "addCategory", FilofaxHandlers::addCategory);
        server.register(FACADE + "saveDetail", FilofaxHandlers::saveDetail);
        server.register(FACADE + "deleteDetail", FilofaxHandlers::deleteDetail);
        server.register(FACADE + "queryDetails", FilofaxHandlers::queryDetails);
        server.register(FACADE + "queryBudgetTotal", FilofaxHandlers::queryBudgetTotal);
        server.register(FACADE + "queryBudget", FilofaxHandlers::queryBudget);
        server.register(FACADE + "saveBudget", FilofaxHandlers::saveBudget);
        server.register(FACADE + "queryDailyProportion", FilofaxHandlers::queryDailyProportion);
        server.register(FACADE + "queryBudgetDetail", FilofaxHandlers::queryBudgetDetail);
    }

    // ---- the chart page ----

    /**
     * The chart page (system parameter ACCOUNT_BOOK_URL) with the user's figures of this month in
     * its address: month, income, spending, the budget left (when a month budget is set) and the
     * spending of each category ("c=name:amount").
     */
    static Object queryAccountBook(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        JsonObject page = call.store().find("systemParas", "paraKey", "ACCOUNT_BOOK_URL");
        if (page == null) {
            throw new FacadeException("PARA_NOT_FOUND", "记账本暂未开放");
        }
        LocalDate today = LocalDate.now();
        String start = today.withDayOfMonth(1).format(DAY);
        String end = today.withDayOfMonth(today.lengthOfMonth()).format(DAY);
        List<JsonObject> details = details(call, partyId, start, end, null);
        BigDecimal[] sums = sums(details);
        StringBuilder url = new StringBuilder(page.get("value").getAsString())
                .append("?month=").append(start, 0, 6)
                .append("&in=").append(money(sums[0]))
                .append("&out=").append(money(sums[1]));
        JsonObject budget = budget(call, partyId, start, end);
        if (budget != null) {
            url.append("&budget=").append(money(amount(budget).subtract(sums[1])));
        }
        Map<String, BigDecimal> byCategory = new LinkedHashMap<>();
        for (JsonObject detail : details) {
            if ("OUT".equals(detail.get("categoryMode").getAsString())) {
                byCategory.merge(categoryName(call, detail), amount(detail), BigDecimal::add);
            }
        }
        for (Map.Entry<String, BigDecimal> category : byCategory.entrySet()) {
            url.append("&c=").append(encode(category.getKey() + ":" + money(category.getValue())));
        }
        return url.toString();
    }

    // ---- accounts ----

    static Object queryAccounts(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        List<FilofaxAccountVo> accounts = new ArrayList<>();
        for (JsonObject account : call.store().list("filofaxAccounts")) {
            if (account.get("partyId").getAsLong() == partyId) {
                accounts.add(accountVo(account));
            }
        }
        return accounts;
    }

    /** arg 0: the account's id. */
    static Object queryAccount(StubCall call) throws FacadeException {
        return accountVo(account(call, call.arg(0, Long.class)));
    }

    /** arg 0: the account (name, balance, isStatis); answers its new id. */
    static Object addAccount(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        FilofaxAccountVo vo = call.arg(0, FilofaxAccountVo.class);
        String name = accountName(call, partyId, vo, null);
        JsonObject account = new JsonObject();
        long id = call.store().nextId();
        account.addProperty("id", id);
        account.addProperty("partyId", partyId);
        account.addProperty("name", name);
        account.addProperty("balance", money(checkedAmount(vo.getBalance() == null ? BigDecimal.ZERO : vo.getBalance())));
        account.addProperty("isStatis", "N".equals(vo.getIsStatis()) ? "N" : "Y");
        call.store().list("filofaxAccounts").add(account);
        return id;
    }

    /** arg 0: the account (id, name, balance, isStatis), all saved. */
    static Object updateAccount(StubCall call) throws FacadeException {
        FilofaxAccountVo vo = call.arg(0, FilofaxAccountVo.class);
        JsonObject account = account(call, vo == null ? null : vo.getId());
        String name = accountName(call, call.partyId(), vo, account);
        account.addProperty("name", name);
        if (vo.getBalance() != null) {
            account.addProperty("balance", money(checkedAmount(vo.getBalance())));
        }
        account.addProperty("isStatis", "N".equals(vo.getIsStatis()) ? "N" : "Y");
        return true;
    }

    /** args: the account's id, its new balance. */
    static Object updateBalance(StubCall call) throws FacadeException {
        JsonObject account = account(call, call.arg(0, Long.class));
        BigDecimal balance = call.arg(1, BigDecimal.class);
        if (balance == null) {
            throw new FacadeException("PARAM_ERROR", "请输入金额");
        }
        account.addProperty("balance", money(checkedAmount(balance)));
        return true;
    }

    /** arg 0: the account's id; an account that still has bills stays. */
    static Object deleteAccount(StubCall call) throws FacadeException {
        JsonObject account = account(call, call.arg(0, Long.class));
        long id = account.get("id").getAsLong();
        for (JsonObject detail : call.store().list("filofaxDetails")) {
            if (detail.get("filofaxAccount").getAsLong() == id) {
                throw new FacadeException("ACCOUNT_HAS_DETAILS", "该账户下有账户明细存在，请删除后再进行此操作~");
            }
        }
        call.store().list("filofaxAccounts").remove(account);
        return true;
    }

    /** The user's account of this id; refused when there is none. */
    private static JsonObject account(StubCall call, Long id) throws FacadeException {
        long partyId = call.partyId();
        JsonObject account = id == null ? null : call.store().find("filofaxAccounts", "id", String.valueOf(id));
        if (account == null || account.get("partyId").getAsLong() != partyId) {
            throw new FacadeException("ACCOUNT_NOT_FOUND", "账户不存在");
        }
        return account;
    }

    /** The trimmed name of the account; it must be given and differ from the user's other accounts. */
    private static String accountName(StubCall call, long partyId, FilofaxAccountVo vo, JsonObject self) throws FacadeException {
        String name = vo == null || vo.getName() == null ? "" : vo.getName().trim();
        if (name.isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请输入账户名称");
        }
        for (JsonObject account : call.store().list("filofaxAccounts")) {
            if (account != self && account.get("partyId").getAsLong() == partyId && account.get("name").getAsString().equals(name)) {
                throw new FacadeException("ACCOUNT_EXISTS", "账户名称已存在");
            }
        }
        return name;
    }

    private static FilofaxAccountVo accountVo(JsonObject account) {
        FilofaxAccountVo vo = new FilofaxAccountVo();
        vo.setId(account.get("id").getAsLong());
        vo.setName(account.get("name").getAsString());
        vo.setBalance(amount(account.get("balance").getAsString()));
        vo.setIsStatis(account.get("isStatis").getAsString());
        return vo;
    }

    // ---- categories ----

    /** arg 0: the mode, IN or OUT; the seeded categories of the mode, then the user's own. */
    static Object queryCategories(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String mode = mode(call.arg(0, String.class));
        List<FilofaxCategoryVo> categories = new ArrayList<>();
        for (JsonObject category : categories(call, partyId)) {
            if (mode.equals(category.get("mode").getAsString())) {
                categories.add(categoryVo(category));
            }
        }
        return categories;
    }

    /** args: the mode, the name (1 to 19 characters, not yet among the mode's categories). */
    static Object addCategory(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String mode = mode(call.arg(0, String.class));
        String name = call.arg(1, String.class);
        name = name == null ? "" : name.trim();
        if (name.isEmpty() || name.length() > 19) {
            throw new FacadeException("PARAM_ERROR", "类别名称为1-19个字");
        }
        for (JsonObject category : categories(call, partyId)) {
            if (mode.equals(category.get("mode").getAsString()) && name.equals(category.get("name").getAsString())) {
                throw new FacadeException("CATEGORY_EXISTS", "类别已存在");
            }
        }
        JsonObject category = new JsonObject();
        category.addProperty("id", call.store().nextId());
        category.addProperty("partyId", partyId);
        category.addProperty("name", name);
        category.addProperty("mode", mode);
        call.store().list("filofaxCategories").add(category);
        return categoryVo(category);
    }

    /** The categories the user may choose: the seeded ones and his own. */
    private static List<JsonObject> categories(StubCall call, long partyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject category : call.store().list("filofaxCategories")) {
            if (!category.has("partyId") || category.get("partyId").getAsLong() == partyId) {
                found.add(category);
            }
        }
        return found;
    }

    private static FilofaxCategoryVo categoryVo(JsonObject category) {
        FilofaxCategoryVo vo = new FilofaxCategoryVo();
        vo.setId(category.get("id").getAsLong());
        vo.setName(category.get("name").getAsString());
        vo.setMode(category.get("mode").getAsString());
        vo.setType(vo.getMode());
        return vo;
    }

    private static String mode(String mode) throws FacadeException {
        if (!"IN".equals(mode) && !"OUT".equals(mode)) {
            throw new FacadeException("PARAM_ERROR", "收支类型错误");
        }
        return mode;
    }

    private static String categoryName(StubCall call, JsonObject detail) {
        JsonObject category = call.store().find("filofaxCategories", "id", detail.get("category").getAsString());
        return category == null ? "" : category.get("name").getAsString();
    }

    // ---- bills ----

    /**
     * arg 0: the bill (filofaxAccount, category, categoryMode, day yyyyMMdd, amount, image,
     * label; with an id, that bill of the user is changed). The account's balance follows.
     * Answers the bill's id.
     */
    static Object saveDetail(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        FilofaxDetailVo vo = call.arg(0, FilofaxDetailVo.class);
        if (vo == null) {
            throw new FacadeException("PARAM_ERROR", "记账信息为空");
        }
        JsonObject account = account(call, vo.getFilofaxAccount());
        String mode = mode(vo.getCategoryMode());
        JsonObject category = vo.getCategory() == null ? null : call.store().find("filofaxCategories", "id", vo.getCategory());
        if (category == null || !categories(call, partyId).contains(category) || !mode.equals(category.get("mode").getAsString())) {
            throw new FacadeException("CATEGORY_NOT_FOUND", "请选择类别");
        }
        if (vo.getAmount() == null || vo.getAmount().signum() <= 0) {
            throw new FacadeException("PARAM_ERROR", "请输入金额");
        }
        BigDecimal amount = checkedAmount(vo.getAmount());
        String day = day(vo.getDay());
        JsonObject detail;
        if (vo.getId() == null) {
            detail = new JsonObject();
            detail.addProperty("id", call.store().nextId());
            detail.addProperty("partyId", partyId);
            call.store().list("filofaxDetails").add(detail);
        } else {
            detail = detail(call, partyId, vo.getId());
            if (detail == null) {
                throw new FacadeException("DETAIL_NOT_FOUND", "记录不存在");
            }
            book(call, detail, -1);
        }
        detail.addProperty("filofaxAccount", account.get("id").getAsLong());
        detail.addProperty("category", category.get("id").getAsString());
        detail.addProperty("categoryMode", mode);
        detail.addProperty("day", day);
        detail.addProperty("amount", money(amount));
        detail.addProperty("label", vo.getLabel() == null ? "" : vo.getLabel());
        detail.addProperty("image", vo.getImage() == null ? "" : vo.getImage());
        book(call, detail, 1);
        return detail.get("id").getAsLong();
    }

    /** arg 0: the bill's id; false when the user has no such bill. The account's balance follows. */
    static Object deleteDetail(StubCall call) throws FacadeException {
        Long id = call.arg(0, Long.class);
        JsonObject detail = id == null ? null : detail(call, call.partyId(), id);
        if (detail == null) {
            return false;
        }
        book(call, detail, -1);
        call.store().list("filofaxDetails").remove(detail);
        return true;
    }

    /** Moves the bill's account balance by the bill (direction 1) or back (-1). */
    private static void book(StubCall call, JsonObject detail, int direction) {
        JsonObject account = call.store().find("filofaxAccounts", "id", detail.get("filofaxAccount").getAsString());
        if (account == null) {
            return;
        }
        BigDecimal change = amount(detail);
        if ("OUT".equals(detail.get("categoryMode").getAsString())) {
            change = change.negate();
        }
        if (direction < 0) {
            change = change.negate();
        }
        account.addProperty("balance", money(amount(account.get("balance").getAsString()).add(change)));
    }

    private static JsonObject detail(StubCall call, long partyId, long id) {
        JsonObject detail = call.store().find("filofaxDetails", "id", String.valueOf(id));
        return detail == null || detail.get("partyId").getAsLong() != partyId ? null : detail;
    }

    /**
     * args: first and last day (yyyyMMdd), the account's id (null: all accounts), page (from 1),
     * page size. The user's bills of those days, newest day first.
     */
    static Object queryDetails(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String start = day(call.arg(0, String.class));
        String end = day(call.arg(1, String.class));
        Integer page = call.arg(3, Integer.class);
        Integer size = call.arg(4, Integer.class);
        if (page == null || page < 1 || size == null || size < 1) {
            throw new FacadeException("PARAM_ERROR", "分页参数错误");
        }
        List<JsonObject> details = details(call, partyId, start, end, call.arg(2, Long.class));
        List<FilofaxDetailVo> found = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(details.size(), page * size); i++) {
            found.add(detailVo(call, details.get(i)));
        }
        return found;
    }

    /** The user's bills between two days (of one account, or all), newest day and bill first. */
    private static List<JsonObject> details(StubCall call, long partyId, String start, String end, Long accountId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject detail : call.store().list("filofaxDetails")) {
            String day = detail.get("day").getAsString();
            if (detail.get("partyId").getAsLong() == partyId && day.compareTo(start) >= 0 && day.compareTo(end) <= 0
                    && (accountId == null || detail.get("filofaxAccount").getAsLong() == accountId)) {
                found.add(detail);
            }
        }
        found.sort(Comparator.comparing((JsonObject detail) -> detail.get("day").getAsString())
                .thenComparingLong(detail -> detail.get("id").getAsLong()).reversed());
        return found;
    }

    private static FilofaxDetailVo detailVo(StubCall call, JsonObject detail) {
        FilofaxDetailVo vo = new FilofaxDetailVo();
        vo.setId(detail.get("id").getAsLong());
        vo.setAmount(amount(detail));
        vo.setDay(detail.get("day").getAsString());
        vo.setFilofaxAccount(detail.get("filofaxAccount").getAsLong());
        JsonObject account = call.store().find("filofaxAccounts", "id", detail.get("filofaxAccount").getAsString());
        vo.setAccountName(account == null ? "" : account.get("name").getAsString());
        vo.setCategory(detail.get("category").getAsString());
        vo.setCategoryName(categoryName(call, detail));
        vo.setCategoryMode(detail.get("categoryMode").getAsString());
        vo.setLabel(detail.get("label").getAsString());
        vo.setImage(detail.get("image").getAsString());
        return vo;
    }

    // ---- periods and budgets ----

    /** args: first and last day of a period; its income, spending and the budget left. */
    static Object queryBudgetTotal(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String start = day(call.arg(0, String.class));
        String end = day(call.arg(1, String.class));
        BigDecimal[] sums = sums(details(call, partyId, start, end, null));
        JsonObject budget = budget(call, partyId, start, end);
        BudgetTotalVo vo = new BudgetTotalVo();
        vo.setInSum(money(sums[0]));
        vo.setOutSum(money(sums[1]));
        vo.setIsBudget(budget == null ? "N" : "Y");
        vo.setBudgetSurplus(money(budget == null ? BigDecimal.ZERO : amount(budget).subtract(sums[1])));
        return vo;
    }

    /** args: first and last day of a period; its budget, null when none is set. */
    static Object queryBudget(StubCall call) throws FacadeException {
        JsonObject budget = budget(call, call.partyId(), day(call.arg(0, String.class)), day(call.arg(1, String.class)));
        return budget == null ? null : amount(budget);
    }

    /** args: first and last day of a period, the budget; a budget of 0 deletes the period's budget. */
    static Object saveBudget(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String start = day(call.arg(0, String.class));
        String end = day(call.arg(1, String.class));
        BigDecimal money = call.arg(2, BigDecimal.class);
        if (money == null || money.signum() < 0 || start.compareTo(end) > 0) {
            throw new FacadeException("PARAM_ERROR", "请输入正确的预算");
        }
        checkedAmount(money);
        JsonObject budget = budget(call, partyId, start, end);
        if (money.signum() == 0) {
            call.store().list("filofaxBudgets").remove(budget);
            return true;
        }
        if (budget == null) {
            budget = new JsonObject();
            budget.addProperty("partyId", partyId);
            budget.addProperty("startDate", start);
            budget.addProperty("endDate", end);
            call.store().list("filofaxBudgets").add(budget);
        }
        budget.addProperty("amount", money(money));
        return true;
    }

    private static JsonObject budget(StubCall call, long partyId, String start, String end) {
        for (JsonObject budget : call.store().list("filofaxBudgets")) {
            if (budget.get("partyId").getAsLong() == partyId && budget.get("startDate").getAsString().equals(start)
                    && budget.get("endDate").getAsString().equals(end)) {
                return budget;
            }
        }
        return null;
    }

    /** args: first and last day; for each day of them, its share of their whole spending. */
    static Object queryDailyProportion(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        LocalDate start = LocalDate.parse(day(call.arg(0, String.class)), DAY);
        LocalDate end = LocalDate.parse(day(call.arg(1, String.class)), DAY);
        if (start.isAfter(end) || start.plusDays(366).isBefore(end)) {
            throw new FacadeException("PARAM_ERROR", "日期范围错误");
        }
        Map<String, BigDecimal> byDay = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject detail : details(call, partyId, start.format(DAY), end.format(DAY), null)) {
            if ("OUT".equals(detail.get("categoryMode").getAsString())) {
                byDay.merge(detail.get("day").getAsString(), amount(detail), BigDecimal::add);
                total = total.add(amount(detail));
            }
        }
        List<DailyProportionVo> days = new ArrayList<>();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            BigDecimal out = byDay.getOrDefault(day.format(DAY), BigDecimal.ZERO);
            DailyProportionVo vo = new DailyProportionVo();
            vo.setProportion(total.signum() == 0 ? "0" : out.divide(total, 4, RoundingMode.HALF_UP).toPlainString());
            days.add(vo);
        }
        return days;
    }

    /** arg 0: the account (filofaxAccount); its income and spending of each day it has bills. */
    static Object queryBudgetDetail(StubCall call) throws FacadeException {
        ProportionTotalVo query = call.arg(0, ProportionTotalVo.class);
        JsonObject account = account(call, query == null ? null : query.getFilofaxAccount());
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        for (JsonObject detail : details(call, call.partyId(), "00000000", "99999999", account.get("id").getAsLong())) {
            byDay.computeIfAbsent(detail.get("day").getAsString(), day -> new ArrayList<>()).add(detail);
        }
        List<DailyDetailTotalVo> days = new ArrayList<>();
        for (List<JsonObject> details : byDay.values()) {
            BigDecimal[] sums = sums(details);
            DailyDetailTotalVo vo = new DailyDetailTotalVo();
            vo.setInSum(money(sums[0]));
            vo.setOutSum(money(sums[1]));
            days.add(vo);
        }
        return days;
    }

    // ---- values ----

    /** The income (0) and spending (1) of the bills. */
    private static BigDecimal[] sums(List<JsonObject> details) {
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject detail : details) {
            int i = "IN".equals(detail.get("categoryMode").getAsString()) ? 0 : 1;
            sums[i] = sums[i].add(amount(detail));
        }
        return sums;
    }

    /** A day as yyyyMMdd; refused when it is no such day. */
    private static String day(String day) throws FacadeException {
        try {
            return LocalDate.parse(day == null ? "" : day, DAY).format(DAY);
        } catch (DateTimeParseException e) {
            throw new FacadeException("PARAM_ERROR", "日期格式错误");
        }
    }

    private static BigDecimal checkedAmount(BigDecimal amount) throws FacadeException {
        if (amount.abs().compareTo(MAX_AMOUNT) >= 0) {
            throw new FacadeException("PARAM_ERROR", "亲，最大输入8位，请重新输入!");
        }
        return amount;
    }

    private static BigDecimal amount(JsonObject record) {
        return amount(record.get("amount").getAsString());
    }

    private static BigDecimal amount(String value) {
        return new BigDecimal(value);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
