package com.telbenex.business.sdk.search.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrendingSearchDataTest {

    @Test
    public void trendingWordsParseAndCrossAParcel() throws Exception {
        List<TrendingSearchData> list = TrendingSearchData.parseList(new JSONObject(
                "{\"data\":[{\"q\":\"weather\",\"url\":\"http://t/w\",\"hot\":7},{\"q\":\"news\",\"hot\":null}]}"));
        assertEquals(2, list.size());
        assertEquals("weather", list.get(0).getTitle());
        assertEquals(7, list.get(0).hotness);
        assertEquals(-1, list.get(1).hotness);

        Parcel parcel = Parcel.obtain();
        list.get(0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TrendingSearchData copy = TrendingSearchData.CREATOR.createFromParcel(parcel);
        assertEquals("weather", copy.query);
        assertEquals("http://t/w", copy.getUrl());
        assertEquals(7, copy.hotness);
    }
}
