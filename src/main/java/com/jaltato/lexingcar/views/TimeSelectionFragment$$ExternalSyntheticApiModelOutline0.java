/*
 * An empty final class with no fields or methods.
 */
package com.jaltato.lexingcar.views;

public final class TimeSelectionFragment$$ExternalSyntheticApiModelOutline0 {
}
