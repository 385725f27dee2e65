/*
 * Common contract letting enums expose an int code and a readable name.
 */
package com.ixvavio.act.common.service.facade.constant;

public interface EnumReadable {
    int getCode();
    String getName();
}
