/*
 * Stand-in for the Nokia UI API's FullCanvas, a phone maker's device class that no registry
 * serves. It is a MIDP 2.0 Canvas that takes the whole screen.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
