/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.valmeza.android.rws.ess.views;

class ViewsPlaceholder {
}
