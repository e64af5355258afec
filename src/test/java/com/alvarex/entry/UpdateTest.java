/*
 * Drives the app-update flow against the test server: a newer version descriptor is published, the
 * login, home or settings screen is opened, and the test checks the offered dialog, the downloaded
 * APK file and the install intent. Each test publishes its version before any screen opens. The
 * @After step puts the server back at version 1. It also clears VerUpdate's static download flag
 * and the DownloadManager instance, so a running download or this test's application does not
 * carry into the next test. offer() is the shared wait for the dialog.
 */
package com.alvarex.entry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.verupdate.VerUpdate;
import com.alvarex.view.set.SetActivity;
import com.azhon.appupdate.manager.DownloadManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

public class UpdateTest extends EntryTest {

    /** The server back at the installed version; the download singletons forget this test's app. */
    @After
    public void backToTheInstalledVersion() {
        // Version code 1 with an empty APK is the state the last test expects to be silent, so
        // other tests see an update only if they publish one.
        server.publishUpdate(1, "1.0", "", false, new byte[0]);
        // The flag is set by its field name through reflection, so renaming that field in
        // VerUpdate makes this step throw.
        ReflectionHelpers.setStaticField(VerUpdate.class, "isDownLoading", false);
        DownloadManager.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    /**
     * Polls until a dialog exists and is showing. The one-element array lets the lambda hand the
     * dialog out, because a lambda cannot assign a local variable.
     */
    static AlertDialog offer() throws InterruptedException {
        AlertDialog[] d = new AlertDialog[1];
        waitFor("the update dialog", () -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing());
        return d[0];
    }

    @Test
    public void aNewerVersionIsOfferedAtLoginAndFetchedFromTheServer() throws Exception {
        byte[] apk = "apk v2".getBytes();
        // The last argument set to false makes this a non-forced update, which is why the negative
        // button is still shown.
        server.publishUpdate(2, "1.1", "修复已知问题", false, apk);
        open(LoginActivity.class);
        AlertDialog offer = offer();
        assertEquals("修复已知问题", text(offer, android.R.id.message));
        assertTrue(offer.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getSharedPreferencesUtils(RuntimeEnvironment.getApplication());
        // The stored version code reaching 2 is the test's signal that the download has finished.
        waitFor("the download", () -> prefs.getAppVerCode() == 2);
        // The APK is saved as "<versionCode>.apk" under driverAppUpdate in external storage, here
        // 2.apk, and must hold exactly the bytes the server published.
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "driverAppUpdate/2.apk").toPath()));

        // 下次打开时安装下好的版本
        open(LoginActivity.class);
        // On the second login the downloaded file is used, and a view intent typed as an Android
        // package archive is started.
        assertEquals("application/vnd.android.package-archive", nextOf(Intent.ACTION_VIEW).getType());
    }

    @Test
    public void aForcedUpdateBlocksHomeUntilTheInstallPageOpens() throws Exception {
        // The true flag makes the update forced: there is no negative button, the dialog cannot be
        // cancelled, and it stays up after the install page opens, so home stays blocked.
        server.publishUpdate(3, "2.0", "必须更新", true, "apk v3".getBytes());
        signIn("13912340031", 2);
        open(HomeActivity.class);
        AlertDialog offer = offer();
        assertFalse(offer.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(offer).isCancelable());
        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("the install page", () -> nextOf(Intent.ACTION_VIEW) != null);
        assertTrue(offer.isShowing());
    }

    @Test
    public void theInstalledVersionSaysNothingEvenWhenAskedFromSettings() throws Exception {
        signIn("13912340032", 2);
        SetActivity settings = open(SetActivity.class);
        // Resetting to 0 makes the wait below pass only once the settings check has fetched the
        // descriptor again. Version 1 is what @After leaves on the server.
        VerUpdate.newVerCode = 0;
        click(settings.findViewById(R.id.linear));
        waitFor("the update descriptor", () -> VerUpdate.newVerCode == 1);
        // Even a check the user starts from settings shows neither a dialog nor a toast when the
        // server's version is the installed one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(toast());
    }
}
