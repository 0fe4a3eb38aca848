package com.zalnera.vas.gamecenter.entity;

import java.io.Serializable;

/**
 * The accounts server's answer to a login or a registration (status 1 = ok).
 */
public class UserRegisterInfo implements Serializable {

    private static final long serialVersionUID = 5144327468261915542L;
    public int status;
    public String message;
    public String userId;
    public String userName;
    public String sessionId;
    public String timestamp;
    public String sign;
    public String mobile;
}
