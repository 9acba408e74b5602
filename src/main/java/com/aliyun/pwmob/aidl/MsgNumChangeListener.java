package com.aliyun.pwmob.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback interface. The four ints cross the process boundary in this parameter order.
 */
public interface MsgNumChangeListener extends IInterface {
	public void onMsgNumChanged(int noticeCount, int unreadMsgCount, int latestMsgId, int maxMsgId) throws RemoteException;
}
