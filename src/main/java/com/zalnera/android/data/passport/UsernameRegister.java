package com.zalnera.android.data.passport;

import java.net.URLEncoder;

/**
 * Registers a user name with its password (no mail); answers like the phone registration.
 */
public class UsernameRegister extends PhoneRegister {

    public UsernameRegister(RegisterParams values) {
        super(values);
        url = "https://api.passport.video.example/v3/register/username_simple.do?format=xml&";
    }

    /** "username&password&mail" */
    @Override
    protected String infoValue() throws Exception {
        RegisterParams p = params;
        return String.format("%s&%s&%s", URLEncoder.encode(p.username, "UTF-8"), URLEncoder.encode(p.password, "UTF-8"),
                p.email == null ? "" : URLEncoder.encode(p.email, "UTF-8"));
    }
}
