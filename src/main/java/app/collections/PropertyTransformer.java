package app.collections;

import javadz.beanutils.m;

import org.apache.commons.collections4.Transformer;

/**
 * Any exception thrown by m.a becomes a null result, so a failed lookup cannot be told apart from
 * a null property.
 */
public class PropertyTransformer implements Transformer {

    private String propertyName;

    PropertyTransformer(String fieldName) {
        propertyName = fieldName;
    }

    @Override
    public Object transform(Object input) {
        try {
            return m.a(input, propertyName);
        } catch (Exception e) {
            return null;
        }
    }
}
