package unnamed;

/**
 * Marks where a <tt>-style tag opened, until its end tag puts the real span there.
 */
class MonospaceMarker {
}
