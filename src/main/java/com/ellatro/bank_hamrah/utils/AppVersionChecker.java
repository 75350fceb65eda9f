/*
 * Gates paid features on a flag in the private "app_shared" preferences. The "version" key counts
 * as paid only when it equals "full", and a missing key reads as "limited". When the flag is not
 * "full", each check shows the same upgrade dialog and returns false so the caller can stop;
 * otherwise it returns true without showing anything. In the dialog, the positive button dismisses
 * it and the neutral button starts ShopActivity. The dialog is shown and the method returns at
 * once, so the return value never reflects which button the user later taps.
 */
package com.ellatro.bank_hamrah.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.activity.ShopActivity;

public class AppVersionChecker
{
    /**
     * Limits card registration on the limited version: it blocks only when dbQuery.getCardCount()
     * equals 2, and the paid version skips the count lookup entirely. Example: version "limited"
     * with 2 cards shows the dialog and returns false; version "full" returns true at any count.
     */
    public static boolean checkVersionAddCart(final Context ctx)
    {
        SharedPreferences appPreference = ctx.getSharedPreferences("app_shared",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appPreference.edit();

        // The comparison is exact and case-sensitive, so any stored value other than "full" is
        // treated as limited.
        String version = appPreference.getString("version", "limited");

        if (!version.equals("full"))
        {
            if (dbQuery.getCardCount() == 2)
            {
                new MaterialDialog.Builder(ctx)
                        .typeface("Vazir-Medium.ttf", "Vazir-Medium.ttf")
                        .titleGravity(GravityEnum.CENTER)
                        .contentGravity(GravityEnum.CENTER)
                        .title("محدودیت در نگارش رایگان")
                        .buttonsGravity(GravityEnum.END)
                        .titleColorRes(R.color.colorPrimaryDark)
                        .content("برای ثبت کارت بانکی به صورت نامحدود نگارش ویژه برنامه را دریافت کنید.")
                        .positiveColorRes(R.color.colorPrimaryDark)
                        .neutralColorRes(R.color.pay_color)
                        .positiveText("فعلا نه")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .neutralText("خرید نگارش ویژه")
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent(ctx,ShopActivity.class);
                                ctx.startActivity(intent);
                            }
                        })
                        .show();


                return false;
            }
        }



        return true;
    }

    /**
     * Blocks any paid-only action outright on the limited version, with no count condition. The
     * dialog text differs from the card check, but the buttons behave the same.
     */
    public static boolean checkVersion(final Context ctx) {

        SharedPreferences appPreference = ctx.getSharedPreferences("app_shared",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appPreference.edit();

        String version = appPreference.getString("version", "limited");

        if (!version.equals("full"))
        {
            new MaterialDialog.Builder(ctx)
                    .typeface("Vazir-Medium.ttf", "Vazir-Medium.ttf")
                    .titleGravity(GravityEnum.CENTER)
                    .contentGravity(GravityEnum.CENTER)
                    .title("محدودیت در نگارش رایگان")
                    .buttonsGravity(GravityEnum.END)
                    .titleColorRes(R.color.colorPrimaryDark)
                    .content("برای انجام این عملیات نگارش ویژه برنامه را دریافت کنید.")
                    .positiveColorRes(R.color.colorPrimaryDark)
                    .neutralColorRes(R.color.pay_color)
                    .positiveText("فعلا نه")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .neutralText("خرید نگارش ویژه")
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(ctx,ShopActivity.class);
                            ctx.startActivity(intent);
                        }
                    })
                    .show();


            // Returned right after show(), before the user answers, so callers must treat false as
            // "do not proceed" even if a purchase follows.
            return false;
        }

        return true;

    }
}
