package unnamed;

/**
 * Marks where a <blockquote> opened, until its end tag puts the quote span there.
 */
public class BlockquoteMarker extends AttributeMapHolder {
}
