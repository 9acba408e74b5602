package unnamed;

/**
 * Marks where a <sup>-style tag opened, until its end tag puts the real span there.
 */
class SuperscriptMarker {
}
