/*
 * Part of the stub server (stand-in for the app's backend): the user's loans after applying. His
 * loan orders (LoanOrderService): the amounts borrowed, the orders page by page and one order in
 * full, the bills due, what each way of repaying costs, the repayment itself, the repayment plan,
 * the payment records, the order's document pages and cancelling an order with a reason; the
 * application checklist's phone book, the application submitted and the partner's info page
 * (LoanApplyService); raising the credit (XlLoanService).
 *
 * An order ("loanOrders") is paid back by the month at its monthly rate: each term's bill is the
 * interest on the principal left, the last term's adds that principal; a part of the principal can
 * be paid back early, or the whole (settled, with a fee of 1% of the principal left). Every
 * payment is kept in "loanRepayments"; PAY ones count, FAIL and PROCESS ones don't. The seed gives
 * its dates as days before today (createDateDaysAgo, loanDateDaysAgo, payDateDaysAgo), so its
 * loans stay at the same stage whenever the server runs; the orders the jobs make carry dates.
 */
package com.ixvavio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.data.loanbean.ContactorsDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.data.loanbean.enums.XldConstant.OrderRepayStatus;
import com.ixvavio.app.data.loanbean.enums.XldConstant.OrderStatusEnum;
import com.ixvavio.app.data.loanbean.enums.XldConstant.RepayStatus;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static com.ixvavio.stubserver.LoanApplyHandlers.find;
import static com.ixvavio.stubserver.LoanApplyHandlers.party;
import static com.ixvavio.stubserver.LoanApplyHandlers.string;

public class LoanHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    /** The fee of settling early, on the principal left. */
    private static final BigDecimal SETTLE_FEE = new BigDecimal("0.01");
    /** The penalty of an overdue bill, a day. */
    private static final BigDecimal PENALTY = new BigDecimal("0.0005");
    /** Statuses of an order that ended without a loan. */
    static final List<String> ENDED = Arrays.asList(OrderStatusEnum.OP009.getCode(),
            OrderStatusEnum.OP010.getCode(), OrderStatusEnum.OD001.getCode(), OrderStatusEnum.OS005.getCode());
    private static final Type CONTACTS = TypeToken.getParameterized(List.class, ContactorsDTO.class).getType();

    public static void register(StubServer server) {
        server.register(FACADE + "LoanOrderService.queryXdInfo", LoanHandlers::queryXdInfo);
        server.register(FACADE + "LoanOrderService.queryOrderList", LoanHandlers::queryOrderList);
        server.register(FACADE + "LoanOrderService.queryOrderDetail", LoanHandlers::queryOrderDetail);
        server.register(FACADE + "LoanOrderService.queryRepaymentList", LoanHandlers::queryRepaymentList);
        server.register(FACADE + "LoanOrderService.queryRepayment", LoanHandlers::queryRepayment);
        server.register(FACADE + "LoanOrderService.repay", LoanHandlers::repay);
        server.register(FACADE + "LoanOrderService.queryRepayPlan", LoanHandlers::queryRepayPlan);
        server.register(FACADE + "LoanOrderService.queryRepayRecords", LoanHandlers::queryRepayRecords);
        server.register(FACADE + "LoanOrderService.queryFileUrl", LoanHandlers::queryOrderFileUrl);
        server.register(FACADE + "LoanOrderService.queryContract", LoanHandlers::queryContract);
        server.register(FACADE + "LoanOrderService.submitOrderAction", LoanHandlers::submitOrderAction);
        server.register(FACADE + "LoanApplyService.uploadContacts", LoanHandlers::uploadContacts);
        server.register(FACADE + "LoanApplyService.submitApply", LoanHandlers::submitApply);
        server.register(FACADE + "LoanApplyService.queryFileUrl", LoanHandlers::queryApplyFileUrl);
        server.register(FACADE + "XlLoanService.applyIncreaseCredit", LoanHandlers::applyIncreaseCredit);
    }

    // ---- an order and what has been paid on it ----

    /** A day the record names as a date (field) or as days before today (field + "DaysAgo"), or null. */
    static LocalDate day(JsonObject record, String field) {
        if (record.has(field)) {
            return LocalDate.parse(record.get(field).getAsString());
        }
        return record.has(field + "DaysAgo") ? LocalDate.now().minusDays(record.get(field + "DaysAgo").getAsLong()) : null;
    }

    private static BigDecimal money(JsonObject record, String field) {
        String value = string(record, field);
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One order as its payments leave it. */
    static final class Loan {
        final JsonObject order;
        final BigDecimal amount;
        final int term;
        final BigDecimal rate;
        final LocalDate loanDate;
        /** The payments that count, oldest first. */
        final List<JsonObject> paid = new ArrayList<>();
        BigDecimal balance;
        /** The terms paid by their bill. */
        int termsPaid;

        Loan(StubCall call, JsonObject order) {
            this.order = order;
            amount = money(order, "applyAmt");
            term = order.get("applyTerm").getAsInt();
            rate = order.has("rate") ? order.get("rate").getAsBigDecimal() : termRate(call, order);
            loanDate = day(order, "loanDate");
            balance = amount;
            for (JsonObject payment : payments(call, string(order, "orderNo"))) {
                if (XldConstant.RepayRecordeStatus.PAY.getCode().equals(string(payment, "payStatus"))) {
                    paid.add(payment);
                    balance = balance.subtract(money(payment, "principal"));
                    termsPaid += RepayStatus.normalRepay.getCode().equals(string(payment, "repayType")) ? 1 : 0;
                }
            }
        }

        boolean disbursed() {
            return loanDate != null;
        }

        boolean cleared() {
            return disbursed() && balance.signum() <= 0;
        }

        /** Paying back now: disbursed and not cleared. */
        boolean live() {
            return disbursed() && !cleared();
        }

        /** The term whose bill is due next. */
        int nextTerm() {
            return Math.min(termsPaid + 1, term);
        }

        LocalDate dueDate(int term) {
            return loanDate.plusMonths(term);
        }

        BigDecimal interest() {
            return balance.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        }

        /** The next term's interest, with the principal left on the last term. */
        BigDecimal billAmount() {
            return nextTerm() == term ? interest().add(balance) : interest();
        }

        long overdueDays() {
            return Math.max(0, ChronoUnit.DAYS.between(dueDate(nextTerm()), LocalDate.now()));
        }

        BigDecimal penalty() {
            return billAmount().multiply(PENALTY).multiply(BigDecimal.valueOf(overdueDays())).setScale(2, RoundingMode.HALF_UP);
        }

        /** What the next bill costs today. */
        BigDecimal due() {
            return billAmount().add(penalty());
        }

        /** What settling the whole loan costs today: principal left, this term's interest, the fee, any penalty. */
        BigDecimal settleAmount() {
            return balance.add(interest()).add(balance.multiply(SETTLE_FEE).setScale(2, RoundingMode.HALF_UP)).add(penalty());
        }

        /** The order's status: as kept until the loan is paid out, then by what is paid. */
        String status() {
            if (!disbursed()) {
                return string(order, "orderStatus");
            }
            if (cleared()) {
                return OrderStatusEnum.OS004.getCode();
            }
            return overdueDays() > 0 ? OrderStatusEnum.OS002.getCode() : OrderStatusEnum.OS003.getCode();
        }

        /** The bill's status (XldConstant.OrderRepayStatus), null before the loan is paid out. */
        String billStatus() {
            if (!disbursed()) {
                return null;
            }
            if (cleared()) {
                return OrderRepayStatus.CleanRepay.getCode();
            }
            long days = ChronoUnit.DAYS.between(dueDate(nextTerm()), LocalDate.now());
            return days > 0 ? OrderRepayStatus.OverRepay.getCode()
                    : days == 0 ? OrderRepayStatus.TodayRepay.getCode() : OrderRepayStatus.normalRepay.getCode();
        }

        /** The principal the order holds of the credit: all of it until it ends, then what is left. */
        BigDecimal holding() {
            return ENDED.contains(status()) || cleared() ? BigDecimal.ZERO : balance;
        }
    }

    /** The monthly rate of the product term the order was made on. */
    private static BigDecimal termRate(StubCall call, JsonObject order) {
        JsonObject product = find(call, "loanProducts", "busiType", string(order, "busiType"));
        if (product != null && product.has("terms")) {
            for (JsonElement term : product.getAsJsonArray("terms")) {
                if (String.valueOf(string(order, "productCode")).equals(string(term.getAsJsonObject(), "productCode"))) {
                    return term.getAsJsonObject().get("rate").getAsBigDecimal();
                }
            }
        }
        return BigDecimal.ZERO;
    }

    /** The order's payments ("loanRepayments"), oldest first. */
    private static List<JsonObject> payments(StubCall call, String orderNo) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject payment : call.store().list("loanRepayments")) {
            if (String.valueOf(orderNo).equals(string(payment, "orderNo"))) {
                found.add(payment);
            }
        }
        found.sort(Comparator.comparing(payment -> day(payment, "payDate")));
        return found;
    }

    /** The user's orders, newest first. */
    static List<JsonObject> orders(StubCall call, String partyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : call.store().list("loanOrders")) {
            if (partyId.equals(string(order, "partyId"))) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparing((JsonObject order) -> created(order)).reversed());
        return found;
    }

    static LocalDate created(JsonObject order) {
        LocalDate created = day(order, "createDate");
        return created == null ? LocalDate.parse(string(order, "createDateStr")) : created;
    }

    /** The user's order with this number (or the order one of whose parts has it), or a refusal. */
    static JsonObject order(StubCall call, String partyId, String orderNo) throws FacadeException {
        for (JsonObject order : orders(call, partyId)) {
            if (String.valueOf(orderNo).equals(string(order, "orderNo"))) {
                return order;
            }
            if (order.has("subOrders")) {
                for (JsonElement sub : order.getAsJsonArray("subOrders")) {
                    if (String.valueOf(orderNo).equals(string(sub.getAsJsonObject(), "orderNo"))) {
                        return order;
                    }
                }
            }
        }
        throw new FacadeException("ORDER_NOT_FOUND", "订单不存在");
    }

    /** The credit of the product the user's orders hold (LoanApplyHandlers.remain takes it off). */
    static BigDecimal holding(StubCall call, String partyId, String busiType) {
        BigDecimal holding = BigDecimal.ZERO;
        for (JsonObject order : orders(call, partyId)) {
            if (busiType.equals(string(order, "busiType"))) {
                holding = holding.add(new Loan(call, order).holding());
            }
        }
        return holding;
    }

    /** The bill most due of the user's loans (the soonest), or null. */
    static Loan nextBill(StubCall call, String partyId) {
        Loan next = null;
        for (JsonObject order : orders(call, partyId)) {
            Loan loan = new Loan(call, order);
            if (loan.live() && (next == null || loan.dueDate(loan.nextTerm()).isBefore(next.dueDate(next.nextTerm())))) {
                next = loan;
            }
        }
        return next;
    }

    private static String statusDesc(String code) {
        for (OrderStatusEnum status : OrderStatusEnum.values()) {
            if (status.getCode().equals(code)) {
                return status.getDesc();
            }
        }
        return code;
    }

    private static String repayTypeDesc(String code) {
        for (RepayStatus type : RepayStatus.values()) {
            if (type.getCode().equals(code)) {
                return type.getDesc();
            }
        }
        return code;
    }

    private static String useDesc(String code) {
        for (XldConstant.ApplyUserdec use : XldConstant.ApplyUserdec.values()) {
            if (use.getCode().equals(code)) {
                return use.getDesc();
            }
        }
        return code;
    }

    private static String categoryDesc(String code) {
        for (XldConstant.LoanProductCategory category : XldConstant.LoanProductCategory.values()) {
            if (category.getCode().equals(code)) {
                return category.getDesc();
            }
        }
        return null;
    }

    /** The repayment mode by its code in the product's modes, or as the order names it. */
    private static String modeDesc(StubCall call, JsonObject order) {
        String mode = string(order, "repaymentMode");
        JsonObject product = find(call, "loanProducts", "busiType", string(order, "busiType"));
        if (mode != null && product != null && product.has("repayModes") && product.getAsJsonObject("repayModes").has(mode)) {
            return product.getAsJsonObject("repayModes").get(mode).getAsString();
        }
        return mode;
    }

    /** The order as the app reads it (OrderDTO). */
    static JsonObject orderDto(StubCall call, JsonObject order) {
        Loan loan = new Loan(call, order);
        String busiType = string(order, "busiType");
        String status = loan.status();
        JsonObject dto = new JsonObject();
        dto.addProperty("orderNo", string(order, "orderNo"));
        dto.addProperty("busiType", busiType);
        JsonObject product = find(call, "loanProducts", "busiType", busiType);
        dto.addProperty("productName", string(product, "productName"));
        dto.addProperty("productCode", string(order, "productCode"));
        dto.addProperty("applyAmt", loan.amount);
        dto.addProperty("applyAmtStr", text(loan.amount));
        dto.addProperty("applyTerm", loan.term);
        dto.addProperty("period", loan.term);
        dto.addProperty("productRate", "月利率" + loan.rate.movePointRight(2).stripTrailingZeros().toPlainString() + "%");
        dto.addProperty("repaymentMode", modeDesc(call, order));
        dto.addProperty("applyUserdec", useDesc(string(order, "applyUserdec")));
        dto.addProperty("applyUserdecDetail", string(order, "applyUserdecDetail"));
        dto.addProperty("category", string(order, "category"));
        dto.addProperty("categoryStr", categoryDesc(string(order, "category")));
        dto.addProperty("createDateStr", created(order).toString());
        dto.addProperty("orderStatus", status);
        dto.addProperty("orderStatusStr", statusDesc(status));
        dto.addProperty("billStatus", loan.billStatus());
        dto.addProperty("custName", string(LoanApplyHandlers.identity(call, string(order, "partyId")), "name"));
        if (loan.disbursed()) {
            dto.addProperty("applyTimeStr", loan.loanDate.toString());
            dto.addProperty("endDate", loan.dueDate(loan.term).toString());
            dto.addProperty("returnDateStr", "每月" + loan.loanDate.getDayOfMonth() + "日");
            dto.addProperty("balance", loan.balance);
            dto.addProperty("balanceStr", text(loan.balance));
            dto.addProperty("bigStatues", XldConstant.LoanTimelyRainBigStatues.LOAN.getCode());
        } else {
            dto.addProperty("returnDateStr", "");
            dto.addProperty("bigStatues", OrderStatusEnum.W000.getCode().equals(status)
                    ? XldConstant.LoanTimelyRainBigStatues.SIGN.getCode() : XldConstant.LoanTimelyRainBigStatues.AUDIT.getCode());
        }
        if (loan.live()) {
            dto.addProperty("loanDateString", loan.dueDate(loan.nextTerm()).toString());
            dto.addProperty("billAmountStr", text(loan.due()));
            dto.addProperty("overfeeStr", text(loan.penalty()));
            dto.addProperty("overdate", loan.overdueDays());
            dto.addProperty("comments", "第" + loan.nextTerm() + "期应还" + text(loan.due()) + "元，还款日" + loan.dueDate(loan.nextTerm()));
            if (loan.overdueDays() > 0) {
                dto.addProperty("message", "已逾期" + loan.overdueDays() + "天，请尽快还款");
            }
        } else if (loan.cleared()) {
            dto.addProperty("clearDate", day(loan.paid.get(loan.paid.size() - 1), "payDate").toString());
            dto.addProperty("comments", "借款已结清");
        } else if (string(order, "cancelReason") != null) {
            dto.addProperty("comments", "已取消：" + string(order, "cancelReason"));
        } else {
            dto.addProperty("comments", OrderStatusEnum.W000.getCode().equals(status) ? "请签署借款合同" : "借款审核中，请耐心等待");
        }
        if (order.has("subOrders")) {
            JsonArray subs = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("subOrders")) {
                JsonObject sub = element.getAsJsonObject();
                JsonObject subDto = new JsonObject();
                subDto.addProperty("orderNo", string(sub, "orderNo"));
                subDto.addProperty("category", string(sub, "category"));
                subDto.addProperty("applyAmtStr", text(money(sub, "applyAmt")));
                subDto.addProperty("orderStatus", status);
                subDto.addProperty("orderStatusStr", statusDesc(status));
                subDto.addProperty("applyTimeStr", created(order).toString());
                // Parts of an order under review have no bill yet; a cancelled order has none.
                subDto.addProperty("billStatus", ENDED.contains(status) ? null : OrderRepayStatus.NoBillRepay.getCode());
                subs.add(subDto);
            }
            dto.add("orderDTOs", subs);
        }
        return dto;
    }

    // ---- my loans ----

    /** The principal borrowed and not paid back yet, by product (XdInfoDTO). */
    static Object queryXdInfo(StubCall call) throws FacadeException {
        String partyId = party(call);
        JsonArray list = new JsonArray();
        for (JsonObject product : call.store().list("loanProducts")) {
            BigDecimal borrowed = BigDecimal.ZERO;
            boolean any = false;
            for (JsonObject order : orders(call, partyId)) {
                if (string(product, "busiType").equals(string(order, "busiType"))) {
                    Loan loan = new Loan(call, order);
                    any = true;
                    borrowed = borrowed.add(loan.live() ? loan.balance : BigDecimal.ZERO);
                }
            }
            if (any) {
                JsonObject info = new JsonObject();
                info.addProperty("xdCrdName", string(product, "productName"));
                info.addProperty("haveBorrow", text(borrowed));
                list.add(info);
            }
        }
        return list;
    }

    /** args: page (from 1), page size; the user's orders of that page, newest first. */
    static Object queryOrderList(StubCall call) throws FacadeException {
        String partyId = party(call);
        Integer page = call.arg(0, Integer.class);
        Integer size = call.arg(1, Integer.class);
        if (page == null || size == null || page < 1 || size < 1) {
            throw new FacadeException("PARAM_ERROR", "分页参数不正确");
        }
        List<JsonObject> orders = orders(call, partyId);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(orders.size(), page * size); i++) {
            list.add(orderDto(call, orders.get(i)));
        }
        return list;
    }

    /** arg 0: order number; a node manager also reads his customers' orders. */
    static Object queryOrderDetail(StubCall call) throws FacadeException {
        String orderNo = call.arg(0, String.class);
        return orderDto(call, order(call, LoanBusinessHandlers.reader(call, orderNo), orderNo));
    }

    /** The user's loan paying back now, or a refusal. */
    private static Loan liveLoan(StubCall call, String orderNo) throws FacadeException {
        Loan loan = new Loan(call, order(call, party(call), orderNo));
        if (!loan.live()) {
            throw new FacadeException("NOT_REPAYABLE", "该借款当前无需还款");
        }
        return loan;
    }

    /** arg 0: order number; the bill due (RepaymentDTO), none when nothing is to pay. */
    static Object queryRepaymentList(StubCall call) throws FacadeException {
        Loan loan = new Loan(call, order(call, LoanBusinessHandlers.reader(call, call.arg(0, String.class)), call.arg(0, String.class)));
        JsonArray bills = new JsonArray();
        if (loan.live()) {
            bills.add(repayment(loan, RepayStatus.normalRepay.getCode(), loan.due()));
        }
        return bills;
    }

    private static JsonObject repayment(Loan loan, String type, BigDecimal amount) {
        JsonObject dto = new JsonObject();
        dto.addProperty("orderNo", string(loan.order, "orderNo"));
        dto.addProperty("repayType", type);
        dto.addProperty("period", loan.nextTerm());
        dto.addProperty("repayAmount", amount);
        dto.addProperty("repayAmountStr", text(amount));
        dto.addProperty("isModifyAmt", false);
        return dto;
    }

    /**
     * args: order number, repayment type (XldConstant.RepayStatus); what it costs: the bill due
     * (normal), the principal left, the most a part can be (part of the principal), or settling.
     */
    static Object queryRepayment(StubCall call) throws FacadeException {
        Loan loan = liveLoan(call, call.arg(0, String.class));
        String type = call.arg(1, String.class);
        if (RepayStatus.normalRepay.getCode().equals(type)) {
            return repayment(loan, type, loan.due());
        }
        if (RepayStatus.partyRepay.getCode().equals(type)) {
            return repayment(loan, type, loan.balance);
        }
        if (RepayStatus.advanceRepay.getCode().equals(type)) {
            return repayment(loan, type, loan.settleAmount());
        }
        throw new FacadeException("PARAM_ERROR", "还款方式不正确");
    }

    /**
     * args: order number, amount, repayment type. The bill is paid with what it costs; a part of
     * the principal is less than the principal left, and only while no bill is overdue; settling
     * pays what settleAmount says. Kept as a payment (PAY, as the bank card pays at once); the
     * answer is no payment page.
     */
    static Object repay(StubCall call) throws FacadeException {
        String partyId = party(call);
        Loan loan = liveLoan(call, call.arg(0, String.class));
        BigDecimal amount = call.arg(1, BigDecimal.class);
        String type = call.arg(2, String.class);
        if (amount == null || amount.signum() <= 0) {
            throw new FacadeException("PARAM_ERROR", "还款金额需大于0");
        }
        BigDecimal principal;
        BigDecimal interest;
        if (RepayStatus.normalRepay.getCode().equals(type)) {
            if (amount.compareTo(loan.due()) != 0) {
                throw new FacadeException("AMOUNT_ERROR", "本期应还" + text(loan.due()) + "元");
            }
            principal = loan.nextTerm() == loan.term ? loan.balance : BigDecimal.ZERO;
            interest = amount.subtract(principal);
        } else if (RepayStatus.partyRepay.getCode().equals(type)) {
            if (loan.overdueDays() > 0) {
                throw new FacadeException("OVERDUE", "借款已逾期，请先还清逾期款项");
            }
            if (amount.compareTo(loan.balance) >= 0) {
                throw new FacadeException("AMOUNT_ERROR", "还部分本金需少于剩余本金" + text(loan.balance) + "元");
            }
            principal = amount;
            interest = BigDecimal.ZERO;
        } else if (RepayStatus.advanceRepay.getCode().equals(type)) {
            if (amount.compareTo(loan.settleAmount()) != 0) {
                throw new FacadeException("AMOUNT_ERROR", "一次结清应还" + text(loan.settleAmount()) + "元");
            }
            principal = loan.balance;
            interest = amount.subtract(principal);
        } else {
            throw new FacadeException("PARAM_ERROR", "还款方式不正确");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("repayNo", "HK" + call.store().nextId());
        payment.addProperty("orderNo", string(loan.order, "orderNo"));
        payment.addProperty("partyId", partyId);
        payment.addProperty("repayType", type);
        payment.addProperty("payAmt", text(amount));
        payment.addProperty("principal", text(principal));
        payment.addProperty("interest", text(interest));
        payment.addProperty("payStatus", XldConstant.RepayRecordeStatus.PAY.getCode());
        payment.addProperty("payDate", LocalDate.now().toString());
        call.store().list("loanRepayments").add(payment);
        return "";
    }

    /**
     * arg 0: order number; the repayment plan (StLoanRepayPlanDTO): what the whole loan costs, the
     * principal paid back, the loan and the principal left; a row a term with what was paid on it.
     */
    static Object queryRepayPlan(StubCall call) throws FacadeException {
        Loan loan = new Loan(call, order(call, party(call), call.arg(0, String.class)));
        if (!loan.disbursed()) {
            throw new FacadeException("NOT_LOANED", "借款尚未放款，暂无还款计划");
        }
        JsonArray rows = new JsonArray();
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject payment : loan.paid) {
            if (RepayStatus.normalRepay.getCode().equals(string(payment, "repayType"))) {
                bills.add(payment);
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject payment : loan.paid) {
            total = total.add(money(payment, "payAmt"));
        }
        for (int term = 1; term <= loan.term; term++) {
            JsonObject row = new JsonObject();
            row.addProperty("termNum", term + "/" + loan.term);
            row.addProperty("repayDate", loan.dueDate(term).toString());
            BigDecimal repay;
            BigDecimal actual;
            String status;
            if (term <= bills.size()) {
                repay = money(bills.get(term - 1), "payAmt");
                actual = repay;
                status = "已还";
            } else if (loan.cleared()) {
                repay = BigDecimal.ZERO;
                actual = BigDecimal.ZERO;
                status = "已结清";
            } else {
                repay = term == loan.term ? loan.interest().add(loan.balance) : loan.interest();
                actual = BigDecimal.ZERO;
                status = loan.dueDate(term).isBefore(LocalDate.now()) ? "逾期" : "待还";
                total = total.add(repay);
            }
            row.addProperty("repay", text(repay));
            row.addProperty("actualRepay", text(actual));
            row.addProperty("repayStatusDesc", status);
            rows.add(row);
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("allRealBalance", text(total));
        plan.addProperty("allRepayPrincipal", text(loan.amount.subtract(loan.balance)));
        plan.addProperty("realBalance", text(loan.amount));
        plan.addProperty("returnBalance", text(loan.balance));
        plan.add("repayList", rows);
        return plan;
    }

    /**
     * arg 0: order number, or null for all the user's orders (a node manager's: all his customers'
     * orders, each with its customer); the payments, newest first.
     */
    static Object queryRepayRecords(StubCall call) throws FacadeException {
        String partyId = party(call);
        String orderNo = call.arg(0, String.class);
        boolean all = orderNo == null || orderNo.isEmpty();
        boolean node = all && "nodeManager".equals(MainTabHandlers.userType(call));
        List<JsonObject> orders = node ? LoanBusinessHandlers.customerOrders(call, partyId)
                : all ? orders(call, partyId) : Arrays.asList(order(call, partyId, orderNo));
        JsonObject identity = LoanApplyHandlers.identity(call, partyId);
        JsonObject user = LoginHandlers.sessionUser(call);
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject dto = orderDto(call, order);
            JsonObject customer = node ? find(call, "loanCustomers", "custNo", string(order, "partyId")) : null;
            String name = customer == null ? string(identity, "name") : string(customer, "custName");
            for (JsonObject payment : payments(call, string(order, "orderNo"))) {
                JsonObject record = new JsonObject();
                record.addProperty("orderNo", string(order, "orderNo"));
                record.addProperty("paymentOfPerson", name + "还款");
                record.addProperty("payAmt", money(payment, "payAmt"));
                record.addProperty("payAmtStr", text(money(payment, "payAmt")) + "元");
                record.addProperty("payDate", day(payment, "payDate").toString());
                record.addProperty("repayType", repayTypeDesc(string(payment, "repayType")));
                record.addProperty("payStatus", string(payment, "payStatus"));
                record.addProperty("applyAmt", string(dto, "applyAmtStr"));
                record.addProperty("applyTerm", dto.get("applyTerm").getAsInt() + "个月");
                record.addProperty("applyUserdesc", string(dto, "applyUserdec"));
                record.addProperty("applyDate", string(dto, "createDateStr"));
                record.addProperty("applyTime", string(dto, "applyTimeStr"));
                record.addProperty("custName", name);
                record.addProperty("custPhone", customer == null ? string(user, "phone") : string(customer, "custPhone"));
                if (customer != null) {
                    record.addProperty("custAdress", string(customer, "custAddressDesc") + string(customer, "custAddrMore"));
                }
                records.add(record);
            }
        }
        records.sort(Comparator.comparing((JsonObject record) -> string(record, "payDate")).reversed());
        return records;
    }

    /** A page the server writes for the user, kept with the uploaded files; its address. */
    private static String page(StubCall call, String name, String title, String... rows) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h3>").append(title).append("</h3>");
        for (String row : rows) {
            html.append("<p>").append(row).append("</p>");
        }
        html.append("</body></html>");
        return "{server}/files/" + call.store().putFile(name + ".html", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * args: document type (XldConstant.LoanTimelyRainFileType: 01 confirm the rate, 02 the loan
     * application to cancel, 03 withdrawing), order number; the order's page of it.
     */
    static Object queryOrderFileUrl(StubCall call) throws FacadeException {
        String type = call.arg(0, String.class);
        JsonObject dto = orderDto(call, order(call, party(call), call.arg(1, String.class)));
        String title;
        if (XldConstant.LoanTimelyRainFileType.CONFIRM_RATE.getCode().equals(type)) {
            title = "确认利率";
        } else if (XldConstant.LoanTimelyRainFileType.CANCEL_LOAN.getCode().equals(type)) {
            title = "取消借款申请";
        } else if (XldConstant.LoanTimelyRainFileType.PUT_CASH.getCode().equals(type)) {
            title = "提现";
        } else {
            throw new FacadeException("PARAM_ERROR", "文件类型不正确");
        }
        return page(call, "loan_" + string(dto, "orderNo"), title, "订单号：" + string(dto, "orderNo"),
                "借款产品：" + string(dto, "productName"), "借款金额：" + string(dto, "applyAmtStr") + "元",
                "借款期限：" + dto.get("applyTerm").getAsInt() + "个月", "利率：" + string(dto, "productRate"));
    }

    /**
     * arg 0: order number (a node manager's customer's too); the address of the order's contract
     * page, as placing the order answers it.
     */
    static Object queryContract(StubCall call) throws FacadeException {
        String orderNo = call.arg(0, String.class);
        return "{server}/files/loan_contract.html?orderNo=" + string(order(call, LoanBusinessHandlers.reader(call, orderNo), orderNo), "orderNo");
    }

    /**
     * args: order number (the order's or one of its parts'), reason. An order is cancelled with a
     * reason while it is still under review.
     */
    static Object submitOrderAction(StubCall call) throws FacadeException {
        JsonObject order = order(call, party(call), call.arg(0, String.class));
        String reason = call.arg(1, String.class);
        if (reason == null || reason.trim().isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请填写取消原因");
        }
        Loan loan = new Loan(call, order);
        if (loan.disbursed() || ENDED.contains(loan.status())) {
            throw new FacadeException("NOT_CANCELLABLE", "该借款当前不能取消");
        }
        order.addProperty("orderStatus", OrderStatusEnum.OP009.getCode());
        order.addProperty("cancelReason", reason.trim());
        return true;
    }

    // ---- the application ----

    /** args: busiType, the phone book (ContactorsDTO list); kept for the user's application. */
    static Object uploadContacts(StubCall call) throws FacadeException {
        String partyId = party(call);
        String busiType = call.arg(0, String.class);
        LoanApplyHandlers.product(call, busiType);
        List<ContactorsDTO> contacts = call.arg(1, CONTACTS);
        JsonArray kept = new JsonArray();
        for (ContactorsDTO contact : contacts == null ? new ArrayList<ContactorsDTO>() : contacts) {
            String phone = contact.getPhone() == null ? "" : contact.getPhone().replaceAll("\\D", "");
            if (!phone.isEmpty()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", contact.getName());
                entry.addProperty("phone", phone);
                kept.add(entry);
            }
        }
        if (kept.size() == 0) {
            throw new FacadeException("PARAM_ERROR", "通讯录为空");
        }
        JsonObject record = find(call, "loanContacts", "partyId", partyId, "busiType", busiType);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("partyId", partyId);
            record.addProperty("busiType", busiType);
            call.store().list("loanContacts").add(record);
        }
        record.add("contacts", kept);
        record.addProperty("uploadDate", LocalDate.now().toString());
        return true;
    }

    /**
     * args: busiType, apply type. The application goes to review (P001) once the identity is
     * checked, the applicant info filled and every photo asked for uploaded; one granted or under
     * review is not made again.
     */
    static Object submitApply(StubCall call) throws FacadeException {
        String partyId = party(call);
        String busiType = call.arg(0, String.class);
        LoanApplyHandlers.product(call, busiType);
        UserApplyDTO apply = LoanApplyHandlers.applyDto(call, partyId, busiType);
        if (!apply.isPermission()) {
            throw new FacadeException("NOT_ALLOWED", "请先完成身份认证");
        }
        if (apply.getMap() == null) {
            throw new FacadeException("INFO_MISSING", "请先填写个人资料");
        }
        if (apply.getWaitUpload() > 0) {
            throw new FacadeException("PHOTO_MISSING", "还有" + apply.getWaitUpload() + "项照片未上传");
        }
        String status = apply.getApplyStatus();
        if (XldConstant.ApplyStatus.S001.getCode().equals(status)) {
            throw new FacadeException("APPLIED", "您已获得授信，无需重复申请");
        }
        if (status != null && status.startsWith("P") && !XldConstant.ApplyStatus.P006.getCode().equals(status)) {
            throw new FacadeException("APPLIED", "申请审核中，请勿重复提交");
        }
        JsonObject record = LoanApplyHandlers.application(call, partyId, busiType);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("partyId", partyId);
            record.addProperty("busiType", busiType);
            record.addProperty("applyPermission", "Y");
            call.store().list("loanApplies").add(record);
        }
        record.addProperty("applyStatus", XldConstant.ApplyStatus.P001.getCode());
        record.addProperty("applyType", call.<String>arg(1, String.class));
        record.addProperty("applyTimeStr", LocalDate.now().toString());
        record.addProperty("message", "您的" + apply.getProductName() + "申请已提交，请耐心等待审核");
        record.remove("applyUrl");
        return true;
    }

    /** arg 0: document type; the partner bank's form (04) filled with the applicant's identity. */
    static Object queryApplyFileUrl(StubCall call) throws FacadeException {
        String partyId = party(call);
        if (!XldConstant.LoanTimelyRainFileType.ZHONGYUAN_INFO.getCode().equals(call.arg(0, String.class))) {
            throw new FacadeException("PARAM_ERROR", "文件类型不正确");
        }
        JsonObject identity = LoanApplyHandlers.identity(call, partyId);
        return page(call, "loan_partner_info", "真实信息填写", "姓名：" + string(identity, "name"),
                "身份证号：" + string(identity, "idCard"), "手机号：" + string(LoginHandlers.sessionUser(call), "phone"));
    }

    // ---- raising the credit ----

    /**
     * Whether the user has uploaded photos for a raise: the other materials of the photo pages
     * (XldConstant.ImageType 88 use rights and rent contracts, 89 asset proofs).
     */
    static boolean raisePhotos(StubCall call, String partyId) {
        for (JsonObject archive : call.store().list("loanArchives")) {
            String type = String.valueOf(string(archive, "archType"));
            if (partyId.equals(string(archive, "partyId")) && (type.startsWith("88") || type.startsWith("89"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies to raise the credit: the user needs a granted credit, the raise's photos, and no
     * raise under review; the answer is what the page tells him.
     */
    static Object applyIncreaseCredit(StubCall call) throws FacadeException {
        String partyId = party(call);
        if (find(call, "loanApplies", "partyId", partyId, "applyStatus", XldConstant.ApplyStatus.S001.getCode()) == null) {
            throw new FacadeException("NO_CREDIT", "暂无可提升额度的贷款");
        }
        if (!raisePhotos(call, partyId)) {
            throw new FacadeException("PHOTO_MISSING", "请先上传补充资料");
        }
        if (find(call, "loanRaises", "partyId", partyId, "status", XldConstant.ApplyStatus.P001.getCode()) != null) {
            throw new FacadeException("APPLIED", "提额申请审核中，请勿重复提交");
        }
        JsonObject raise = new JsonObject();
        raise.addProperty("partyId", partyId);
        raise.addProperty("applyType", XldConstant.ApplyType.UPGRADE.getCode());
        raise.addProperty("status", XldConstant.ApplyStatus.P001.getCode());
        raise.addProperty("applyDate", LocalDate.now().toString());
        call.store().list("loanRaises").add(raise);
        return "提额申请已提交，请耐心等待审核";
    }
}
