/*
 * Holds the colour and face strings taken from a font tag.
 */
package unnamed;

/**
 * Handles font changes.
 */
class FontAttributes {
    public String color;
    public String face;

    public FontAttributes( String color, String face ) {
        this.color = color;
        this.face = face;
    }

}
