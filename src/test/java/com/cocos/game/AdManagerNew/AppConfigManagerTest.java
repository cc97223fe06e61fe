/*
 * Feeds truncated JSON to AppConfigManager.getInstance and expects a null config and an error line
 * under the gameAD tag, with no exception reaching the caller.
 */
package com.cocos.game.AdManagerNew;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {

    @Test
    public void badJsonIsLoggedAndGivesNoConfig() {
        assertNull(AppConfigManager.getInstance("{\"adAppId\":").getAppConfig());
        assertTrue(ShadowLog.getLogsForTag("gameAD").stream().anyMatch(log -> log.msg.startsWith("appconfg json error")));
    }
}
