/*
 * Enumerates the two slide modes, BEHIND and OVERLAY.
 */
package com.taltatia.swipeback;

public enum SlideMode {  
    BEHIND, OVERLAY;  
}
