/*
 * Binder callback interface that carries four counts (unreadMsgs, unreadRefers, unreadComments,
 * newFans) between processes. Stub is the receiving side. asInterface returns the local object
 * when the binder lives in this process and otherwise wraps it in MsgNumChangeListenerProxy.
 * onTransact reads the four ints in the same order the proxy writes them.
 */
package com.aliyun.pwmob.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MsgNumChangeListener extends IInterface {
	public void onMsgNumChanged(int unreadMsgs, int unreadRefers, int unreadComments, int newFans) throws RemoteException;

	public static abstract class Stub extends Binder implements MsgNumChangeListener {

		static final int TRANSACTION_onMsgNumChanged = 1;
		private static final String DESCRIPTOR = "com.aliyun.pwmob.aidl.MsgNumChangeListener";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static MsgNumChangeListener asInterface(IBinder o) {
			if (o == null)
				return null;
			IInterface iin = o.queryLocalInterface(DESCRIPTOR);
			return (iin != null && iin instanceof MsgNumChangeListener) ? (MsgNumChangeListener) iin : new MsgNumChangeListenerProxy(o);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onMsgNumChanged:
				// enforceInterface throws if the parcel's token is not this descriptor, before any
				// int is read.
				data.enforceInterface(DESCRIPTOR);
				int unreadMsgs = data.readInt();
				int unreadRefers = data.readInt();
				int unreadComments = data.readInt();
				int newFans = data.readInt();
				onMsgNumChanged(unreadMsgs, unreadRefers, unreadComments, newFans);
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}
	}
}
