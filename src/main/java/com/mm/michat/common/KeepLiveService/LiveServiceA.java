/*
 * Keeps a sticky service built on KeepliveService. It registers with EventBus while it is alive.
 * When it is destroyed it unregisters and then starts itself again if shouldRestart is true. The
 * nested BindConnection and ServerNameBinder implement the client and server sides of an
 * IProcessConnection link, though onBind here returns null.
 */
package com.mm.michat.common.KeepLiveService;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.RequiresApi;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import unnamed.IProcessConnection;
import unnamed.Logger2;
import unnamed.ProfileSlotE;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class LiveServiceA extends KeepliveService {

    private static final String TAG = LiveServiceA.class.getSimpleName();

    /**
     * Only ever initialised to true in this class, so each onDestroy triggers a restart.
     */
    private boolean shouldRestart = true;//是否重启服务


    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus register throws if the class has no @Subscribe method, so it relies on
        // onEventBus below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.d("liveseviceA---onDestroy", "onDestroy");
        // Unregisters before the restart so the dying instance stops receiving events; the new
        // instance registers again in its own onCreate.
        EventBus.getDefault().unregister(this);
        if (shouldRestart) {
            restartService();
        }
    }

    public void restartService() {
        Intent intent = new Intent();
        // Explicit intent for this same class; the new instance runs through onCreate and
        // onStartCommand again.
        intent.setClass(getApplicationContext(), LiveServiceA.class);
        ErrorLogger.logInfo("restartService", "LiveServiceA被杀死，重启...");
        Logger2.d("liveseviceA---onDestroy", "restartService");
        startService(intent);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    class BindConnection implements ServiceConnection {

        /**
         * Private constructor, so only code inside LiveServiceA can create this connection.
         */
        private BindConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ErrorLogger.logInfo("onServiceConnected", "bind LiveServiceA");
            ErrorLogger.log(TAG, "onServiceConnected");

            // asInterface gives the local stub when the binder is in this process, otherwise a
            // proxy whose calls can throw RemoteException.
            IProcessConnection controlConnection = IProcessConnection.ProcessConnectionStub.asInterface(service);
            try {
                Logger2.d("local connect to IMEvent: " + controlConnection.getServerName());
            } catch (RemoteException e) {
                Logger2.d("liveseviceA--onServiceConnected", e.getMessage());
                ErrorLogger.logInfo("liveseviceA--onServiceConnected", e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger2.d("liveseviceA---onServiceDisconnected", "unbind LiveServiceA");
            ErrorLogger.logInfo("liveseviceA---onServiceDisconnected", "unbind LiveServiceA");
        }
    }

    class ServerNameBinder extends IProcessConnection.ProcessConnectionStub {

        /**
         * Private constructor, so only LiveServiceA code can create the binder.
         */
        private ServerNameBinder() {
        }

        @Override
        public String getServerName() throws RemoteException {
            // Returns the simple class name, "LiveServiceA".
            return LiveServiceA.TAG;
        }

        @Override
        public void stopWork() throws RemoteException {

        }

        @Override
        public void startWork() throws RemoteException {

        }

        @Override
        public boolean isWorking() throws RemoteException {
            // Always reports true; the start and stop calls above do nothing.
            return true;
        }
    }

    /**
     * Empty body: ProfileSlotE events are delivered on the main thread and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ProfileSlotE target) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after killing it, calling
        // onStartCommand again with a null intent.
        return START_STICKY;

    }

}
