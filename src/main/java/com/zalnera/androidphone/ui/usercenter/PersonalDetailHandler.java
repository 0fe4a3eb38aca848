/*
 * Applies the results that the profile tasks post to PersonalDetailActivity. Each edit has a
 * success code and a failure code. A success code hides the progress bar, refreshes the matching
 * view and toasts success; a failure code toasts the text in message.obj. Birthday, location and
 * gender successes also run the "PERFECT_INFO" task once the profile is complete, while nickname
 * and avatar successes run their own task keys. The remaining codes refresh the money text and the
 * email and phone binding rows.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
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
        switch(message.what)
        {
        case 34952:
            // Fills the left_p_money format with the whole-number balance held in activity.money.
            activity.moneyView.setText(String.format(activity.getString(R.string.left_p_money), Integer.valueOf(activity.money)));
            break;
        case 39305:
            activity.progressBar.setVisibility(View.GONE);
            // Completeness is checked after each birthday, location and gender save, so whichever
            // edit completes the profile triggers the task.
            if(activity.isProfileComplete())
                activity.runTaskIfNeeded("PERFECT_INFO");
            activity.birthdayView.setText(AccountPreferences.getBirthday(activity));
            Toast.makeText(activity, R.string.modify_successful, Toast.LENGTH_SHORT).show();
            break;
        case 39312:
            // Failure codes only toast and leave the progress bar as it is. message.obj is
            // non-null here because the shown update tasks always set it.
            Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
            break;
        case 39313:
            activity.progressBar.setVisibility(View.GONE);
            if(activity.isProfileComplete())
                activity.runTaskIfNeeded("PERFECT_INFO");
            String province = AccountPreferences.getProvince(activity);
            String city = AccountPreferences.getCity(activity);
            // Province and city are joined without a separator.
            activity.locationView.setText(province + city);
            Toast.makeText(activity, R.string.modify_successful, Toast.LENGTH_SHORT).show();
            break;
        case 39314:
            Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
            break;
        case 39315:
            activity.progressBar.setVisibility(View.GONE);
            if(activity.isProfileComplete())
                activity.runTaskIfNeeded("PERFECT_INFO");
            Toast.makeText(activity, R.string.modify_successful, Toast.LENGTH_SHORT).show();
            activity.updateGender();
            break;
        case 39316:
            Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
            break;
        case 39317:
            activity.progressBar.setVisibility(View.GONE);
            // runTaskIfNeeded is called here without the completeness check; task tips are
            // refreshed after the new nickname is shown.
            activity.runTaskIfNeeded("CHANGE_NICKNAME");
            Toast.makeText(activity, R.string.modify_nickname_successful, Toast.LENGTH_SHORT).show();
            activity.updateNickname();
            activity.updateTaskTips();
            break;
        case 39318:
            Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
            break;
        case 39319:
            // Each row shows its arrow and accepts clicks only while unbound, so a bound email or
            // phone row cannot be tapped.
            activity.emailArrow.setVisibility(activity.mailBound ? View.GONE : View.VISIBLE);
            activity.phoneArrow.setVisibility(!activity.phoneBound ? View.VISIBLE : View.GONE);
            activity.emailLayout.setClickable(!activity.mailBound);
            activity.phoneLayout.setClickable(!activity.phoneBound);
            activity.emailView.setText(AccountPreferences.getMail(activity));
            activity.phoneView.setText(AccountPreferences.getPhone(activity));
            break;
        case 39320:
            // Both avatar outcomes delete the cropped file here, after the upload has finished
            // with it.
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
            if(activity.cropFile != null && activity.cropFile.exists())
                activity.cropFile.delete();
            break;
        case 39321:
            activity.avatarMask.setVisibility(View.GONE);
            activity.runTaskIfNeeded("CHANGE_FACE");
            activity.updateAvatar();
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.modify_avatar_successful, Toast.LENGTH_SHORT).show();
            if(activity.cropFile != null && activity.cropFile.exists())
                activity.cropFile.delete();
            break;
        default:
            break;
        }
    }
}
