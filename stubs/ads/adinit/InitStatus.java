// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adinit;

import java.util.Collections;
import java.util.Map;

public final class InitStatus {
    /** No mediation adapters here. */
    public Map<String, AdapterState> getAdapterStatuses() {
        return Collections.emptyMap();
    }
}
