// Stand-in for Android-PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh.library): the header's labels.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    /**
     * The library's interface has more setters, such as the pull, release and refreshing labels;
     * only this one is here.
     */
    void setLastUpdatedLabel(CharSequence label);
}
