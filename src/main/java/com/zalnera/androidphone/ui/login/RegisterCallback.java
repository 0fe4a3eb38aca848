/*
 * Requests a registration form can make: plain register, register with a confirmation value, or
 * log in with a password.
 */
package com.zalnera.androidphone.ui.login;

public interface RegisterCallback {
    public void onRegister(String username, String password);
    public void onRegisterWithConfirm(String username, String password, String confirm);
    public void onLoginWithPassword(String username, String password);
}
