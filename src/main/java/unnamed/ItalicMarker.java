package unnamed;

/**
 * Marks where a <i>-style tag opened, until its end tag puts the real span there.
 */
class ItalicMarker {
}
