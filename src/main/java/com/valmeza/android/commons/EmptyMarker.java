/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valmeza.android.commons;

class EmptyMarker {
}
