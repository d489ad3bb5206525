/*
 * Mutable value holder for three login-form checks: phone validity, code validity and
 * user-protocol agreement.
 */
package com.garbeto.aicraft.ui.startup.login;

public final class LoginFormState {
    public boolean isCodeValid;
    public boolean isPhoneValid;
    public boolean isUserProtocolAgreed;

    /**
     * Two states are equal only when all three flags match. Identity returns true at once.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginFormState)) {
            return false;
        }
        LoginFormState loginFormState = (LoginFormState) obj;
        if (this.isPhoneValid != loginFormState.isPhoneValid || this.isCodeValid != loginFormState.isCodeValid || this.isUserProtocolAgreed != loginFormState.isUserProtocolAgreed) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hash is ((phone*31)+code)*31+protocol. With all three false (1237 each) that is
        // (1237*31+1237)*31+1237 = 1228341.
        return Boolean.hashCode(this.isUserProtocolAgreed) + (Boolean.hashCode(this.isPhoneValid) * 31 + Boolean.hashCode(this.isCodeValid)) * 31;
    }

    public final String toString() {
        return "LoginFormState(isPhoneValid=" + this.isPhoneValid + ", isCodeValid=" + this.isCodeValid + ", isUserProtocolAgreed=" + this.isUserProtocolAgreed + ")";
    }
}
