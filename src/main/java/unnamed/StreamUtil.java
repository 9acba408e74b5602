/*
 * Drains an input stream into memory and decodes it. The finally block closes the stream whether
 * the read succeeds or fails.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

	/**
	 * Reads the whole stream as UTF-8 text and closes it. A null stream gives null.
	 */
	public static String readString(InputStream in) {
		if (in == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			// Decoding waits until every byte has been read, so a multi-byte character split
			// across two 4096-byte reads still decodes whole.
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
