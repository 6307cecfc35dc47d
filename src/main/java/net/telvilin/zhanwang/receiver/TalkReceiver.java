/*
 * Handles JPush callbacks: connection, registration, alias results, notification arrival and
 * opening, and custom messages. Every override first delegates to the JPushMessageReceiver
 * superclass and then logs under the "JIGUANG" tag at error level. Only opening a notification
 * does more: it launches the message centre activity.
 */
package net.telvilin.zhanwang.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import net.telvilin.zhanwang.activities.person.MessageCenterActivty;

public class TalkReceiver extends JPushMessageReceiver {
    private static final String TAG = "JIGUANG";
    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context,b);
        Log.e(TAG,"onConnected");
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context,s);
        Log.e(TAG,"onRegister"+s);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context,jPushMessage);
        Log.e(TAG,jPushMessage.toString());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context,notificationMessage);
        Log.e(TAG,notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context,notificationMessage);
        Log.e(TAG,notificationMessage.notificationExtras);
        // The notification extras are only logged; the activity is started without them.
        Intent jumpIntent = new Intent(context,MessageCenterActivty.class);
        // A receiver's Context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from such a context.
        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(jumpIntent);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context,customMessage);
        Log.e(TAG,"onMessage");
    }


}
