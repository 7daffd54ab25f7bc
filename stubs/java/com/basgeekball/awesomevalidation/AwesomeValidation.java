// Stand-in for the AwesomeValidation library, which no registry here serves: regex rules on
// EditTexts found by id; validate() marks each failing field with its error text.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private static class Rule {
        final Activity activity;
        final int viewId;
        final Pattern pattern;
        final int errorRes;

        Rule(Activity activity, int viewId, Pattern pattern, int errorRes) {
            this.activity = activity;
            this.viewId = viewId;
            this.pattern = pattern;
            this.errorRes = errorRes;
        }
    }

    private final List<Rule> rules = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errorStringRes) {
        rules.add(new Rule(activity, viewId, Pattern.compile(regex), errorStringRes));
    }

    /** Checks every rule against its field's whole text; true only when all match. */
    public boolean validate() {
        boolean valid = true;
        for (Rule rule : rules) {
            View view = rule.activity.findViewById(rule.viewId);
            if (!(view instanceof EditText)) {
                continue;
            }
            EditText field = (EditText) view;
            if (rule.pattern.matcher(field.getText().toString()).matches()) {
                field.setError(null);
            } else {
                field.setError(rule.activity.getString(rule.errorRes));
                valid = false;
            }
        }
        return valid;
    }
}
