/*
 * Holds the context and the view tree a component reads, and offers a typed view lookup.
 */
package com.fennelin.ls.theme.doraemon.component;

import android.content.Context;
import android.view.View;

public class BaseComponent {
    protected final String TAG = this.getClass().getSimpleName();

    protected Context mCtx;
    protected View mRootView;

    public BaseComponent(Context ctx, View rootView) {
        mCtx = ctx;
        mRootView = rootView;
    }

    public BaseComponent(Context ctx) {
        mCtx = ctx;
    }

    @SuppressWarnings("unchecked")
    public <V> V findViewById(int id) {
        V v = null;
        try {
            // With a null root, the NullPointerException is caught and null is returned. The cast
            // is unchecked, so a wrong target type fails at the caller's assignment, not here.
            v = (V) mRootView.findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }
}
