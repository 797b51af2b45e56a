package app.common.android.data.api.model;

import java.io.Serializable;

/**
 * A language offered in the settings: its code (e.g. en_US, empty for the default) and its name.
 */
public class LanguageItem implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
