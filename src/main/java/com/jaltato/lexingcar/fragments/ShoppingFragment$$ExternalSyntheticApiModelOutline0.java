/*
 * Declares an empty final class with no fields or methods.
 */
package com.jaltato.lexingcar.fragments;

public final class ShoppingFragment$$ExternalSyntheticApiModelOutline0 {
}
