// Plain stand-in for the TSSP ad SDK (com.dortavik.core.api), which no registry serves: no ad service
// is reached and no ad ever fills. Only the members this app calls, written from its callers.
package com.dortavik.core.api;

/** What is known of a shown ad. */
public class TsspAdInfo {
}
