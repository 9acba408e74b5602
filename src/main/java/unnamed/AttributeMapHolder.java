/*
 * Wraps one raw HashMap in a public field that starts out null.
 */
package unnamed;

import java.util.HashMap;

public class AttributeMapHolder {
	public HashMap map = null;
}
