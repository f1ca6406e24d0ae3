/*
 * Declares one callback that receives a response as an untyped Object.
 */
package internal;

public interface ResponseListener {
    void onResponse(Object response);
}
