/*
 * Checks, with Robolectric, that starting the application does three things: it points the app
 * context at the running Application, and it fills DeviceInfo with a non-empty deviceId, the
 * device model, and a phoneModelDetail built from manufacturer, model, "Android" and release.
 * Running DeviceInfo.init again on the same storage must keep the deviceId.
 */
package com.example.app_cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Build;

import com.example.cartoon360.util.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartoonApplicationTest {
    @Test
    public void startKeepsDeviceIdAndSetsModel() {
        // Robolectric has run CartoonApplication.onCreate (every init) for this test.
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, CartoonApplication.Companion.getAppContext());
        String id = DeviceInfo.getString("deviceId");
        assertFalse(id.isEmpty());
        assertEquals(Build.MODEL, DeviceInfo.getString("deviceModel"));
        // For manufacturer M, model X and release 10, the stored detail must read "M X Android
        // 10".
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE,
                DeviceInfo.getString("phoneModelDetail"));

        // A second start on the same storage keeps the id.
        DeviceInfo.init(app);
        assertEquals(id, DeviceInfo.getString("deviceId"));
    }
}
