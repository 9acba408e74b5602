package unnamed;

/**
 * Five source constants. LoadRequest defaults to FIRST until setSource changes it.
 */
public enum ImageSource {
  FIRST,
  SECOND,
  THIRD,
  FOURTH,
  FIFTH
}
