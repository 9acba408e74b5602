/*
 * Multimap of HTTP headers that keeps every header in the order it was added. It also groups the
 * headers by lower-cased name, so lookups ignore case and several headers can share a name.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;

public class HeaderCollection implements Iterable
{
  private final List items = new LinkedList();

  private final Map itemsByName = new HashMap();

  public Header getFirst(String name)
  {
    if (name == null) return null;

    // Locale.US makes lowercasing the same on every device locale, so the keys here match the keys
    // written by add.
    String key = name.toLowerCase(Locale.US);

    List collection = (List)this.itemsByName.get(key);

    if ((collection == null) || (collection.isEmpty())) return null;

    // Returns the earliest added header with that name.
    return ((Header)collection.get(0));
  }

  public void add(Header item)
  {
    if (item == null) return;

    String key = item.getName().toLowerCase(Locale.US);

    List collection = (List)this.itemsByName.get(key);
    if (collection == null)
    {
      collection = new LinkedList();
      this.itemsByName.put(key, collection);
    }
    collection.add(item);
    this.items.add(item);
  }

  public Iterator iterator() {
    // Read-only view, so callers cannot remove items and leave itemsByName out of step.
    return Collections.unmodifiableList(this.items).iterator();
  }

  public String toString() {
    return this.items.toString();
  }
}
