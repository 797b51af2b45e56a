package app.collections;

import java.util.Comparator;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Any exception from PropertyUtils.getProperty or compareTo yields 0, so that pair is treated as
 * equal. Descending order negates the result.
 */
final class BeanPropertyComparator implements Comparator {

    final String key;
    final boolean ascending;

    BeanPropertyComparator(String fieldName, boolean ascending) {
        this.key = fieldName;
        this.ascending = ascending;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object a, Object b) {
        try {
            Comparable attrA = (Comparable) PropertyUtils.getProperty(a, key);
            Comparable attrB = (Comparable) PropertyUtils.getProperty(b, key);
            return ascending ? attrA.compareTo(attrB) : -attrA.compareTo(attrB);
        } catch (Exception e) {
            return 0;
        }
    }
}
