package app.collections;

import org.apache.commons.beanutils.PropertyUtils;

import org.apache.commons.collections4.Transformer;

/**
 * Any exception thrown by PropertyUtils.getProperty becomes a null result, so a failed lookup cannot
 * be told apart from a null property.
 */
public class PropertyTransformer implements Transformer {

    private String propertyName;

    PropertyTransformer(String fieldName) {
        propertyName = fieldName;
    }

    @Override
    public Object transform(Object input) {
        try {
            return PropertyUtils.getProperty(input, propertyName);
        } catch (Exception e) {
            return null;
        }
    }
}
