/*
 * Scheme kinds a plugin url may use, one constant for each way of launching it.
 */
package unnamed;

/**
 * What a plugin's url scheme starts: an activity class, an intent action, a service or a web page.
 */
public enum PluginType {
	activity, action, service, web
}
