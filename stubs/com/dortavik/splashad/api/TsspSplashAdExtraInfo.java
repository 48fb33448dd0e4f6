// Plain stand-in for the TSSP splash ad SDK (com.dortavik.splashad.api), which no registry serves: no
// ad service is reached, so a splash ad never fills. Only the members this app calls.
package com.dortavik.splashad.api;

/** What is known of how a splash ad was closed. */
public class TsspSplashAdExtraInfo {
}
