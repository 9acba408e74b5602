package unnamed;

/**
 * Marks where a <sub>-style tag opened, until its end tag puts the real span there.
 */
class SubscriptMarker {
}
