/*
 * Passes beacon signals to a listener through a broadcast that stays inside the app. sendBroadcast
 * packs a major and a minor into an intent with a fixed action. While the receiver is registered,
 * it unpacks them and calls the listener given to the constructor. onResume binds
 * BeaconMonitoringService and registers the receiver, and onPause undoes both, so the two calls
 * must alternate, starting with onResume.
 */
package allelor.com.scheels.beacon.controller;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import allelor.com.scheels.beacon.service.BeaconMonitoringService;

public class BeaconEvent {
    private final static String ACTION = "com.allelor.scheels.BeaconBroadcast";
    private final static String MAJOR = "beaconMajor";
    private final static String MINOR = "beaconMinor";


    /**
     * Both callbacks are empty, so the binding is used only to keep the service running while
     * bound.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    private BroadcastReceiver mBeaconReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                // getExtras returns null for an intent without extras. That error, or any other
                // here including one thrown by the listener, is rethrown with a fixed message. A
                // bundle that lacks only one key gives 0 for it instead of failing.
                int beaconMajor = intent.getExtras().getInt(MAJOR);
                int beaconMinor = intent.getExtras().getInt(MINOR);
                mBeaconListener.onSignalEmitted(beaconMajor, beaconMinor);
            }catch(Exception e){
                throw new RuntimeException("beacon signal emitted without required bundle params");
            }

        }
    };

    private final Context mContext;

    private final Intent mBeaconServiceIntent;
    private final IntentFilter mIntentFilter;
    private final BeaconListener mBeaconListener;

    public static void sendBroadcast(@NonNull Context context, int major, int minor){
        // The action and extra keys must match what mBeaconReceiver reads. Sent within this app
        // only, so other apps can neither send nor receive beacon signals.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION).putExtra(MAJOR, major).putExtra(MINOR, minor));
    }

    public BeaconEvent(@NonNull Context context, @NonNull BeaconListener beaconListener){

        mContext = context;
        mBeaconListener = beaconListener;

        mBeaconServiceIntent = new Intent(mContext, BeaconMonitoringService.class);

        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ACTION);
    }

    public void onResume(){
        // BIND_AUTO_CREATE creates the service if it is not already running.
        mContext.bindService(mBeaconServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBeaconReceiver, mIntentFilter);
    }

    public void onPause(){
        // unbindService throws if onResume has not bound first.
        mContext.unbindService(mServiceConnection);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBeaconReceiver);
    }
}
