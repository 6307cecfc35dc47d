/* Stand-in for saripaar's @NotEmpty (no registry serves saripaar): the view's text must not be
   blank, nor equal to the text of emptyTextResId. */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotEmpty {
    int emptyTextResId() default -1;

    int messageResId() default -1;

    String message() default "This field is required";
}
