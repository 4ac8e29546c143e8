/*
 * Holds a tag's name with its count, type and weight. Every value is stored as given, with no
 * range checks, and each field has a getter and a setter.
 */
package com.calretor.chumenla.data;

public class TagInfo {
    private String name;
    private int count;
    private int type;
    private int weight;

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }
}
