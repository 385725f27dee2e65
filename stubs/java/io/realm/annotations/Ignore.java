// Stand-in for Realm (io.realm.annotations.Ignore), written from the app's callers (data/bean
// pojo fields that are derived, not stored). Realm itself is not used: only the annotation.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
