/*
 * Tests the launcher's first-run consent: its popup, the agreement pages linked from its sentence,
 * the refusal dialog, and the start of main that follows. Whether the popup appears depends only
 * on the stored agreeApp flag. Once agreed, the launcher passes deep-link ids on to main,
 * forwarding skuId and, when that is absent, id. tapLink works the agreement sentence's links by
 * calling their spans directly, and every screen is closed after each test.
 */
package com.example.cyymall.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.R;
import com.example.cyymall.Screens;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** First-run consent on the launcher, the agreement pages, and the start once agreed. */
public class LunchActivityTest extends AppTestBase {
    /**
     * Labels of the consent popup's two buttons, used to find and tap them.
     */
    private static final String AGREE = "同意并继续", DISAGREE = "不同意";

    private LunchActivity launch(Intent intent) {
        return Screens.open(LunchActivity.class, intent);
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void firstStartShowsConsentWithItsPagesAndAgreeingOpensMain() {
        LunchActivity lunch = launch(new Intent(Intent.ACTION_MAIN));
        Screens.until("consent popup", () -> Screens.shown(AGREE) != null);
        // The agreement sentence sits beside the agree button, so it is found through that
        // button's parent.
        TextView sentence = ((View) Screens.shown(AGREE).getParent()).findViewById(R.id.tvUser);

        tapLink(sentence, "用户协议");
        Intent page = shadowOf(lunch).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://mall.example/H5/#/protocal?type=cyyservice", page.getStringExtra("url"));
        WebViewActivity web = Screens.open(WebViewActivity.class, page);
        // The web screen loads exactly the URL passed in the intent's "url" extra.
        assertEquals(page.getStringExtra("url"), shadowOf(web.binding.webView).getLastLoadedUrl());
        tapLink(sentence, "隐私政策");
        assertEquals("https://mall.example/H5/#/protocal?type=cyyAppPrivacy",
                shadowOf(lunch).getNextStartedActivity().getStringExtra("url"));

        // Agreeing stores the flag, starts main and finishes the launcher, so back from main
        // leaves the app.
        Screens.tap(AGREE);
        assertTrue(SPUtils.getInstance("bsm_sp").getBoolean("agreeApp", false));
        assertEquals(MainActivity.class.getName(), shadowOf(lunch).getNextStartedActivity().getComponent().getClassName());
        assertTrue("back from main leaves the app", lunch.isFinishing());
        Screens.until("popup closed", () -> Screens.shown(AGREE) == null);
    }

    @Test
    public void agreeingOnAFirstStartFromADeepLinkOpensMainWithItsId() {
        // A first start from a link still shows consent; the link's skuId reaches main only after
        // agreeing.
        LunchActivity lunch = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("cyymall://open?skuId=1001")));
        Screens.until("consent popup", () -> Screens.shown(AGREE) != null);
        Screens.tap(AGREE);
        assertEquals("1001", shadowOf(lunch).getNextStartedActivity().getStringExtra("skuId"));
    }

    @Test
    public void refusingAsksAgainAndNotNowCloses() {
        LunchActivity lunch = launch(new Intent(Intent.ACTION_MAIN));
        Screens.until("consent popup", () -> Screens.shown(DISAGREE) != null);
        Screens.tap(DISAGREE);
        Screens.until("refusal dialog", () -> Screens.shown("去同意") != null);
        // The refusal dialog covers the popup; 去同意 closes it and brings the popup back.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.tap("去同意");
        Screens.until("consent popup again", () -> Screens.shown(DISAGREE) != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Screens.tap(DISAGREE);
        Screens.until("refusal dialog", () -> Screens.shown("暂不") != null);
        // 暂不 closes the launcher without storing consent or starting anything.
        Screens.tap("暂不");
        assertTrue(lunch.isFinishing());
        assertFalse(SPUtils.getInstance("bsm_sp").getBoolean("agreeApp", false));
        assertNull(shadowOf(lunch).getNextStartedActivity());
    }

    @Test
    public void laterStartsGoStraightToMainWithTheDeepLinksIds() {
        // Once agreed, the launcher skips the popup and goes straight to main.
        SPUtils.getInstance("bsm_sp").put("agreeApp", true);
        LunchActivity lunch = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("cyymall://open?skuId=1001&id=7")));
        Intent main = shadowOf(lunch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1001", main.getStringExtra("skuId"));
        // With skuId present, id is not forwarded; the next launch shows id passed when it comes
        // alone.
        assertNull(main.getStringExtra("id"));
        assertTrue(lunch.isFinishing());
        assertNull("no consent popup", Screens.shown(AGREE));

        lunch = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("cyymall://open?id=7")));
        assertEquals("7", shadowOf(lunch).getNextStartedActivity().getStringExtra("id"));
    }

    /** Taps the link on word in the text, as LinkMovementMethod hands a tap to its span. */
    private static void tapLink(TextView text, String word) {
        Spanned spanned = (Spanned) text.getText();
        // If the word is absent, at is -1 and no span is found, so the assertion below fails
        // instead of tapping the wrong link.
        int at = spanned.toString().indexOf(word);
        ClickableSpan[] spans = spanned.getSpans(at, at + word.length(), ClickableSpan.class);
        // Exactly one clickable span must cover the word, so each link word maps to its own page.
        assertEquals(1, spans.length);
        spans[0].onClick(text);
    }
}
