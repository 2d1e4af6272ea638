/*
 * Checks a first start on a fresh Robolectric app. After LogoActivity's LOGO_TIME,
 * GuideLoginActivity opens and shows the consent dialog. Confirming it stores 1 under
 * "sp_user_firast_protatol" and brings up the permission dialog, which lists at least three
 * entries.
 */
package com.jaltato.lexingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaltato.lexingcar.activitys.GuideLoginActivity;
import com.jaltato.lexingcar.activitys.LogoActivity;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.CustomPromissDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void newUserStartsAtGuideLoginWithConsentThenPermissions() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Advances the paused main looper by LOGO_TIME, so whatever LogoActivity posted for that
        // delay runs and the next screen is started.
        ShadowLooper.idleMainLooper(LogoActivity.LOGO_TIME, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(GuideLoginActivity.class.getName(), next.getComponent().getClassName());

        // The guide screen is built from the very intent LogoActivity started, as the system would
        // build it.
        GuideLoginActivity guide = Robolectric.buildActivity(GuideLoginActivity.class, next).setup().get();
        CustomDialog consent = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // getLatestDialog after this click returns the dialog shown next, so the cast below
        // depends on confirming first.
        consent.mConfirmBtn.performClick();
        assertEquals(1, guide.mApplication.getSpHelper().getIntParameter("sp_user_firast_protatol", 0));
        CustomPromissDialog permissions = (CustomPromissDialog) ShadowDialog.getLatestDialog();
        assertTrue(permissions.isShowing());
        assertTrue(permissions.mPermissList.size() >= 3);
    }
}
