/*
 * Unit checks of DataUtils and SPUtils under Robolectric, which supplies the shared preferences
 * that SPUtils writes to. They cover phone validation and masking, choosing a site in a list,
 * splitting a region into three parts, number formatting, and keeping preference values per file.
 */
package com.example.cyymall.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.cyymall.nets.retrofit.bean.store.SiteBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    @Test
    public void phoneCheckAcceptsMainlandMobilesOnlyAndMasksThem() {
        assertTrue(DataUtils.validatePhoneNumber("13800000001"));
        // A second digit of 2 fails, and so do ten digits, a letter and null.
        assertFalse(DataUtils.validatePhoneNumber("12800000001"));
        assertFalse(DataUtils.validatePhoneNumber("1380000000"));
        assertFalse(DataUtils.validatePhoneNumber("1380000000a"));
        assertFalse(DataUtils.validatePhoneNumber(null));
        // The masked form keeps the first three and the last four digits.
        assertEquals("138****0001", DataUtils.hideMiddleFourNumbers("13800000001"));
    }

    @Test
    public void siteChoiceIsTheMarkedSiteElseTheFirst() {
        assertNull(DataUtils.getSite(new ArrayList<>()));
        List<SiteBean> sites = Arrays.asList(new SiteBean(), new SiteBean(), new SiteBean());
        // With no site marked the first one is chosen, while an empty list gives null.
        assertSame(sites.get(0), DataUtils.getSite(sites));
        DataUtils.setSiteSelect(sites, 2);
        assertSame(sites.get(2), DataUtils.getSite(sites));
        // Marking index 2 also leaves index 0 unmarked.
        assertFalse(sites.get(0).isSelect());
    }

    @Test
    public void regionSplitsIntoProvinceCityCountyAndAmountsDropTrailingZeros() {
        assertArrayEquals(new String[]{"浙江省", "杭州市", "西湖区"}, DataUtils.splitAddress("浙江省杭州市西湖区"));
        // A municipality comes back as both the province and the city.
        assertArrayEquals(new String[]{"北京市", "北京市", "朝阳区"}, DataUtils.splitAddress("北京市朝阳区"));
        assertEquals("5", DataUtils.formatDouble(5.0));
        // 12.345 comes out with two decimals as 12.35, and 5.0 drops its zero to give 5.
        assertEquals("12.35", DataUtils.formatDouble(12.345));
    }

    @Test
    public void spValuesAreKeptPerFile() {
        SPUtils.getInstance("bsm_sp").put("phone", "13800000001");
        SPUtils.getInstance("bsm_sp").put("agreeApp", true);
        assertEquals("13800000001", SPUtils.getInstance("bsm_sp").getString("phone"));
        assertTrue(SPUtils.getInstance("bsm_sp").getBoolean("agreeApp", false));
        // A key in another file reads as an empty string.
        assertEquals("", SPUtils.getInstance("other").getString("phone"));
        SPUtils.getInstance("bsm_sp").put("phone", "");
        // A stored empty value comes back empty; it is not replaced by the default x.
        assertEquals("", SPUtils.getInstance("bsm_sp").getString("phone", "x"));
    }
}
