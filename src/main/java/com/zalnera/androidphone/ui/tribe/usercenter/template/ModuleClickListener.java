package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.view.View;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.ui.category.CategoryJumper;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterModule;

/**
 * Title-row tap on a module card. It copies the url (as link), tip and target from the module built
 * by the refresh that attached it and hands them to CategoryJumper.
 */
class ModuleClickListener implements View.OnClickListener {
    final TribeUsercenterOtherTemplateView owner;

    private final UsercenterModule module;

    ModuleClickListener(TribeUsercenterOtherTemplateView owner, UsercenterModule module) {
        this.owner = owner;
        this.module = module;
    }

    @Override
    public void onClick(View v) {
        ActionParams la = new ActionParams();
        la.link = module.getUrl();
        la.tip = module.getTip();
        la.target = module.getTarget();
        CategoryJumper.openItem(owner.context, la, 43);
    }
}
