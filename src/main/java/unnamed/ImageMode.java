/*
 * Two image display modes, PIC_MODE and NOPIC_MODE, with no behaviour of their own.
 */
package unnamed;

public enum ImageMode{
    PIC_MODE,NOPIC_MODE
}
