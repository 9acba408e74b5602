/*
 * Single-method sink for crash text; each implementer decides where the report goes.
 */
package unnamed;

/**
 * Receives the stack trace text of an uncaught exception from CrashHandler.
 */
public interface CrashReporter {

	void onCrash(String error);
}
