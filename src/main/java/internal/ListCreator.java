/*
 * Declares createList, which builds a raw List from an int id, a Group and an int array.
 */
package internal;

import java.util.List;

public interface ListCreator {
    List createList(int id, Group group, int[] values);
}
