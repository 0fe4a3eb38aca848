/*
 * Result of the bound-account query: bound app, its types, a third-party token and a verify flag,
 * all as strings.
 */
package com.zalnera.android.data.passport;

public class BlogboundQueryHandler$BlogboundQueryInfo extends ApiResult {
    //绑定的第三方应用
    public String boundApp;
    //绑定的第三方应用类型
    public String boundTypes;
    //第三方的TOKEN
    public String octoken;
    //是否验证完成
    public String verify;
}
