/*
 * Holds an error code, a message and a Usr with a token and a user name. The constructors are
 * package-private and no setters appear, so outside the package instances come from the nested
 * Builder classes; errorCode starts at 0 and the other fields start null.
 */
package com.zalnera.android.data.model;

/**
 * 
 * <b>PackageName:</b> com.zalnera.android.data.model <br>
 * <b>ClassName:</b> PPTVUsrBean <br>
 * 
 */
public class PPTVUsrBean {
    private int errorCode;
    private String message;
    private Usr usr;

    PPTVUsrBean() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Usr getUsr() {
        return usr;
    }

    /**
     * 构造器
     */
    public static class Builder {
        /**
         * Created once per Builder; each getPPTVUsr call returns that same instance.
         */
        private PPTVUsrBean pptvUsr = new PPTVUsrBean();

        public PPTVUsrBean getPPTVUsr() {
            return pptvUsr;
        }
    }

    public static class Usr {
        private String token;
        private String username;

        Usr() {
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        /**
         * 构造器
         */
        public static class Builder {
            private Usr result = new Usr();

            public Usr getResult() {
                return result;
            }
        }

    }
}
