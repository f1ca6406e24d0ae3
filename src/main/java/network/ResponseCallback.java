package network;

/**
 * Receives the answer of an ApiRequest on the main thread.
 */
public interface ResponseCallback {

    /**
     * The body of an HTTP 200 answer.
     */
    void onSuccess(String body);

    /**
     * Any other status, or no answer at all.
     */
    void onError();
}
