/*
 * Receives the parent and child positions each time an item in a two-level list is selected or
 * deselected.
 */
package com.elnemex.utils;

public interface SelectionCallback {

    void onItemSelected(int parentPosition, int childPosition);

    void onItemDeSelected(int parentPosition, int childPosition);
}
