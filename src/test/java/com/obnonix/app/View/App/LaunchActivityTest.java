/*
 * Launches the splash screen with blank service addresses and lets it start MainActivity. Then
 * checks that the countdown shows zero, the splash is finishing, all three addresses are set, and
 * the Home tab's IndexFragment fills the main frame.
 */
package com.obnonix.app.View.App;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.obnonix.app.Info.AppInfo;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.IndexFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private final Run run = new Run();

    @After
    public void close() {
        // Runs after each test whether it passed or failed.
        run.close();
    }

    /** The splash counts down one second, sets the service addresses and opens the Home tab. */
    @Test
    public void countsDownSetsTheServiceAddressesAndOpensMainActivity() {
        // Blanks all three addresses so the assertions below can only pass if the launch sets them
        // again.
        AppInfo.NewAppServiceURL = AppInfo.AppServiceURL = AppInfo.NewWebServiceURL = "";
        LaunchActivity launch = run.open(LaunchActivity.class);

        MainActivity main = run.deliver(MainActivity.class);
        assertEquals("0秒", ((TextView) launch.findViewById(R.id.tv_Time)).getText().toString());
        assertTrue(launch.isFinishing());
        assertEquals("https://api2.service.example/", AppInfo.NewAppServiceURL);
        assertEquals("https://app.service.example/", AppInfo.AppServiceURL);
        assertEquals("https://nht.service.example/", AppInfo.NewWebServiceURL);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        assertTrue(home instanceof IndexFragment);
    }
}
