package com.fennelin.ls.common.module.location;

/**
 * 定位结果回调
 */
public interface LocationCallback {

    /**
     * Method invoked on the beginning of request handling.
     */
    public void onStart();

    /**
     * Method invoked on success.
     * 
     * @param loc Loaded location
     */
    public void onSuccess(FennelinLocation loc);

    /**
     * Method invoked on failure.
     */
    public void onFail();
}
