/*
 * Checks two parts of LazyMapHolder. getReadOnlyMap must build one unmodifiable copy on its first
 * call and return that same object afterwards, so a key added to the source later does not show up
 * in it. A holder made with no arguments gives an empty map. reset(false) must end the session,
 * detach the host and then refresh the host's controller, in that order. When the second argument
 * is not a Host, reset is expected to throw ClassCastException with none of those three calls
 * made.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import internal.Controller;
import internal.Host;
import internal.Session;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LazyMapHolderTest {
    @Test
    public void readOnlyMapIsOneSnapshot() {
        Map<String, String> source = new HashMap<>();
        source.put("a", "1");
        LazyMapHolder holder = new LazyMapHolder(source, null);
        Map map = holder.getReadOnlyMap();
        source.put("b", "2");
        assertSame(map, holder.getReadOnlyMap());
        assertEquals(1, map.size());
        assertThrows(UnsupportedOperationException.class, () -> map.put("c", "3"));
        assertTrue(new LazyMapHolder().getReadOnlyMap().isEmpty());
    }

    @Test
    public void resetEndsSessionDetachesHostAndRefreshesController() {
        List<String> calls = new ArrayList<>();
        Session session = () -> calls.add("end");
        Controller controller = () -> calls.add("refresh");
        Host host = new Host() {
            @Override
            public void detach() {
                calls.add("detach");
            }

            @Override
            public Object getController() {
                return controller;
            }
        };
        new LazyMapHolder(session, host).reset(false);
        assertEquals(Arrays.asList("end", "detach", "refresh"), calls);

        calls.clear();
        assertThrows(ClassCastException.class, () -> new LazyMapHolder(session, "no host").reset(false));
        assertTrue(calls.isEmpty());
    }
}
