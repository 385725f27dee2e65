package com.ixvavio.app.biz.chat.groupsetting.GroupScanCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 群二维码: the group's QR image holds its code; another user who scans it joins the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupScanCodeTest {

    /** The text of the QR image at this address. */
    private static String decode(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            BufferedImage image = ImageIO.read(in);
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        }
    }

    /** The group's QR text, from the image its QR page shows. */
    private static String groupCode(String manager, JsonObject group) throws Exception {
        Driver driver = ChatStore.logIn(manager);
        driver.run("tap 我的");
        driver.run("tap 我的群聊");
        driver.run("tap " + group.get("name").getAsString());
        driver.run("tap 设置");
        assertTrue(driver.run("tap 群二维码").contains("-> GroupScanCodeActivity"));
        assertTrue(driver.run("show").contains("#tv_group_name " + group.get("name").getAsString()));
        ImageView image = driver.top().findViewById(R.id.group_scancode_img);
        assertNotEquals(R.drawable.loan_no, shadowOf(image.getDrawable()).getCreatedFromResId());
        GroupVo vo = ApiClient.getInstance().<GroupVo>request(RequestBuilder.build(
                "com.ixvavio.appserv.common.service.facade.app.GroupService.queryGroupByRUId",
                Collections.singletonList(group.get("ryGroupId").getAsString())), GroupVo.class).blockingFirst().getResult();
        return decode(vo.getQrCode());
    }

    @Test
    public void theScannedGroupCodeJoinsTheUser() throws Exception {
        String manager = ChatStore.user("董组长");
        String user = ChatStore.user("潘大叔");
        JsonObject group = ChatStore.group("董家垸群", manager, ChatStore.user("姚大姐"));
        String code = groupCode(manager, group);
        assertEquals("XLGROUP:" + group.get("id").getAsString(), code);

        Driver driver = ChatStore.logIn(user);
        driver.run("tap #left_publish_weibo");
        assertTrue(driver.run("scan " + code).contains("-> ScanResultActivity"));
        String card = driver.run("show");
        assertTrue(card, card.contains("#scan_group_name 董家垸群\n  #scan_group_num （共2人）"));
        assertTrue(driver.run("tap #add_the_group").contains("-> ConversationActivity"));
        assertTrue(group.getAsJsonArray("members").contains(new JsonPrimitive(ChatStore.partyId(user))));
    }

    @Test
    public void aGroupDissolvedAfterItsCardShowedRefusesTheJoin() throws Exception {
        String manager = ChatStore.user("董组长");
        String user = ChatStore.user("汤二哥");
        JsonObject group = ChatStore.group("董家湾群", manager);
        Driver driver = ChatStore.logIn(user);
        driver.run("tap #left_publish_weibo");
        driver.run("scan " + group.get("qrCode").getAsString());
        group.addProperty("status", "N");
        String join = driver.run("tap #add_the_group");
        assertTrue(join, join.contains("toast: 该群已解散") && !join.contains("ConversationActivity"));
        assertFalse(group.getAsJsonArray("members").contains(new JsonPrimitive(ChatStore.partyId(user))));
    }
}
