package com.youyi.yypermissionlibrary.SDK;

/**
 * Stand-in for the maker's permission library (not served): the answer to a permission check.
 */
public interface OnPerListener {
    void result(boolean success, String type);
}
