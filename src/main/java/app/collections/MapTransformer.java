/*
 * Looks up each input, such as a groupBy field name, in the wrapped map; a key that is absent
 * gives null.
 */
package app.collections;

import java.util.Map;

import org.apache.commons.collections4.Transformer;

final class MapTransformer implements Transformer {
    final Map map;

    MapTransformer(Map map) {
        this.map = map;
    }

    @Override
    public Object transform(Object input) {

        return map.get(input);
    }
}
