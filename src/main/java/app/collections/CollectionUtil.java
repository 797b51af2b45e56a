package app.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;
import org.apache.commons.collections4.TransformerUtils;

/**
 * A collective utility class providing helpful functions on
 * {@code Lists} {@literal &} {@code Maps}.
 */
public class CollectionUtil {

    private static final String TAG = "$" + CollectionUtil.class.getSimpleName() + "$";
    private static final Transformer NOP_TRANSFORMER = TransformerUtils.<Object>nopTransformer();

    /**
     * <p>
     * Groups the elements of a collection into nested maps, one level per given field name.
     * </p>
     *
     * @param target Target collection for which grouping is required.
     * @param fields variable length list of fieldNames to group all fields by.
     * @param <E>    The element type of the collection.
     * @return The grouped collection.
     */
    public static <E> Map groupBy(Collection<E> target, String... fields) {
        // A null target or no fields returns null rather than an empty map.
        if (target == null || fields.length == 0) {
            return null;
        }
        if (fields.length == 1) {
            // A single field gives a flat map, and the last element with a given key wins.
            return indexBy(target, fields[0]);
        }
        // Two or more fields give nested maps fields.length - 1 levels deep, with the element
        // itself at the leaf. For ("city", "age") the shape is {city -> {age -> element}}.
        final List groupFields = Arrays.asList(fields);
        Map<Object, Object> result = new HashMap<Object, Object>();
        List tmpKeys = null;
        Map<Object, Object> tmpMap = null;
        Object tmpKey = null;
        int size = fields.length;

        //group values
        for (E i : target) {
            try {
                // Checked per element, so a collection may mix Map and bean elements.
                if (i instanceof Map) {
                    tmpKeys = (List) CollectionUtils.collect(groupFields, new MapTransformer(((Map) i)));
                } else {
                    tmpKeys = (List) CollectionUtils.collect(groupFields, new BeanPropertyTransformer(i));
                }

                tmpMap = result;

                for (int k = 0; k < size - 1; k++) {
                    //get field value
                    tmpKey = tmpKeys.get(k);
                    final Object obj = tmpMap.get(tmpKey);
                    //get nested map to current value
                    if (obj == null) { // no key present
                        // The receiver is evaluated before the assignment, so the new map goes
                        // into the parent and tmpMap then moves down into it.
                        tmpMap.put(tmpKey, tmpMap = new HashMap<Object, Object>());
                    } else {
                        tmpMap = (Map) obj;
                    }
                }

                // A later element with the same full key path replaces the earlier one.
                tmpMap.put(tmpKeys.get(size - 1), i);

            } catch (Exception e) {
                // One failing element discards all grouping done so far.
                return null;
            }
        }

        return result;
    }

    /**
     * Check an arbitrary input map for empty/null.
     *
     * @param map The input map.
     * @return - true if empty/null.
     */
    public static boolean isEmptyMap(Map<?, ?> map) {
        // A null map counts as empty.
        return (map == null || map.isEmpty()) ? true : false;
    }

    /**
     * CheckIf a collection is NOT Empty.
     *
     * @param c      The Input collection.
     * @param <ELEM> The Generic element of the collection.
     * @return - true if {@code List} is not empty.
     */
    public static <ELEM> boolean isNotEmpty(Collection<ELEM> c) {
        return !CollectionUtil.isEmpty(c);
    }

    /**
     * Creates a Map for a given List of elements using a keyField.
     *
     * @param list     The list to flatten.
     * @param keyField Field to index from. (To be used as key)
     * @return The indexed 'Map'
     */
    public static <K, E> Map<K, E> indexBy(Collection<E> list, String keyField) {
        // Keys come from PropertyTransformer and values are the elements unchanged. Elements whose
        // key lookup fails all collapse under the null key, and the last one stays.
        return toMap(list, new PropertyTransformer(keyField), NOP_TRANSFORMER);
    }

    /**
     * Utility function to flatten a {@link Collection} into a {@code HashMap} using
     * {@link Transformer}s.
     *
     * @param list       The data list to be transformed.
     * @param keyFunc    The function to operate on data elements to drop them in the {@link Map}.
     * @param valueFunc  The function to operate on data elements to retrieve the value to use.
     * @param <E>        The Generic element which is present in the provided input {@code List}.
     * @param <K>        The Generic key to which the indexing is based on.
     * @param <V>        The Generic value present in the {@link Map}.
     * @return {@link Map} representation of the data list.
     */
    public static <E, V, K> Map<K, V> toMap(Collection<E> list,
                                            Transformer keyFunc,
                                            Transformer valueFunc) {
        // Keys are put in the list's iteration order, so for duplicate keys the last element wins.
        // A null list throws NullPointerException.
        final Map<K, V> resultMap = new HashMap<K, V>();
        fillMap(list, resultMap, keyFunc, valueFunc);
        return resultMap;
    }

    private static <E, V, K> void fillMap(Collection<E> list,
                                          Map<K, V> resultMap,
                                          Transformer keyFunc,
                                          Transformer valueFunc) {
        for (E elem : list) {
            resultMap.put((K) keyFunc.transform(elem), (V) valueFunc.transform(elem));
        }
    }

    /**
     * Sorts a list of elements on {@code Map} or {@code bean} property in ascending order.
     * Please notice that sort will be performed on input list (It does not create new list).
     *
     * @param o    same as input
     * @param sort field name
     * @return sorted list
     */
    public static <E> List<E> sortBy(List<E> o, String sort) {
        // The list is sorted in place and returned.
        sortBy(o, sort, true);
        return o;
    }

    /**
     * Sorts a list of elements on {@code Map} or {@code bean} property with the given sort order.
     *
     * @param a         the list that needs to be sorted.
     * @param fieldName the name of the field that will be used to sort elements.
     * @param ascending sort order
     * @return sorted list
     */
    public static <E> List<E> sortBy(List<E> a, String fieldName, boolean ascending) {
        if (a != null && !a.isEmpty()) {
            // Only the first element decides between Map and bean comparison. Collections.sort is
            // stable, so equal elements keep their order.
            if (a.get(0) instanceof Map) {
                Collections.sort(a, new MapKeyComparator(fieldName, ascending));
            } else {
                Collections.sort(a, new BeanPropertyComparator(fieldName, ascending));
            }
        }
        return a;
    }

    public static <E> boolean isEmpty(Collection<E> list) {
        // A null collection counts as empty, so isNotEmpty returns false for null.
        return (list == null || list.isEmpty()) ? true : false;
    }

    /**
     * Sorts a list of elements on multiple {@code Map} or {@code bean} properties with the given
     * sort order for each property.
     *
     * @param list     target object
     * @param sortKeys the map which contains sort key and its sort order
     * @return sorted list
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <C extends List<O>, O> C sortBy(C list, SortKey<String, Boolean>[] sortKeys) {
        // Unlike the single-field overload, there is no null or empty check here.
        Collections.sort(list, new MultiKeyComparator(sortKeys));
        return list;
    }

    /**
     * Sorts a list of elements on multiple {@code Map} or {@code bean} properties, each in
     * ascending order.
     *
     * @param list target object
     * @return sorted list
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <C extends List<O>, O> C sortBy(C list, String... keys) {
        // Every key sorts ascending. With no keys, all pairs compare equal and the stable sort
        // leaves the order unchanged.
        List<SortKey<String, Boolean>> sortKeys = new ArrayList<SortKey<String, Boolean>>(keys.length);
        for (String key : keys) {
            sortKeys.add(new SortKey<String, Boolean>(key, true));
        }
        sortBy(list, sortKeys.toArray(new SortKey[sortKeys.size()]));
        return list;
    }

    /**
     * Inverts aMap input. Basically <code>Map<a, b></code> becomes <code>Map<b, a></code>.
     *
     * @param aMap input map to be inverted. If {@code null} or empty, this method returns {@code
     *             null}.
     * @return inverted Map. For duplicate values, the last visited key wins.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<V, K> invertMap(Map<K, V> aMap) {
        if (aMap == null || aMap.isEmpty()) {
            return null;
        }
        final Map<V, K> aInvertedMap = new HashMap<>(aMap.size());
        for (Map.Entry<K, V> entry : aMap.entrySet()) {
            // A null value becomes the null key in the result.
            aInvertedMap.put(entry.getValue(), entry.getKey());
        }
        return aInvertedMap;
    }

}
