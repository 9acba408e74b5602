package unnamed;

/**
 * Marks where a <u>-style tag opened, until its end tag puts the real span there.
 */
class UnderlineMarker {
}
