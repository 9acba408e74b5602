/*
 * Binder interface through which another process passes session values (uid, username, sid, icon,
 * server api, key, package) and registers MsgNumChangeListener callbacks. Stub decodes each
 * transaction code into one abstract call, and asInterface chooses between the local object and
 * MsgServiceProxy. Proxy and Stub must agree on every code and on the order and type of each
 * parcel value.
 */
package com.aliyun.pwmob.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service interface carried over Binder. Each method maps to one of the fixed transaction codes 1
 * to 9 in MsgService.Stub.
 */
public interface MsgService extends IInterface {
	public void registerListener(MsgNumChangeListener listener) throws RemoteException;

	public void unregisterListener(MsgNumChangeListener listener) throws RemoteException;

	public void setUid(int uid) throws RemoteException;

	public void setUsername(String username) throws RemoteException;

	public void setSid(String sid) throws RemoteException;

	public void setIcon(int icon) throws RemoteException;

	public void setServerApi(String serverApi) throws RemoteException;

	public void setKey(String key) throws RemoteException;

	public void setAppPackage(String appPackage) throws RemoteException;

	public static abstract class Stub extends Binder implements MsgService {

		/**
		 * These values form the wire contract with MsgServiceProxy; renumbering one side alone
		 * would route calls to the wrong method.
		 */
		static final int TRANSACTION_registerListener = 1;
		static final int TRANSACTION_unregisterListener = 2;
		static final int TRANSACTION_setUid = 3;
		static final int TRANSACTION_setUsername = 4;
		static final int TRANSACTION_setSid = 5;
		static final int TRANSACTION_setIcon = 6;
		static final int TRANSACTION_setServerApi = 7;
		static final int TRANSACTION_setKey = 8;
		static final int TRANSACTION_setAppPackage = 9;
		private static final String DESCRIPTOR = "com.aliyun.pwmob.aidl.MsgService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder. In the same process queryLocalInterface finds the Stub
		 * itself, so calls skip parceling; otherwise a proxy is built around the binder.
		 */
		public static MsgService asInterface(IBinder o) {
			if (o == null)
				return null;
			IInterface iin = o.queryLocalInterface(DESCRIPTOR);
			return (iin != null && iin instanceof MsgService) ? (MsgService) iin : new MsgServiceProxy(o);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// The framework's descriptor query is answered without enforceInterface.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_registerListener:
				data.enforceInterface(DESCRIPTOR);
				// A listener from this process comes back as the original object; a null binder
				// gives a null listener.
				MsgNumChangeListener listener = MsgNumChangeListener.Stub.asInterface(data.readStrongBinder());
				registerListener(listener);
				reply.writeNoException();
				return true;
			case TRANSACTION_unregisterListener:
				data.enforceInterface(DESCRIPTOR);
				// For a remote listener each call yields a new proxy object, so an implementation
				// has to match listeners by asBinder rather than by the proxy object itself.
				MsgNumChangeListener listener2 = MsgNumChangeListener.Stub.asInterface(data.readStrongBinder());
				unregisterListener(listener2);
				reply.writeNoException();
				return true;
			case TRANSACTION_setUid:
				data.enforceInterface(DESCRIPTOR);
				int uid = data.readInt();
				setUid(uid);
				reply.writeNoException();
				return true;
			case TRANSACTION_setUsername:
				data.enforceInterface(DESCRIPTOR);
				String username = data.readString();
				setUsername(username);
				reply.writeNoException();
				return true;
			case TRANSACTION_setSid:
				data.enforceInterface(DESCRIPTOR);
				String sid = data.readString();
				setSid(sid);
				reply.writeNoException();
				return true;
			case TRANSACTION_setIcon:
				data.enforceInterface(DESCRIPTOR);
				int icon = data.readInt();
				setIcon(icon);
				reply.writeNoException();
				return true;
			case TRANSACTION_setServerApi:
				data.enforceInterface(DESCRIPTOR);
				String serverApi = data.readString();
				setServerApi(serverApi);
				reply.writeNoException();
				return true;
			case TRANSACTION_setKey:
				data.enforceInterface(DESCRIPTOR);
				String key = data.readString();
				setKey(key);
				reply.writeNoException();
				return true;
			case TRANSACTION_setAppPackage:
				data.enforceInterface(DESCRIPTOR);
				String appPackage = data.readString();
				setAppPackage(appPackage);
				reply.writeNoException();
				return true;
			}
			// Unknown codes fall through to Binder.onTransact, which returns false for codes it
			// does not handle.
			return super.onTransact(code, data, reply, flags);
		}
	}
}
