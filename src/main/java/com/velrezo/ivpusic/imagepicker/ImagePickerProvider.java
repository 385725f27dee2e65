/*
 * Subclasses FileProvider without changes, inheriting all its behaviour.
 */
package com.velrezo.ivpusic.imagepicker;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
