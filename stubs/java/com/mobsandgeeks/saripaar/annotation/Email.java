/* Stand-in for saripaar's @Email (no registry serves saripaar): the view's text must be an email
   address. */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Email {
    int messageResId() default -1;

    String message() default "Invalid email";
}
