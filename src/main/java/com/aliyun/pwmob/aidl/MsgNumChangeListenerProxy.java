/*
 * Client side of MsgNumChangeListener: onMsgNumChanged writes the token and four ints, sends code
 * 1 with flags 0 so the call waits for the stub, and rethrows any exception the stub recorded.
 */
package com.aliyun.pwmob.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class MsgNumChangeListenerProxy implements MsgNumChangeListener {

	private IBinder remote;

	MsgNumChangeListenerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public void onMsgNumChanged(int unreadMsgs, int unreadRefers, int unreadComments, int newFans) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgNumChangeListener");
			data.writeInt(unreadMsgs);
			data.writeInt(unreadRefers);
			data.writeInt(unreadComments);
			data.writeInt(newFans);
			this.remote.transact(MsgNumChangeListener.Stub.TRANSACTION_onMsgNumChanged, data, reply, 0);
			reply.readException();
		}
		finally {
			// Both parcels go back to the pool even when transact throws.
			reply.recycle();
			data.recycle();
		}
	}
}
