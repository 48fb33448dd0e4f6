// Plain stand-in for PinyinUnit of the pinyin search library (com.pinyinsearch), which no registry
// serves. The app only keeps lists of it in Serializable city models, so it is a Serializable type.
package com.pinyinsearch.model;

import java.io.Serializable;

public class PinyinUnit implements Serializable {
    private static final long serialVersionUID = 1L;
}
