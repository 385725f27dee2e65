package com.ixvavio.app.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A user stored from an earlier run comes back online while still a visitor: the receiver logs
 * him in again on the stub server. The server's answer, a LoginVo or a refusal, must reach the
 * receiver's onSuccess or _onError; either way the listeners hear the connection once.
 * Runs with XLApplication, which registers the receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XLApplication.class)
public class NetStateChangeReceiverTest {

    private final List<Integer> connected = new ArrayList<>();

    private final NetStateListener listener = new NetStateListener() {
        @Override
        public void onNetConnected(int netType) {
            connected.add(netType);
        }

        @Override
        public void onNetDisconnected() {
        }
    };

    @Test
    public void refusedAutoLoginLeavesVisitor() throws Exception {
        // the device was never activated: the server refuses
        reconnectAs(8, "-1");
        assertEquals(1, connected.size());
        assertEquals("visitor", UserManager.getInstance().getUserType());
    }

    @Test
    public void autoLoginRestoresUser() throws Exception {
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", "D-test-7");
        device.addProperty("partyId", 7);
        JsonObject user = new JsonObject();
        user.addProperty("partyId", 7);
        user.addProperty("userType", "user");
        StubServer.startOnce().store().list("devices").add(device);
        StubServer.startOnce().store().list("users").add(user);
        reconnectAs(7, "D-test-7");
        assertEquals(1, connected.size());
        assertEquals("user", UserManager.getInstance().getUserType());
        // the session the server opened goes with the next calls
        assertNotNull(RequestBuilder.getSession());
    }

    private void reconnectAs(long partyId, String deviceId) throws Exception {
        Driver driver = Driver.start();
        UserManager.getInstance().setUserType("visitor");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("client_config", Context.MODE_PRIVATE).edit()
                .putString("user", "{\"partyId\":" + partyId + ",\"phone\":\"1380000000" + partyId + "\",\"userType\":\"user\"}").commit();
        app.getSharedPreferences("did_preference", Context.MODE_PRIVATE).edit().putString("deviceId", deviceId).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("partyId", partyId).commit();
        NetStateChangeReceiver.addListener(listener);
        try {
            driver.run("broadcast " + ConnectivityManager.CONNECTIVITY_ACTION);
            for (int i = 0; i < 500 && connected.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            NetStateChangeReceiver.removeListener(listener);
        }
    }
}
