package com.aliyun.pwmob.controller;

import com.aliyun.pwmob.aidl.MsgNumChangeListener;
import com.aliyun.pwmob.aidl.MsgService;

/**
 * NotifyService's side of MsgService. The setters' names are the interface's; what each carries
 * is the app's use of them (NotifyServiceConnection): markRead comes last and starts the polling.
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
    public void setBadgeCount(int uid) {
        synchronized (service) {
            if (uid != service.uid)
                service.counts = null;
            service.uid = uid;
        }
    }

    /** The user name, the site id and the key: the poll needs none of them. */
    @Override
    public void addTag(String username) {
    }

    @Override
    public void removeTag(String sid) {
    }

    /** The notification icon. */
    @Override
    public void setMaxCount(int icon) {
        service.icon = icon;
    }

    /** The server API URL. */
    @Override
    public void clearTag(String serverApi) {
        service.serverApi = serverApi;
    }

    @Override
    public void sendFeedback(String key) {
    }

    /** The app's package, whose MainActivity a notification opens. */
    @Override
    public void markRead(String appPackage) {
        service.appPackage = appPackage;
        service.pollNow();
    }
}
