package com.ixvavio.app.biz.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 红包 in a private chat: the amount (at most 200), the pay password and the balance on the
 * server; the sent packet's detail for the sender, the received one for the friend.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    private static String payer(String name, String balance) {
        String user = ChatStore.user(name);
        ChatStore.userOf(user).addProperty("tranPassword", "246135");
        ChatStore.userOf(user).addProperty("balance", new BigDecimal(balance));
        return user;
    }

    private static Driver redPacket(String user, String friendName) {
        Driver driver = ChatStore.conversations(user);
        driver.run("tap 通讯录");
        driver.run("tap " + friendName);
        assertTrue(driver.run("tap 红包").contains("-> SendRedPacketActivity"));
        return driver;
    }

    private static String password(Driver driver, String digits) {
        StringBuilder out = new StringBuilder();
        for (char digit : digits.toCharArray()) {
            out.append(driver.run("tap " + digit));
        }
        return out.toString();
    }

    @Test
    public void aSentPacketShowsToTheSenderAndIsTakenByTheFriend() {
        String user = payer("葛大伯", "100.00");
        String friend = ChatStore.user("范大嫂");
        ChatStore.friends(user, friend);
        Driver driver = redPacket(user, "范大嫂");
        driver.run("type #sendredpacket_amount_et 12.5");
        driver.run("type #sendredpacket_content_et 范大嫂过年好");
        driver.run("tap 塞钱进红包");
        assertTrue(driver.run("show").contains("#tv_password_balance 余额：100.00元"));
        String sent = password(driver, "246135");
        assertTrue(sent, sent.contains("<- SendRedPacketActivity closed") && sent.contains("toast: 红包已发送"));
        assertEquals(new BigDecimal("87.50"), ChatStore.userOf(user).get("balance").getAsBigDecimal());
        assertTrue(driver.run("show").contains("[红包]范大嫂过年好"));
        assertTrue(driver.run("tap #conversation_latest_message").contains("-> LookSendRedPacketActivity"));
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#redpacket_content_tv 范大嫂过年好") && screen.contains("1个红包共12.50元")
                && screen.contains("#receive_redpacket_nick_tv 范大嫂"));
        // The friend opens it in his own conversation with the sender.
        driver.run("back");
        driver.run("back");
        driver.run("back");
        driver.run("back");
        driver.run("tap 设置");
        driver.run("tap 退出登录");
        driver.run("tap 确定");
        driver.run("tap #right_tv");
        driver.run("type #phone_et " + friend);
        driver.run("type #code_et " + ChatStore.PASSWORD);
        driver.run("tap #login_btn");
        driver.run("tap 我的");
        driver.run("tap #rl_my_message");
        driver.run("tap 葛大伯");
        assertTrue(driver.run("tap #conversation_latest_message").contains("-> LookReceiveRedPacketActivity"));
        assertTrue(driver.run("show").contains("#receive_redpacket_amount_tv 12.50"));
        assertEquals(new BigDecimal("12.50"), ChatStore.userOf(friend).get("balance").getAsBigDecimal());
    }

    @Test
    public void tooMuchTooLittleBalanceAndAWrongPasswordAreRefused() {
        String user = payer("雷二叔", "10.00");
        ChatStore.friends(user, ChatStore.user("贺三姑"));
        Driver driver = redPacket(user, "贺三姑");
        driver.run("type #sendredpacket_amount_et 300");
        assertTrue(driver.run("tap 塞钱进红包").contains("toast: 红包金额不能超过200元"));
        driver.run("type #sendredpacket_amount_et 20");
        driver.run("tap 塞钱进红包");
        assertTrue(driver.run("show").contains("#tv_dialog_title 余额不足"));
        driver.run("tap 取消");
        driver.run("type #sendredpacket_amount_et 8");
        driver.run("tap 塞钱进红包");
        password(driver, "975310");
        assertTrue(driver.run("show").contains("#tv_dialog_title 支付密码错误，还可以再试4次"));
        assertEquals(new BigDecimal("10.00"), ChatStore.userOf(user).get("balance").getAsBigDecimal());
        assertEquals(1, ChatStore.userOf(user).get("tranPasswordErrors").getAsInt());
    }
}
