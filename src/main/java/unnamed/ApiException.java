package unnamed;

/**
 * A failed server call that a background task may throw.
 */
public class ApiException extends Exception {
}
