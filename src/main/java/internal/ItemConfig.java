/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package internal;

public interface ItemConfig {
}
