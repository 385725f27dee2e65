package com.ixvavio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvavio.app.data.loanbean.CredibilityInfoDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant.ApplyStatus;
import com.ixvavio.app.data.loanbean.enums.XldConstant.OrderStatusEnum;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.ixvavio.stubserver.LoanApplyHandlers.find;
import static com.ixvavio.stubserver.LoanApplyHandlers.party;
import static com.ixvavio.stubserver.LoanApplyHandlers.string;

/**
 * Part of the stub server (stand-in for the app's backend): the node manager's loan business
 * (LoanManageService of the app facade): his own applications with the node's figures, the
 * applicants of his node to recommend ("loanCustomerApplies", the people in "loanCustomers"), the
 * review questionnaire and the confidence grading ("loanReviewFields", "loanGradeFields", each
 * with its choices; the answers kept in "loanCredibility"), and his customers with their orders
 * (in "loanOrders").
 */
public class LoanBusinessHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.LoanManageService.";

    public static void register(StubServer server) {
        server.register(FACADE + "queryRecommendCount", LoanBusinessHandlers::queryRecommendCount);
        server.register(FACADE + "queryBusinessList", LoanBusinessHandlers::queryBusinessList);
        server.register(FACADE + "queryProducts", LoanBusinessHandlers::queryProducts);
        server.register(FACADE + "queryRecommendList", LoanBusinessHandlers::queryRecommendList);
        server.register(FACADE + "submitRecommendResult", LoanBusinessHandlers::submitRecommendResult);
        server.register(FACADE + "queryReviewFields", LoanBusinessHandlers::queryReviewFields);
        server.register(FACADE + "submitCredibilityInfo", LoanBusinessHandlers::submitCredibilityInfo);
        server.register(FACADE + "queryUserFields", LoanBusinessHandlers::queryUserFields);
        server.register(FACADE + "saveCredibilityInfo", LoanBusinessHandlers::saveCredibilityInfo);
        server.register(FACADE + "queryUserList", LoanBusinessHandlers::queryUserList);
        server.register(FACADE + "queryUserOrders", LoanBusinessHandlers::queryUserOrders);
        server.register(FACADE + "queryLoanSuccessOrders", LoanBusinessHandlers::queryLoanSuccessOrders);
    }

    // ---- the node ----

    /** The caller's party, refused unless he is a node manager. */
    private static String manager(StubCall call) throws FacadeException {
        if (!"nodeManager".equals(MainTabHandlers.userType(call))) {
            throw new FacadeException("NO_PERMISSION", "仅站长可以办理");
        }
        return party(call);
    }

    /** The customers of the node manager. */
    private static List<JsonObject> customers(StubCall call, String manager) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject customer : call.store().list("loanCustomers")) {
            if (manager.equals(string(customer, "nodePartyId"))) {
                found.add(customer);
            }
        }
        return found;
    }

    /** The applications of the node's customers, newest first. */
    private static List<JsonObject> applies(StubCall call, String manager) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject customer : customers(call, manager)) {
            for (JsonObject apply : call.store().list("loanCustomerApplies")) {
                if (string(customer, "custNo").equals(string(apply, "partyId"))) {
                    found.add(apply);
                }
            }
        }
        found.sort((a, b) -> applied(b).compareTo(applied(a)));
        return found;
    }

    private static LocalDate applied(JsonObject apply) {
        return LoanHandlers.day(apply, "applyDate");
    }

    /** The orders of the node's customers, newest first. */
    static List<JsonObject> customerOrders(StubCall call, String manager) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject customer : customers(call, manager)) {
            found.addAll(LoanHandlers.orders(call, string(customer, "custNo")));
        }
        found.sort((a, b) -> LoanHandlers.created(b).compareTo(LoanHandlers.created(a)));
        return found;
    }

    /** Whose orders the caller may read this one among: a node manager's customer's, else his own. */
    static String reader(StubCall call, String orderNo) throws FacadeException {
        String partyId = party(call);
        if ("nodeManager".equals(MainTabHandlers.userType(call))) {
            for (JsonObject order : customerOrders(call, partyId)) {
                if (String.valueOf(orderNo).equals(string(order, "orderNo"))) {
                    return string(order, "partyId");
                }
            }
        }
        return partyId;
    }

    /** The page (from 1) of the list, or a refusal for a page that can't be. */
    private static <T> List<T> page(List<T> all, Integer page, Integer size) throws FacadeException {
        if (page == null || size == null || page < 1 || size < 1) {
            throw new FacadeException("PARAM_ERROR", "分页参数不正确");
        }
        return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
    }

    private static String statusDesc(String code) {
        for (ApplyStatus status : ApplyStatus.values()) {
            if (status.getCode().equals(code)) {
                return status.getDesc();
            }
        }
        return code;
    }

    /** A customer's application as the lists show it (UserInfoDTO). */
    private static JsonObject userInfo(StubCall call, JsonObject apply) {
        JsonObject customer = call.store().find("loanCustomers", "custNo", string(apply, "partyId"));
        JsonObject info = customer.deepCopy();
        info.remove("nodePartyId");
        info.addProperty("applyNo", string(apply, "applyNo"));
        info.addProperty("busiType", string(apply, "busiType"));
        info.addProperty("applyStatus", string(apply, "applyStatus"));
        info.addProperty("applyStatusDesc", statusDesc(string(apply, "applyStatus")));
        info.addProperty("applyTimeStr", applied(apply).toString());
        info.addProperty("createTimeStr", applied(apply).toString());
        info.addProperty("comments", string(apply, "comments"));
        String credit = string(apply, "creditAmount");
        if (credit != null) {
            BigDecimal held = LoanHandlers.holding(call, string(apply, "partyId"), string(apply, "busiType"));
            info.addProperty("creditAmountStr", credit);
            info.addProperty("ramainAmountStr", new BigDecimal(credit).subtract(held).stripTrailingZeros().toPlainString());
        }
        return info;
    }

    /** Whether the application is of the product ("" for all) and its customer's name or phone holds the keyword. */
    private static boolean matches(StubCall call, JsonObject apply, String productCode, String keyword) {
        if (productCode != null && !productCode.isEmpty() && !productCode.equals(string(apply, "busiType"))) {
            return false;
        }
        JsonObject customer = call.store().find("loanCustomers", "custNo", string(apply, "partyId"));
        return keyword == null || keyword.trim().isEmpty() || string(customer, "custName").contains(keyword.trim())
                || string(customer, "custPhone").contains(keyword.trim());
    }

    // ---- the overview ----

    /** The node's applicants waiting for the manager's recommendation. */
    static Object queryRecommendCount(StubCall call) throws FacadeException {
        int count = 0;
        for (JsonObject apply : applies(call, manager(call))) {
            count += ApplyStatus.T001.getCode().equals(string(apply, "applyStatus")) ? 1 : 0;
        }
        return count;
    }

    /**
     * The manager's application of each product with the node's figures: the node's credit is his
     * and his customers' granted credit, its loans what their orders hold of it.
     */
    static Object queryBusinessList(StubCall call) throws FacadeException {
        String manager = manager(call);
        List<UserApplyDTO> list = new ArrayList<>();
        for (JsonObject product : call.store().list("loanProducts")) {
            String busiType = string(product, "busiType");
            UserApplyDTO dto = LoanApplyHandlers.applyDto(call, manager, busiType);
            JsonObject own = LoanApplyHandlers.application(call, manager, busiType);
            BigDecimal credit = new BigDecimal(string(own, "creditAmount") == null ? "0" : string(own, "creditAmount"));
            BigDecimal borrowed = LoanHandlers.holding(call, manager, busiType);
            BigDecimal nodeCredit = credit;
            BigDecimal nodeBorrowed = borrowed;
            for (JsonObject apply : applies(call, manager)) {
                if (busiType.equals(string(apply, "busiType")) && string(apply, "creditAmount") != null) {
                    nodeCredit = nodeCredit.add(new BigDecimal(string(apply, "creditAmount")));
                    nodeBorrowed = nodeBorrowed.add(LoanHandlers.holding(call, string(apply, "partyId"), busiType));
                }
            }
            dto.setCreditAmount(credit.toPlainString());
            dto.setPersonHaveBorrow(borrowed.stripTrailingZeros().toPlainString());
            dto.setXdCrdnoAmt(nodeCredit.toPlainString());
            dto.setNodeHaveBorrow(nodeBorrowed.stripTrailingZeros().toPlainString());
            dto.setXdRemainAmt(nodeCredit.subtract(nodeBorrowed).stripTrailingZeros().toPlainString());
            dto.setApplyTimeStr(own == null ? "" : String.valueOf(LoanHandlers.day(own, "applyDate") == null
                    ? "" : LoanHandlers.day(own, "applyDate")));
            list.add(dto);
        }
        return list;
    }

    /** The products to filter the lists by ("" for all; a product's code is its busiType). */
    static Object queryProducts(StubCall call) throws FacadeException {
        manager(call);
        JsonObject products = new JsonObject();
        products.addProperty("productCode", "");
        JsonArray lists = new JsonArray();
        for (JsonObject product : call.store().list("loanProducts")) {
            JsonObject item = new JsonObject();
            item.addProperty("productCode", string(product, "busiType"));
            item.addProperty("productName", string(product, "productName"));
            lists.add(item);
        }
        products.add("lists", lists);
        return products;
    }

    // ---- recommending ----

    /** Whether the application belongs on the recommend tab: waiting, not recommended, recommended (the rest), all. */
    private static boolean onRecommendTab(JsonObject apply, String tab) {
        String status = string(apply, "applyStatus");
        switch (String.valueOf(tab)) {
            case "stay_recommend_tab":
                return ApplyStatus.T001.getCode().equals(status);
            case "not_recommend_tab":
                return ApplyStatus.T002.getCode().equals(status);
            case "already_recommend_tab":
                return !ApplyStatus.T001.getCode().equals(status) && !ApplyStatus.T002.getCode().equals(status);
            default:
                return true;
        }
    }

    /** args: productCode, tab, keyword, page, page size. */
    static Object queryRecommendList(StubCall call) throws FacadeException {
        String manager = manager(call);
        String productCode = call.arg(0, String.class);
        String tab = call.arg(1, String.class);
        String keyword = call.arg(2, String.class);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject apply : applies(call, manager)) {
            if (onRecommendTab(apply, tab) && matches(call, apply, productCode, keyword)) {
                found.add(userInfo(call, apply));
            }
        }
        return page(found, call.arg(3, Integer.class), call.arg(4, Integer.class));
    }

    /** The node's application waiting for the recommendation, by apply number or customer, or a refusal. */
    private static JsonObject waiting(StubCall call, String field, String value) throws FacadeException {
        for (JsonObject apply : applies(call, manager(call))) {
            if (String.valueOf(value).equals(string(apply, field))) {
                if (!ApplyStatus.T001.getCode().equals(string(apply, "applyStatus"))) {
                    throw new FacadeException("APPLY_DONE", "该申请已处理");
                }
                return apply;
            }
        }
        throw new FacadeException("APPLY_NOT_FOUND", "申请不存在");
    }

    /** args: applyNo, "A" recommended or "D" not; the application leaves the waiting tab. */
    static Object submitRecommendResult(StubCall call) throws FacadeException {
        JsonObject apply = waiting(call, "applyNo", call.arg(0, String.class));
        String result = call.arg(1, String.class);
        if (!"A".equals(result) && !"D".equals(result)) {
            throw new FacadeException("PARAM_ERROR", "推荐结果不正确");
        }
        apply.addProperty("applyStatus", ("A".equals(result) ? ApplyStatus.T003 : ApplyStatus.T002).getCode());
        return true;
    }

    /** Fields of the list with their choices, and the customer's saved answer of each (page "REVIEW" or "GRADE"). */
    private static List<JsonObject> fields(StubCall call, String list, JsonObject apply, String pageId) {
        List<JsonObject> fields = new ArrayList<>();
        for (JsonObject field : call.store().list(list)) {
            JsonObject dto = field.deepCopy();
            dto.addProperty("busiType", string(apply, "busiType"));
            JsonObject saved = find(call, "loanCredibility", "custNo", string(apply, "partyId"),
                    "busiType", string(apply, "busiType"), "pageId", pageId, "creditType", string(field, "fieldCode"));
            if (saved != null) {
                dto.addProperty("fieldKey", string(saved, "creditValue"));
                dto.addProperty("comments", string(saved, "comments"));
            }
            fields.add(dto);
        }
        return fields;
    }

    /** arg 0: custNo; the questions on the customer's waiting application. */
    static Object queryReviewFields(StubCall call) throws FacadeException {
        return fields(call, "loanReviewFields", waiting(call, "partyId", call.arg(0, String.class)), "REVIEW");
    }

    /** Keeps the answers of the page, each one of its field's choices; refuses a page with one left open. */
    private static void keep(StubCall call, JsonObject apply, String pageId, List<JsonObject> fields, CredibilityInfoDTO info)
            throws FacadeException {
        if (info.getLists() == null || info.getLists().isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请完成评价");
        }
        for (CredibilityInfoDTO answer : info.getLists()) {
            JsonObject field = null;
            for (JsonObject candidate : fields) {
                field = String.valueOf(answer.getCreditType()).equals(string(candidate, "fieldCode")) ? candidate : field;
            }
            boolean known = false;
            for (JsonElement item : field == null ? new JsonArray() : field.getAsJsonArray("itemList")) {
                known |= String.valueOf(answer.getCreditValue()).equals(string(item.getAsJsonObject(), "itemKey"));
            }
            if (!known) {
                throw new FacadeException("PARAM_ERROR", "请完成评价");
            }
        }
        for (CredibilityInfoDTO answer : info.getLists()) {
            JsonObject saved = find(call, "loanCredibility", "custNo", string(apply, "partyId"),
                    "busiType", string(apply, "busiType"), "pageId", pageId, "creditType", answer.getCreditType());
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("custNo", string(apply, "partyId"));
                saved.addProperty("busiType", string(apply, "busiType"));
                saved.addProperty("pageId", pageId);
                saved.addProperty("creditType", answer.getCreditType());
                call.store().list("loanCredibility").add(saved);
            }
            saved.addProperty("creditValue", answer.getCreditValue());
            saved.addProperty("comments", answer.getComments());
        }
    }

    /**
     * The review questionnaire's answers (CredibilityInfoDTO with one entry a question); answers
     * whether the confidence grading follows (it does where grading fields are kept).
     */
    static Object submitCredibilityInfo(StubCall call) throws FacadeException {
        CredibilityInfoDTO info = call.arg(0, CredibilityInfoDTO.class);
        JsonObject apply = waiting(call, "partyId", info.getCustNo());
        List<JsonObject> questions = fields(call, "loanReviewFields", apply, "REVIEW");
        if (info.getLists() == null || info.getLists().size() < questions.size()) {
            throw new FacadeException("PARAM_ERROR", "请完成评价");
        }
        keep(call, apply, "REVIEW", questions, info);
        if (call.store().list("loanGradeFields").isEmpty()) {
            apply.addProperty("applyStatus", ApplyStatus.T003.getCode());
            return false;
        }
        return true;
    }

    /** args: busiType, custNo; the grading fields of the customer's waiting application, with his grades so far. */
    static Object queryUserFields(StubCall call) throws FacadeException {
        JsonObject apply = waiting(call, "partyId", call.arg(1, String.class));
        return fields(call, "loanGradeFields", apply, "GRADE");
    }

    /**
     * One page of grades (isFinish "Y" on the last); the last page needs every field graded and
     * recommends the application.
     */
    static Object saveCredibilityInfo(StubCall call) throws FacadeException {
        CredibilityInfoDTO info = call.arg(0, CredibilityInfoDTO.class);
        JsonObject apply = waiting(call, "partyId", info.getCustNo());
        List<JsonObject> grades = fields(call, "loanGradeFields", apply, "GRADE");
        keep(call, apply, "GRADE", grades, info);
        if ("Y".equals(info.getIsFinish())) {
            for (JsonObject field : fields(call, "loanGradeFields", apply, "GRADE")) {
                if (string(field, "fieldKey") == null) {
                    throw new FacadeException("GRADE_MISSING", "请先完成" + string(field, "fieldName") + "的评级");
                }
            }
            apply.addProperty("applyStatus", ApplyStatus.T003.getCode());
        }
        return true;
    }

    // ---- customers ----

    /** args: productCode, tab (all, with a granted credit, without), keyword, page, page size. */
    static Object queryUserList(StubCall call) throws FacadeException {
        String manager = manager(call);
        String productCode = call.arg(0, String.class);
        String tab = call.arg(1, String.class);
        String keyword = call.arg(2, String.class);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject apply : applies(call, manager)) {
            boolean limit = string(apply, "creditAmount") != null;
            boolean onTab = "manage_have_limit_tab".equals(tab) ? limit : !"manage_not_limit_tab".equals(tab) || !limit;
            if (onTab && matches(call, apply, productCode, keyword)) {
                found.add(userInfo(call, apply));
            }
        }
        return page(found, call.arg(3, Integer.class), call.arg(4, Integer.class));
    }

    /** Whether the order is of the status the list filters by (a code of OrderStatusEnum, or a contract tab). */
    private static boolean ofStatus(StubCall call, JsonObject order, String status) {
        LoanHandlers.Loan loan = new LoanHandlers.Loan(call, order);
        String code = loan.status();
        boolean uploaded = "Y".equals(string(order, "contractUploaded")) || find(call, "loanArchives", "orderCode", string(order, "orderNo")) != null;
        switch (String.valueOf(status)) {
            case "AUDITING":
                return !loan.disbursed() && !LoanHandlers.ENDED.contains(code) && !OrderStatusEnum.OP002.getCode().equals(code);
            case "WAIT_UPLOAD":
            case "stay_update_tab":
                return OrderStatusEnum.OP002.getCode().equals(code) && !uploaded;
            case "HAS_UPLOAD":
            case "already_update_tab":
                return uploaded;
            case "LOAN_SUCCESS":
                return loan.disbursed();
            case "REPAYMENT":
                return loan.live();
            case "OS002":
                return OrderStatusEnum.OS002.getCode().equals(code);
            case "CLEAR":
                return loan.cleared();
            case "REJECT":
                return LoanHandlers.ENDED.contains(code);
            default:
                return true;
        }
    }

    /** A customer's order as the lists show it, with his name. */
    private static JsonObject customerOrder(StubCall call, JsonObject order) {
        JsonObject dto = LoanHandlers.orderDto(call, order);
        dto.addProperty("custName", string(call.store().find("loanCustomers", "custNo", string(order, "partyId")), "custName"));
        return dto;
    }

    /** args: status, order number (part of it, or empty), page, page size: the customers' orders. */
    static Object queryUserOrders(StubCall call) throws FacadeException {
        String manager = manager(call);
        String status = call.arg(0, String.class);
        String orderNo = call.arg(1, String.class);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : customerOrders(call, manager)) {
            if (ofStatus(call, order, status) && (orderNo == null || string(order, "orderNo").contains(orderNo.trim()))) {
                found.add(customerOrder(call, order));
            }
        }
        return page(found, call.arg(2, Integer.class), call.arg(3, Integer.class));
    }

    /** args: loan number (part of it, or empty), page, page size: the customers' loans paid out. */
    static Object queryLoanSuccessOrders(StubCall call) throws FacadeException {
        String manager = manager(call);
        String loanNo = call.arg(0, String.class);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : customerOrders(call, manager)) {
            if (ofStatus(call, order, "LOAN_SUCCESS") && (loanNo == null || string(order, "orderNo").contains(loanNo.trim()))) {
                found.add(customerOrder(call, order));
            }
        }
        return page(found, call.arg(1, Integer.class), call.arg(2, Integer.class));
    }
}
