/*
 * Pairs a field name with a sort direction for MultiKeyComparator, and gives value-based equality
 * and hashing so that equal pairs match in sets and maps.
 */
package app.collections;

import java.io.Serializable;

public class SortKey<X, Y> implements Serializable {
    private X field;
    private Y ascending;

    SortKey(X field, Y ascending) {
        this.field = field;
        this.ascending = ascending;

    }

    public X getField() {
        return field;
    }

    public Y isAscending() {
        return ascending;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // The classes must match exactly, so a subclass instance is never equal to a plain
        // SortKey.
        if (SortKey.class != object.getClass()) {
            return false;
        }
        SortKey other = (SortKey) object;
        // Both parts compare null-safely: two nulls match, but a null never matches a non-null.
        if (field == null) {
            if (other.field != null) {
                return false;
            }
        } else if (!field.equals(other.field)) {
            return false;
        }
        if (ascending == null) {
            if (other.ascending != null) {
                return false;
            }
        } else if (!ascending.equals(other.ascending)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the usual multiplier of 31, and a null part adds 0, so hashCode agrees with equals.
        result = prime * result + ((field == null) ? 0 : field.hashCode());
        result = prime * result + ((ascending == null) ? 0 : ascending.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every instance prints as an empty string.
        return "";
    }
}
