// Plain stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: no map service
// is reached, so every search reports that nothing was found. Only the members this app calls.
package com.baidu.mapapi.search.core;

/** The outcome of a map search; error tells whether it found anything. */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error;

    public SearchResult() {
        this(ERRORNO.NO_ERROR);
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
