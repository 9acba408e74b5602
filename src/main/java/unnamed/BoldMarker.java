package unnamed;

/**
 * Marks where a <b>-style tag opened, until its end tag puts the real span there.
 */
class BoldMarker {
}
