/*
 * Turns property names into the values that the one fixed bean holds for them;
 * CollectionUtil.groupBy uses it to build each element's list of group keys.
 */
package app.collections;

import org.apache.commons.beanutils.PropertyUtils;

import org.apache.commons.collections4.Transformer;

final class BeanPropertyTransformer implements Transformer {

    final Object bean;

    BeanPropertyTransformer(Object bean) {
        this.bean = bean;
    }

    @Override
    public Object transform(Object input) {
        try {
            // A non-String input or any failed lookup gives null.
            return PropertyUtils.getProperty(bean, (String) input);
        } catch (Exception e) {
            return null;
        }
    }
}
