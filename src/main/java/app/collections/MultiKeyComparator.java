/*
 * Compares two objects by a sequence of bean properties; the first key whose values differ
 * decides, in that key's own direction.
 */
package app.collections;

import java.util.Comparator;

import org.apache.commons.beanutils.PropertyUtils;

final class MultiKeyComparator implements Comparator {

    final SortKey[] sortKeys;

    MultiKeyComparator(final SortKey[] sortKeys) {
        this.sortKeys = sortKeys;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object a, Object b) {
        try {
            int comp;
            for (SortKey<String, Boolean> sortKey : sortKeys) {
                // Example: with keys (dept, asc) and (age, desc), equal depts and ages 30 and 40
                // give comp -1, which is returned as 1, so the older sorts first.
                comp = ((Comparable) PropertyUtils
                        .getProperty(a, (sortKey.getField())))
                        .compareTo(PropertyUtils.getProperty(b, sortKey.getField()));
                if (comp != 0) {
                    return sortKey.isAscending() ? comp : -comp;
                }
            }
            // Any failure part-way, including a null value or a null direction, skips the
            // remaining keys and reports equality.
            return 0;
        } catch (Exception e) { /* Silently eat exception and give equality result */ }
        return 0;
    }
}
