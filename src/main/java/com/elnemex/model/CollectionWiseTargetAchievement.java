/*
 * Holds four float figures for collection targets and achievement. Each one reads 0 when its key
 * is missing, since nothing here computes them.
 */
package com.elnemex.model;

public class CollectionWiseTargetAchievement {
    /**
     * Field names map directly to JSON keys, so the capitalised TotalCollection matches the key
     * "TotalCollection".
     */
    float assignedCollectionTarget, TotalCollection, pendingTarget, percentage;


    public float getAssignedCollectionTarget() {
        return assignedCollectionTarget;
    }

    public float getTotalCollection() {
        return TotalCollection;
    }

    public float getPendingTarget() {
        return pendingTarget;
    }

    public float getPercentage() {
        return percentage;
    }
}
