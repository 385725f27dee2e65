package com.ixvavio.app.biz.mine.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.stubserver.StubServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My QR code (MineFragment) and the app-download QR code. Nothing in the app
 * starts QRCodeActivity; it is opened by intent, as a link would.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeTest {

    private final JsonObject user = MineUsers.add("13900001601", "韩大伯");

    @After
    public void removeUser() {
        MineUsers.remove(user);
    }

    /** The text of the QR code in the picture. */
    private static String decode(InputStream picture) throws Exception {
        BufferedImage image = ImageIO.read(picture);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    @Test
    public void myCodeHoldsTheUsersInviteAndTheDownloadCodeIsSaved() throws Exception {
        Driver driver = Driver.startLoggedIn("13900001601", MineUsers.PASSWORD);
        driver.run("tap 我的");
        assertTrue(driver.run("tap 我的二维码").contains("-> MyQRCodeActivity"));
        String card = driver.run("show");
        assertTrue(card, card.contains("#my_name 韩大伯") && card.contains("#my_address 湖北省 荆州市"));
        String image = ApiClient.getInstance().<String>request(RequestBuilder.build(
                "com.ixvavio.appserv.common.service.facade.app.UserService.queryMyQrCode", Collections.emptyList()), String.class)
                .blockingFirst().getResult();
        String server = StubServer.get().url();
        try (InputStream in = new URL(image).openStream()) {
            assertEquals(server + "/files/download.html?inviter=" + MineUsers.id(user), decode(in));
        }
        driver.run("back");

        driver.run("open QRCodeActivity");
        assertTrue(driver.run("tap #save_btn").contains("toast: 二维码已保存至相册"));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "app_download_qrcode.jpg");
        try (InputStream in = new java.io.FileInputStream(saved)) {
            assertEquals(server + "/files/download.html", decode(in));
        }
    }

    @Test
    public void withoutTheCodesAddressThereIsNothingToSave() {
        JsonObject para = MineUsers.store().find("systemParas", "paraKey", "app_download_qr_url");
        MineUsers.store().list("systemParas").remove(para);
        try {
            Driver driver = Driver.startLoggedIn("13900001601", MineUsers.PASSWORD);
            driver.run("open QRCodeActivity");
            String tapped = driver.run("tap #save_btn");
            assertTrue(tapped, tapped.contains("not enabled"));
            assertFalse(tapped.contains("已保存"));
        } finally {
            MineUsers.store().list("systemParas").add(para);
        }
    }
}
