// Plain stand-in for a class of the TSSP SDK's GDT network adapter (com.dortavik.network.gdt), not in
// the tree and not served by any registry. Only what the adapter's own files in the tree use.
package com.dortavik.network.gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/** A GDT native patch ad; holds the ad data it was loaded with. */
public class GDTTsspNativePatchAd {
    NativeUnifiedADData patchAdData;
}
