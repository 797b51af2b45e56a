/*
 * Orders Map elements by the value each holds under one key; CollectionUtil.sortBy picks it when
 * the list's first element is a Map.
 */
package app.collections;

import java.util.Comparator;
import java.util.Map;

final class MapKeyComparator implements Comparator {

    final String key;
    final boolean ascending;

    MapKeyComparator(String fieldName, boolean ascending) {
        this.key = fieldName;
        this.ascending = ascending;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object a, Object b) {
        // A missing or null value, a non-Map element or values of clashing types all end in the
        // catch, so the pair counts as equal.
        try {
            Comparable attrA = (Comparable) ((Map) a).get(key);
            Comparable attrB = (Comparable) ((Map) b).get(key);
            return ascending ? attrA.compareTo(attrB) : -attrA.compareTo(attrB);
        } catch (Exception e) {
            return 0;
        }
    }
}
