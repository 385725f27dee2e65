// Stand-in for TakePhoto 4.x (com.jph.takephoto), written from this app's callers;
// a picked or captured picture: the file path it was read from (and, once compressed, the smaller
// copy's path).
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {

    public enum FromType { CAMERA, OTHER }

    private String originalPath;
    private String compressPath;
    private FromType fromType;
    private boolean compressed;

    private TImage(String path, FromType fromType) {
        this.originalPath = path;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public FromType getFromType() {
        return fromType;
    }
}
