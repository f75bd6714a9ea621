// Stand-in for the statistics agent's instrumented WebViewClient: a plain WebViewClient, nothing is injected or sent.
package com.mivaro.statistics.tools;

import android.webkit.WebViewClient;

public class JSWebViewClient extends WebViewClient {
}
