package com.aliyun.pwmob.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Caller side of MsgService, used when asInterface finds no local object. Each method writes the
 * interface token first, since the stub's enforceInterface rejects parcels without it. Arguments
 * follow in the order the stub reads them.
 */
class MsgServiceProxy implements MsgService {

	private IBinder remote;

	MsgServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public void registerListener(MsgNumChangeListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			// A null listener is sent as a null binder, and the stub turns it back into null.
			IBinder binder = null;
			if (listener != null)
				binder = listener.asBinder();
			data.writeStrongBinder(binder);
			// Flags 0 mean the call blocks until the service returns. A dead service surfaces as
			// RemoteException.
			this.remote.transact(MsgService.Stub.TRANSACTION_registerListener, data, reply, 0);
			// Rethrows any exception the service wrote back with its reply.
			reply.readException();
		}
		finally {
			// Recycled in finally so both parcels go back to the pool even when transact throws.
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void unregisterListener(MsgNumChangeListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			IBinder binder = null;
			if (listener != null)
				binder = listener.asBinder();
			data.writeStrongBinder(binder);
			this.remote.transact(MsgService.Stub.TRANSACTION_unregisterListener, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void addTag(String tag) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			// A null tag is allowed: Parcel.writeString writes it, and readString on the stub side
			// returns null.
			data.writeString(tag);
			this.remote.transact(MsgService.Stub.TRANSACTION_addTag, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void removeTag(String tag) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			data.writeString(tag);
			this.remote.transact(MsgService.Stub.TRANSACTION_removeTag, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setMaxCount(int count) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			data.writeInt(count);
			this.remote.transact(MsgService.Stub.TRANSACTION_setMaxCount, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setBadgeCount(int count) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			data.writeInt(count);
			// Code 3 is sent here, even though this method is declared after setMaxCount, which
			// uses 6. The codes follow the stub's constants, not the order of the methods.
			this.remote.transact(MsgService.Stub.TRANSACTION_setBadgeCount, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void clearTag(String tag) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			data.writeString(tag);
			this.remote.transact(MsgService.Stub.TRANSACTION_clearTag, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void sendFeedback(String msg) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			data.writeString(msg);
			this.remote.transact(MsgService.Stub.TRANSACTION_sendFeedback, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void markRead(String noticeId) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			data.writeString(noticeId);
			this.remote.transact(MsgService.Stub.TRANSACTION_markRead, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}
}
