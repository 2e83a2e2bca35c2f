/*
 * Base for components that inflate their own layout instead of sharing a root. setContentView must
 * run before findViewById, since the one-argument constructor leaves the root null.
 */
package com.fennelin.ls.theme.doraemon.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class UIComponent extends BaseComponent {
    protected boolean isDestroy;

    public UIComponent(Context ctx) {
        super(ctx);
    }

    protected void setContentView(int id) {
        mRootView = LayoutInflater.from(mCtx).inflate(id, null);
    }

    public View getContentView() {
        return mRootView;
    }

    public void onDestroy() {
        isDestroy = true;
    }
}
