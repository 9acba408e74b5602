/*
 * Hashes a string with MD5 and returns it as hex text. A new digest is made per call, so no state
 * is shared between calls.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	private static MessageDigest getMd5Digest() {
        return getMessageDigest("MD5");
    }
	
	static MessageDigest getMessageDigest(String algorithm) {
        try {
            // Every Java platform must provide MD5, so this catch serves only to satisfy the
            // checked exception.
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException ex) {
            // this should never happen
            throw new RuntimeException(ex.getMessage());
        }
    }
	
	public static byte[] md5(byte[] value)
	  {
	    MessageDigest digest = getMd5Digest();
	    return digest.digest(value);
	  }
	
	  public static byte[] md5Bytes(String value) {
	        // Uses the platform default charset, so hashes of non-ASCII text depend on it.
	        return md5(value.getBytes());
	    }
	  
	  public static String md5Hex(String str)
	  {
	    return new String(HexUtils.encode(md5Bytes(str)));
	  }
}
