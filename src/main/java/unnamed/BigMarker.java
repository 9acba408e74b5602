package unnamed;

/**
 * Marks where a <big>-style tag opened, until its end tag puts the real span there.
 */
class BigMarker {
}
