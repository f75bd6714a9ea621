package com.mivaro.sports.modulepublic.utils;

import com.mivaro.fpinterface.FpTokenCallback;

/**
 * The device-fingerprint token service of the host app, which callers check for null before use;
 * it is null until the host sets one. Callers of different
 * versions read it under different names, all holding the same service.
 */
public class FpTokenProvider {

    public interface TokenService {
        /** The last token, or null when none was got yet. */
        String getToken();

        /** Asks for a token and answers through the callback. */
        void getToken(FpTokenCallback callback);
    }

    /**
     * These are separate fields, and setting one leaves the others null. The host must assign
     * every name its callers read.
     */
    public static TokenService instance;
    public static TokenService client;
    public static TokenService provider;
    public static TokenService fpService;
    public static TokenService fpTokenService;
    public static TokenService tokenClient;
    public static TokenService tokenManager;
    public static TokenService tokenService;
}
