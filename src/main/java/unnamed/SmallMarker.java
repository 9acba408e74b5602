package unnamed;

/**
 * Marks where a <small>-style tag opened, until its end tag puts the real span there.
 */
class SmallMarker {
}
