package com.ixvavio.app.biz.mine.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.app.driver.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My goods and the pay step. */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsTest {

    private final JsonObject user = MineUsers.add("13900001591", "沈大婶");
    private final JsonObject toPay = goods("G1591A", "B", 88.0, "太阳能路灯");
    private final JsonObject toSign = goods("G1591B", "C", 45.0, "收款二维码牌");

    private JsonObject goods(String number, String status, double price, String name) {
        JsonObject goods = JsonParser.parseString("{\"goodsDate\": \"2026-12-10\", \"goodsUse\": \"设备申领\", \"goodsUseType\": \"A\", \"goodsTotalCount\": 1,"
                + " \"myGoodsDetailVoList\": [{\"goodsName\": \"" + name + "\", \"goodsCount\": 1, \"goodsPrice\": " + price + ", \"goodsUnit\": \"台\"}]}").getAsJsonObject();
        goods.add("partyId", user.get("partyId"));
        goods.addProperty("goodsNumber", number);
        goods.addProperty("signStatus", status);
        goods.addProperty("goodsTotalPrice", price);
        MineUsers.store().list("goods").add(goods);
        return goods;
    }

    @After
    public void removeUser() {
        MineUsers.remove(user);
        MineUsers.store().list("goods").removeIf(g -> g.get("partyId").getAsLong() == MineUsers.id(user));
        MineUsers.store().list("payOrders").removeIf(o -> o.get("goodsNumber").getAsString().startsWith("G1591"));
    }

    @Test
    public void goodsAreListedPayingIsAnsweredUnpaidAndSigningCompletes() {
        Driver driver = Driver.startLoggedIn("13900001591", MineUsers.PASSWORD);
        driver.run("tap 我的");
        assertTrue(driver.run("tap 我的物品").contains("-> MyGoodsHomeActivity"));
        String list = driver.run("show");
        assertTrue(list, list.contains("订单编号：G1591A") && list.contains("订单编号：G1591B"));
        assertFalse(list.contains("G2026120101"));

        assertTrue(driver.run("tap 去付款").contains("-> PayJumpActivity"));
        assertTrue(driver.run("show").contains("#tv_payjump_price ￥88.0"));
        assertTrue(driver.run("tap #btn_goto_pay").contains("toast: 请选择支付方式"));
        driver.run("tap #ll_payjump_wechat");
        String paid = driver.run("tap #btn_goto_pay");
        assertTrue(paid, paid.contains("-> WXPayEntryActivity") && paid.contains("toast: 支付未完成"));
        JsonObject order = MineUsers.store().find("payOrders", "goodsNumber", "G1591A");
        assertEquals("UNPAID", order.get("status").getAsString());
        assertEquals("B", toPay.get("signStatus").getAsString());
        driver.run("back");

        driver.run("tap 确认收货");
        assertTrue(driver.run("show").contains("#tv_dialog_title 签收成功"));
        assertEquals("A", toSign.get("signStatus").getAsString());
        driver.run("tap #tv_dialog_confirm");
        assertTrue(driver.run("show").contains("您的申请已完成"));
        String toPayTab = driver.run("tap 待付款") + driver.run("show");
        assertTrue(toPayTab, toPayTab.contains("订单编号：G1591A") && !toPayTab.contains("订单编号：G1591B"));
    }
}
