/* Stand-in for saripaar's ValidationError (no registry serves saripaar): a view and the messages
   of the rules it failed. */
package com.mobsandgeeks.saripaar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ValidationError {

    private final View view;
    /** Per failed rule: a string resource id, or -1 to use the text at the same index. */
    private final List<Integer> messageResIds = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();

    ValidationError(View view) {
        this.view = view;
    }

    void addFailedRule(int messageResId, String message) {
        messageResIds.add(messageResId);
        messages.add(message);
    }

    boolean hasFailedRules() {
        return !messages.isEmpty();
    }

    public View getView() {
        return view;
    }

    /** The failed rules' messages, one a line. */
    public String getCollatedErrorMessage(Context context) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            int resId = messageResIds.get(i);
            lines.add(resId != -1 ? context.getString(resId) : messages.get(i));
        }
        return TextUtils.join("\n", lines);
    }
}
