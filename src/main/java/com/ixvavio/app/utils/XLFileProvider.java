/*
 * Declares a FileProvider subclass that adds no members of its own.
 */
package com.ixvavio.app.utils;

import android.support.v4.content.FileProvider;

public class XLFileProvider extends FileProvider {
}
