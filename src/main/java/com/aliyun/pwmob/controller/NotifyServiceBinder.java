package com.aliyun.pwmob.controller;

import com.aliyun.pwmob.aidl.MsgNumChangeListener;
import com.aliyun.pwmob.aidl.MsgService;

/**
 * NotifyService's side of MsgService. The app sets each value (NotifyServiceConnection);
 * setAppPackage comes last and starts the polling.
 */
class NotifyServiceBinder extends MsgService.Stub {

    final NotifyService service;

    NotifyServiceBinder(NotifyService service){
        this.service = service;
    }

    @Override
    public void registerListener(MsgNumChangeListener listener) {
        if (listener != null) {
            service.listeners.register(listener);
            service.tell(listener);
        }
    }

    @Override
    public void unregisterListener(MsgNumChangeListener listener) {
        if (listener != null)
            service.listeners.unregister(listener);
    }

    /** The uid of the user logged in. */
    @Override
    public void setUid(int uid) {
        synchronized (service) {
            if (uid != service.uid)
                service.counts = null;
            service.uid = uid;
        }
    }

    /** The user name, the site id and the key: the poll needs none of them. */
    @Override
    public void setUsername(String username) {
    }

    @Override
    public void setSid(String sid) {
    }

    /** The notification icon. */
    @Override
    public void setIcon(int icon) {
        service.icon = icon;
    }

    /** The server API URL. */
    @Override
    public void setServerApi(String serverApi) {
        service.serverApi = serverApi;
    }

    @Override
    public void setKey(String key) {
    }

    /** The app's package, whose MainActivity a notification opens. */
    @Override
    public void setAppPackage(String appPackage) {
        service.appPackage = appPackage;
        service.pollNow();
    }
}
