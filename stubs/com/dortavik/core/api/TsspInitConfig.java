// Plain stand-in for the TSSP ad SDK (com.dortavik.core.api), which no registry serves: no ad service
// is reached and no ad ever fills. Only the members this app calls, written from its callers.
package com.dortavik.core.api;

import java.util.HashMap;
import java.util.Map;

/** How an ad network is set up: its parameters and the object that starts it. */
public class TsspInitConfig {
    protected final Map<String, Object> paramMap = new HashMap<>();
    protected Object initMediation;
}
