/*
 * Holds a HashMap created with initial capacity 50 and load factor 0.75; only this package can
 * construct it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ResourceCache {

    private Map cache;

    ResourceCache() {
        super();
        cache = new HashMap(50, 0.75F);
    }
}
