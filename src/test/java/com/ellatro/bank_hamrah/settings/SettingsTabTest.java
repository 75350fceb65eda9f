package com.ellatro.bank_hamrah.settings;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.TestApp;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.utils.DeviceAdmin;
import com.github.angads25.filepicker.model.FileListItem;
import com.github.angads25.filepicker.model.MarkedItemList;
import com.quaritec.lockscreen.activity.EnterPinActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    private static MainActivity settings(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        TestApp.idle();
        return main;
    }

    private static SwitchButton sw(Activity main, int id) {
        return (SwitchButton) main.findViewById(id);
    }

    @Test
    public void switchesShowTheStoredValuesAndATapWritesIt() {
        MainActivity main = settings(TestApp.open());
        SharedPreferences sp = main.getSharedPreferences("app_shared", Context.MODE_PRIVATE);
        assertTrue(sw(main, R.id.switch_protect_message).isChecked());
        assertTrue(sw(main, R.id.switch_show_notification).isChecked());

        sw(main, R.id.switch_protect_message).toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sp.getBoolean("sms_protect", true));
        assertTrue(sp.getBoolean("sms_notification", false));
        sw(main, R.id.switch_show_notification).toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sp.getBoolean("sms_notification", true));

        sp.edit().putBoolean("sms_protect", true).commit();
        settings(main);
        assertTrue(sw(main, R.id.switch_protect_message).isChecked());
        assertFalse(sw(main, R.id.switch_show_notification).isChecked());
    }

    @Test
    public void changedPinIsTheOneTheNextStartAsks() {
        MainActivity main = settings(TestApp.open());
        main.findViewById(R.id.layout_change_pass).performClick();
        Intent set = shadowOf(main).getNextStartedActivityForResult().intent;
        EnterPinActivity pin = Robolectric.buildActivity(EnterPinActivity.class, set).setup().get();
        TestApp.type(pin, "5678");
        TestApp.type(pin, "5678");
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent check = shadowOf(next).getNextStartedActivityForResult().intent;
        EnterPinActivity ask = Robolectric.buildActivity(EnterPinActivity.class, check).setup().get();
        TestApp.type(ask, TestApp.PIN);
        assertFalse("the old PIN is refused", ask.isFinishing());
        TestApp.type(ask, "5678");
        assertTrue(ask.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
    }

    @Test
    public void uninstallProtectionAsksTheSystemThenRemovesTheAdmin() {
        MainActivity main = settings(TestApp.open());
        TextView label = (TextView) main.findViewById(R.id.txt_delete_protect);
        DevicePolicyManager dpm = (DevicePolicyManager) main.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(main, DeviceAdmin.class);
        assertEquals("غیر فعال", label.getText().toString());

        main.findViewById(R.id.layout_protect_delete).performClick();
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        shadowOf(dpm).setActiveAdmin(admin);
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals("فعال", label.getText().toString());

        main.findViewById(R.id.layout_protect_delete).performClick();
        assertFalse(dpm.isAdminActive(admin));
        assertEquals("غیر فعال", label.getText().toString());
    }

    @Test
    public void freeVersionBackupAndRestoreShowTheVersionDialog() {
        MainActivity main = settings(TestApp.open());
        for (int id : new int[]{R.id.layout_backup, R.id.layout_restore}) {
            ShadowDialog.reset();
            main.findViewById(id).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d instanceof MaterialDialog);
            assertEquals("محدودیت در نگارش رایگان", ((MaterialDialog) d).getTitleView().getText().toString());
        }
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void paidBackupEndsInItsErrorToast() throws Exception {
        MainActivity main = TestApp.open();
        TestApp.buy("SUCCESSFUL_PAYMENT");
        ShadowToast.reset();
        settings(main).findViewById(R.id.layout_backup).performClick();
        assertEquals("Error: backup key withheld", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidRestoreOfAChosenFileEndsInItsErrorToast() throws Exception {
        MainActivity main = TestApp.open();
        TestApp.buy("SUCCESSFUL_PAYMENT");
        ShadowToast.reset();
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        settings(main).findViewById(R.id.layout_restore).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        File backup = File.createTempFile("backup", "db");
        FileListItem item = new FileListItem();
        item.setLocation(backup.getAbsolutePath());
        MarkedItemList.addSingleFile(item);
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        assertEquals("Error: backup key withheld", ShadowToast.getTextOfLatestToast());
    }
}
