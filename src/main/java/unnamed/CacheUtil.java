/*
 * Stores and loads Serializable objects as one file per key under the offline data path. The file
 * name is the MD5 hex of the key, so any string is a valid name. Both methods lock on the class,
 * so a read never overlaps a write within the process.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps whole objects (Serializable) under a key, one file per key in the offline data folder.
 */
public class CacheUtil {

	private static File fileOf(String key) {
		return new File(AppEnvironment.getOfflineDataPath() + Md5Utils.md5Hex(key));
	}

	public static synchronized void writeCache(Object value, String key) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
			try {
				out.writeObject(value);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The object last written under the key, or null when there is none or it can't be read.
	 */
	public static synchronized Object readCache(String key) {
		File file = fileOf(key);
		// A missing file returns null without the exception path, the same as an unreadable one.
		if (!file.exists())
			return null;
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
