/*
 * Request parameters for a profile update: the passport base fields plus optional profile values
 * the handler may send.
 */
package com.zalnera.android.data.passport;

public class UpdateProfileHandler$UpdateProfileParams
  extends BasePassportParams
{
  public String birthday;
  public String city;
  public String gender;
  public String nickname;
  public String province;
  
  protected UpdateProfileHandler$UpdateProfileParams()
  {
    super(null);
  }
}
