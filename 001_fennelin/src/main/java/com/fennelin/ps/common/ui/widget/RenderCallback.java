/*
 * Empty marker interface for the renderer that RenderThread holds.
 */
package com.fennelin.ps.common.ui.widget;

public interface RenderCallback {

}
