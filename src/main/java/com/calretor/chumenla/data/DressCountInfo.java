/*
 * Holds wardrobe counts per category. Each setter is named after its reply key but stores into a
 * field with a different name, and the getter is named after that field. A key that is never set
 * leaves its count at 0.
 */
package com.calretor.chumenla.data;

/**
 * Wardrobe counts per category, filled from the TypeSY..TypeQT, TypePlan and DressStyleCount keys.
 */
public class DressCountInfo {
    private int jacketCount;
    private int pantsCount;
    private int skirtCount;
    private int shoesCount;
    private int bagsCount;
    private int ornamentsCount;
    private int cosmeticsCount;
    private int otherCount;
    private int planCount;
    private int collocationCount;

    /**
     * Stored in jacketCount and read back with getJacketCount.
     */
    public void setTypeSy(int jacketCount) {
        this.jacketCount = jacketCount;
    }

    public int getJacketCount() {
        return jacketCount;
    }

    /**
     * Stored in pantsCount.
     */
    public void setTypeKz(int pantsCount) {
        this.pantsCount = pantsCount;
    }

    public int getPantsCount() {
        return pantsCount;
    }

    /**
     * Stored in skirtCount.
     */
    public void setTypeQz(int skirtCount) {
        this.skirtCount = skirtCount;
    }

    public int getSkirtCount() {
        return skirtCount;
    }

    /**
     * Stored in shoesCount.
     */
    public void setTypeXz(int shoesCount) {
        this.shoesCount = shoesCount;
    }

    public int getShoesCount() {
        return shoesCount;
    }

    /**
     * Stored in bagsCount.
     */
    public void setTypeBb(int bagsCount) {
        this.bagsCount = bagsCount;
    }

    public int getBagsCount() {
        return bagsCount;
    }

    /**
     * Stored in ornamentsCount.
     */
    public void setTypeSp(int ornamentsCount) {
        this.ornamentsCount = ornamentsCount;
    }

    public int getOrnamentsCount() {
        return ornamentsCount;
    }

    /**
     * Stored in cosmeticsCount.
     */
    public void setTypeHzp(int cosmeticsCount) {
        this.cosmeticsCount = cosmeticsCount;
    }

    public int getCosmeticsCount() {
        return cosmeticsCount;
    }

    /**
     * Stored in otherCount.
     */
    public void setTypeQt(int otherCount) {
        this.otherCount = otherCount;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public void setTypePlan(int planCount) {
        this.planCount = planCount;
    }

    public int getPlanCount() {
        return planCount;
    }

    /**
     * Stored in collocationCount and read back with getCollocationCount.
     */
    public void setDressStyleCount(int collocationCount) {
        this.collocationCount = collocationCount;
    }

    public int getCollocationCount() {
        return collocationCount;
    }
}
