/*
 * Empty interface; CurlController keeps one field of this type, which starts null.
 */
package com.alterel.ui.curl.control;

public interface CurlListener {
}
