package com.ellatro.bank_hamrah.fragment;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaritec.lockscreen.activity.EnterPinActivity;
import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.date.DateConvertor;
import com.ellatro.bank_hamrah.utils.AppVersionChecker;
import com.ellatro.bank_hamrah.utils.CryptoUtils;
import com.ellatro.bank_hamrah.utils.DeviceAdmin;
import com.ellatro.bank_hamrah.utils.EncodedStrings;
import com.ellatro.bank_hamrah.utils.Base64Decoder;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.util.Date;

public class SettingFragment extends Fragment implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {

    private static final int PIN_REQUEST_CODE = 123;

    @BindView(R.id.switch_protect_message)
    SwitchButton switch_protect_message;

    @BindView(R.id.switch_show_notification)
    SwitchButton switch_show_notification;

    @BindView(R.id.txt_delete_protect)
    TextView txt_delete_protect;

    @BindView(R.id.layout_change_pass)
    LinearLayout layout_change_pass;

    @BindView(R.id.layout_backup)
    LinearLayout layout_backup;

    @BindView(R.id.layout_restore)
    LinearLayout layout_restore;

    @BindView(R.id.layout_protect_delete)
    LinearLayout layout_protect_delete;

    private DevicePolicyManager mDPM;
    private ComponentName mDeviceAdminSample;
    private int REQUEST_CODE_ENABLE_ADMIN = 1;

    private static final String FONT_TEXT = "fonts/Vazir-Medium.ttf";
    private static final String FONT_NUMBER = "fonts/Vazir-Medium.ttf";

    private SharedPreferences sp_app;
    private SharedPreferences.Editor editor;

    public static SettingFragment newInstance(int index) {
        SettingFragment myFragment = new SettingFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);

        sp_app = getActivity().getSharedPreferences("app_shared", Context.MODE_PRIVATE);
        editor = sp_app.edit();
        switch_protect_message.setChecked(sp_app.getBoolean("sms_protect", false));
        switch_show_notification.setChecked(sp_app.getBoolean("sms_notification", false));
        switch_protect_message.setOnCheckedChangeListener(this);
        switch_show_notification.setOnCheckedChangeListener(this);

        mDPM = (DevicePolicyManager) getActivity().getSystemService(Context.DEVICE_POLICY_SERVICE);
        mDeviceAdminSample = new ComponentName(getActivity(), DeviceAdmin.class);

        layout_change_pass.setOnClickListener(this);
        layout_backup.setOnClickListener(this);
        layout_restore.setOnClickListener(this);
        layout_protect_delete.setOnClickListener(this);

        changeDeviceAdminState();


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_protect_delete:
                try {
                    if (!isAdminActive()) {
                        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdminSample);
                        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                                "با فعال کردن این گزینه فقط شما میتوانید برنامه را حذف کنید و حذف عادی برنامه غیر فعال می شود.");
                        startActivityForResult(intent, REQUEST_CODE_ENABLE_ADMIN);
                    } else {
                        mDPM.removeActiveAdmin(mDeviceAdminSample);
                        txt_delete_protect.setText("غیر فعال");
                    }
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_restore:

                if (!AppVersionChecker.checkVersion(getActivity())) {
                    return;
                }

                DialogProperties properties = new DialogProperties();
                properties.selection_mode = DialogConfigs.SINGLE_MODE;
                properties.selection_type = DialogConfigs.FILE_SELECT;
                properties.root = new File("/mnt/sdcard/cardBankHamrah/backupDb/");
                properties.extensions = null;
                FilePickerDialog dialog = new FilePickerDialog(getActivity(), properties);
                dialog.setTitle("انتخاب فایل پشتیبان");

                dialog.setDialogSelectionListener(new DialogSelectionListener() {
                    @Override
                    public void onSelectedFilePaths(String[] files) {
                        //files is the array of the paths of files selected by the Application User.
                        try {

                            File currentDBPath = getActivity().getDatabasePath("com.androkomo.cardmanager.db");
                            File backupDBPath = new File(files[0]);

                            // the key is assembled from encoded parts and decoded step by step
                            CryptoUtils.decrypt(new String(Base64Decoder.decodeStep6(Base64Decoder.decodeStep5(
                                    Base64Decoder.decodeStep4(Base64Decoder.decodeStep3(Base64Decoder.decodeStep2(
                                            Base64Decoder.decodeStep1(EncodedStrings.keyPart1()
                                                    + EncodedStrings.keyPart2() + EncodedStrings.keyPart3()
                                                    + EncodedStrings.keyPart4() + EncodedStrings.keyPart5()
                                                    + EncodedStrings.keyPart6() + EncodedStrings.keyPart7()
                                                    + EncodedStrings.keyPart8() + EncodedStrings.keyPart9()
                                                    + EncodedStrings.keyPart10()))))))).substring(0, 16),
                                    backupDBPath, currentDBPath, getActivity());

                            Toast.makeText(getActivity(), "بازگردانی نسخه پشتیبان با موفقیت انجام شد.", Toast.LENGTH_LONG).show();

                        } catch (Exception ex) {
                            Toast.makeText(getActivity(), "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                dialog.show();

                break;
            case R.id.layout_backup:
                if (!AppVersionChecker.checkVersion(getActivity())) {
                    return;
                }
                try {
                    File currentDBPath = getActivity().getDatabasePath("com.androkomo.cardmanager.db");

                    File directory = new File(Environment.getExternalStorageDirectory(), "cardBankHamrah/backupDb");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    String persianDate = DateConvertor.garegorianTimestampToPersianDateLongText(new Date().getTime());

                    File backupDBPath = new File(Environment.getExternalStorageDirectory(), "cardBankHamrah/backupDb/" + persianDate);
                    if (!backupDBPath.exists()) {
                        backupDBPath.createNewFile();
                    }

                    // the key is assembled from encoded parts and decoded step by step
                    CryptoUtils.encrypt(new String(Base64Decoder.decodeStep6(Base64Decoder.decodeStep5(
                            Base64Decoder.decodeStep4(Base64Decoder.decodeStep3(Base64Decoder.decodeStep2(
                                    Base64Decoder.decodeStep1(EncodedStrings.keyPart1()
                                            + EncodedStrings.keyPart2() + EncodedStrings.keyPart3()
                                            + EncodedStrings.keyPart4() + EncodedStrings.keyPart5()
                                            + EncodedStrings.keyPart6() + EncodedStrings.keyPart7()
                                            + EncodedStrings.keyPart8() + EncodedStrings.keyPart9()
                                            + EncodedStrings.keyPart10()))))))).substring(0, 16),
                            currentDBPath, backupDBPath, getActivity().getApplicationContext());
                    Toast.makeText(getActivity(), "پشتیبان گیری با موفقیت انجام شد.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_change_pass:

                Intent intent = EnterPinActivity.getIntent(getActivity(), true, FONT_TEXT, FONT_NUMBER);
                startActivityForResult(intent, PIN_REQUEST_CODE);

                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {

            case R.id.switch_protect_message:
                if (isChecked) {
                    editor.putBoolean("sms_protect", true);
                    editor.commit();
                } else {
                    editor.putBoolean("sms_protect", false);
                    editor.commit();
                }
                break;

            case R.id.switch_show_notification:
                if (isChecked) {
                    editor.putBoolean("sms_notification", true);
                    editor.commit();
                } else {
                    editor.putBoolean("sms_notification", false);
                    editor.commit();
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ENABLE_ADMIN) changeDeviceAdminState();
    }

    public boolean isAdminActive() {
        mDPM = (DevicePolicyManager) getActivity().getSystemService(Context.DEVICE_POLICY_SERVICE);
        mDeviceAdminSample = new ComponentName(getActivity(), DeviceAdmin.class);
        return mDPM.isAdminActive(mDeviceAdminSample);
    }

    public void changeDeviceAdminState() {
        if (isAdminActive()) {
            txt_delete_protect.setText("فعال");
        } else {
            txt_delete_protect.setText("غیر فعال");
        }
    }

}
