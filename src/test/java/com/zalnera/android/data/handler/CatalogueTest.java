package com.zalnera.android.data.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.handler.dip.DipChannelDetailRequest;
import com.zalnera.android.data.model.Catalog;
import com.zalnera.android.data.model.EpisodeIntro;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.android.data.model.param.EpisodeRequest;
import com.zalnera.android.data.model.Catalog$Param;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.SearchHotWords;
import com.zalnera.android.data.model.dip.DipPackageModel;
import com.zalnera.android.data.model.param.SearchHotWordsParam;
import com.zalnera.android.data.model.section.SectionRequest;
import com.zalnera.android.data.model.section.SectionResult;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The catalogue, a channel's details and the search hot words, as DataService asks the EPG for them. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
	private Context context;

	@Before
	public void start() {
		LocalServer.start();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void subCataloguesOfACatalogue() throws Exception {
		ArrayList<Catalog> top = new CatalogListHandler(context, new Catalog$Param(0, 1)).execute();
		assertEquals(4, top.size());
		assertEquals("电影", top.get(0).getName());
		assertEquals(2, top.get(0).getSubCatalogsCount());
		assertEquals(2, new CatalogListHandler(context, new Catalog$Param(1, 1)).execute().size());
	}

	@Test
	public void channelDetailsFromTheEpgOrItsFallbackAddress() throws Exception {
		Bundle host = new Bundle();
		host.putString("host", "epg.api.video.example");
		ChannelInfo2 info = new EpgChannelHandler(context, "2001", "203.0.113.11", host).execute();
		assertEquals("远方的灯", info.getTitle());
		assertEquals(2, info.getVideoList().size());
		assertEquals("远方的灯 第2集", info.getVideoList().get(1).getTitle());
		assertTrue(info.getSiteList().isEmpty()); // the app's own channel, on no other site
	}

	@Test
	public void liveSectionsOfATypeAndADay() throws Exception {
		SectionResult all = new SectionListHandler(new SectionRequest("44", "android3", null, "0", "1", "1")).execute();
		assertEquals(3, all.getSectionItems().size());
		assertEquals("体育频道", all.getSectionItems().get(0).sectionInfo.name);
		// the day's match and the daily one
		assertEquals(2, new SectionListHandler(new SectionRequest("44", "android3", "2099-01-02")).execute().getSectionItems().size());
	}

	@Test
	public void hotWordsComeInPages() throws Exception {
		SearchHotWords words = new SearchHotWordsHandler(context, new SearchHotWordsParam(5, 2)).execute();
		assertEquals(3, words.getHotwords().size());
		assertEquals("星河", words.getHotwords().get(0));
	}
	/** The detail page's episode introduction (EpisodeIntroLoader asks for the episode by its number). */
	@Test
	public void episodeIntroductionByNumber() {
		EpisodeIntro intro = DataService.get(context).getDetailEpisodeIntro(new EpisodeRequest("2001", "2"));
		assertEquals("来信", intro.getEpisode("2").name);
		assertEquals("一封迟到十年的信。", intro.getEpisode("2").content);
		assertNull(DataService.get(context).getDetailEpisodeIntro(new EpisodeRequest("2001", "9")).getEpisode("9"));
	}
	/** The detail page's pay state of a pay-per-view channel (DetailDataSource): its prices, not bought. */
	@Test
	public void payPerViewChannelIsNotBought() {
		PlayerState state = DataService.get(context).getDipChannelDetail("3001");
		assertEquals(5.0, state.getPriceInfo().getPrice(), 0);
		assertEquals(3.0, state.getPriceInfo().getVipPrice(), 0);
		assertEquals(false, state.isPaid());
		assertNull(DataService.get(context).getDipChannelDetail("1001").getPriceInfo());
	}
	/** The pay-per-view channel's detail keeps each package (套餐) that its answer lists, in order. */
	@Test
	public void payPerViewChannelDetailKeepsItsPackages() {
		Bundle params = new Bundle();
		params.putString("channelid", "3001");
		List<DipPackageModel> packages = new DipChannelDetailRequest(context, params).get().getPacketList();
		assertEquals(2, packages.size());
		assertEquals("归途 单片", packages.get(0).getTitle());
		assertEquals(15.0, packages.get(1).getListPrice(), 0);
	}
}
