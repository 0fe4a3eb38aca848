package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.vas.gamecenter.R;

class PersonalDetailHandler extends Handler
{
    final PersonalDetailActivity activity;

    PersonalDetailHandler(PersonalDetailActivity personaldetailactivity)
    {
        super();
        this.activity = personaldetailactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Success codes hide their loading view and show a toast. Failure codes toast message.obj,
        // which the update tasks set to the decoded server message or a fallback string.
        switch(message.what)
        {
        case 34952:
            // pMoney is read when the message arrives, so the latest stored value is shown.
            activity.pMoneyText.setText(String.format(activity.getString(R.string.left_p_money), Integer.valueOf(activity.pMoney)));
            break;
        case 39305:
            activity.birthdayLoading.setVisibility(8);
            // After each profile field is saved, the PERFECT_INFO task runs only once the profile
            // is complete.
            if(activity.isInfoComplete())
                activity.runTask("PERFECT_INFO");
            activity.birthdayText.setText(AccountPreferences.getBirthday(activity));
            Toast.makeText(activity, R.string.modify_successful, 0).show();
            break;
        case 39312:
            Toast.makeText(activity, message.obj.toString(), 0).show();
            break;
        case 39313:
            activity.locationLoading.setVisibility(8);
            if(activity.isInfoComplete())
                activity.runTask("PERFECT_INFO");
            String province = AccountPreferences.getProvince(activity);
            String city = AccountPreferences.getCity(activity);
            // Province and city are joined with no separator.
            activity.locationText.setText(province + city);
            Toast.makeText(activity, R.string.modify_successful, 0).show();
            break;
        case 39314:
            Toast.makeText(activity, message.obj.toString(), 0).show();
            break;
        case 39315:
            activity.genderLoading.setVisibility(8);
            if(activity.isInfoComplete())
                activity.runTask("PERFECT_INFO");
            Toast.makeText(activity, R.string.modify_successful, 0).show();
            activity.refreshGender();
            break;
        case 39316:
            Toast.makeText(activity, message.obj.toString(), 0).show();
            break;
        case 39317:
            activity.nicknameLoading.setVisibility(8);
            // Unlike the other fields, the nickname change runs its task unconditionally.
            activity.runTask("CHANGE_NICKNAME");
            Toast.makeText(activity, R.string.modify_nickname_successful, 0).show();
            activity.refreshNickname();
            activity.refreshProfile();
            break;
        case 39318:
            Toast.makeText(activity, message.obj.toString(), 0).show();
            break;
        case 39319:
            // A bound mail or phone row is hidden (GONE) and made unclickable. An unbound one
            // stays visible and clickable.
            activity.mailLayout.setVisibility(activity.mailBound ? 8 : 0);
            activity.phoneLayout.setVisibility(!activity.phoneBound ? 0 : 8);
            activity.mailItem.setClickable(!activity.mailBound);
            activity.phoneItem.setClickable(!activity.phoneBound);
            activity.mailText.setText(AccountPreferences.getMail(activity));
            activity.phoneText.setText(AccountPreferences.getPhone(activity));
            break;
        case 39320:
            activity.avatarLoading.setVisibility(8);
            Toast.makeText(activity, message.obj.toString(), 0).show();
            // The local avatar file is deleted after a failure and after a success alike.
            if(activity.avatarFile != null && activity.avatarFile.exists())
                activity.avatarFile.delete();
            break;
        case 39321:
            activity.avatarUploadView.setVisibility(8);
            activity.runTask("CHANGE_FACE");
            activity.refreshAvatar();
            activity.avatarLoading.setVisibility(8);
            Toast.makeText(activity, R.string.modify_avatar_successful, 0).show();
            if(activity.avatarFile != null && activity.avatarFile.exists())
                activity.avatarFile.delete();
            break;
        default:
            break;
        }
    }
}
