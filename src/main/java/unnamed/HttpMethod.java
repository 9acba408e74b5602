/*
 * The request verbs ApiClient.request takes, as in UpdateChecker's version check.
 */
package unnamed;

public enum HttpMethod {
	Get, Post, Put
}
