// Stand-in for Crashlytics Answers (Fabric's analytics service), which no registry here serves:
// a sign-up event with its method and outcome.
package com.crashlytics.android.answers;

public class SignUpEvent {
    private String method;
    private boolean success;

    public SignUpEvent putMethod(String method) {
        this.method = method;
        return this;
    }

    public SignUpEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    @Override
    public String toString() {
        return "SignUp{method=" + method + ", success=" + success + "}";
    }
}
