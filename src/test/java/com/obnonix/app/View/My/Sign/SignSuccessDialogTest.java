/*
 * Robolectric test of the sign-in success dialog on its own, hosted by a bare FragmentActivity
 * with no server. It builds the dialog for 5 points and shows it. Then it checks the points text,
 * and that a tap on enter both runs the listener and removes the dialog.
 */
package com.obnonix.app.View.My.Sign;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.obnonix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignSuccessDialogTest {

    @Test
    public void showsThePointsAndEnterClosesAndCallsBack() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the lambda record the callback, since captured locals must be
        // effectively final.
        final boolean[] entered = {false};
        SignSuccessDialog dialog = SignSuccessDialog.newInstance(5);
        dialog.setOnClickEnterListener(() -> entered[0] = true);
        dialog.show(host.getSupportFragmentManager(), "SignSuccessDialog");
        // show commits its fragment transaction asynchronously, so the main looper is idled before
        // the dialog and its view exist.
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals("积分+5", ((TextView) dialog.getView().findViewById(R.id.tv_points)).getText().toString());
        dialog.getView().findViewById(R.id.tv_enter).performClick();
        // Idled again so the dismissal completes before isAdded is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(entered[0]);
        assertFalse(dialog.isAdded());
    }
}
