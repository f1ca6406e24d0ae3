package internal;

import java.util.List;

public interface ListCreator {
    List createList(int i, Group group, int[] iArr);
}
