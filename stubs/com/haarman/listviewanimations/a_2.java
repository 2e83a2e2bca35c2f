/*
 * Stand-in for the list-animation library's base adapter, under the shortened name its callers
 * use: the BaseAdapter that the library's animation adapter (b.a.a_2) wraps.
 */
package com.haarman.listviewanimations;

import android.widget.BaseAdapter;

public abstract class a_2 extends BaseAdapter {
}
