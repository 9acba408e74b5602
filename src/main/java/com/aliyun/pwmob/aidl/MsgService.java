package com.aliyun.pwmob.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Service interface carried over Binder. Each method maps to one of the fixed transaction codes 1
 * to 9 in MsgService$Stub.
 */
public interface MsgService extends IInterface {
	public void registerListener(MsgNumChangeListener listener) throws RemoteException;

	public void unregisterListener(MsgNumChangeListener listener) throws RemoteException;

	public void setBadgeCount(int count) throws RemoteException;

	public void addTag(String tag) throws RemoteException;

	public void removeTag(String tag) throws RemoteException;

	public void setMaxCount(int count) throws RemoteException;

	public void clearTag(String tag) throws RemoteException;

	public void sendFeedback(String content) throws RemoteException;

	public void markRead(String msgId) throws RemoteException;
}
