/* Stand-in for saripaar's Validator (no registry serves saripaar): checks the controller's fields
   annotated with @NotEmpty / @Email (their TextView text), in @Order, and reports to the listener. */
package com.mobsandgeeks.saripaar;

import android.util.Patterns;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Validator {

    public interface ValidationListener {
        void onValidationSucceeded();

        void onValidationFailed(List<ValidationError> errors);
    }

    private final Object controller;
    private ValidationListener listener;

    public Validator(Object controller) {
        this.controller = controller;
    }

    public void setValidationListener(ValidationListener listener) {
        this.listener = listener;
    }

    public void validate() {
        List<ValidationError> errors = new ArrayList<>();
        for (Field field : ruleFields()) {
            Object view;
            try {
                view = field.get(controller);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // Views other than TextViews are skipped silently here, whereas saripaar needs a data
            // adapter registered for such a view type and throws when there is none.
            if (!(view instanceof TextView)) {
                continue;
            }
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            ValidationError error = new ValidationError(textView);
            NotEmpty notEmpty = field.getAnnotation(NotEmpty.class);
            // The text is always trimmed here, while saripaar's NotEmpty trims only when its trim
            // option is set.
            if (notEmpty != null && (text.trim().isEmpty() || (notEmpty.emptyTextResId() != -1
                    && text.equals(textView.getContext().getString(notEmpty.emptyTextResId()))))) {
                error.addFailedRule(notEmpty.messageResId(), notEmpty.message());
            }
            Email email = field.getAnnotation(Email.class);
            if (email != null && !Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()) {
                error.addFailedRule(email.messageResId(), email.message());
            }
            if (error.hasFailedRules()) {
                errors.add(error);
            }
        }
        if (errors.isEmpty()) {
            listener.onValidationSucceeded();
        } else {
            listener.onValidationFailed(errors);
        }
    }

    /** The controller's fields with a rule annotation, sorted by @Order (unordered ones last). */
    private List<Field> ruleFields() {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = controller.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(NotEmpty.class) || f.isAnnotationPresent(Email.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        Collections.sort(fields, (a, b) -> Integer.compare(order(a), order(b)));
        return fields;
    }

    private static int order(Field f) {
        Order order = f.getAnnotation(Order.class);
        return order != null ? order.value() : Integer.MAX_VALUE;
    }
}
