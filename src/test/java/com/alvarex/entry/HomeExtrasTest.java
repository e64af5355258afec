package com.alvarex.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.view.invitation.InvitationActivity;
import com.alvarex.view.invitation.InvitationDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class HomeExtrasTest extends EntryTest {

    @Test
    public void theInvitationPopsUpOncePerDay() throws Exception {
        signIn("13912340051", 2);
        open(HomeActivity.class);
        InvitationDialog invitation = open(InvitationDialog.class, nextOf(InvitationDialog.class));
        click(invitation.findViewById(R.id.bt));
        assertNotNull(nextOf(InvitationActivity.class));
        assertTrue(invitation.isFinishing());

        open(HomeActivity.class);
        assertNull(nextOf(InvitationDialog.class));
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        open(HomeActivity.class);
        assertNotNull(nextOf(InvitationDialog.class));
    }

    @Test
    public void homeAsksToTurnOnNotificationsWhenTheyAreOff() throws Exception {
        signIn("13912340052", 2);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        open(HomeActivity.class);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("通知权限未开启，将收不到货源和认证提醒，是否去开启？", shadowOf(prompt).getMessage().toString());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent settings = nextOf(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        assertEquals("com.alvarex.driver", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
