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

	public void setBadgeCount(int count) throws RemoteException;

	public void addTag(String tag) throws RemoteException;

	public void removeTag(String tag) throws RemoteException;

	public void setMaxCount(int count) throws RemoteException;

	public void clearTag(String tag) throws RemoteException;

	public void sendFeedback(String content) throws RemoteException;

	public void markRead(String msgId) throws RemoteException;

	/**
	 * Dispatches incoming transactions to the abstract MsgService methods, which subclasses implement.
	 */
	public static abstract class Stub extends Binder implements MsgService {

		/**
		 * These codes are shared with MsgServiceProxy. Changing one breaks any caller that still sends
		 * the current value.
		 */
		static final int TRANSACTION_registerListener = 1;
		static final int TRANSACTION_unregisterListener = 2;
		static final int TRANSACTION_setBadgeCount = 3;
		static final int TRANSACTION_addTag = 4;
		static final int TRANSACTION_removeTag = 5;
		static final int TRANSACTION_setMaxCount = 6;
		static final int TRANSACTION_clearTag = 7;
		static final int TRANSACTION_sendFeedback = 8;
		static final int TRANSACTION_markRead = 9;
		private static final String DESCRIPTOR = "com.aliyun.pwmob.aidl.MsgService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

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
			// Answers descriptor queries with this interface's name.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_registerListener:
				// Each case checks the interface token first, then reads the arguments in the order
				// MsgServiceProxy writes them.
				data.enforceInterface(DESCRIPTOR);
				// A null binder becomes a null listener, because asInterface returns null for it.
				MsgNumChangeListener listener = MsgNumChangeListener.Stub.asInterface(data.readStrongBinder());
				registerListener(listener);
				reply.writeNoException();
				return true;
			case TRANSACTION_unregisterListener:
				data.enforceInterface(DESCRIPTOR);
				MsgNumChangeListener listener2 = MsgNumChangeListener.Stub.asInterface(data.readStrongBinder());
				unregisterListener(listener2);
				reply.writeNoException();
				return true;
			case TRANSACTION_setBadgeCount:
				data.enforceInterface(DESCRIPTOR);
				int count1 = data.readInt();
				setBadgeCount(count1);
				reply.writeNoException();
				return true;
			case TRANSACTION_addTag:
				data.enforceInterface(DESCRIPTOR);
				String tag0 = data.readString();
				addTag(tag0);
				reply.writeNoException();
				return true;
			case TRANSACTION_removeTag:
				data.enforceInterface(DESCRIPTOR);
				String tag1 = data.readString();
				removeTag(tag1);
				reply.writeNoException();
				return true;
			case TRANSACTION_setMaxCount:
				data.enforceInterface(DESCRIPTOR);
				int count2 = data.readInt();
				setMaxCount(count2);
				reply.writeNoException();
				return true;
			case TRANSACTION_clearTag:
				data.enforceInterface(DESCRIPTOR);
				String tag2 = data.readString();
				clearTag(tag2);
				reply.writeNoException();
				return true;
			case TRANSACTION_sendFeedback:
				data.enforceInterface(DESCRIPTOR);
				String text = data.readString();
				sendFeedback(text);
				reply.writeNoException();
				return true;
			case TRANSACTION_markRead:
				data.enforceInterface(DESCRIPTOR);
				String text2 = data.readString();
				markRead(text2);
				reply.writeNoException();
				return true;
			}
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
	}
}
