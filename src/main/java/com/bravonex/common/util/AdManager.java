package com.bravonex.common.util;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class AdManager {
}
