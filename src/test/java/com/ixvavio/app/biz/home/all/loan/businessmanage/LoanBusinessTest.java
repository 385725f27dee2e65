package com.ixvavio.app.biz.home.all.loan.businessmanage;

import static com.ixvavio.app.biz.home.all.loan.LoanSteps.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.home.all.loan.LoanSteps;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The node manager's loan business (孙站长 9004 and the applicants of his node): the overview,
 * recommending or not with the review and the grading, and his customers with their loans.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanBusinessTest {

    /** Puts the applications back as seeded and forgets the answers kept. */
    @After
    public void restoreTheApplications() throws IOException {
        Store seed = Store.load(new File(StubServer.SEED_FILE));
        List<JsonObject> applies = StubServer.get().store().list("loanCustomerApplies");
        applies.clear();
        applies.addAll(seed.list("loanCustomerApplies"));
        StubServer.get().store().list("loanCredibility").clear();
        LoanSteps.forget("9004", "loanArchives");
        StubServer.get().store().find("loanOrders", "orderNo", "XL93042").addProperty("orderStatus", "OP002");
        // the search text is kept in a static field for the app's life, which here is the run's
        com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.UserRecommendFragment.searchContent = "";
    }

    private static Driver openBusiness() {
        Driver driver = Driver.startLoggedIn("13800000004", "sun12345");
        LoanSteps.openLoanBusiness(driver);
        return driver;
    }

    private static String applyStatus(String applyNo) {
        return StubServer.get().store().find("loanCustomerApplies", "applyNo", applyNo).get("applyStatus").getAsString();
    }

    @Test
    public void overviewShowsTheWaitingApplicantsAndTheNodesFigures() {
        String home = openBusiness().run("show");
        assertShows(home, "#tv_user_recommend_tips 您有3位用户待推荐");
        assertShows(home, "#tv_station_amount 80000元");
        assertShows(home, "#tv_station_borrowed 15000元");
        assertShows(home, "#tv_personal_amount 50000元");
        assertShows(home, "#tv_product_status_info 请补充站点照片");
    }

    @Test
    public void recommendingATimelyRainApplicantTakesTheReviewAndTwoPagesOfGrades() {
        Driver driver = openBusiness();
        driver.run("tap #llyt_user_commend");
        driver.run("tap 周大山");
        driver.run("tap #btn_recommend");
        assertShows(driver.run("tap 好的"), "-> UserReviewActivity");
        driver.run("back");
        driver.run("tap 继续评审");
        assertShows(driver.run("show"), "== UserReviewActivity");
        assertShows(driver.run("tap #tv_next"), "toast: 请完成所有评审项");
        for (String question : new String[]{"借款人是否常住本村", "借款人家庭是否和睦", "借款人有无不良嗜好"}) {
            driver.run("tap " + question);
            driver.run("tap 确定");
        }
        assertShows(driver.run("tap #tv_next"), "-> UserConfidenceLevelActivity");
        for (String grade : new String[]{"非常勤劳", "比较守信", "口碑很好", "收入较稳定", "意愿很强"}) {
            driver.run("tap " + grade);
        }
        assertShows(driver.run("tap #tv_apply"), "-> UserConfidenceLevelActivity");
        assertShows(driver.run("show"), "#tv_apply 为TA申请");
        assertEquals("T001", applyStatus("AP9301"));
        driver.run("tap 经营能力较强");
        driver.run("tap #tv_apply");
        assertShows(driver.run("tap 确定"), "<- RecommendDetailsActivity closed");

        assertEquals("T003", applyStatus("AP9301"));
        JsonObject grade = StubServer.get().store().find("loanCredibility", "creditType", "G06");
        assertEquals("B", grade.get("creditValue").getAsString());
        assertEquals(9, StubServer.get().store().list("loanCredibility").size());
        assertFalse(driver.run("show").contains("周大山"));
        driver.run("swipe left");
        assertShows(driver.run("show"), "#tv_name 周大山");
    }

    @Test
    public void notRecommendingMovesTheApplicantToItsTab() {
        Driver driver = openBusiness();
        driver.run("tap #llyt_user_commend");
        assertShows(driver.run("tap 郑小军"), "-> RecommendDetailsActivity");
        assertShows(driver.run("tap #btn_not_recommend") + driver.run("show"), "确定不推荐\"郑小军\"的业务申请吗？");
        assertShows(driver.run("tap 确定"), "toast: 提交成功");
        assertEquals("T002", applyStatus("AP9303"));
        driver.run("swipe left");
        driver.run("swipe left");
        assertShows(driver.run("show"), "#tv_name 郑小军");
        driver.run("back");
        assertShows(driver.run("show"), "#tv_user_recommend_tips 您有2位用户待推荐");
    }

    @Test
    public void recommendListIsSearchedAndFilteredByProduct() {
        Driver driver = openBusiness();
        driver.run("tap #llyt_user_commend");
        driver.run("type #et_search_content 吴");
        String found = driver.run("tap #tv_search") + driver.run("show");
        assertShows(found, "#tv_name 吴桂兰");
        assertFalse(found.contains("郑小军"));
        driver.run("tap #tv_loan_status");
        assertShows(driver.run("tap 往数通") + driver.run("show"), "暂无数据");
    }

    @Test
    public void customersWithACreditAndTheirLoansOpenTheOrderDetail() {
        Driver driver = openBusiness();
        driver.run("tap #llyt_user_manage");
        driver.run("swipe left");
        String limited = driver.run("show");
        assertShows(limited, "#tv_limit 30000\n  #tv_name 钱有福");
        assertFalse(limited.contains("周大山"));
        driver.run("tap 钱有福");
        assertShows(driver.run("show"), "#tv_available_credit 15000");
        driver.run("back");

        driver.run("tap #right_tv");
        driver.run("tap 用户借款");
        String contracts = driver.run("show");
        assertShows(contracts, "#tv_status 待上传合同\n  #tv_order XL93042");
        assertFalse(contracts.contains("XL93041"));
        driver.run("tap XL93042");
        assertShows(driver.run("tap 查看合同"), "-> WebViewActivity");
        assertShows(driver.top().getIntent().getStringExtra("url"), "loan_contract.html?orderNo=XL93042");
        driver.run("back");
        driver.run("pick src/test/resources/loan/house.png");
        driver.run("tap 上传合同照片");
        driver.run("tap 添加照片");
        driver.run("tap #tv_choose_picture");
        driver.run("tap #iv_picture");
        driver.run("tap #tv_picture_send");
        driver.run("back");
        driver.run("back");
        // the status tab's popup: a status picked lists its orders
        driver.run("tap 全部");
        String repaying = driver.run("tap 还款中") + driver.run("show");
        assertShows(repaying, "#tv_loan_status 还款中");
        assertShows(repaying, "#tv_order XL93041");
        assertFalse(repaying.contains("XL93042"));
        driver.run("tap #tv_loan_status");
        // the contract in, the order is under review: the modify page opens
        assertShows(driver.run("tap 已上传合同") + driver.run("show"), "#tv_status 借款审核\n  #tv_order XL93042");
        driver.run("tap XL93042");
        assertShows(driver.run("show"), "#tv_update_contract 更新合同照片");
        driver.run("back");
        driver.run("back");
        driver.run("tap #right_tv");
        driver.run("tap 放款成功");
        assertShows(driver.run("show"), "#tv_order XL93061");
        assertShows(driver.run("tap XL93061"), "-> OrderDetailActivity");
        assertShows(driver.run("show"), "#tv_borrow_order XL93061");
    }

    @Test
    public void moreOrdersLoadedAfterASearchStillMatchIt() {
        Driver driver = openBusiness();
        List<JsonObject> orders = StubServer.get().store().list("loanOrders");
        for (int i = 0; i < 10; i++) {
            JsonObject copy = StubServer.get().store().find("loanOrders", "orderNo", "XL93042").deepCopy();
            copy.addProperty("orderNo", "XL9500" + i);
            copy.addProperty("createDateDaysAgo", 1);
            orders.add(copy);
        }
        try {
            driver.run("tap #llyt_user_manage");
            driver.run("tap #right_tv");
            driver.run("tap 用户借款");
            driver.run("type #et_search_content XL950");
            StringBuilder seen = new StringBuilder(driver.run("tap #tv_search"));
            for (int i = 0; i < 5; i++) {
                seen.append(driver.run("swipe up")).append(driver.run("show"));
            }
            assertShows(seen.toString(), "#tv_order XL95009");
            assertFalse(seen.toString().contains("XL93042"));
        } finally {
            orders.removeIf(order -> order.get("orderNo").getAsString().startsWith("XL950"));
        }
    }
}
