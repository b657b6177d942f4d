// Stand-in for io.list.decoration.divider.Dividers (the divider library's predicate, not served on
// Maven Central), written from its callers' lambdas: whether the row at a position gets a divider.
package io.list.decoration.divider;

public interface Dividers {
    boolean hasDivider(int position);
}
