package com.aliyun.pwmob.controller;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.aidl.MsgService;
import com.aliyun.pwmob.www_360qh_com.R;

class NotifyServiceConnection implements ServiceConnection {

    final MainActivity activity;

    NotifyServiceConnection(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MsgService notifyService = MsgService.Stub.asInterface(service);
        if (AppState.loggedIn) {
            try {
                notifyService
                        .registerListener(activity.unreadListener);
                notifyService.setKey(AppConfig.key);
                notifyService
                        .setIcon(R.drawable.desktop_logo);
                notifyService.setServerApi( AppConfig.serverApi);
                notifyService
                        .setSid(AppConfig.sid);
                notifyService.setUid(AppState.currentUser
                        .getUserId());
                notifyService
                        .setUsername(AppState.currentUser.getUserName());
                notifyService
                        .setAppPackage( AppConfig.appPackage);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            try {
                notifyService
                        .registerListener(activity.unreadListener);
                notifyService.setKey(AppConfig.key);
                notifyService
                        .setIcon(R.drawable.desktop_logo);
                notifyService.setServerApi( AppConfig.serverApi);
                notifyService
                        .setSid(AppConfig.sid);
                notifyService
                        .setAppPackage( AppConfig.appPackage);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        return;
    }
}
