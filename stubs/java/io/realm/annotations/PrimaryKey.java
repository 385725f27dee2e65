// Stand-in for Realm (io.realm.annotations.PrimaryKey), written from the app's callers (the key
// field of data/bean/pojo/UploadAppsBean). Realm itself is not used: only the annotation.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
