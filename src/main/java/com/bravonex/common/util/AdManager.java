/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.bravonex.common.util;

public class AdManager {
}
