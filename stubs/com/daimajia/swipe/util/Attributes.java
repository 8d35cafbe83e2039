// Stand-in for the swipe-row library's Attributes (not served by any registry): the adapter's
// open mode.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
