/*
 * Keeps process-wide static network state. register must run first: it reads the active network
 * from the application's ConnectivityManager and registers a ConnectivityReceiver with the given
 * listener for connectivity-change broadcasts. Each broadcast then calls refresh, which rereads
 * the active network and the device's local address.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aliyun.pwmob.module.base.app.BaseApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkMonitor
{

    private static String localAddress;

    private static BroadcastReceiver receiver;

    /**
     * Null when no network is active, as getActiveNetworkInfo reports.
     */
    private static NetworkInfo networkInfo;//网络信息

    public NetworkMonitor()
    {
    }

    public static BroadcastReceiver getReceiver()
    {
        return receiver;
    }

    public static void refresh(Context context)
    {
        networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        try
        {
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements())
            {
                Enumeration addresses = ((NetworkInterface)interfaces.nextElement()).getInetAddresses();
                while (addresses.hasMoreElements())
                {
                    InetAddress address = (InetAddress)addresses.nextElement();
                    // The loop keeps overwriting, so the last non-loopback address enumerated
                    // wins, whether IPv4 or IPv6.
                    if (!address.isLoopbackAddress())
                    {
                        localAddress = address.getHostAddress();
                    }
                }
            }
            return;
        }
        catch (SocketException e)
        {
            // On failure localAddress keeps its previous value, while networkInfo has already been
            // updated.
            e.printStackTrace();
        }
    }

    public static void register(ConnectivityListener listener)
    {
        Context context = BaseApplication.getInstance();
        networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        receiver = new ConnectivityReceiver(listener);
        context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
