/*
 * Client side of MsgService. Each method obtains two parcels and writes the interface token and
 * its single argument. It then calls transact with the matching Stub code and flags 0, so the call
 * blocks until the stub replies, and readException rethrows any exception recorded in the reply.
 * The finally blocks recycle both parcels on every path.
 */
package com.aliyun.pwmob.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class MsgServiceProxy implements MsgService {

	private IBinder remote;

	MsgServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		// Returns the wrapped remote binder, not this proxy.
		return this.remote;
	}

	@Override
	public void registerListener(MsgNumChangeListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The token must equal the Stub's DESCRIPTOR, or enforceInterface on the receiving
			// side rejects the call.
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			IBinder binder = null;
			// A null listener is sent as a null binder, which the stub turns back into a null
			// listener.
			if (listener != null)
				binder = listener.asBinder();
			// The listener's binder is its Stub when that listener lives in this process, which
			// lets the service call back into it.
			data.writeStrongBinder(binder);
			this.remote.transact(MsgService.Stub.TRANSACTION_registerListener, data, reply, 0);
			// After writeNoException on the stub side this returns normally; otherwise it throws
			// the recorded exception here.
			reply.readException();
		}
		finally {
			// Once recycled, neither parcel may be used again.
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
			// Mirrors registerListener except for sending code 2.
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
	public void setUsername(String username) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			// A null username is allowed: Parcel.writeString writes it, and readString on the stub side
			// returns null.
			data.writeString(username);
			this.remote.transact(MsgService.Stub.TRANSACTION_setUsername, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setSid(String sid) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			data.writeString(sid);
			this.remote.transact(MsgService.Stub.TRANSACTION_setSid, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setIcon(int icon) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			// The stub reads the value back with readInt, in the same position.
			data.writeInt(icon);
			this.remote.transact(MsgService.Stub.TRANSACTION_setIcon, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setUid(int uid) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			data.writeInt(uid);
			// Code 3 is sent here, even though this method is declared after setIcon, which
			// uses 6. The codes follow the stub's constants, not the order of the methods.
			this.remote.transact(MsgService.Stub.TRANSACTION_setUid, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setServerApi(String serverApi) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			data.writeString(serverApi);
			// Code 7; sending another code would make the stub pass this string to a different
			// setter, such as setKey.
			this.remote.transact(MsgService.Stub.TRANSACTION_setServerApi, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setKey(String key) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			data.writeString(key);
			this.remote.transact(MsgService.Stub.TRANSACTION_setKey, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setAppPackage(String appPackage) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.pwmob.aidl.MsgService");
			data.writeString(appPackage);
			this.remote.transact(MsgService.Stub.TRANSACTION_setAppPackage, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}
}
