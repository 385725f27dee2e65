// Stand-in for RongCloud IM (io.rong.imlib.MessageTag), written from the app's callers.
// Names a message type ("app:HTMLMsg") and its flag on the MessageContent subclass.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    int flag() default 0;
}
