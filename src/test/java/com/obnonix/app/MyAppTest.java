/*
 * Starts the application from the manifest under Robolectric and checks what its start-up leaves
 * behind: the static application instance, a non-null WeChat API handle, and one AppConfig row
 * with first-open and play-rank set to 1, tagged "Read". It also checks that the default
 * SettingConfig does not allow playback over mobile network.
 */
package com.obnonix.app;

import com.obnonix.app.App.MyApp;
import com.obnonix.app.Dao.AppConfigDao;
import com.obnonix.app.Dao.SettingConfigDao;
import com.obnonix.app.Model.SQL.AppConfig;
import com.obnonix.app.Model.SQL.SettingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void startsFromTheManifestAndInitialisesTheStore() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertSame(app, MyApp.getApplication());
        assertNotNull(MyApp.getIWXAPI());

        AppConfig config = AppConfigDao.getConfig();
        assertEquals("Read", config.getTAG());
        assertEquals(1, config.getIsFirstOpenApp());
        assertEquals(1, config.getPlayRank());
        // init() must find a single config row, so starting the app does not add a second one.
        assertEquals(1, AppConfigDao.init().size());

        SettingConfig setting = SettingConfigDao.getSetting();
        assertNotNull(setting);
        assertFalse(setting.isAllowPlayWithMobileNetwork());
    }
}
