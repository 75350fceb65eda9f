/*
 * Posts, cancels and bulk-cancels app notifications, one per integer id. ShowNotification builds a
 * high-importance notification on a fixed channel with a per-bank icon and text; tapping it opens
 * MainActivity. cancelAll clears the ids taken from dbQuery.getBankList(), so it clears only
 * notifications that were posted with a bank's id as their id.
 */
package com.ellatro.bank_hamrah.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.models.Bank;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomNotification
{
    public static void ShowNotification(Context ctx,int id,String imageName,String bankName,String content)
    {
        // Looks up the small icon by drawable name; getIdentifier returns 0 when no drawable has
        // that name.
        int resID = ctx.getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
        Bitmap icon = BitmapFactory.decodeResource(ctx.getResources(),
                R.mipmap.ic_launcher);

        String CHANNEL_ID = "channel-01";

        NotificationManager notificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only on API 26 and later. Creating the same channel id again on each call
        // does not make a duplicate channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_NAME = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, CHANNEL_ID);

        builder.setAutoCancel(true);
        builder.setSound(Uri.parse("content://settings/system/notification_sound"));
        builder.setWhen(System.currentTimeMillis());
        builder.setLargeIcon(icon);
        builder.setSmallIcon(resID);

        builder.setContentTitle(ctx.getText(R.string.app_name));
        builder.setContentInfo("بانک " + bankName);
        builder.setContentText(content);
        builder.setTicker("پیام از :" + " بانک " + bankName);

        Intent intent = new Intent(ctx, MainActivity.class);

        // With request code 0 and no flags, every notification from here shares one PendingIntent
        // for MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, 0);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        // Posting again with an id that is already showing replaces that notification instead of
        // adding one.
        notificationManager.notify(id, notification);
    }

    public static void cancelNotification(Context ctx,int id)
    {
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(id);
    }

    public static void cancelAll(Context ctx)
    {
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        ArrayList<Bank> bankList = dbQuery.getBankList();

        Iterator<Bank> iterator = bankList.iterator();
        while (iterator.hasNext())
        {
            // The bank id is turned into an int through its text, so an id that does not parse as
            // an int throws NumberFormatException.
            notificationManager.cancel(Integer.parseInt(iterator.next().getId() + ""));
        }
    }
}
