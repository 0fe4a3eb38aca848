/*
 * Fills in the data lists of templates whose content comes from local services rather than the
 * page response. It then posts the list to the container handler with code 7 and the caller's type
 * in arg1. The whole pass holds the container's monitor, so it is serialized against any other
 * code that synchronizes on the container. Templates left with nothing to show are gathered during
 * the loop and removed afterwards, which keeps the index loop from skipping entries.
 */
package com.zalnera.androidphone.layout.template.container;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.AchieveFilter;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.live.LiveListUtils;
import com.zalnera.androidphone.ui.tribe.usercenter.template.TribeTemplateFactory;
import com.zalnera.androidphone.ui.usercenter.actions.UserCenterDataProvider;
import com.zalnera.androidphone.ui.usercenter.template.UserCenterInfo;

import java.util.ArrayList;
import java.util.List;

class TemplateDataThread extends Thread {

	private final ArrayList templates;
	private final int type;

	final TemplateContainerImpl container;

	TemplateDataThread(TemplateContainerImpl container, ArrayList templates, int type) {
		this.container = container;
		this.templates = templates;
		this.type = type;
	}

	public void run() {
		synchronized(container) {
			if (templates != null) {
				int size = templates.size();
				// templates collected here are removed from the list once loading is done
				ArrayList tmpTemplates = new ArrayList();
				for (int j = 0; j < size; ++j) {
					// Every element is cast to TemplateItem, so the list must hold only
					// TemplateItem objects.
					TemplateItem template = (TemplateItem) templates.get(j);
					if (template.data != null) {
						// Banner templates show live sections after unplayable ones are removed
						// and the container's filter has run. An empty or null result removes the
						// banner.
						if (template.data.templateType.equals("t_banner_1")) {
							ArrayList<SectionItem> sectionItems = DataService.get(container.activity).getSectionList();
							ArrayList<SectionItem> newSectionList = LiveListUtils.removeUnplayable(container.activity, sectionItems);
							ArrayList items = container.filterLiveItems(newSectionList);
							if (items != null && items.size() != 0) {
								template.data.dataList = items;
							} else {
								tmpTemplates.add(template);
							}
						} else if (template.data.templateType.equals("t_soft_1")) {
							// t_soft_1 templates are always removed by this pass.
							tmpTemplates.add(template);
						} else if (template.data.templateType.equals("t_liverecom_1")) {
							// Live recommendations are kept only on this one moduleId and only
							// when the TV list has entries. The continue skips the dataList
							// assignment for a removed template.
							if ("app://aph.example/v4/cate/live".equals(container.moduleId)) {
								ArrayList data = LiveListUtils.getLiveTvList(container.activity);
								if (data == null || data.isEmpty()) {
									tmpTemplates.add(template);
									continue;
								}
								template.data.dataList = data;
							} else {
								tmpTemplates.add(template);
							}
						} else if (template.data.templateType.equals("t_vertical_2")) {
							// Kept only on this one moduleId and only if at least one VIP list has
							// entries. Each list is assigned only when non-empty, so a template
							// may get just dataList or just extraList.
							if (container.moduleId.equals("app://aph.ixraren.com/v4/cate/viptv")) {
								ArrayList vipcoverlist = DataService.get(container.activity).getVIPCoverList();
								ArrayList vipreclist = DataService.get(container.activity).getVIPRecomList();
								if (((vipreclist == null || vipreclist.size() == 0)) && (vipcoverlist == null || vipcoverlist.isEmpty())) {
									tmpTemplates.add(template);
									continue;
								}
								if (vipreclist != null && vipreclist.size() != 0) {
									template.data.dataList = vipreclist;
								}

								if (vipcoverlist != null && vipcoverlist.size() != 0) {
									template.data.extraList = vipcoverlist;
								}
							} else {
								tmpTemplates.add(template);
							}
						} else if ("t_usercenter_login".equals(template.data.templateType)) {
							// Type 1 gets a single UserCenterInfo, read from the context when
							// logged in, or otherwise a fresh one marked as neither
							// binding-required nor bound. Other types take their cards from
							// UserCenterDataProvider.
							if (type == 1) {

								UserCenterInfo valueInfo = new UserCenterInfo();
								if (AccountPreferences.getLogin(container.activity)) {
									valueInfo = UserCenterInfo.fromContext(container.activity);
								} else {
									valueInfo.setBindingRequired(false);
									valueInfo.setBound(false);
								}
								List infoList = new ArrayList();
								infoList.add(valueInfo);
								template.data.dataList = infoList;
							} else {
								template.data.dataList = UserCenterDataProvider.getInstance().getCards(container.activity, template.data.templateType, template.data);
							}
						}else if ("t_usercenter_local".equals(template.data.templateType)) {
                                  // With type 1, the usercenter_tribe entry is removed. Every
                                  // other local user center template gets provider cards.
                                  if(type == 1 && "usercenter_tribe".equals(template.data.id)){
                                      LogUtils.error("handle data usercenter_tribe");
                                      tmpTemplates.add(template);
                                  }else{
                                      template.data.dataList = UserCenterDataProvider.getInstance().getCards(container.activity, template.data.templateType, template.data);
                                  }
						}else if ("t_tribe_usercenter_baseinfo".equals(template.data.templateType) || "t_tribe_usercenter_other".equals(template.data.templateType)) {
                                  template.data.dataList = TribeTemplateFactory.getInstance().getItems(container.activity, template.data.templateType, template.data);
						}else if ("t_share_login_1".equals(template.data.templateType)) {
							// The medal list for the current username becomes the only element of
							// dataList.
							List infoList = new ArrayList();
							Object valueInfo = DataService.get(container.activity).getTribeMedalList(AccountPreferences.getUsername(container.activity), AchieveFilter.allAchieveOne.toString());
							infoList.add(valueInfo);
							template.data.dataList = infoList;
						}
					} else {
						// Templates without data are removed. Types that match no branch keep
						// their data untouched.
						tmpTemplates.add(template);
					}
				}
				for (int j = 0; j < tmpTemplates.size(); ++j) {
					// TemplateItem does not override equals, so remove matches by identity and
					// drops the first occurrence of each collected item.
					templates.remove(tmpTemplates.get(j));
				}
				Message msg = new Message();
				msg.obj = templates;
				msg.arg1 = type;
				msg.what = 7;
				container.handler.sendMessage(msg);
				super.run();
			}
		}

	}
}
