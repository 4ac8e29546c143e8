/*
 * A mutable string pair. Both key and value start null, and the setters accept any string,
 * including null.
 */
package com.calretor.chumenla.data;

public class NameValue {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
