// Plain stand-in for a class of the TSSP SDK's GDT network adapter (com.dortavik.network.gdt), not in
// the tree and not served by any registry. Only what the adapter's own files in the tree use.
package com.dortavik.network.gdt;

/** Starts the GDT network; one shared instance. No ad service is reached here. */
public class GDTTsspInitManager {
    private static final GDTTsspInitManager INSTANCE = new GDTTsspInitManager();

    public static GDTTsspInitManager getInstance() {
        return INSTANCE;
    }
}
