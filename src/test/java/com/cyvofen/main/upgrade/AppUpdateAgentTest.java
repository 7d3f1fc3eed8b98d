/*
 * Checks that an app whose manifest metadata gives UMENG_CHANNEL as "baidu" routes
 * AppUpdateAgent.checkUpdate through BDAutoUpdateSDK. It does this by counting the log lines
 * Robolectric captures under each tag after one check and destroy.
 */
package com.cyvofen.main.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateAgentTest {

    @Test
    public void baiduChannelChecksThroughTheBaiduSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The channel is written into the installed package's metadata before the agent is built
        // and checks, so the agent reads "baidu" there.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "baidu");

        AppUpdateAgent agent = new AppUpdateAgent(activity);
        agent.checkUpdate();
        agent.destroy();

        // BDAutoUpdateSDK logs exactly one line per uiUpdateAction. No line under the other SDK's
        // tag shows that its path was not taken.
        assertEquals(1, ShadowLog.getLogsForTag("BDAutoUpdateSDK").size());
        assertTrue(ShadowLog.getLogsForTag("UmengUpdateAgent").isEmpty());
        assertEquals("baidu update check complete", ShadowLog.getLogsForTag("Cyvofen").get(0).msg);
    }
}
