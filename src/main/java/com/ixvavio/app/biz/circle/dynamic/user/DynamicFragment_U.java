/*
 * DynamicFragment subclass with no members of its own; everything is inherited.
 */
package com.ixvavio.app.biz.circle.dynamic.user;

import com.ixvavio.app.biz.circle.dynamic.DynamicFragment;

public class DynamicFragment_U  extends DynamicFragment {
}
