/*
 * Gives every ResponseCallback method an empty body so subclasses override only what they need;
 * EMPTY_CALLBACK is a shared instance that ignores all events.
 */
package com.fennelin.ls.common.module;

/**
 * ResponseCallback的空实现，子类按需覆盖
 */
public abstract class ResultCallback implements ResponseCallback {
    @Override
    public void onStart() {}

    @Override
    public void onSuccess(Object result) {}

    @Override
    public void onFail() {}

    @Override
    public void onEnd() {}

    public static final ResponseCallback EMPTY_CALLBACK = new NoopCallback();
}
