/*
 * Reacts to connectivity broadcasts, using a different check depending on the Android version.
 * Below API 21 it asks separately about the Wi-Fi and mobile networks and shows a toast for one of
 * four connected/disconnected combinations. From API 21 on it combines the state of every known
 * network into one flag, then shows or dismisses a network dialog through CustomDialogUtils.
 */
package net.telvilin.zhanwang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.widget.Toast;

import net.telvilin.zhanwang.common.utils.CustomDialogUtils;

/**
 * Description: 实时监听网络变化
 *
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // getAllNetworks and getNetworkInfo(Network) only exist from API 21, so older devices take
        // the per-type path.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A null mobile NetworkInfo counts as disconnected, so the four branches below always
            // have a boolean to test.
            boolean mobileConnected = mobileInfo != null && mobileInfo.isConnected();

            if (wifiInfo.isConnected() && mobileConnected) {
                Toast.makeText(context, "WIFI已连接,移动数据已连接", Toast.LENGTH_SHORT).show();
            } else if (wifiInfo.isConnected() && !mobileConnected) {
                Toast.makeText(context, "WIFI已连接,移动数据已断开", Toast.LENGTH_SHORT).show();
            } else if (!wifiInfo.isConnected() && mobileConnected) {
                Toast.makeText(context, "WIFI已断开,移动数据已连接", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "WIFI已断开,移动数据已断开", Toast.LENGTH_SHORT).show();

            }

            //这里的就是API <21
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // If no networks are returned, the loop runs zero times and isConnected stays false.
            Network[] netWorks = connectivityManager.getAllNetworks();
            boolean isConnected = false;
            //通过循环将网络信息逐个取出来
            for (int i = 0; i < netWorks.length; i++) {
                // The OR short-circuits: once one network reports connected, later networks are
                // not queried. For example, with [Wi-Fi down, mobile up], the flag becomes true on
                // the second element.
                isConnected = isConnected || connectivityManager.getNetworkInfo(netWorks[i]).isConnected();
            }

            // The dialog is shown whenever no network is connected, and dismissed as soon as any
            // network reconnects.
            if (!isConnected) {
                CustomDialogUtils.showNetworkDialog();

            } else {

                CustomDialogUtils.dismiss();
            }
        }

    }
}
