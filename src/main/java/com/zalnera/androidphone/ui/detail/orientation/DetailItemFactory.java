/*
 * Turns the posts in a SectionData into CommentData rows for the detail page. buildAllItems walks
 * the root ids and hands each root post to buildItemRow. That method builds the root item followed
 * by one item per reply id. Each item is made by buildItem, which fills the fields the row reads
 * and, for ballot posts, looks up the ballot, its chosen options and its group title and icon in
 * the same SectionData. buildItemFromLong is a lighter builder for counts keyed by long ids.
 */
package com.zalnera.androidphone.ui.detail.orientation;

import android.text.TextUtils;

import com.zalnera.android.data.feed.model.FeedUser;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.data.social.feed.SectionEpisode;
import com.zalnera.android.data.social.feed.SectionInfo;
import com.zalnera.android.data.social.feed.bean.SectionData;
import com.zalnera.androidphone.ui.detail.layout.CommentData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailItemFactory {
	public static CommentData buildItem(SectionData data, SectionInfo vgroup, SectionEpisode vplay, Map<String, Integer> cmap){
		// A missing group is replaced by an empty FeedUser, so the cast to FeedUser below only
		// holds when every group passed in is a FeedUser.
		if(vgroup == null){
			vgroup = new FeedUser();
		}
		CommentData cd = new CommentData();
    	cd.id = vplay.getId();
    	// the row (CommentItemView) reads the post as feedId, author, time (its praises), nickname
    	// (its time), feedType and parentId (the programme it is about)
    	cd.feedId = cd.id;
    	cd.author = (FeedUser) vgroup;
    	cd.parentId = vplay.getRefId();
    	cd.content = vplay.getContent();
    	cd.userName = vplay.getUserName();
    	cd.group = vgroup;
    	cd.praiseCount = new StringBuilder(String.valueOf(vplay.getPraiseCount())).toString();
    	cd.avatar = vplay.getAvatar();
    	cd.createTime = String.valueOf(vplay.getCreateTime());
    	// With no count map the count shows blank; with a map, an id that has no entry shows "0".
    	if(cmap == null){
    		cd.commentCount = "";
    	} else {
    		Integer c = cmap.get(vplay.getId());
        	cd.commentCount = new StringBuilder(String.valueOf(c == null ? 0 : c)).toString();
    	}
    	cd.type = vplay.getType();
    	cd.feedType = cd.type;
    	cd.time = cd.praiseCount;
    	cd.nickname = cd.createTime;
    	// Only posts of type "Ballot" get ballot data; every other type leaves the ballot fields
    	// unset.
    	if("Ballot".equals(cd.type)){
    		cd.ballotId = vplay.getBallotId();
    		cd.ballot = data.getBallots().getBallotMap().get(cd.ballotId);
    		// 已选选项以逗号分隔
    		if(cd.ballot != null && cd.ballot.getChoiceMode() == 1){
    			cd.ballotChoices = new ArrayList<String>();
    			String s_ballots = vplay.getBallotChoices();
    			if(!TextUtils.isEmpty(s_ballots) && !"null".equals(s_ballots)){
    				// Each comma-separated choice key is mapped through the ballot's options, so
    				// "a,c" adds the texts of options a and c in that order; a key missing from
    				// the options adds null.
    				String[] a_ballots = s_ballots.split(",");
    				for (int i = 0; i < a_ballots.length; i++) {
						cd.ballotChoices.add(cd.ballot.getOptions().get(a_ballots[i]));
					}
    			}
    		} 
    		
    		// The group's title and icon are written onto the ballot object held in the
    		// SectionData map, so every item sharing that ballot sees them.
    		if(cd.ballot != null){
    			String id = cd.ballot.getGroupKey();
    			SectionInfo info = data.getGroups().getGroupMap().get(id);
    			if(info != null){
    				cd.ballot.setTitle(info.getTitle());
    				cd.ballot.setIcon(info.getIcon());
    			}
    		}
    	}
		return cd;
	}
	
	/**
	 * Unlike buildItem, this sets no type, parentId or ballot fields, and it looks up the comment
	 * count by the post id parsed to a long.
	 */
	public static CommentData buildItemFromLong(SectionInfo vgroup, SectionEpisode vplay, Map<Long, Long> cmap){
		if(vgroup == null){
			vgroup = new FeedUser();
		}
		CommentData cd = new CommentData();
    	cd.content = vplay.getContent();
    	cd.author = (FeedUser) vgroup;
    	cd.nickname = String.valueOf(vplay.getCreateTime());
    	cd.createTime = String.valueOf(vplay.getCreateTime());
    	long id = ParseUtil.parseLong(vplay.getId());
		if(cmap == null){
    		cd.commentCount = "";
    	} else {
    		Long c = cmap.get(id);
        	cd.commentCount = new StringBuilder(String.valueOf(c == null ? 0 : c)).toString();
    	}
    	cd.group = vgroup;
    	cd.praiseCount = new StringBuilder(String.valueOf(vplay.getPraiseCount())).toString();
    	cd.id = vplay.getId();
    	cd.feedId = cd.id;
    	cd.time = cd.praiseCount;
    	cd.userName = vplay.getUserName();
    	cd.avatar = vplay.getAvatar();
		return cd;
	}
	
	/**
	 * The pid comes first, so joinKey("7", "3") gives "3_7".
	 */
	public static String joinKey(String b, String pid){
		return pid  + "_" + b;
	}
	
	/**
	 * Root ids with no matching episode are skipped, and so are rows that buildItemRow returned as
	 * null. The result keeps the order of getRootIds.
	 */
	public static List<List<CommentData>> buildAllItems(SectionData data){
		List<List<CommentData>> result = new ArrayList<List<CommentData>>();
		for(long id : data.getRootIds()){
			SectionEpisode videosplay = data.getEpisodes().getEpisodeMap().get(id);
			if(videosplay == null){
				continue;
			}
			List<CommentData> items = buildItemRow(data, videosplay);
			if(items != null){
				result.add(items);
			}
		}
		return result;
	}
	
	/**
	 * The first element is always the root post and the replies follow in reply-id order. A reply
	 * id with no episode adds a null so positions still match the id list. Any exception while
	 * building drops the whole row by returning null.
	 */
	public static List<CommentData> buildItemRow(SectionData data, SectionEpisode videosplay){
		List<CommentData> items = null;
		try{
			List<Long> sids = videosplay.getReplyIds();
			items = new ArrayList<CommentData>();
			Map<String, Integer> cmap = data.getCommentCounts();
			Map<String, SectionInfo> vgroups = data.getGroups().getGroupMap();
			CommentData cd = buildItem(data, vgroups.get(videosplay.getGroupId()), videosplay, cmap);
			items.add(cd);
			if(sids != null){
				for(long sid : sids){
					SectionEpisode vplay = data.getEpisodes().getEpisodeMap().get(sid);
					if(vplay == null){
						items.add(null);	
						continue;
					}
					CommentData id = buildItem(data, vgroups.get(vplay.getGroupId()), vplay, cmap);
					items.add(id);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			items = null;
		}
		return items;
	}

}
