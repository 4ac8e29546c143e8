/*
 * Holds one item's id, name, note, quantity and kind. Values are stored exactly as given; quantity
 * is unchecked, so zero or negative values pass through.
 */
package com.calretor.chumenla.data;

public class ItemInfo {
    private int itemId;
    private String name;
    private String note;
    private int quantity;
    /**
     * kind has a setter but no getter in this class.
     */
    private int kind;

    public int getItemId() {
        return itemId;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getNote() {
        return note;
    }
}
