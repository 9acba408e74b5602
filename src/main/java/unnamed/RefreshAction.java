/*
 * Four refresh actions given as plain constants with no fields or behaviour.
 */
package unnamed;

public enum RefreshAction {
	refresh,
	down,
	up,
	pullrefresh
}
