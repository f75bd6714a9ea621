package com.mivaro.fpinterface;

/** Outcome of asking for the device fingerprint token. */
public interface FpTokenCallback {
    void onSuccess(String token);

    void onFail(String message);
}
