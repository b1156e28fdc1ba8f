/*
 * Declares an empty listener interface, so implementing it adds no behavior.
 */
package com.elnemex.utils;

public interface CategoryClickListener {

}
