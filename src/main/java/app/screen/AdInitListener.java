/*
 * Receives the ads SDK initialization result and reads each adapter's state in turn; nothing is
 * stored or reported onward.
 */
package app.screen;

import adinit.AdInitCallback;
import adinit.AdapterState;
import adinit.InitStatus;

import java.util.Map;

public final class AdInitListener implements AdInitCallback {
    @Override
    public final void onInitialized(InitStatus status) {
        for(Map.Entry<String, AdapterState> entry : status.getAdapterStatuses().entrySet()) {
            AdapterState adapterStatus = entry.getValue();
            adapterStatus.getState();
        }
    }
}
