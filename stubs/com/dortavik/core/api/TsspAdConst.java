// Plain stand-in for the TSSP ad SDK (com.dortavik.core.api), which no registry serves: no ad service
// is reached and no ad ever fills. Only the members this app calls, written from its callers.
package com.dortavik.core.api;

public class TsspAdConst {
    /** The unit a bidding price is given in. */
    public enum CURRENCY {
        RMB_CENT
    }
}
