/*
 * Abstract hook for privacy consent; consent is granted unless a subclass overrides it.
 */
package com.dortavik.network.gdt;

public abstract class GDTTsspCustomController {

    /**
     * 是否同意隐私策略
     *
     * @return 默认为true
     */
    public boolean getAgreePrivacyStrategy() {
        return true;
    }

}
