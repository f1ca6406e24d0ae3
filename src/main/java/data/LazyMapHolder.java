/*
 * The same two untyped fields mean different things depending on the constructor used. Built with
 * no arguments, source is an empty HashMap, and getReadOnlyMap caches an unmodifiable copy of it
 * on the first call. For reset, source must be a Session and cachedMap a Host; it ends the
 * session, detaches the host and then refreshes the host's controller.
 */
package data;

import internal.Controller;
import internal.Host;
import internal.Payload;
import internal.Resettable;
import internal.ResponseListener;
import internal.Session;
import internal.SourceConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LazyMapHolder implements MapSource, ResponseListener, Resettable {
    public final Object source;
    public Object cachedMap;

    public LazyMapHolder() {
        this.cachedMap = null;
        this.source = new HashMap();
    }

    public LazyMapHolder(SourceConfig sourceConfig, String str) {
        this.source = sourceConfig;
        this.cachedMap = str;
    }

    // Builds the read-only copy of the source map once and reuses it afterwards.
    public final synchronized Map getReadOnlyMap() {
        if (this.cachedMap == null) {
            // The copy is made once, so later changes to the source map are not reflected in what
            // this returns.
            this.cachedMap = Collections.unmodifiableMap(new HashMap((Map) this.source));
        }
        return (Map) this.cachedMap;
    }

    @Override
    public final void onResponse(Object response) {
        Payload payload = (Payload) response;
    }

    @Override
    public final void reset(boolean z) {
        Session session = (Session) this.source;
        Host host = (Host) this.cachedMap;
        session.end();
        host.detach();
        ((Controller) host.getController()).refresh();
    }

    public LazyMapHolder(Object source, Object cachedMap) {
        this.source = source;
        this.cachedMap = cachedMap;
    }
}
